/*
 * Wires the about screen's views into AboutActivity's fields and attaches one debouncing listener
 * per clickable row, each forwarding to onViewClicked. The constructor looks up every view under
 * source and fails if one is missing or of the wrong type. unbind reverses this: it nulls the
 * activity fields, detaches each listener, and then lets the base class clear its own bindings.
 * The binding keeps its own references to the clickable views, so unbind can still detach
 * listeners after the activity fields are cleared.
 */
package com.garmetro.jkbl.module.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

/**
 * Binds the rows of the about screen; every row goes to onViewClicked.
 */
public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared, so
     * a second unbind throws.
     */
    private AboutActivity target;

    /**
     * The binding keeps its own reference to each of the seven clickable views, because unbind
     * nulls the activity fields before it detaches the listeners.
     */
    private View viewLyVersionCodeName;
    private View viewLyOfficialWebsite;
    private View viewLyBusinessCooperation;
    private View viewLyDrivingSchoolCooperation;
    private View viewLyCooperationQq;
    private View viewLyHotline;
    private View viewIvLeft1;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches from the window's decor view, so setContentView must already have run;
        // otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method if the id is
        // absent, and castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ly_version_code_name, "field 'lyVersionCodeName' and method 'onViewClicked'");
        target.lyVersionCodeName = Utils.castView(view, R.id.ly_version_code_name, "field 'lyVersionCodeName'", LinearLayout.class);
        viewLyVersionCodeName = view;
        // Each row gets its own listener instance, holding both the binding and the activity.
        view.setOnClickListener(new AboutViewClickVersion(this, target));
        view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivLeft1' and method 'onViewClicked'");
        target.ivLeft1 = Utils.castView(view, R.id.iv_left_1, "field 'ivLeft1'", ImageView.class);
        viewIvLeft1 = view;
        view.setOnClickListener(new AboutViewClickBack(this, target));
        // Looked up by type only: the version text has no listener, so it has no kept view and
        // nothing to detach in unbind.
        target.tvVersionCodeName = Utils.findRequiredViewAsType(source, R.id.tv_version_code_name, "field 'tvVersionCodeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_official_website, "field 'lyOfficialWebsite' and method 'onViewClicked'");
        target.lyOfficialWebsite = Utils.castView(view, R.id.ly_official_website, "field 'lyOfficialWebsite'", LinearLayout.class);
        viewLyOfficialWebsite = view;
        view.setOnClickListener(new AboutViewClickOfficialWebsite(this, target));
        view = Utils.findRequiredView(source, R.id.ly_hotline, "field 'lyHotline' and method 'onViewClicked'");
        target.lyHotline = Utils.castView(view, R.id.ly_hotline, "field 'lyHotline'", LinearLayout.class);
        viewLyHotline = view;
        view.setOnClickListener(new AboutViewClickHotline(this, target));
        view = Utils.findRequiredView(source, R.id.ly_business_cooperation, "field 'lyBusinessCooperation' and method 'onViewClicked'");
        target.lyBusinessCooperation = Utils.castView(view, R.id.ly_business_cooperation, "field 'lyBusinessCooperation'", LinearLayout.class);
        viewLyBusinessCooperation = view;
        view.setOnClickListener(new AboutViewClickBusinessCooperation(this, target));
        view = Utils.findRequiredView(source, R.id.ly_driving_school_cooperation, "field 'lyDrivingSchoolCooperation' and method 'onViewClicked'");
        target.lyDrivingSchoolCooperation = Utils.castView(view, R.id.ly_driving_school_cooperation, "field 'lyDrivingSchoolCooperation'", LinearLayout.class);
        viewLyDrivingSchoolCooperation = view;
        view.setOnClickListener(new AboutViewClickDrivingSchoolCooperation(this, target));
        view = Utils.findRequiredView(source, R.id.ly_cooperation_qq, "field 'lyCooperationQq' and method 'onViewClicked'");
        target.lyCooperationQq = Utils.castView(view, R.id.ly_cooperation_qq, "field 'lyCooperationQq'", LinearLayout.class);
        viewLyCooperationQq = view;
        view.setOnClickListener(new AboutViewClickCooperationQQ(this, target));
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyVersionCodeName = null;
        target.ivLeft1 = null;
        target.tvVersionCodeName = null;
        target.lyOfficialWebsite = null;
        target.lyHotline = null;
        target.lyBusinessCooperation = null;
        target.lyDrivingSchoolCooperation = null;
        target.lyCooperationQq = null;

        // Every listener holds the activity, so detaching them removes the views' path back to it
        // once unbind is done.
        viewLyVersionCodeName.setOnClickListener(null);
        viewLyVersionCodeName = null;
        viewLyOfficialWebsite.setOnClickListener(null);
        viewLyOfficialWebsite = null;
        viewLyBusinessCooperation.setOnClickListener(null);
        viewLyBusinessCooperation = null;
        viewLyDrivingSchoolCooperation.setOnClickListener(null);
        viewLyDrivingSchoolCooperation = null;
        viewLyCooperationQq.setOnClickListener(null);
        viewLyCooperationQq = null;
        viewLyHotline.setOnClickListener(null);
        viewLyHotline = null;
        viewIvLeft1.setOnClickListener(null);
        viewIvLeft1 = null;

        // The base unbind runs last, after this class has cleared everything it bound.
        super.unbind();
    }
}
