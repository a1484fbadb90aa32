/*
 * Adapter that NetApi uses as its NetService. Each call goes unchanged to SignedApi: get and post
 * go to the signed request methods with their encrypted flag, and download goes to getRaw with the
 * URL prefix. No method here reads the stored application reference.
 */
package com.garmetro.jkbl;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.network.ResponseCallback;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

class GarmeTroHttpCallback implements NetApi.NetService {
    final GarmeTroApplication application;
    GarmeTroHttpCallback(GarmeTroApplication application) {
        this.application = application;
    }
    @Override
    public void get(String suffixUrl, LinkedHashMap<String, String> params, boolean encrypted, ResponseCallback<JsonObject> callback) {
        SignedApi.getSigned(suffixUrl, params, encrypted, callback);
    }

    @Override
    public void post(String suffixUrl, LinkedHashMap<String, String> params, boolean encrypted, ResponseCallback<JsonObject> callback) {
        SignedApi.postSigned(suffixUrl, params, encrypted, callback);
    }

    @Override
    public void download(String urlPrefix, ResponseCallback<ResponseBody> callback) {
        // The callback receives the raw ResponseBody, not parsed JSON.
        SignedApi.getRaw(urlPrefix, callback);
    }
}
