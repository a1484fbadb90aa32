/*
 * Shares a link with title, summary and an optional image to QQ Zone, needing either the QQ or the
 * QQ Zone client. initData reads the extras, puts the image URL into mImageUrls, creates the
 * Tencent instance and starts a thread running QQZoneShareRunnable, which calls shareToQzone and
 * then messages mHandler. The SDK's result returns through onActivityResult to a
 * QQZoneShareListener, whose callbacks all finish the activity with a fade.
 */
package com.garmetro.jkbl.qqapi;

import android.content.Context;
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

import java.util.ArrayList;

public class QQZoneShareActivity extends BaseActivity {

    private Tencent mTencent;//腾讯
    private String mTargetUrl;//分享的url或者MP3url
    private String mTitle;//标题
    private String mSummary;//简介

    /**
     * Holds at most one entry, the imageUrl extra when it is non-empty; otherwise the share is
     * sent with an empty list.
     */
    ArrayList<String> mImageUrls = new ArrayList<String>();
    Handler mHandler = new QQZoneShareHandler(this);
    Runnable mShareRunnable = new QQZoneShareRunnable(this);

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
        Context context = this.getApplicationContext();
        String imageUrl = null;
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq") && !AppUtils.isAppInstalled(mContext, "com.qzone")) {//QQ和QQ空间客户端都没有安装时，不能分享QQ空间
            // With neither client present the activity closes without a toast, unlike the QQ
            // share.
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                imageUrl = bundle.getString("imageUrl");
                mTargetUrl = bundle.getString("targetUrl");
                mSummary = bundle.getString("summary");
                mTitle = bundle.getString("title");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrls.add(imageUrl);
            }
            mTencent = Tencent.createInstance("YOUR_QZONE_APP_ID", context);
            startShare();
        }
    }

    private void startShare() {
        // Unlike the QQ share, no parameters are prepared here; shareToQzone builds them on the
        // worker thread from the fields initData set.
        new Thread(mShareRunnable).start();
    }

    /**
     * 分享到空间
     */
    final void shareToQzone() {
        // Title, summary and target URL are sent as read, so missing extras go through as null;
        // the image goes as a string list under imageUrl.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mSummary);
        params.putString("targetUrl", mTargetUrl);
        params.putStringArrayList("imageUrl", mImageUrls);
        mTencent.shareToQzone(this, params, new QQZoneShareListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the client's returned result to the SDK, which calls a new QQZoneShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQZoneShareListener());
    }

    /**
     * Every callback finishes the activity with the fade; error and success show a toast, cancel
     * does not.
     */
    private class QQZoneShareListener implements IUiListener {

        @Override
        public void onError(UiError uiError) {
            CompatToast.getInstance(QQZoneShareActivity.this).show("分享异常！");
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onCancel() {
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        @Override
        public void onComplete(Object o) {
            CompatToast.getInstance(QQZoneShareActivity.this).show(mContext.getString(R.string.share_success));
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

}
