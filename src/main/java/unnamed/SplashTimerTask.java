/*
 * Timer task that moves from the splash to MainActivity when its timer fires.
 */
package unnamed;

import android.content.Intent;

import com.wellano.mxplayer.MainActivity;
import com.wellano.mxplayer.SplashScreen;

import java.util.TimerTask;

/**
 * Opens the home screen and closes the splash.
 */
public class SplashTimerTask extends TimerTask {
    public final SplashScreen splash;

    public SplashTimerTask(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // run is called on the Timer's own thread. Finishing after the start takes the splash off
        // the back stack, so Back does not return to it.
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
