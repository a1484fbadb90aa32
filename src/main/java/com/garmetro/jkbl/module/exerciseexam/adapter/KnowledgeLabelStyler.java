/*
 * Styles each knowledge label and returns its text. Text colour and a rounded background colour
 * come from the theme bean, and the label name is read from the knowledges list by index. It is
 * created together with KnowledgeLabelClickListener over the same list, so index-based lookups
 * match.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.greendao.AppExamKnow;

import java.util.List;

/**
 * 知识点的Label样式
 */
class KnowledgeLabelStyler implements LabelsView.LabelTextProvider<AppExamKnow> {
    final PracticeTestPagerAdapter adapter;
    final ThemeBean.KYBThemeModeDayStandardBean theme;
    final List knowledges;

    KnowledgeLabelStyler(PracticeTestPagerAdapter practiceTestPagerAdapter, ThemeBean.KYBThemeModeDayStandardBean kYBThemeModeDayStandardBean, List knowledgeList) {
        adapter = practiceTestPagerAdapter;
        theme = kYBThemeModeDayStandardBean;
        knowledges = knowledgeList;
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, AppExamKnow appExamKnow) {
        // Color.parseColor throws IllegalArgumentException when the theme string is not a valid
        // colour such as "#RRGGBB".
        label.setTextColor(Color.parseColor(theme.getGlobalTextColor()));
        GradientDrawable shape = new GradientDrawable();
        // The radius is in pixels. A radius of 100 is larger than half of a typical label height,
        // so the ends come out fully rounded.
        shape.setCornerRadius(100);
        shape.setColor(Color.parseColor(theme.getKnowledgeBackgroundColor()));
        label.setBackgroundDrawable(shape);
        // The name comes from knowledges at this index, not from the appExamKnow argument, so the
        // two lists must line up.
        return ((AppExamKnow) knowledges.get(position)).getName();
    }
}
