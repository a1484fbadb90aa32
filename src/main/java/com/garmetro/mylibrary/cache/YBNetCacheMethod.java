/*
 * Names the two request methods, GET and POST, that a cached request can use.
 */
package com.garmetro.mylibrary.cache;

public enum YBNetCacheMethod {
    YBNetCacheMethodGet, YBNetCacheMethodPost
}
