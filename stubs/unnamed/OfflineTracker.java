/*
 * Stand-in for the media engine (a player library that no registry here serves): tracks the downloaded media, its list kept in a file.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class OfflineTracker {
    public OfflineTracker(Context context, StreamSource.Factory sourceFactory, File trackedFile) {
    }
}
