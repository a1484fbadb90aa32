/*
 * Screen callbacks called in order by initData: player setup with the playlist, then tab fragments
 * with their titles.
 */
package com.garmetro.jkbl.module.video.view;

import android.support.v4.app.Fragment;

import com.elsavan.mediaplayer.base.VideoInfo;

import java.util.List;

public interface IVideoPlayView {
    void initVideoView(VideoInfo currentVideoInfo, List<VideoInfo> videoInfoList);
    void initFragmentView(List<Fragment> fragmentList, List<String> actionBarTitle);
}
