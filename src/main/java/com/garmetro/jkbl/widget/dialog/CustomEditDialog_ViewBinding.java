/*
 * Finds the edit dialog's five views under a root view and stores them on CustomEditDialog. The
 * clear icon and cancel button each get their own CustomEditDialogClickListener, and those two
 * views are kept so unbind can remove the listeners. The one-argument constructor roots the
 * lookups at the window's decor view, so the content must already be set. unbind nulls the fields,
 * detaches both listeners, and throws if called twice.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

/**
 * Binds the edit dialog's views; the clear icon and the cancel button go to onViewClicked.
 */
public class CustomEditDialog_ViewBinding implements Unbinder {

    private CustomEditDialog target;

    /**
     * Kept only so unbind can detach the listener from the clear icon.
     */
    private View clearView;

    private View cancelView;

    @UiThread
    public CustomEditDialog_ViewBinding(CustomEditDialog target) {
        // Lookups start at the decor view, so they throw unless the dialog's content is already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomEditDialog_ViewBinding(CustomEditDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        // Found as a plain View first so the same object can be cast into the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new CustomEditDialogClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // A separate listener instance for the cancel view; both call the same dialog method.
        view.setOnClickListener(new CustomEditDialogClickListener(this, target));
        // Bound here without any click listener.
        target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call is caught by the check above.
        this.target = null;

        target.tvTitle = null;
        target.edtContent = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.tvDetermine = null;

        // Each listener is removed before the view reference is dropped, so the views stop holding
        // the dialog.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
