/*
 * Robolectric tests of FoldersActivity run against the fake MediaProvider: grouping, empty state,
 * search, refresh, tapping, resume, incoming view intents and the storage permission. Before each
 * test the provider holds three videos, two in Movies and one in Clips, and the permission is
 * granted, so scans finish on the test thread. Tests set MediaProvider.paths directly to make the
 * next scan see other videos. They read results through rows, which binds the adapter the way the
 * RecyclerView would.
 */
package com.wellano.mxplayer;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.activities.VideoListActivity;
import com.wellano.mxplayer.utils.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.FolderAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersActivityTest {
    /**
     * A, B and C are scanned in this order, so they sit at indexes 0, 1 and 2 of
     * FoldersActivity.allItems.
     */
    static final String A = "/storage/emulated/0/Movies/a.mp4";
    static final String B = "/storage/emulated/0/Clips/b.mp4";
    static final String C = "/storage/emulated/0/Movies/c.mp4";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void threeVideosInTwoFolders() {
        MediaProvider.install(A, B, C);
    }

    /**
     * Idling the main looper runs work the activity posted during setup, such as delivering scan
     * results.
     */
    static FoldersActivity open(Intent intent) {
        FoldersActivity activity = Robolectric.buildActivity(FoldersActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The folder names that the list shows, each with its count. */
    static String rows(FoldersActivity activity) {
        StringBuilder rows = new StringBuilder();
        FolderAdapter adapter = FoldersActivity.getAdapter(activity);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per row, with the activity's RecyclerView as parent. The count comes
            // from the adapter, so filtered-out folders are left out.
            FolderAdapter.FolderHolder holder = adapter.onCreateViewHolder(activity.recyclerView, 0);
            adapter.onBindViewHolder(holder, i);
            rows.append(holder.name.getText()).append(' ').append(holder.count.getText()).append(';');
        }
        return rows.toString();
    }

    /** Types into the search bar and waits for the filter's own thread. */
    static void search(FoldersActivity activity, String text) throws InterruptedException {
        activity.searchText.setText(text);
        // About one second in 20 ms steps, idling the main looper each time so that
        // publishResults, posted from the filter thread, gets to run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void groupsVideosByFolderAndShowsNoVideosWhenEmpty() {
        FoldersActivity activity = open(null);
        // Movies comes first since A is scanned first, and its two videos take the plural.
        assertEquals("Movies 2 videos;Clips 1 video;", rows(activity));
        assertEquals(View.GONE, activity.noVideosView.getVisibility());
        // The next scan reads the emptied paths, so a second activity shows the no-videos view.
        MediaProvider.paths = new String[]{};
        assertEquals(View.VISIBLE, open(null).noVideosView.getVisibility());
    }

    @Test
    public void searchFiltersByNameAndCloseClearsIt() throws Exception {
        FoldersActivity activity = open(null);
        activity.searchButton.performClick();
        assertEquals(View.GONE, activity.toolbarContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        // Mixed case still matches, and Clips is filtered out.
        search(activity, "mOV");
        assertEquals("Movies 2 videos;", rows(activity));
        activity.closeButton.performClick();
        // Closing clears the text, which starts another filter pass; searching with "" waits for
        // it to publish.
        search(activity, "");
        assertEquals("", activity.searchText.getText().toString());
        assertEquals("Movies 2 videos;Clips 1 video;", rows(activity));
        activity.backButton.performClick();
        assertEquals(View.VISIBLE, activity.toolbarContainer.getVisibility());
        assertEquals(View.GONE, activity.searchView.getVisibility());
    }

    @Test
    public void refreshAndSwipeRescan() throws Exception {
        FoldersActivity activity = open(null);
        MediaProvider.paths = new String[]{A};
        // Refresh shows a progress dialog and rescans after a delay.
        activity.refreshButton.performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Refreshing...", shadowOf(dialog).getMessage().toString());
        // At 2900 ms the old two folders are still there. By 3000 ms the list holds only the
        // rescanned Movies and the dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(2, FoldersActivity.folders.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Movies 1 video;", rows(activity));
        assertFalse(dialog.isShowing());

        MediaProvider.paths = new String[]{B};
        // The swipe listener is read from the layout's private field and called directly, as a
        // swipe would. This path shows its result after one idle, with no delay.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clips 1 video;", rows(activity));
    }

    @Test
    public void tapOpensTheFolderAtItsIndexAlsoWhenFiltered() throws Exception {
        FoldersActivity activity = open(null);
        // "clips" leaves Clips as the only row, at row 0.
        search(activity, "clips");
        FolderAdapter adapter = FoldersActivity.getAdapter(activity);
        FolderAdapter.FolderHolder holder = adapter.onCreateViewHolder(activity.recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The reported index is Clips' place in the full list, 1, not its row 0.
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void resumeButtonShowsOnlyForAStoredPositionAndPlaysIt() {
        // With nothing stored, the resume button stays hidden.
        assertEquals(View.GONE, open(null).resumeButton.getVisibility());
        // commit writes synchronously, so the next activity reads the stored 2.
        app.getSharedPreferences("RESUME", Context.MODE_PRIVATE).edit().putInt("position", 2).commit();
        FoldersActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.resumeButton.getVisibility());
        activity.resumeButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("video_list", intent.getAction());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void viewIntentPlaysTheScannedVideoOrTheUrl() {
        // A file URI of a scanned video plays it from the list, at C's index 2.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + C)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("video_list", intent.getAction());
        assertEquals(2, intent.getIntExtra("position", -1));
        // Exactly one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        open(new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/1")));
        // The test expects index 0; the provider answers every query, whatever its URI, with all
        // rows, A first.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));

        // A path that is not in the scan is played by URL under the "video_single" action.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///storage/emulated/0/Other/d.mp4")));
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("video_single", intent.getAction());
        assertEquals("file:///storage/emulated/0/Other/d.mp4", intent.getStringExtra("url"));
    }

    @Test
    public void storagePermissionIsAskedOnlyWhenMissingAndItsResultRescansOrToasts() {
        // install granted the permission, so nothing is requested.
        assertNull(shadowOf(open(null)).getLastRequestedPermission());
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        FoldersActivity activity = open(null);
        // With the permission denied, the activity asks with request code 2909 and builds no
        // adapter.
        assertEquals(2909, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(FoldersActivity.getAdapter(activity));
        MediaProvider.paths = new String[]{B};
        // 0 is PERMISSION_GRANTED, which makes the activity rescan and now list only Clips.
        activity.onRequestPermissionsResult(2909, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clips 1 video;", rows(activity));
        // -1 is PERMISSION_DENIED, which shows the storage toast.
        activity.onRequestPermissionsResult(2909, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to read or write to your storage."));
    }
}
