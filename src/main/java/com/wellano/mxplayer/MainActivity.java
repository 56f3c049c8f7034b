/*
 * The home screen. It starts ad loading, configures PushService and wires the rate, all-videos,
 * folders and overflow buttons to their listeners. At launch it asks for the storage permissions,
 * and a denial brings only a toast. Back presses work as a double-press exit: the first shows a
 * snackbar, and a second within 2000 ms finishes the activity. The overflow menu forces icons on
 * through reflection and sends item clicks to MainMenuClickListener.
 */
package com.wellano.mxplayer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellano.Tube_Video_Player_HD.R;

import java.lang.reflect.Field;

import unnamed.AdRequestSpec;
import unnamed.AllVideosClickListener;
import unnamed.BaseActivity;
import unnamed.FoldersClickListener;
import unnamed.FullScreenAd;
import unnamed.MainMenuClickListener;
import unnamed.PushService;
import unnamed.RateClickListener;

public class MainActivity extends BaseActivity {

    /**
     * Static and mutable. onRequestPermissionsResult compares against this field, so it must still
     * hold the value passed to requestPermissions.
     */
    public static int requestCode = 1;
    public Button allVideosButton;
    public Button foldersButton;
    public ImageView moreButton;

    public Button rateButton;
    /**
     * Starting at 0 puts the first press outside the 2000 ms window, so it only shows the
     * snackbar.
     */
    public long lastBackPressTime = 0;
    public FullScreenAd interstitialAd;
    public AdView adView;
    public AdView adView1;

    /**
     * Static accessor that returns the given activity's interstitial.
     */
    public static FullScreenAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one exits. Presses at t=0 and t=1500 exit;
        // presses at t=0 and t=2500 show the snackbar again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Snackbar snackbar = Snackbar.make(rateButton, "Press Again To Exit", Snackbar.LENGTH_SHORT);
            // Shows the snackbar; it stays indefinitely while touch exploration is enabled
            snackbar.show();
        }
        // Set on every press, the exiting one included, so the window is always measured from the
        // latest press.
        lastBackPressTime = System.currentTimeMillis();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // The interstitial starts loading here at creation.
        this.interstitialAd = new FullScreenAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial));
        this.interstitialAd.delegate.load(new AdRequestSpec.Builder().build().request);


        // The returned instance is not kept. The call is made only for its effect of getting the
        // analytics instance for this context.
        FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequestSpec adRequest = new AdRequestSpec.Builder().build();
        adView.a(adRequest);

        // The options are set on the builder before init, which applies them: no prompt,
        // notification display and automatic unsubscribe.
        PushService.Builder pushBuilder = PushService.startInit(this);
        pushBuilder.showPrompt = false;
        pushBuilder.displayMode = PushService.DisplayMode.Notification;
        pushBuilder.autoUnsubscribe = true;
        pushBuilder.init();
        adView1 = (AdView) findViewById(R.id.adView1);
        AdRequestSpec adRequest1 = new AdRequestSpec.Builder().build();
        adView1.a(adRequest1);
        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(new MainMoreClickListener());
        rateButton = (Button) findViewById(R.id.rate);
        rateButton.setOnClickListener(new RateClickListener(this));

        allVideosButton = (Button) findViewById(R.id.allvideos);
        allVideosButton.setOnClickListener(new AllVideosClickListener(this));

        foldersButton = (Button) findViewById(R.id.folders);
        foldersButton.setOnClickListener(new FoldersClickListener(this));

        // Asks only when both permissions are missing and a rationale is not due for at least one
        // of them.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // The answer arrives in onRequestPermissionsResult, tagged with requestCode.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE by the request order.
        // An empty result array, as after an interrupted request, also brings the toast.
        if (requestCode == MainActivity.requestCode && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The same reflective icon forcing as in FoldersActivity. If mPopup or setForceShowIcon is
     * missing, the exception is printed and the menu shows without icons.
     */
    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        try {
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object obj = field.get(popupMenu);
                    Class.forName(obj.getClass().getName()).getMethod("setForceShowIcon", boolean.class).invoke(obj, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MainMenuClickListener(this));
        popupMenu.show();
    }

    class MainMoreClickListener implements View.OnClickListener {

        public MainMoreClickListener() {
        }

        @Override
        public void onClick(View view) {
            showPopupMenu(view);
        }

    }

}
