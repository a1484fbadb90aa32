/*
 * Handles the confirming click of the exam fragment's dialog. It deletes stored exam records for
 * the fragment's car and subject type, refreshes the data and empty view, shows a toast, posts
 * event 20001 on the app event bus and finally dismisses the dialog.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.widget.CompatToast;

class ClearRecordClickListener implements View.OnClickListener {
    final ExamStatisticFragment fragment;

    ClearRecordClickListener(ExamStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SQLiteManager.getInstance().deleteExamKs(fragment.carType, fragment.subjectType);
        fragment.refreshData();//清除考试记录之后要刷新数据
        fragment.updateEmptyView();
        CompatToast.getInstance(fragment.mContext).show(fragment.getString(R.string.remove_exam_hint));
        EventBus.getInstance().post(EventFactory.create(20001, null));
        fragment.dialog.dismiss();
    }
}
