/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): the download queue, its actions kept in a file, telling its listeners of each change.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadQueue {
    public final CopyOnWriteArrayList<OfflineTracker> listeners = new CopyOnWriteArrayList<>();

    public DownloadQueue(DownloaderHelper helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile) {
    }
}
