/*
 * Lists related videos and scrolls the list to the one currently playing. onCreateView inflates
 * the layout and then runs initViews, setListeners and initData in that order. initViews reads the
 * list from the "videoList" argument, setListeners attaches a RelatedVideoClickListener, and
 * initData fills defaults, builds the adapter with the current video's code and positions the
 * list. setCurrentVideo only stores the video, so it must be called before the view is created to
 * affect the starting position. refreshList redraws an existing adapter and does nothing before
 * one exists.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseFragment;
import com.garmetro.jkbl.module.video.adapter.VideoListAdapter;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.mylibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideoFragment extends BaseFragment {

    private VideoListAdapter adapter;
    private ListView listView;
    /**
     * Package-private so RelatedVideoClickListener can read them; initData replaces a null value
     * with an empty video or an empty list.
     */
    VideoBean.DataBean currentVideo;
    List<VideoBean.DataBean> videoList;
    private int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContentView = inflater.inflate(R.layout.fragment_related_video, container, false);
        initViews();
        setListeners();
        initData();
        return mContentView;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_video);

        Bundle arguments = getArguments();
        if (arguments != null) {
            videoList = (List<VideoBean.DataBean>) arguments.getSerializable("videoList");
        }
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new RelatedVideoClickListener(this));
    }

    /**
     * Must run after initData has created the adapter; an empty list returns at once because there
     * is no row to measure. It measures the first row with measure(0, 0), meaning unspecified
     * width and height, and scrolls the target row to 80% of that height below the top. For
     * example, a 100px row places the target at an 80px offset.
     */
    public void scrollToItem(int position) {
        if (adapter.getCount() == 0) return;
        View view = adapter.getView(0, null, listView);
        if (view == null) return;
        try {
            view.measure(0, 0);
            int height = view.getMeasuredHeight();
            height = (int) (height * 0.8F);
            listView.smoothScrollToPositionFromTop(position, height);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void initData() {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }

        if (currentVideo == null) {
            currentVideo = new VideoBean.DataBean();
        }

        adapter = new VideoListAdapter(mContext, videoList, currentVideo.getCode());
        listView.setAdapter(adapter);

        int position = 0;
        // Finds the first row whose code equals the current video's code. With no match, position
        // stays 0 and the list opens at the top; setSelection jumps there at once before
        // scrollToItem adds the offset.
        for (int i = 0, len = videoList.size(); i < len; i++) {
            VideoBean.DataBean dataBean = videoList.get(i);
            if (dataBean.getCode().equals(currentVideo.getCode())) {
                selectedPosition = i;
                position = i;
                break;
            }
        }

        listView.setSelection(position);
        scrollToItem(position);
    }

    public void setCurrentVideo(VideoBean.DataBean video) {
        this.currentVideo = video;
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
