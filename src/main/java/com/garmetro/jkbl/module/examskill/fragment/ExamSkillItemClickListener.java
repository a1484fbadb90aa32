/*
 * Opens the tapped article in LinkWebActivity, passing its url under extra_url. The position
 * indexes the fragment's own items list, so that list must match what the adapter last displayed.
 */
package com.garmetro.jkbl.module.examskill.fragment;

import android.content.Intent;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class ExamSkillItemClickListener implements BaseRecycleAdapter.OnItemClickListener {

    final ExamSkillFragment fragment;

    ExamSkillItemClickListener(ExamSkillFragment examSkillFragment) {
        fragment = examSkillFragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.mContext, LinkWebActivity.class);
        intent.putExtra("extra_url", fragment.items.get(position).getUrl());
        fragment.startAnimActivity(intent);
    }
}
