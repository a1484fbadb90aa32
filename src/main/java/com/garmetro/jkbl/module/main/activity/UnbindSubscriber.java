/*
 * Handles the server's JSON reply to a SettingActivity request whose success toast reports a
 * removal. onNext casts the payload to a Gson JsonObject for handleUnbindResult. On success that
 * method replaces the UserSession user with the returned UserInfo, posts an event, reloads the
 * settings and shows the toast; on failure it shows the reply's resume text.
 */
package com.garmetro.jkbl.module.main.activity;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.widget.CompatToast;

class UnbindSubscriber implements ResponseCallback {
    final SettingActivity activity;

    UnbindSubscriber(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleUnbindResult((JsonObject) obj);
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A successful reply whose data does not parse into a UserInfo returns silently: no toast, no
     * session change and no reload.
     */
    public void handleUnbindResult(JsonObject jsonObject) {
        if (JsonResultUtil.isSuccess(jsonObject)) {
            UserInfo info = (UserInfo) JsonUtils.fromJson(JsonResultUtil.getDataString(jsonObject), UserInfo.class);
            if (info != null) {
                // The user is stored first, so the event and the settings reload both run after
                // the session holds the new data.
                UserSession.setCurrentUser(info);
                EventBus.getInstance().post(EventFactory.create(2));
                this.activity.presenter.loadSettingsInfo();
                CompatToast.getInstance(this.activity.mContext).show("解除成功");
                return;
            }
            return;
        }
        CompatToast.getInstance(this.activity.mContext).show(JsonUtils.getString(jsonObject, "resume"));
    }
}
