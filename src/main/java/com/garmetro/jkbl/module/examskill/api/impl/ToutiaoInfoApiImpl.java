/*
 * Sends both feed requests as signed GETs to the same endpoint through SignedApi, differing only
 * in the added pageNum parameter.
 */
package com.garmetro.jkbl.module.examskill.api.impl;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.examskill.api.ToutiaoInfoApi;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.network.ResponseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToutiaoInfoApiImpl implements ToutiaoInfoApi {

    @Override
    public void fetchAppInfo(String carType, ResponseCallback<JsonObject> callback) {
        // A LinkedHashMap keeps parameters in insertion order, model first and then pageNum when
        // present.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("model", carType);
        SignedApi.getSigned("https://api.drivingapp.example/v1/toutiao/app_toutiao_info.php", params, false, callback);
    }

    @Override
    public void fetchAppInfoByPage(String carType, int page, ResponseCallback<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("model", carType);
        // The page number travels as a string because the parameter map holds only strings.
        params.put("pageNum", StringUtils.toStr(page));
        SignedApi.getSigned("https://api.drivingapp.example/v1/toutiao/app_toutiao_info.php", params, false, callback);
    }
}
