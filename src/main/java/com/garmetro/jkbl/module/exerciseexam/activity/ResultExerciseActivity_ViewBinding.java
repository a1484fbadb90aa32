/*
 * Wires ResultExerciseActivity's views. The constructor looks up each required view under source
 * and assigns it to the matching activity field. It keeps every clickable view in its own field so
 * unbind can detach its listener. The first four clickable views get ResultExerciseDebounceClick
 * and tv_steady_learn_all gets ResultExerciseAllKnowledgeDebounceClick. unbind nulls the activity
 * fields and these views, so it works only once.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;

public class ResultExerciseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private ResultExerciseActivity target;

  private View errorSteadyView;

  private View leftBackView;

  private View shareView;

  private View steadyLearnView;

  private View steadyLearnAllView;

  @UiThread
  public ResultExerciseActivity_ViewBinding(final ResultExerciseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookups throw with the quoted field name if the id is missing from
    // the layout or has another type.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ColorArcProgressBar.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mDoneCountTv = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'mDoneCountTv'", TextView.class);
    target.mAccumulateNumTv = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_num, "field 'mAccumulateNumTv'", TextView.class);
    target.mRemainNumTv = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'mRemainNumTv'", TextView.class);
    target.mErrorNumTv = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'mErrorNumTv'", TextView.class);
    target.mErrorTipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mErrorTipTv'", TextView.class);
    target.mDividerOne = Utils.findRequiredView(source, R.id.divider_1, "field 'mDividerOne'");
    // This view is both a field on the activity and a click target, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_error_steady, "field 'mErrorSteadyTv' and method 'onViewClicked'");
    target.mErrorSteadyTv = Utils.castView(view, R.id.tv_error_steady, "field 'mErrorSteadyTv'", TextView.class);
    errorSteadyView = view;
    view.setOnClickListener(new ResultExerciseDebounceClick(this, target));
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Views bound only for clicks are not stored on the activity; the local fields exist just so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_left_1, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new ResultExerciseDebounceClick(this, target));
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new ResultExerciseDebounceClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_steady_learn, "method 'onViewClicked'");
    steadyLearnView = view;
    view.setOnClickListener(new ResultExerciseDebounceClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_steady_learn_all, "method 'onViewClicked'");
    steadyLearnAllView = view;
    view.setOnClickListener(new ResultExerciseAllKnowledgeDebounceClick(this, target));
  }

  @Override
  public void unbind() {
    ResultExerciseActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.mTimeTv = null;
    target.mDoneCountTv = null;
    target.mAccumulateNumTv = null;
    target.mRemainNumTv = null;
    target.mErrorNumTv = null;
    target.mErrorTipTv = null;
    target.mDividerOne = null;
    target.mErrorSteadyTv = null;
    target.mProgressBar = null;

    // Detaching each listener drops the click objects' reference to the activity, so the views no
    // longer keep it reachable.
    errorSteadyView.setOnClickListener(null);
    errorSteadyView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    steadyLearnView.setOnClickListener(null);
    steadyLearnView = null;
    steadyLearnAllView.setOnClickListener(null);
    steadyLearnAllView = null;

    super.unbind();
  }
}
