/*
 * Follows page loads in the activity's WebView and keeps the activity's share state in step with
 * them. A page start hides the more button and clears shareJson. A finished page records
 * currentUrl, shows the more button only for non-file pages and clears the share fields. It then
 * requests the page's meta tags and title through the activity before rebuilding the more menu.
 * SSL errors cancel the load.
 */
package com.garmetro.jkbl.module.web.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.StringUtils;

class LinkWebViewClient extends WebViewClient {
    final LinkWebActivity activity;

    LinkWebViewClient(final LinkWebActivity linkWebActivity) {
        activity = linkWebActivity;
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        Logger.debug("onPageStarted " + s);
        // The more button stays hidden until onPageFinished decides whether this page gets one.
        activity.ivMore.setVisibility(View.GONE);
        activity.shareJson = "";
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        // HeadPtrHandler reads this field directly to label the test-account refresh header.
        activity.currentUrl = url;
        if (StringUtils.toStr(url).startsWith("file://")) {
            activity.ivMore.setVisibility(View.GONE);
        } else {
            activity.ivMore.setVisibility(View.VISIBLE);
        }
        // Cleared before the meta requests so the share fields start empty for this page and don't
        // keep the previous page's values.
        activity.shareTitle = "";
        activity.shareIntro = "";
        activity.shareImageUrl = "";
        activity.shareUrl = "";
        activity.shareDescription = "";
        activity.shareCallback = "";
        // Each pair names a meta tag on the page and the name the activity passes with it. Share,
        // navigation, status bar and back-button settings are all requested this way.
        activity.injectMetaContent("yb_share_title", "getShareTitle");
        activity.injectMetaContent("yb_share_intro", "getShareIntro");
        activity.injectMetaContent("yb_share_img", "getShareImg");
        activity.injectMetaContent("yb_share_url", "getShareUrl");
        activity.injectMetaContent("description", "getDescription");
        activity.injectMetaContent("yb_share_callback", "getShareCallback");
        activity.injectMetaContent("yb_rightItem", "getRightItem");
        activity.injectMetaContent("yb_share_type", "getShareType");
        activity.injectMetaContent("yb_share_dataurl", "getShareTypeUrl");
        activity.injectMetaContent("yb_back_action", "getBackAction");
        activity.injectMetaContent("yb_nav_backColor", "getNavBgColor");
        activity.injectMetaContent("yb_nav_backImage", "getNavBgImg");
        activity.injectMetaContent("yb_status_style", "getStatusStyle");
        activity.injectMetaContent("yb_back_style", "getBackBtnStyle");
        activity.injectMetaContent("yb_nav_titleColor", "getNavTitleColor");
        activity.injectMetaContent("yb_nav_hidden", "getNavHidden");
        // Runs script in the page that hands document.title to window.success.setWebTitle.
        activity.mWebView.loadUrl("javascript:window.success.setWebTitle(document.title);");
        activity.ivMore.setEnabled(true);
        super.onPageFinished(webView, url);
        // Loading is done, so the progress bar goes away and the more menu is rebuilt against the
        // freshly cleared share values.
        activity.mProgressBar.setVisibility(View.INVISIBLE);
        activity.initMoreMenu();
    }

    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        // Cancelling makes the WebView abandon any page whose certificate check fails instead of
        // proceeding.
        sslErrorHandler.cancel();
    }
}
