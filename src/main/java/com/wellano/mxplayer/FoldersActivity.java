/*
 * Lists the device's videos grouped by folder and, when opened to view a file, sends that file to
 * the player. FolderLoadTask scans videos off the main thread with VideoScanner. It starts from
 * onCreate, after the storage grant, and on swipe-refresh, and hands the result to
 * populateFolders. That method refills the static allItems and folders lists, binds a new
 * FolderAdapter and then resolves any VIEW intent data to a path. The toolbar's search, back,
 * clear and refresh controls swap views, feed the adapter's filter or rerun the scan. The resume
 * button's visibility follows the position stored in the RESUME preferences.
 */
package com.wellano.mxplayer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.activities.VideoListActivity;
import com.wellano.mxplayer.utils.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdRequestSpec;
import unnamed.BaseActivity;
import unnamed.FolderAdapter;
import unnamed.FoldersMenuClickListener;
import unnamed.FullScreenAd;
import unnamed.ResumeClickListener;
import unnamed.SpacingItemDecoration;
import unnamed.VideoFolder;
import unnamed.VideoItem;
import unnamed.VideoScanner;

public class FoldersActivity extends BaseActivity implements FolderAdapter.OnItemClickListener {

    /**
     * Every scanned video in scanner order. It is static, so it outlives this instance, and each
     * populateFolders call replaces it whole. The player is started with an index into this list.
     */
    public static ArrayList<VideoItem> allItems;
    /**
     * Folders built from allItems in the order their first video appears. It is static and
     * replaced by each populateFolders call.
     */
    public static ArrayList<VideoFolder> folders;
    public FolderAdapter adapter;
    public ImageView backButton;
    public ImageView closeButton;
    public int clickedPosition;
    public RecyclerView recyclerView;
    public EditText searchText;
    public RelativeLayout searchView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout toolbarContainer;
    public CharSequence title;
    public FullScreenAd interstitialAd;
    public FloatingActionButton resumeButton;
    public ImageView moreButton;
    public ImageView refreshButton;
    public ImageView searchButton;
    /**
     * Created anew on each refresh-button tap and dismissed by DelayedLoadTask when the rescan
     * finishes. It is null before the first tap.
     */
    public ProgressDialog refreshDialog;
    /**
     * -1 means nothing is stored to resume. It is read from the RESUME preferences in onCreate and
     * again in every onResume.
     */
    public int resumePosition;
    public RelativeLayout noVideosView;
    public AdView adView;



    @Override
    @SuppressLint({"RestrictedApi", "WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder);

        // The interstitial starts loading at creation so it can be ready by the time a folder is
        // tapped. onItemClick shows it only if it has loaded.
        this.interstitialAd = new FullScreenAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial));
        this.interstitialAd.delegate.load(new AdRequestSpec.Builder().build().request);

        this.adView = (AdView) findViewById(R.id.adView);
        AdRequestSpec adRequest = new AdRequestSpec.Builder().build();
        this.adView.a(adRequest);
        this.noVideosView = (RelativeLayout) findViewById(R.id.no_videos);

        getSharedPreferences("MoviePref", MODE_PRIVATE);
        moreButton = (ImageView) findViewById(R.id.more);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        searchButton = (ImageView) findViewById(R.id.search);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        closeButton = (ImageView) findViewById(R.id.close);
        ImageView searchIt = (ImageView) findViewById(R.id.search_it);
        backButton = (ImageView) findViewById(R.id.back);
        searchText = (EditText) findViewById(R.id.search_text);
        searchView = (RelativeLayout) findViewById(R.id.serach_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        toolbarContainer = (RelativeLayout) findViewById(R.id.container_toolbar);
        // A one-column grid. FolderSpanSizeLookup gives every item one span, so each folder fills
        // a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(5));
        gridLayoutManager.setSpanSizeLookup(new FolderSpanSizeLookup());
        moreButton.setOnClickListener(new MoreClickListener());
        CharSequence title = getTitle();
        resumeButton = (FloatingActionButton) findViewById(R.id.floating_resume_button);
        // With no stored position the default -1 comes back, and the resume button is hidden.
        resumePosition = getSharedPreferences("RESUME", MODE_PRIVATE).getInt("position", -1);
        Log.v("RESUMEPOS::", "onCreate POS : " + resumePosition);
        if (resumePosition == -1) {
            resumeButton.setVisibility(View.GONE);
        }
        resumeButton.setOnClickListener(new ResumeClickListener(this));
        this.title = title;
        backButton.setOnClickListener(new BackClickListener());
        closeButton.setOnClickListener(new ClearSearchClickListener());
        searchButton.setOnClickListener(new SearchClickListener());
        refreshButton.setOnClickListener(new RefreshClickListener());
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener());

