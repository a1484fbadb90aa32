/*
 * Handles the server reply to an avatar upload started by SettingActivity. A successful JSON
 * result is parsed into a UserInfo that replaces the session user. Event 2 is then posted and the
 * new session photo is drawn into the activity's ivPhoto. A failed result and a network failure
 * both show the same error toast.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvatarUploadCallback implements Callback<com.google.gson.JsonObject> {
    final SettingActivity activity;

    AvatarUploadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        // A null response shows no toast and changes nothing.
        if (response != null) {
            com.google.gson.JsonObject rootObj = response.body();
            if (JsonResultUtil.isSuccess(rootObj)) {
                UserInfo userInfo = (UserInfo) JsonUtils.fromJson(JsonResultUtil.getDataString(rootObj), UserInfo.class);
                // When the data cannot be parsed, the session and the image stay unchanged, yet
                // the success toast below is still shown.
                if (userInfo != null) {
                    UserSession.setCurrentUser(userInfo);
                    EventBus.getInstance().post(EventFactory.create(2));
                    PicassoImageLoader.loadCroppedImageSized(activity.mContext, UserSession.getPhoto2(), activity.ivPhoto, 0, 0, R.drawable.cell_photo_portrait_man);
                }
                CompatToast.getInstance(activity.getApplicationContext()).show("头像更新成功！");
            } else {
                CompatToast.getInstance(activity.getApplicationContext()).show("用户信息更新失败，请稍后再试");
            }
        }
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        CompatToast.getInstance(activity.getApplicationContext()).show("用户信息更新失败，请稍后再试");
    }

}
