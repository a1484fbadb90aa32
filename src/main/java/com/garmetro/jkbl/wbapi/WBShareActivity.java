/*
 * Takes text, a link and an image reference from the launch extras and shares them to Weibo
 * through the SDK's WbShareHandler. startShare registers with the SDK and, if the Weibo client is
 * installed, starts a ShareImageLoader thread. The loader's completion message reaches
 * shareIfTextPresent through ShareMessageHandler, which then builds one WeiboMultiMessage from the
 * loaded bitmaps. The SDK reports back through onNewIntent into the WbShareCallback methods, and
 * each of those ends the activity. Without the client the activity finishes at once.
 */
package com.garmetro.jkbl.wbapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class WBShareActivity extends BaseActivity implements WbShareCallback {
    private WbShareHandler shareHandler = null;
    private String shareText;
    private String shareUrl;
    /**
     * Read by ShareImageLoader on its worker thread. It is replaced by the shareImage extra
     * whenever launch extras exist.
     */
    String shareImage = "";
    /**
     * Set by ShareImageLoader before it posts its message. If no image loads it stays null, and
     * buildImageObject replaces it with the bundled drawable.
     */
    Bitmap imageBitmap;
    Bitmap thumbBitmap;
    /**
     * Constructed together with the activity, so it is bound to the main thread's looper, and
     * shareIfTextPresent runs there.
     */
    Handler messageHandler = new ShareMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        startShare(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * shareHandler is created and registered before anything else because every later path,
     * including onNewIntent and sendWeiboMessage, calls into it.
     */
    protected void startShare(Bundle savedInstanceState) {
        // 创建微博分享接口实例
        shareHandler = new WbShareHandler(WBShareActivity.this);
        shareHandler.registerApp();
        // 恢复时处理分享结果
        if (savedInstanceState != null) {
            shareHandler.doResultIntent(getIntent(), WBShareActivity.this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareText = bundle.getString("shareText");
            shareUrl = bundle.getString("shareUrl");
            shareImage = bundle.getString("shareImage");
        }
        if (WbSdk.isWbInstall(this)) {
            loadShareImage();
        } else {
            // With share text, the user is told the client is missing. With no text, result code 1
            // goes back to the caller instead of a toast. Either way the activity closes with the
            // slide animation.
            if (!TextUtils.isEmpty(shareText)){
                CompatToast.getInstance(mContext).show("分享失败，没有安装微博客户端");
            } else {
                setResult(1);
            }
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void loadShareImage() {
        new Thread(new ShareImageLoader(this)).start();
    }

    /**
     * Reached from ShareMessageHandler after the image load. With no text nothing is shared and
     * the activity simply closes, even if an image was loaded.
     */
    final void shareIfTextPresent() {
        if (StringUtils.isEmpty(shareText)) {
            finish();
        } else {
            shareContent();
        }
    }

    @Override
    public void onWbShareSuccess() {
        CompatToast.getInstance(this).show(mContext.getString(R.string.share_success));
        finish();
    }

    @Override
    public void onWbShareCancel() {
        finish();
    }

    @Override
    public void onWbShareFail() {
        CompatToast.getInstance(this).show("分享出错！");
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent returned by the SDK so the matching onWbShare callback runs.
        // shareHandler is only set in startShare, so this depends on onCreate having run.
        shareHandler.doResultIntent(intent, this);
    }

    private void shareContent() {
        sendWeiboMessage();
    }

    /**
     * 发送分享消息到微博
     */
    private void sendWeiboMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject();
        weiboMessage.imageObject = buildImageObject();
        // All three objects go in one message: the text, the image or fallback drawable, and a web
        // page card that carries the same text and shareUrl.
        weiboMessage.mediaObject = buildWebpageObject();
        // 发送消息到微博
        shareHandler.shareMessage(weiboMessage, false);
    }

    private WebpageObject  buildWebpageObject(){
        WebpageObject mediaObject = new WebpageObject();
        // Only a local-file image produces a thumbnail. Otherwise the bundled drawable is used, so
        // the card is never sent without a thumb.
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cell_share_image);
        }
        // A fresh GUID identifies each media object. The title and default text are fixed strings
        // and are not taken from the extras.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "示例应用";
        mediaObject.description =shareText;
        mediaObject.setThumbImage(thumbBitmap);
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    private ImageObject buildImageObject(){
        ImageObject imageObject = new ImageObject();
        if (imageBitmap == null) {
            imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cell_share_image);
        }
        imageObject.setImageObject(imageBitmap);
        return imageObject;
    }

    private TextObject buildTextObject(){
        TextObject textObject = new TextObject();
        textObject.text = shareText;
        return textObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result also ends this screen.
        finish();
    }
}
