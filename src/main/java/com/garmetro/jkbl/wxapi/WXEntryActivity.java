/*
 * Performs one WeChat SDK action per launch, selected by the "sentType" extra: a text, image, web,
 * music, video or mini program share, a login, or opening an official account. initData checks
 * that WeChat is installed, registers the app, reads the scene and the image path, and starts
 * ShareImageLoader on a background thread. When the loader's 10001 message reaches WXEntryHandler,
 * dispatchShare reads the extras for that type, builds and sends the request, and finishes. SDK
 * results come back through onNewIntent and onResp. A non-empty transaction marks a share result;
 * an empty one is handled as a login result. sentType, shareImagePath, the bitmaps and handler are
 * package-private so the loader and handler can reach them.
 */
package com.garmetro.jkbl.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.util.TextFormatUtil;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.widget.CompatToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.MalformedURLException;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * From the "wxModel" extra: 0 is chat session, 1 is timeline, 2 is favorites. Any other value
     * leaves req.scene at the SDK's default.
     */
    private int scene = 0;
    String sentType = "";
    private String title = "";
    private String sentText = "";
    private String imageUrl = "";
    private String url = "";
    private String publicCode = "";
    private Intent intent = null;
    String shareImagePath = "";
    private String miniProgramId = "";
    /**
     * Written by the loader thread and read in dispatchShare only after the 10001 message arrives.
     */
    Bitmap imageBitmap, thumbBitmap;

    /**
     * Created during field initialization, on the thread that constructs the activity, so
     * handleMessage and dispatchShare run on that thread.
     */
    Handler handler = new WXEntryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        //通过WXAPIFactory工厂获得IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Without WeChat installed, the activity shows a toast, finishes with a fade, and starts
        // no loader.
        if (!api.isWXAppInstalled()){
            CompatToast.getInstance(this).show("操作失败，没有安装微信客户端");
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        // Passes the launching intent to the SDK, which calls onReq or onResp on this object if
        // the intent carries an SDK callback.
        api.handleIntent(getIntent(), this);
        intent = getIntent();
        scene = intent.getIntExtra("wxModel", 0);
        // May be null; every later comparison checks for null first.
        sentType = intent.getStringExtra("sentType");
        url = intent.getStringExtra("url");
        // Only image-bearing types read "shareImage". All others, or an empty value, fall back to
        // share_image.png in AppState.imagePath, so the loader always gets a path.
        if (sentType != null && (sentType.equals("web") || sentType.equals("image")
                || sentType.equals("music") || sentType.equals("video")
                || sentType.equals("mini_project"))) {
            shareImagePath = intent.getStringExtra("shareImage");
        }
        if (StringUtils.isEmpty(shareImagePath)){
            shareImagePath = AppState.imagePath + "/share_image.png";
        }
        // Every type, including text, login and jumpToPublicCode, waits for the loader, because
        // only its message starts dispatchShare.
        loadShareImageAsync();
    }

    private void loadShareImageAsync(){
        new Thread(new ShareImageLoader(this)).start();
    }

    /**
     * Dispatches on sentType. Each type's extras are read only now, right before its request is
     * built. A null or unknown type sends nothing. Any exception from building or sending is
     * logged, and the activity finishes in every case. For example, "web" reads url, sentText, and
     * title, then calls shareWebpage.
     */
    final void dispatchShare() {
        try {
            if (sentType != null && sentType.equals("text")) {
                this.sentText = intent.getStringExtra("sentText");
                shareText();
            } else if (sentType != null && sentType.equals("image")) {
                imageUrl = intent.getStringExtra("imageUrl");
                shareImage();
            } else if (sentType != null && sentType.equals("web")) {
                url = intent.getStringExtra("url");// 获取url地址
                this.sentText = StringUtils.toStr(intent.getStringExtra("sentText"));
                title = intent.getStringExtra("title");
                shareWebpage();
            } else if (sentType != null && sentType.equals("login")) {
                sendLogin();
            } else if (sentType != null && sentType.equals("jumpToPublicCode")) {
                publicCode = intent.getStringExtra("publicCode");
                jumpToPublicAccount();
            } else if (sentType != null && sentType.equals("music")) {
                title = intent.getStringExtra("title");
                this.sentText = intent.getStringExtra("sentText");
                shareMusic();
            } else if (sentType != null && sentType.equals("video")) {
                title = intent.getStringExtra("title");
                this.sentText = intent.getStringExtra("sentText");
                shareVideo();
            } else if (sentType != null && sentType.equals("mini_project")) {
                miniProgramId = intent.getStringExtra("xcxid");
                title = intent.getStringExtra("title");
                // An empty or missing title is replaced by a fixed default.
                if (StringUtils.isEmpty(title)){
                    title = "星途学车—星途在手，考试无忧！";
                }
                shareMiniProgram();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        finish();
    }

    /**
     * 微信登录
     */
    private void sendLogin(){
        // Sets no transaction, so its result reaches onResp with an empty transaction, which that
        // method treats as a login result.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * 跳转到公众号
     */
    private void jumpToPublicAccount(){
        // Like the login request, this sets no transaction.
        JumpToBizProfile.Req req = new JumpToBizProfile.Req();
        req.toUserName = publicCode;
        req.profileType = 0;
        req.extMsg = "";
        api.sendReq(req);
    }

    /**
     * 分享音乐
     *
     * @throws IOException
     */
    private void shareMusic() throws IOException  {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = sentText;
        // Uses the thumbnail prepared by ShareImageLoader, encoded to PNG bytes.
        msg.thumbData = TextFormatUtil.compressToPngBytes(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("music");
        req.message = msg;
        // The same scene mapping is repeated in each share method.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
        finish();
    }

    /**
     * 分享视频
     *
     * @throws IOException
     */
    private void shareVideo() throws IOException {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = sentText;
        msg.thumbData = TextFormatUtil.compressToPngBytes(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("video");
        req.message = msg;
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @throws IOException
     */
    private void shareImage() throws IOException {
        // Sends the full bitmap as the image, with the smaller thumbnail attached separately.
        WXImageObject imgObj = new WXImageObject(imageBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = TextFormatUtil.compressToPngBytes(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }

    /**
     * 文字分享
     */
    private void shareText() {
        // Empty or null text sends nothing; dispatchShare still finishes the activity.
        if (sentText == null || sentText.length() == 0) {
        } else {
            // 初始化一个WXTextObject对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = sentText;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = sentText;
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("text");
            req.message = msg;
            if (scene == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (scene == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (scene == 2) {
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            }
            api.sendReq(req);
        }
    }

    private void shareWebpage() throws MalformedURLException, IOException {
        // webpageWeb对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A null title becomes empty, then every space is removed, so "My Title" becomes
        // "MyTitle".
        title = (title == null || "".equals(title)) ? "" : title;
        title = title.replace(" ", "");
        // Timeline and favorites put the text into the title and leave the description empty; a
        // chat session keeps them apart. With title "A" and text "B", scene 1 gives the title
        // "AB".
        if (scene == 1) {
            msg.title = title + sentText;
            msg.description = "";
        } else if (scene == 0) {
            msg.title = title;
            msg.description = sentText;
        } else if (scene == 2){
            msg.title = title + sentText;
            msg.description = "";
        }
        // The thumbnail is attached only when the loader produced one.
        if (thumbBitmap != null){
            msg.thumbData = TextFormatUtil.compressToPngBytes(thumbBitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }

    /**
     * 分享小程序
     */
    private void shareMiniProgram(){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.drivequiz.example";
        // The fixed user name is used when the intent gave no "xcxid".
        if (StringUtils.isEmpty(miniProgramId)){
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始id
        }else{
            miniProgramObj.userName = miniProgramId;//小程序原始id
        }
        // The "url" extra is used as the mini program page path.
        miniProgramObj.path = url;//小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "";
        // Takes the bitmap directly; ShareImageLoader kept it at or under 400 KB as PNG for this
        // type.
        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Any non-empty transaction lets onResp recognize this as a share.
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        // Always shares to a chat session, whatever "wxModel" says.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A non-empty transaction comes only from buildTransactionId, so it marks a share; an
        // empty one is handled as login. Denied shows a share or login toast and finishes.
        // Canceled finishes. Any other error code does nothing. A successful login stores the auth
        // code in LoginActivity.authCode; if the code is empty, the activity stays open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (!TextUtils.isEmpty(baseResp.transaction)) {
                    CompatToast.getInstance(mContext).show("分享被拒绝啦！");
                } else {
                    CompatToast.getInstance(mContext).show("登录被拒绝啦！");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (!TextUtils.isEmpty(baseResp.transaction)) {
                    CompatToast.getInstance(this).show(mContext.getString(R.string.share_success));
                    finish();
                } else{
                    //说明是微信登录
                    String code = ((SendAuth.Resp) baseResp).code;
                    if (!StringUtils.isEmpty(code)){
                        LoginActivity.authCode = code;
                        finish();
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (!TextUtils.isEmpty(baseResp.transaction)) {
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the current milliseconds to the type, so "text" at 12345 ms gives "text12345". A
     * null type gives only the digits.
     */
    private String buildTransactionId(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis());
    }

}
