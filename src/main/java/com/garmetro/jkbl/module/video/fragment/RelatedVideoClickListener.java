/*
 * Handles a tap on a row of the related-video list. Taps beyond the end of the list, or on the
 * video already playing, are ignored. Otherwise a new VideoPlayActivity is started with the tapped
 * item and the whole list, and the current player is finished. It reads the fragment's videoList,
 * currentVideo and mContext directly, so the fragment's initData must have run, and the final cast
 * needs that context to be a VideoPlayActivity.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.module.video.bean.VideoBean;

import java.io.Serializable;

class RelatedVideoClickListener implements AdapterView.OnItemClickListener {
    final RelatedVideoFragment fragment;

    RelatedVideoClickListener(RelatedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.videoList == null || position >= fragment.videoList.size())
            return;
        VideoBean.DataBean dataBean = fragment.videoList.get(position);
        if (dataBean == null || dataBean.getCode().equals(fragment.currentVideo.getCode()))
            return;
        Intent intent = new Intent(fragment.mContext, VideoPlayActivity.class);
        intent.putExtra("extra_video_info", (Serializable) fragment.videoList.get(position));
        intent.putExtra("extra_video_list", (Serializable) fragment.videoList);
        fragment.startAnimActivity(intent);
        ((VideoPlayActivity) fragment.mContext).finish();
    }
}
