/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): what the download queue downloads with: the cache and the HTTP factory.
 */
package unnamed;

public class DownloaderHelper {
    public DownloaderHelper(MediaCache cache, HttpSource.Factory httpFactory) {
    }
}
