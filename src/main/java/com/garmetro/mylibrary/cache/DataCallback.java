/*
 * Single-method sink for NetCache results, which may be a String, JsonObject, File, Long or null.
 */
package com.garmetro.mylibrary.cache;

public interface DataCallback {
    void callBack(Object result);
}
