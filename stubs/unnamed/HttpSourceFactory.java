/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): makes HTTP sources that send the given user agent.
 */
package unnamed;

public class HttpSourceFactory implements HttpSource.Factory {
    public HttpSourceFactory(String userAgent) {
    }
}
