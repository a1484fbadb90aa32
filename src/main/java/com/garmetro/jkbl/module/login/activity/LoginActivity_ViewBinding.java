/*
 * Wires LoginActivity's views by id. Each view is found and, where the activity has a field for
 * it, cast and stored there. Every clickable view gets its own debouncing listener that calls
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners after
 * clearing the activity's fields. A binding can be unbound only once.
 */
package com.garmetro.jkbl.module.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

/**
 * Binds the phone field and buttons of the login screen; clicks go to onViewClicked.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null means the bindings have already been cleared.
     */
    private LoginActivity target;

    /**
     * Held separately from the activity's fields because the social rows, root and finish key have
     * no field, yet their listeners still have to be removed.
     */
    private View viewIvLeft1;
    private View viewEdtTelNumber;
    private View viewIvClear;
    private View viewTvLogin;
    private View viewLyWeChat;
    private View viewLyQq;
    private View viewLyWeiBo;
    private View viewTvUserAgreement;
    private View viewLyRoot;
    private View viewTvKeyboardFinish;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivLeft1' and method 'onViewClicked'");
        target.ivLeft1 = Utils.castView(view, R.id.iv_left_1, "field 'ivLeft1'", ImageView.class);
        viewIvLeft1 = view;
        view.setOnClickListener(new LoginBackClick(this, target));
        view = Utils.findRequiredView(source, R.id.edt_tel_number, "field 'edtTelNumber' and method 'onViewClicked'");
        target.edtTelNumber = Utils.castView(view, R.id.edt_tel_number, "field 'edtTelNumber'", EditText.class);
        viewEdtTelNumber = view;
        view.setOnClickListener(new LoginPhoneFieldClick(this, target));
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new LoginClearPhoneClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new LoginSubmitPhoneClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        viewTvUserAgreement = view;
        view.setOnClickListener(new LoginUserAgreementClick(this, target));
        // The three social rows get only a listener and no field, as do the root and the finish
        // key.
        view = Utils.findRequiredView(source, R.id.ly_we_chat, "method 'onViewClicked'");
        viewLyWeChat = view;
        view.setOnClickListener(new LoginWeChatClick(this, target));
        view = Utils.findRequiredView(source, R.id.ly_qq, "method 'onViewClicked'");
        viewLyQq = view;
        view.setOnClickListener(new LoginQQClick(this, target));
        view = Utils.findRequiredView(source, R.id.ly_wei_bo, "method 'onViewClicked'");
        viewLyWeiBo = view;
        view.setOnClickListener(new LoginWeiboClick(this, target));
        view = Utils.findRequiredView(source, R.id.ly_root, "method 'onViewClicked'");
        viewLyRoot = view;
        view.setOnClickListener(new LoginRootClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_keyboard_finish, "method 'onViewClicked'");
        viewTvKeyboardFinish = view;
        view.setOnClickListener(new LoginKeyboardFinishClick(this, target));
    }

    @Override
    public void unbind() {
        // A local copy is kept because the field is nulled before the activity's fields are
        // cleared through it.
        LoginActivity target = this.target;
        // A second unbind fails here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft1 = null;
        target.edtTelNumber = null;
        target.ivClear = null;
        target.tvLogin = null;
        target.tvUserAgreement = null;

        // Removing the listeners stops these views from holding the click objects that reference
        // the activity.
        viewIvLeft1.setOnClickListener(null);
        viewIvLeft1 = null;
        viewEdtTelNumber.setOnClickListener(null);
        viewEdtTelNumber = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewLyWeChat.setOnClickListener(null);
        viewLyWeChat = null;
        viewLyQq.setOnClickListener(null);
        viewLyQq = null;
        viewLyWeiBo.setOnClickListener(null);
        viewLyWeiBo = null;
        viewTvUserAgreement.setOnClickListener(null);
        viewTvUserAgreement = null;
        viewLyRoot.setOnClickListener(null);
        viewLyRoot = null;
        viewTvKeyboardFinish.setOnClickListener(null);
        viewTvKeyboardFinish = null;

        // The base binding is released last, after this class's own bindings.
        super.unbind();
    }
}
