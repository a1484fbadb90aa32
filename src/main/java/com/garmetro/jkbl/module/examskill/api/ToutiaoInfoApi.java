/*
 * Contract for fetching the info feed for a car type, either unpaged or by page number, delivered
 * as JSON to a callback.
 */
package com.garmetro.jkbl.module.examskill.api;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.network.ResponseCallback;

public interface ToutiaoInfoApi {

    void fetchAppInfo(String carType, ResponseCallback<JsonObject> callback);

    void fetchAppInfoByPage(String carType, int page, ResponseCallback<JsonObject> callback);

}
