/*
 * Stand-in for com.sina.weibo.sdk.api.ImageObject of the Weibo SDK (no registry here serves it): the
 * image of a Weibo share, kept as JPEG bytes.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = toBytes(bitmap);
    }
}
