/*
 * Screen where the user enters a verification code for the phone number held in a LoginBean read
 * from the intent extras in initBaseData. onCreate runs initViews, setListeners and initData in
 * that order: the presenter and a 60-second resend timer are built first, then the code input gets
 * its listener, and then the number is shown, the timer started and a code requested.
 * VerificationCodeListenerImpl stores a finished code in verifyCode and toggles the login button,
 * and a login tap hands verifyCode to the presenter. Results return through LoginCallback.
 */
package com.garmetro.jkbl.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.callback.LoginCallback;
import com.garmetro.jkbl.module.login.presenter.PhoneLoginPresenter;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.view.VerificationCodeInputView;
import com.garmetro.mylibrary.utils.StringUtils;

public class LoginVerifyActivity extends BaseActivity implements LoginCallback {

    @BindView(R.id.iv_left_1)
    ImageView left1Iv;
    @BindView(R.id.edt_verification_code)
    VerificationCodeInputView edtVerificationCode;
    @BindView(R.id.tv_send_again)
    TextView tvSendAgain;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_tel_number)
    TextView tvTelNumber;
    private PhoneLoginPresenter presenter;
    private LoginBean loginBean;
    private SendCodeTimer sendCodeTimer;//重发验证码计时器
    /**
     * Last complete code reported by the input view; it is null until onComplete fires and
     * onNoComplete never clears it.
     */
    String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verify);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // of the destroyed screen.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Left null when there are no extras or no entry under this key; initData then closes
            // the screen.
            loginBean = (LoginBean) bundle.getSerializable("extra_login_info");
        }
    }


    @Override
    protected void initViews() {
        presenter = new PhoneLoginPresenter(mContext, this, loginBean);
        // Counts down 60 000 ms with one tick per 1 000 ms; onFinish restores the resend label
        // when it ends.
        sendCodeTimer = new SendCodeTimer(60 * 1000, 1000);
        showKeyboard(mContext);
    }

    @Override
    protected void setListeners() {
        edtVerificationCode.setOnCompleteListener(new VerificationCodeListenerImpl(this));
    }

    @Override
    protected void initData() {
        // Without a LoginBean the screen is closed, but the method keeps running, so the phone
        // check below tests for null again.
        if (loginBean == null) {
            animFinish();
        }
        presenter.initData();
        // Shows the first 11 characters in 3-4-4 groups, e.g. "12345678901" becomes "123 4567
        // 8901"; numbers shorter than 11 leave the label as it is.
        if (loginBean != null&& !StringUtils.isEmpty(loginBean.getMobileTel()) && loginBean.getMobileTel().length() >= 11) {
            tvTelNumber.setText(loginBean.getMobileTel().substring(0, 3) + " " + loginBean.getMobileTel().substring(3, 7) + " " + loginBean.getMobileTel().substring(7, 11));
        }

        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.login_user_agreement));

        // Colours characters 0 to 12 of the agreement text; the string resource must be at least
        // 13 characters long, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_999999)), 0, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//指定位置文字颜色

        tvUserAgreement.setText(style);
        // Starting the timer together with the first request locks the resend label at once.
        sendCodeTimer.start();
        presenter.requestVerificationCode();
    }

    @OnClick({R.id.iv_left_1, R.id.tv_send_again, R.id.tv_login,R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1://返回
                onBackPressed();
                break;
            case R.id.tv_send_again://发送验证码
                // Restarts the 60-second lock before asking the presenter for a new code.
                sendCodeTimer.start();
                presenter.requestVerificationCode();
                break;
            case R.id.tv_login://登录
                // Sends the last complete code, which is still null if the input has not reported
                // completion yet.
                presenter.verifyCode(verifyCode);
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement page in LinkWebActivity, with URL and title passed as
                // extras.
                Intent intent = new Intent(mContext, LinkWebActivity.class);
                intent.putExtra("extra_url", "https://hd.example/doc/app/reg.html");
                intent.putExtra("extra_title", "示例应用");
                startAnimActivity(intent);
                break;
        }
    }

    /**
     * 更新登录按钮是否可点击
     *
     * @param canClick 是否可点击
     */
    void updateLoginButton(boolean canClick) {
        // Enabled state and background change together, so a greyed-out button is also
        // unclickable.
        tvLogin.setEnabled(canClick);
        if (canClick) {
            tvLogin.setBackgroundResource(R.drawable.bg_button_gradient);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_d9d9d9_1);
        }
    }

    @Override
    public void onLoginFailed(String info) {
        // A failed login still returns RESULT_OK, with the info under extra_user_info, so the
        // caller must read the extra, not the result code.
        Intent intent = new Intent();
        intent.putExtra("extra_user_info", info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoginCancel() {
        // cancel() does not call onFinish, so it is called here by hand to make resend clickable
        // at once; the input is then emptied for a new code.
        sendCodeTimer.cancel();
        sendCodeTimer.onFinish();
        edtVerificationCode.clear();
    }

    /**
     * 计时器类
     */
    private class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {                //计时完毕时触发
            tvSendAgain.setText("重新发送");
            tvSendAgain.setClickable(true);
            tvSendAgain.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_666666));
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // Ticks do nothing while mContext is null.
            if (mContext != null) {
                tvSendAgain.setClickable(false);
                // Integer division drops the fraction, e.g. 45 500 ms left shows "(45秒)".
                tvSendAgain.setText("(" + millisUntilFinished / 1000 + "秒)");
                tvSendAgain.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_D9D9D9));
            }
        }
    }
}
