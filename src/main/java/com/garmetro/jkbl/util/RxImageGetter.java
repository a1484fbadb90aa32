/*
 * Acts as the ImageGetter for HtmlObservable, turning each img source into a drawable using the
 * parent's context and width. Bundled exam assets, http URLs and Base64 data are handled. Any
 * failure goes to onError on the subscriber that receives the parsed text, and a null result
 * leaves the image to Html.fromHtml's default.
 */
package com.garmetro.jkbl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;

import com.garmetro.mylibrary.storage.FileUtils;

import java.io.InputStream;
import java.net.URL;

import rx.Subscriber;

class RxImageGetter implements Html.ImageGetter {

    final Subscriber subscriber;

    /**
     * Supplies the context and target width; it is the observable that created this getter.
     */
    final HtmlObservable parent;

    RxImageGetter(HtmlObservable parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public Drawable getDrawable(String source) {
        InputStream is;
        Drawable drawable = null;
        Bitmap bitmap;
        if (TextUtils.isEmpty(source)) return drawable;
        try {
            // kmy/, kms/ and zgz/ sources map into images/exam/, and a .webp file of the same name
            // is tried when the listed file is not an asset.
            if (source.startsWith("kmy/") || source.startsWith("kms/") || source.startsWith("zgz/")) {
                String jpgPath = "images/" + source.replace("kmy/", "exam/").replace("kms/", "exam/").replace("zgz/", "exam/");
                String assetPath = jpgPath;
                if (!FileUtils.assetExists(parent.context, assetPath)) {
                    assetPath = jpgPath.replace(".jpg", ".webp").replace(".png", ".webp");
                }
                is = parent.context.getAssets().open(assetPath);
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } else if (source.startsWith("http")) {
                // The remote image is fetched synchronously on the calling thread, so subscribing
                // must not happen on the main thread, where Android rejects network access.
                URL url = new URL(source);
                is = url.openStream();
                try {
                    drawable = Drawable.createFromStream(is, "");
                } finally {
                    is.close();
                }
                // Cleared so the drawable created from the stream is kept rather than replaced
                // below.
                bitmap = null;
            } else {
                // Removes the data URI header before Base64 decoding.
                byte[] decodedString = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            }
            if (bitmap != null){
                drawable = new BitmapDrawable(parent.context.getResources(), bitmap);
            }
            // Guarded so an undecodable source returns null instead of failing when bounds are
            // set.
            if (drawable != null) {
                int drawableWidth;
                int drawableHeight;
                int width = parent.width;
                if (width > 0) {
                    drawableWidth = width;
                    // Keeps the aspect ratio: a 300x150 image at width 900 becomes 900x450.
                    drawableHeight = (int) ((1.0f * width / drawable.getIntrinsicWidth()) * drawable.getIntrinsicHeight());
                } else {
                    drawableWidth = drawable.getIntrinsicWidth();
                    drawableHeight = drawable.getIntrinsicHeight();
                }
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        } catch (Exception e) {
            // Failures are reported to the subscriber rather than thrown, and the method still
            // returns whatever drawable was built, possibly null.
            subscriber.onError(e);
        }
        return drawable;
    }
}
