/*
 * Rx-style callback for network results: each value, an error, and completion.
 */
package com.garmetro.mylibrary.network;

public interface ResponseCallback<T> {
    void onCompleted();

    void onError(Throwable elt);

    void onNext(T jsonObject);
}
