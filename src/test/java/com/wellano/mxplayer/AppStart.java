/*
 * Robolectric smoke run that launches the app as a launcher would and prints what each of the
 * first two screens shows.
 */
package com.wellano.mxplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the manifest's Application and
 * launcher activity, then the screen that the splash opens. Prints each screen with its words.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        // At most two screens: the launcher activity and whatever it starts. A null launch intent
        // ends the loop at once.
        for (int screen = 0; screen < 2 && intent != null; screen++) {
            // Loads the class named in the intent and drives it through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            StringBuilder words = new StringBuilder();
            collectWords(activity.getWindow().getDecorView(), words);
            System.out.println("Screen: " + activity.getClass().getSimpleName() + words);
            // Waits up to 7000 ms, polling every 100 ms, since a screen may open its successor
            // from a timer on another thread. If nothing new starts, intent stays null and the run
            // ends.
            long end = System.currentTimeMillis() + 7000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void collectWords(View view, StringBuilder words) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text wins over content description. A TextView with empty text, or a non-text view such
        // as an image button, prints its description instead.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view.getContentDescription() != null) {
            words.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
