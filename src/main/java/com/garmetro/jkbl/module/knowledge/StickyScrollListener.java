/*
 * Keeps the activity's current category in step with the grid as it scrolls, by reading the title
 * of the header that is stuck at the top.
 */
package com.garmetro.jkbl.module.knowledge;

import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StickyScrollListener implements AbsListView.OnScrollListener {
    final KnowledgeActivity activity;

    StickyScrollListener(KnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 同步吸顶标题，并记录其所在的一级分类
        activity.mSubKnowledgeHeaderView.scrollChanged(firstVisibleItem);
        // When no header is stuck, nothing is tracked.
        if (activity.mSubKnowledgeHeaderView.getStickiedHeader() != null) {
            // Relies on the header being a RelativeLayout whose first child is the title TextView.
            RelativeLayout header = (RelativeLayout) activity.mSubKnowledgeHeaderView.getStickiedHeader();
            TextView headerTitle = (TextView) header.getChildAt(0);
            String curHeader = headerTitle.getText().toString();
            // While locked, scrollPosition keeps the value set by a side tap.
            if (!activity.headerSelectionLocked) {
                activity.scrollPosition = activity.findGroupIndex(curHeader);
            }
            // Reaching a category at index 12 or lower unlocks, but only after the update above,
            // so scrollPosition follows the grid from the next callback on. For example, after a
            // tap on index 14, scrolling back to the header of index 3 unlocks.
            if (activity.findGroupIndex(curHeader) <= 12) {
                activity.headerSelectionLocked = false;
            }
        }
    }
}
