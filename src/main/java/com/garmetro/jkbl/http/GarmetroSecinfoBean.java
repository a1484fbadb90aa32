/*
 * Holds the four strings of a request signature: a random token, an app label, a timestamp in
 * seconds and the salted MD5 key. Callers fill it, serialize it to JSON and hex-encode it for the
 * Secinfo header, and @Keep keeps the field names, and so the JSON keys, as declared.
 */
package com.garmetro.jkbl.http;

import android.support.annotation.Keep;

@Keep
public class GarmetroSecinfoBean {
    private String _token;
    private String _app;
    private String _timestamp;
    private String _secKey;


    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String get_app() {
        return _app;
    }

    public void set_app(String _app) {
        this._app = _app;
    }

    public String get_timestamp() {
        return _timestamp;
    }

    public void set_timestamp(String _timestamp) {
        this._timestamp = _timestamp;
    }

    public String get_secKey() {
        return _secKey;
    }

    public void set_secKey(String _secKey) {
        this._secKey = _secKey;
    }
}
