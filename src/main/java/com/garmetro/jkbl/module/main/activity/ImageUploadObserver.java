/*
 * Takes the beans returned by an image upload and builds a comma-joined photo list plus a JSON
 * copy of the beans. It then posts the feedback through the activity, together with the app name,
 * version and device id held in AppState. Completion and errors are only logged.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.main.bean.ImgsBean;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.util.Logger;

import java.util.List;

class ImageUploadObserver implements ResponseCallback {

    final FeedBackActivity activity;

    ImageUploadObserver(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.info("uploadImages onCompleted.");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onNext(Object o) {
        submitUploadedImages((List<ImgsBean>) o);
    }

    public void submitUploadedImages(List<ImgsBean> beans) {
        // Each bean adds the fixed prefix plus getN() and a comma, and the last comma is removed
        // afterwards. Names a and b give prefix+a,prefix+b, and an empty list gives an empty
        // string.
        StringBuilder str = new StringBuilder();
        for (ImgsBean imgsBean : beans) {
            str.append("http://images.example/" + imgsBean.getN() + ",");
        }
        StringBuilder photo = str;
        if (str.length() > 0) {
            photo = str.deleteCharAt(str.length() - 1);
        }
        String photos = photo.toString();
        String imgInfo = StringUtils.toStr((Object) JsonUtils.toJson(beans));
        String appName = AppState.appName;
        String appVersion = AppState.appVersion;
        String deviceId = AppState.deviceId;
        // The AppState values are copied first and then cleared, so only this post uses them, and
        // they read as null afterwards until something sets them again.
        AppState.appName = null;
        AppState.appVersion = null;
        AppState.deviceId = null;
        activity.postFeedback(appName, appVersion, photos, deviceId, imgInfo);
    }
}
