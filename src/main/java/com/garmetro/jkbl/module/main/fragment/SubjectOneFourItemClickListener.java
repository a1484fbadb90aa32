/*
 * Opens LinkWebActivity for a tapped exam-skill item, passing that item's URL under the extra_url
 * key and starting it from the fragment's context.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Intent;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class SubjectOneFourItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
  final SubjectOneFourFragment fragment;

  SubjectOneFourItemClickListener(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(int position) {
    Intent intent = new Intent(fragment.mContext, LinkWebActivity.class);
    // The position indexes fragment.examSkills directly, so that list must still hold the
    // adapter's rows. Each element must be an ExamSkillBean, or the cast throws.
    intent.putExtra("extra_url", ((ExamSkillBean) fragment.examSkills.get(position)).getUrl());
    fragment.mContext.startActivity(intent);
  }
}
