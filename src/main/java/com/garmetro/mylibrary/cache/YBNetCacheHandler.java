/*
 * Fetches JSON over HTTP with a file-backed cache under BaseVariable.CACHE_PATH. Every fetchData
 * overload ends in the eight-argument version. That version maps an explicit file key, or the URL
 * plus parameters, to a cache file through getCacheHandlerFile and getCacheHandlerKey.
 * YBNetCacheOperation then selects whether the callback gets the file, its modification time or
 * its text, or whether a GET or POST goes through BaseHttpMgr.cacheNetRequest. A successful
 * response goes to the callback as a JsonObject and is written to the file on a new thread.
 * Failures fall back to the cached text, and the remove methods delete the file resolved the same
 * way.
 */
package com.garmetro.mylibrary.cache;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.http.BaseHttpMgr;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class YBNetCacheHandler {
    /**
     * Durations are in milliseconds and all fit in int; one week is 604,800,000.
     */
    public static final long YB_NET_CACHE_DEFAULT_TIME = 5 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_MINUTE = 60 * 1000;
    public static final long YB_NET_CACHE_QUARTER_HOUR = 15 * 60 * 1000;
    public static final long YB_NET_CACHE_HALF_HOUR = 30 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_HOUR = 60 * 60 * 1000;
    public static final long YB_NET_CACHE_HALF_DAY = 12 * 60 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long YB_NET_CACHE_ONE_WEEK = 7 * 24 * 60 * 60 * 1000;

    public static void fetchData(String key, final DataCallback complete) {
        // Reads only the cached text. urlStr is "", so the key alone names the file and no request
        // is made.
        fetchData(key, YBNetCacheMethod.YBNetCacheMethodGet, "", null, false, YB_NET_CACHE_DEFAULT_TIME, YBNetCacheOperation.YBNetCacheReadLocalData, complete);
    }

    public static void fetchData(String urlStr, LinkedHashMap<String, String> parameters, final DataCallback complete) {
        fetchData(null, YBNetCacheMethod.YBNetCacheMethodGet, urlStr, parameters, false, YB_NET_CACHE_DEFAULT_TIME, YBNetCacheOperation.YBNetCacheReadLocalData, complete);
    }

    public static void fetchData(YBNetCacheMethod method, String urlStr, final DataCallback complete) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        // Passing an empty map or null (as other overloads do) gives the same key, because
        // getCacheHandlerKey treats both as having no parameters.
        fetchData(null, method, urlStr, parameters, false, YB_NET_CACHE_DEFAULT_TIME, YBNetCacheOperation.YBNetCacheFetchData, complete);
    }

    public static void fetchData(String urlStr, YBNetCacheOperation operation, final DataCallback complete) {
        fetchData(null, YBNetCacheMethod.YBNetCacheMethodGet, urlStr, null, false, YB_NET_CACHE_DEFAULT_TIME, operation, complete);
    }

    public static void fetchData(String urlStr, long expireTime, final DataCallback complete) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        fetchData(null, YBNetCacheMethod.YBNetCacheMethodGet, urlStr, parameters, false, expireTime, YBNetCacheOperation.YBNetCacheFetchData, complete);
    }

    public static void fetchData(String fileKey, String urlStr, long expireTime, final DataCallback complete) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        fetchData(fileKey, YBNetCacheMethod.YBNetCacheMethodGet, urlStr, parameters, false, expireTime, YBNetCacheOperation.YBNetCacheFetchData, complete);
    }

    public static void fetchData(YBNetCacheMethod method, String urlStr, LinkedHashMap<String, String> parameters, long expireTime, final DataCallback complete) {
        fetchData(null, method, urlStr, parameters, false, expireTime, YBNetCacheOperation.YBNetCacheFetchData, complete);
    }

    public static void fetchData(YBNetCacheMethod method, String urlStr, LinkedHashMap<String, String> parameters, YBNetCacheOperation operation, final DataCallback complete) {
        fetchData(null, method, urlStr, parameters, false, YB_NET_CACHE_DEFAULT_TIME, operation, complete);
    }

    /**
     * Returns with no callback when both fileKey and urlStr are empty. The callback's argument
     * type depends on the operation: a File or null, a Long, a String (possibly ""), or a
     * JsonObject from the network.
     */
    public static void fetchData(String fileKey, YBNetCacheMethod method, final String urlStr, LinkedHashMap<String, String> parameters, boolean isEncrypt, long expireTime, final YBNetCacheOperation operation, final DataCallback complete) {
        if (StringUtils.isEmpty(fileKey) && StringUtils.isEmpty(urlStr)) {
            return;
        }

        final File file = getCacheHandlerFile(fileKey, urlStr, parameters);
        String fileContent = "";
        long lastModifiedTime = -1;

        if (YBNetCacheOperation.YBNetCacheFilePath == operation) {//直接获取文件对象
            if (complete != null) {
                if (file.exists()) {
                    complete.callBack(file);
                } else {
                    complete.callBack(null);
                }
            }
            return;
        } else if (YBNetCacheOperation.YBNetCacheFileModTime == operation) {//直接获取文件的上次更新时间
            if (complete != null) {
                if (file.exists()) {
                    // The long is boxed to Long. A missing file reports -1L.
                    complete.callBack(file.lastModified());
                } else {
                    complete.callBack(-1L);
                }
            }
            return;
        } else {//读取本地文件内容数据
            if (file.exists()) {//文件存在
                fileContent = FileUtils.readFileText(file);
                lastModifiedTime = file.lastModified();
            }

            // ReadLocalData returns the stored text, or "" when there is none, without checking
            // its age.
            if (YBNetCacheOperation.YBNetCacheReadLocalData == operation) {
                if (complete != null) {
                    complete.callBack(fileContent);
                }
                return;
            }
        }

        // Empty content sets the time back to -1, so timeSpace is roughly now and any practical
        // expiry is exceeded. For example, with expireTime 300000 and a non-empty file written
        // 200000 ms ago, 200000 > 300000 is false and the cached text is returned without a
        // request.
        if (StringUtils.isEmpty(fileContent)) {
            lastModifiedTime = -1;
        }
        long timeSpace = Math.abs(System.currentTimeMillis() - lastModifiedTime);
        long expireLong = expireTime < 0 ? YB_NET_CACHE_DEFAULT_TIME : expireTime; //缓存过期时间默认为5分钟
        // The two ignore operations request even when the cache is fresh.
        if (timeSpace > expireLong || YBNetCacheOperation.YBNetCacheIgnoreLocalData == operation
                || YBNetCacheOperation.YBNetCacheIgnoreLocalDataAndSave == operation) {//忽略缓存数据情况下获取最新的网络数据
            if (NetworkUtils.isNetworkAvailable()) {
                ResponseCallback<JsonObject> callback = new ResponseCallback<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e);
                        String fileContent = "";
                        // For the ignore operations an error answers "" even if a file exists.
                        // Otherwise the cached text is served and the file is touched, which
                        // postpones the next request by a full expiry window.
                        if (YBNetCacheOperation.YBNetCacheIgnoreLocalData != operation
                                && YBNetCacheOperation.YBNetCacheIgnoreLocalDataAndSave != operation
                                && file.exists()) {
                            fileContent = FileUtils.readFileText(file);
                            file.setLastModified(System.currentTimeMillis());
                        }

                        if (complete != null) {
                            complete.callBack(fileContent);
                        }
                    }

                    @Override
                    public void onNext(final JsonObject o) {
                        // The callback runs before the write. The write runs on its own thread, so
                        // a read immediately afterwards may still see the old text.
                        if (complete != null) {
                            complete.callBack(o);
                        }
                        // Only IgnoreLocalData skips saving; IgnoreLocalDataAndSave still writes
                        // the response.
                        if (YBNetCacheOperation.YBNetCacheIgnoreLocalData != operation) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtils.writeStringToFile(o.toString(), file);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                };

                if (parameters == null) {
                    parameters = new LinkedHashMap<>();
                }
                // Any method other than Get is sent as a POST.
                if (YBNetCacheMethod.YBNetCacheMethodGet == method) {
                    BaseHttpMgr.cacheNetRequest.loadUrlWithGet(urlStr, parameters, isEncrypt, callback);
                } else{
                    BaseHttpMgr.cacheNetRequest.loadUrlWithPost(urlStr, parameters, isEncrypt, callback);
                }
            } else {
                // Offline, stale text is returned rather than nothing, and "" when no file exists.
                if (complete != null) {
                    complete.callBack(fileContent);
                }
            }
        } else {
            if (complete != null) {
                complete.callBack(fileContent);
            }
        }
    }

    /**
     * The key is "", so the URL and parameters name the file. Returns true whenever the file is
     * absent afterwards, including when it never existed.
     */
    public static boolean removeLocalDataWithUrl(String urlStr, LinkedHashMap<String, String> parameters) {
        File file = getCacheHandlerFile("", urlStr, parameters);
        if (file != null) {
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return !FileUtils.isFileExisting(file);
    }

    /**
     * An empty key returns false without touching the disk.
     */
    public static boolean removeLocalDataWithKey(String fileKey) {
        boolean result = false;
        if (!StringUtils.isEmpty(fileKey)) {
            File file = getCacheHandlerFile(fileKey, "", null);
            if (file != null) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            result = !FileUtils.isFileExisting(file);
        }

        return result;
    }

    /**
     * Joins the parameters as "k=v&" in the map's iteration order, removes the last "&", and
     * hashes the URL with that string appended directly, with no "?" between them. For url "u" and
     * {a=1, b=2} the hashed text is "ua=1&b=2", so the same parameters in another order give a
     * different key. An empty URL gives "".
     */
    public static String getCacheHandlerKey(String urlStr, Map<String, String> parameters) {
        String key = "";

        if (StringUtils.isEmpty(urlStr)) {
            return key;
        }

        StringBuilder paramStr = new StringBuilder();
        if (parameters != null) {
            Set<Map.Entry<String, String>> paramsSet = parameters.entrySet();
            for (Map.Entry<String, String> entry : paramsSet) {
                paramStr.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
        }

        if (paramStr.length() > 0) {
            // deleteCharAt changes paramStr itself, so the fallback below also lacks the trailing
            // "&".
            key = HashUtils.md5(urlStr + paramStr.deleteCharAt(paramStr.length() - 1));
        } else {
            key = HashUtils.md5(urlStr);
        }

        if (StringUtils.isEmpty(key)) {
            // The fallback used when hashing returns empty removes "://" and "." from the URL plus
            // parameters.
            key = (urlStr + paramStr.toString()).replace("://", "").replace(".", "");
        }

        return key;
    }

    /**
     * A non-empty fileKey has its backslashes turned into slashes and is passed through
     * StringUtils.removeRepeatStr with "/". If the result is exactly "/", the URL key is used
     * instead. Otherwise a trailing slash is removed and the text before the last slash becomes a
     * subdirectory; for "user/profile" that gives childDir "user" and key "/profile", slash
     * included. When that prefix is exactly "http:", the whole fileKey is the name and no
     * subdirectory is used.
     */
    public static File getCacheHandlerFile(String fileKey, String urlStr, LinkedHashMap<String, String> parameters) {
        File file;
        String key = null;
        String childDir = null;

        if (StringUtils.isEmpty(fileKey)) {
            key = getCacheHandlerKey(urlStr, parameters);
        } else {
            fileKey = fileKey.replace("\\", "/");
            fileKey = StringUtils.removeRepeatStr(fileKey, "/");
            if ("/".equals(fileKey)) {
                key = getCacheHandlerKey(urlStr, parameters);
            } else {
                if (fileKey.endsWith("/")) {
                    fileKey = fileKey.substring(0, fileKey.length() - 1);
                }
                if (fileKey.contains("/")) {
                    childDir = fileKey.substring(0, fileKey.lastIndexOf("/"));
                    if ("http:".equals(childDir)) {
                        childDir = "";
                        key = fileKey;
                    } else {
                        key = fileKey.substring(fileKey.lastIndexOf("/"));
                    }
                } else {
                    key = fileKey;
                }
            }
        }

        String path = null;
        if (StringUtils.isEmpty(childDir)) {
            path = BaseVariable.CACHE_PATH;
        } else {
            // childDir is appended to CACHE_PATH with no separator added.
            path = BaseVariable.CACHE_PATH + childDir;
        }

        file = new File(path, key);
        return file;
    }

}
