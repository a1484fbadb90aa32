/*
 * Stores and reads values in the key-value table behind SQLiteManager. Objects are serialized to
 * JSON on write and parsed back into a given class on read.
 */
package com.garmetro.jkbl.util;

import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppKv;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.Date;

public class AppKvUtil {
    /**
     * 获得kv数据
     *
     * @param key         例如：VersionInfo， UserInfo。或者还有以UserInfo为key取出所对应的 Favor后的一个字符串
     * @return 解析后的对象
     */
    public static Object getKvValue(String key, Date produceTime, Class clazz) {
        Object value = null;
        SQLiteManager manager = SQLiteManager.getInstance();
        AppKv kv = manager.getKv(key, produceTime);
        // A missing row or an empty stored value yields null instead of a parsed object.
        if (kv != null) {
            if (!StringUtils.isEmpty(kv.getAppVal()))
                value = JsonUtils.fromJson(kv.getAppVal(), clazz);
        }
        return value;
    }

    public static void putKv(String key, Object value) {
        // The two-argument form saves with isHistory set to false.
        putKv(key, value, false);
    }


    /**
     * 保存kv数据
     *
     * @param key       例如：VersionInfo， UserInfo。或者还有以UserInfo为key存储所对应的 Favor后的一个字符串
     */
    public static void putKv(String key, Object value, boolean isHistory) {
        String json = JsonUtils.toJson(value);
        saveKv(key, json, isHistory);
    }

    /**
     * 保存kv数据
     *
     * @param key       例如：VersionInfo， UserInfo。或者还有以UserInfo为key存储所对应的 Favor后的一个字符串
     */
    public static void saveKv(String key, String value, boolean isHistory) {
        // Only key and value are set on the new row; how it is stored, including the meaning of
        // isHistory, is left to SQLiteManager.saveKv.
        AppKv kv = new AppKv();
        kv.setAppKey(key);
        kv.setAppVal(value);
        SQLiteManager manager = SQLiteManager.getInstance();
        manager.saveKv(kv, isHistory);
    }
}
