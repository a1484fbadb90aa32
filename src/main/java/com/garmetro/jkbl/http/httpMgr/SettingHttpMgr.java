/*
 * Signs and sends a user photo upload through Retrofit. uploadUserPhoto wraps the file as a
 * multipart part and asks getParamsJson for a signed security string built from the community
 * number, then queues the call so the result arrives on the supplied callback. getParamsJson joins
 * a random token, an app tag, the current time in seconds and the given values, hashes them
 * between two copies of a fixed key, and Base64-encodes the filled bean as JSON.
 */
package com.garmetro.jkbl.http.httpMgr;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.http.CommonHttpMgr;
import com.garmetro.jkbl.http.HttpService;
import com.garmetro.jkbl.http.GarmetroSecinfoBean;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.SecretUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * describe：设置-http请求调用类
 */

public class SettingHttpMgr extends CommonHttpMgr {

    /**
     * 上传用户头像接口
     *
     * @param SQH       社区号码
     * @param photoFile 要上传的文件
     */
    public static void uploadUserPhoto(String SQH, File photoFile, Callback<JsonObject> responseCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        String[] values = new String[]{SQH};
        HttpService service = (HttpService) getService();
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photoFile.getName(), requestBody);
        // The community number goes both into the signed values and into a separate plain-text
        // part of the same request.
        Call<JsonObject> call = service.uploadUserPhoto(getParamsJson(values), RequestBody.create(MediaType.parse("text/plain"), SQH), body);
        call.enqueue(responseCallback);
    }

    public static String getParamsJson(String[] values) {
        GarmetroSecinfoBean garmetroSecinfoBean = new GarmetroSecinfoBean();
        String key = "YOUR_PRIVATE_KEY";
        SecureRandom random = new SecureRandom();
        // Two random ints in hex, each 1 to 8 characters; for example 255 and -1 give "ff" +
        // "ffffffff".
        String _token = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        String _app = "android_" + Variable.PACKAGE_NAME + "_" + Variable.APP_VERSION_NAME;
        // Whole seconds, truncated from milliseconds; for example 12345678 ms gives "12345".
        String _timestamp = String.valueOf(new Date().getTime() / 1000);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            sb.append(value);
        }
        // The digest covers token, app, timestamp, then the values in array order, so changing
        // that order changes the signature.
        String temp = _token + _app + _timestamp + sb.toString();
        String _secKey = SecretUtils.MD5(key + temp + key).toLowerCase();//将秘钥MD5加密，变成小写
        garmetroSecinfoBean.set_token(_token);
        garmetroSecinfoBean.set_app(_app);
        garmetroSecinfoBean.set_timestamp(_timestamp);
        garmetroSecinfoBean.set_secKey(_secKey);
        String _secInfo = "";
        try {
            _secInfo = SecretUtils.encodeBase64(JsonUtils.toJson(garmetroSecinfoBean).getBytes("UTF-8"));//Base64编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return _secInfo;
    }
}
