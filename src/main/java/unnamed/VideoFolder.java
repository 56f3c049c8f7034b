/*
 * Folder grouping of scanned videos. Equality by path lets FolderAdapter find a folder's index
 * with indexOf; two folders with null paths count as equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A folder of videos; two folders are the same when their paths are.
 */
public class VideoFolder {
    public String name;
    public String path;
    public ArrayList<VideoItem> videos;

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoFolder && Objects.equals(path, ((VideoFolder) o).path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so equal folders share a hash.
        return Objects.hashCode(path);
    }
}
