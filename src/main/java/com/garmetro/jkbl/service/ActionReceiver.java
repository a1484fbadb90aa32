/*
 * Handles the notification's pause and cancel button broadcasts for one download callback. Pause
 * toggles between resuming and pausing based on the callback's current status, and cancel is
 * routed to the owning service with its last tag.
 */
package com.garmetro.jkbl.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {

    final DownloadService.DownloadCallback callback;

    ActionReceiver(DownloadService.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Status 4, set on pause or failure, restarts the download under the same task id. Status
        // 3, set while downloading, pauses it. Any other status ignores the tap.
        if (intent.getAction().equals("com.garmetro.ybjk:action_pause")) {
            callback.service.cancelled = false;
            if (callback.appInfo.getStatus() == 4) {
                callback.service.startDownload(callback.taskId, callback.appInfo, callback.service.tag);
            } else if (callback.appInfo.getStatus() == 3) {
                callback.service.pause(callback.service.tag);
            }
        } else if (intent.getAction().equals("com.garmetro.ybjk:action_cancel")) {
            callback.service.cancel(callback.service.tag);
        }
    }
}
