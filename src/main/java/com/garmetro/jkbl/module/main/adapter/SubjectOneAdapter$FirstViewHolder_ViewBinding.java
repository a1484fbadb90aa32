/*
 * Wires FirstViewHolder's fields to views in the inflated item. The constructor looks up each id
 * under source and stores the view in the holder, and unbind sets every one of those fields back
 * to null. Utils.findRequiredView and findRequiredViewAsType fail when an id is missing or a view
 * has another type, and name the quoted field in the message. Unbinding works only once: the
 * stored target is cleared, so a second call throws.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class SubjectOneAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SubjectOneAdapter.FirstViewHolder target;

  @UiThread
  public SubjectOneAdapter$FirstViewHolder_ViewBinding(SubjectOneAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    // All fourteen lookups finish inside this constructor, so the holder can use every field as
    // soon as ButterKnife.bind returns.
    target.container = Utils.findRequiredView(source, R.id.ll_exercise, "field 'container'");
    target.leftButton = Utils.findRequiredView(source, R.id.fl_bottom_left, "field 'leftButton'");
    target.centerButton = Utils.findRequiredView(source, R.id.fl_bottom_center, "field 'centerButton'");
    target.rightButton = Utils.findRequiredView(source, R.id.fl_bottom_right, "field 'rightButton'");
    target.ivExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'ivExam'", ImageView.class);
    target.ivExercise = Utils.findRequiredViewAsType(source, R.id.iv_exercise, "field 'ivExercise'", ImageView.class);
    target.ivExamSkill = Utils.findRequiredViewAsType(source, R.id.iv_exam_skill, "field 'ivExamSkill'", ImageView.class);
    target.tvExamSkill = Utils.findRequiredViewAsType(source, R.id.tv_exam_skill, "field 'tvExamSkill'", TextView.class);
    target.ivRandomExercise = Utils.findRequiredViewAsType(source, R.id.iv_random_exercise, "field 'ivRandomExercise'", ImageView.class);
    target.tvRandomExercise = Utils.findRequiredViewAsType(source, R.id.tv_random_exercise, "field 'tvRandomExercise'", TextView.class);
    target.ivMyWrongRecord = Utils.findRequiredViewAsType(source, R.id.iv_my_wrong_record, "field 'ivMyWrongRecord'", ImageView.class);
    target.tvMyWrongRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_wrong_record, "field 'tvMyWrongRecord'", TextView.class);
    target.ivExamRecord = Utils.findRequiredViewAsType(source, R.id.iv_exam_record, "field 'ivExamRecord'", ImageView.class);
    target.tvExamRecord = Utils.findRequiredViewAsType(source, R.id.tv_exam_record, "field 'tvExamRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectOneAdapter.FirstViewHolder target = this.target;
    // A second unbind is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the delayed expand and collapse runnables detect through tvExamSkill,
    // so they stop before touching views.
    target.container = null;
    target.leftButton = null;
    target.centerButton = null;
    target.rightButton = null;
    target.ivExam = null;
    target.ivExercise = null;
    target.ivExamSkill = null;
    target.tvExamSkill = null;
    target.ivRandomExercise = null;
    target.tvRandomExercise = null;
    target.ivMyWrongRecord = null;
    target.tvMyWrongRecord = null;
    target.ivExamRecord = null;
    target.tvExamRecord = null;
  }
}
