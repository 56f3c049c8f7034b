/*
 * Stand-in for the ad SDK's banner view: no ad server is reachable here, so the banner stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequestSpec;

/**
 * A plain View here, while the SDK's banner is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request; with no ad server nothing arrives. */
    public void a(AdRequestSpec request) {
    }
}
