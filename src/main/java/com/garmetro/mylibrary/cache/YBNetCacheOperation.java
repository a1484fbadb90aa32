/*
 * Lists the six operations a cache request may ask for; the enum itself holds no behaviour.
 */
package com.garmetro.mylibrary.cache;

/**
 * 缓存请求的操作：读本地、请求网络、忽略本地（可存）、取文件路径、取修改时间。
 */
public enum YBNetCacheOperation {
    YBNetCacheFetchData, YBNetCacheReadLocalData, YBNetCacheIgnoreLocalData, YBNetCacheIgnoreLocalDataAndSave,
    YBNetCacheFilePath, YBNetCacheFileModTime
}
