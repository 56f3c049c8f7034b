/*
 * Stand-in for the media engine (a player library that no registry here serves): makes HTTP sources that send the given user agent.
 */
package unnamed;

public class HttpSourceFactory implements HttpSource.Factory {
    public HttpSourceFactory(String userAgent) {
    }
}
