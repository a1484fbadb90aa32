/*
 * Shows the about screen with the version label and several contact entries, and acts on taps.
 * onCreate sets the layout, binds views, then runs initViews, setListeners and initData in that
 * order. initViews stores the clipboard service, which the copy entries need. Taps go through
 * onViewClicked: open the website, copy a string and show a toast, ask for call permissions for
 * the hotline, check for an update, or go back. Permission results are passed on to
 * resumeAfterGrant.
 */
package com.garmetro.jkbl.module.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.ly_version_code_name)
    LinearLayout lyVersionCodeName;
    @BindView(R.id.iv_left_1)
    ImageView ivLeft1;
    @BindView(R.id.tv_version_code_name)
    TextView tvVersionCodeName;
    @BindView(R.id.ly_official_website)
    LinearLayout lyOfficialWebsite;
    @BindView(R.id.ly_hotline)
    LinearLayout lyHotline;
    @BindView(R.id.ly_business_cooperation)
    LinearLayout lyBusinessCooperation;
    @BindView(R.id.ly_driving_school_cooperation)
    LinearLayout lyDrivingSchoolCooperation;
    @BindView(R.id.ly_cooperation_qq)
    LinearLayout lyCooperationQq;

    /**
     * Set in initViews; the three copy cases dereference it, so initViews has to run before any
     * click, which onCreate ensures.
     */
    private ClipboardManager clipboardManager = null;
    /**
     * Built lazily on the first update prompt and then reused, so its text stays whatever
     * versionInfo held at that first build.
     */
    CustomDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Binding has to follow setContentView, or the @BindView fields would find no views; the
        // returned Unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this);

        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        setTitle("关于我们");
        // Joins name and code with a dot, for example versionName "2.1" and versionCode "35" give
        // "2.1.35".
        tvVersionCodeName.setText(AppState.versionName + "." + AppState.versionCode);
    }

    @OnClick({R.id.ly_version_code_name, R.id.ly_official_website, R.id.ly_business_cooperation, R.id.ly_driving_school_cooperation, R.id.ly_cooperation_qq, R.id.ly_hotline, R.id.iv_left_1})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ly_version_code_name:
                checkForUpdate();
                break;
            case R.id.ly_official_website:
                intent = new Intent(mContext, LinkWebActivity.class);
                intent.putExtra("extra_url", mContext.getString(R.string.about_official_website_url));
                startAnimActivity(intent);
                break;
            case R.id.ly_business_cooperation:
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mContext.getString(R.string.about_business_cooperation_url)));
                CompatToast.getInstance(mContext).show(mContext.getString(R.string.copy_success));
                break;
            case R.id.ly_driving_school_cooperation:
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mContext.getString(R.string.about_driving_school_cooperation_url)));
                CompatToast.getInstance(mContext).show(mContext.getString(R.string.copy_success));
                break;
            case R.id.ly_cooperation_qq:
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mContext.getString(R.string.about_cooperation_qq_number)));
                CompatToast.getInstance(mContext).show(mContext.getString(R.string.copy_success));
                break;
            case R.id.ly_hotline:
                // Requests both phone permissions together; HotlineCallListener gets the outcome,
                // and the answer comes back through onRequestPermissionsResult below.
                checkPermission(new HotlineCallListener(this), R.string.ask_again,
                        "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
                break;
            case R.id.iv_left_1:
                onBackPressed();
                break;
        }
    }

    /**
     * Shows the update dialog only when the current code is below both the appControl online
     * version and versionInfo's code. Example: current 35, online 36, versionInfo 36 gives the
     * dialog; online 35 gives the "latest version" toast. If either AppState object is null, the
     * same toast is shown.
     */
    private void checkForUpdate() {
        if (AppState.versionInfo != null && AppState.appControl != null) {
            int onlineMasterVersion = StringUtils.toInt(AppState.appControl.getData().getOnlineVersion());
            int currentVersion = StringUtils.toInt(AppState.versionCode);
            if (currentVersion < onlineMasterVersion && AppState.versionInfo != null
                    && currentVersion < AppState.versionInfo.getVersionCode()) {
                if (confirmDialog == null) {
                    CustomDialogBean customDialogBean = new CustomDialogBean();
                    customDialogBean.setTitle(mContext.getString(R.string.warm_prompt));
                    customDialogBean.setContent(AppState.versionInfo.getUpdateInfo());
                    customDialogBean.setLeftButton("取消");
                    // Cancel and "update now" listeners get this activity so they can close the
                    // dialog or start the download from it.
                    customDialogBean.setLeftClickListener(new AboutDismissListener(this));
                    customDialogBean.setRightButton("立即更新");
                    customDialogBean.setRightClickListener(new UpdateDownloadClickListener(this));
                    confirmDialog = new CustomDialog(mContext, customDialogBean);
                }
                confirmDialog.show();
            } else {
                CompatToast.getInstance(mContext).show("已经是最新版本");
            }
        } else {
            CompatToast.getInstance(mContext).show("已经是最新版本");
        }
    }

    /**
     * Passes the grant results on so that a permission request started here, such as the hotline
     * call, can continue.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        resumeAfterGrant(grantResults);
    }
}
