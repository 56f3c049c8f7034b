/*
 * Robolectric tests of the splash, MainActivity and the shared menu: the splash timer, the storage
 * request, the home buttons, Share and Rate on both screens, and pressing Back twice to exit.
 * Started activities are taken from the application's queue with nextStarted, one per call, or
 * null when there are none.
 */
package com.wellano.mxplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.activities.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The https link that storeLink builds for the app's package.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.wellano.Tube_Video_Player_HD";
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity home() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAfterItsTimer() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Real sleeps are needed, since the splash's timer runs on its own thread; nothing has
        // started by 4500 ms.
        Thread.sleep(4500);
        assertNull(nextStarted());
        Intent intent = null;
        // Then polls every 100 ms, for up to 3 s more, for the MainActivity start.
        for (int i = 0; i < 30 && intent == null; i++) {
            Thread.sleep(100);
            intent = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The timer task finishes the splash after starting home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void asksForStorageAndToastsADenial() {
        MainActivity activity = home();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
        // -1 denies the read permission and 0 grants write; that one denial is enough for the
        // toast.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, 0});
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenTheListsAndTheStorePage() {
        MainActivity activity = home();
        // All videos starts VideoListActivity without a "position" extra, so it scans and lists
        // every video.
        activity.findViewById(R.id.allvideos).performClick();
        Intent intent = nextStarted();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("position"));
        activity.findViewById(R.id.folders).performClick();
        assertEquals(FoldersActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.rate).performClick();
        // By default Robolectric records a started intent even when no activity resolves it, so
        // the market link is what arrives.
        assertEquals("market://details?id=com.wellano.Tube_Video_Player_HD", nextStarted().getDataString());

        // With no store app, the store page opens in whatever handles https.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents
        // nothing resolves, so the market link fails; this fake activity makes the https link
        // resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(STORE, nextStarted().getDataString());
    }

    static void chooseFromMore(Activity activity, int item) {
        activity.findViewById(R.id.more).performClick();
        // The latest popup is the one the more button just opened. Its listener is called directly
        // with the item, as a tap would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void moreMenuSharesAndRatesOnBothScreens() {
        chooseFromMore(home(), R.id.share);
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        // The folder screen's more menu gives the same Rate result, as FoldersMenuClickListener
        // reuses MainMenuClickListener.
        chooseFromMore(Robolectric.buildActivity(FoldersActivity.class).setup().get(), R.id.rate);
        assertEquals("market://details?id=com.wellano.Tube_Video_Player_HD", nextStarted().getDataString());
    }

    @Test
    public void backTwiceWithin2000msExits() {
        MainActivity activity = home();
        // The first press shows the snackbar instead of leaving.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Press Again To Exit", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // Moving the last press 2500 ms back puts it outside the 2000 ms window, so the next press
        // counts as a first press again.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press falls within the window and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
