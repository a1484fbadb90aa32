/*
 * Hosts a WebView for a link, with pull-to-refresh, a progress bar, back and close buttons and a
 * "more" dialog that shares the page. onCreate binds the views and then runs initViews,
 * setListeners and initData in that order. initBaseData keeps the title and start url from the
 * intent extras, and initData loads that url with two app-info headers. The page reports share
 * details through the @JavascriptInterface methods, which injectMetaContent reaches through
 * window.success with a meta tag's content. onViewClicked later turns those fields, or a JSON
 * string in shareJson, into the share map for MoreDialog, alongside the menu built by
 * initMoreMenu.
 */
package com.garmetro.jkbl.module.web.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.web.bridge.WebBridge;
import com.garmetro.jkbl.module.web.presenter.WebPresenter;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.util.Logger;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkWebActivity extends BaseActivity implements WebBridge {
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_left_2)
    ImageView ivClose;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_right_2)
    ImageView ivMore;
    @BindView(R.id.iv_left_1)
    ImageView ivLeft1;

    String title;
    String url;
    /**
     * Returned by getCurrentUrl only after mWebView has been set to null.
     */
    String currentUrl;

    /**
     * When not empty, onViewClicked builds the share map from this JSON and ignores the separate
     * share fields.
     */
    String shareJson;
    private String shareType, shareTypeUrl;
    /**
     * Set by the page's JavaScript callbacks. onViewClicked writes its fallbacks back into these
     * fields, so a later tap reuses them instead of working them out again; for example, a share
     * url taken from the first page stays after the user navigates.
     */
    String shareTitle = "", shareIntro = "", shareImageUrl = "", shareUrl = "", shareDescription = "", shareCallback = "";

    /**
     * Sent with the first load. headersFor returns this same map for the start url's host, so
     * callers must not modify what it returns.
     */
    Map<String, String> appInfoHeaders;

    MoreDialog moreDialog;
    /**
     * Parallel lists: menu entry i uses moreTexts at i and moreIcons at i. onViewClicked loops
     * over the size of moreIcons and indexes moreTexts with it, so both lists must stay the same
     * length.
     */
    private List<Integer> moreIcons = new ArrayList<>();
    List<String> moreTexts = new ArrayList<>();

    /**
     * Created during field initialisation and given this activity so they can reach its views and
     * state.
     */
    WebViewClient webViewClient = new LinkWebViewClient(this);

    WebChromeClient webChromeClient = new LinkWebChromeClient(this);

    private WebPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_web);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("extra_title");
            url = bundle.getString("extra_url");
        }
    }

    @Override
    protected void initViews() {
        ivClose = (ImageView) findViewById(R.id.iv_left_2);
        ivMore.setVisibility(View.VISIBLE);
        presenter = new WebPresenter(mContext, this);
        LinkeWebHeadView httpHeadView = new LinkeWebHeadView(mContext);

        // The custom LinkeWebHeadView becomes the pull header only when
        // LinkUtils.isTestAccount("") returns true; otherwise the library's classic header is used
        // with 40px top and bottom padding. The custom view is passed to HeadPtrHandler in both
        // cases.
        if (LinkUtils.isTestAccount("")) {
            mPtrFrameLayout.setHeaderView(httpHeadView);
            mPtrFrameLayout.addPtrUIHandler(httpHeadView);
        } else {
            PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
            defaultHeader.setPadding(0, 40, 0, 40);
            mPtrFrameLayout.setHeaderView(defaultHeader);
            mPtrFrameLayout.addPtrUIHandler(defaultHeader);
        }

        mPtrFrameLayout.setDurationToCloseHeader(1500);
        HeadPtrHandler httpPtrHandler = new HeadPtrHandler(this, httpHeadView);
        mPtrFrameLayout.setPtrHandler(httpPtrHandler);
        // The header stays shown while refreshing, and closing it animates over 1500 ms.
        // LinkWebChromeClient.onProgressChanged ends the refresh by calling refreshComplete.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        registRxBus(new WebEventSubscriber(this));
        // The headers are built before the first load because loadUrl at the end of this method
        // sends them.
        appInfoHeaders = new HashMap<>();
        appInfoHeaders.put("Garmetro-Appinfo-SQH", StringUtils.toStr(UserSession.getSqhString()));
        appInfoHeaders.put("Garmetro-Appinfo-SQHKEY", StringUtils.toStr(UserSession.getSqhKey()));
        // Settings, including JavaScript and the user agent, are applied before the clients are
        // set and the first page loads, so that page already uses them.
        configureWebView();
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url, appInfoHeaders);
    }

    /**
     * Turns on JavaScript and registers mContext under the name "success", which the
     * window.success calls from injectMetaContent reach. It also enables pinch zoom with no
     * on-screen controls, a wide viewport, DOM storage, app cache, database and geolocation. It
     * blocks file access, sets the download listener and appends an app-info suffix to the user
     * agent.
     */
    @SuppressLint("JavascriptInterface")
    public void configureWebView() {
        WebSettings websetting = mWebView.getSettings();
        //支持javascript
        websetting.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(mContext, "success");
        // 设置可以支持缩放
        websetting.setSupportZoom(true);
        // 设置出现缩放工具
        websetting.setBuiltInZoomControls(true);
        websetting.setDisplayZoomControls(false);
        // 允许加载图片
        websetting.setLoadsImagesAutomatically(true);
        //使用wideViewport
        websetting.setUseWideViewPort(true);
        //自适应屏幕
        websetting.setLoadWithOverviewMode(true);
        websetting.setNeedInitialFocus(false);
        websetting.setSaveFormData(true);
        websetting.setDomStorageEnabled(true);
        websetting.setAppCacheEnabled(true);
        websetting.setDatabaseEnabled(true);
        websetting.setGeolocationEnabled(true);
        // The file-URL access setters exist only from API level 16.
        if (Build.VERSION.SDK_INT >= 16) {
            websetting.setAllowFileAccessFromFileURLs(false);
            websetting.setAllowUniversalAccessFromFileURLs(false);
        }
        //禁用本地文件加载
        websetting.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 21) {//设置运行http与https混合显示
            websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);

        mWebView.setDownloadListener(new FileDownloadListener());

        // The suffix ends with the package name, version name and version code separated by
        // slashes, and is appended after the WebView's default user agent.
        String appInfo = " MozillaMobile/10.17 com.example.app/1.0 (Example) ExampleBrowser/1.0.1 " + AppConfig.packageName
                + "/" + AppConfig.versionName + "/" + AppConfig.versionCode;
        String ua = websetting.getUserAgentString() + appInfo;
        //设置UserAgent
        websetting.setUserAgentString(ua);
        //清空bundle的数据
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().clear();
        }
        StatService.bindJSInterface(mContext, mWebView);
    }

    /**
     * iv_left_1 acts as Back. iv_right_2 collects the share details and shows a new MoreDialog.
     */
    @OnClick({R.id.iv_left_1, R.id.iv_right_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                onBackPressed();
                break;
            case R.id.iv_right_2:
                Map<String, String> moreTitles = new HashMap<>();
                // Local fallbacks: the intro comes from the page description, the url from the
                // WebView's current url, and the image from resourceBaseUrl plus
                // "/share_image.png". The title comes from the title bar text, then from the share
                // url when the title bar is empty too.
                if (StringUtils.isEmpty(shareJson)) {
                    // App 分享（本地设置分享属性）
                    if (StringUtils.isEmpty(shareIntro)) {
                        shareIntro = shareDescription;
                    }
                    moreTitles.put("share_text", StringUtils.toStr(shareIntro));
                    if (StringUtils.isEmpty(shareUrl)) {
                        shareUrl = getCurrentUrl();
                    }
                    moreTitles.put("share_url", StringUtils.toStr(shareUrl));
                    if (StringUtils.isEmpty(shareImageUrl)) {
                        shareImageUrl = AppState.resourceBaseUrl + "/share_image.png";
                    }
                    moreTitles.put("share_image_url", StringUtils.toStr(shareImageUrl));
                    if (StringUtils.isEmpty(shareTitle)) {
                        shareTitle = getTitleText();
                    }
                    if (StringUtils.isEmpty(shareTitle)) {
                        shareTitle = shareUrl;
                    }
                    moreTitles.put("share_title", StringUtils.toStr(shareTitle));
                    moreTitles.put("share_type", shareType);
                    moreTitles.put("SHARE_TYPE_URL", shareTypeUrl);
                } else {
                    // The page's JSON uses share_intro, share_img and share_dataurl where the map
                    // uses share_text, share_image_url and SHARE_TYPE_URL.
                    JsonObject json = (JsonObject) JsonUtils.fromJson(shareJson, JsonObject.class);
                    moreTitles.put("share_text", JsonUtils.getString(json, "share_intro"));//分享内容
                    moreTitles.put("share_url", JsonUtils.getString(json, "share_url"));//分享的URL
                    moreTitles.put("share_image_url", JsonUtils.getString(json, "share_img"));//分享的预览图URL
                    moreTitles.put("share_title", JsonUtils.getString(json, "share_title"));//分享标题
                    moreTitles.put("share_type", JsonUtils.getString(json, "share_type"));//分享的类型
                    moreTitles.put("SHARE_TYPE_URL", JsonUtils.getString(json, "share_dataurl"));
                }

                // An open dialog is dismissed before the field is replaced, so it is not left
                // showing with no reference to it.
                if (moreDialog != null && moreDialog.isShowing()) {
                    moreDialog.dismiss();
                }
                List<Map<String, Object>> moreFuncs = new ArrayList<>();
                int len = moreIcons.size();
                // Each listener is given its index i, so MoreMenuClickListener can tell which
                // entry was tapped. When moreIcons is empty the dialog gets no entries.
                for (int i = 0; i < len; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("buttonName", moreTexts.get(i));
                    map.put("buttonDrawable", moreIcons.get(i));
                    map.put("onClickListener", new MoreMenuClickListener(this, i));
                    moreFuncs.add(map);
                }
                moreDialog = new MoreDialog(mContext, moreTitles, moreFuncs);
                moreDialog.show();
                break;
        }
    }

    /**
     * Runs script that passes the content attribute of the meta tag named propertyValue to
     * window.success.<attrName>. For example, ("description", "getDescription") sends that tag's
     * content to getDescription. Both values go into the script unescaped, so they must not
     * contain quotes. When no such tag exists, the script fails in the page and no method is
     * called.
     */
    final void injectMetaContent(String propertyValue, final String attrName) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:window.success." + attrName
                    + "(document.querySelector('meta[name=\"" + propertyValue + "\"]')"
                    + ".getAttribute('content'));");
        }
    }

    /**
     * Clears both lists first so repeated calls do not duplicate entries. It then adds copy link,
     * refresh and open in browser, with their icons at matching indexes.
     */
    final void initMoreMenu() {
        this.moreTexts.clear();
        this.moreIcons.clear();
        this.moreTexts.add("复制链接");
        this.moreTexts.add("刷新");
        this.moreTexts.add("浏览器中打开");

        this.moreIcons.add(R.drawable.ic_more_copy);
        this.moreIcons.add(R.drawable.ic_more_refresh);
        this.moreIcons.add(R.drawable.ic_more_browser);
    }

    /**
     * Prefers the WebView's live url and falls back to the currentUrl field once onDestroy has set
     * mWebView to null.
     */
    final String getCurrentUrl() {
        String currentUrl = this.currentUrl;
        if (mWebView != null) {
            currentUrl = mWebView.getUrl();
        }
        return currentUrl;
    }

    /**
     * The app info headers go only to the start URL's host; a reload elsewhere gets none.
     */
    final Map<String, String> headersFor(final String target) {
        // Hosts are compared ignoring case, so hosts that differ only in letter case match. A
        // start url whose parsed host is null never matches, and in that case a new empty map is
        // returned.
        final String startHost = Uri.parse(StringUtils.toStr(url)).getHost();
        final String targetHost = Uri.parse(StringUtils.toStr(target)).getHost();
        return startHost != null && startHost.equalsIgnoreCase(targetHost)
                ? appInfoHeaders : new HashMap<String, String>();
    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, not the UI thread. Empty
     * values are ignored, so a page cannot blank a title it set earlier; the yb_ variant behaves
     * the same way.
     */
    @JavascriptInterface
    public void getShareTitle(String shareTitle) {
        if (!StringUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
            return;
        }
    }

    @JavascriptInterface
    public void yb_getShareTitle(String shareTitle) {
        if (!StringUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
            return;
        }
    }

    @JavascriptInterface
    public void getShareIntro(String shareIntro) {
        if (!StringUtils.isEmpty(shareIntro)) {
            this.shareIntro = shareIntro;
            return;
        }
    }

    @JavascriptInterface
    public void yb_getShareIntro(String shareIntro) {
        if (!StringUtils.isEmpty(shareIntro)) {
            this.shareIntro = shareIntro;
            return;
        }
    }

    /**
     * Unlike title and intro, the image, url, description and callback setters overwrite the field
     * even with an empty value.
     */
    @JavascriptInterface
    public void getShareImg(String shareImg) {
        this.shareImageUrl = shareImg;
    }

    @JavascriptInterface
    public void yb_getShareImg(String shareImg) {
        this.shareImageUrl = shareImg;
    }

    @JavascriptInterface
    public void getShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @JavascriptInterface
    public void yb_getShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @JavascriptInterface
    public void getDescription(String metaData) {
        shareDescription = metaData;
    }

    @JavascriptInterface
    public void yb_getDescription(String description) {
        shareDescription = description;
    }

    @JavascriptInterface
    public void getShareCallback(String metaData) {
        shareCallback = metaData;
    }

    @JavascriptInterface
    public void yb_getShareCallback(String callback) {
        shareCallback = callback;
    }

    /**
     * Posts to the UI thread because this call runs on a background thread and views may only be
     * changed on the UI thread.
     */
    @JavascriptInterface
    public void setWebTitle(String title) {
        runOnUiThread(new TitleUpdateRunnable(this, title));
    }

    /**
     * Reads tvTitle, a title view that is set up outside this class.
     */
    final String getTitleText() {
        return tvTitle.getText().toString();
    }

    /**
     * Only null is ignored here; an empty type is stored.
     */
    @JavascriptInterface
    public void getShareType(String shareType) {
        if (shareType == null) {
            return;
        }
        this.shareType = shareType;
    }

    @JavascriptInterface
    public void yb_getShareType(String shareType) {
        if (shareType == null) {
            return;
        }
        this.shareType = shareType;
    }

    /**
     * Empty values are ignored. Other values are URL-decoded with the platform default charset;
     * for example, "a%2Fb+c" becomes "a/b c".
     */
    @JavascriptInterface
    public void getShareTypeUrl(String shareTypeUrl) {
        if (!StringUtils.isEmpty(shareTypeUrl)) {
            this.shareTypeUrl = URLDecoder.decode(shareTypeUrl);
        }
    }

    @JavascriptInterface
    public void yb_getShareTypeUrl(String shareTypeUrl) {
        if (!StringUtils.isEmpty(shareTypeUrl)) {
            this.shareTypeUrl = URLDecoder.decode(shareTypeUrl);
        }
    }

    /**
     * Goes back in the WebView only when it has history and the current url does not start with
     * the start url. Otherwise the activity finishes, for example on the start page or on any url
     * that extends it, such as one with added query parameters. Going back also shows the close
     * button.
     */
    @Override
    public void onBackPressed() {
        Logger.debug("the Url is " + url + "\n the current url is " + currentUrl);
        if (mWebView.canGoBack() && !mWebView.getUrl().startsWith(url)) {
            mWebView.goBack();
            ivClose.setVisibility(View.VISIBLE);
        } else {
            animFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView and clears its clients first, so no callback reaches this finishing
        // activity, then blanks, stops and destroys it. The field is set to null so getCurrentUrl
        // and injectMetaContent treat the WebView as gone.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Hands each download url to whichever app can view it; when no app can, the download is only
     * logged.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.debug("no activity for download " + url);
            }
        }
    }
}
