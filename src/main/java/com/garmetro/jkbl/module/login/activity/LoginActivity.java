/*
 * Login screen that gathers a phone number or starts a WeChat, QQ or Weibo login, with
 * ThirdPartyLoginPresenter doing the requests. The presenter answers through the listener methods.
 * onPhoneVerifyRequired opens the code screen for a result, and onLoginFailed with a user JSON
 * stores the session, posts an event, opens any pending link and closes the screen. A WeChat code
 * does not come back as an activity result; it arrives in the static authCode and is picked up in
 * onResume. Other activity results are routed by request code, either to the verify path or to the
 * presenter.
 */
package com.garmetro.jkbl.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.module.login.callback.LoginResultListener;
import com.garmetro.jkbl.module.login.presenter.ThirdPartyLoginPresenter;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.view.CustomKeyboardView.KeyboardUtil;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.widget.CompatToast;
import com.google.gson.Gson;

/**
 * 登录：手机号加短信验证码（验证在 LoginVerifyActivity），或微信、QQ、微博登录。
 * As LoginResultListener: onLoginFailed(json) carries the logged-in user, onLoginSuccess(bean) a
 * first third-party login that still needs a phone number.
 */
public class LoginActivity extends BaseActivity implements LoginResultListener {

    /**
     * onActivityResult uses these codes to decide where each result goes.
     */
    private static final int REQUEST_VERIFY = 1;
    /**
     * Results under this code are dropped; the WeChat login continues through authCode in
     * onResume.
     */
    private static final int REQUEST_WE_CHAT = 512;
    /**
     * A result under this code goes to presenter.onQqResult regardless of resultCode, even with
     * null data.
     */
    private static final int REQUEST_QQ = 11101;

    /**
     * Set by WXEntryActivity when WeChat hands back the auth code; read once in onResume.
     */
    public static String authCode;

    @BindView(R.id.iv_left_1)
    ImageView ivLeft1;
    @BindView(R.id.edt_tel_number)
    EditText edtTelNumber;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    /**
     * showCustomKeyboard and hideCustomKeyboard do nothing while this is null.
     */
    KeyboardUtil keyboardUtil;
    /**
     * Set in initViews; onResume checks it for null because it can run before the presenter
     * exists.
     */
    private ThirdPartyLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUnbinder = ButterKnife.bind(this);
        // The screen starts once the phone-state and storage permissions the SDKs use are granted.
        checkPermission(new LoginActivityPermissionListener(this), R.string.ask_again,
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the prompt the screen starts as on the granted path (phone login needs none of them).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new LoginActivityPermissionListener(this).superPermission();
    }

    @Override
    protected void initViews() {
        presenter = new ThirdPartyLoginPresenter(this, this);
    }

    @Override
    protected void setListeners() {
        edtTelNumber.addTextChangedListener(new PhoneTextWatcher(this));
        edtTelNumber.setOnTouchListener(new KeyboardTouchListener(this));
    }

