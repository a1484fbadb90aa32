/*
 * Builds the video detail screen from one video and its related list. initData first sends the
 * player the current video and the related videos as VideoInfo objects. It then builds the tab
 * fragments and titles and hands them to the view. The tabs are the intro, then a picture-and-text
 * tab only for subject two with a car, then the related list. releaseRelated depends on initData
 * having run first, because relatedFragment is created only in setupTabs.
 */
package com.garmetro.jkbl.module.video.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.elsavan.mediaplayer.base.VideoInfo;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.video.api.VideoTag;
import com.garmetro.jkbl.module.video.api.impl.DefaultVideoTag;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.module.video.view.VideoDetailView;
import com.garmetro.jkbl.module.video.fragment.RelatedVideoFragment;
import com.garmetro.jkbl.module.video.fragment.VideoGraphicFragment;
import com.garmetro.jkbl.module.video.fragment.VideoIntroFragment;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPresenter implements IBasePresenter {
    private VideoDetailView view;
    private Context context;
    private VideoBean.DataBean video;
    private List<VideoBean.DataBean> relatedVideos;

    private VideoTag model;

    /**
     * These two lists stay parallel: the title at each index labels the fragment at the same
     * index.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    private RelatedVideoFragment relatedFragment;
    private String[] titles;
    private String[] imageUrls;

    public VideoPresenter(Context context, VideoDetailView view, VideoBean.DataBean video, List<VideoBean.DataBean> relatedVideos) {
        this.context = context;
        this.view = view;
        this.model = new DefaultVideoTag();
        this.video = video;
        this.relatedVideos = relatedVideos;
    }

    @Override
    public void initData() {
        // The player info is sent before the tabs are built.
        loadVideoInfo();
        setupTabs();
    }

    private void loadVideoInfo() {
        // The cover image comes from limg, the same field used for each related entry below.
        VideoInfo showingInfo = new VideoInfo();
        showingInfo.setName(video.getTitle());
        showingInfo.setStreamUrl(video.getUrl());
        showingInfo.setResourceImage(video.getLimg());

        List<VideoInfo> relatedList = new ArrayList<>();
        // relatedVideos must be non-null. An empty list gives the player an empty related list.
        for (VideoBean.DataBean relatedData : relatedVideos) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setName(relatedData.getTitle());
            videoInfo.setStreamUrl(relatedData.getUrl());
            videoInfo.setResourceImage(relatedData.getLimg());
            relatedList.add(videoInfo);
        }

        view.showVideo(showingInfo, relatedList);
    }

    private void setupTabs() {
        tabTitles.add(context.getString(R.string.video_intro));
        VideoIntroFragment introFragment = VideoIntroFragment.newInstance(false);

        // The existing arguments bundle is reused when there is one, so that the values set by
        // newInstance are kept alongside the intro URL.
        Bundle bundle = introFragment.getArguments() != null ? introFragment.getArguments() : new Bundle();
        bundle.putString("extra_video_intro_url", video.getIntro());
        introFragment.setArguments(bundle);

        tabFragments.add(introFragment);
        // 科二，小车的视频演示图
        if (AppState.subjectType == SubjectType.TWO && AppState.carType == CarType.CAR) {
            // 图文
            String code = video.getCode();
            // Reads the asset "code/code.txt". Each line holds one numbered caption.
            String twoCarTxtContent = FileUtils.readAssetText(context, code + "/" + code + ".txt");

            String[] titleArr = twoCarTxtContent.split("\n");
            titles = new String[titleArr.length];
            imageUrls = new String[titleArr.length];
            String prefix;
            for (int i = 0; i < titleArr.length; i++) {
                // Each line must start with its 1-based number and a dot. For line "3.Turn left"
                // at i = 2, the prefix "3." has length 2, leaving "Turn left". A line shorter than
                // its prefix throws StringIndexOutOfBoundsException.
                prefix = (i + 1) + ".";
                titles[i] = titleArr[i].substring(prefix.length(), titleArr[i].length());
                if (i == titles.length - 1) {
                }
                String imageUrl = "file:///android_asset/" + code + "/" + code + (i + 1) + ".jpg";
                imageUrls[i] = imageUrl;
            }

            VideoGraphicFragment videoGraphicFragment = new VideoGraphicFragment();
            videoGraphicFragment.setImageTitles(titles);
            videoGraphicFragment.setImageUrls(imageUrls);
            videoGraphicFragment.setVideoTitle(video.getTitle());
            // The intro slot receives the JSON share text from buildShareContent, not the plain
            // intro.
            videoGraphicFragment.setVideoIntro(buildShareContent());

            tabFragments.add(videoGraphicFragment);
            tabTitles.add(context.getString(R.string.video_graphic));
        }

        tabTitles.add(context.getString(R.string.video_related));
        relatedFragment = new RelatedVideoFragment();

        Bundle bundleList = new Bundle();
        // The cast requires the list's runtime class to be Serializable, as ArrayList is.
        // Otherwise it throws ClassCastException.
        bundleList.putSerializable("videoList", (Serializable) relatedVideos);

        relatedFragment.setArguments(bundleList);
        relatedFragment.setCurrentVideo(video);

        tabFragments.add(relatedFragment);

        // The view receives the presenter's own lists, not copies.
        view.showTabs(tabFragments, tabTitles);
    }

    public void releaseRelated() {
        // Throws NullPointerException if called before initData, since relatedFragment is still
        // null.
        relatedFragment.refreshList();
    }

    @Override
    public void clear() {

    }

    /**
     * Returns a JSON object string with title, intro (which embeds the video title), an empty img
     * and a download url.
     */
    private String buildShareContent() {
        JsonObject gson = new JsonObject();
        gson.addProperty("title", "驾考部落");
        gson.addProperty("intro", "短短几张图片就讲清楚了" + video.getTitle() + "，真是太神奇了~你也快来下载驾考部落体验一下吧~");
        gson.addProperty("img", "");
        gson.addProperty("url", "http://download.example/d");
        return gson.toString();
    }
}
