/*
 * Handles a tap on a knowledge-point label by opening a tips dialog for the AppExamKnow at the
 * same position in knowledgeList. The dialog switches to knowledge mode only for the KNOWLEDGE
 * exercise type. It hides its link button when the activity title already equals that knowledge
 * point's name. Before the dialog shows, the adapter's answered and error counts are written to
 * preferences.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.widget.dialog.KnowledgeTipsDialog;
import com.garmetro.mylibrary.storage.PreferencesHelper;

import java.util.List;

class ExerciseKnowledgeLabelClickListener implements LabelsView.OnLabelClickListener {
    final ExercisePagerAdapter adapter;
    final List knowledgeList;

    ExerciseKnowledgeLabelClickListener(ExercisePagerAdapter mExercisePagerAdapter, List knowledgeList) {
        this.adapter = mExercisePagerAdapter;
        this.knowledgeList = knowledgeList;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // The label position indexes knowledgeList directly, so the list must be in label order
        // and hold AppExamKnow items.
        KnowledgeTipsDialog dialog = new KnowledgeTipsDialog(adapter.context, (AppExamKnow) knowledgeList.get(position));
        if (adapter.exerciseType == ExerciseType.KNOWLEDGE) {
            dialog.setKnowledgeMode(true);
        }
        dialog.setIsSkip(false);
        dialog.setSupportThemeMode(true);

        // This cast requires the adapter's context to be an ExerciseAndExamActivity.
        String knowledge = ((ExerciseAndExamActivity) adapter.context).getTitleText();
        if (knowledge != null) {
            if (knowledge.toString().equals(((AppExamKnow) knowledgeList.get(position)).getName())) {
                dialog.setLinkBtnInvisiable();
            }
        }
        PreferencesHelper.putInt(adapter.context, "done_count", adapter.getTotalAnswered());
        PreferencesHelper.putInt(adapter.context, "error_count", adapter.getErrorCount());
        dialog.show();
    }
}
