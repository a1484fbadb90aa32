/*
 * Copies seven views found under a root view into CustomDialog's fields, and unbind nulls them
 * again. The one-argument constructor uses the dialog window's decor view as root, so it only
 * works once the dialog's content is in place. No click listeners are set here, so unbind only has
 * fields to clear.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

/**
 * Binds the dialog's cover, title, content and button views, and clears them again.
 */
public class CustomDialog_ViewBinding implements Unbinder {

    private CustomDialog target;

    @UiThread
    public CustomDialog_ViewBinding(CustomDialog target) {
        // Must run after the dialog's content view is set, or the lookups below find nothing and
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomDialog_ViewBinding(CustomDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so a layout
        // without any of these fails at bind time.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The two containers are bound as plain View with no cast, so any view type fits.
        target.mTitleContentView = Utils.findRequiredView(source, R.id.title_content_view, "field 'mTitleContentView'");
        target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
        target.bottomButtonView = Utils.findRequiredView(source, R.id.bottom_button_view, "field 'bottomButtonView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomDialog target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views, so they can be freed with
        // the window.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.mTitleContentView = null;
        target.tvLeftButton = null;
        target.tvRightButton = null;
        target.bottomButtonView = null;
    }
}
