/*
 * Helpers for server JSON replies carrying a result field and a data field.
 */
package com.garmetro.jkbl.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import com.garmetro.mylibrary.utils.JsonUtils;

public class JsonResultUtil extends JsonUtils {

    public static boolean isSuccess(JsonObject jsonObject) {
        return jsonObject != null && jsonObject.has("result")
                && !jsonObject.get("result").isJsonNull()
                && TextUtils.equals("success", jsonObject.get("result").getAsString());
    }

    public static String getDataString(JsonObject jsonObject) {
        // Gives an empty string when the object or its data field is missing; otherwise the data
        // element is serialized back to JSON text, so a string value keeps its quotes.
        String data = "";
        if (jsonObject != null && jsonObject.has("data")) {
            data = jsonObject.get("data").toString();
        }
        return data;
    }

}
