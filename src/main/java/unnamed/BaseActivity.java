/*
 * Common parent of the app's screens, adding a shorter accessor for the support action bar.
 */
package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's base activity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Returns null when the activity has no support action bar.
     */
    public ActionBar getSupportBar() {
        return getSupportActionBar();
    }
}
