/*
 * Handles a tap on one cell of the feedback image grid; the cell's position is fixed when the
 * listener is made.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class FeedBackImageClickListener implements View.OnClickListener {

    final FeedBackImageAdapter adapter;
    final int position;

    FeedBackImageClickListener(FeedBackImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.imagePaths.size() == position) {
            EventBus.getInstance().post(EventFactory.create(258, position));
        } else {
            adapter.openImageDetail(position, ("file://" + adapter.imagePaths.get(position)));
        }
    }
}
