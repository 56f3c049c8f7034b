/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): a cache kept in one folder on disk, made when the cache is made.
 */
package unnamed;

import java.io.File;

public class DiskMediaCache implements MediaCache {
    public DiskMediaCache(File dir, KeepAllEvictor evictor) {
        dir.mkdirs();
    }
}
