/*
 * Handles the popup menu's items by id. Share builds a plain-text send intent carrying the link
 * from RateClickListener.storeLink and wraps it in a chooser. Rate delegates to RateClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.wellano.Tube_Video_Player_HD.R;

/**
 * The "more" menu (res/menu/popup_menu): Share sends the app's store link, Rate opens its store
 * page.
 */
public class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;

    public MainMenuClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, RateClickListener.storeLink(activity));
            // The chooser carries the send intent under EXTRA_INTENT and lets the user pick a
            // target each time.
            activity.startActivity(Intent.createChooser(intent, "Share via"));
            return true;
        }
        if (item.getItemId() == R.id.rate) {
            // onClick never reads its view, so passing null changes nothing.
            new RateClickListener(activity).onClick(null);
            return true;
        }
        // false leaves any other item unhandled by this listener.
        return false;
    }
}
