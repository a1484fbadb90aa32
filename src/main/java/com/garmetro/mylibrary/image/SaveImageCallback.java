/*
 * Receives the outcome of saving a PNG. On success it shows the emitted text, adds the image to
 * the MediaStore gallery and broadcasts a media scan of the file; on error it logs the exception
 * and shows a failure toast.
 */
package com.garmetro.mylibrary.image;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.widget.CompatToast;

import java.io.FileNotFoundException;

/**
 * 保存到相册的回调
 */
class SaveImageCallback implements ResponseCallback {

    final SaveBitmapTarget owner;
    final String fileName;
    final String displayName;

    SaveImageCallback(SaveBitmapTarget target, String fileName, String displayName) {
        this.owner = target;
        // This holds the full path of the written file, since SaveBitmapTarget passes filePath
        // here; displayName is the bare file name.
        this.fileName = fileName;
        this.displayName = displayName;
    }

    @Override
    public void onNext(Object o) {
        showResult((String) o);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        CompatToast.getInstance(owner.context)
                .show("保存图片失败");
    }

    @Override
    public void onCompleted() {

    }

    public void showResult(String result) {
        CompatToast.getInstance(owner.context)
                .show(result);
        try {
            // insertImage adds the image at fileName to the gallery with displayName as its title.
            // A missing file is only printed, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(owner.context.getContentResolver(), fileName, displayName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
    }

}
