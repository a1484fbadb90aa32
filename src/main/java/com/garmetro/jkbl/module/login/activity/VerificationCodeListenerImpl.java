/*
 * Passes VerificationCodeInputView events to LoginVerifyActivity: a complete code is saved in
 * verifyCode and enables login, while an incomplete one disables login and shows tvHint only when
 * the input is empty.
 */
package com.garmetro.jkbl.module.login.activity;

import android.view.View;

import com.garmetro.jkbl.widget.view.VerificationCodeInputView;
import com.garmetro.mylibrary.utils.StringUtils;

class VerificationCodeListenerImpl implements VerificationCodeInputView.Listener {
    final LoginVerifyActivity activity;

    VerificationCodeListenerImpl(LoginVerifyActivity loginVerifyActivity) {
        this.activity = loginVerifyActivity;
    }

    @Override
    public void onComplete(String content) {
        activity.verifyCode = content;
        activity.updateLoginButton(true);
    }

    @Override
    public void onNoComplete(String content) {
        // verifyCode keeps its old value here; only the disabled button stops a stale code being
        // sent.
        if(StringUtils.isEmpty(content)){
            activity.tvHint.setVisibility(View.VISIBLE);
        }else{
            activity.tvHint.setVisibility(View.GONE);
        }
        activity.updateLoginButton(false);
    }
}
