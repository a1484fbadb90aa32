/*
 * Receives items from an Rx stream, casts each to EventFactory and switches on its code. Code
 * 30001 wipes the WebView's history, cache and form data, then reloads the current URL with the
 * activity's headers. All other codes are ignored.
 */
package com.garmetro.jkbl.module.web.activity;

import com.garmetro.mylibrary.event.EventFactory;

import rx.functions.Action1;

class WebEventSubscriber implements Action1 {
    final LinkWebActivity activity;

    WebEventSubscriber(final LinkWebActivity linkWebActivity) {
        activity = linkWebActivity;
    }

    @Override
    public void call(final Object o) {
        onEvent((EventFactory) o);
    }

    public void onEvent(final EventFactory eventFactory) {
        switch (eventFactory.getCode()) {
            case 30001: {
                activity.mWebView.clearHistory();
                activity.mWebView.clearCache(true);
                activity.mWebView.clearFormData();
                final String target = activity.getCurrentUrl();
                activity.mWebView.loadUrl(target, activity.headersFor(target));
                break;
            }
        }
    }
}
