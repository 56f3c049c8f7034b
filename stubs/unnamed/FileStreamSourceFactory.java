/*
 * Stand-in for the media engine (a player library that no registry here serves): makes sources that read local files.
 */
package unnamed;

public class FileStreamSourceFactory implements StreamSource.Factory {
}
