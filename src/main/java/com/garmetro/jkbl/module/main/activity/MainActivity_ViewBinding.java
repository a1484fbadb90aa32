/*
 * Binds MainActivity's three tab radio buttons, their radio group and the page view, giving each
 * tab a debouncing listener that forwards to onViewClicked. unbind nulls the five fields, detaches
 * the three listeners from views the binding kept itself, and then calls the base unbind. A second
 * call throws because target is already null.
 */
package com.garmetro.jkbl.module.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.garmetro.mylibrary.widget.UnrollViewPager;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

/**
 * Binds the tab bar and the page view; the three tabs go to onViewClicked.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    /**
     * Only the three tabs are kept, since rgMain and vpMain get no listener and need nothing
     * detached.
     */
    private View viewMainTabExerciseRb;
    private View viewMainTabListenRb;
    private View viewMainTabPersonalCenterRb;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Needs the content view set first; lookups start from the decor view and throw if a
        // required id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // If the id is absent or the view is not a RadioButton, the constructor throws here,
        // before any tab has a listener.
        view = Utils.findRequiredView(source, R.id.main_tab_exercise_rb, "field 'rbMainTabExercise' and method 'onViewClicked'");
        target.rbMainTabExercise = Utils.castView(view, R.id.main_tab_exercise_rb, "field 'rbMainTabExercise'", RadioButton.class);
        viewMainTabExerciseRb = view;
        view.setOnClickListener(new MainViewClickListenerExerciseTab(this, target));
        view = Utils.findRequiredView(source, R.id.main_tab_listen_rb, "field 'rbMainTabListen' and method 'onViewClicked'");
        target.rbMainTabListen = Utils.castView(view, R.id.main_tab_listen_rb, "field 'rbMainTabListen'", RadioButton.class);
        viewMainTabListenRb = view;
        view.setOnClickListener(new MainViewClickListenerListenTab(this, target));
        view = Utils.findRequiredView(source, R.id.main_tab_personal_center_rb, "field 'rbMainTabPersonalCenter' and method 'onViewClicked'");
        target.rbMainTabPersonalCenter = Utils.castView(view, R.id.main_tab_personal_center_rb, "field 'rbMainTabPersonalCenter'", RadioButton.class);
        viewMainTabPersonalCenterRb = view;
        view.setOnClickListener(new MainViewClickListenerPersonalCenterTab(this, target));
        // Looked up and type-checked only; vpMain must be an UnrollViewPager or the cast fails.
        target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", UnrollViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbMainTabExercise = null;
        target.rbMainTabListen = null;
        target.rbMainTabPersonalCenter = null;
        target.rgMain = null;
        target.vpMain = null;

        // Detached after the fields are nulled, which works because the views were kept in this
        // binding's own fields.
        viewMainTabExerciseRb.setOnClickListener(null);
        viewMainTabExerciseRb = null;
        viewMainTabListenRb.setOnClickListener(null);
        viewMainTabListenRb = null;
        viewMainTabPersonalCenterRb.setOnClickListener(null);
        viewMainTabPersonalCenterRb = null;

        super.unbind();
    }
}
