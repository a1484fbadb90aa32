/*
 * Finds the personal centre's views under a root view, writes them into the fragment's fields and
 * attaches click listeners to the eight clickable entries. The shown listener classes forward
 * clicks to the fragment's onViewClicked. Binding happens once, in the constructor; unbind then
 * nulls all fourteen fragment fields, detaches the eight listeners, and may run only once.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

/**
 * Binds the personal centre's views; the entries go to onViewClicked.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
     */
    private PersonalCenterFragment target;

    /**
     * Separate references to the clickable views, so unbind can still detach their listeners after
     * the fragment's own fields are nulled.
     */
    private View viewRlLogin;
    private View viewIvSetting;
    private View viewLyChangeCarType;
    private View viewLyExerciseRemind;
    private View viewLyPraise;
    private View viewLyShareToFriend;
    private View viewLyFeedback;
    private View viewLyAboutUs;

    /**
     * source must be the inflated root holding every id below; a missing id or wrong view type
     * throws midway, leaving the fragment partly bound.
     */
    @UiThread
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and reports the field name if the
        // type differs.
        target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        viewRlLogin = view;
        view.setOnClickListener(new PersonalCenterClickListener(this, target));
        // Entries without a click handler are found and cast in one step.
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
        // Each clickable entry follows the same order: find, cast into the fragment, remember
        // here, attach a listener holding this binding and the fragment.
        view = Utils.findRequiredView(source, R.id.ly_change_car_type, "field 'lyChangeCarType' and method 'onViewClicked'");
        target.lyChangeCarType = Utils.castView(view, R.id.ly_change_car_type, "field 'lyChangeCarType'", LinearLayout.class);
        viewLyChangeCarType = view;
        view.setOnClickListener(new PersonalCenterChangeCarTypeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ly_exercise_remind, "field 'lyExerciseRemind' and method 'onViewClicked'");
        target.lyExerciseRemind = Utils.castView(view, R.id.ly_exercise_remind, "field 'lyExerciseRemind'", LinearLayout.class);
        viewLyExerciseRemind = view;
        view.setOnClickListener(new PersonalCenterExerciseRemindClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ly_praise, "field 'lyPraise' and method 'onViewClicked'");
        target.lyPraise = Utils.castView(view, R.id.ly_praise, "field 'lyPraise'", LinearLayout.class);
        viewLyPraise = view;
        view.setOnClickListener(new PersonalCenterPraiseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ly_share_to_friend, "field 'lyShareToFriend' and method 'onViewClicked'");
        target.lyShareToFriend = Utils.castView(view, R.id.ly_share_to_friend, "field 'lyShareToFriend'", LinearLayout.class);
        viewLyShareToFriend = view;
        view.setOnClickListener(new PersonalCenterShareToFriendClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ly_feedback, "field 'lyFeedback' and method 'onViewClicked'");
        target.lyFeedback = Utils.castView(view, R.id.ly_feedback, "field 'lyFeedback'", LinearLayout.class);
        viewLyFeedback = view;
        view.setOnClickListener(new PersonalCenterFeedbackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ly_about_us, "field 'lyAboutUs' and method 'onViewClicked'");
        target.lyAboutUs = Utils.castView(view, R.id.ly_about_us, "field 'lyAboutUs'", LinearLayout.class);
        viewLyAboutUs = view;
        view.setOnClickListener(new PersonalCenterAboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        viewIvSetting = view;
        view.setOnClickListener(new PersonalCenterSettingClickListener(this, target));
        // Photo, name and message views come last and get no listener.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    }

    /**
     * Subclasses overriding unbind must call this version, so the listeners are still detached.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterFragment target = this.target;
        // A second call fails here rather than on a null view below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLogin = null;
        target.rlUserInfo = null;
        target.tvCarType = null;
        target.tvRemindTime = null;
        target.lyChangeCarType = null;
        target.lyExerciseRemind = null;
        target.lyPraise = null;
        target.lyShareToFriend = null;
        target.lyFeedback = null;
        target.lyAboutUs = null;
        target.ivSetting = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.tvMessage = null;

        // Each listener is removed before its view reference is dropped, because a view that
        // outlives the binding would otherwise still reach the fragment through it.
        viewRlLogin.setOnClickListener(null);
        viewRlLogin = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewLyChangeCarType.setOnClickListener(null);
        viewLyChangeCarType = null;
        viewLyExerciseRemind.setOnClickListener(null);
        viewLyExerciseRemind = null;
        viewLyPraise.setOnClickListener(null);
        viewLyPraise = null;
        viewLyShareToFriend.setOnClickListener(null);
        viewLyShareToFriend = null;
        viewLyFeedback.setOnClickListener(null);
        viewLyFeedback = null;
        viewLyAboutUs.setOnClickListener(null);
        viewLyAboutUs = null;
    }
}
