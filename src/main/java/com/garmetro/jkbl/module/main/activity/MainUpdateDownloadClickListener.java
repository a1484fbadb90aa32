/*
 * Starts the app update download on click. When no download is running, it builds a
 * DownloadAppInfo from the URL in AppState.versionInfo, starts DownloadService, shows a notice on
 * the current activity and closes the update dialog. While DownloadService.downloading is true,
 * the click does nothing.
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

class MainUpdateDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainUpdateDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!DownloadService.downloading) {
            DownloadAppInfo updateApp = new DownloadAppInfo();
            // AppState.versionInfo must already be set, as VersionInfoObserver does when a version
            // response arrives.
            updateApp.setUrl(AppState.versionInfo.getUrl());
            updateApp.setName("驾考部落");
            updateApp.setId("0");
            DownloadInfo task = DownloadManager.getInstance().getDownloadInfo(updateApp.getUrl());
            // If DownloadManager already has a task for this URL, its progress and its
            // finished/length size text are copied into the info handed to the service.
            if (task != null) {
                updateApp.setProgress(task.getProgress());
                updateApp.setDownloadPerSize(NetworkUtils.formatSize(task.getFinished(), task.getLength()));
            }
            DownloadService.launch(GarmeTroApplication.getInstance(), 0, updateApp.getUrl(), updateApp);
            Activity currentActivity = LinkUtils.getCurrentActivity();
            YBNoticeView notice = new YBNoticeView(currentActivity);
            notice.setText("更新准备下载,请稍后...");
            notice.show();
            activity.updateDialog.dismiss();
        }
    }
}
