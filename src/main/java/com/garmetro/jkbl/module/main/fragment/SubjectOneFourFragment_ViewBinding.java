/*
 * Connects a SubjectOneFourFragment to the views of its inflated layout. The constructor looks up
 * each id under source, casts the view, and writes it into the fragment's fields. For eleven
 * clickable views it also keeps its own reference and installs a listener built from this binding
 * and the fragment. unbind() undoes both halves: it nulls every fragment field it set, removes
 * each listener, and drops its own references. It may run only once per binding, because a second
 * call throws.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.widget.view.CustomFontTextView.CustomFontTextView;

/**
 * Desc ${主页面考试}
 */

public class SubjectOneFourFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound, set in the constructor and cleared in unbind(), where null marks
     * the binding as already released.
     */
    private SubjectOneFourFragment target;

    /**
     * Clickable views are kept here, separate from the fragment's fields, so unbind() can still
     * detach their listeners after it has nulled those fields. rl_exam_skills has no fragment
     * field at all, so viewRlExamSkills is its only reference.
     */
    private View viewLyAverageScore;
    private View viewLyUndoCount;
    private View viewLyPassRate;
    private View viewLyErrorCount;
    private View viewLyAverageTime;
    private View viewLyDoneCount;
    private View viewFlBottomLeft;
    private View viewFlBottomCenter;
    private View viewFlBottomRight;
    private View viewRlExamSkills;
    private View viewMoreExamSkillTv;

    @UiThread
    public SubjectOneFourFragment_ViewBinding(final SubjectOneFourFragment target, View source) {
        this.target = target;

        View view;
        target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", CustomFontTextView.class);
        // Every clickable view follows one pattern: find it once, cast it for the fragment field,
        // keep the uncast reference for unbind(), then attach a listener. The field, the kept
        // reference and the listener all refer to the same View object.
        view = Utils.findRequiredView(source, R.id.ly_average_score, "field 'lyAverageScore' and method 'onViewClicked'");
        target.lyAverageScore = Utils.castView(view, R.id.ly_average_score, "field 'lyAverageScore'", LinearLayout.class);
        viewLyAverageScore = view;
        // Each clickable view gets its own listener instance, built with this binding and the
        // target fragment.
        view.setOnClickListener(new SubjectOneFourClickListener(this, target));
        target.tvUndoCount = Utils.findRequiredViewAsType(source, R.id.tv_undo_count, "field 'tvUndoCount'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_undo_count, "field 'lyUndoCount' and method 'onViewClicked'");
        target.lyUndoCount = Utils.castView(view, R.id.ly_undo_count, "field 'lyUndoCount'", LinearLayout.class);
        viewLyUndoCount = view;
        view.setOnClickListener(new SubjectOneFourFourthClickListener(this, target));
        target.tvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_pass_rate, "field 'tvPassRate'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_pass_rate, "field 'lyPassRate' and method 'onViewClicked'");
        target.lyPassRate = Utils.castView(view, R.id.ly_pass_rate, "field 'lyPassRate'", LinearLayout.class);
        viewLyPassRate = view;
        view.setOnClickListener(new SubjectOneFourPassRateClickListener(this, target));
        target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_error_count, "field 'lyErrorCount' and method 'onViewClicked'");
        target.lyErrorCount = Utils.castView(view, R.id.ly_error_count, "field 'lyErrorCount'", LinearLayout.class);
        viewLyErrorCount = view;
        view.setOnClickListener(new SubjectOneFourErrorCountClickListener(this, target));
        target.tvAverageTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_average_time_minute, "field 'tvAverageTimeMinute'", CustomFontTextView.class);
        target.tvAverageTimeZero = Utils.findRequiredViewAsType(source, R.id.tv_average_time_zero, "field 'tvAverageTimeZero'", CustomFontTextView.class);
        target.averageTimeSecondTv = Utils.findRequiredViewAsType(source, R.id.average_time_second_tv, "field 'averageTimeSecondTv'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_average_time, "field 'lyAverageTime' and method 'onViewClicked'");
        target.lyAverageTime = Utils.castView(view, R.id.ly_average_time, "field 'lyAverageTime'", LinearLayout.class);
        viewLyAverageTime = view;
        view.setOnClickListener(new SubjectOneFourAverageTimeClickListener(this, target));
        target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tvDoneCount'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_done_count, "field 'lyDoneCount' and method 'onViewClicked'");
        target.lyDoneCount = Utils.castView(view, R.id.ly_done_count, "field 'lyDoneCount'", LinearLayout.class);
        viewLyDoneCount = view;
        view.setOnClickListener(new SubjectOneFourDoneCountClickListener(this, target));
        target.rgExerciseExam = Utils.findRequiredViewAsType(source, R.id.rg_exercise_exam, "field 'rgExerciseExam'", RadioGroup.class);
        target.ivExamSkill = Utils.findRequiredViewAsType(source, R.id.iv_exam_skill, "field 'ivExamSkill'", ImageView.class);
        target.tvExamSkill = Utils.findRequiredViewAsType(source, R.id.tv_exam_skill, "field 'tvExamSkill'", TextView.class);
        target.ivRandomExercise = Utils.findRequiredViewAsType(source, R.id.iv_random_exercise, "field 'ivRandomExercise'", ImageView.class);
        target.tvRandomExercise = Utils.findRequiredViewAsType(source, R.id.tv_random_exercise, "field 'tvRandomExercise'", TextView.class);
        // The three bottom containers are cast to FrameLayout, so the layout must use a
        // FrameLayout, or a subclass of it, at these ids, or castView throws.
        view = Utils.findRequiredView(source, R.id.fl_bottom_left, "field 'flBottomLeft' and method 'onViewClicked'");
        target.flBottomLeft = Utils.castView(view, R.id.fl_bottom_left, "field 'flBottomLeft'", FrameLayout.class);
        viewFlBottomLeft = view;
        view.setOnClickListener(new SubjectOneFourBottomLeftClickListener(this, target));
        target.ivExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'ivExam'", ImageView.class);
        target.ivExercise = Utils.findRequiredViewAsType(source, R.id.iv_exercise, "field 'ivExercise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_bottom_center, "field 'flBottomCenter' and method 'onViewClicked'");
        target.flBottomCenter = Utils.castView(view, R.id.fl_bottom_center, "field 'flBottomCenter'", FrameLayout.class);
        viewFlBottomCenter = view;
        view.setOnClickListener(new SubjectOneFourBottomCenterClickListener(this, target));
        target.ivExamRecord = Utils.findRequiredViewAsType(source, R.id.iv_exam_record, "field 'ivExamRecord'", ImageView.class);
        target.tvExamRecord = Utils.findRequiredViewAsType(source, R.id.tv_exam_record, "field 'tvExamRecord'", TextView.class);
        target.ivMyWrongRecord = Utils.findRequiredViewAsType(source, R.id.iv_my_wrong_record, "field 'ivMyWrongRecord'", ImageView.class);
        target.tvMyWrongRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_wrong_record, "field 'tvMyWrongRecord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_bottom_right, "field 'flBottomRight' and method 'onViewClicked'");
        target.flBottomRight = Utils.castView(view, R.id.fl_bottom_right, "field 'flBottomRight'", FrameLayout.class);
        viewFlBottomRight = view;
        view.setOnClickListener(new SubjectOneFourBottomRightClickListener(this, target));
        target.mSkillsRecyclerView = Utils.findRequiredViewAsType(source, R.id.skills_recyclerView, "field 'mSkillsRecyclerView'", RecyclerView.class);
        // mSkillsView is stored as a plain View with no cast; the click goes on rl_exam_skills
        // inside it.
        target.mSkillsView = Utils.findRequiredView(source, R.id.skills_view, "field 'mSkillsView'");
        // This view is looked up only for its click, so the description mentions just the method
        // and the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.rl_exam_skills, "method 'onViewClicked'");
        viewRlExamSkills = view;
        view.setOnClickListener(new SubjectOneFourSecondClickListener(this, target));
        target.mSkillsContent = Utils.findRequiredViewAsType(source, R.id.skills_content, "field 'mSkillsContent'", TextView.class);
        // mHeaderView, like mSkillsView, is fetched without a cast, so any view type at
        // header_view is accepted.
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
        // more_exam_skill_tv is both a fragment field and a click target, so it takes the same
        // find, cast, keep and listen steps as the rows above.
        view = Utils.findRequiredView(source, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill' and method 'onViewClicked'");
        target.tvMoreExamSkill = Utils.castView(view, R.id.more_exam_skill_tv, "field 'tvMoreExamSkill'", TextView.class);
        viewMoreExamSkillTv = view;
        view.setOnClickListener(new SubjectOneFourThirdClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // The fragment is copied to a local first, so its fields can still be cleared after
        // this.target has been nulled.
        SubjectOneFourFragment target = this.target;
        // A repeated unbind() fails here, before it can reach the view references that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling target before anything else is what makes a second call hit the check above.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment keeps no references to these
        // views once unbinding is done.
        target.tvAverageScore = null;
        target.lyAverageScore = null;
        target.tvUndoCount = null;
        target.lyUndoCount = null;
        target.tvPassRate = null;
        target.lyPassRate = null;
        target.tvErrorCount = null;
        target.lyErrorCount = null;
        target.tvAverageTimeMinute = null;
        target.tvAverageTimeZero = null;
        target.averageTimeSecondTv = null;
        target.lyAverageTime = null;
        target.tvDoneCount = null;
        target.lyDoneCount = null;
        target.rgExerciseExam = null;
        target.ivExamSkill = null;
        target.tvExamSkill = null;
        target.ivRandomExercise = null;
        target.tvRandomExercise = null;
        target.flBottomLeft = null;
        target.ivExam = null;
        target.ivExercise = null;
        target.flBottomCenter = null;
        target.ivExamRecord = null;
        target.tvExamRecord = null;
        target.ivMyWrongRecord = null;
        target.tvMyWrongRecord = null;
        target.flBottomRight = null;
        target.mSkillsRecyclerView = null;
        target.mSkillsView = null;
        target.mSkillsContent = null;
        target.mHeaderView = null;
        target.tvMoreExamSkill = null;

        // Listeners are detached through the binding's own references. These are the only handles
        // left, because the fragment's fields were cleared above and rl_exam_skills never had one.
        viewLyAverageScore.setOnClickListener(null);
        viewLyAverageScore = null;
        viewLyUndoCount.setOnClickListener(null);
        viewLyUndoCount = null;
        viewLyPassRate.setOnClickListener(null);
        viewLyPassRate = null;
        viewLyErrorCount.setOnClickListener(null);
        viewLyErrorCount = null;
        viewLyAverageTime.setOnClickListener(null);
        viewLyAverageTime = null;
        viewLyDoneCount.setOnClickListener(null);
        viewLyDoneCount = null;
        viewFlBottomLeft.setOnClickListener(null);
        viewFlBottomLeft = null;
        viewFlBottomCenter.setOnClickListener(null);
        viewFlBottomCenter = null;
        viewFlBottomRight.setOnClickListener(null);
        viewFlBottomRight = null;
        viewRlExamSkills.setOnClickListener(null);
        viewRlExamSkills = null;
        viewMoreExamSkillTv.setOnClickListener(null);
        viewMoreExamSkillTv = null;
    }
}
