package com.garmetro.mylibrary.cache;

import android.graphics.Bitmap;

import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;

import java.io.File;

/**
 * Turns a loaded bitmap into the form the caller asked for.
 */
final class BitmapCallback implements ResponseCallback<Bitmap> {
    final ImageCallback callback;
    final YBImageCallBackType type;
    final Object source;

    BitmapCallback(ImageCallback callback, YBImageCallBackType type, Object source) {
        this.callback = callback;
        this.type = type;
        this.source = source;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable elt) {
        Logger.error(elt);
        // A load error reaches the caller as null.
        callback.callBack(null);
    }

    @Override
    public void onNext(Bitmap bitmap) {
        dispatchResult(bitmap);
    }

    public void dispatchResult(Bitmap bitmap) {
        // In path mode the bitmap is discarded. If the source is a File, its path is
        // returned only if the file still exists; any other source gives null.
        if (YBImageCallBackType.FilePathType == type) {
            File file = source instanceof File ? (File) source : null;
            if (file != null && file.exists()) {
                callback.callBack(file.getAbsolutePath());
            } else {
                callback.callBack(null);
            }
        } else {
            callback.callBack(bitmap);
        }
    }
}
