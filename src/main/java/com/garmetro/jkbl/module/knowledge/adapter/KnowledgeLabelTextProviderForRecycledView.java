/*
 * Uses the same rule as KnowledgeLabelTextProvider and returns each AppExamKnow's name as its
 * label text. StickyKnowledgeAdapter passes this one when getView is given a recycled convertView.
 */
package com.garmetro.jkbl.module.knowledge.adapter;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.greendao.AppExamKnow;

class KnowledgeLabelTextProviderForRecycledView implements LabelsView.LabelTextProvider<AppExamKnow> {
    final StickyKnowledgeAdapter adapter;

    KnowledgeLabelTextProviderForRecycledView(StickyKnowledgeAdapter stickyKnowledgeAdapter) {
        this.adapter = stickyKnowledgeAdapter;
    }

    @Override
    public CharSequence getLabelText(TextView textView, int i, final AppExamKnow knowledge) {
        return knowledge.getName();
    }
}
