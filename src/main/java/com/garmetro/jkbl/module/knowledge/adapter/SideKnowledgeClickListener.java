/*
 * Handles a tap on a side-list row. If a listener is registered, it gets the row position first.
 * That row then becomes selectedPosition, and notifyDataSetChanged rebinds every row so the
 * highlight moves.
 */
package com.garmetro.jkbl.module.knowledge.adapter;

import android.view.View;

class SideKnowledgeClickListener implements View.OnClickListener {
    final SideKnowledgeAdapter adapter;
    final int position;

    SideKnowledgeClickListener(SideKnowledgeAdapter sideKnowledgeAdapter, int i) {
        this.adapter = sideKnowledgeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
