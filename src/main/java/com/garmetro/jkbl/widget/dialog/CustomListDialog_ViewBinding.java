/*
 * Finds the dialog's list and cancel views under a root view and stores them in the dialog's
 * fields. It also attaches a debouncing click listener to the cancel view, and unbind later clears
 * the fields and detaches that listener.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

/**
 * Binds the list and the cancel button; cancel goes to onViewClicked.
 */
public class CustomListDialog_ViewBinding implements Unbinder {

    private CustomListDialog target;

    private View cancelView;

    @UiThread
    public CustomListDialog_ViewBinding(CustomListDialog target) {
        // Uses the window's decor view as the root, so the dialog's content must already be set
        // when this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomListDialog_ViewBinding(CustomListDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
        // names the field in that message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept only so unbind can detach the listener after the dialog's own fields have been
        // cleared.
        cancelView = view;
        view.setOnClickListener(new CustomListDialogCancelClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomListDialog target = this.target;
        // A second unbind throws instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvCancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
