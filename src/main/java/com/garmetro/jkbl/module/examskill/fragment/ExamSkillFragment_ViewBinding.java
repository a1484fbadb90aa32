/*
 * Binds ExamSkillFragment's article RecyclerView and its SmartRefreshLayout by id. unbind nulls
 * both fields and may be called only once.
 */
package com.garmetro.jkbl.module.examskill.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the article list and its refresh layout by id.
 */
public class ExamSkillFragment_ViewBinding implements Unbinder {
  private ExamSkillFragment target;

  @UiThread
  public ExamSkillFragment_ViewBinding(ExamSkillFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or if the view is not of the requested
    // class.
    target.rvExamSkill = Utils.findRequiredViewAsType(source, R.id.rv_exam_skill, "field 'rvExamSkill'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSkillFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExamSkill = null;
    target.mRefreshLayout = null;
  }
}
