/*
 * Receives the empty message QQZoneShareRunnable sends after each share call; handleMessage takes
 * no action on it.
 */
package com.garmetro.jkbl.qqapi;

import android.os.Handler;
import android.os.Message;

class QQZoneShareHandler extends Handler {

    final QQZoneShareActivity mActivity;

    QQZoneShareHandler(QQZoneShareActivity act) {
        mActivity = act;
    }

    @Override
    public void handleMessage(Message msg) {

    }


}
