/*
 * Runs on the thread QQZoneShareActivity.startShare starts: it calls shareToQzone, which builds
 * and sends the parameters, then sends an empty message to mHandler.
 */
package com.garmetro.jkbl.qqapi;

import android.os.Message;

class QQZoneShareRunnable implements Runnable {

    final QQZoneShareActivity mActivity;

    QQZoneShareRunnable(QQZoneShareActivity act) {
        mActivity = act;
    }

    @Override
    public void run() {
        mActivity.shareToQzone();
        Message msg = mActivity.mHandler.obtainMessage();
        mActivity.mHandler.sendMessage(msg);
    }
}
