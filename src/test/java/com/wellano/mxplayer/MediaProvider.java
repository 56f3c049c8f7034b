/*
 * Fake media store for the Robolectric tests. Registered under the "media" authority, it answers
 * every query with one "_data" row for each entry of the static paths array, so VideoScanner reads
 * exactly those paths. The write methods change nothing and report no rows.
 */
package com.wellano.mxplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The media store of the tests: one "_data" row a path given to {@link #install}.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Static and read at each query, so a test can change it after install and the next scan sees
     * the new list.
     */
    static String[] paths = {};

    /**
     * Registers the provider under "media" with these videos and grants storage; scans then run
     * on the caller.
     */
    static void install(String... videoPaths) {
        paths = videoPaths;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // AsyncTask work runs at once on the calling thread instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // URI, projection, selection and sort order are all ignored, and rows keep the order of
        // paths.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // true reports that the provider started.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
