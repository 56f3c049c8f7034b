/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): makes sources for files, content and, through the HTTP factory, the network.
 */
package unnamed;

import android.content.Context;

public class DefaultStreamSourceFactory implements StreamSource.Factory {
    public DefaultStreamSourceFactory(Context context, HttpSource.Factory httpFactory) {
    }
}
