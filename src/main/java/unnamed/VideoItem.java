/*
 * Plain data holder filled by VideoScanner and compared by identity.
 */
package unnamed;

/**
 * One scanned video: its file path and the path and name of the folder that holds it.
 */
public class VideoItem {
    public String path;
    public String folderPath;
    public String folderName;
}
