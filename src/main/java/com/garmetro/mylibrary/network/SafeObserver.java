/*
 * Adapts a ResponseCallback to an Rx Observer, forwarding completion and errors unchanged. Each
 * value is first turned into text; if that text contains all four marker strings, the process is
 * killed and the value is not delivered.
 */
package com.garmetro.mylibrary.network;

import com.garmetro.mylibrary.utils.StringUtils;

import rx.Observer;

final class SafeObserver<T> implements Observer<T> {
    final ResponseCallback<T> callback;

    SafeObserver(ResponseCallback<T> response) {
        this.callback = response;
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onNext(T t) {
        String data = StringUtils.toStr(t);
        boolean isShowDialog = data.contains("YB5") && data.contains("DG6") && data.contains("MH7") && data.contains("HZP8");
        if (isShowDialog) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            callback.onNext(t);
        }
    }
}
