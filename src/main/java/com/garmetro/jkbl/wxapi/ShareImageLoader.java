/*
 * Runs on a background thread started by WXEntryActivity. It loads the share image and prepares a
 * thumbnail, storing both directly in the activity's imageBitmap and thumbBitmap fields. When it
 * finishes, it posts message 10001 to the activity's handler, which triggers dispatchShare, so the
 * share always reads the bitmaps after they are set.
 */
package com.garmetro.jkbl.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.io.ByteArrayOutputStream;

class ShareImageLoader implements Runnable{

    final WXEntryActivity activity;

    ShareImageLoader(WXEntryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!StringUtils.isEmpty(activity.shareImagePath)){
            // An http or https path is fetched through Picasso; any other path is decoded as a
            // local file. Both branches then apply the same thumbnail rules.
            if (activity.shareImagePath.startsWith("http://") || activity.shareImagePath.startsWith("https://")){
                activity.imageBitmap = PicassoImageLoader.loadBitmapSync(activity.mContext, activity.shareImagePath);
                // A failed load gives a null thumbnail, and the message is still sent below.
                if (activity.imageBitmap == null){
                    activity.thumbBitmap = null;
                }else if ("mini_project".equals(activity.sentType)){
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    activity.imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // Encodes to PNG only to measure the size. 409600 bytes is 400 KB, so a
                    // 500,000-byte PNG is compressed down to that budget, while a 300,000-byte one
                    // is used as is.
                    if (byteArrayOutputStream.toByteArray().length > 409600){
                        activity.thumbBitmap = PicassoImageLoader.compressBitmapToSize(activity.imageBitmap, 409600);
                    }else{
                        activity.thumbBitmap = activity.imageBitmap;
                    }
                }else{
                    // All types other than mini_project are compressed to a 32768-byte (32 KB)
                    // budget.
                    activity.thumbBitmap = PicassoImageLoader.compressBitmapToSize(activity.imageBitmap, 32768);
                }
            }else{
                activity.imageBitmap = BitmapFactory.decodeFile(activity.shareImagePath);
                if (activity.imageBitmap == null){
                    activity.thumbBitmap = null;
                }else if ("mini_project".equals(activity.sentType)){
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    activity.imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    if (byteArrayOutputStream.toByteArray().length > 409600){
                        activity.thumbBitmap = PicassoImageLoader.compressBitmapToSize(activity.imageBitmap, 409600);
                    }else{
                        activity.thumbBitmap = activity.imageBitmap;
                    }
                }else{
                    activity.thumbBitmap = PicassoImageLoader.compressBitmapToSize(activity.imageBitmap, 32768);
                }
            }
        }
        // Sent on every path, including an empty path or a failed load, so dispatchShare always
        // runs and the activity always finishes.
        activity.handler.sendEmptyMessage(10001);
    }
}
