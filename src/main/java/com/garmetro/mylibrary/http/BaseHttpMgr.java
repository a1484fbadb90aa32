/*
 * Runs RxJava requests with the work on the IO scheduler and every callback on the Android main
 * thread, through three subscribe variants. Only the ResponseCallback variant checks connectivity
 * first: when offline it reports NetException straight to the callback, and otherwise it hands the
 * observable to the static beforeRequest hook before subscribing. getService reads the Retrofit
 * service from the HttpLoader singleton, so HttpLoader.Builder.build must have run or getInstance
 * throws. getRequestUrl walks private fields of the Retrofit and RxJava call chain by reflection
 * to recover a request's relative URL template and, for GET, the URL with its path placeholders
 * filled in.
 */
package com.garmetro.mylibrary.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.tools.NetworkUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseHttpMgr {

    /**
     * Contract for a pluggable loader that takes a header string, an ordered parameter map and a
     * cache flag, plus a file download; the static cacheNetRequest field holds whichever
     * implementation is assigned and is null by default.
     */
    public interface CacheNetRequest {

        void loadUrlWithGet(String strHeader, final LinkedHashMap<String, String> paramMap, final boolean needCache,
                            final ResponseCallback<JsonObject> response);

        void loadUrlWithPost(String strHeader, final LinkedHashMap<String, String> paramMap, final boolean needCache,
                             final ResponseCallback<JsonObject> response);

        void downloadFile(String headers, ResponseCallback<ResponseBody> response);
    }

    /**
     * Called only by the ResponseCallback variant of subscribeAndObserve, on the calling thread,
     * with the observable before subscribeOn and observeOn are applied.
     */
    public interface BeforeRequest {
        <T> void onBeforeRequest(Observable<T> observable);
    }

    public static CacheNetRequest cacheNetRequest;
    public static BeforeRequest beforeRequest;

    /**
     * The cast is unchecked because T is erased: asking for a type other than the interface given
     * to HttpLoader.Builder.build fails with ClassCastException at the caller's assignment, not
     * inside this method.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService() {
        return (T) HttpLoader.getInstance().getService();
    }

    /**
     * 使用 IHttpResponse 的方式订阅并返回结果
     *
     * @param observable 请求的obj
     * @param response   返回的监听器
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, ResponseCallback<T> response) {
        Observer<T> observer = getObserver(response);
        // When offline, onError runs synchronously on the calling thread, nothing is subscribed
        // and onCompleted never fires.
        if (!NetworkUtils.isNetworkAvailable()) {
            observer.onError(new NetException());
        } else {
            if (beforeRequest != null) {
                beforeRequest.onBeforeRequest(observable);
            }
            // The HTTP call starts only at subscribe, so anything beforeRequest did to shared
            // state is in place before the request runs.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 使用 Obseverd 的方式订阅并返回结果
     *
     * @param observable 请求的obj
     * @param observer   订阅的 Obseverd
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, Observer<T> observer) {
        // Skips both the connectivity check and the beforeRequest hook; failures reach
        // observer.onError.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 使用 Action 的方式订阅并返回结果
     *
     * @param observable 请求的obj
     * @param observer   订阅的 Action
     */
    public static <T> void subscribeAndObserve(Observable<T> observable, Action1<T> observer) {
        // Only values are handled; in RxJava 1 an error on a subscription without an onError
        // action surfaces as OnErrorNotImplementedException, here on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adapts a ResponseCallback to an Observer by forwarding each of the three events unchanged;
     * response must be non-null, since every event dereferences it.
     */
    protected static <T> Observer<T> getObserver(final ResponseCallback<T> response) {
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onCompleted() {
                response.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onNext(T t) {
                response.onNext(t);
            }
        };

        return observer;
    }

    /**
     * 使用反射技术获取 rxjava retrofit 添加动态url参数后的真实请求路径
     *
     * @param rxJavaObj rxjava包装请求的obj
     * @return 真实请求路径
     */
    public static String[] getRequestUrl(Observable rxJavaObj) {
        // Slot 0 receives the URL template as declared and slot 1 the URL after placeholder
        // filling; both stay empty when the argument is null or any link in the chain is missing
        // or null.
        String[] urls = new String[]{"", ""};
        if (rxJavaObj != null) {
            try {
                // The chain onSubscribe, parent, originalCall, serviceMethod depends on private
                // field names inside RxJava and Retrofit; a NoSuchFieldException at any step is
                // printed and whatever urls holds so far is returned.
                Field field = rxJavaObj.getClass().getDeclaredField("onSubscribe");
                field.setAccessible(true);
                Object onSubscribeScalarAsync = field.get(rxJavaObj);
                if (onSubscribeScalarAsync != null) {
                    field = onSubscribeScalarAsync.getClass().getDeclaredField("parent");
                    field.setAccessible(true);
                    Object okCall = field.get(onSubscribeScalarAsync);
                    if (okCall != null) {
                        field = okCall.getClass().getDeclaredField("originalCall");
                        field.setAccessible(true);
                        Object originalCall = field.get(okCall);
                        if (originalCall != null) {
                            field = originalCall.getClass().getDeclaredField("serviceMethod");
                            field.setAccessible(true);
                            Object serviceMethod = field.get(originalCall);
                            if (serviceMethod != null) {
                                field = serviceMethod.getClass().getDeclaredField("relativeUrl");
                                field.setAccessible(true);
                                String relativeUrl = (String) field.get(serviceMethod);
                                field = serviceMethod.getClass().getDeclaredField("httpMethod");
                                field.setAccessible(true);
                                String httpMethod = (String) field.get(serviceMethod);
                                // A blank template, or the literal text "null", makes the first
                                // call argument's text fill both slots.
                                if (TextUtils.isEmpty(relativeUrl) || "null".equals(relativeUrl)) {
                                    field = originalCall.getClass().getDeclaredField("args");
                                    field.setAccessible(true);
                                    Object[] arguments = (Object[]) field.get(originalCall);
                                    if (arguments != null) {
                                        if (arguments.length > 0) {
                                            urls[0] = arguments[0].toString();
                                            urls[1] = arguments[0].toString();
                                        }
                                    }
                                } else {
                                    // Only GET gets placeholder substitution; any other method
                                    // stores the template unchanged in both slots.
                                    if ("GET".equals(httpMethod)) {
                                        urls[0] = relativeUrl;
                                        field = originalCall.getClass().getDeclaredField("args");
                                        field.setAccessible(true);
                                        Object[] arguments = (Object[]) field.get(originalCall);

                                        field = serviceMethod.getClass().getDeclaredField("parameterHandlers");
                                        field.setAccessible(true);
                                        Object[] parameterHandlers = (Object[]) field.get(serviceMethod);


                                        // Each argument is paired with the handler at the same
                                        // index, so substitution runs only when the counts match;
                                        // otherwise slot 1 keeps the raw template. Example:
                                        // template "user/{id}/info", a handler named "id" and
                                        // argument 42 give "user/42/info".
                                        if (arguments != null && parameterHandlers != null
                                                && arguments.length == parameterHandlers.length) {
                                            for (int i = 0; i < parameterHandlers.length; i++) {
                                                try {
                                                    field = parameterHandlers[i].getClass().getDeclaredField("name");
                                                } catch (NoSuchFieldException e) {
                                                    // Handlers without a name, such as query maps or bodies, fill no placeholder.
                                                    continue;
                                                }
                                                field.setAccessible(true);
                                                // A null name becomes the text "null", giving the
                                                // placeholder "{null}".
                                                String parameterName = String.valueOf(field.get(parameterHandlers[i]));
                                                parameterName = "{" + parameterName + "}";
                                                // A null argument leaves its placeholder in the URL.
                                                if (arguments[i] != null) {
                                                    relativeUrl = relativeUrl.replace(parameterName, arguments[i].toString());
                                                }
                                            }
                                        }
                                        urls[1] = relativeUrl;
                                    } else {
                                        urls[0] = relativeUrl;
                                        urls[1] = relativeUrl;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
