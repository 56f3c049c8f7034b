/*
 * Drives the video list and the player under Robolectric. Before each test, three video paths A, B
 * and C are installed in MediaProvider and the folder screen is opened. Each test then builds
 * VideoListActivity or PlayerActivity from an intent and checks the list rows, the intent that
 * starts the player, or the path given to the VideoView. The player test also reads the RESUME
 * preferences to see which list position was saved.
 */
package com.wellano.mxplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.activities.VideoListActivity;
import com.wellano.mxplayer.utils.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.wellano.mxplayer.FoldersActivityTest.A;
import static com.wellano.mxplayer.FoldersActivityTest.B;
import static com.wellano.mxplayer.FoldersActivityTest.C;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListAndPlayerTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void scanThreeVideosInTwoFolders() {
        // The paths must be installed before FoldersActivityTest.open runs, so the folder screen
        // works on these three videos.
        MediaProvider.install(A, B, C);
        FoldersActivityTest.open(null);
    }

    static ListView list(Intent intent) {
        // setup() takes the activity through create, start and resume, so the list is filled by
        // the time it is returned.
        return (ListView) Robolectric.buildActivity(VideoListActivity.class, intent).setup().get().findViewById(R.id.video_list);
    }

    @Test
    public void folderListShowsItsVideosAndPlaysTheTappedOne() {
        // Position 0 gives a list of two names with c.mp4 second, so that folder holds two of the
        // three videos.
        ListView list = list(new Intent(app, VideoListActivity.class).putExtra("position", 0));
        assertEquals(2, list.getCount());
        assertEquals("c.mp4", list.getItemAtPosition(1));
        // Tapping row 1 starts the player with position 2, not 1, so the extra indexes all videos
        // rather than this folder's rows.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("video_list", intent.getAction());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void listWithoutPositionShowsEveryVideo() {
        // The list reads the paths when it is built, so this order puts b.mp4 first.
        MediaProvider.paths = new String[]{B, A};
        ListView list = list(new Intent(app, VideoListActivity.class));
        assertEquals(2, list.getCount());
        assertEquals("b.mp4", list.getItemAtPosition(0));
        assertEquals("a.mp4", list.getItemAtPosition(1));
    }

    static String play(Intent intent) {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Reads back, through Robolectric's shadow, the path the activity gave its VideoView.
        return shadowOf(player.videoView).getVideoPath();
    }

    @Test
    public void playerPlaysTheListItemOrTheUrlAndKeepsTheListPosition() {
        // video_single plays the url extra as given and saves no position, so the default -1 comes
        // back.
        assertEquals("file:///x/d.mp4", play(new Intent(app, PlayerActivity.class).setAction("video_single").putExtra("url", "file:///x/d.mp4")));
        assertEquals(-1, app.getSharedPreferences("RESUME", Context.MODE_PRIVATE).getInt("position", -1));
        // video_list with position 1 plays the second installed path, B, and saves 1 under
        // position in RESUME.
        assertEquals(B, play(new Intent(app, PlayerActivity.class).setAction("video_list").putExtra("position", 1)));
        assertEquals(1, app.getSharedPreferences("RESUME", Context.MODE_PRIVATE).getInt("position", -1));
    }
}
