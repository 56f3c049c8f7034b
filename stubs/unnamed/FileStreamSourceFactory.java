/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): makes sources that read local files.
 */
package unnamed;

public class FileStreamSourceFactory implements StreamSource.Factory {
}
