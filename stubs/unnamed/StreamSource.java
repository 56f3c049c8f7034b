/*
 * Stand-in for the media engine (a player library that no registry here serves): a source of media bytes.
 */
package unnamed;

public interface StreamSource {

    interface Factory {
    }
}
