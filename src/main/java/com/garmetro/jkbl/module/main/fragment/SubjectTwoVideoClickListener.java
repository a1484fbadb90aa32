/*
 * Starts VideoPlayActivity for the tapped video. It passes the chosen entry as extra_video_info
 * and the full fragment.videoList as extra_video_list, launching through startAnimActivity.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Intent;

import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

import java.io.Serializable;

class SubjectTwoVideoClickListener implements BaseRecycleAdapter.OnItemClickListener {

    final SubjectTwoFragment fragment;

    SubjectTwoVideoClickListener(SubjectTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.mContext, VideoPlayActivity.class);
        // The entry and the list must both be Serializable at runtime, or these casts throw
        // ClassCastException.
        intent.putExtra("extra_video_info", (Serializable) fragment.videoList.get(position));
        intent.putExtra("extra_video_list", (Serializable) fragment.videoList);
        fragment.startAnimActivity(intent);
    }
}
