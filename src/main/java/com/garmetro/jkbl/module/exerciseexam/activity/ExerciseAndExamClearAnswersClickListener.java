/*
 * Rebuilds the exercise screen after the clear is confirmed, using shared fields of
 * ExerciseAndExamActivity. Stored records are deleted per examType before answerSheetBeans is
 * emptied, because modes 4, 5 and 6 read the answered entries from that list. Counters, adapters,
 * the sliding panel and the pager are then reset.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirming the clear dialog clears stored answers according to examType, then rebuilds an empty
 * answer sheet and returns to the first page.
 */
class ExerciseAndExamClearAnswersClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamClearAnswersClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearDialog.dismiss();
        List<String> baseIds;
        // Mode 2 wipes all records for the car and subject, plus two groups of key-value entries,
        // without looking at the sheet.
        if (activity.examType == 2) {
            SQLiteManager.getInstance().deleteLxRecords(activity.carType, activity.subjectType);
            SQLiteManager.getInstance().deleteKvContaining();
            SQLiteManager.getInstance().deleteNormalKv();
        } else if (activity.examType == 4) {
            baseIds = new ArrayList<>();
            // Only entries with a nonzero status are collected. For example, statuses 0, 1, 2
            // yield the base ids of the second and third entries.
            for (AnswerSheetBean bean : activity.answerSheetBeans) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            // When nothing was answered, no deletion runs and the saved sort and position keys are
            // kept.
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
                SQLiteManager.getInstance().deleteUserKv(activity.sortKey);
                SQLiteManager.getInstance().deleteUserKv(activity.positionKey);
            }
        } else if (activity.examType == 3) {
            // Mode 3 deletes by sortId instead of scanning the sheet, and always drops the saved
            // sort and position keys.
            SQLiteManager.getInstance().deleteLxBySort(activity.carType, activity.subjectType, activity.sortId);
            SQLiteManager.getInstance().deleteUserKv(activity.sortKey);
            SQLiteManager.getInstance().deleteUserKv(activity.positionKey);
        } else if (activity.examType == 6) {
            baseIds = new ArrayList<>();
            for (AnswerSheetBean bean : activity.answerSheetBeans) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
                SQLiteManager.getInstance().deleteUserKv(activity.sortKey);
                SQLiteManager.getInstance().deleteUserKv(activity.positionKey);
            }
        } else if (activity.examType == 5) {
            baseIds = new ArrayList<>();
            for (AnswerSheetBean bean : activity.answerSheetBeans) {
                if (bean.getStatus() != 0) {
                    baseIds.add(bean.getBaseId());
                }
            }
            // Mode 5 removes only the answered records and, unlike modes 4 and 6, leaves sortKey
            // and positionKey stored.
            if (baseIds.size() > 0) {
                SQLiteManager.getInstance().deleteLxByBaseIds(activity.carType, activity.subjectType, baseIds);
            }
        }
        // Any examType outside 2 to 6 skips deletion and only resets the in-memory state below.
        activity.answerSheetBeans.clear();
        if (activity.examType == 2) {
            for (int i = 0; i < activity.chapterSheetBeans.size(); i++) {
                AnswerSheetBean answerBean = new AnswerSheetBean();
                AnswerSheetBean answerSheetBean = activity.chapterSheetBeans.get(i);
                // The i-th base id comes from baseIdArray. It must have at least as many elements
                // as chapterSheetBeans, or this throws ArrayIndexOutOfBoundsException.
                answerBean.setBaseId(activity.baseIdArray[i]);
                answerBean.setHeaderId(answerSheetBean.getHeaderId());
                answerBean.setChapterName(answerSheetBean.getChapterName());
                answerBean.setCount(answerSheetBean.getCount());
                activity.answerSheetBeans.add(answerBean);
            }
        } else {
            // Other modes get one blank entry per page of the pager.
            for (int i = 0; i < activity.exerciseAdapter.getCount(); i++) {
                AnswerSheetBean answerBean = new AnswerSheetBean();
                activity.answerSheetBeans.add(answerBean);
            }
        }
        // Both counters are zeroed and written to the two pairs of sheet labels, so all four show
        // 0.
        activity.rightCount = 0;
        activity.wrongCount = 0;
        activity.answerSheetRightTv.setText("" + activity.rightCount);
        activity.answerSheetWrongTv.setText("" + activity.wrongCount);
        activity.answerSheetRightTv2.setText("" + activity.rightCount);
        activity.answerSheetWrongTv2.setText("" + activity.wrongCount);
        activity.exerciseAdapter.reset();
        activity.answerSheetAdapter.notifyDataSetChanged();
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The jump to page 0 skips smooth scrolling, and the pager and sheet adapters are notified
        // afterwards so their views redraw from the rebuilt list.
        activity.viewPager.setCurrentItem(0, false);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.sheetAdapter.notifyDataSetChanged();
    }
}
