/*
 * Connects ExamCustomPauseDialog's six annotated view fields to views in the inflated pause
 * layout, and clears them again under the Unbinder contract. The constructor looks up each id
 * under a source view and assigns the result to the dialog's package-private field. unbind nulls
 * the same fields and succeeds only once per binding object.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class ExamCustomPauseDialog_ViewBinding implements Unbinder {

    private ExamCustomPauseDialog target;

    @UiThread
    public ExamCustomPauseDialog_ViewBinding(ExamCustomPauseDialog target) {
        // Searches from the window's decor view, so the content view must already be set, as it is
        // when onCreate binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamCustomPauseDialog_ViewBinding(ExamCustomPauseDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if an id is missing or its view has
        // the wrong class. The quoted field name appears in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
        target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
        target.tvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
        target.tvMiddleButton = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tvMiddleButton'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamCustomPauseDialog target = this.target;
        // Clearing target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the dialog's setters find no view and do nothing.
        target.tvTitle = null;
        target.tvResultContent = null;
        target.tvResultTip = null;
        target.tvLeftButton = null;
        target.tvMiddleButton = null;
        target.tvRightButton = null;
    }

}
