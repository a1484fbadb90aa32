/*
 * Debounced click listener storing its binding and LoginActivity; doClick only calls onViewClicked
 * with the view, leaving all login-side behaviour to the activity's switch on view id.
 */
package com.garmetro.jkbl.module.login.activity;

import android.view.View;

class LoginSubmitPhoneClick extends butterknife.internal.DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;
    LoginSubmitPhoneClick(LoginActivity_ViewBinding loginActivity_ViewBinding, LoginActivity loginActivity) {
        super();
        this.binding = loginActivity_ViewBinding;
        this.activity = loginActivity;
    }
    @Override 
    public void doClick(View view) {
      activity.onViewClicked(view);
    }
}
