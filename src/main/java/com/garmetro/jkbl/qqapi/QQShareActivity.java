/*
 * Shares content to QQ without showing a screen of its own. onCreate runs initData, which checks
 * for the QQ client, reads the share fields from the intent extras, creates the Tencent instance
 * and calls startShare. startShare builds the SDK bundle for the chosen mode, stores it in
 * mShareParams and starts a thread running QQShareRunnable, which passes it to shareToQQ and then
 * messages mHandler. The SDK's result returns through onActivityResult to a QQShareListener, and
 * each of its callbacks, like the not-installed path, finishes the activity with a fade.
 */
package com.garmetro.jkbl.qqapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

//QQ分享API
public class QQShareActivity extends BaseActivity {

    private Tencent mTencent;//腾讯
    private String mImageUrl;//图片
    private String mTargetUrl;//分享的url或者MP3url
    private String mTitle;//标题
    private String mSummary;//简介

    /**
     * Selects the bundle layout in buildShareParams; a missing mode extra also reads as 0, and 0
     * or any value outside 1 to 5 falls to the final link-share branch.
     */
    private int mMode = 0;
    /**
     * Package-visible so QQShareRunnable can read it on its own thread; startShare assigns it
     * before Thread.start, so that thread sees the value.
     */
    Bundle mShareParams = null;
    /**
     * Both are built while the activity is constructed and hold this activity, through which the
     * runnable reaches mShareParams, shareToQQ and mHandler.
     */
    Handler mHandler = new QQShareHandler(this);
    Runnable mShareRunnable = new QQShareRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initData() {
        if (AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mImageUrl = bundle.getString("imageUrl");
                mTargetUrl = bundle.getString("targetUrl");
                mSummary = bundle.getString("summary");
                mTitle = bundle.getString("title");
                mMode = bundle.getInt("mode", 0);
            }
            // A missing or empty title extra is replaced by the fixed slogan; summary and the URLs
            // get no default and may stay null.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "安驰驾考—安驰在手，驾考无忧！";
            }
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
            startShare();
        } else {
            CompatToast.getInstance(mContext).show("分享失败，没有安装QQ客户端");
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

    }

    private void startShare() {
        Bundle param = buildShareParams();
        // buildShareParams returns a new Bundle in every mode, so the share thread starts on each
        // call.
        if (param != null) {
            mShareParams = param;
            new Thread(mShareRunnable).start();
        }
    }

    /**
     * 组装分享数据
     *
     * @return bundle 要分享的东西
     */
    private Bundle buildShareParams() {
        // Modes 1, 4 and 5 send mImageUrl under imageLocalUrl with req_type 5 and a cflag; modes 2
        // and 3 send mTargetUrl as both audio_url and targetUrl with req_type 2; the final branch
        // sets no req_type. For example mode 3 gives the mode 2 bundle plus cflag 1, and mode 4
        // differs from mode 1 only by cflag 1 instead of 2.
        Bundle param = new Bundle();
        if (mMode == 1) {//本地图片，隐藏QQ空间选项
            param.putInt("req_type", 5);
            param.putString("imageLocalUrl", mImageUrl);
            param.putString("appName", getString(R.string.app_name_temp));
            param.putInt("cflag", 2);
        } else if (mMode == 2) {//音乐
            param.putString("title", mTitle);
            param.putString("imageUrl", mImageUrl);
            param.putString("appName", getString(R.string.app_name_temp));
            param.putInt("req_type", 2);
            param.putString("summary", mSummary);
            param.putString("audio_url", mTargetUrl);
            param.putString("targetUrl", mTargetUrl);
        } else if (mMode == 3) {//音乐，自动打开QQ空间
            param.putString("title", mTitle);
            param.putString("imageUrl", mImageUrl);
            param.putString("appName", getString(R.string.app_name_temp));
            param.putInt("req_type", 2);
            param.putString("summary", mSummary);
            param.putString("audio_url", mTargetUrl);
            param.putString("targetUrl", mTargetUrl);
            param.putInt("cflag", 1);
        } else if (mMode == 4) {//本地图片，自动打开QQ空间
            param.putInt("req_type", 5);
            param.putString("imageLocalUrl", mImageUrl);
            param.putString("appName", getString(R.string.app_name_temp));
            param.putInt("cflag", 1);
        } else if (mMode == 5) {//本地图片附带链接、标题和简介
            param.putInt("req_type", 5);
            param.putString("imageLocalUrl", mImageUrl);
            param.putString("appName", getString(R.string.app_name_temp));
            param.putString("targetUrl", mTargetUrl);
            param.putString("title", mTitle);
            param.putString("summary", mSummary);
            param.putInt("cflag", 2);
        } else {
            param.putString("title", mTitle);
            param.putString("imageUrl", mImageUrl);
            param.putString("targetUrl", mTargetUrl);
            param.putString("summary", mSummary);
            param.putString("site", "2222");
            param.putString("appName", getString(R.string.app_name_temp));
        }
        return param;
    }

    /**
     * Called from the thread QQShareRunnable runs on, with the bundle held in mShareParams; the
     * outcome is reported to a new QQShareListener.
     */
    final void shareToQQ(Bundle params) {
        mTencent.shareToQQ(this, params, new QQShareListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ client's returned result to the SDK, which reports it to a fresh
        // QQShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener());
    }

    /**
     * Each callback ends with finish and the fade, so the activity lives for one share only;
     * success and error show a toast first, cancel closes silently.
     */
    private class QQShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            CompatToast.getInstance(mContext).show(mContext.getString(R.string.share_success));
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onError(UiError uiError) {
            CompatToast.getInstance(mContext).show("分享异常！");
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onCancel() {
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }


}