    @Override
    protected void initData() {
        presenter.initData();
        // The login button starts disabled and the clear icon hidden.
        updateLoginButton(false);
        ivClear.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(authCode) && presenter != null) {
            // The static field is cleared before the login call, so a code is used only once even
            // if onResume runs again.
            String code = authCode;
            authCode = null;
            presenter.loginWithWeChat(code);
        }
    }

    @OnClick({R.id.iv_left_1, R.id.edt_tel_number, R.id.iv_clear, R.id.tv_login, R.id.ly_we_chat, R.id.ly_qq,
            R.id.ly_wei_bo, R.id.tv_user_agreement, R.id.ly_root, R.id.tv_keyboard_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                onBackPressed();
                break;
            case R.id.edt_tel_number:
                showCustomKeyboard();
                break;
            case R.id.iv_clear:
                edtTelNumber.setText("");
                break;
            case R.id.tv_login:
                // Spaces are stripped first, so "123 4567 8901" becomes "12345678901" and passes
                // the 11-character check.
                String mobile = edtTelNumber.getText().toString().replace(" ", "");
                // Only the length is checked here, not whether every character is a digit.
                if (mobile.length() != 11) {
                    CompatToast.getInstance(mContext).show("请输入正确的手机号");
                    break;
                }
                hideCustomKeyboard();
                presenter.submitMobile(mobile);
                break;
            case R.id.ly_we_chat:
                Intent weChatIntent = new Intent(mContext, WXEntryActivity.class);
                weChatIntent.putExtra("sentType", "login");
                // Started for a result that onActivityResult then ignores.
                startAnimActivityForResult(weChatIntent, REQUEST_WE_CHAT);
                break;
            case R.id.ly_qq:
                presenter.loginWithQq();
                break;
            case R.id.ly_wei_bo:
                presenter.loginWithWeibo();
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(mContext, LinkWebActivity.class);
                intent.putExtra("extra_url", "https://hd.example/doc/app/reg.html");
                intent.putExtra("extra_title", "用户协议");
                startAnimActivity(intent);
                break;
            // Tapping the background or the keyboard's finish key only hides the custom keyboard.
            case R.id.ly_root:
            case R.id.tv_keyboard_finish:
                hideCustomKeyboard();
                break;
        }
    }

    void showCustomKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();
        }
    }

    private void hideCustomKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
    }

    /**
     * 更新获取验证码按钮是否可点击
     */
    void updateLoginButton(boolean canClick) {
        tvLogin.setEnabled(canClick);
        // The background follows the enabled state, so a disabled button looks grey.
        tvLogin.setBackgroundResource(canClick ? R.drawable.bg_button_gradient : R.drawable.bg_d9d9d9_1);
    }

    @Override
    public void onPhoneVerifyRequired(LoginBean loginBean) {
        Intent intent = new Intent(mContext, LoginVerifyActivity.class);
        intent.putExtra("extra_login_info", loginBean);
        // The verify screen hands back the user JSON, which onActivityResult routes under
        // REQUEST_VERIFY.
        startAnimActivityForResult(intent, REQUEST_VERIFY);
    }

    /**
     * First third-party login: the account has no phone yet, so the number typed next is sent
     * with this login's bean (kept by the presenter).
     */
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        CompatToast.getInstance(mContext).show("首次登录，请绑定手机号");
        edtTelNumber.requestFocus();
    }

    /**
     * Logged in: the reply's data is the user.
     */
    @Override
    public void onLoginFailed(String userJson) {
        // An empty reply, or one that Gson parses to null, shows the failure toast and leaves the
        // screen open.
        UserInfo userInfo = TextUtils.isEmpty(userJson) ? null : new Gson().fromJson(userJson, UserInfo.class);
        if (userInfo == null) {
            CompatToast.getInstance(mContext).show(getString(R.string.login_failed));
            return;
        }
        // The user is stored first, then the login event is posted.
        UserSession.setCurrentUser(userInfo);
        EventBus.getInstance().post(EventFactory.create(2));
        // A deep link that needed a login is opened now.
        String link = getIntent().getStringExtra("url");
        // The "url" extra takes priority, and "extra_user_info" is read only when it is empty.
        if (TextUtils.isEmpty(link)) {
            link = getIntent().getStringExtra("extra_user_info");
        }
        if (!TextUtils.isEmpty(link)) {
            LinkUtils.openLink(mContext, link);
        }
        // Every successful login ends here, whether or not a link was opened.
        animFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY) {
            // A cancelled or data-less verify result is ignored. Otherwise the JSON follows the
            // same path as a direct login.
            if (resultCode == Activity.RESULT_OK && data != null) {
                onLoginFailed(data.getStringExtra("extra_user_info"));
            }
        } else if (requestCode == REQUEST_QQ) {
            presenter.onQqResult(data);
        } else if (requestCode != REQUEST_WE_CHAT) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
