/*
 * Shrinks image files into JPEG copies under AppConfig.filePath, each named by an MD5 of the
 * source path, and offers the decode, scale and crop steps as reusable helpers. cacheScaledImage
 * runs decodeScaledBitmap, which reads only the bounds, picks a target size and a power-of-two
 * inSampleSize through calculateInSampleSize, decodes, and hands the result to fitBitmap.
 * fitBitmap clamps the request with computeTargetSize, scales by computeScale through scaleBitmap
 * and trims any overflow with cropCenter. compressImageFile instead decodes at full size and
 * lowers JPEG quality in saveJpeg. scaleBitmap and cropCenter take ownership of their input and
 * recycle it once a new bitmap replaces it.
 */
package com.garmetro.mylibrary.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p/>
 * 位图压缩工具
 */
public class BitmapCompressor {

    /**
     * 保存并返回 Bitmap 压缩后的 filePath
     *
     * @param fileUrl
     * @return 压缩后的 Bitmap（已缓存），并返回通过缓存后Bitmap的filePath
     */
    public static String cacheScaledImage(final String fileUrl) {
        // The cache name depends only on the source path, so a changed file at the same path keeps
        // returning the earlier cached copy.
        String fileName = HashUtils.md5(fileUrl);
        String filePath = AppConfig.filePath + fileName + ".jpg";
        // When the cached file exists nothing is decoded; the path is returned either way, also
        // when decoding gave null and no file was written.
        if (!FileUtils.isExistingFile(filePath, "")) {
            Bitmap bitmap = decodeScaledBitmap(fileUrl);
            if (bitmap != null) {
                FileUtils.saveBitmap(filePath, bitmap, true);
                // The decoded bitmap is needed only for the save, so its pixels are freed right
                // away.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        return filePath;
    }

    /**
     * 尺寸
     *
     * @param mPath
     * @return 等比压缩处理后的Bitmap
     */
    public static Bitmap decodeScaledBitmap(String mPath) {
        // maxW caps the output width at 960 pixels; maxH starts at the same cap and is raised only
        // for tall, narrow images. Trace for a 4000x3000 photo: bw is 3000 and bh is 4000, re =
        // min(960/3000, 960/4000) = 0.24, the target is 960x720, and calculateInSampleSize(4000,
        // 3000, 960, 720) returns 4.
        double maxW = 960f;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated, so the size is read cheaply before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);

        // Bitmap原始尺寸
        int bw = options.outHeight;
        // bw holds the decoded height and bh the width; every later use keeps this pairing, so (bh
        // * re, bw * re) is (width, height).
        int bh = options.outWidth;

        // 修改后的高度
        double maxH = maxW;

        // 如果是瘦高型图片，则使用特殊的规则处理
        if (bh != 0 && (bw / bh) > 3 && bh < 640) {
            // Tall case: the height is at least four times the width (integer division, so a ratio
            // of 3.9 counts as 3) and the width is under 640. For width 500 and height 3000: 3000
            // / 500 = 6, and maxH = 921600 / 500 = 1843 after integer division, which is below the
            // 1980 cap.
            maxH = 921600 / bh;
            if (maxH > 1980) {
                maxH = 1980f;
            }
        }

        // 是否需要缩放
        double re;
        // Scaling is needed only when the height exceeds maxH or the width exceeds maxW; re
        // becomes the smaller of the two fit ratios so both limits hold. For the 500x3000 image,
        // re = min(1843/3000, 960/500) = 0.614, giving a 307x1843 target.
        if (bw > maxH || bh > maxW) {
            re = maxH / bw;
            if (re >= maxW / bh) {
                re = maxW / bh;
            }
        } else {
            // Images within both limits keep their size, and calculateInSampleSize then returns 1.
            re = 1;
        }
        //重新计算图片需要显示的宽高
        Logger.debug("reviseImageSize" + re + "/" + (int) (bw * re) + "/" + (int) (bh * re));
        // 尺寸缩放
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The arguments are in (width, height, reqWidth, reqHeight) order. The sample size is a
        // power of two that does not exceed the needed reduction, so the decode stays at least as
        // large as the target and fitBitmap does the exact scaling.
        options.inSampleSize = calculateInSampleSize(bh, bw, (int) (bh * re), (int) (bw * re));
        // This must be reset; otherwise the second decodeFile would again return only the bounds.
        options.inJustDecodeBounds = false;
        options.inDither = false;
        // A failed decode yields null here, and fitBitmap then returns null as well.
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        // 缩放图片到指定大小
        return fitBitmap(bitmap, (int) (bh * re), (int) (bw * re));
    }

    /**
     * 缩放图片
     *
     * @param source
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static Bitmap fitBitmap(Bitmap source, int reqWidth, int reqHeight) {

        // A null or zero-sized source yields null, so decode failures pass straight through.
        if (!isValidBitmap(source)) {
            return null;
        }

        Bitmap result;
        int width = source.getWidth();
        int height = source.getHeight();

        // Non-positive requests are replaced by the source size, and each side is capped at 2048.
        int[] size = computeTargetSize(width, height, reqWidth, reqHeight);
        reqWidth = size[0];
        reqHeight = size[1];

        // The larger ratio is chosen so the scaled image covers the whole request. For a 1000x500
        // source and a 400x400 request, the ratios are 0.4 and 0.8; scale 0.8 gives 800x400, which
        // is then cropped to 400x400 from x = 200.
        float scale = computeScale(width, height, reqWidth, reqHeight);

        // scaleBitmap recycles source whenever it creates a new bitmap, so source must not be used
        // after this call.
        result = scaleBitmap(source, scale);

        // Only an axis that overshoots is trimmed; cropCenter in turn recycles the scaled bitmap
        // when it creates a new one.
        if (result.getWidth() > reqWidth || result.getHeight() > reqHeight) {
            result = cropCenter(result, reqWidth, reqHeight);
        }

        return result;

    }

    /**
     * 检测Bitmap是否有效
     *
     * @param source
     * @return
     */
    private static boolean isValidBitmap(Bitmap source) {

        if (source == null) {
            Logger.error("原图Bitmap为空");
            return false;
        }

        if (source.getWidth() <= 0 || source.getHeight() <= 0) {
            Logger.error("原图Bitmap大小为0");
            return false;
        }


        return true;
    }

    /**
     * 检测请求尺寸是否有效
     *
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static boolean isValidSize(int reqWidth, int reqHeight) {

        if (reqWidth <= 0 || reqHeight <= 0) {
            Logger.error("请求Bitmap的宽高参数必须大于0");
            return false;
        }

        return true;
    }

    /**
     * 计算请求缩放尺寸
     *
     * @param originWidth
     * @param originHeight
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private static int[] computeTargetSize(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        int[] targetSize = new int[2];

        // A non-positive request on either side falls back to that side of the source.
        reqWidth = reqWidth <= 0 ? originWidth : reqWidth;
        reqHeight = reqHeight <= 0 ? originHeight : reqHeight;

        // The side over 2048 is capped, and the other side is multiplied by 2048 divided by the
        // matching source side; the compound assignment truncates to int. For a 3000x1500 source
        // with no request, the height becomes 1500 * 0.683 = 1024 and the width 2048.
        if (reqWidth > 2048) {
            reqHeight *= ((float) 2048 / originWidth);
            reqWidth = 2048;
        }
        // This runs after the width cap, so it sees the height as already reduced there.
        if (reqHeight > 2048) {
            reqWidth *= ((float) 2048 / originHeight);
            reqHeight = 2048;
        }


        targetSize[0] = reqWidth;
        targetSize[1] = reqHeight;

        return targetSize;
    }

    /**
     * 计算缩放比例
     *
     * @param originWidth
     * @param originHeight
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static float computeScale(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        float scale;

        float xScale = (float) reqWidth / originWidth;
        float yScale = (float) reqHeight / originHeight;

        // Taking the larger ratio fills the request rather than fitting inside it.
        scale = xScale > yScale ? xScale : yScale;

        return scale;
    }

    /**
     * 缩放图片
     *
     * @param source
     * @param scale
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {

        if (!isValidBitmap(source)) {
            return null;
        }

        // The same object comes back unchanged, and the caller keeps ownership of it.
        if (scale == 1.0f) {
            return source;
        }

        Bitmap result = null;

        try {

            int width = source.getWidth();
            int height = source.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Filtering smooths the resampled pixels. createBitmap can return source itself, and
            // that case returns early so the bitmap still in use is not recycled.
            result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);

            if (result == source) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On an Exception the source is recycled and null is returned; on an Error such as
            // OutOfMemoryError it is recycled and the Error is rethrown, so either way the
            // caller's bitmap is gone.
            if (source != null) {
                source.recycle();
            }
            return null;
        } catch (Error e) {
            if (source != null) {
                source.recycle();
            }
            throw e;
        }

        // This is reached only when a new bitmap was created, so the source is no longer needed.
        source.recycle();
        return result;

    }

    /**
     * 图片中心裁剪
     *
     * @param source
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap cropCenter(Bitmap source, int reqWidth, int reqHeight) {

        if (!isValidBitmap(source)) return null;
        if (!isValidSize(reqWidth, reqHeight)) return null;

        Bitmap result = null;

        try {

            int width = source.getWidth();
            int height = source.getHeight();

            int x = 0;
            int y = 0;

            // Each overshooting axis is centred by using half the excess as the offset: a width of
            // 800 with a request of 400 gives x = 200 and a slice 400 wide.
            if (width > reqWidth) {
                x = (width - reqWidth) / 2;
                width = reqWidth;
            }

            if (height > reqHeight) {
                y = (height - reqHeight) / 2;
                height = reqHeight;
            }

            result = Bitmap.createBitmap(source, x, y, width, height);

            if (result == source) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (source != null) {
                source.recycle();
            }
            // result is still null here because createBitmap threw, and the source has already
            // been recycled.
            return result;
        } catch (Error e) {
            if (source != null) {
                source.recycle();
            }
            throw e;
        }

        source.recycle();
        return result;

    }

    /**
     * 计算分辨率
     *
     * @param originWidth
     * @param originHeight
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        float inSampleSize = 1;

        // The smaller of the two ratios is used so neither side drops below its request. The loop
        // doubles while the ratio is at least twice the current value: a ratio of 4.17 steps 1, 2,
        // 4 and stops before 8.
        double widthScale = (double) originWidth / reqWidth;
        double heightScale = (double) originHeight / reqHeight;
        double scale = Math.min(widthScale, heightScale);
        for (; scale >= inSampleSize * 2.0f; ) {
            inSampleSize *= 2.0f;
        }
        return (int) inSampleSize;
    }

    /**
     * 压缩图片文件，并在本地生成文件
     * <p/>
     * 压缩图片文件到指定大小
     *
     * @param imgSrcPath       源图片路径
     * @param deleteSource     是否删除原文件
     * @param maxSize          图片大小
     * @return 压缩后的图片文件路径
     * @throws java.io.IOException
     */
    public static String compressImageFile(String imgSrcPath, int maxSize, boolean deleteSource) throws IOException {
        // The "1" suffix keeps these names apart from cacheScaledImage's names for the same source
        // path.
        String filePath = HashUtils.md5(imgSrcPath + "1");
        String desPath = AppConfig.filePath + filePath + ".jpg";
        // If the output already exists, nothing is decoded and the source is not deleted, even
        // when deleteSource is true.
        if (!FileUtils.isExistingFile(desPath, "")) {
            Bitmap bitmap = decodeBitmapFile(imgSrcPath);
            if (bitmap == null) {
                throw new IOException("Unable to decode image: " + imgSrcPath);
            }
            saveJpeg(bitmap, desPath, maxSize);
            // The source is removed only after saveJpeg returns; an IOException from saveJpeg
            // propagates and leaves the source in place.
            if (deleteSource) {
                File file = new File(imgSrcPath);
                if (file.exists()) {
                    file.delete();
                }

            }
        }
        return desPath;
    }

    /**
     * 从本地读取原始位图数据
     *
     * @param imgPath
     * @return
     */
    public static Bitmap decodeBitmapFile(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a full-resolution decode; RGB_565 uses two bytes per pixel and has no alpha.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * 读取Bitmap对象并保存为JPEG
     *
     * @param bitmap
     * @param desPath
     * @param maxSize
     * @throws java.io.IOException
     */
    public static void saveJpeg(Bitmap bitmap, String desPath, int maxSize) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        // maxSize is in kilobytes, taken as the byte count divided by 1024 with truncation. Only
        // one retry is made, at quality 100 * 0.2 = 20, and its size is not checked again.
        if (bos.toByteArray().length / 1024 > maxSize) {
            bos.reset();
            options *= 0.2;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        }
        FileOutputStream stream = new FileOutputStream(desPath);
        stream.write(bos.toByteArray());
        stream.flush();
        stream.close();
    }


}
