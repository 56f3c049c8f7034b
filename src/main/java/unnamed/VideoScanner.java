/*
 * Queries the media store's external video table for the file path column and turns each row into
 * a VideoItem. The folder fields are derived from that path.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads every video that the media store knows of.
 */
public class VideoScanner {

    /** One item a row of the "_data" column; no cursor gives an empty list. */
    public static ArrayList<VideoItem> loadVideos(Context context) {
        ArrayList<VideoItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            // Column 0 is "_data", the only column asked for.
            File file = new File(cursor.getString(0));
            VideoItem item = new VideoItem();
            item.path = file.getPath();
            item.folderPath = file.getParent();
            // E.g. "/storage/emulated/0/Movies/a.mp4" gives folderPath
            // "/storage/emulated/0/Movies" and folderName "Movies". A bare file name has no
            // parent, giving a null folderPath and an empty folderName.
            item.folderName = file.getParentFile() == null ? "" : file.getParentFile().getName();
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
