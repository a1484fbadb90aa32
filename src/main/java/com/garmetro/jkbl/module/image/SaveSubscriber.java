/*
 * Receives the result of writing a downloaded bitmap. On success it shows the message, adds the
 * file to the MediaStore images and asks the media scanner to scan its path. On error it logs and
 * shows a failure toast.
 */
package com.garmetro.jkbl.module.image;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.widget.CompatToast;

import java.io.FileNotFoundException;

class SaveSubscriber implements ResponseCallback {
    final BitmapSaveTarget parent;
    final String filePath;
    final String fileName;

    SaveSubscriber(BitmapSaveTarget parent, String filePath, String fileName) {
        this.parent = parent;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onNext(Object object) {
        // The value is the message string that BitmapSaveOnSubscribe emits.
        onSaved((String) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        CompatToast.getInstance(parent.activity.mContext).show("保存图片失败");
    }

    public void onSaved(String message) {
        CompatToast.getInstance(parent.activity.mContext).show(message);
        //保存图片之后刷新手机相册
        try {
            // fileName becomes the title, and no description is given.
            MediaStore.Images.Media.insertImage(parent.activity.mContext.getContentResolver(),
                    filePath, fileName, null);
        } catch (FileNotFoundException e) {
            // A missing file is only printed, and the scan broadcast below is still sent.
            e.printStackTrace();
        }
        // The file URI is built from the same path the bitmap was written to.
        parent.activity.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + filePath)));
    }
}
