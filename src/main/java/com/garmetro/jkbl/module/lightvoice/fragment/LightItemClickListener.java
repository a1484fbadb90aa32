package com.garmetro.jkbl.module.lightvoice.fragment;

import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

/**
 * Plays the tapped light item: getCount holds its raw clip, the position marks it in the grid.
 */
class LightItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
    final LightFragment fragment;

    LightItemClickListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        ((LightVoiceActivity) fragment.mContext).playAudio(position, fragment.voiceItems.get(position).getCount());
    }
}
