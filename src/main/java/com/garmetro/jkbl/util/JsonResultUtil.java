package com.garmetro.jkbl.util;

import android.text.TextUtils;

import com.garmetro.mylibrary.common.JsonUtils;

public class JsonResultUtil extends JsonUtils {

    /**
     * A null jsonObject gives false. The result must equal "success" exactly, case included.
     */
    public static boolean isSuccess(com.google.gson.t jsonObject) {
        return jsonObject != null && jsonObject.a("result")
                && !jsonObject.b("result").j()
                && TextUtils.equals("success", jsonObject.b("result").b());
    }

    /**
     * A null jsonObject gives an empty string, never null.
     */
    public static String getDataString(com.google.gson.t jsonObject) {
        String data = "";
        if (jsonObject != null && jsonObject.a("data")) {
            data = jsonObject.b("data").toString();
        }
        return data;
    }

}
