/*
 * Application-wide holder for download and cache objects, each built on first use. getStorageDir
 * picks the app's external files directory, with internal storage as a fallback. getCache builds a
 * disk cache under downloads. initActionManagers builds a DownloadQueue and an OfflineTracker
 * persisted under actions and tracked_actions, and registers the tracker as a queue listener.
 * userAgent is set in onCreate, so the HTTP factory methods need onCreate to have run.
 */
package com.wellano.mxplayer;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import java.io.File;

import unnamed.CachedStreamSourceFactory;
import unnamed.DefaultStreamSourceFactory;
import unnamed.DiskMediaCache;
import unnamed.DownloadQueue;
import unnamed.DownloaderHelper;
import unnamed.FileStreamSourceFactory;
import unnamed.HttpSource;
import unnamed.HttpSourceFactory;
import unnamed.KeepAllEvictor;
import unnamed.MediaCache;
import unnamed.OfflineTracker;
import unnamed.StreamSource;
import unnamed.UserAgentUtil;

public class MyMxPlayerApplication extends Application {

    public MediaCache cache;
    public OfflineTracker trackedActions;
    public DownloadQueue actionManager;
    public String userAgent;
    public File storageDir;


    @Override
    public void onCreate() {
        super.onCreate();

        this.userAgent = UserAgentUtil.getUserAgent(this, "Video XPlayer");
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files in attachBaseContext, before onCreate and other app code
        // run.
        MultiDex.install(base);
    }


    public boolean isFeatureEnabled() {
        return false;
    }


    public HttpSource.Factory buildHttpFactory() {
        return new HttpSourceFactory(this.userAgent);
    }


    public StreamSource.Factory createDownloadFactory() {
        DefaultStreamSourceFactory upstreamFactory = new DefaultStreamSourceFactory(this, buildHttpFactory());
        MediaCache mediaCache = getCache();
        // The factory reads through getCache, so it shares the application's single cache
        // instance.
        return new CachedStreamSourceFactory(mediaCache, upstreamFactory, new FileStreamSourceFactory(), 2);
    }

    /**
     * Synchronized, so two threads calling at once cannot create two caches over the same
     * directory.
     */
    public final synchronized MediaCache getCache() {
        if (this.cache == null) {
            this.cache = new DiskMediaCache(new File(getStorageDir(), "downloads"), new KeepAllEvictor());
        }
        return this.cache;
    }

    public final File getStorageDir() {
        if (this.storageDir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, and internal
            // files are used then.
            this.storageDir = getExternalFilesDir(null);
            if (this.storageDir == null) {
                this.storageDir = getFilesDir();
            }
        }
        return this.storageDir;
    }

    /**
     * The queue and tracker are created together under the lock, so the null check on
     * actionManager guards both. The getters therefore never return one without the other.
     */
    public final synchronized void initActionManagers() {
        if (this.actionManager == null) {
            DownloaderHelper downloaderHelper = new DownloaderHelper(getCache(), buildHttpFactory());
            this.actionManager = new DownloadQueue(downloaderHelper, 2, 5, new File(getStorageDir(), "actions"));
            this.trackedActions = new OfflineTracker(this, createDownloadFactory(), new File(getStorageDir(), "tracked_actions"));
            this.actionManager.listeners.add(this.trackedActions);
        }
    }

    public DownloadQueue getActionManager() {
        initActionManagers();
        return this.actionManager;
    }

    public OfflineTracker getTrackedActions() {
        initActionManagers();
        return this.trackedActions;
    }
}
