/*
 * Connects ExamReportActivity's annotated fields to the views of its layout and attaches click
 * listeners to the share button and the back icon. The constructor finds each required id in
 * source, casts it to the field's type and stores it on the target. unbind reverses this by
 * clearing every field and both listeners, then calls the base unbind. unbind may only be called
 * once, because a second call finds target null and throws.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

public class ExamReportActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    private ExamReportActivity target;
    /**
     * Kept only so unbind can detach the listener it was given; shareView does the same for the
     * share button.
     */
    private View backView;//返回的监听
    private View shareView;//分享的监听

    @UiThread
    public ExamReportActivity_ViewBinding(final ExamReportActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws with the field name in its message when the id is missing
        // or of another type, so a layout lacking any of these ids fails at bind time rather than
        // on first use.
        target.ivUserAvantar = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'ivUserAvantar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgBarUp = Utils.findRequiredViewAsType(source, R.id.img_bar_up, "field 'imgBarUp'", ImageView.class);
        target.imgBarDown = Utils.findRequiredViewAsType(source, R.id.img_bar_down, "field 'imgBarDown'", ImageView.class);
        // The share button is looked up once as a plain View so the same object can be cast into
        // btnShare, kept as shareView and given the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        shareView = view;
        // The listener is built from this binding and the target activity and replaces any
        // listener the view already had.
        view.setOnClickListener(new ExamReportShareDebounceClick(this, target));
        target.mRlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
        target.tvNameReport = Utils.findRequiredViewAsType(source, R.id.tv_name_content, "field 'tvNameReport'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type_content, "field 'tvCarType'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject_content, "field 'tvSubject'", TextView.class);
        target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'tvUsedTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_content, "field 'tvScore'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddress'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
        // The back icon has no field on the target; the view variable is reused and the icon is
        // looked up only to attach its listener.
        view = Utils.findRequiredView(source, R.id.iv_left_1, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new ExamReportBackDebounceClick(this, target));
    }

    @Override
    public void unbind()
    {
        ExamReportActivity target = this.target;
        // A second unbind, or any call after target has been cleared, throws instead of repeating
        // the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivUserAvantar = null;
        target.tvName = null;
        target.imgBarUp = null;
        target.imgBarDown = null;
        target.btnShare = null;
        target.mRlReport = null;
        target.tvNameReport = null;
        target.tvCarType = null;
        target.tvSubject = null;
        target.tvUsedTime = null;
        target.tvScore = null;
        target.tvAddress=null;
        target.tvBeginTime=null;
        target.imgTitle=null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that refer to this binding and the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
