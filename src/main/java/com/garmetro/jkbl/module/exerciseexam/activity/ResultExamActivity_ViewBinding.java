/*
 * Binds the exam result screen's views to fields of ResultExamActivity and releases them again.
 * The constructor looks up each view by id in the source view and fails with a message naming the
 * field if a view is missing or has the wrong type. It attaches a debounced click listener to five
 * views, all routed to the same activity handler. Those five views are kept here so unbind can
 * detach their listeners. unbind nulls every bound field and listener and then hands over to the
 * base binding. It may run only once.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;

public class ResultExamActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Non-null while bound. unbind uses null here to detect a second call.
     */
    private ResultExamActivity target;
    private View backView;//返回
    private View reportView;//成绩单
    private View errorSteadyView;//错题回顾
    private View reviewView;//回顾试卷
    private View againView;//再考一次

    @UiThread
    public ResultExamActivity_ViewBinding(final ResultExamActivity target, View source)
    {
        // The base binding is set up before this screen's own fields.
        super(target, source);
        this.target = target;
        target.bgView = Utils.findRequiredView(source, R.id.img_bg, "field 'bgView'");
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ColorArcProgressBar.class);
        // One lookup serves as both field and click target. The description names both, so a
        // missing view reports both in its error.
        View view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivLeft1' and method 'onViewClicked'");
        target.ivLeft1 = Utils.castView(view, R.id.iv_left_1, "field 'ivLeft1'", ImageView.class);
        backView = view;
        // Each clickable view gets its own listener object, and every one of them calls the same
        // activity method.
        view.setOnClickListener(new ResultExamDebounceClick(this, target));
        target.ivUserAvantar = Utils.findRequiredViewAsType(source, R.id.iv_user_avantar, "field 'ivUserAvantar'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tvFlag'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.clError = Utils.findRequiredViewAsType(source, R.id.cl_error, "field 'clError'", ConstraintLayout.class);
        target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tip'", TextView.class);
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tip1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error_steady, "field 'tvErrorSteady' and method 'onViewClicked'");
        target.tvErrorSteady = Utils.castView(view, R.id.tv_error_steady, "field 'tvErrorSteady'", TextView.class);
        errorSteadyView = view;
        view.setOnClickListener(new ResultExamDebounceClick(this, target));
        target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_again, "field 'tvBtnAgain' and method 'onViewClicked'");
        target.tvBtnAgain = Utils.castView(view, R.id.tv_btn_again, "field 'tvBtnAgain'", TextView.class);
        againView = view;
        view.setOnClickListener(new ResultExamDebounceClick(this, target));
        // The report and review views are click targets only, with no activity field, so just the
        // local reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new ResultExamDebounceClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
        reviewView = view;
        view.setOnClickListener(new ResultExamDebounceClick(this, target));
    }

    @Override
    public void unbind()
    {
        ResultExamActivity target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so the binding counts as released from this point
        // on.
        this.target = null;
        target.bgView = null;
        target.bar = null;
        target.ivLeft1 = null;
        target.ivUserAvantar = null;
        target.tvTime = null;
        target.tvFlag = null;
        target.tvName = null;
        target.clError = null;
        target.tvErrorNum = null;
        target.tip = null;
        target.tip1 = null;
        target.tvErrorSteady = null;
        target.tvAgain = null;
        target.tvBtnAgain = null;
        // Listeners are detached through the kept references, since the activity fields are
        // already null and the report and review views never had fields.
        backView.setOnClickListener(null);
        backView = null;
        errorSteadyView.setOnClickListener(null);
        errorSteadyView = null;
        againView.setOnClickListener(null);
        againView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        reviewView.setOnClickListener(null);
        reviewView = null;
        // The base binding is released last, after this screen's own fields.
        super.unbind();
    }
}
