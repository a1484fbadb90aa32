/*
 * Opens a tips dialog for a tapped label. The row position fixed at construction picks the group
 * in the adapter's grouped list, and the label index from the click picks the entry within it.
 */
package com.garmetro.jkbl.module.knowledge.adapter;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.widget.dialog.KnowledgeTipsDialog;

class LabelTipsClickListenerForRecycledView implements LabelsView.OnLabelClickListener {
    final StickyKnowledgeAdapter adapter;
    final int position;

    LabelTipsClickListenerForRecycledView(StickyKnowledgeAdapter stickyKnowledgeAdapter, int i) {
        this.adapter = stickyKnowledgeAdapter;
        this.position = i;
    }

    @Override
    public void onLabelClick(TextView textView, Object o, int i) {
        // The click's Object argument is not read; the entry is looked up again by the two
        // indexes.
        KnowledgeTipsDialog tipsDialog = new KnowledgeTipsDialog(adapter.context, adapter.groupedList.get(position).get(i));
        tipsDialog.show();
    }
}
