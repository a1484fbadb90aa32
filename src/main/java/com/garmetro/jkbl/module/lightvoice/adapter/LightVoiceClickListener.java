/*
 * Passes a tile tap to the adapter's item click listener with the position captured at bind time,
 * and ignores the tap while no listener is set.
 */
package com.garmetro.jkbl.module.lightvoice.adapter;

import android.view.View;

class LightVoiceClickListener implements View.OnClickListener {
    final LightVoiceAdapter adapter;
    final int position;

    LightVoiceClickListener(LightVoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
