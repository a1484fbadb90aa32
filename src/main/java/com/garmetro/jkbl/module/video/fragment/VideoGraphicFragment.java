/*
 * Shows image slides with their titles, plus the video's title and intro, in a vertical
 * RecyclerView through SlideImageAdapter. The four setters only store values. initData hands the
 * stored fields to the adapter once, when the view is created, so the setters must be called
 * before then. Later calls do not reach the adapter that is already built.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseFragment;
import com.garmetro.jkbl.module.video.adapter.SlideImageAdapter;

public class VideoGraphicFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SlideImageAdapter adapter;

    private String[] imageUrls;
    private String[] imageTitles;

    private String videoTitle;
    private String videoIntro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContentView = inflater.inflate(R.layout.fragment_slide_image, container, false);
        initViews();
        setListeners();
        initData();
        return mContentView;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // 初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        // Arrays and strings are passed as stored, including null when a setter was never called.
        adapter = new SlideImageAdapter(mContext, imageUrls, imageTitles, videoIntro, videoTitle);
        recyclerView.setAdapter(adapter);
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImageTitles(String[] imageTitles) {
        this.imageTitles = imageTitles;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }
}
