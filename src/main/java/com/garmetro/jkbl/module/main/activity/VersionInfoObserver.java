/*
 * Parses a version JSON response into a VersionBean and stores it in AppState.versionInfo, where
 * the update download click reads its URL. Errors and completion are ignored, so a failed request
 * leaves the previous value in place.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.bean.VersionBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.JsonUtils;

class VersionInfoObserver implements ResponseCallback {

    final MainActivity activity;

    VersionInfoObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleVersion((com.google.gson.JsonObject) o);
    }

    public void handleVersion(com.google.gson.JsonObject versionJson) {
        AppState.versionInfo = (VersionBean) JsonUtils.fromJson(versionJson.toString(), VersionBean.class);
    }
}
