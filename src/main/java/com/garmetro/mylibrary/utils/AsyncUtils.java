/*
 * Runs an RxJava Observable's source work on the io scheduler and delivers its results on the
 * Android main thread. Three overloads differ only in what receives the results: a
 * ResponseCallback, a plain Observer or an Action1. The ResponseCallback overload first wraps the
 * callback with getObserver, which forwards onNext, onError and onCompleted unchanged. Each call
 * subscribes at once and drops the returned Subscription, so callers cannot unsubscribe through
 * these helpers.
 */
package com.garmetro.mylibrary.utils;

import com.garmetro.mylibrary.network.ResponseCallback;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AsyncUtils {

   public static <T> void subscribeAndObserve(
            Observable<T> observable, final ResponseCallback<T> response){
        Observer<T> observer = getObserver(response);
        // subscribeOn moves the subscription and the source's work off the main thread, and
        // observeOn moves delivery back onto it, so the receiver may update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static <T> void subscribeAndObserve(Observable<T> observable, Observer<T> observer){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static <T> void subscribeAndObserve(Observable<T> observable, Action1<T> action){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    private static <T> Observer<T> getObserver(final ResponseCallback<T> response){
        return new Observer<T>() {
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
    }
}
