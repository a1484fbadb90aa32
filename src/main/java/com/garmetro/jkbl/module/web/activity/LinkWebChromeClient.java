/*
 * Chrome client for LinkWebActivity. It shows page load progress on the activity's progress bar,
 * ends the pull-to-refresh on each progress update, and asks the user before answering a page's
 * geolocation request. The custom view and file chooser callbacks have empty bodies.
 */
package com.garmetro.jkbl.module.web.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LinkWebChromeClient extends WebChromeClient {
    final LinkWebActivity activity;

    LinkWebChromeClient(LinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }

    /**
     * OK grants access, while Cancel or dismissing the dialog denies it. The retain argument is
     * false in every case, so the answer is not remembered.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback requestCallback = callback;
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        requestCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Every update ends the pull-to-refresh. Above 90, a ProgressHideRunnable is posted after 300
     * ms on a Handler for the calling thread's looper. At 90 or below, the bar is made visible
     * again if it was INVISIBLE. For example, 95 schedules the hide, and a new page's 10 then
     * shows the bar again.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.mPtrFrameLayout.refreshComplete();
        if (newProgress > 90) {
            Handler handler = new Handler();
            handler.postDelayed(new ProgressHideRunnable(this), 300);
        } else {
            if (activity.mProgressBar != null && activity.mProgressBar.getVisibility() == View.INVISIBLE) {
                activity.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        activity.mProgressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return true;
    }

    /**
     * The two- and three-argument forms drop the accept type and capture values and forward to the
     * one-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
    }
}
