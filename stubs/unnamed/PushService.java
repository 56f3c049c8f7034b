/*
 * Stand-in for the push notification SDK: it keeps the settings; no push server is reachable here.
 */
package unnamed;

import android.content.Context;

public class PushService {

    public enum DisplayMode { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public boolean showPrompt;
        public DisplayMode displayMode;
        public boolean autoUnsubscribe;

        public void init() {
        }
    }
}
