/*
 * Static entry points that pass a URL and an ordered parameter map to HttpService and hand the
 * resulting Observable to subscribeAndObserve, which delivers the outcome to the IHttpResponse
 * callback. GET and POST each choose between a plain call and one that also sends a Secinfo header
 * computed from the same params. The header is an MD5 over a private key wrapped around a random
 * token, an app string, Unix seconds and the param values in insertion order, packed as Base64
 * JSON.
 */
package com.garmetro.jkbl.http;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.mylibrary.http.BaseHttpMgr;
import com.garmetro.mylibrary.http.IHttpResponse;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.SecretUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonHttpMgr extends BaseHttpMgr {
    /**
     * One shared SecureRandom supplies the token, so two requests in the same second still get
     * different tokens.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * When isGarmetroSecinfo is true, the request also carries a Garmetro-Secinfo header signed over
     * params. Otherwise params are sent without it.
     */
    public static void loadUrlWithGet(String url, LinkedHashMap<String, String> params,
                                      boolean isGarmetroSecinfo, IHttpResponse<JsonObject> iHttpResponse) {
        // getService must return an implementation of HttpService, or this cast throws
        // ClassCastException.
        HttpService service = (HttpService) getService();
        if (isGarmetroSecinfo) {
            // The same map is signed and sent as the query, so the signed values are the ones the
            // server receives.
            Observable<JsonObject> call = service.loadUrlWithGet(getGarmetroSecinfo(params), url, params);
            subscribeAndObserve(call, iHttpResponse);
        } else {
            Observable<JsonObject> call = service.loadUrlWithGet(url,params);
            subscribeAndObserve(call, iHttpResponse);
        }
    }

    public static void loadUrlWithPost(String url, LinkedHashMap<String, String> params,
                                       boolean isGarmetroSecinfo, IHttpResponse<JsonObject> iHttpResponse) {
        HttpService service = (HttpService) getService();
        if (isGarmetroSecinfo) {
            Observable<JsonObject> call = service.loadUrlWithPost(getGarmetroSecinfo(params), url, params);
            subscribeAndObserve(call, iHttpResponse);
        } else{
            Observable<JsonObject> call = service.loadUrlWithPost(url, params);
            subscribeAndObserve(call, iHttpResponse);
        }
    }

    public static void downloadFile(String fileUrl, IHttpResponse<ResponseBody> iHttpResponse) {
        // A null or empty URL does nothing, and the callback is never invoked.
        if (!StringUtils.isEmpty(fileUrl)) {
            HttpService service = (HttpService) getService();
            Observable<ResponseBody> call = service.downloadFileWithDynamicUrlSync(fileUrl);
            subscribeAndObserve(call, iHttpResponse);
        }
    }

    /**
     * Builds the Garmetro-Secinfo header value: Base64 of the UTF-8 JSON holding token, app,
     * timestamp and secKey. Null params give an empty string.
     */
    public static String getGarmetroSecinfo(LinkedHashMap<String, String> params) {
        if (params == null) {
            // An empty header value is still sent, because Retrofit skips only null headers.
            return "";
        }

        GarmetroSecinfoBean garmetroSecinfoBean = new GarmetroSecinfoBean();

        // 私钥
        String privateKey = "YOUR_PRIVATE_KEY";
        // 随机数
        String token = Integer.toHexString(RANDOM.nextInt())
                + Integer.toHexString(RANDOM.nextInt());
        // app信息
        String app = "android_" + Variable.PACKAGE_NAME + "_" + Variable.APP_VERSION_NAME;
        // 时间戳
        String timestamp = String.valueOf(new Date().getTime() / 1000);
        // 参数
        StringBuffer paramsStr = new StringBuffer();
        // LinkedHashMap iterates in insertion order, so callers must add params in the order the
        // server expects; only values are joined, for example {page:"2", size:"10"} gives "210".
        for (Map.Entry<String, String> param : params.entrySet()) {
            paramsStr.append(param.getValue());
        }
        // 验证值
        String values = token + app + timestamp + paramsStr;
        // 加密1
        String secKey = SecretUtils.MD5(privateKey + values + privateKey).toLowerCase();

        // The timestamp is whole seconds since the epoch; the token is two unpadded hex ints, 2 to
        // 16 characters, for example 0x1a and 0xff00 give "1aff00".
        garmetroSecinfoBean.set_token(token);
        garmetroSecinfoBean.set_app(app);
        garmetroSecinfoBean.set_timestamp(timestamp);
        garmetroSecinfoBean.set_secKey(secKey);

        String encodeStr = "";
        try {
            // UTF-8 is always available on Java, so the catch below does not run in practice; if
            // it did, "" would be returned.
            encodeStr = SecretUtils.encodeBase64(JsonUtils.toJson(garmetroSecinfoBean).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }
}
