/*
 * Runs on the thread QQShareActivity.startShare starts: it passes the activity's mShareParams to
 * shareToQQ, then sends an empty message to the activity's mHandler.
 */
package com.garmetro.jkbl.qqapi;

import android.os.Message;

class QQShareRunnable implements Runnable {

    final QQShareActivity mActivity;

    QQShareRunnable(QQShareActivity act) {
        this.mActivity = act;
    }

    @Override
    public void run() {
        mActivity.shareToQQ(mActivity.mShareParams);
        Message msg = mActivity.mHandler.obtainMessage();
        mActivity.mHandler.sendMessage(msg);
    }
}
