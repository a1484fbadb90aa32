package com.garmetro.jkbl.http;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import rx.Observable;

public class SignedApi extends NetApi {
    public static void getSigned(String url, LinkedHashMap<String, String> paramMap, boolean withSign, ResponseCallback<JsonObject> call) {
        ApiService service = (ApiService) getService();
        Observable<JsonObject> observable;
        if (withSign) {
            observable = service.getSigned(buildSecinfo(paramMap), url, paramMap);
        } else {
            observable = service.getPlain(url, paramMap);
        }
        subscribe2(observable, call);
    }

    public static void postSigned(String url, LinkedHashMap<String, String> paramMap, boolean withSign, ResponseCallback<JsonObject> call) {
        ApiService service = (ApiService) getService();
        Observable<JsonObject> observable;
        if (withSign) {
            observable = service.postSigned(buildSecinfo(paramMap), url, paramMap);
        } else {
            observable = service.postPlain(url, paramMap);
        }
        subscribe2(observable, call);
    }

    public static void getRaw(String url, ResponseCallback<ResponseBody> call) {
        if (StringUtils.isEmpty(url)) return;
        ApiService service = (ApiService) getService();
        Observable<ResponseBody> observable = service.fetchRaw(url);
        subscribe2(observable, call);
    }

    public static String buildSecinfo(LinkedHashMap<String, String> params) {
        String result = "";
        if (params == null) return result;
        GarmetroSecinfoBean yxlsecBean = new GarmetroSecinfoBean();

        String token = Integer.toHexString(new Random().nextInt()) + Integer.toHexString(new Random().nextInt());
        String app = "android_" + AppState.packageName + "_" + AppState.versionName;

        String timestamp = String.valueOf(new Date().getTime() / 1000);
        StringBuffer paramStr = new StringBuffer();

        // 按参数插入顺序拼接参数值
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramStr.append(entry.getValue());
        }

        String secKeyTmp = token + app + timestamp + paramStr.toString();
        String secKey = HashUtils.md5("SIGN_SALT_PLACEHOLDER" + secKeyTmp + "SIGN_SALT_PLACEHOLDER").toLowerCase();

        yxlsecBean.set_token(token);
        yxlsecBean.set_app(app);
        yxlsecBean.set_timestamp(timestamp);
        yxlsecBean.set_secKey(secKey);
        try {
            result = HashUtils.encodeBase64(JsonUtils.toJson(yxlsecBean).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
