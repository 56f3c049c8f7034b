/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): tracks the downloaded media, its list kept in a file.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class OfflineTracker {
    public OfflineTracker(Context context, StreamSource.Factory sourceFactory, File trackedFile) {
    }
}
