/*
 * Starts PlayerActivity with the "video_list" action and the index FoldersActivity reads back from
 * the resume preferences that PlayerActivity stores. The index therefore points into
 * FoldersActivity.allItems.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellano.mxplayer.FoldersActivity;
import com.wellano.mxplayer.utils.PlayerActivity;

/**
 * Reopens the last played video of the list in the player.
 */
public class ResumeClickListener implements View.OnClickListener {
    public final FoldersActivity activity;

    public ResumeClickListener(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setAction("video_list");
        intent.putExtra("position", FoldersActivity.getResumePosition(activity));
        activity.startActivity(intent);
    }
}
