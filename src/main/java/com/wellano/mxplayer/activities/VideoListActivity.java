/*
 * Shows a tappable list of video file names and opens the player for the tapped one. onCreate
 * picks the list in one of two ways: one folder's videos from the shared FoldersActivity.folders,
 * or a fresh media-store scan that it also stores in FoldersActivity.allItems. The click listener
 * turns the tapped row back into an index of allItems, which is what PlayerActivity reads, so
 * allItems must hold the tapped item by the time a row is tapped.
 */
package com.wellano.mxplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.FoldersActivity;
import com.wellano.mxplayer.utils.PlayerActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.VideoItem;
import unnamed.VideoScanner;

/**
 * Lists the videos of the folder at the "position" extra, or every video without it, by file name.
 * A tap plays the video at its index in FoldersActivity.allItems.
 */
public class VideoListActivity extends BaseActivity {
    /**
     * Row order of the list view: row i shows videos.get(i).
     */
    public ArrayList<VideoItem> videos;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_list);
        if (getIntent().hasExtra("position")) {
            // hasExtra was checked just above, so the 0 default is never used here.
            videos = FoldersActivity.folders.get(getIntent().getIntExtra("position", 0)).videos;
        } else {
            // Rescanning replaces the shared list, so later indexes into allItems refer to this
            // scan.
            FoldersActivity.allItems = VideoScanner.loadVideos(this);
            videos = FoldersActivity.allItems;
        }
        ArrayList<String> names = new ArrayList<>();
        for (VideoItem video : videos) {
            // Only the last path part is shown, e.g. "/storage/emulated/0/Movies/a.mp4" shows as
            // "a.mp4".
            names.add(new File(video.path).getName());
        }
        ListView listView = (ListView) findViewById(R.id.video_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new VideoClickListener());
    }

    class VideoClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(VideoListActivity.this, PlayerActivity.class);
            intent.setAction("video_list");
            // VideoItem does not override equals, so indexOf matches by identity: the tapped item
            // must be the very object held in allItems.
            intent.putExtra("position", FoldersActivity.allItems.indexOf(videos.get(position)));
            startActivity(intent);
        }
    }
}
