/*
 * Opens the tapped exam-skill item in LinkWebActivity, passing its URL as extra_url and launching
 * through the fragment's startAnimActivity.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Intent;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class SubjectThreeExamSkillClickListener implements BaseRecycleAdapter.OnItemClickListener {

    final SubjectThreeFragment fragment;

    SubjectThreeExamSkillClickListener(SubjectThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.mContext, LinkWebActivity.class);
        // The item is read from fragment.examSkillList when the tap happens, so position must be
        // valid for that list's current contents.
        intent.putExtra("extra_url", ((ExamSkillBean) fragment.examSkillList.get(position)).getUrl());
        fragment.startAnimActivity(intent);
    }
}
