package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Submitting clears stored answers according to examMode, then rebuilds an empty answer sheet and
 * returns to the first page.
 */
class ExerciseAndExamSubmitClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamSubmitClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.answerSheetDialog.dismiss();
        List<String> baseIds;
        // Mode 2 deletes every stored record for this car and subject, plus the key-value entries.
        if (activity.examMode == 2) {
            SQLiteManager.getInstance().deleteLxRecords(activity.carType, activity.subjectType);
            SQLiteManager.getInstance().deleteKvContaining();
            SQLiteManager.getInstance().deleteNormalKv();
        } else if (activity.examMode == 4) {
            baseIds = new ArrayList<>();
            for (AnswerSheetBean bean : activity.answerSheet) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
                SQLiteManager.getInstance().clearErrorStatus(activity.examInfo);
                SQLiteManager.getInstance().clearErrorStatus(activity.examRecord);
            }
        } else if (activity.examMode == 3) {
            SQLiteManager.getInstance().deleteLxBySort(activity.carType, activity.subjectType, activity.sortType);
            SQLiteManager.getInstance().clearErrorStatus(activity.examInfo);
            SQLiteManager.getInstance().clearErrorStatus(activity.examRecord);
        } else if (activity.examMode == 6) {
            baseIds = new ArrayList<>();
            for (AnswerSheetBean bean : activity.answerSheet) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
                SQLiteManager.getInstance().clearErrorStatus(activity.examInfo);
                SQLiteManager.getInstance().clearErrorStatus(activity.examRecord);
            }
        } else if (activity.examMode == 5) {
            baseIds = new ArrayList<>();
            for (AnswerSheetBean bean : activity.answerSheet) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
            }
        }
        // The answer sheet is cleared after the base IDs have been collected, because those IDs
        // are read from it.
        activity.answerSheet.clear();
        if (activity.examMode == 2) {
            // baseIdArray must have at least as many entries as chapterSheets, because it is
            // indexed by the same i.
            for (int i = 0; i < activity.chapterSheets.size(); i++) {
                AnswerSheetBean answerBean = new AnswerSheetBean();
                AnswerSheetBean answerSheetBean = activity.chapterSheets.get(i);
                answerBean.setBaseId(activity.baseIdArray[i]);
                answerBean.setHeaderId(answerSheetBean.getHeaderId());
                answerBean.setChapterName(answerSheetBean.getChapterName());
                answerBean.setCount(answerSheetBean.getCount());
                activity.answerSheet.add(answerBean);
            }
        } else {
            // Other modes get one blank entry per answer adapter item.
            for (int i = 0; i < activity.answerAdapter.getCount(); i++) {
                AnswerSheetBean answerBean = new AnswerSheetBean();
                activity.answerSheet.add(answerBean);
            }
        }
        // Both the top counters and the summary counters are reset together so they stay in
        // agreement.
        activity.rightCount = 0;
        activity.wrongCount = 0;
        activity.rightView.setText("" + activity.rightCount);
        activity.wrongView.setText("" + activity.wrongCount);
        activity.rightSummaryView.setText("" + activity.rightCount);
        activity.wrongSummaryView.setText("" + activity.wrongCount);
        activity.progressHelper.reset();
        activity.answerAdapter.notifyDataSetChanged();
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The pager jumps to the first page without animation before the adapters refresh.
        activity.viewPager.setCurrentItem(0, false);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.sheetAdapter.notifyDataSetChanged();
    }
}
