/*
 * Provides the text and styling for each knowledge-point label in a LabelsView, using theme colors
 * when a theme is given.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.greendao.AppExamKnow;

import java.util.List;

class KnowledgeLabelsAdapter implements LabelsView.LabelTextProvider<AppExamKnow> {
    final ExercisePagerAdapter outer;
    final ThemeBean.KYBThemeModeDayStandardBean theme;
    final List knowledgeList;

    KnowledgeLabelsAdapter(ExercisePagerAdapter adapter, ThemeBean.KYBThemeModeDayStandardBean theme, List list) {
        this.outer = adapter;
        this.theme = theme;
        this.knowledgeList = list;
    }

    @Override
    public CharSequence getLabelText(TextView textView, int position, AppExamKnow kpoint) {
        if (theme != null) {
            textView.setTextColor(Color.parseColor(theme.getGlobalTextColor()));
            // Builds a fresh rounded background for each label, using a large corner radius and
            // the theme's knowledge background color.
            GradientDrawable normal = new GradientDrawable();
            normal.setCornerRadius(100.0f);
            normal.setColor(Color.parseColor(theme.getKnowledgeBackgroundColor()));
            textView.setBackgroundDrawable(normal);
        }
        // The name is read from the list given at construction at this position, not from the
        // kpoint argument, so that list must match the labels shown.
        return ((AppExamKnow) knowledgeList.get(position)).getName();
    }
}
