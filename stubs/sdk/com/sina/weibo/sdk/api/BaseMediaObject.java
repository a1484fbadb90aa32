/*
 * Stand-in for com.sina.weibo.sdk.api.BaseMediaObject of the Weibo SDK (no registry here serves it):
 * the common fields of a Weibo share part; the thumbnail is kept as JPEG bytes.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        thumbData = toBytes(bitmap);
    }

    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
