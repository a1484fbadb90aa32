/*
 * Callbacks the presenter uses to give the screen its current video, related VideoInfo list, tab
 * fragments and titles.
 */
package com.garmetro.jkbl.module.video.view;

import android.support.v4.app.Fragment;

import com.elsavan.mediaplayer.base.VideoInfo;

import java.util.List;

public interface VideoDetailView {
    void showVideo(final VideoInfo showingInfo, final List<VideoInfo> relatedVideoInfos);

    void showTabs(final List<Fragment> tabFragments, final List<String> tabTitles);
}
