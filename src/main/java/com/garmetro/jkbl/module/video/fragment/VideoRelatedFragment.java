/*
 * Lazily created fragment that takes the current video and the video list from its arguments and
 * prepares a vertical RecyclerView for them. initBaseData reads the "extra_video_info" and
 * "extra_video_list" keys. When the lazy view is created, ButterKnife binds the RecyclerView, then
 * initViews, setListeners and initData run in that order. The binding has to come first because
 * initViews gives the bound RecyclerView a LinearLayoutManager.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.module.video.bean.VideoBean;

import java.util.List;

public class VideoRelatedFragment extends LazyFragment {

    @BindView(R.id.rv_video_related)
    RecyclerView rvVideoRelated;

    private List<VideoBean.DataBean> videoList;
    private VideoBean.DataBean videoInfo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_video_related);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoInfo = (VideoBean.DataBean) arguments.getSerializable("extra_video_info");
            videoList = (List<VideoBean.DataBean>) arguments.getSerializable("extra_video_list");
        }
    }

    @Override
    protected void initViews() {
        // init rvVideoRelated
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvVideoRelated.setLayoutManager(manager);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }
}
