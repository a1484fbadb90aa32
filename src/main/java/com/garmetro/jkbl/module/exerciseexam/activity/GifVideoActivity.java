/*
 * Plays a video full-screen in a loop and closes on any tap. onCreate sets the layout, then looks
 * up the VideoView, wires the click and prepared listeners, and reads the address. That order
 * matters: setListeners and initData both use videoView, which initViews assigns. Looping is
 * switched on once the player reports prepared, and playback is stopped in onDestroy.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;

/**
 * 试题动画全屏播放：循环播放 extra "uri"（Bundle 内 "uri" 为视频地址字符串），点击关闭。
 */
public class GifVideoActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_video);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        videoView = (VideoView) findViewById(R.id.gif_video_view);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.gif_video_layout).setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("uri");
        if (bundle != null && bundle.getSerializable("uri") != null) {
            // The cast assumes the stored value is a String. Any other serializable type throws
            // ClassCastException here.
            videoView.setVideoURI(Uri.parse((String) bundle.getSerializable("uri")));
            videoView.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The MediaPlayer is reachable only through this callback, so looping is set here on each
        // prepare.
        mp.setLooping(true);
    }

    @Override
    public void onClick(View v) {
        finish();
        // The fade pair is applied right after finish so it replaces the default exit animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base teardown runs.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
