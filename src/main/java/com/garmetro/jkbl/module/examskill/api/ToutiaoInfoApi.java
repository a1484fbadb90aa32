package com.garmetro.jkbl.module.examskill.api;

import com.google.gson.t;
import com.garmetro.mylibrary.network.ResponseCallback;

/**
 * Fetches info lists keyed by car type; results arrive through the callback.
 */
public interface ToutiaoInfoApi {

    void fetchAppInfo(String carType, ResponseCallback<t> callback);

    void fetchAppInfoByPage(String carType, int page, ResponseCallback<t> callback);

}
