/*
 * Opens a knowledge-point tip dialog when a knowledge label is tapped. The dialog follows the
 * theme mode and hides its link button.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.widget.dialog.KnowledgeTipsDialog;

import java.util.List;

/**
 * 知识点的Label点击，弹出知识点提示
 */
class KnowledgeLabelClickListener implements LabelsView.OnLabelClickListener {
    final PracticeTestPagerAdapter adapter;
    /**
     * Must list the knowledge points in the same order as the labels shown, because the tapped
     * label's index selects the entry.
     */
    final List knowledges;

    KnowledgeLabelClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, List knowledgeList) {
        adapter = practiceTestPagerAdapter;
        knowledges = knowledgeList;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // The label index picks the entry from knowledges rather than from the data argument. Each
        // element must be an AppExamKnow, or the cast throws.
        KnowledgeTipsDialog dialog = new KnowledgeTipsDialog(adapter.context, ((AppExamKnow) knowledges.get(position)));
        dialog.setSupportThemeMode(true);
        dialog.setLinkBtnInvisiable();
        dialog.show();
    }
}
