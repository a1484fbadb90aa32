/*
 * Wires LoginVerifyActivity's views by id and stores them in the activity's fields. The back,
 * resend, submit and agreement views each get a debouncing listener that calls the activity's
 * onViewClicked. The code input, hint and phone-number text are only looked up and checked for
 * type. unbind clears every field and listener once, then releases the base binding.
 */
package com.garmetro.jkbl.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.garmetro.jkbl.widget.view.VerificationCodeInputView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

/**
 * Binds the code input and buttons of the verification screen; clicks go to onViewClicked.
 */
public class LoginVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private LoginVerifyActivity target;

    /**
     * Only the four clickable views are kept, so their listeners can be removed in unbind.
     */
    private View viewIvLeft1;
    private View viewTvSendAgain;
    private View viewTvLogin;
    private View viewTvUserAgreement;

    @UiThread
    public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
        // Looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'left1Iv' and method 'onViewClicked'");
        target.left1Iv = Utils.castView(view, R.id.iv_left_1, "field 'left1Iv'", ImageView.class);
        viewIvLeft1 = view;
        view.setOnClickListener(new VerifyBackClick(this, target));
        // findRequiredViewAsType fails if the view is missing or is not a
        // VerificationCodeInputView; no listener is attached.
        target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", VerificationCodeInputView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'tvSendAgain' and method 'onViewClicked'");
        target.tvSendAgain = Utils.castView(view, R.id.tv_send_again, "field 'tvSendAgain'", TextView.class);
        viewTvSendAgain = view;
        view.setOnClickListener(new VerifyResendCodeClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new VerifySubmitCodeClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        viewTvUserAgreement = view;
        view.setOnClickListener(new VerifyUserAgreementClick(this, target));
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvTelNumber = Utils.findRequiredViewAsType(source, R.id.tv_tel_number, "field 'tvTelNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginVerifyActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared before the listeners, using the local target.
        target.left1Iv = null;
        target.edtVerificationCode = null;
        target.tvSendAgain = null;
        target.tvLogin = null;
        target.tvUserAgreement = null;
        target.tvHint = null;
        target.tvTelNumber = null;

        // Detaching the listeners stops the views from keeping the click objects and their
        // activity reference alive.
        viewIvLeft1.setOnClickListener(null);
        viewIvLeft1 = null;
        viewTvSendAgain.setOnClickListener(null);
        viewTvSendAgain = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvUserAgreement.setOnClickListener(null);
        viewTvUserAgreement = null;

        super.unbind();
    }
}
