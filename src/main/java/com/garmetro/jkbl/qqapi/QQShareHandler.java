/*
 * Receives the empty message QQShareRunnable sends after each share call; handleMessage takes no
 * action on it.
 */
package com.garmetro.jkbl.qqapi;

import android.os.Handler;
import android.os.Message;

class QQShareHandler extends Handler {

    final QQShareActivity mActivity;

    QQShareHandler(QQShareActivity act) {
        mActivity = act;
    }

    @Override
    public void handleMessage(Message msg) {

    }


}
