/*
 * Starts an app update download when AboutActivity's confirm dialog is accepted. It builds a
 * DownloadAppInfo from the url in AppState.versionInfo and copies progress from any existing
 * DownloadManager task for that url. It then hands the info to DownloadService, shows a notice and
 * closes the dialog.
 */
package com.garmetro.jkbl.module.main.activity;

import android.app.Activity;
import android.view.View;

import com.aspsine.multithreaddownload.DownloadInfo;
import com.aspsine.multithreaddownload.DownloadManager;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.bean.DownloadAppInfo;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.service.DownloadService;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.widget.YBNoticeView;

class UpdateDownloadClickListener implements View.OnClickListener {
    final AboutActivity activity;

    UpdateDownloadClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        DownloadAppInfo info = new DownloadAppInfo();
        info.setUrl(AppState.versionInfo.getUrl());
        info.setName("驾考部落");
        info.setId("0");
        // Resume the progress of an update download that already exists
        DownloadInfo currentTask = DownloadManager.getInstance().getDownloadInfo(info.getUrl());
        if (currentTask != null) {
            info.setProgress(currentTask.getProgress());
            info.setDownloadPerSize(NetworkUtils.formatSize(currentTask.getFinished(), currentTask.getLength()));
        }
        // The application instance, not this activity, is passed as the context.
        DownloadService.launch(GarmeTroApplication.getInstance(), 0, info.getUrl(), info);
        // The notice attaches to whichever activity LinkUtils reports as current.
        Activity currentActivity = LinkUtils.getCurrentActivity();
        YBNoticeView toastView = new YBNoticeView(currentActivity);
        toastView.setText("更新准备下载,请稍后...");
        toastView.show();
        this.activity.confirmDialog.dismiss();
    }
}
