/*
 * Stand-in for the media engine (a player library that no registry here serves): an HTTP data source.
 */
package unnamed;

public interface HttpSource {

    interface Factory {
    }
}
