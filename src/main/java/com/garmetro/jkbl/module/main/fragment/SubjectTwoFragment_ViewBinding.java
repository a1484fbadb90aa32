/*
 * Binds SubjectTwoFragment's views from the inflated layout. It also wires three click targets to
 * debounced listeners that forward to onViewClicked, and unbind reverses all of this. Every view
 * is looked up with the required-view helpers, so a layout missing any of these ids fails while
 * the binding is being constructed.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class SubjectTwoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as already released.
     */
    private SubjectTwoFragment target;

    /**
     * Clickable views kept only so that unbind can detach their listeners.
     */
    private View viewMoreExamSkillTv;
    private View viewRlVideo;
    private View viewRlMoreExamSkill;

    @UiThread
    public SubjectTwoFragment_ViewBinding(final SubjectTwoFragment target, View source) {
        this.target = target;

        View view;
        // more_exam_skill_tv is both a field and a click target, so it is found generically, cast
        // to TextView, and also given a listener.
        view = Utils.findRequiredView(source, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill' and method 'onViewClicked'");
        target.tvMoreExamSkill = Utils.castView(view, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill'", TextView.class);
        viewMoreExamSkillTv = view;
        view.setOnClickListener(new com.garmetro.jkbl.module.main.fragment.SubjectTwoMoreExamSkillClickListener(this, target));
        // These three are fields only and receive no listeners.
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'rvVideo'", RecyclerView.class);
        target.rvExamSkill = Utils.findRequiredViewAsType(source, R.id.exam_skill_rv, "field 'rvExamSkill'", RecyclerView.class);
        target.lyExamSkill = Utils.findRequiredViewAsType(source, R.id.ly_exam_skill, "field 'lyExamSkill'", LinearLayout.class);
        // rl_video and rl_more_exam_skill are click targets only and are not stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
        viewRlVideo = view;
        view.setOnClickListener(new com.garmetro.jkbl.module.main.fragment.SubjectTwoVideoHeaderClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_more_exam_skill, "method 'onViewClicked'");
        viewRlMoreExamSkill = view;
        view.setOnClickListener(new com.garmetro.jkbl.module.main.fragment.SubjectTwoExamSkillHeaderClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectTwoFragment target = this.target;
        // A second unbind call throws here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as released even if a later
        // step throws.
        this.target = null;

        target.tvMoreExamSkill = null;
        target.rvVideo = null;
        target.rvExamSkill = null;
        target.lyExamSkill = null;

        // Detaching the listeners drops their references to this binding and the fragment.
        viewMoreExamSkillTv.setOnClickListener(null);
        viewMoreExamSkillTv = null;
        viewRlVideo.setOnClickListener(null);
        viewRlVideo = null;
        viewRlMoreExamSkill.setOnClickListener(null);
        viewRlMoreExamSkill = null;
    }
}
