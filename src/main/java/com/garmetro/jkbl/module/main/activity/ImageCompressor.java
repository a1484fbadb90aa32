/*
 * When subscribed, turns a list of image file paths into a list of paths ready for upload, emits
 * that list once and then completes. Each file is decoded first. Files that decode to null or
 * throw IOException are left out, so the output can be shorter than the input and its indexes need
 * not match.
 */
package com.garmetro.jkbl.module.main.activity;

import android.graphics.Bitmap;

import com.garmetro.jkbl.util.FileUtil;
import com.garmetro.mylibrary.image.BitmapCompressor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ImageCompressor implements Observable.OnSubscribe {

    final FeedBackActivity activity;
    final List paths;

    ImageCompressor(FeedBackActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void call(Object o) {
        compressImages((Subscriber<? super List<String>>) o);
    }

    public void compressImages(Subscriber<? super List<String>> subscriber) {
        List<String> list = new ArrayList<>();
        for (String path : (List<String>) this.paths) {
            try {
                Bitmap bmp = BitmapCompressor.decodeBitmapFile(path);
                double size = FileUtil.getFileSize(path, 2);
                if (bmp == null) {
                    continue;
                }
                // 图片过宽或过大时压缩，否则使用原图
                if (!(bmp.getWidth() < 1100 && size < 512.0d)) {
                    list.add(BitmapCompressor.compressImageFile(path, 512, false));
                } else {
                    list.add(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }
}
