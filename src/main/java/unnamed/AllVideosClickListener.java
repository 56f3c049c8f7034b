/*
 * Home-screen button handler that starts a screen and then shows the interstitial if it has
 * loaded. The screen class is kept in a field, so the subclass FoldersClickListener reuses onClick
 * for a different screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellano.mxplayer.MainActivity;
import com.wellano.mxplayer.activities.VideoListActivity;

/**
 * Opens the list of every video (no "position" extra), then shows the interstitial if it has
 * loaded.
 */
public class AllVideosClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Class<?> screen;

    public AllVideosClickListener(MainActivity activity) {
        this(activity, VideoListActivity.class);
    }

    /**
     * Protected, so only subclasses choose another screen.
     */
    protected AllVideosClickListener(MainActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // No extras are added, which makes VideoListActivity rescan and list every video.
        activity.startActivity(new Intent(activity, screen));
        FullScreenAd ad = MainActivity.getInterstitialAd(activity);
        if (ad.isLoaded()) {
            ad.delegate.show();
        }
    }
}
