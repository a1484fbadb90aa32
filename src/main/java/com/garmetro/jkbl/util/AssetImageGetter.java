/*
 * Resolves image sources found by Html.fromHtml into drawables with set bounds. Sources starting
 * with kmy/, kms/ or zgz/ are mapped to a bundled asset under images/exam/, with a .webp file of
 * the same name as the fallback. http sources yield null, and anything else is treated as Base64
 * image data. Each decoded bitmap is wrapped in a drawable whose bounds come from the width given
 * at construction.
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

import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.InputStream;

final class AssetImageGetter implements Html.ImageGetter {

    final Context context;

    /**
     * Target display width in pixels; zero or less keeps the image's intrinsic size.
     */
    final int width;

    AssetImageGetter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public Drawable getDrawable(String source) {
        InputStream is;
        Drawable drawable = null;
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        try {
            Bitmap bitmap;
            if (source.startsWith("kmy/") || source.startsWith("kms/") || source.startsWith("zgz/")) {
                // All three prefixes collapse into one folder, e.g. kms/a.jpg becomes
                // images/exam/a.jpg.
                String jpgPath = "images/" + source.replace("kmy/", "exam/").replace("kms/", "exam/").replace("zgz/", "exam/");
                String assetPath = jpgPath;
                if (!FileUtils.assetExists(context, assetPath)) {
                    // Both extensions are swapped, so images/exam/a.png is tried as
                    // images/exam/a.webp when the original is not among the assets.
                    assetPath = jpgPath.replace(".jpg", ".webp").replace(".png", ".webp");
                }
                is = context.getAssets().open(assetPath);
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (OutOfMemoryError e) {
                    LinkUtils.reportError("图片内存溢出：" + NetworkUtils.getNetworkInfo() + e.getMessage());
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inSampleSize = 2;
                    is.close();
                    is = context.getAssets().open(assetPath);
                    bitmap = BitmapFactory.decodeStream(is, null, option);
                } finally {
                    is.close();
                }
            } else if (source.startsWith("http")) {
                // Remote images are not fetched here; for a null drawable Html.fromHtml uses its
                // own placeholder.
                return drawable;
            } else {
                // Removes the data URI header up to the word base64 before decoding.
                byte[] decodedString = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            }
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            int drawableWidth;
            int drawableHeight;
            // Height is scaled by the same ratio as width, e.g. a 200x100 image at width 600 gets
            // bounds 600x300.
            if (width > 0) {
                drawableWidth = width;
                drawableHeight = (int) ((1.0f * width / drawable.getIntrinsicWidth()) * drawable.getIntrinsicHeight());
            } else {
                drawableWidth = drawable.getIntrinsicWidth();
                drawableHeight = drawable.getIntrinsicHeight();
            }
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawable;
    }
}
