package com.garmetro.jkbl.module.lightvoice.fragment;

import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

/**
 * Plays the tapped voice prompt: getCount holds its raw clip, the position marks it in the grid.
 */
class VoiceItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
    final VoiceFragment fragment;

    VoiceItemClickListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        ((LightVoiceActivity) fragment.mContext).playAudio(position, fragment.voiceItems.get(position).getCount());
    }
}
