/*
 * Reports the result of a feedback submission to the activity by calling loadFile with the stored
 * tag, passing true when a response arrives and false on error. The response body is never read,
 * and completion does nothing.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.mylibrary.network.ResponseCallback;

class FeedBackSubmitObserver implements ResponseCallback {

    final FeedBackActivity activity;
    final String tag;

    FeedBackSubmitObserver(FeedBackActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.loadFile(tag, false);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((com.google.gson.JsonObject) o);
    }

    public void handleResponse(com.google.gson.JsonObject response) {
        activity.loadFile(tag, true);
    }
}
