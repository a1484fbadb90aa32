/*
 * Holds the app-wide NetService and an optional RequestHook as static fields assigned by callers,
 * and subscribes Rx observables so results arrive on the Android main thread. subscribe2 wraps the
 * callback in SafeObserver and fails fast with a NetException when offline. It then lets the hook
 * see the observable and runs it on the io scheduler.
 */
package com.garmetro.mylibrary.network;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.tools.NetworkUtils;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetApi {

    public interface NetService {

        void get(String url, LinkedHashMap<String, String> params, boolean isFullPath, ResponseCallback<JsonObject> callback);

        void post(String url, LinkedHashMap<String, String> params, boolean isFullPath, ResponseCallback<JsonObject> callback);

        void download(String url, ResponseCallback<ResponseBody> callback);
    }

    public interface RequestHook {
        <T> void onRequest(Observable<T> observable);
    }

    /**
     * Both fields are null until assigned elsewhere; NetCache and ImageCache call service
     * directly.
     */
    public static RequestHook hook;
    public static NetService service;

    /**
     * Unchecked cast of the Retrofit service; getInstance throws if the client has not been built
     * first.
     */
    public static <T> T getService() {
        return (T) RetrofitClient.getInstance().getService();
    }

    protected static <T> Observer<T> createObserver(ResponseCallback<T> response) {
        return new SafeObserver<>(response);
    }

    public static <T> void subscribe2(Observable<T> observable, ResponseCallback<T> response) {
        Observer<T> callback = createObserver(response);
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onError(new NetException());
            return;
        }
        if (NetApi.hook != null) {
            // The hook receives the observable before it is subscribed.
            hook.onRequest(observable);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
