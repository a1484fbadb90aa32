/*
 * Fetches JSON through NetApi.service with one cache file per request, and the operation decides
 * whether to return that file, its modification time or its text, or to refresh from the network.
 * getCacheFile maps a web path, or a sub-path plus parameters, to a file under
 * AppConfig.cachePath. When the cache is older than the allowed age, or the operation ignores
 * local data, and the network is available, a NetCacheCallback takes over delivery and rewrites
 * the cache. Otherwise the cached text, possibly empty, is returned.
 */
package com.garmetro.mylibrary.cache;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NetCache {

    /**
     * Reads only the local cache and never touches the network; the 300000 ms age plays no part in
     * this operation.
     */
    public static void fetchLocal(String path, DataCallback callback) {
        request(path, YBNetCacheMethod.YBNetCacheMethodGet, "", null, false, 300000L, YBNetCacheOperation.YBNetCacheReadLocalData, callback);
    }

    public static void fetchCached(String webPath, String subPath, long cachedTimeInMilliSeconds, DataCallback callback) {
        // An empty parameter map yields the same cache key as passing no parameters.
        LinkedHashMap<String, String> reqParams = new LinkedHashMap<>();
        request(webPath, YBNetCacheMethod.YBNetCacheMethodGet, subPath, reqParams, false, cachedTimeInMilliSeconds, YBNetCacheOperation.YBNetCacheFetchData, callback);
    }

    public static void request(String webPath, YBNetCacheMethod method, String subPath, LinkedHashMap<String, String> reqParams, boolean isFullSuMethod, long cachedTimeInMilliSeconds, YBNetCacheOperation operation, DataCallback callback) {
        // When both paths are empty, nothing happens and the callback is never invoked.
        if (StringUtils.isEmpty(webPath) && StringUtils.isEmpty(subPath)) {
            return;
        }

        java.io.File file = getCacheFile(webPath, subPath, reqParams);
        // The two metadata operations answer at once without reading the file.
        if (YBNetCacheOperation.YBNetCacheFilePath == operation) {
            if (callback != null) {
                if (file.exists()) {
                    callback.callBack(file);
                } else {
                    callback.callBack(null);
                }
            }
            return;
        }

        if (YBNetCacheOperation.YBNetCacheFileModTime == operation) {
            if (callback != null) {
                if (file.exists()) {
                    callback.callBack(file.lastModified());
                } else {
                    // A missing file is reported as -1L.
                    callback.callBack(-1L);
                }
            }
            return;
        }


        // An absent file leaves empty text and a time of -1, so the cache counts as expired.
        String jsonStr = "";
        long modifiedTime = -1;

        if (file.exists()) {
            jsonStr = FileUtils.readFileText(file);
            modifiedTime = file.lastModified();
        }

        if (YBNetCacheOperation.YBNetCacheReadLocalData == operation) {
            if (callback != null) {
                callback.callBack(jsonStr);
            }
            return;
        }

        // An empty cached file is treated as missing, so the expiry check below fires.
        if (StringUtils.isEmpty(jsonStr)) {
            modifiedTime = -1;
        }

        if (cachedTimeInMilliSeconds < 0) {
            cachedTimeInMilliSeconds = 300000L;
        }

        // Example: with the 300000 ms default, a file modified 400000 ms ago is expired; because
        // of abs, a modification time more than the window in the future also counts as expired.
        boolean isExpireCache = Math.abs(System.currentTimeMillis() - modifiedTime) > cachedTimeInMilliSeconds;
        if (isExpireCache || YBNetCacheOperation.YBNetCacheIgnoreLocalData == operation
                || YBNetCacheOperation.YBNetCacheIgnoreLocalDataAndSave == operation) {
            // Offline, an expired or ignored cache still falls through to returning the local
            // text.
            if (NetworkUtils.isNetworkAvailable()) {
                NetCacheCallback response = new NetCacheCallback(operation, file, callback);
                // The service always receives a map, never null.
                if (reqParams == null) {
                    reqParams = new LinkedHashMap<>();
                }
                // Any method other than GET is sent as POST.
                if (YBNetCacheMethod.YBNetCacheMethodGet == method) {
                    NetApi.service.get(subPath, reqParams, isFullSuMethod, response);
                } else {
                    NetApi.service.post(subPath, reqParams, isFullSuMethod, response);
                }
                return;
            }
        }
        if (callback != null) {
            callback.callBack(jsonStr);
        }
    }

    /**
     * Joins the parameters in iteration order as k=v pairs separated by &, then hashes webPath
     * followed by that string with MD5. Example: "a/b" with {x=1, y=2} hashes "a/bx=1&y=2", while
     * with no parameters only "a/b" is hashed. An empty webPath returns an empty key.
     */
    public static String buildCacheKey(String webPath, Map<String, String> reqParams) {
        String hashKey = "";
        if (StringUtils.isEmpty(webPath)) {
            return hashKey;
        }
        StringBuilder paramBuffer = new StringBuilder();
        if (reqParams != null) {
            Set<Map.Entry<String, String>> entries = reqParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String item = entry.getKey() + "=" + entry.getValue() + "&";
                paramBuffer.append(item);
            }
        }

        if (paramBuffer.length() > 0) {
            // Drops the trailing & left by the loop.
            paramBuffer.deleteCharAt(paramBuffer.length() - 1);
            hashKey = HashUtils.md5(webPath + paramBuffer);
        } else {
            hashKey = HashUtils.md5(webPath);
        }

        // If hashing fails, the raw path plus parameters is used with "://" and dots stripped.
        if (StringUtils.isEmpty(hashKey)) {
            hashKey = webPath + paramBuffer.toString();
            hashKey = hashKey.replace("://", "").replace(".", "");
        }
        return hashKey;
    }

    /**
     * Backslashes become slashes, the path goes through StringUtils.removeRepeatStr, and a
     * trailing slash is dropped. The part before the last slash becomes a subdirectory and the
     * last segment, with its leading slash, becomes the file name. Example: "news/list" gives
     * directory cachePath+"news" and name "/list", which File resolves to a child named list. An
     * empty or "/" webPath uses the hashed subPath key directly in cachePath.
     */
    public static File getCacheFile(String webPath, String subPath, LinkedHashMap<String, String> reqParams) {
        String cacheDirPath = null;
        String mapKey;
        if (StringUtils.isEmpty(webPath)) {
            mapKey = buildCacheKey(subPath, reqParams);
        } else {
            webPath = webPath.replace("\\", "/");
            webPath = StringUtils.removeRepeatStr(webPath, "/");
            if ("/".equals(webPath)) {
                mapKey = buildCacheKey(subPath, reqParams);
            } else {
                if (webPath.endsWith("/")) {
                    webPath = webPath.substring(0, webPath.length() - 1);
                }
                mapKey = webPath;

                if (webPath.contains("/")) {
                    cacheDirPath = webPath.substring(0, webPath.lastIndexOf("/"));
                    // When the prefix before the last slash is exactly "http:", no subdirectory is
                    // used and the whole web path stays the file name.
                    if ("http:".equals(cacheDirPath)) {
                        cacheDirPath = "";
                    } else {
                        mapKey = webPath.substring(webPath.lastIndexOf("/"));
                    }
                }
            }
        }

        // The subdirectory is concatenated onto AppConfig.cachePath without adding a separator.
        if (StringUtils.isEmpty(cacheDirPath)) {
            cacheDirPath = AppConfig.cachePath;
        } else {
            cacheDirPath = AppConfig.cachePath + cacheDirPath;
        }

        return new File(cacheDirPath, mapKey);
    }
}
