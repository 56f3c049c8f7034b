/*
 * Stand-in for the media engine (a player library; the versions that a registry here serves lack the download calls made here): builds the user agent that HTTP requests send.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class UserAgentUtil {

    /** "name/versionName (Linux;Android release)"; "?" when the version can't be read. */
    public static String getUserAgent(Context context, String name) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Unlike the player library, this appends no library version after the closing
        // parenthesis.
        return name + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
