/*
 * Runnable that writes a JSON response's text into the cache file held by its NetCacheCallback
 * owner, so the write can run off the calling thread.
 */
package com.garmetro.mylibrary.cache;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.storage.FileUtils;

class CacheWriteTask implements java.lang.Runnable {
    final NetCacheCallback owner;
    final JsonObject response;

    CacheWriteTask(NetCacheCallback owner, JsonObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        FileUtils.writeStringToFile(response.toString(), owner.file);
    }
}
