/*
 * Carries out logout once the user confirms. It zeroes AppState.currentSqh and overwrites the
 * stored current-user keys with "0". It then records the logout time, resets the ctj download
 * timestamp, marks the session logged out, posts three events and finishes SettingActivity.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.UserAppKv;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import java.util.Calendar;

class LogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.currentSqh = 0;
        UserAppKv kv = new UserAppKv();
        kv.setApp_key("current_user");
        kv.setApp_val("0");
        // One Calendar, moved 100 years ahead, supplies the same far-future expiry to both rows.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 100);
        kv.setApp_exp(nextYear.getTime());
        SQLiteManager.getInstance().saveUserKv(kv);

        kv = new UserAppKv();
        kv.setApp_key("current_user_sqhkey");
        kv.setApp_val("0");
        kv.setApp_exp(nextYear.getTime());
        SQLiteManager.getInstance().saveUserKv(kv);

        //save logout time
        SQLiteManager.getInstance().putUserKv(UserSession.getSqhString() + "_user_logout_time", Long.valueOf(System.currentTimeMillis()));
        //重置ctj下载标记
        SQLiteManager.getInstance().putUserKv("user_ctj_download_timestamp", Integer.valueOf(0));
        // The dialog is closed before the logout events go out and the activity finishes.
        activity.logoutDialog.dismiss();
        UserSession.setLoggedIn(false);
        // Events 260, 20001 and 20002 are posted with no payload.
        EventBus.getInstance().post(EventFactory.create(260, null));
        EventBus.getInstance().post(EventFactory.create(20001, null));
        EventBus.getInstance().post(EventFactory.create(20002, null));
        activity.animFinish();
    }

}
