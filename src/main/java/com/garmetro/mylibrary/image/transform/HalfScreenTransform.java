/*
 * Picasso transformation that scales each bitmap uniformly so its width becomes half the screen
 * width, keeping the aspect ratio. The whole transform runs under the lock of the static cache
 * map. That map holds at most four bitmaps in access order and moves evicted entries into
 * softCache as soft references.
 */
package com.garmetro.mylibrary.image.transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.util.Logger;
import com.squareup.picasso.Transformation;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片缩放到半宽
 *
 */

public class HalfScreenTransform implements Transformation {

    /**
     * The third constructor argument makes iteration follow access order, so eldest is the least
     * recently used entry; when a fifth entry arrives, that entry is copied into softCache and
     * then removed.
     */
    private static final HashMap<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(8, 0.75F, true) {
        protected boolean removeEldestEntry(HashMap.Entry eldest) {
            if (this.size() > 4) {
                softCache.put((String) eldest.getKey(), new SoftReference<Bitmap>((Bitmap) eldest.getValue()));
                return true;
            } else {
                return false;
            }
        }
    };
    static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(8);

    @Override
    public Bitmap transform(Bitmap source) {
        synchronized (cache) {
            int width = source.getWidth();
            int height = source.getHeight();


            int targetWidth = AppConfig.screenWidth / 2;

            Logger.debug("image width: " + width + "  height:" + height);


            Matrix matrix = new Matrix();

            // Example: a 1080-pixel screen gives targetWidth 540, and a 1200x800 source gets scale
            // 0.45 and becomes 540x360.
            float scale = targetWidth / (1.0f * width);
            matrix.postScale(scale, scale);

            Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

            // Picasso expects the input to be recycled when a different bitmap is returned;
            // createBitmap can hand back the source itself, which must stay alive.
            if (scaledBitmap != source) {
                source.recycle();
            }

            return scaledBitmap;

        }
    }

    @Override
    public String key() {
        return "fit";
    }
}
