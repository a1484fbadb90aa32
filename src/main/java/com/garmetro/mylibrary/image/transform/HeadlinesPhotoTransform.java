/*
 * Scales each bitmap Picasso hands it so its width becomes half of BaseVariable.WIDTH, keeping the
 * aspect ratio, and recycles the source whenever a new bitmap is produced. transform locks on the
 * static hard-cache map, so calls from every instance run one at a time.
 */
package com.garmetro.mylibrary.image.transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.util.Logger;
import com.squareup.picasso.Transformation;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeadlinesPhotoTransform implements Transformation {
    private static final String TAG = "ImageSizeTransform";
    private static final int HARD_CACHE_CAPACITY = 16;
    /**
     * Access-ordered (third argument true), so the least recently used entry is eldest; once the
     * size passes 16 that entry moves into sSoftBitmapCache as a SoftReference, which the garbage
     * collector may clear under memory pressure.
     */
    private static final HashMap<String, Bitmap> sHardBitmapCache =
            new LinkedHashMap<String, Bitmap>(HARD_CACHE_CAPACITY / 2, 0.75f, true) {

                private static final long serialVersionUID = -57738079457331894L;

                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                    if (size() > HARD_CACHE_CAPACITY) {
                        // sSoftBitmapCache is declared below, but it is read only on eviction,
                        // after class initialization has set it.
                        sSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                        return true;
                    } else
                        return false;
                }
            };
    private static final ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache =
            new ConcurrentHashMap<String, SoftReference<Bitmap>>(HARD_CACHE_CAPACITY / 2);

    @Override
    public Bitmap transform(Bitmap source) {
        synchronized (sHardBitmapCache) {
            int width = source.getWidth();
            int height = source.getHeight();
            // 设置想要的大小
            int imgNewWidth = BaseVariable.WIDTH / 2;

            Logger.debug("image width: " + width + "  height:" + height);

            // 计算缩放比例
            Matrix matrix = new Matrix();
            // Example: WIDTH 1080 gives a target of 540, so a 1080x720 source scales by 0.5 to
            // 540x360; an odd WIDTH loses half a pixel to integer division.
            float scaleRatio = imgNewWidth / (1.0f * width);
            matrix.postScale(scaleRatio, scaleRatio);
            // 得到新的图片
            Bitmap resizeBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);

            // 如果source和resizeBmp不是同一地址时，可以对source进行释放，节省内存
            if (resizeBmp != source) {
                // Picasso expects the source to be recycled when a different bitmap is returned;
                // createBitmap can return the source itself, and recycling it then would destroy
                // the result.
                source.recycle();
            }
            return resizeBmp;
        }
    }

    /**
     * Picasso tells cached transform results apart by this key, so this output is cached under
     * "fit".
     */
    @Override
    public String key() {
        return "fit";
    }
}
