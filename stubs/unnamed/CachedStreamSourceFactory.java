/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): makes sources that read through the cache, filling it from upstream.
 */
package unnamed;

public class CachedStreamSourceFactory implements StreamSource.Factory {
    public CachedStreamSourceFactory(MediaCache cache, StreamSource.Factory upstream, FileStreamSourceFactory cacheReadFactory, int flags) {
    }
}
