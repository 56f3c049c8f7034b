/*
 * Stand-in for the ad SDK's interstitial: no ad server is reachable here, so no ad ever loads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class FullScreenAd {
    public final Delegate delegate = new Delegate();
    public String adUnitId;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return false;
    }

    public static class Delegate {
        /** Asks the ad server for an ad; there is none here, so it stays unloaded. */
        public void load(Bundle request) {
        }

        public void show() {
        }
    }
}
