/*
 * Resizes bitmaps for Picasso to a fixed height of examImageHeightDp converted to pixels, keeping
 * the aspect ratio, but caps the width at the screen width minus examImageMarginDp on each side.
 * When the cap applies, the uniform scale follows the width, so the height ends below the fixed
 * value. Both dp values are public statics, so changing them alters every later transform.
 */
package com.garmetro.mylibrary.image.transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.AppUtils;
import com.squareup.picasso.Transformation;

public class ImageSizeTransform implements Transformation {
    private static final String TAG = ImageSizeTransform.class.getSimpleName();
    public static float examImageHeightDp = 140;
    public static float examImageMarginDp = 15;

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // 高度固定为140dp
        float imgFixHeight = AppUtils.dpToPx(BaseApplication.getApplication(), examImageHeightDp);
        // 左右领边距分别为15dp， 最大宽度不能超过屏幕最大尺寸
        float imgMargin = AppUtils.dpToPx(BaseApplication.getApplication(), examImageMarginDp);

        Logger.debug("image width: " + width + "  height:" + height);
        // Example: a 400x200 source gives 2.0; if dpToPx turns 140 into 420 px, the width becomes
        // 840, below a 990 cap on a 1080 screen with 45 px margins, so the scale is 2.1 and the
        // result 840x420.
        double widthRatio = 1.0 * width / height;

        // 根据宽高比例计算实际显示宽度
        int imgNewWidth = (int) (imgFixHeight * widthRatio);

        // Cap example: a 1000x100 source wants 4200 px at a 420 px height; on that 1080 screen it
        // is cut to 990, the scale is 0.99, and the height ends at 99 instead of 420.
        if (imgNewWidth > (BaseVariable.WIDTH - 2f * imgMargin)) {
            imgNewWidth = (int) (BaseVariable.WIDTH - 2f * imgMargin);
        }

        // 计算缩放比例
        Matrix matrix = new Matrix();
        float scaleRatio = imgNewWidth / (1.0f * width);
        matrix.postScale(scaleRatio, scaleRatio);
        // 得到新的图片
        Bitmap resizeBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                true);

        // 如果source和resizeBmp不是同一地址时，可以对source进行释放，节省内存
        if (resizeBmp != source) {
            // Skipped when createBitmap returns the source itself, since recycling would then
            // destroy the returned bitmap.
            source.recycle();
        }

        return resizeBmp;
    }

    @Override
    public String key() {
        // A key of its own keeps Picasso from mixing this result with other transforms' cached results.
        return "ImageSizeTransform";
    }
}
