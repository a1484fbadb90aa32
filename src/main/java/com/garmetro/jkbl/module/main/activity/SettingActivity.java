/*
 * Settings screen that shows the signed-in user's profile and lets the user edit avatar, nickname,
 * sex and birthday, bind or unbind WeChat, QQ and Weibo, clear caches and log out.
 * SettingsPresenter supplies the profile through showSettingInfo and the cache figure through
 * setRemindDays. Field edits go through updateUserInfo, and bindings go through bindThirdParty or
 * unbindThirdParty, all as signed posts whose replies land in subscriber and listener classes.
 * Avatar changes run a chain of activity results: pick or capture, then crop into the shared
 * imageUri file, then upload. Small listener classes in this package read the package-private
 * dialogs and views directly.
 */
package com.garmetro.jkbl.module.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.http.upload.FileUploader;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.login.api.LoginApi;
import com.garmetro.jkbl.module.login.api.impl.LoginApiImpl;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.main.bean.SettingUserInfo;
import com.garmetro.jkbl.module.main.presenter.SettingsPresenter;
import com.garmetro.jkbl.module.main.view.SettingView;
import com.garmetro.jkbl.widget.dialog.BirthDayChooseDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.jkbl.widget.dialog.CustomEditDialog;
import com.garmetro.jkbl.widget.dialog.CustomListDialog;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.UriPathUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements SettingView, BirthDayChooseDialog.IBirthDayListener {

    @BindView(R.id.iv_left_1)
    ImageView ivLeft1;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_birth_day)
    TextView tvBirthDay;
    @BindView(R.id.tv_tel_number)
    TextView tvTelNumber;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wei_bo)
    TextView tvWeiBo;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ly_name_photo)
    LinearLayout lyNamePhoto;
    @BindView(R.id.ly_nick_name)
    LinearLayout lyNickName;
    @BindView(R.id.ly_sex)
    LinearLayout lySex;
    @BindView(R.id.ly_id)
    LinearLayout lyId;
    @BindView(R.id.ly_birth_day)
    LinearLayout lyBirthDay;
    @BindView(R.id.ly_tel_number)
    LinearLayout lyTelNumber;
    @BindView(R.id.ly_we_chat)
    LinearLayout lyWeChat;
    @BindView(R.id.ly_qq)
    LinearLayout lyQq;
    @BindView(R.id.ly_wei_bo)
    LinearLayout lyWeiBo;
    @BindView(R.id.ly_clear_cache)
    LinearLayout lyClearCache;

    SettingsPresenter presenter;
    private CustomListDialog photoChooseDialog;
    public CustomEditDialog nickNameDialog;
    CustomListDialog sexDialog;
    /**
     * Points at the fixed upload file; capture, both crop paths and the upload all use it, so
     * pickOrCaptureImage must set it before any image result arrives.
     */
    private Uri imageUri;
    /**
     * Set from imageUri when the crop returns, just before uploadAvatar reads it.
     */
    private File imageFile;
    /**
     * clearCacheDialog and logoutDialog are built once and reused, while confirmDialog is rebuilt
     * on each unbind prompt; the listener classes dismiss them through these fields.
     */
    CustomDialog clearCacheDialog, confirmDialog, logoutDialog;
    LoginApi accountApi;
    Tencent tencentApi;
    /**
     * Created lazily by bindQq and handed again to Tencent.handleResultData in onActivityResult,
     * so it must exist before the QQ login result returns.
     */
    private IUiListener qqAuthListener;
    /**
     * Created on the first Weibo bind; once set, it receives every activity result not claimed by
     * codes 512 and 11101.
     */
    SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // ButterKnife binding must come before initViews and initData, and initViews creates the
        // presenter that initData then uses.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        presenter = new SettingsPresenter(mContext, this);
        accountApi = new LoginApiImpl();
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        // The Tencent instance is made here; bindQq recreates it only if it is null.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        presenter.initData();
        List<String> sexItems = new ArrayList<>();
        sexItems.add("男");
        sexItems.add("女");
        // The listener keeps the same list, so a clicked position maps straight to the label
        // shown.
        sexDialog = new CustomListDialog(mContext, sexItems, new SexItemClickListener(this, sexItems));
    }

    @Override
    public void showSettingInfo(SettingUserInfo userInfo) {
        setTitle("设置");
        PicassoImageLoader.loadCroppedImageSized(mContext, userInfo.getPhoto(), ivPhoto, 0, 0, userInfo.getPhotoDefaultId());
        // Both name views show getName().
        tvName.setText(userInfo.getName());
        tvNickName.setText(userInfo.getName());
        tvSex.setText(userInfo.getSex());
        tvId.setText(userInfo.getSQH());
        tvBirthDay.setText(userInfo.getBirthDay());
        // Only numbers of 11 or more characters are reformatted, e.g. 12345678901 becomes 123 4567
        // 8901; characters past the eleventh are dropped, and shorter numbers leave the view
        // unchanged.
        if (!StringUtils.isEmpty(userInfo.getTelNumber()) && userInfo.getTelNumber().length() >= 11) {
            tvTelNumber.setText(userInfo.getTelNumber().substring(0, 3) + " " + userInfo.getTelNumber().substring(3, 7) + " " + userInfo.getTelNumber().substring(7, 11));
        }
        // Each label depends only on whether getUserAppLinks2() contains the platform key wx, qq
        // or wb.
        if (UserSession.getUserAppLinks2().contains("wx")) {
            tvWeChat.setText("已绑定");
        } else {
            tvWeChat.setText("去绑定");
        }
        if (UserSession.getUserAppLinks2().contains("qq")) {
            tvQq.setText("已绑定");
        } else {
            tvQq.setText("去绑定");
        }
        if (UserSession.getUserAppLinks2().contains("wb")) {
            tvWeiBo.setText("已绑定");
        } else {
            tvWeiBo.setText("去绑定");
        }
    }

    @Override
    public void setRemindDays(int size) {
        // The count is rendered as a file size for the cache row.
        tvCache.setText(FileUtils.formatFileSize(size, 2));
    }

    @OnClick({R.id.iv_left_1, R.id.ly_name_photo, R.id.ly_nick_name, R.id.ly_sex, R.id.ly_birth_day, R.id.ly_we_chat, R.id.ly_qq,
            R.id.ly_wei_bo, R.id.ly_clear_cache, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                onBackPressed();
                break;
            case R.id.ly_name_photo:
                // The chooser is rebuilt on each tap with two items, take photo and album.
                List<String> items = new ArrayList<>();
                items.add("拍照");
                items.add("我的相册");
                photoChooseDialog = new CustomListDialog(mContext, items, new ItemClickListener(this));
                photoChooseDialog.show();
                break;
            case R.id.ly_nick_name:
                // Rebuilt on each tap so it starts from the nickname currently shown.
                nickNameDialog = new CustomEditDialog(mContext, getString(R.string.setting_nick_name), tvNickName.getText().toString(),
                        new NickNameEditListener(this));
                nickNameDialog.show();
                // The 10-character cap and the keyboard are applied after show().
                nickNameDialog.setMaxLength(10);
                showKeyboard(nickNameDialog.getEditView());
                break;
            case R.id.ly_sex:
                sexDialog.show();
                break;
            case R.id.ly_birth_day:
                // These defaults open the picker at 1996-1-1 when no birthday is stored.
                String year = "1996";
                String month = "1";
                String day = "1";
                String birthDay = UserSession.getBirthDay2();
                // A stored value like 1996-03-07 splits into 1996, 03 and 07, and one leading zero
                // is stripped to give month 3 and day 7; a non-empty value needs at least three
                // dash-separated parts or the indexing throws.
                if (!TextUtils.isEmpty(birthDay)) {
                    String[] dates = birthDay.split("-");
                    year = dates[0];
                    month = dates[1];
                    if (month.startsWith("0")) {
                        month = month.substring(1);
                    }
                    day = dates[2];
                    if (day.startsWith("0")) {
                        day = day.substring(1);
                    }
                }
                BirthDayChooseDialog.getInstance(year, month, day, this).show(getSupportFragmentManager(), null);
                break;
            case R.id.ly_we_chat:
                // Bound accounts get a confirmation dialog whose confirm button runs
                // WeChatLoginClickListener; unbound ones go to WXEntryActivity for login.
                if (UserSession.getUserAppLinks2().contains("wx")) {
                    CustomDialogBean dialogBean = new CustomDialogBean();
                    dialogBean.setTitle(mContext.getString(R.string.warm_prompt));
                    dialogBean.setContent("您确定要解除微信绑定吗？");
                    dialogBean.setLeftButton("取消");
                    dialogBean.setLeftClickListener(new CancelClickListener(this));
                    dialogBean.setRightButton("确定");
                    dialogBean.setRightClickListener(new WeChatLoginClickListener(this));
                    confirmDialog = new CustomDialog(mContext, dialogBean);

                    confirmDialog.show();
                } else {
                    Intent wechatIntent = new Intent(mContext, WXEntryActivity.class);
                    wechatIntent.putExtra("sentType", "login");
                    // Request code 512 makes onActivityResult fetch the account for the code
                    // WXEntryActivity left in LoginActivity.authCode, then bind it.
                    startAnimActivityForResult(wechatIntent, 512);
                }
                break;
            case R.id.ly_qq:
                // Same pattern for QQ: confirm through QQLoginClickListener when bound, otherwise
                // start QQ login with bindQq.
                if (UserSession.getUserAppLinks2().contains("qq")) {
                    CustomDialogBean dialogBean = new CustomDialogBean();
                    dialogBean.setTitle(mContext.getString(R.string.warm_prompt));
                    dialogBean.setContent("您确定要解除QQ绑定吗？");
                    dialogBean.setLeftButton("取消");
                    dialogBean.setLeftClickListener(new DismissClickListener(this));
                    dialogBean.setRightButton("确定");
                    dialogBean.setRightClickListener(new QQLoginClickListener(this));
                    confirmDialog = new CustomDialog(mContext, dialogBean);
                    confirmDialog.show();
                } else {
                    bindQq();
                }
                break;
            case R.id.ly_wei_bo:
                // Weibo uses WeiBoLoginClickListener when bound and bindWeibo otherwise.
                if (UserSession.getUserAppLinks2().contains("wb")) {
                    CustomDialogBean dialogBean = new CustomDialogBean();
                    dialogBean.setTitle(mContext.getString(R.string.warm_prompt));
                    dialogBean.setContent("您确定要解除微博绑定吗？");
                    dialogBean.setLeftButton("取消");
                    dialogBean.setLeftClickListener(new CloseClickListener(this));
                    dialogBean.setRightButton("确定");
                    dialogBean.setRightClickListener(new WeiBoLoginClickListener(this));
                    confirmDialog = new CustomDialog(mContext, dialogBean);
                    confirmDialog.show();
                } else {
                    bindWeibo();
                }
                break;
            case R.id.ly_clear_cache:
                // Built only on the first tap; later taps reuse the same dialog and its listeners.
                if (clearCacheDialog == null) {
                    CustomDialogBean dialogBean = new CustomDialogBean();
                    dialogBean.setLeftButton(getString(R.string.cancel));
                    dialogBean.setRightButton(getString(R.string.confirm));
                    dialogBean.setTitle(getString(R.string.warm_prompt));
                    dialogBean.setContent(getString(R.string.setting_clear_confirm));
                    dialogBean.setLeftClickListener(new CacheDialogCancelListener(this));
                    dialogBean.setRightClickListener(new CacheClearConfirmListener(this));
                    clearCacheDialog = new CustomDialog(this, dialogBean);
                }
                clearCacheDialog.show();
                break;
            case R.id.tv_logout:
                // Same lazy build as the cache dialog; the confirm listener performs the whole
                // logout.
                if (logoutDialog == null) {
                    View.OnClickListener logoutConfirmListener = new LogoutConfirmListener(this);
                    View.OnClickListener logoutCancelListener = new LogoutCancelListener(this);
                    CustomDialogBean dialogBean = new CustomDialogBean();
                    dialogBean.setLeftClickListener(logoutCancelListener);
                    dialogBean.setRightClickListener(logoutConfirmListener);
                    dialogBean.setLeftButton(getString(R.string.cancel));
                    dialogBean.setRightButton(getString(R.string.confirm));
                    dialogBean.setTitle(getString(R.string.setting_logout_warn));
                    dialogBean.setContent(getString(R.string.setting_logout_confirm));
                    logoutDialog = new CustomDialog(this, dialogBean);
                }
                logoutDialog.show();
                break;
        }
    }

    /**
     * @param type 图片选择类型 1、从相册中选择；2、拍照
     */
    void pickOrCaptureImage(int type) {
        try {
            // The folder and the upload.png file are created when missing, so the camera and crop
            // tools have a target to write into.
            File path = new File(Environment.getExternalStorageDirectory(), "/jkbl");
            if (!path.exists()) {
                path.mkdirs();
            }
            File f = new File(path, "upload.png");
            if (!f.exists()) {
                f.createNewFile();
            }

            // Set before either branch so the later crop and upload steps write and read this
            // file.
            imageUri = Uri.fromFile(f);

            // Type 1 opens the gallery with request 3; any other value opens the camera with
            // request 1, writing the photo into imageUri.
            if (type == 1) {
                Intent intent = new Intent();

            /* 开启Pictures画面Type设定为image */
                intent.setType("image/*");
            /* Action设定为ACTION_PICK */
                intent.setAction(Intent.ACTION_PICK);
            /* 取得相片后返回本画面 */
                startActivityForResult(intent, 3);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            LogUtil.d("HandlerPicError", "处理图片出现错误");
            e.printStackTrace();
        } finally {
            // The chooser closes whether the intent started or an exception was logged.
            if (photoChooseDialog != null) photoChooseDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes chain the avatar flow: 1 (photo taken) leads to a crop with code 0, 3
        // (gallery pick) leads to cropImage with code 0, and 0 (crop finished) uploads the file
        // behind imageUri.
        switch (requestCode) {
            case 1:
                try {
                    if (resultCode == RESULT_OK) {
                        startCropActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0://拍照上传
                try {
                    // Uploads only on success with imageUri set; imageUri is where both crop
                    // intents were asked to write.
                    if (resultCode == RESULT_OK && imageUri != null) {
                        imageFile = new File(imageUri.getPath());
                        uploadAvatar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://从相册中选择
                if (resultCode == RESULT_OK) {
                    // The gallery result is turned into a file path and then into a file Uri for
                    // the crop tool.
                    Uri newUri = Uri.fromFile(new File(UriPathUtils.getPathFromIntent(data, this)));
                    cropImage(newUri);
                }
                break;
        }

        // These branches run after the switch for every request code, independent of resultCode.
        if (requestCode == 512) {//登录
            // The code is used once: a later login screen would otherwise log in with it again.
            fetchAccountInfo(LoginActivity.authCode);
            LoginActivity.authCode = null;
        } else if (requestCode == 11101) {
            // QQ login results go to the Tencent SDK with the listener that bindQq installed.
            Tencent.handleResultData(data, qqAuthListener);
        } else {
            // Any other code, including the image codes, is passed to the Weibo handler once it
            // exists.
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Crops the camera photo in place: imageUri is both input and output.
     */
    private void startCropActivity() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        applyCropExtras(intent);
        startActivityForResult(intent, 0);
    }

    /**
     * Asks for a square 600 by 600 JPEG written to imageUri rather than returned as data.
     */
    private void applyCropExtras(Intent intent) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Gallery path: crops the picked uri to a square 320 by 320 JPEG written to imageUri and also
     * asks for the data in the result; the result arrives as request 0, like the camera crop.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 注意这里的图片格式
        intent.putExtra("noFaceDetection", true); // no face detection
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 0);
    }

    private void uploadAvatar() {
        // Sends imageFile with the session SQH string; the reply goes to AvatarUploadCallback.
        FileUploader.uploadFile(UserSession.getSqhString(), imageFile, new AvatarUploadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter only if initViews created it.
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void showBirthDay(String birthDay) {
        // A chosen birthday is sent straight to the server as the BirthDay field.
        updateUserInfo("BirthDay", birthDay);
    }

    /**
     * Posts one changed field with the user's SQH; e.g. key Sex and value 女 give a map of SQH then
     * Sex, since LinkedHashMap keeps insertion order for the signed request, and
     * UserInfoSubscriber handles the reply.
     */
    final void updateUserInfo(String key, String val) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("SQH", UserSession.getSqhString());
        params.put(key, val);
        SignedApi.postSigned("https://auth.app.example/api/chguserinfo", params, true, new UserInfoSubscriber(this));
    }

    /**
     * Passes the WeChat login code to fetchWeChatAccessToken; WeChatLoginSubscriber handles the
     * result.
     */
    public void fetchAccountInfo(String code) {
        accountApi.fetchWeChatAccessToken(code, new WeChatLoginSubscriber(this));
    }

    /**
     * Posts an add request that links the third-party account in accountBean to the signed-in
     * user, with BindSuccessSubscriber handling the reply.
     */
    void bindThirdParty(final LoginBean accountBean) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("act", "add");
        params.put("applink", accountBean.getApplink());
        params.put("openid", accountBean.getOpenId());
        // unionid is sent only for WeChat accounts.
        if ("wx".equals(accountBean.getApplink())) {
            params.put("unionid", accountBean.getUnionid());
        }
        // E.g. package com.example.app at version 2.1 gives android_com.example.app_2.1.
        params.put("pkgname", "android_" + AppState.packageName + "_" + AppState.versionName);
        params.put("nickName", accountBean.getNickName());
        params.put("sex", accountBean.getSex());
        params.put("pca", StringUtils.toStr(accountBean.getPca()));
        params.put("photo", accountBean.getPhoto());
        SignedApi.postSigned("https://auth.app.example/api/applink", params, true, new BindSuccessSubscriber(this));
    }

    /**
     * 解除绑定
     *
     * @param applink
     */
    void unbindThirdParty(final String applink) {
        // Same endpoint as binding, with act delete and only the platform key, such as qq.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("act", "delete");
        params.put("applink", applink);
        SignedApi.postSigned("https://auth.app.example/api/applink", params, true, new UnbindSubscriber(this));
    }

    /**
     * 微博绑定
     */
    public void bindWeibo() {
        // SSO 授权
        if (ssoHandler == null) {
            // Requires mContext to be a BaseActivity, or the cast throws; the handler is kept so
            // that onActivityResult can forward its result.
            ssoHandler = new SsoHandler((BaseActivity) mContext);
        }
        ssoHandler.authorize(new WeiBoAuthListener(this));
    }

    /**
     * QQ绑定
     */
    public void bindQq() {
        // Guards against a null instance before use.
        if (tencentApi == null) {
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        }
        // The listener must be set before login, because onActivityResult hands it the login
        // result.
        if (qqAuthListener == null) {
            qqAuthListener = new QQAuthListener(this);
        }
        // A still-valid session is logged out first, so every bind runs a fresh login.
        if (!tencentApi.isSessionValid()) {//没有session信息
            tencentApi.login((BaseActivity) mContext, "all", qqAuthListener);
        } else {
            tencentApi.logout(mContext);
            tencentApi.login((BaseActivity) mContext, "all", qqAuthListener);
        }
    }

    /**
     * Needs the QQ token from a finished login; QQUserInfoListener receives the profile.
     */
    final void loadQqUserInfo() {
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(mContext, tencentApi.getQQToken());
        info.getUserInfo(new QQUserInfoListener(this));
    }
}
