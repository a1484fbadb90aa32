/*
 * Binds a SubjectThreeFragment to its layout. The constructor fills six fragment fields and
 * installs listeners on five views, built from this binding and the fragment. Two of those five,
 * rl_video and rl_more_exam_skill, have no field and are looked up only for their clicks. unbind()
 * nulls the fields, detaches the five listeners, and throws IllegalStateException if it is called
 * a second time.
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

/**
 * Desc ${科目3视图}
 */

public class SubjectThreeFragment_ViewBinding implements Unbinder {
    private SubjectThreeFragment target;

    /**
     * References to the five clickable views are kept here, so unbind() can detach their listeners
     * after the fragment fields are gone.
     */
    private View viewMoreExamSkillTv;
    private View viewBtnLight;
    private View viewBtnVoice;
    private View viewRlVideo;
    private View viewRlMoreExamSkill;

    @UiThread
    public SubjectThreeFragment_ViewBinding(final SubjectThreeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill' and method 'onViewClicked'");
        target.tvMoreExamSkill = Utils.castView(view, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill'", TextView.class);
        viewMoreExamSkillTv = view;
        view.setOnClickListener(new SubjectThreeMoreExamSkillClickListener(this, target));
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'rvVideo'", RecyclerView.class);
        target.rvExamSkill = Utils.findRequiredViewAsType(source, R.id.exam_skill_rv, "field 'rvExamSkill'", RecyclerView.class);
        target.lyExamSkill = Utils.findRequiredViewAsType(source, R.id.ly_exam_skill, "field 'lyExamSkill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_light, "field 'btnLight' and method 'onViewClicked'");
        // btnLight and btnVoice are declared as plain View in the fragment, so no cast is needed
        // and any view type at these ids is accepted.
        target.btnLight = view;
        viewBtnLight = view;
        view.setOnClickListener(new SubjectThreeLightClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
        target.btnVoice = view;
        viewBtnVoice = view;
        view.setOnClickListener(new SubjectThreeVoiceClickListener(this, target));
        // These two views have no fragment field. A missing id still throws, because the required
        // lookup is used.
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
        viewRlVideo = view;
        view.setOnClickListener(new SubjectThreeVideoHeaderClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_more_exam_skill, "method 'onViewClicked'");
        viewRlMoreExamSkill = view;
        view.setOnClickListener(new SubjectThreeExamSkillHeaderClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied, checked and cleared first, so a second call fails at the check instead
        // of on the view references below, which the first call has already nulled.
        SubjectThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvMoreExamSkill = null;
        target.rvVideo = null;
        target.rvExamSkill = null;
        target.lyExamSkill = null;
        target.btnLight = null;
        target.btnVoice = null;

        // Listeners are removed through the binding's own references, which are the only ones left
        // for rl_video and rl_more_exam_skill.
        viewMoreExamSkillTv.setOnClickListener(null);
        viewMoreExamSkillTv = null;
        viewBtnLight.setOnClickListener(null);
        viewBtnLight = null;
        viewBtnVoice.setOnClickListener(null);
        viewBtnVoice = null;
        viewRlVideo.setOnClickListener(null);
        viewRlVideo = null;
        viewRlMoreExamSkill.setOnClickListener(null);
        viewRlMoreExamSkill = null;
    }
}
