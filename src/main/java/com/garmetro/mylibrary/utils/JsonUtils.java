/*
 * Static Gson helpers. Conversion goes through one shared Gson, and field access returns "" or 0
 * rather than null when a field is missing.
 */
package com.garmetro.mylibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Json 与对象互转（gson），以及从 JsonObject 取字段。
 */
public class JsonUtils {
    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * json 为 Json 文字（或其 toString 为 Json 文字的对象），null 时返回 null
     */
    public static <T> T fromJson(Object json, Class<T> clazz) {
        // Uses toString, so a JsonObject or any object whose text is JSON can be passed.
        return json == null ? null : GSON.fromJson(json.toString(), clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 字段不存在或为 null 时返回空字符；对象和数组返回其 Json 文本
     */
    public static String getString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject == null ? null : jsonObject.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // Primitives give their plain text, so 5 becomes "5" and the string "a" loses its quotes;
        // objects and arrays keep their JSON form.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 字段不存在或不是数字时返回 0
     */
    public static int getInt(JsonObject jsonObject, String key) {
        try {
            // Any exception from the conversion, including on the "" returned for a missing field,
            // gives 0.
            return StringUtils.toInt(getString(jsonObject, key));
        } catch (Exception e) {
            return 0;
        }
    }
}
