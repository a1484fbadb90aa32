/*
 * Receives the network JSON for NetCache.request and hands it to the caller. Unless told to ignore
 * local data, it then writes the JSON to the cache file on a new thread through CacheWriteTask. On
 * failure it falls back to the cached text for operations that use local data.
 */
package com.garmetro.mylibrary.cache;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.util.Logger;

import java.io.File;

final class NetCacheCallback implements ResponseCallback<JsonObject> {
    final YBNetCacheOperation operation;
    final File file;
    final DataCallback callback;

    NetCacheCallback(YBNetCacheOperation operation, File file, DataCallback callback) {
        this.operation = operation;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onNext(JsonObject t) {
        deliverResponse(t);
    }

    @Override
    public void onError(Throwable elt) {
        Logger.error(elt);
        String jsonStr = "";
        // Both ignore operations report an empty string rather than stale data.
        if (YBNetCacheOperation.YBNetCacheIgnoreLocalData != operation
                && YBNetCacheOperation.YBNetCacheIgnoreLocalDataAndSave != operation) {
            if (file.exists()) {
                jsonStr = FileUtils.readFileText(file);
                // Refreshing the modification time keeps this stale copy from triggering another
                // request until the window passes.
                file.setLastModified(System.currentTimeMillis()); //强制更新修改时间
            }
        }
        if (callback != null) {
            callback.callBack(jsonStr);
        }
    }

    @Override
    public void onCompleted() {

    }

    public void deliverResponse(JsonObject response) {
        if (callback != null) {
            callback.callBack(response);
        }
        // IgnoreLocalDataAndSave still saves; only IgnoreLocalData skips the write. The caller is
        // answered before the write starts.
        if (YBNetCacheOperation.YBNetCacheIgnoreLocalData != operation) {
            new Thread(new CacheWriteTask(this, response)).start();
        }
    }
}
