/*
 * Connects ExamCustomDialog's six annotated view fields to views in its inflated layout, and
 * clears them again, under the Unbinder contract that ButterKnife.bind returns. The constructor
 * looks up each id under a source view and assigns the result to the dialog's package-private
 * field. unbind nulls the same fields and may succeed once per binding object.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;

public class ExamCustomDialog_ViewBinding implements Unbinder {

    private ExamCustomDialog target;

    @UiThread
    public ExamCustomDialog_ViewBinding(ExamCustomDialog target) {
        // Searches from the dialog window's decor view, so the content view must already be set;
        // onCreate sets it just before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamCustomDialog_ViewBinding(ExamCustomDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view is not of the given class. The quoted field name appears in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
        target.tvMiddleButton = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tvMiddleButton'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
        target.mColorArcProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_exam_bar, "field 'mColorArcProgressBar'", ColorArcProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamCustomDialog target = this.target;
        // Clearing target first makes a second call fail with this exception instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the dialog's setters find no view and do nothing.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvLeftButton = null;
        target.tvMiddleButton = null;
        target.tvRightButton = null;
        target.mColorArcProgressBar = null;
    }

}
