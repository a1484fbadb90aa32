package com.garmetro.jkbl.http.upload;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.http.ApiService;
import com.garmetro.jkbl.http.GarmetroSecinfoBean;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.JsonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class FileUploader extends SignedApi {
    public static void uploadFile(String sqh, File file, Callback<JsonObject> rd) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String[] params = {sqh};
        ApiService service = (ApiService) getService();
        Call<JsonObject> call = service.uploadAvatar(buildSecinfoFromArray(params), RequestBody.create(MediaType.parse("text/plain"), sqh), body);
        call.enqueue(rd);
    }

    public static String buildSecinfoFromArray(String[] params) {
        GarmetroSecinfoBean yxlsecBean = new GarmetroSecinfoBean();
        String result = "";
        String token = Integer.toHexString(new Random().nextInt()) + Integer.toHexString(new Random().nextInt());
        String app = "android_" + AppState.packageName + "_" + AppState.versionName;

        String timestamp = String.valueOf(new Date().getTime() / 1000);
        StringBuffer paramStr = new StringBuffer();

        for (int i = 0; i < params.length; i++) {
            paramStr.append(params[i]);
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
