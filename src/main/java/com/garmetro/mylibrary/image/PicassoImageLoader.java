package com.garmetro.mylibrary.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.image.transform.CircleTransform;
import com.garmetro.mylibrary.image.transform.HalfScreenTransform;
import com.garmetro.mylibrary.image.transform.ScreenFitTransform;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 基于Picasso的图片加载器
 */
public class PicassoImageLoader {
    /**
     * 加载网络或本地图片
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // An empty URL leaves the view unchanged, and no placeholder is set.
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }

        if(imgUrl.startsWith("file://")) {
            String file = imgUrl.substring(7);
            Logger.debug("load image " + file);
            // Both local and remote loads here apply CircleTransform.
            Picasso.with(context).load(new File(file)).transform(new CircleTransform()).into(imageView);
        } else {
            Picasso.with(context).load(imgUrl).transform(new CircleTransform()).into(imageView);
        }
    }

    /**
     * 加载网络或本地图片，并且添加占位符
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param placeholder
     */
    public static void loadImageWithPlaceholder(Context context, String imgUrl, ImageView imageView, int placeholder) {
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeholder);
            return;
        }

        Picasso.with(context).load(imgUrl).transform(new CircleTransform()).placeholder(placeholder).error(placeholder).into(imageView);

    }

    /**
     * 加载文件图片
     *
     * @param context
     * @param file
     * @return
     */
    public static Bitmap loadFileBitmap(Context context, File file) {
        Bitmap bitmap = null;
        try {
            // get() blocks until the image is decoded, and Picasso refuses it on the main thread;
            // an IOException comes back as null.
            bitmap = Picasso.with(context).load(file).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 同步加载图片
     *
     * @param context
     * @param imgUrl
     * @return
     */
    public static Bitmap loadBitmapSync(Context context, String imgUrl) {
        Bitmap bitmap = null;
        try {
            // NO_CACHE and NO_STORE skip reading and writing Picasso's memory cache, so each call
            // loads the image afresh and the result is not kept there. The same blocking and
            // main-thread rule as loadFileBitmap applies.
            bitmap = Picasso.with(context).load(imgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .transform(new HalfScreenTransform())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载Resize过的图片
     *
     * @param context
     * @param imgUrl
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static Bitmap loadResizedBitmap(Context context, String imgUrl, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;
        try {
            RequestCreator requestCreator = Picasso.with(context).load(imgUrl);

            // Negative sizes become 0. With one side at 0, Picasso derives it from the other to
            // keep the aspect ratio; with both at 0 no resize is made. onlyScaleDown leaves
            // smaller images at their own size.
            if(targetWidth < 0) targetWidth = 0;
            if(targetHeight < 0) targetHeight = 0;

            if (targetWidth != 0 || targetHeight != 0) {
                requestCreator.resize(targetWidth, targetHeight).onlyScaleDown();
            }

            bitmap = requestCreator.config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载Asset中的图片，屏幕最大宽度适配
     *
     * @param context
     * @param localAssetImg
     * @param imageView
     */
    public static void loadAssetImage(Context context, String localAssetImg, ImageView imageView) {
        if (StringUtils.isEmpty(localAssetImg)) {
            return;
        }
        Picasso.with(context).load("file:///android_asset/" + localAssetImg).transform(new ScreenFitTransform()).config(Bitmap.Config.RGB_565).into(imageView);
    }

    /**
     * 加载Asset图片资源
     *
     * @param context
     * @param localAssetImg Asset目录中的文件
     * @param height
     * @return
     */
    public static Bitmap loadAssetBitmap(Context context, String localAssetImg, float height, float width) {
        // bitmap is the scaled result that is returned and bitmap1 the raw decode; null comes back
        // when the name is empty or decoding fails.
        Bitmap bitmap = null;
        Bitmap bitmap1 = null;
        if (!StringUtils.isEmpty(localAssetImg)) {
            AssetManager am = context.getResources().getAssets();
            InputStream is = null;
            try {
                is = am.open(localAssetImg);
                bitmap1 = BitmapFactory.decodeStream(is);
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // The retry decodes at half size from a newly opened stream.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                if (is != null) {
                    try {
                        is.close();
                        is = am.open(localAssetImg);
                        bitmap1 = BitmapFactory.decodeStream(is, null, options);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (bitmap1 != null) {
            int bitmapWidth = bitmap1.getWidth();
            int bitmapHeight = bitmap1.getHeight();
            // The width keeps the aspect ratio at the requested height and is capped at the screen
            // width minus width on each side. For an 800x400 asset with height 200, width 16 and a
            // 1080 screen: 2.0 * 200 = 400, which is below 1048, so the scale is 0.5 and the
            // result 400x200.
            int getTargetWidth = (int) (((double) bitmapWidth / bitmapHeight) * height);
            if (getTargetWidth > AppConfig.screenWidth - width * 2) {
                getTargetWidth = (int) (AppConfig.screenWidth - width * 2);
            }
            Matrix matrix = new Matrix();
            // One factor serves both axes, so the result has the requested height only when the
            // width cap did not apply.
            float scale = getTargetWidth / (bitmapWidth * 1.0f);
            matrix.postScale(scale, scale);
            try {
                bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
                // createBitmap can return bitmap1 itself, which must then stay alive.
                if (bitmap != bitmap1) {
                    bitmap1.recycle();
                }
            } catch (OutOfMemoryError e) {
                // If scaling runs out of memory, the unscaled decode is returned instead.
                return bitmap1;
            }
        }
        return bitmap;
    }

    /**
     * 加载网络图片,无Transform
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadImageNoTransform(Context context, String imgUrl, ImageView imageView) {
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        if(imgUrl.startsWith("file://")) {
            String file = imgUrl.substring(7);
            Logger.debug("load image " + file);
            Picasso.with(context).load(new File(file)).into(imageView);
        } else {
            Picasso.with(context).load(imgUrl).into(imageView);
        }

    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadImageDefault(Context context, String imgUrl, ImageView imageView) {
        // Zero sizes and placeholder 0 mean fit to the view with no placeholder.
        loadImageSized(context, imgUrl, imageView, 0, 0, 0);
    }

    /**
     * 加载网络图片，可指定宽高
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadImageSized(Context context, String imgUrl, ImageView imageView, int targetWidth, int targetHeight, int placeHolder) {
        if (StringUtils.isEmpty(imgUrl)) {
            if (placeHolder != 0) {
                imageView.setImageResource(placeHolder);
            }
            return;
        }

        RequestCreator requestCreator;
        Picasso picasso = Picasso.with(context);
        if (imgUrl.startsWith("file://")) {
            String file = imgUrl.substring(7);
            requestCreator = picasso.load(new File(file));
        } else {
            requestCreator = picasso.load(imgUrl);
        }

        requestCreator.config(Bitmap.Config.RGB_565);

        if (targetWidth < 0) targetWidth = 0;
        if (targetHeight < 0) targetHeight = 0;

        // fit() defers sizing until the ImageView is measured, and Picasso accepts it only with
        // into(ImageView). The sized branch crops the centre to the given box, but onlyScaleDown
        // leaves smaller images unscaled.
        if (targetWidth == 0 && targetHeight == 0) {
            requestCreator.fit();
        } else {
            requestCreator.resize(targetWidth, targetHeight).onlyScaleDown();
            requestCreator.centerCrop();
        }

        // Placeholder 0 means none; the same resource is also shown on error.
        if (placeHolder != 0) {
            requestCreator.placeholder(placeHolder).error(placeHolder);
        }

        requestCreator.into(imageView);
    }

    /**
     * 加载网络缩略图
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadCroppedImage(Context context, String imgUrl, ImageView imageView) {
        loadCroppedImageSized(context, imgUrl, imageView, 0, 0, 0);
    }

    /**
     * 加载网络缩略图，可指定宽高
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadCroppedImageSized(Context context, String imgUrl, ImageView imageView, int targetWidth, int targetHeight, int placeHolder) {
        if (StringUtils.isEmpty(imgUrl)) {
            if (placeHolder != 0) {
                imageView.setImageResource(placeHolder);
            }
            return;
        }

        RequestCreator requestCreator;
        Picasso picasso = Picasso.with(context);
        if (imgUrl.startsWith("file://")) {
            String file = imgUrl.substring(7);
            requestCreator = picasso.load(new File(file));
        } else {
            requestCreator = picasso.load(imgUrl);
        }

        // centerCrop is set before either sizing branch; both branches end with centre cropping,
        // and CircleTransform then runs on the cropped result.
        requestCreator.centerCrop();

        if (targetWidth < 0) targetWidth = 0;
        if (targetHeight < 0) targetHeight = 0;

        if (targetWidth == 0 && targetHeight == 0) {
            requestCreator.fit();
        } else {
            requestCreator.resize(targetWidth, targetHeight).onlyScaleDown();
            requestCreator.centerCrop();
        }

        requestCreator.transform(new CircleTransform());

        if (placeHolder != 0) {
            requestCreator.placeholder(placeHolder).error(placeHolder);
        }

        requestCreator.into(imageView);
    }

    /**
     * 加载网络图片，回调
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadImageWithCallback(Context context, String imgUrl, ImageView imageView, int targetWidth, int targetHeight, Callback callback) {
        // A null drawable means neither a placeholder nor an error image.
        loadImageWithDrawable(context, imgUrl, imageView, targetWidth, targetHeight, null, callback);
    }

    /**
     * 加载网络图片，回调
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadImageWithDrawable(Context context, String imgUrl, ImageView imageView, int targetWidth, int targetHeight, Drawable placeDrawable, Callback callback) {
        // An empty URL returns without invoking callback, so a caller waiting on it gets neither
        // onSuccess nor onError.
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }

        RequestCreator requestCreator;
        Picasso picasso = Picasso.with(context);
        if (imgUrl.startsWith("file:///android_asset/")) {
            requestCreator = picasso.load(imgUrl);
        } else {
            if (imgUrl.startsWith("file://")) {
                String file = imgUrl.substring(7);
                requestCreator = picasso.load(new File(file));
            } else {
                requestCreator = picasso.load(imgUrl);
            }
        }

        requestCreator.config(Bitmap.Config.RGB_565);

        if(placeDrawable != null) {
            requestCreator.placeholder(placeDrawable).error(placeDrawable);
        }

        if (targetWidth < 0) targetWidth = 0;
        if (targetHeight < 0) targetHeight = 0;

        if (targetWidth == 0 && targetHeight == 0) {
            requestCreator.fit();
        } else {
            requestCreator.resize(targetWidth, targetHeight).onlyScaleDown();
        }

        // Picasso calls callback after the view is set, or when the load fails.
        requestCreator.into(imageView, callback);
    }

    /**
     * 加载程序资源图片图片
     *
     * @param context
     * @param imgResource
     * @param imageView
     */
    public static void loadResourceImage(Context context, int imgResource, ImageView imageView) {
        Picasso.with(context).load(imgResource).into(imageView);
    }

    /**
     * 带默认图和错误图的加载器
     *
     * @param context
     * @param avatarUrl
     * @param targetView
     * @param placeholderId
     */
    public static void loadImageWithErrorPlaceholder(Context context, String avatarUrl, ImageView targetView, int placeholderId) {
        // Local files and remote URLs get the same RGB_565 request, with placeholderId used both
        // while loading and on error; with no URL the placeholder is set directly.
        if(!StringUtils.isEmpty(avatarUrl)) {
            if(avatarUrl.startsWith("file://")) {
                String file = avatarUrl.substring(7);
                Logger.debug("load image " + file);
                Picasso.with(context).load(new File(file)).config(Bitmap.Config.RGB_565).error(placeholderId).placeholder(placeholderId).into(targetView);
            } else {
                Picasso.with(context).load(avatarUrl).config(Bitmap.Config.RGB_565).error(placeholderId).placeholder(placeholderId).into(targetView);
            }
        } else {
            targetView.setImageResource(placeholderId);
        }
    }


    /**
     * 加载图片到Target
     *
     * @param context
     * @param imgUrl
     * @param target
     */
    public static void loadImageTarget(Context context, String imgUrl, Target target) {
        // A null target is ignored along with an empty URL, so nothing is ever delivered to it.
        if (StringUtils.isEmpty(imgUrl) || target == null) {
            return;
        }


        RequestCreator requestCreator;
        Picasso picasso = Picasso.with(context);
        if (imgUrl.startsWith("file:///android_asset/")) {
            requestCreator = picasso.load(imgUrl);
        } else {
            if (imgUrl.startsWith("file://")) {
                String file = imgUrl.substring(7);
                requestCreator = picasso.load(new File(file));
            } else {
                requestCreator = picasso.load(imgUrl);
            }
        }

        // Bypassing the memory cache forces a fresh load and keeps the result out of Picasso's
        // cache; SaveBitmapTarget writes that bitmap to disk.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

        requestCreator.config(Bitmap.Config.RGB_565).into(target);
    }

    /**
     * 压缩图片到指定大小
     *
     * @param bitmap
     * @param sizeLimit 大小限制
     * @return 压缩后的Bitmap
     */
    public static Bitmap compressBitmapToSize(Bitmap bitmap, int sizeLimit) {
        if (bitmap == null) {
            return null;
        }

        // A non-positive limit yields null rather than an image.
        if (sizeLimit <= 0) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // sizeLimit is compared with PNG byte counts, so it is in bytes. PNG at quality 100 is
        // lossless, so only fewer pixels can make the output smaller.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // The first guess scales both sides by the square root of the byte ratio, never above 1:
        // 400,000 bytes against a 100,000 limit gives sqrt(0.25) = 0.5, a quarter of the pixels.
        float sqrtBaos = Math.min(1f, (float) Math.sqrt(sizeLimit / (float) baos.toByteArray().length));
        Matrix m = new Matrix();
        m.setScale(sqrtBaos, sqrtBaos);
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, m, true);

        baos.reset();
        bitmapNew.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // While the result still exceeds the limit, each pass shrinks both sides by 0.9 and
        // re-encodes to measure again.
        while (baos.toByteArray().length > sizeLimit) {
            m.setScale(0.9f, 0.9f);
            bitmapNew = Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), m, true);
            baos.reset();
            bitmapNew.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }

        // The returned bitmap is decoded from the final PNG bytes; the input bitmap is neither
        // changed nor recycled.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmapCache = BitmapFactory.decodeStream(isBm, null, null);
        return bitmapCache;
    }


    /**
     * 保存图片到相册
     *
     * @param context
     * @param url     图片URL
     */
    public static void saveImageToAlbum(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // This name must match the one SaveBitmapTarget writes, or this check would never find an
        // earlier save.
        String fileName = HashUtils.md5(url) + ".png";
        String filePath = AppConfig.filePath + fileName;
        // An existing file only shows the success toast; nothing is downloaded or added to the
        // gallery again.
        if (new File(filePath).exists()) {
            CompatToast.getInstance(context).show("已保存图片到相册");
        } else {
            SaveBitmapTarget target = new SaveBitmapTarget(url, context);
            // The target is registered before the request starts, and SaveBitmapTarget removes
            // itself from PENDING in both of Picasso's result callbacks.
            SaveBitmapTarget.PENDING.add(target);
            loadImageTarget(context, url, target);
        }
    }


}
