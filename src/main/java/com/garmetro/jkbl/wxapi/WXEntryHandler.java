/*
 * Turns ShareImageLoader's 10001 message into a dispatchShare call on the activity, on this
 * handler's thread; other message codes are ignored.
 */
package com.garmetro.jkbl.wxapi;

import android.os.Handler;
import android.os.Message;

class WXEntryHandler extends Handler{

    final WXEntryActivity activity;

    WXEntryHandler(WXEntryActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 10001:
                activity.dispatchShare();
                break;
            default:
                break;
        }
    }

}
