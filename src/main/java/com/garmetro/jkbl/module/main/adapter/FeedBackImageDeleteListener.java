/*
 * Posts event 259 with its fixed position when a cell's delete control is tapped, but only if that
 * position indexes a stored path.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class FeedBackImageDeleteListener implements View.OnClickListener {

    final FeedBackImageAdapter adapter;
    final int position;

    FeedBackImageDeleteListener(FeedBackImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With 3 paths, positions 0 to 2 post; position 3 does nothing.
        if (adapter.imagePaths.size() > position) {
            EventBus.getInstance().post(EventFactory.create(259, position));
        }
    }
}
