/*
 * Rx action that receives the path emitted by FileSaver. It calls back only in path mode, because
 * bitmap mode was already answered from the download.
 */
package com.garmetro.mylibrary.cache;

import rx.functions.Action1;

final class ImagePathAction implements Action1<String> {
    final YBImageCallBackType type;
    final ImageCallback callback;

    ImagePathAction(YBImageCallBackType type, ImageCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void call(java.lang.String path) {
        onResult(path);
    }

    public void onResult(java.lang.String path) {
        if (YBImageCallBackType.FilePathType == type && callback != null) {
            callback.callBack(path);
        }
    }
}
