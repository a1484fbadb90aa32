/*
 * Debounced listener holding a LoginVerifyActivity_ViewBinding and its activity; it forwards the
 * tapped view to onViewClicked, so the activity's id switch, not this class, sets the behaviour.
 */
package com.garmetro.jkbl.module.login.activity;

import android.view.View;

class VerifySubmitCodeClick extends butterknife.internal.DebouncingOnClickListener {
    final LoginVerifyActivity_ViewBinding binding;
    final LoginVerifyActivity activity;
    VerifySubmitCodeClick(LoginVerifyActivity_ViewBinding loginVerifyActivity_ViewBinding, LoginVerifyActivity loginVerifyActivity) {
        super();
        this.binding = loginVerifyActivity_ViewBinding;
        this.activity = loginVerifyActivity;
    }
    @Override 
    public void doClick(View view) {
      activity.onViewClicked(view);
    }
}
