/*
 * Lets the pull-to-refresh frame start a pull only when the page content allows it. On refresh, it
 * reloads the activity's current URL in its WebView with the headers the activity builds for that
 * URL.
 */
package com.garmetro.jkbl.module.web.activity;

import android.view.View;

import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for the web page. A refresh reloads the current URL, with the app info
 * headers only when it is on the start URL's host.
 */
class HeadPtrHandler implements PtrHandler {
    final LinkeWebHeadView headView;
    final LinkWebActivity activity;

    HeadPtrHandler(final LinkWebActivity linkWebActivity, final LinkeWebHeadView webHeadView) {
        activity = linkWebActivity;
        headView = webHeadView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library default, which allows a pull only when the content view is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // When LinkUtils.isTestAccount passes, the header shows the URL being refreshed. That is
        // currentUrl once a page has finished loading, otherwise the starting url.
        if (LinkUtils.isTestAccount("")) {
            if (StringUtils.isEmpty(activity.currentUrl)) {
                headView.setHeadText(activity.url);
            } else {
                headView.setHeadText(activity.currentUrl);
            }
        }
        // A failure while getting the URL, building headers or loading is logged here and does not
        // propagate out of the refresh callback.
        try {
            final String target = activity.getCurrentUrl();
            activity.mWebView.loadUrl(target, activity.headersFor(target));
        } catch (final Exception e) {
            Logger.error(e);
        }
    }
}
