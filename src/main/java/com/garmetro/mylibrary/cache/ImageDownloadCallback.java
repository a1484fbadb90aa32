/*
 * Handles the byte response of an image download. Bitmap-mode callers get the decoded bitmap at
 * once; the raw bytes are then saved to the cache file, and path-mode callers are told the saved
 * path. On a failed download it falls back to the existing cache file.
 */
package com.garmetro.mylibrary.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

final class ImageDownloadCallback implements ResponseCallback<ResponseBody> {
    final ImageCallback callback;
    final File file;
    final YBImageCallBackType type;

    ImageDownloadCallback(ImageCallback callback, File file, YBImageCallBackType type) {
        this.callback = callback;
        this.file = file;
        this.type = type;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        decodeBody(responseBody);
    }

    @Override
    public void onError(Throwable elt) {
        Logger.error(elt);
        if (callback != null) {
            if (file.exists()) {
                ImageCache.loadBitmap(file, type, callback);
                // Touching the modification time makes the stale copy count as fresh, so loads
                // within the cache window skip the failing download.
                file.setLastModified(System.currentTimeMillis()); //强制改一下最后修改时间
            } else {
                callback.callBack(null);
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    public void decodeBody(ResponseBody responseBody) {
        byte[] bytes = null;
        try {
            bytes = responseBody.bytes();

            // decodeByteArray returns null for undecodable data, and bitmap mode passes that null
            // on unchanged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (callback != null && YBImageCallBackType.BitmapType == type) {
                callback.callBack(bitmap);
            }
        } catch (IOException e) {
            Logger.error(e);
        }
        // Bytes are saved even when decoding failed. An IOException leaves bytes null, so nothing
        // is saved and no callback is made.
        if (bytes != null) {
            // A copy of the array is handed to the background save.
            ImageCache.saveBytes(Arrays.copyOf(bytes, bytes.length), file, type, callback);
        }
    }
}
