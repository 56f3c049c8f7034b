/*
 * Checks on the Robolectric application that the user agent is built and that the cache, download
 * queue and tracker are each made once: repeated getters return the same object, and the tracker
 * is the queue's only listener.
 */
package com.wellano.mxplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyMxPlayerApplicationTest {

    @Test
    public void buildsTheCacheQueueAndTrackerOnce() {
        MyMxPlayerApplication app = (MyMxPlayerApplication) RuntimeEnvironment.getApplication();
        // The UserAgentUtil format with name Video XPlayer and version name 1.0 gives this prefix.
        assertTrue(app.userAgent.startsWith("Video XPlayer/1.0 (Linux;Android "));
        assertSame(app.getCache(), app.getCache());
        // Getting the cache must leave this folder on disk, which the DiskMediaCache stub makes
        // with mkdirs.
        assertTrue(new File(app.getExternalFilesDir(null), "downloads").isDirectory());
        assertSame(app.getActionManager(), app.getActionManager());
        assertSame(app.getTrackedActions(), app.getTrackedActions());
        // A second registration of the tracker would make this 2.
        assertEquals(1, app.getActionManager().listeners.size());
        assertSame(app.getTrackedActions(), app.getActionManager().listeners.get(0));
    }
}
