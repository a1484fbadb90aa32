/*
 * Runs on a worker thread started by WBShareActivity and fills the activity's bitmap fields from
 * its shareImage string. It then posts message 10001 to the activity's handler, so the share
 * continues on the main thread whether or not an image was loaded. A value with an http or https
 * scheme is fetched at 150 dp square; anything else is read as a file path.
 */
package com.garmetro.jkbl.wbapi;

import android.graphics.BitmapFactory;

import com.garmetro.mylibrary.image.ImageUtils;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.StringUtils;

/**
 * 加载分享图片
 */

class ShareImageLoader implements Runnable {
    final WBShareActivity activity;

    ShareImageLoader(WBShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
            if (!StringUtils.isEmpty(activity.shareImage)) {
                if (activity.shareImage.startsWith("http://") || activity.shareImage.startsWith("https://")) {
                    //加载网络图片
                    activity.imageBitmap = ImageUtils.getBitmap(activity.mContext, activity.shareImage, AppUtils.dpToPx(activity.mContext, 150.0F), AppUtils.dpToPx(activity.mContext, 150.0F));
                } else {
                    //加载本地图片
                    activity.imageBitmap = BitmapFactory.decodeFile(activity.shareImage);
                    // Only the file path branch sets thumbBitmap. For a URL it stays null, and
                    // buildWebpageObject then uses the bundled drawable.
                    activity.thumbBitmap = ImageUtils.compressionImage(activity.imageBitmap, 80*1024);

                }
            }
            // Sent even when shareImage is empty, so a share without an image still moves on to
            // the send step.
            activity.messageHandler.sendEmptyMessage(10001);
    }
}
