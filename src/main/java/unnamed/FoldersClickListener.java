/*
 * Home-screen handler that reuses AllVideosClickListener's onClick with FoldersActivity as the
 * screen, so the interstitial rule is the same.
 */
package unnamed;

import com.wellano.mxplayer.FoldersActivity;
import com.wellano.mxplayer.MainActivity;

/**
 * Opens the folder list, then shows the interstitial if it has loaded.
 */
public class FoldersClickListener extends AllVideosClickListener {

    public FoldersClickListener(MainActivity activity) {
        super(activity, FoldersActivity.class);
    }
}
