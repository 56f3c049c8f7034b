/*
 * Gives the folder screen the same Share and Rate handling by passing its activity to
 * MainMenuClickListener.
 */
package unnamed;

import com.wellano.mxplayer.FoldersActivity;

/**
 * The folder screen's "more" menu, the same as the home screen's.
 */
public class FoldersMenuClickListener extends MainMenuClickListener {

    public FoldersMenuClickListener(FoldersActivity activity) {
        super(activity);
    }
}
