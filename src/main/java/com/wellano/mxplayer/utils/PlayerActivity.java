/*
 * Plays one video in a full-screen VideoView with the platform's media controls. The intent's
 * action picks the source. "video_list" looks up a path in the shared FoldersActivity.allItems and
 * records the index in the "RESUME" preferences, which ResumeClickListener later sends back under
 * the same action. Any other action plays the "url" extra as given.
 */
package com.wellano.mxplayer.utils;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.wellano.Tube_Video_Player_HD.R;
import com.wellano.mxplayer.FoldersActivity;

import unnamed.BaseActivity;

/**
 * Full-screen player. "video_list" plays FoldersActivity.allItems at the "position" extra and
 * keeps that position for the resume button; "video_single" plays the "url" extra.
 */
public class PlayerActivity extends BaseActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        String url;
        if ("video_list".equals(getIntent().getAction())) {
            // Without the extra, the first video (index 0) plays.
            int position = getIntent().getIntExtra("position", 0);
            url = FoldersActivity.allItems.get(position).path;
            // apply writes asynchronously, and the stored index only points at the same video
            // while allItems keeps the same order.
            getSharedPreferences("RESUME", MODE_PRIVATE).edit().putInt("position", position).apply();
        } else {
            url = getIntent().getStringExtra("url");
        }
        videoView.setVideoPath(url);
        videoView.start();
    }
}
