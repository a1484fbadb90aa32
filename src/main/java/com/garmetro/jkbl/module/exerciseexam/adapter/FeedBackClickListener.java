/*
 * Opens the feedback screen for one exam question when a view is tapped, tagging the request with
 * that question's BaseID. The adapter supplies the context, which the code casts to BaseActivity,
 * so the adapter must be built with a BaseActivity context.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.main.activity.FeedBackActivity;

class FeedBackClickListener implements View.OnClickListener {
    final /* synthetic */ PracticeTestPagerAdapter adapter;
    final /* synthetic */ AppExam exam;

    FeedBackClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FeedBackActivity.class);
        // Feedback type 5 and a "BaseID:<id>" string are the only data passed. For example, base
        // ID 123 sends "BaseID:123".
        intent.putExtra(FeedBackActivity.extraTypeKey, 5);
        intent.putExtra(FeedBackActivity.extraKey, "BaseID:" + exam.getBaseID());
        adapter.context.startActivity(intent);
        ((BaseActivity) adapter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
