/*
 * Turns exam asset paths and Base64 image data into drawables with set bounds, using a context and
 * width fixed at construction. It returns null for http and empty sources. Source resolution
 * matches AssetImageGetter, without the out-of-memory retry, and errors are only printed.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import com.garmetro.mylibrary.storage.FileUtils;

import java.io.InputStream;

final class ViewImageGetter implements Html.ImageGetter {

    final Context context;

    /**
     * Target width in pixels; zero or below keeps the intrinsic size.
     */
    final int width;

    ViewImageGetter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public Drawable getDrawable(String source) {
        InputStream is;
        Drawable drawable = null;
        Bitmap bitmap;
        if (TextUtils.isEmpty(source)) return drawable;
        try {
            if (source.startsWith("kmy/") || source.startsWith("kms/") || source.startsWith("zgz/")) {
                // e.g. zgz/12.png maps to images/exam/12.png, then to images/exam/12.webp when the
                // png is not bundled.
                String jpgPath = "images/" + source.replace("kmy/", "exam/").replace("kms/", "exam/").replace("zgz/", "exam/");
                String assetPath = jpgPath;
                if (!FileUtils.assetExists(context, assetPath)) {
                    assetPath = jpgPath.replace(".jpg", ".webp").replace(".png", ".webp");
                }
                is = context.getAssets().open(assetPath);
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } else if (source.startsWith("http")) {
                // http sources are left to Html.fromHtml's default placeholder.
                return drawable;
            } else {
                // Removes a data URI header before Base64 decoding; plain Base64 passes through
                // unchanged.
                byte[] decodedString = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            }
            if (bitmap != null){
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            int drawableWidth;
            int drawableHeight;
            int width = this.width;
            if (width > 0) {
                drawableWidth = width;
                // Height follows the width ratio: 100x40 at width 250 gives 250x100.
                drawableHeight = (int) ((1.0f * width / drawable.getIntrinsicWidth()) * drawable.getIntrinsicHeight());
            } else {
                drawableWidth = drawable.getIntrinsicWidth();
                drawableHeight = drawable.getIntrinsicHeight();
            }
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        } catch (Exception e) {
            // Failures are only printed, and the drawable built so far, if any, is returned.
            e.printStackTrace();
        }
        return drawable;
    }
}
