/*
 * Observer that only logs: completion goes to Logger.info, errors go to Logger.error, and each
 * emitted String is handed to handleResult, which takes no action with it.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;

class ImageHandlerObserver implements ResponseCallback {

    final FeedBackActivity activity;

    ImageHandlerObserver(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.info("doImageHandler onCompleted.");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onNext(Object o) {
        handleResult((String) o);
    }

    public void handleResult(String flag) {

    }
}
