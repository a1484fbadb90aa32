/*
 * Extends the shared JsonUtils with two checks for response objects of the form {"result":...,
 * "data":...}.
 */
package com.garmetro.jkbl.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.utils.JsonUtils;

public class JsonUtilsTemp extends JsonUtils {

    /**
     * Returns true only when "result" is present, is not JSON null, and equals "success" exactly,
     * case-sensitively.
     */
    public static boolean isSuccessful(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("result") && !jsonObject.get("result").isJsonNull()) {
            String status = jsonObject.get("result").getAsString();
            if (TextUtils.equals("success", status)) {
                return true;
            }
        }
        return false;
    }

    public static String getData(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("data")) {
            // Returns the JSON text of the element, so a string value of abc comes back as
            // "\"abc\"" with its quotes, and a null element comes back as "null".
            return jsonObject.get("data").toString();
        }
        return "";
    }
}
