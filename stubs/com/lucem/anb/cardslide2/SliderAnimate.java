/*
 * Stand-in for the slider library's view: a frame whose content slides in from one side.
 */
package com.lucem.anb.cardslide2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderAnimate extends FrameLayout {
    /** Start points: a slides in from the left, b from the right. */
    public static final int a = -1;
    public static final int b = 1;
    private int startPoint = b;

    public SliderAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    /** Slides the content in once the view is laid out, from the side set by then. */
    public void a() {
        post(new Runnable() {
            @Override
            public void run() {
                setTranslationX(startPoint * getWidth());
                animate().translationX(0).setDuration(1000);
            }
        });
    }
}
