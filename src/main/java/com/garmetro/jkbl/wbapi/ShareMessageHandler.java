/*
 * Created on the activity's main thread, so it receives the loader's 10001 message there and hands
 * control back to WBShareActivity to send the share; other message codes are ignored.
 */
package com.garmetro.jkbl.wbapi;

import android.os.Handler;
import android.os.Message;

class ShareMessageHandler extends Handler {
    final WBShareActivity activity;

    ShareMessageHandler(WBShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001://loaded
                activity.shareIfTextPresent();
                break;
        }
    }
}
