/*
 * A splash screen that shows the slider view from its layout and schedules a SplashTimerTask to
 * run 5000 ms later on a Timer thread. onDestroy cancels the timer, so the task does not run if
 * the screen closes before then.
 */
package com.wellano.mxplayer;

import android.app.Activity;
import android.os.Bundle;

import com.lucem.anb.cardslide2.SliderAnimate;
import com.wellano.Tube_Video_Player_HD.R;

import java.util.Timer;

import unnamed.SplashTimerTask;

public class SplashScreen extends Activity {
    public SliderAnimate slider;
    public Timer timer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.slider = (SliderAnimate) findViewById(R.id.slider_animate);
        this.slider.a();
        this.slider.setStartPoint(SliderAnimate.a);
        this.timer = new Timer();
        this.timer.schedule(new SplashTimerTask(this), 5000);
    }

    @Override
    public void onDestroy() {
        this.timer.cancel();
        super.onDestroy();
    }



}
