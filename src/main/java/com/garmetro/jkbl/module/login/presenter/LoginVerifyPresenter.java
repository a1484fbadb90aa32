/*
 * Drives a verification-code login screen: sendVerificationCode asks for a code for the mobile
 * number held in the LoginBean, and doLogin submits the code the user typed. Both choose between
 * two LoginApi call pairs by the bean's applink value. Each hands the request a ResponseCallback
 * whose onError shows either a network toast or a generic one. Results reach the screen through
 * ILoginVerifyView, while the server's message in the response's resume field is toasted directly.
 * Both calls read the bean passed to the constructor, so it must already hold the mobile number
 * and applink.
 */
package com.garmetro.jkbl.module.login.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.api.LoginApi;
import com.garmetro.jkbl.module.login.api.impl.LoginApiImpl;
import com.garmetro.jkbl.module.login.view.ILoginVerifyView;
import com.garmetro.jkbl.utils.JsonUtilsTemp;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.net.ConnectException;

public class LoginVerifyPresenter implements IBasePresenter {

    private Context mContext;
    private ILoginVerifyView mView;
    /**
     * Carries the mobile number and the applink value that decides which API pair each request
     * uses.
     */
    private LoginBean mLoginBean;

    private LoginApi mLoginModel;
    /**
     * Creates its own LoginApiImpl, so every request from this presenter goes through that
     * implementation.
     */
    public LoginVerifyPresenter(Context context, ILoginVerifyView view, LoginBean loginBean) {
        this.mContext = context;
        this.mView = view;
        this.mLoginModel = new LoginApiImpl();
        this.mLoginBean = loginBean;
    }
    @Override
    public void initData() {

    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        ResponseCallback<JsonObject> callBack = new ResponseCallback<JsonObject>() {
            @Override
            public void onError(Throwable t) {
                // Connection failures get the network message; any other error gets the code-sent
                // failure message, which doLogin also reuses.
                if (t instanceof NetException || t instanceof ConnectException) {
                    CompatToast.getInstance(mContext)
                            .show(mContext.getString(R.string.net_work_exception_message));
                } else {
                    CompatToast.getInstance(mContext)
                            .show(mContext.getString(R.string.login_verification_code_sent_exception_message));
                }
                mView.sendVerificationCodeFailed();
            }

            @Override
            public void onNext(JsonObject data) {
                // A response that is not successful still falls through to the toast below, so the
                // user sees the server's resume text either way.
                if (!JsonUtilsTemp.isSuccessful(data)) {
                    mView.sendVerificationCodeFailed();
                }
                CompatToast.getInstance(mContext).show(JsonUtils.getString(data,"resume"));
            }

            @Override
            public void onCompleted() {

            }
        };
        // Only an applink of exactly "tel" uses the quick-login request with just the number; any
        // other value, including null, sends the whole bean along with the number.
        if("tel".equals(mLoginBean.getApplink())){
            mLoginModel.quickLoginByUsername(mLoginBean.getMobileTel(), callBack);
        }else{
            mLoginModel.loginWithMobile(mLoginBean,mLoginBean.getMobileTel(),callBack);
        }

    }

    /**
     * 登录接口
     *
     * @param verificationCode
     */
    public void doLogin(String verificationCode) {
        ResponseCallback<JsonObject> callBack = new ResponseCallback<JsonObject>() {
            @Override
            public void onError(Throwable t) {
                // Errors here only show a toast; the view gets no callback from this path.
                if (t instanceof NetException || t instanceof ConnectException) {
                    CompatToast.getInstance(mContext)
                            .show(mContext.getString(R.string.net_work_exception_message));
                } else {
                    CompatToast.getInstance(mContext)
                            .show(mContext.getString(R.string.login_verification_code_sent_exception_message));
                }
            }

            @Override
            public void onNext(JsonObject data) {
                // Login counts as done only when the response passes isSuccessful and its ecode
                // equals LoginBean.LOGIN_SUCCESS; the payload from JsonUtilsTemp.getData then goes
                // to the view as the user info.
                if (JsonUtilsTemp.isSuccessful(data) ) {
                    if(JsonUtils.getInt(data,"ecode") == LoginBean.LOGIN_SUCCESS){
                        mView.doLoginSuccess(JsonUtilsTemp.getData(data));

                    }

                }
                // Runs for every response, successful or not, showing the server's resume message.
                CompatToast.getInstance(mContext).show(JsonUtils.getString(data,"resume"));
            }

            @Override
            public void onCompleted() {

            }
        };
        // Same applink test as sendVerificationCode, so the code is checked by the same API family
        // that sent it.
        if("tel".equals(mLoginBean.getApplink())){
            mLoginModel.quickLoginByVerifyCode(mLoginBean, verificationCode, callBack);
        }else{
            mLoginModel.loginWithVerifyCode(mLoginBean,verificationCode,callBack);
        }


    }

    @Override
    public void clear() {

    }
}
