/*
 * Connects ExamCustomExitDialog's seven annotated view fields, including its ProgressBar, to views
 * in the inflated exit layout, and clears them again under the Unbinder contract. The constructor
 * looks up each id under a source view and writes the result into the dialog's package-private
 * field. unbind nulls the same fields and succeeds only once per binding object.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class ExamCustomExitDialog_ViewBinding implements Unbinder {

    private ExamCustomExitDialog target;

    @UiThread
    public ExamCustomExitDialog_ViewBinding(ExamCustomExitDialog target) {
        // Searches from the dialog window's decor view, so the content view must be set first;
        // onCreate sets it just before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamCustomExitDialog_ViewBinding(ExamCustomExitDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // layout or the view is not of the given class. The quoted field name appears in that
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
        target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
        target.tvMiddleButton = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tvMiddleButton'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamCustomExitDialog target = this.target;
        // Clearing target first makes a second unbind throw here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's setters see null views and do nothing.
        target.tvTitle = null;
        target.tvResultContent = null;
        target.tvResultTip = null;
        target.mProgressBar = null;
        target.tvLeftButton = null;
        target.tvMiddleButton = null;
        target.tvRightButton = null;
    }

}
