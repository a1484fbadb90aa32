/*
 * Builds a bottom-anchored Android dialog that offers up to six third-party share targets and an
 * optional row of caller-supplied buttons, then launches the matching share screen when a target
 * is tapped. The constructor lays caller share values over built-in defaults. bindWidget then
 * inflates the layout and extra buttons, setShareOrder gives each of six fixed TextViews a target
 * key, and bindWidgetEevent wires their clicks to onClick. onClick maps the tapped view to its
 * key, and setShareAction picks a launcher from the key, mShareType and mImageShare, bumps click
 * counters and dismisses. Launchers read the shared share fields, which setShareAction sometimes
 * overwrites first, and cast the context to Activity to start the share screen for a result.
 */
package com.garmetro.jkbl.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ShareBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.jkbl.qqapi.QQZoneShareActivity;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.ScreenUtil;
import com.garmetro.jkbl.wbapi.WBShareActivity;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.cache.ImageCache;
import com.garmetro.mylibrary.cache.ImageCallback;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog is also its own click listener: every share TextView and the cancel view route to
 * onClick. Fields filled by the constructor are read later by the launchers. setShareAction and
 * onXinlangweiboShare overwrite some of them in place, so after a share their values may differ
 * from what the caller passed.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Map keys the constructor looks up in the caller's share map. A missing or empty value leaves
     * the matching field at its default.
     */
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_IMAGE_URL = "share_image_url";
    public static final String SHARE_BIG_IMAGE_URL = "share_big_image_url";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_TEXT = "share_text";
    public static final String SHARE_TYPE = "share_type";
    /**
     * Key for the media URL kept in mShareTypeUrl. Its value is upper-case, unlike the other keys,
     * so callers must put the entry under this exact constant.
     */
    public static final String SHARE_TYPE_URL = "SHARE_TYPE_URL";
    public static final String IS_TASK = "1";
    public static final String IS_NOT_TASK = "0";
    public static final String SHARE_IS_TASK = "share_is_task";
    public static final String DIALOG_STITLE = "dialog_stitle";
    public static final String DIALOG_SINTRO = "dialog_sintro";

    /**
     * Default share text, URL and title; each is replaced only by a non-empty value from the share
     * map.
     */
    String mShareTxt = "好几个教练都推荐我下载学车小站，拿证速度比别人快多了~";
    String mShareUrl = "https://share.example/app";
    /**
     * Stays empty unless the map supplies an image. QQ launchers then fall back to a bundled file,
     * while WeChat and Weibo launchers pass it on empty.
     */
    String mImagePath = "";
    /**
     * Image sent by the image-mode WeChat launchers. setImageShare copies mImagePath here while it
     * is still empty, and the timeline "img" branch overwrites it with mShareTypeUrl.
     */
    private String mBigImagePath = "";
    String mShareTitle = "用学车小站学车拿证真的超级快";
    Context mContext;
    /**
     * Content kind chosen by the caller. setShareAction checks for "music", "video" and "img"; any
     * other value, including null, takes the image or web branch.
     */
    private String mShareType;
    /**
     * Media URL used by the music, video and online-image branches, sent either as the link or as
     * the image to load.
     */
    private String mShareTypeUrl;

    private TextView tvStitle;
    private TextView tvSintro;
    private TextView txtCancel;

    private LinearLayout lyFunction;

    /**
     * Row holding caller-supplied buttons; hidden when there are none.
     */
    private LinearLayout lyBottom;
    private Map<String, String> mShareInfo;
    /**
     * Each entry describes one extra button: "buttonName" (String), "buttonDrawable" (drawable
     * resource id), an optional "textColor" (color resource id, where 0 means default) and
     * "onClickListener".
     */
    private List<Map<String, Object>> mAddButtons;
    private TextView tvShareOne;
    private TextView tvShareTwo;
    private TextView tvShareThree;
    private TextView tvShareFour;
    private TextView tvShareFive;
    private TextView tvShareSix;

    /**
     * Six share-target keys in display order. Index i belongs to the i-th share TextView, and
     * onClick reads the key back by the same index.
     */
    private List<String> mShareBtnList;
    /**
     * Set by setImageShare and consulted only when mShareType is none of music, video or img.
     */
    private boolean mImageShare;
    /**
     * Created on first use and shared by the three WeChat button checks and isShareAppInstall.
     */
    private IWXAPI wxApi;
    /**
     * Header title, replaced by a non-empty DIALOG_STITLE value. The subtitle stays hidden unless
     * DIALOG_SINTRO is non-empty.
     */
    private String mDialogStitle = "分享给好友";
    private String mDialogSintro;
    private List<ShareBean> mShareDefaultList;
    private HorizontalScrollView hsvShare;

    /**
     * A null shareMap keeps every default and later hides the share row; a null or empty
     * addButtons hides the bottom row. Order matters here: the fields must be filled before
     * bindWidget reads them, and bindWidgetEevent needs the views that bindWidget looks up.
     */
    public MoreDialog(Context context, Map<String, String> shareMap, List<Map<String, Object>> addButtons) {
        super(context);
        this.mContext = context;
        setDefaultShareInfo();
        this.mShareInfo = shareMap;
        this.mAddButtons = addButtons;
        if (mShareInfo != null) {
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_TEXT)))
                mShareTxt = mShareInfo.get(SHARE_TEXT);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_TITLE)))
                mShareTitle = mShareInfo.get(SHARE_TITLE);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_URL)))
                mShareUrl = mShareInfo.get(SHARE_URL);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_IMAGE_URL)))
                mImagePath = mShareInfo.get(SHARE_IMAGE_URL);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_BIG_IMAGE_URL)))
                mBigImagePath = mShareInfo.get(SHARE_BIG_IMAGE_URL);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_TYPE)))
                mShareType = mShareInfo.get(SHARE_TYPE);
            if (!StringUtils.isEmpty(mShareInfo.get(SHARE_TYPE_URL)))
                mShareTypeUrl = mShareInfo.get(SHARE_TYPE_URL);
            if (!StringUtils.isEmpty(mShareInfo.get(DIALOG_STITLE)))
                mDialogStitle = mShareInfo.get(DIALOG_STITLE);
            if (!StringUtils.isEmpty(mShareInfo.get(DIALOG_SINTRO)))
                mDialogSintro = mShareInfo.get(DIALOG_SINTRO);
        }
        // Must run before bindWidgetEevent, which attaches listeners to views found only here;
        // swapping the two calls would throw NullPointerException.
        bindWidget();
        bindWidgetEevent();
    }

    private void setDefaultShareInfo() {
    }

    /**
     * Sets up the window and content view, adds one TextView per caller button to lyFunction,
     * fills the header and finally assigns share targets through setShareOrder.
     */
    private void bindWidget() {
        // Window features must be requested before setContentView; requesting one after content is
        // set throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more);
        lyBottom = (LinearLayout) findViewById(R.id.ly_bottom);
        // Runs after setContentView so the window attributes apply to the dialog with its content
        // in place.
        _to_full();

        hsvShare = (HorizontalScrollView) findViewById(R.id.hsv_share);
        // The share row appears whenever a share map was passed, even an empty one, because only
        // null hides it.
        if (mShareInfo != null) {
            hsvShare.setVisibility(View.VISIBLE);
        } else {
            hsvShare.setVisibility(View.GONE);
        }

        lyFunction = (LinearLayout) findViewById(R.id.lyFunction);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Null and empty lists both count as zero buttons and skip the loop entirely.
        int buttonCount = mAddButtons == null ? 0 : mAddButtons.size();
        if (buttonCount > 0) {
            lyBottom.setVisibility(View.VISIBLE);
        } else {
            lyBottom.setVisibility(View.GONE);
        }
        // The initial map is discarded; each loop pass rebinds map to the caller's entry.
        Map<String, Object> map = new HashMap<>();
        Resources resources = mContext.getResources();
        for (int i = 0; i < buttonCount; i++) {
            map = mAddButtons.get(i);
            TextView btn = (TextView) inflater.inflate(R.layout.item_more_dialog, null);
            // Fixed width of 76dp converted to pixels, for example 152 px at density 2.0. The
            // height wraps the text and icon.
            btn.setLayoutParams(new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76, resources.getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
            btn.setText((String) map.get("buttonName"));
            int textColor = 0;
            // A missing key and a value of 0 both give the default grey. Any other value goes to
            // ContextCompat.getColor as a color resource id, not as a raw ARGB color.
            if (map.keySet().contains("textColor")) {
                textColor = (int) map.get("textColor");
            }
            if (textColor == 0) {
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_777777));
            } else {
                btn.setTextColor(ContextCompat.getColor(mContext, textColor));
            }
            btn.setTextSize(11);
            // buttonDrawable is required: a missing value unboxes null and throws
            // NullPointerException.
            Drawable leftDrawable = resources.getDrawable((int) map.get("buttonDrawable"));
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); //这一步必须要做,否则不会显示.
            // The icon goes in the top slot, so it is drawn above the label.
            btn.setCompoundDrawables(null, leftDrawable, null, null);
            // The listener comes straight from the caller's map and does not pass through onClick.
            // A null value leaves the button with no click action.
            btn.setOnClickListener((View.OnClickListener) mAddButtons.get(i).get("onClickListener"));
            lyFunction.addView(btn);
        }

        tvStitle = (TextView) findViewById(R.id.tv_stitle);
        tvSintro = (TextView) findViewById(R.id.tv_sintro);
        txtCancel = (TextView) findViewById(R.id.txtCancel);

        tvShareOne = (TextView) findViewById(R.id.tv_share_one);
        tvShareTwo = (TextView) findViewById(R.id.tv_share_two);
        tvShareThree = (TextView) findViewById(R.id.tv_share_three);
        tvShareFour = (TextView) findViewById(R.id.tv_share_four);
        tvShareFive = (TextView) findViewById(R.id.tv_share_five);
        tvShareSix = (TextView) findViewById(R.id.tv_share_six);

        tvStitle.setText(mDialogStitle);
        // The subtitle is shown only when it has text, so an empty intro collapses instead of
        // leaving a blank line.
        if (StringUtils.isEmpty(mDialogSintro)) {
            tvSintro.setVisibility(View.GONE);
        } else {
            tvSintro.setVisibility(View.VISIBLE);
            tvSintro.setText(mDialogSintro);
        }

        // Must come after the six share views are looked up, because it writes into them.
        setShareOrder();
    }

    /**
     * The cancel view and all six share views use onClick; caller buttons keep the listeners set
     * in bindWidget.
     */
    private void bindWidgetEevent() {
        txtCancel.setOnClickListener(this);
        tvShareOne.setOnClickListener(this);
        tvShareTwo.setOnClickListener(this);
        tvShareThree.setOnClickListener(this);
        tvShareFour.setOnClickListener(this);
        tvShareFive.setOnClickListener(this);
        tvShareSix.setOnClickListener(this);
    }

    /**
     * Reads the stored display order and falls back to a fixed order unless exactly six keys are
     * stored. This keeps the get(0) to get(5) calls in onClick within range.
     */
    private void setShareOrder() {
        // Runs before the stored order is read.
        LinkUtils.initDefaultShareSettings();
        mShareBtnList = SQLiteManager.getInstance().getShareToKeys();
        // A null list or any other size, for example five stored keys, is replaced wholesale; a
        // partial list is never merged with the defaults.
        if (mShareBtnList == null || mShareBtnList.size() != 6) {
            mShareBtnList = new ArrayList<>();
            mShareBtnList.add("kShareToWXSession");
            mShareBtnList.add("kShareToWXTimeline");
            mShareBtnList.add("kShareToQQ");
            mShareBtnList.add("kShareToWeibo");
            mShareBtnList.add("kShareToWXFav");
            mShareBtnList.add("kShareToQzone");
        }

        // The index picks the view and the key picks its label, icon and visibility. A key that
        // setShareBtn does not recognise leaves that view as the layout defined it.
        for (int i = 0; i < mShareBtnList.size(); i++) {
            String shareType = mShareBtnList.get(i);
            switch (i) {
                case 0:
                    setShareBtn(shareType, tvShareOne);
                    break;
                case 1:
                    setShareBtn(shareType, tvShareTwo);
                    break;
                case 2:
                    setShareBtn(shareType, tvShareThree);
                    break;
                case 3:
                    setShareBtn(shareType, tvShareFour);
                    break;
                case 4:
                    setShareBtn(shareType, tvShareFive);
                    break;
                case 5:
                    setShareBtn(shareType, tvShareSix);
                    break;
            }

        }
    }

    /**
     * Gives one share view the label and top icon for its key, and hides it when the target app is
     * missing. It sets VISIBLE otherwise, so every call leaves the view in a definite state.
     * Unknown keys match no case and change nothing; a null key would throw NullPointerException
     * from the string switch.
     */
    private void setShareBtn(String key, TextView textView) {
        switch (key) {
            case "kShareToWXSession":
                textView.setText(mContext.getString(R.string.we_chat_friend));
                Drawable leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_wechat);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);
                // The API object is created once and reused by the other WeChat cases and
                // isShareAppInstall.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                }
                if (!wxApi.isWXAppInstalled()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
            case "kShareToWXTimeline":
                textView.setText(mContext.getString(R.string.we_chat_circle));
                leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_circle_of_friends);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                }
                if (!wxApi.isWXAppInstalled()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
            case "kShareToQQ":
                textView.setText(mContext.getString(R.string.qq));
                leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_qq_friends);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);

                // QQ presence is checked by package name through AppUtils rather than through an
                // SDK call.
                if (!AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
            case "kShareToWeibo":
                textView.setText(mContext.getString(R.string.wei_bo));
                leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_sina_blog);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);

                // Weibo presence comes from the Weibo SDK's own install check.
                if (!WbSdk.isWbInstall(mContext)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
            case "kShareToWXFav":
                textView.setText(mContext.getString(R.string.we_chat_collection));
                leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_collection);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);

                // Favorites use the same WeChat installed check as the session and timeline
                // targets, so all three hide or show together.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                }
                if (!wxApi.isWXAppInstalled()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
            case "kShareToQzone":
                textView.setText(mContext.getString(R.string.qq_zone));
                leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_more_qq_zone);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, leftDrawable, null, null);

                // Qzone is checked by its own package name, separately from QQ, so either can show
                // without the other.
                if (!AppUtils.isAppInstalled(mContext, "com.qzone")) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns true when at least one of WeChat, Qzone, Weibo or QQ is installed; the || chain
     * stops at the first installed app. Called only from show().
     */
    private boolean isShareAppInstall() {
        boolean isInstall = false;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        }
        if (wxApi.isWXAppInstalled() || AppUtils.isAppInstalled(mContext, "com.qzone")
                || WbSdk.isWbInstall(mContext) || AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
            isInstall = true;
        }
        return isInstall;
    }

    /**
     * Runs the share for a tapped key. It bumps a shared counter through LinkUtils and a per-user
     * counter through shareClickCount, picks a launcher by mShareType and then mImageShare, and
     * dismisses. Because of the branch order, an "img" type wins over mImageShare, and several
     * branches overwrite share fields before launching.
     */
    private void setShareAction(String key) {
        switch (key) {
            case "kShareToWXSession":
                LinkUtils.incrementShareCount("kShareToWXSession");
                // The counter key is the target prefix plus the session string, so each user's
                // counts are stored apart.
                shareClickCount("share_click_count_wechat_" + UserSession.getSqhString());
                if ("music".equals(mShareType)) {//微信音频分享
                    weiXinMusicShare();
                } else if ("video".equals(mShareType)) {//微信视频分享
                    weiXinVideoShare();
                } else if ("img".equals(mShareType)) {//微信在线图片分享
                    weiXinOnlineImageShare();
                } else if (mImageShare) {
                    weiXinImageShare();
                } else {
                    onWeixinShare();
                }
                dismiss();
                break;
            case "kShareToWXTimeline":
                LinkUtils.incrementShareCount("kShareToWXTimeline");
                shareClickCount("share_click_count_moments_" + UserSession.getSqhString());
                if ("music".equals(mShareType)) {//朋友圈音频分享
                    pengYouQuanMusicShare();
                } else if ("video".equals(mShareType)) {//朋友圈视频分享
                    pengYouQuanVideoShare();
                } else if ("img".equals(mShareType)) {//朋友圈在线图片分享
                    // Reuses the local-image launcher by pointing mBigImagePath at the online URL;
                    // the field keeps this value afterwards.
                    mBigImagePath = mShareTypeUrl;
                    pengYouQuanImageShare();
                } else if (mImageShare) {
                    pengYouQuanImageShare();
                } else {
                    onPengyouquanShare();
                }
                dismiss();
                break;
            case "kShareToQQ":
                LinkUtils.incrementShareCount("kShareToQQ");
                shareClickCount("share_click_count_qq_" + UserSession.getSqhString());
                if ("music".equals(mShareType)) {//QQ音频分享
                    qqMusicShare();
                } else if ("video".equals(mShareType)) {//QQ视频分享
                    // Video on QQ is sent as a link. With mShareType "video", mShareUrl becomes
                    // mShareTypeUrl, so onQqShare sends the media URL as targetUrl.
                    mShareUrl = mShareTypeUrl;
                    onQqShare();
                } else if ("img".equals(mShareType)) {//QQ在线图片分享
                    qqImageOnlineShare();
                } else if (mImageShare) {
                    qqImageShare();
                } else {
                    onQqShare();
                }
                // dismiss() follows the launcher call at once, so in the online-image branch the
                // dialog may close before the image callback runs.
                dismiss();
                break;
            case "kShareToWeibo":
                LinkUtils.incrementShareCount("kShareToWeibo");
                shareClickCount("share_click_count_weibo_" + UserSession.getSqhString());
                // Weibo has no media-specific launcher. Each branch swaps the media URL into
                // mShareUrl or mImagePath and then calls the same method.
                if ("music".equals(mShareType)) {//微博音频分享
                    mShareUrl = mShareTypeUrl;
                    onXinlangweiboShare();
                } else if ("video".equals(mShareType)) {//微博视频分享
                    mShareUrl = mShareTypeUrl;
                    onXinlangweiboShare();
                } else if ("img".equals(mShareType)) {//微博在线图片分享
                    mImagePath = mShareTypeUrl;
                    onXinlangweiboShare();
                } else {
                    onXinlangweiboShare();
                }
                dismiss();
                break;
            case "kShareToWXFav": {
                LinkUtils.incrementShareCount("kShareToWXFav");
                if ("music".equals(mShareType)) {//微信收藏音频分享
                    shouCangMusicShare();
                } else if ("video".equals(mShareType)) {//微信收藏视频分享
                    shouCangVideoShare();
                } else if ("img".equals(mShareType)) {//微信收藏在线图片分享
                    shouCangOnlineImageShare();
                } else if (mImageShare) {
                    shouCangImage();
                } else {
                    onShoucang();
                }
                // Here the per-user counter is updated after the launcher rather than before, as
                // in the other cases. The stored count only differs if the launcher throws.
                shareClickCount("share_click_count_favorites_" + UserSession.getSqhString());
                dismiss();
            }
            break;
            case "kShareToQzone":
                LinkUtils.incrementShareCount("kShareToQzone");
                shareClickCount("share_click_count_qzone_" + UserSession.getSqhString());
                if ("music".equals(mShareType)) {//QQ音频分享
                    onQqZoneMusic();
                } else if ("video".equals(mShareType)) {//QQ视频分享
                    onQqZoneVideo();
                } else if ("img".equals(mShareType)) {//QQ在线图片分享
                    onQqZoneOnlineImageShare();
                } else if (mImageShare) {
                    onQqZoneImage();
                } else {
                    onQqZone();
                }
                // This is the last case, so no break is needed.
                dismiss();
        }
    }

    /**
     * Call before a share is tapped. Enabling image mode while no big image is set copies
     * mImagePath into mBigImagePath; for example, if only SHARE_IMAGE_URL was given, both fields
     * become the same. Disabling leaves mBigImagePath unchanged.
     */
    public void setImageShare(boolean imageShare) {
        mImageShare = imageShare;
        if (imageShare && StringUtils.isEmpty(mBigImagePath)) {
            mBigImagePath = mImagePath;
        }
    }

    /**
     * QQ分享
     */
    private void onQqShare() {
        // The casts below throw ClassCastException for a Context that is not an Activity. An empty
        // image path falls back to share_image.png under AppState.imagePath.
        Intent intent = new Intent(mContext, QQShareActivity.class);
        // Unlike the other QQShareActivity launches here, no "mode" extra is added. targetUrl is
        // mShareUrl, which setShareAction may already have replaced with the media URL.
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ图片
     */
    private void qqImageShare() {
        // Same extras as onQqShare plus mode 1. The image is mImagePath, not the mBigImagePath
        // that the WeChat image launchers send.
        Intent intent = new Intent(mContext, QQShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        intent.putExtra("mode", 1);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ在线图片
     */
    private void qqImageOnlineShare() {
        // Loads mShareTypeUrl through ImageCache and launches only from the callback; a null
        // result launches nothing and shows no message. The result is cast to String and stored in
        // mImagePath, so a non-String result throws ClassCastException, and the loaded path stays
        // in the field afterwards.
        ImageCache.loadImage(mShareTypeUrl, 604800000L, new ImageCallback() {
            @Override
            public void callBack(Object o) {
                if (o != null) {
                    Intent intent = new Intent(mContext, QQShareActivity.class);
                    mImagePath = (String) o;
                    // A non-null but empty string still reaches the bundled-image fallback.
                    if (!TextUtils.isEmpty(mImagePath)) {
                        intent.putExtra("imageUrl", mImagePath);
                    } else {
                        intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
                    }
                    intent.putExtra("targetUrl", mShareUrl);
                    intent.putExtra("summary", mShareTxt);
                    intent.putExtra("title", mShareTitle);
                    intent.putExtra("mode", 5);
                    ((Activity) mContext).startActivityForResult(intent, 0);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
                }
            }
        });


    }

    /**
     * QQ 音频分享
     */
    private void qqMusicShare() {
        // Music goes to QQShareActivity with mode 2 and mShareTypeUrl as the link. The image still
        // falls back as it does for the link share.
        Intent intent = new Intent(mContext, QQShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareTypeUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        intent.putExtra("mode", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ空间分享
     */
    private void onQqZone() {
        // The Qzone link share goes to QQZoneShareActivity with the same extras as onQqShare and
        // no mode.
        Intent intent = new Intent(mContext, QQZoneShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ空间分享图片
     */
    private void onQqZoneImage() {
        // Sent through QQShareActivity with mode 4, the same activity and mode as
        // onQqZoneOnlineImageShare.
        Intent intent = new Intent(mContext, QQShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        intent.putExtra("mode", 4);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ空间分享音频
     */
    private void onQqZoneMusic() {
        // Qzone music also goes through QQShareActivity, with mode 3 and mShareTypeUrl as the
        // link.
        Intent intent = new Intent(mContext, QQShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareTypeUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        intent.putExtra("mode", 3);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * QQ空间分享在线图片
     */
    private void onQqZoneOnlineImageShare() {
        // Same flow as qqImageOnlineShare, differing only in mode 4; a null load result launches
        // nothing.
        ImageCache.loadImage(mShareTypeUrl, 604800000L, new ImageCallback() {
            @Override
            public void callBack(Object o) {
                if (o != null) {
                    Intent intent = new Intent(mContext, QQShareActivity.class);
                    mImagePath = (String) o;
                    if (!TextUtils.isEmpty(mImagePath)) {
                        intent.putExtra("imageUrl", mImagePath);
                    } else {
                        intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
                    }
                    intent.putExtra("targetUrl", mShareUrl);
                    intent.putExtra("summary", mShareTxt);
                    intent.putExtra("title", mShareTitle);
                    intent.putExtra("mode", 4);
                    ((Activity) mContext).startActivityForResult(intent, 0);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
                }
            }
        });
    }

    /**
     * QQ空间分享视频
     */
    private void onQqZoneVideo() {
        // Video goes to QQZoneShareActivity as a link whose target is mShareTypeUrl, with no mode
        // extra.
        Intent intent = new Intent(mContext, QQZoneShareActivity.class);
        if (!TextUtils.isEmpty(mImagePath)) {
            intent.putExtra("imageUrl", mImagePath);
        } else {
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        intent.putExtra("targetUrl", mShareTypeUrl);
        intent.putExtra("summary", mShareTxt);
        intent.putExtra("title", mShareTitle);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信
     */
    private void onWeixinShare() {
        // All WeChat launchers go to WXEntryActivity. sentType names the content kind, and wxModel
        // is 0 from the session branch, 1 from timeline and 2 from favorites. Web shares send
        // mShareUrl with mImagePath as the image, even when that path is empty, since no fallback
        // is applied here.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "web");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 0);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享微信图片
     */
    private void weiXinImageShare() {
        // Image mode sends mBigImagePath, which setImageShare fills from mImagePath when it was
        // empty.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "image");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mBigImagePath);
        intent.putExtra("wxModel", 0);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享微信在线图片
     */
    private void weiXinOnlineImageShare() {
        // The online URL itself is sent as shareImage without being loaded first, unlike the QQ
        // online-image launchers.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "image");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mShareTypeUrl);
        intent.putExtra("wxModel", 0);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信音频
     */
    private void weiXinMusicShare() {
        // Music and video send the media URL as url and mImagePath as the image.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "music");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 0);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信视频
     */
    private void weiXinVideoShare() {
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "video");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 0);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到朋友圈
     */
    private void onPengyouquanShare() {
        // Same extras as onWeixinShare but with wxModel 1.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "web");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 1);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享朋友圈图片
     */
    private void pengYouQuanImageShare() {
        // In the timeline "img" branch, mBigImagePath already holds mShareTypeUrl when this runs.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "image");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mBigImagePath);
        intent.putExtra("wxModel", 1);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享朋友圈音频
     */
    private void pengYouQuanMusicShare() {
        // Timeline music: media URL as the link, wxModel 1.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "music");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 1);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享朋友圈视频
     */
    private void pengYouQuanVideoShare() {
        // Timeline video: media URL as the link, wxModel 1.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "video");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 1);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信收藏
     */
    private void onShoucang() {
        // Favorites counterpart of onWeixinShare, with wxModel 2.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "web");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信收藏的图片
     */
    private void shouCangImage() {
        // Favorites image mode, sending mBigImagePath like the other image launchers.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "image");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mBigImagePath);
        intent.putExtra("wxModel", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享微信收藏在线图片
     */
    private void shouCangOnlineImageShare() {
        // Favorites online image, sending mShareTypeUrl directly as weiXinOnlineImageShare does.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "image");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareUrl);
        intent.putExtra("shareImage", mShareTypeUrl);
        intent.putExtra("wxModel", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信收藏的音频
     */
    private void shouCangMusicShare() {
        // Favorites music: media URL as the link, wxModel 2.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "music");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到微信收藏的视频
     */
    private void shouCangVideoShare() {
        // Favorites video: media URL as the link, wxModel 2.
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("sentType", "video");
        intent.putExtra("title", mShareTitle);
        intent.putExtra("sentText", mShareTxt);
        intent.putExtra("url", mShareTypeUrl);
        intent.putExtra("shareImage", mImagePath);
        intent.putExtra("wxModel", 2);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享到新浪微博
     */
    private void onXinlangweiboShare() {
        // Weibo receives text, link and image only; the title is used only as a substitute for
        // missing text.
        Intent intent = new Intent(mContext, WBShareActivity.class);
        // An empty text is replaced by the title in the field itself, so any later share from this
        // dialog also uses the title as its text.
        if (StringUtils.isEmpty(mShareTxt)) {
            mShareTxt = mShareTitle;
        }
        intent.putExtra("shareText", mShareTxt);
        intent.putExtra("shareUrl", mShareUrl);
        intent.putExtra("shareImage", mImagePath);
        ((Activity) mContext).startActivityForResult(intent, 0);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 分享点击次数
     */
    private void shareClickCount(String key) {
        // The counter is stored as a decimal string, and an absent or empty value counts as 0. For
        // example, a stored "4" becomes "5" and a first click writes "1". A stored value that is
        // not an integer makes parseInt throw NumberFormatException.
        int count = 0;
        // The null is cast to Date to select that overload of getUserKvValue.
        String countStr = SQLiteManager.getInstance().getUserKvValue(key, (Date) null);
        if (!StringUtils.isEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        }
        count++;
        SQLiteManager.getInstance().putUserKv(key, Integer.toString(count));
        Log.v("shareClickCount", key + ":" + Integer.toString(count));
    }

    @Override
    public void onClick(View v) {
        // Each share view reads the key at its own index, and setShareOrder guarantees six
        // entries, so get(5) is in range. Views hidden with GONE receive no clicks. Caller buttons
        // have their own listeners and never arrive here.
        switch (v.getId()) {
            case R.id.tv_share_one:
                setShareAction(mShareBtnList.get(0));
                break;
            case R.id.tv_share_two:
                setShareAction(mShareBtnList.get(1));
                break;
            case R.id.tv_share_three:
                setShareAction(mShareBtnList.get(2));
                break;
            case R.id.tv_share_four:
                setShareAction(mShareBtnList.get(3));
                break;
            case R.id.tv_share_five:
                setShareAction(mShareBtnList.get(4));
                break;
            case R.id.tv_share_six:
                setShareAction(mShareBtnList.get(5));
                break;
            case R.id.txtCancel:
                dismiss();
                break;
        }
    }

    /**
     * Stretches the window to the full screen width, pins it to the bottom and replaces the
     * default frame background so only the layout shows. The attributes are written back with
     * setAttributes so the new width takes effect.
     */
    private void _to_full() {
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ScreenUtil.getScreenWidth(mContext);
        win.setGravity(Gravity.BOTTOM);
        // Color value 0 is fully transparent.
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.BottomDialogWindowAnim);
    }

    @Override
    public void show() {
        // The toast replaces the dialog only when there are no caller buttons and none of the four
        // share apps is installed. With any caller button, the dialog shows even if no share app
        // is present.
        if ((mAddButtons == null || mAddButtons.size() == 0) && !isShareAppInstall()) {
            CompatToast.getInstance(mContext).show("您没有安装任何分享应用哦~");
        } else {
            super.show();
        }
    }
}