        // On API 23 and later the scan starts only if write storage permission is already held.
        // Otherwise both storage permissions are requested with code 2909, and
        // onRequestPermissionsResult starts the scan. Below API 23 permissions are granted at
        // install, so the scan starts at once. In both branches the search watcher is attached.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // execute runs doInBackground on a worker thread and onPostExecute back on
                        // the UI thread. A failure to start the task is shown as a toast.
                        new FolderLoadTask().execute();
                    } catch (Exception exception) {
                        Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2909);
                }
                this.searchText.addTextChangedListener(new SearchTextWatcher());
            } else {
                try {
                    new FolderLoadTask().execute();
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
                }
                this.searchText.addTextChangedListener(new SearchTextWatcher());
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored. 2909 is the code passed to
        // requestPermissions in onCreate.
        if (requestCode != 2909) {
            return;
        }
        // Only the first result is checked. An empty array, as after a cancelled request, counts
        // as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Granted");
            try {
                // The scan begins only after the grant, so the list stays empty while the dialog
                // is open.
                new FolderLoadTask().execute();
                return;
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only a toast follows a denial. No scan is started here.
        Log.e("Permission", "Denied");
        Toast.makeText(getApplicationContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void onResume() {
        super.onResume();
        // Read again on each return to the foreground, so the button follows the current stored
        // value and not the one read in onCreate.
        resumePosition = getSharedPreferences("RESUME", MODE_PRIVATE).getInt("position", -1);
        Log.v("RESUMEPOS::", "onResume POS : " + resumePosition);
        if (resumePosition != -1) {
            resumeButton.setVisibility(View.VISIBLE);
        } else {
            resumeButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void setTitle(CharSequence charSequence) {
        // The title is kept in the field as well as set on the bar that getSupportBar returns.
        this.title = charSequence;
        getSupportBar().setTitle(this.title);
    }


    @Override
    public void onItemClick(View view, VideoFolder folder, int position) {
        // The list activity is started first. The interstitial is shown over it only if it has
        // finished loading; otherwise this tap shows no ad.
        clickedPosition = position;
        Intent intent = new Intent(this, VideoListActivity.class);
        // The clicked adapter position goes as the position extra.
        intent.putExtra("position", clickedPosition);
        startActivity(intent);
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.delegate.show();
        }
    }


    /**
     * Builds the overflow menu from R.menu.popup_menu and sends item clicks to
     * FoldersMenuClickListener.
     */
    public void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);

        // Force the popup menu to show its icons
        try {
            // Reflection finds the private mPopup helper and calls its setForceShowIcon(true). If
            // the field or method is missing, the exception is printed and the menu shows without
            // icons.
            Field[] fields = popup.getClass().getDeclaredFields();

            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new FoldersMenuClickListener(this));
        popup.show();
    }


    /**
     * Gives every position one span. With the one-column layout this leaves one folder per row.
     */
    class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public FolderSpanSizeLookup() {
        }

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }


    /**
     * Groups videos into folders, rebinds the list, then handles a launch VIEW intent. Grouping
     * looks up a probe folder that carries only the video's folderPath with contains and indexOf.
     * The result therefore follows VideoFolder's equals on that probe. The first video seen for a
     * folder creates it and supplies its name.
     */
    public final void populateFolders(ArrayList<VideoItem> videos) {
        allItems = videos;
        // A fresh list on every call, so a rescan replaces folders instead of adding to them.
        folders = new ArrayList<>();
        for (VideoItem video : allItems) {
            VideoFolder folder = new VideoFolder();
            folder.path = video.folderPath;


            // The lookup is linear in the number of folders, so n videos in f folders cost about n
            // times f equals checks.
            if (folders.contains(folder)) {
                VideoFolder folder2 = folders.get(folders.indexOf(folder));
                if (folder2.videos == null) {
                    folder2.videos = new ArrayList<>();
                }
                folder2.videos.add(video);
            } else {
                try {
                    VideoFolder newFolder = new VideoFolder();
                    // The folder's name comes from the first video found in it.
                    newFolder.name = video.folderName;
                    newFolder.path = video.folderPath;
                    newFolder.videos = new ArrayList<>();
                    newFolder.videos.add(video);
                    folders.add(newFolder);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // A new adapter is made on every call. Any typed search text stays in the box, but the new
        // list is unfiltered until the text changes again.
        adapter = new FolderAdapter(this, folders, this);
        recyclerView.setAdapter(adapter);
        this.adapter.clickListener = this;
        // Resolve the file opened by a VIEW intent and hand it to the player
        try {
            VideoItem match;
            String str = null;
            // getIntent keeps returning the launch intent. The VIEW data is therefore resolved
            // again on every populateFolders call, refreshes included, and a match starts the
            // player each time.
            if (getIntent().getAction() == null || !getIntent().getAction().equals("android.intent.action.VIEW")) {
                // Not opened through a VIEW intent
            } else if (getIntent().getData() == null || getIntent().getData().getScheme() == null || !getIntent().getData().getScheme().equals("content")) {
                // Used when the data is missing or its scheme is not content. The raw data string
                // is taken and URL-decoded only if it has no slash. For example,
                // %2Fstorage%2Fx.mp4 becomes /storage/x.mp4. With no data string, str stays null
                // and nothing is played.
                if (getIntent().getDataString() != null) {
                    str = getIntent().getDataString();
                    if (!str.contains("/")) {
                        try {
                            str = URLDecoder.decode(str, "UTF-8");
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    }
                }
            } else if (getIntent().getData().getHost().equals("media") || getIntent().getData().getHost().equals("mms")) {
                // For the media and mms hosts, the _data column of the first row gives a file
                // path. No row, a missing column or any other failure leaves str null.
                try {
                    Cursor query = getContentResolver().query(getIntent().getData(), new String[]{"_data"}, null, null, null);
                    if (query != null) {
                        int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                        if (query.moveToFirst()) {
                            str = query.getString(columnIndexOrThrow);
                        }
                        try {
                            query.close();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || getIntent().getData().getHost().equals("gmail-ls")) {
                try {
                    // For the two attachment-provider hosts, the attachment is copied under its
                    // display name into Download on external storage, and the copy's path is
                    // played.
                    Cursor query2 = getContentResolver().query(getIntent().getData(), new String[]{"_display_name"}, null, null, null);
                    if (query2 != null) {
                        query2.moveToFirst();
                        String string = query2.getString(query2.getColumnIndex("_display_name"));
                        query2.close();
                        // Keep only the file name part of the provider-supplied name
                        if (string != null) {
                            string = new File(string).getName();
                        }
                        try (InputStream openInputStream = getContentResolver().openInputStream(getIntent().getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/Download/" + string)) {
                            // read returns -1 at end of stream. A failure during the copy closes
                            // both streams and is swallowed, and str stays null because it is set
                            // only after the copy finishes.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = openInputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                        str = Environment.getExternalStorageDirectory().getPath() + "/Download/" + string;
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Any other content host has its URI path component used directly as the path.
                str = getIntent().getData().getPath();
            }
            if (str != null) {
                Iterator<VideoItem> it = allItems.iterator();
                while (true) {
                    if (it.hasNext()) {
                        VideoItem next = it.next();
                        if (Uri.encode(next.path, "@#&=*+-_.,:!?()/~\'%").replace("{", "%7b").replace("}", "%7d").equalsIgnoreCase(str.replace("file:///storage", "/storage").replace("file://storage", "/storage").replace("file:/storage", "/storage"))) {
                            match = next;
                            break;
                        }
                    } else {
                        match = null;
                        break;
                    }
                }
                // A match plays from its index in allItems with the video_list action. Otherwise
                // the path alone is played with video_single and the url extra.
                if (match != null) {
                    int indexOf = allItems.indexOf(match);
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.setAction("video_list");
                    intent.putExtra("position", indexOf);
                    startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(this, PlayerActivity.class);
                intent2.setAction("video_single");
                intent2.putExtra("url", str);
                startActivity(intent2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * The refresh button's rescan. Like FolderLoadTask, it repopulates the list, but afterwards it
     * dismisses refreshDialog and leaves the no-videos view untouched.
     */
    private class DelayedLoadTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        public DelayedLoadTask() {
        }

        @Override
        public ArrayList<VideoItem> doInBackground(Void... voidArr) {
            return VideoScanner.loadVideos(FoldersActivity.this);
        }

        @Override
        public void onPostExecute(ArrayList<VideoItem> videos) {
            populateFolders(videos);
            super.onPostExecute(videos);
            try {
                // Any failure to dismiss is printed rather than thrown, so the list update above
                // still stands.
                refreshDialog.dismiss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * The scan started from onCreate, after the permission grant and on swipe-refresh.
     */
    private class FolderLoadTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        public FolderLoadTask() {
        }

        @Override
        public ArrayList<VideoItem> doInBackground(Void... voidArr) {
            return VideoScanner.loadVideos(FoldersActivity.this);
        }

        @Override
        public void onPostExecute(ArrayList<VideoItem> videos) {
            populateFolders(videos);
            // folders was just rebuilt by populateFolders. The empty view shows exactly when the
            // scan produced no videos.
            if (folders.size() != 0) {
                getNoVideosView(FoldersActivity.this).setVisibility(View.GONE);
            } else {
                getNoVideosView(FoldersActivity.this).setVisibility(View.VISIBLE);
            }
            super.onPostExecute(videos);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Leaves search mode by swapping the search bar back for the toolbar. The typed text and its
     * filter stay applied.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            searchView.setVisibility(View.GONE);
            toolbarContainer.setVisibility(View.VISIBLE);
        }

        public BackClickListener() {
        }
    }


    class ClearSearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clearing the text fires SearchTextWatcher with empty text, which refilters the
            // adapter.
            searchText.setText("");
        }

        public ClearSearchClickListener() {
        }
    }


    /**
     * Runs 3000 ms after a refresh tap on the main thread. It starts DelayedLoadTask, and any
     * failure to start is shown as a toast.
     */
    class DelayedRefreshRunnable implements Runnable {

        @Override
        @SuppressLint("WrongConstant")
        public void run() {
            try {
                new DelayedLoadTask().execute();
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        public DelayedRefreshRunnable() {
        }
    }


    /**
     * Enters search mode, the reverse of BackClickListener. It does not clear earlier text.
     */
    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            toolbarContainer.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        }

        public SearchClickListener() {
        }
    }


    class MoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showPopupMenu(view);
        }

        public MoreClickListener() {
        }
    }


    /**
     * Only onTextChanged acts. Each edit passes the whole current text to the adapter's filter,
     * not just the change.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            try {
                // adapter stays null until the first scan completes, so typing before then filters
                // nothing.
                if (getAdapter(FoldersActivity.this) != null) {
                    getAdapter(FoldersActivity.this).getFilter().filter(text);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        public SearchTextWatcher() {
        }
    }


    class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


        @Override
        @SuppressLint("WrongConstant")
        public void onRefresh() {
            try {
                new FolderLoadTask().execute();
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            }
            // The spinner is stopped as soon as the task is started, because execute returns at
            // once. The list updates later, when the scan finishes.
            swipeRefresh.setRefreshing(false);
        }

        public SwipeRefreshListener() {
        }
    }

    /**
     * Static accessors that read fields from a given instance or forward to it. They do no work of
     * their own.
     */
    public static FolderAdapter getAdapter(FoldersActivity foldersActivity) {
        return foldersActivity.adapter;
    }

    public static RelativeLayout getNoVideosView(FoldersActivity foldersActivity) {
        return foldersActivity.noVideosView;
    }

    public static int getResumePosition(FoldersActivity foldersActivity) {
        return foldersActivity.resumePosition;
    }

    /**
     * The raw ArrayList is handed to populateFolders unchecked.
     */
    public static void populateFoldersFor(FoldersActivity foldersActivity, ArrayList arrayList) {
        foldersActivity.populateFolders(arrayList);
    }

    class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Each tap puts a new cancelable dialog in refreshDialog. DelayedLoadTask dismisses
            // whichever dialog the field holds when that task finishes.
            refreshDialog = new ProgressDialog(FoldersActivity.this);
            refreshDialog.setMessage("Refreshing...");
            refreshDialog.setIndeterminate(false);
            refreshDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            refreshDialog.setCancelable(true);
            refreshDialog.show();
            // The Handler is made on the UI thread in onClick, so the delayed runnable also runs
            // there.
            new Handler().postDelayed(new DelayedRefreshRunnable(), 3000);
        }

        public RefreshClickListener() {
        }
    }

}
