/*
 * Stand-in for the media engine (a player library that no registry here serves): a cache kept in one folder on disk, made when the cache is made.
 */
package unnamed;

import java.io.File;

public class DiskMediaCache implements MediaCache {
    public DiskMediaCache(File dir, KeepAllEvictor evictor) {
        dir.mkdirs();
    }
}
