/*
 * Picasso transformation that scales each bitmap uniformly to a fixed display height taken from
 * targetHeightDp. The width it would get is capped at the screen width minus paddingDp on each
 * side. Both dp values are public statics, so changing them affects every instance.
 */
package com.garmetro.mylibrary.image.transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.AppUtils;
import com.squareup.picasso.Transformation;

/**
 * 根据屏幕的宽度自适应图片
 */

public class ScreenFitTransform implements Transformation {

    public static float targetHeightDp = 140;//缩略图显示高度
    public static float paddingDp = 15;//左右各自的间距
    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        float targetHeight = AppUtils.dpToPx(BaseApplication.getInstance(), targetHeightDp);
        float padding = AppUtils.dpToPx(BaseApplication.getInstance(), paddingDp);

        Logger.debug("image width: " + width + "  height:" + height);
        //等比缩放后的宽度
        int scaledWidth = (int) (targetHeight * ((double)width / (double)height));

        // When the cap applies, the height ends up below the target. For example, a 2000x500 image
        // wants 1680 px, but on a 1080 screen with 45 px padding it is capped at 990, so the scale
        // is 0.495 and the height comes out at 247 px.
        if (scaledWidth > AppConfig.screenWidth - padding * 2) {
            scaledWidth = (int) (AppConfig.screenWidth - padding * 2);//最大不超过屏幕宽度
        }

        Matrix matrix = new Matrix();

        float scale = scaledWidth / (1.0f * width);
        matrix.postScale(scale, scale);

        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        if (scaledBitmap != source) {
            source.recycle();
        }

        return scaledBitmap;

    }

    @Override
    public String key() {
        return "fit";
    }
}
