/*
 * Scrolls the sticky grid to the category tapped in the side list, at grid position twice its
 * index, so index 5 selects position 10.
 */
package com.garmetro.jkbl.module.knowledge;

import com.garmetro.jkbl.module.knowledge.adapter.SideKnowledgeAdapter;

class SideItemClickListener implements SideKnowledgeAdapter.OnItemClickListener2 {
    final KnowledgeActivity activity;

    SideItemClickListener(KnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Indexes up to 12 unlock the header. Higher ones record the index and lock it, so
        // StickyScrollListener keeps that scrollPosition while the grid moves.
        if (position <= 12) {
            activity.mSubKnowledgeHeaderView.setSelection(position * 2);
            activity.headerSelectionLocked = false;
        } else {
            activity.mSubKnowledgeHeaderView.setSelection(position * 2);
            activity.scrollPosition = position;
            activity.headerSelectionLocked = true;
        }
    }
}
