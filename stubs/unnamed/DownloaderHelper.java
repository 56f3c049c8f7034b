/*
 * Stand-in for the media engine (a player library that no registry here serves): what the download queue downloads with: the cache and the HTTP factory.
 */
package unnamed;

public class DownloaderHelper {
    public DownloaderHelper(MediaCache cache, HttpSource.Factory httpFactory) {
    }
}
