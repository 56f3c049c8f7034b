/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): an HTTP data source.
 */
package unnamed;

public interface HttpSource {

    interface Factory {
    }
}
