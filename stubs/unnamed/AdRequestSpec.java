/*
 * Stand-in for the ad SDK's request: the targeting extras it would send to the ad server.
 */
package unnamed;

import android.os.Bundle;

public class AdRequestSpec {
    public final Bundle request = new Bundle();

    public static class Builder {
        public AdRequestSpec build() {
            return new AdRequestSpec();
        }
    }
}
