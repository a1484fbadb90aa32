/*
 * Prepares a video play screen: it turns the current video and the full list into player entries,
 * then builds the tab fragments and their titles and hands both to the view. initData must run
 * before updateVideoList, which forwards to the related-videos fragment created there. The
 * fragment and title lists are fields that are only ever appended to, so a second initData call
 * adds a duplicate set of tabs.
 */
package com.garmetro.jkbl.module.video.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.elsavan.mediaplayer.base.VideoInfo;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.module.video.fragment.RelatedVideoFragment;
import com.garmetro.jkbl.module.video.fragment.VideoGraphicFragment;
import com.garmetro.jkbl.module.video.fragment.VideoIntroFragment;
import com.garmetro.jkbl.module.video.model.IVideoPlayModel;
import com.garmetro.jkbl.module.video.model.Impl.VideoPlayModelImpl;
import com.garmetro.jkbl.module.video.view.IVideoPlayView;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.mylibrary.file.FileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayPresenter implements IBasePresenter {
    private Context mContext;
    private IVideoPlayView mView;
    private IVideoPlayModel mVideoPlayModel;
    private VideoBean.DataBean mVideoBean;

    private List<String> mFragmentTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private RelatedVideoFragment mRelatedVideoFragment;
    private List<VideoBean.DataBean> mVideoAllList;
    private String[] mItemArray;
    private String[] mPicArray;

    public VideoPlayPresenter(Context context, IVideoPlayView view, VideoBean.DataBean videoBean, List<VideoBean.DataBean> videoAllList) {
        mContext = context;
        mView = view;
        mVideoPlayModel = new VideoPlayModelImpl();
        mVideoBean = videoBean;
        mVideoAllList = videoAllList;
    }

    @Override
    public void initData() {
        initVideo();
        initFragment();
    }

    /**
     * The current video's entry is built apart from the list, with title, stream URL and limg
     * image, so the player gets both the item to start and the whole playlist. videoAllList must
     * not be null here.
     */
    private void initVideo() {
        VideoInfo currentVideoInfo = new VideoInfo();
        currentVideoInfo.setName(mVideoBean.getTitle());
        currentVideoInfo.setStreamUrl(mVideoBean.getUrl());
        currentVideoInfo.setResourceImage(mVideoBean.getLimg());

        List<VideoInfo> list = new ArrayList<>();
        for (VideoBean.DataBean bean : mVideoAllList) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setName(bean.getTitle());
            videoInfo.setStreamUrl(bean.getUrl());
            videoInfo.setResourceImage(bean.getLimg());
            list.add(videoInfo);
        }

        mView.initVideoView(currentVideoInfo, list);
    }

    /**
     * Tabs are added in the order intro, optional graphic, related; each adds exactly one title
     * and one fragment, which keeps both lists index-aligned.
     */
    private void initFragment() {
        mFragmentTitleList.add(mContext.getString(R.string.video_intro));
        VideoIntroFragment videoIntroFragment = VideoIntroFragment.newInstance(false);
        // Relies on newInstance having set an arguments Bundle, to which the intro URL is added
        // under extra_video_intro_url.
        Bundle videoIntroExtras = videoIntroFragment.getArguments();
        videoIntroExtras.putString("extra_video_intro_url", mVideoBean.getIntro());
        videoIntroFragment.setArguments(videoIntroExtras);
        mFragmentList.add(videoIntroFragment);

        // 科目二、小车才有图文
        if (Variable.SUBJECT_TYPE == SubjectType.TWO && Variable.CAR_TYPE == CarType.CAR) {
            String infoName = mVideoBean.getCode();
            // Reads the text asset at code/code.txt and takes one caption per line; the array
            // sizes below follow the line count.
            String[] texts = FileHelper.getTextFromAsset(mContext,
                    infoName + "/" + infoName + ".txt").split("\n");
            mItemArray = new String[texts.length];
            mPicArray = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                String textOrder = (i + 1) + ".";
                // Each line must start with its 1-based number and a dot, which is cut off. For
                // index 2 the prefix is "3." (length 2), so "3.Check mirrors" becomes "Check
                // mirrors". A line shorter than its prefix throws StringIndexOutOfBoundsException.
                String textMain = texts[i].substring(textOrder.length(), texts[i].length());
                mItemArray[i] = textMain;
                // Image i pairs with caption i; for code X and index 0, the asset path ends in
                // X/X1.jpg.
                String curPic = "file:///android_asset/" + infoName + "/"
                        + infoName + (i + 1)
                        + (i == mItemArray.length - 1 ? ".jpg" : ".jpg");
                mPicArray[i] = curPic;
            }

            VideoGraphicFragment slideImageFragment = new VideoGraphicFragment();
            slideImageFragment.setImageIntros(mItemArray);
            slideImageFragment.setImageUrls(mPicArray);
            slideImageFragment.setImageTitle(mVideoBean.getTitle());
            String shareJson = setShareJson();
            slideImageFragment.setShare(shareJson);
            mFragmentList.add(slideImageFragment);
            mFragmentTitleList.add(mContext.getString(R.string.video_graphic));
        }

        mFragmentTitleList.add(mContext.getString(R.string.video_related));
        mRelatedVideoFragment = new RelatedVideoFragment();
        Bundle bundle4 = new Bundle();
        // The cast needs the list's runtime class to implement Serializable, or it throws
        // ClassCastException.
        bundle4.putSerializable("videoList", (Serializable) mVideoAllList);
        mRelatedVideoFragment.setArguments(bundle4);
        mRelatedVideoFragment.setVideoInfo(mVideoBean);
        mFragmentList.add(mRelatedVideoFragment);

        mView.initFragmentView(mFragmentList, mFragmentTitleList);
    }

    public void updateVideoList() {
        // Throws NullPointerException if initData has not yet created the related fragment.
        mRelatedVideoFragment.updateVideoList();
    }

    /**
     * Builds the graphic tab's share payload as a JSON string with a fixed title, an intro that
     * embeds the video title, an empty image and a fixed URL.
     */
    private String setShareJson() {
        JsonObject js = new JsonObject();
        js.addProperty("title", "驾考部落");
        js.addProperty("intro", "短短几张图片就讲清楚了" +
                mVideoBean.getTitle() + "，真是太神奇了~你也快来下载驾考部落体验一下吧~");
        js.addProperty("img", "");
        js.addProperty("url", "http://share.example/d");
        return js.toString();
    }

    @Override
    public void clear() {

    }
}
