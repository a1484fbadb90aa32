package com.garmetro.mylibrary.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmetro.mylibrary.R;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.image.transform.CircleTransform;
import com.garmetro.mylibrary.image.transform.HeadlinesPhotoTransform;
import com.garmetro.mylibrary.image.transform.ImageSizeTransform;
import com.garmetro.mylibrary.image.transform.RoundTransform;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.AsyncUtils;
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

/**
 * Picasso图片加载工具类
 */

public class ImageUtils
{
    /**
     * Fraction of each side kept by blurBitmap before blurring; 0.4 turns 1000x500 into 400x200,
     * so the blur runs on about 16% of the pixels.
     */
    private static final float BITMAP_SCALE = 0.4f; //缩放比例

    /**
     * Holds saveImage targets strongly until Picasso calls them, because Picasso keeps only a
     * weak reference.
     */
    private static final Set<Target> SAVING_TARGETS = new HashSet<Target>();

	/**
	 * 加载图片
	 *
	 * @param context   上下文
	 * @param url       图片链接
	 * @param imageView 图片框
	 */
	public static void loadPhoto(Context context, String url, ImageView imageView)
	{
		// An empty url does nothing, so the view keeps whatever image it already showed.
		if (!StringUtils.isEmpty(url))
		{
			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				Logger.debug("load image " + path);
				Picasso.with(context).load(new File(path)).transform(new CircleTransform()).into(imageView);
			} else
			{
				Picasso.with(context).load(url).transform(new CircleTransform()).into(imageView);
			}
		}
	}

	public static void loadPhoto(Context context, String url, ImageView imageView, int error)
	{
		if (!StringUtils.isEmpty(url))
		{
			// The same resource serves as placeholder during loading and as the image shown on
			// failure.
			Picasso.with(context).load(url).transform(new CircleTransform()).placeholder(error).error(error).into(imageView);
		}
		else
		{
			imageView.setImageResource(error);
		}
	}

	/**
	 * The resource id goes straight to Picasso with CircleTransform applied, with no empty or zero
	 * check.
	 */
	public static void loadPhoto(Context context, int resId, ImageView imageView)
	{
		Picasso.with(context).load(resId).transform(new CircleTransform()).into(imageView);
	}
	
	/**
	 * Blocks on Picasso's synchronous get, so it must run off the main thread; an IOException is
	 * printed and null returned.
	 */
	public static Bitmap getBitmap(Context context, File file){
		Bitmap bitmap = null;
		try {
			bitmap = Picasso.with(context).load(file).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * Same as the plain File overload, but the decoded image is resized to width x height before
	 * it is returned.
	 */
	public static Bitmap getBitmap(Context context, File file, int width, int height){
		Bitmap bitmap = null;
		try {
			bitmap = Picasso.with(context).load(file).resize(width, height).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * Uses RGB_565 (2 bytes per pixel, no alpha) and bypasses the memory cache both for lookup and
	 * for storing, so each call decodes anew and the result is not kept in Picasso's cache.
	 */
	public static Bitmap getBitmap(Context context, String url){
		Bitmap bitmap = null;
		try {
			bitmap = Picasso.with(context).load(url).config(Bitmap.Config.RGB_565).transform(new HeadlinesPhotoTransform()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 必须要在子线程中获取到bitmap对象
	 * @param context
	 * @param url
	 * @param width
	 * @param height
	 */
	public static Bitmap getBitmap(Context context, String url, int width, int height){
		Bitmap bitmap = null;
		try {
			RequestCreator requestCreator = Picasso.with(context).load(url);
			
			// Negative sizes are clamped to 0, which Picasso's resize reads as "keep aspect ratio"
			// for that side.
			if (width < 0){
				width = 0;
			}
			if (height < 0){
				height = 0;
			}
			
			// Resizing only happens when at least one side is non-zero; e.g. 300x0 gives
			// resize(300, 0), which keeps the aspect ratio, and onlyScaleDown leaves images
			// already smaller than that untouched.
			if (width != 0 || height != 0){
				requestCreator.resize(width, height).onlyScaleDown();
			}
			
			bitmap = requestCreator.config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}

	/**
	 * Builds an android_asset URI from the relative asset path and loads it with
	 * ImageSizeTransform in RGB_565; an empty path does nothing.
	 */
	public static void loadAssetsImage(Context context, String assetsPath, ImageView image)
	{
		if (!StringUtils.isEmpty(assetsPath))
		{
			Picasso.with(context).load("file:///android_asset/" + assetsPath).transform(new ImageSizeTransform()).config(Bitmap.Config.RGB_565).into(image);
		}
	}

	/**
	 * 获取assets中的图片, 该图片不用设置宽，高，边距
	 *
	 * @param context
	 * @param imgPath
	 * @return
	 */
	public static Bitmap getAssetsImageforCommon(Context context, String imgPath)
	{
		// Returns the asset decoded at its own size, or null when the path is empty or the asset
		// cannot be opened.
		Bitmap bitmap = null;
		if (!StringUtils.isEmpty(imgPath))
		{
			AssetManager am = context.getResources().getAssets();
			try
			{
				InputStream is = am.open(imgPath);
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * 获取图片
	 *
	 * @param context  上下文
	 * @param imgPath  图片路径
	 * @param fixHeigt 高
	 * @param margin   边距
	 * @return
	 */
	public static Bitmap getAssetsImage(Context context, String imgPath, float fixHeigt, float margin)
	{
		// Decodes the asset, then scales it so its height matches fixHeigt while its width stays
		// within the screen width minus a margin on each side.
		Bitmap bitmap = null;
		if (!StringUtils.isEmpty(imgPath))
		{
			AssetManager am = context.getResources().getAssets();
			try
			{
				InputStream is = am.open(imgPath);
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		Bitmap resizeBmp = null;
		if (bitmap != null)
		{
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float imgFixHeight = fixHeigt, imgMargin = margin;

			// Width-to-height ratio; multiplied by the fixed height it gives the width that keeps
			// the aspect ratio.
			double heightRatio = (double) width / (double) height;
			int imgNewWidth = (int) (imgFixHeight * heightRatio);
			// Caps the width; e.g. a 400x200 asset with fixHeigt 100 wants width 200, but if WIDTH
			// minus twice the margin is 150 the width becomes 150.
			if (imgNewWidth > BaseVariable.WIDTH - imgMargin * 2)
			{
				imgNewWidth = (int) (BaseVariable.WIDTH - imgMargin * 2);
			}

			Matrix matrix = new Matrix();
			// One factor is used for both axes, so in the capped example ratio = 150/400 = 0.375
			// and the height ends at 75, below fixHeigt.
			float ratio = imgNewWidth / (1.0f * width);

			matrix.postScale(ratio, ratio);
			resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createBitmap can hand back the source itself, so the original is recycled only when
			// a separate scaled copy exists.
			if (resizeBmp != bitmap)
			{
				bitmap.recycle();
			}
		}

		return resizeBmp;
	}

	/**
	 * Plain load with no transform, placeholder or resize; an empty url does nothing.
	 */
	public static void loadImage(Context context, String url, ImageView imageView)
	{
		if (!StringUtils.isEmpty(url))
		{
			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				Logger.debug("load image " + path);
				Picasso.with(context).load(new File(path)).into(imageView);
			} else
			{
				Picasso.with(context).load(url).into(imageView);
			}
		}
	}
    
    /**
     * @param context
     * @param url
     * @param imageView
     */
	public static void loadImageFit(Context context, String url, ImageView imageView)
	{
        // Zero width, height and error mean "use fit() and no placeholder" in the six-argument
        // overload.
        loadImageFit(context, url, imageView, 0, 0, 0);
	}
	
	/**
	 * 
	 * @param context
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 */
	public static void loadImageFit(Context context, String url, ImageView imageView, int width, int height)
	{
        loadImageFit(context, url, imageView, width, height, 0);
	}
	
	/**
	 * 
	 * @param context
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 * @param error
	 */
	public static void loadImageFit(Context context, String url, ImageView imageView, int width, int height, int error)
	{
		// With an empty url the view gets the error resource only if one was given; otherwise it
		// is left as it was.
		if (!StringUtils.isEmpty(url))
		{
			Picasso picasso = Picasso.with(context);
			RequestCreator requestCreator;
			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				requestCreator = picasso.load(new File(path));
			} else
			{
				requestCreator = picasso.load(url);
			}
			
			// RequestCreator methods change the same request in place, so the calls here do not
			// need their results chained.
			requestCreator.config(Bitmap.Config.RGB_565);

			if (width < 0){
				width = 0;
			}
			
			if (height < 0){
				height = 0;
			}
			
			// fit() sizes the image to the ImageView's own bounds; any positive size instead
			// resizes to that box, scaling down only, and center-crops.
			if (width == 0 && height == 0){
				requestCreator.fit();
			}else{
				requestCreator.resize(width, height).onlyScaleDown();
				requestCreator.centerCrop();
			}
			
			// 0 means "no placeholder", since a resource id of 0 is never valid.
			if (error != 0){
				requestCreator.placeholder(error).error(error);
			}
			
			requestCreator.into(imageView);
		}else{
			// The empty-url case mirrors the load: the view only changes when an error resource
			// was given.
			if (error != 0){
				imageView.setImageResource(error);
			}
		}
	}
	
    /**
     * 
     * @param context
     * @param url
     * @param imageView
     */
	public static void loadPhotoFit(Context context, String url, ImageView imageView)
	{
        loadPhotoFit(context, url, imageView, 0, 0, 0);
	}
	
	/**
	 * 
	 * @param context
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 */
	public static void loadPhotoFit(Context context, String url, ImageView imageView, int width, int height)
	{
        loadPhotoFit(context, url, imageView, width, height, 0);
	}
	
	/**
	 * 
	 * @param context
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 * @param error
	 */
	public static void loadPhotoFit(Context context, String url, ImageView imageView, int width, int height, int error)
	{
		// Same flow as loadImageFit, with CircleTransform added after sizing and without the
		// RGB_565 config.
		if (!StringUtils.isEmpty(url))
		{
			Picasso picasso = Picasso.with(context);
			RequestCreator requestCreator;
			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				requestCreator = picasso.load(new File(path));
			} else
			{
				requestCreator = picasso.load(url);
			}
			
            // Center crop is set before choosing fit or resize, so both the fit() and the
            // explicit-size paths carry it.
            requestCreator.centerCrop();

			if (width < 0){
				width = 0;
			}
			
			if (height < 0){
				height = 0;
			}
			
			// Both sizes zero picks fit(); e.g. width 120, height 0 becomes resize(120,
			// 0).onlyScaleDown().
			if (width == 0 && height == 0){
				requestCreator.fit();
			}else{
				requestCreator.resize(width, height).onlyScaleDown();
				requestCreator.centerCrop();
			}
			
			// The transform runs on the already sized bitmap, so CircleTransform receives the
			// fitted or resized image.
			requestCreator.transform(new CircleTransform());
			
			if (error != 0){
				requestCreator.placeholder(error).error(error);
			}
			
			requestCreator.into(imageView);
		}else{
			if (error != 0){
				imageView.setImageResource(error);
			}
		}
	}

    /**
     * @param context
     * @param url 图片链接地址
     * @param imageView 图片载体
     * @param callback 图片回调
     */
    public static void loadImage(Context context, String url, ImageView imageView, Callback callback)
    {
        if (!StringUtils.isEmpty(url))
        {
            if (url.startsWith("file://"))
            {
                String path = url.substring(7);
                Logger.debug("load image " + path);
                Picasso.with(context).load(new File(path)).into(imageView, callback);
            } else
            {
                Picasso.with(context).load(url).into(imageView, callback);
            }
        }
    }

    /**
     * 宽高都为0时使用fit，否则按宽高缩小
     *
     * @param context
     * @param url       图片链接地址
     * @param imageView 图片载体
     * @param width     宽度动态
     * @param height    高度动态
     * @param callback 加载图片回调
     */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, Callback callback)
    {
        // Passes no default drawable; the callback still reports success or failure of the load.
        loadImage(context, url, imageView, width, height, null, callback);
    }

    /**
     * 宽高都为0时使用fit，否则按宽高缩小
     *
     * @param context
     * @param url       图片链接地址
     * @param imageView 图片载体
     * @param width 宽度大小
     * @param height 高度大小
     * @param def 默认图
     * @param callback 加载图片回调
     */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, Drawable def, Callback callback)
    {
        if (!StringUtils.isEmpty(url))
        {
            Picasso picasso = Picasso.with(context);
            RequestCreator requestCreator;
            if (url.startsWith("file:///android_asset/")){
                requestCreator = picasso.load(url);
            }else if (url.startsWith("file://"))
            {
                String path = url.substring(7);
                requestCreator = picasso.load(new File(path));
            } else
            {
                requestCreator = picasso.load(url);
            }

            // RGB_565 halves memory per pixel and drops alpha, so transparent areas of the image
            // are not kept.
            requestCreator.config(Bitmap.Config.RGB_565);

            if (def != null)
            {
                requestCreator.placeholder(def).error(def);
            }

            if (width < 0)
            {
                width = 0;
            }

            if (height < 0)
            {
                height = 0;
            }

            // Negative sizes were clamped just above, so this is the only test needed to choose
            // between fit() and a scale-down resize.
            if (width == 0 && height == 0)
            {
                requestCreator.fit();
            } else
            {
                requestCreator.resize(width, height).onlyScaleDown();
            }

            requestCreator.into(imageView, callback);
        }
    }

    /**
     * @param resId   图片资源
     * @param imageId 图片载体
     */
	public static void loadImage(Context context, int resId, ImageView imageId)
	{
		Picasso.with(context).load(resId).into(imageId);
	}

    /**
     * @param file      文件
     * @param imageView 图片载体
     */
	public static void loadImage(Context context, File file, ImageView imageView)
	{
        loadImage(context, file, imageView, null);
	}

    /**
     * @param file      文件
     * @param imageView 图片载体
     * @param callback 回调
     */
    public static void loadImage(Context context, File file, ImageView imageView, Callback callback)
    {
        // A null callback takes the plain into(imageView) path; a non-null one is told when the
        // load succeeds or fails.
        if (callback != null){
            Picasso.with(context).load(file).into(imageView, callback);
        }else{
            Picasso.with(context).load(file).into(imageView);
        }
    }

	public static void loadImageBackground(Context context, String url, final View view)
	{
        // Sets the loaded bitmap as the view's background, using setBackground from API 16 and the
        // older setBackgroundDrawable below it.
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
			{
				if (bitmap != null)
				{
					if (Build.VERSION.SDK_INT >= 16)
					{
						view.setBackground(new BitmapDrawable(bitmap));
					} else
					{
						view.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
                }
			}

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Logger.error("loadImageBackground error:" + url);
            }
        };
        // Storing the Target as the view tag keeps it alive as long as the view, since Picasso
        // only keeps a weak reference; this overwrites any tag the view already had.
        view.setTag(target);
		loadImage(context, url, target);
	}

	/**
	 * File variant of the url version; the load goes through loadImage(File, Target), so it is
	 * skipped when the file does not exist and is scaled down to the screen size.
	 */
	public static void loadImageBackground(Context context, final File file, final View view)
	{
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
			{
				if (bitmap != null)
				{
					if (Build.VERSION.SDK_INT >= 16)
					{
						view.setBackground(new BitmapDrawable(bitmap));
					} else
					{
						view.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
                }
			}

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Logger.error("loadImageBackground error:" + file.getName());
            }
        };
        // Same strong reference through the view tag as in the url overload.
        view.setTag(target);
		loadImage(context, file, target);
	}

    /**
     * @param url
     * @param imageView
     * @param error 错误时显示的默认图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, int error)
    {
        // An empty url puts the error resource straight into the view; otherwise it is used as
        // placeholder and on failure.
        if (!StringUtils.isEmpty(url))
        {
            if (url.startsWith("file://"))
            {
                String path = url.substring(7);
                Logger.debug("load image " + path);
                Picasso.with(context).load(new File(path)).config(Bitmap.Config.RGB_565).error(error).placeholder(error).into(imageView);
            } else
            {
                Picasso.with(context).load(url).config(Bitmap.Config.RGB_565).error(error).placeholder(error).into(imageView);
            }
        }else{
            imageView.setImageResource(error);
        }
    }

    /**
     * @param url
     * @param target
     */
	public static void loadImageFit(Context context, String url, Target target)
	{
		// Despite the name no fit() or resize is applied here: the target receives the fully
		// decoded image in RGB_565.
		if (!StringUtils.isEmpty(url) && target != null)
		{
			Picasso picasso = Picasso.with(context);
			RequestCreator requestCreator;

			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				requestCreator = picasso.load(new File(path));
			} else
			{
				requestCreator = picasso.load(url);
			}

			// A Target is only weakly held by Picasso, so the caller must keep its own reference
			// until a callback arrives.
			requestCreator.config(Bitmap.Config.RGB_565).into(target);
		}
	}

    /**
     * @param file
     * @param target
     */
	public static void loadImageFit(Context context, File file, Target target)
	{
		if (file != null && target != null)
		{
			RequestCreator requestCreator = Picasso.with(context).load(file);
			requestCreator.config(Bitmap.Config.RGB_565).into(target);
		}
	}

    /**
     * @param url 加载地址
     * @param target 加载后返回Bitmap
     */
	public static void loadImage(Context context, String url, Target target)
	{
		// Does nothing when the url is empty or the target is null; asset URIs are handled as in
		// the Drawable overload.
		if (!StringUtils.isEmpty(url) && target != null)
		{
			Picasso picasso = Picasso.with(context);
			RequestCreator requestCreator;
			if (url.startsWith("file:///android_asset/")){
                requestCreator = picasso.load(url);
            }else if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				requestCreator = picasso.load(new File(path));
			} else
			{
				requestCreator = picasso.load(url);
			}

			// Skips the memory cache for lookup and storing, so the target always gets a freshly
			// decoded bitmap.
			requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
			requestCreator.config(Bitmap.Config.RGB_565).into(target);
		}
	}

    /**
     * 按屏幕宽高缩小后加载
     * @param file
     * @param target
     */
	public static void loadImage(Context context, File file, Target target)
	{
		// A missing file is skipped silently; the target gets no callback at all in that case.
		if (file != null && file.exists() && target != null)
		{
			RequestCreator requestCreator = Picasso.with(context).load(file);
			// Bounds the decoded size by BaseVariable.WIDTH x BaseVariable.HEIGHT, only shrinking
			// larger images.
			requestCreator.resize(BaseVariable.WIDTH, BaseVariable.HEIGHT).onlyScaleDown();
			requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
			requestCreator.into(target);
		}
	}

	/**
	 * 获取单张图片
	 *
	 * @param sourceWidth
	 * @param sourceHeight
	 * @return
	 */
	private static int[] getSingleImageSize(int sourceWidth, int sourceHeight)
	{
		// Clamps the display box for a single image between minimum and maximum sizes that are
		// fractions of BaseVariable.WIDTH, chosen by orientation; the caller passes only positive
		// sizes.
		int width, height, viewMinWidth, viewMinHeight, viewMaxWidth, viewMaxHeight;
		if (sourceWidth != sourceHeight)
		{
			if (sourceWidth > sourceHeight)
			{
				viewMaxWidth = (int) (BaseVariable.WIDTH * 0.66f);
				viewMaxHeight = (int) (BaseVariable.WIDTH * 0.33f);
				viewMinWidth = (int) (BaseVariable.WIDTH * 0.22f);
				viewMinHeight = (int) (BaseVariable.WIDTH * 0.22f);
			} else
			{
				viewMaxWidth = (int) (BaseVariable.WIDTH * 0.48f);
				viewMaxHeight = (int) (BaseVariable.WIDTH * 0.48f);
				viewMinWidth = (int) (BaseVariable.WIDTH * 0.16f);
				viewMinHeight = (int) (BaseVariable.WIDTH * 0.16f);
			}

			// Height is clamped first; e.g. with WIDTH 1000 a landscape 800x400 image gets limits
			// 220..330, so height 400 becomes 330.
			if (sourceHeight < viewMinHeight)
			{
				height = viewMinHeight;
			} else if (sourceHeight > viewMaxHeight)
			{
				height = viewMaxHeight;
			} else
			{
				height = sourceHeight;
			}

			// Width follows the clamped height at the source ratio, then is clamped too; in the
			// example 330 / 400 * 800 = 660, exactly the landscape maximum.
			width = (int) ((float) height / sourceHeight * sourceWidth);
			if (width < viewMinWidth)
			{
				width = viewMinWidth;
			} else if (width > viewMaxWidth)
			{
				width = viewMaxWidth;
			}
		} else
		{
			// Square images use one range, 22% to 48% of WIDTH; with WIDTH 1000 a 300x300 source
			// stays 300x300.
			viewMaxWidth = (int) (BaseVariable.WIDTH * 0.48f);
			viewMinWidth = (int) (BaseVariable.WIDTH * 0.22f);
			if (sourceWidth < viewMinWidth)
			{
				width = viewMinWidth;
			} else if (sourceWidth > viewMaxWidth)
			{
				width = viewMaxWidth;
			} else
			{
				width = sourceWidth;
			}

			// Since the source is square, this gives height equal to the clamped width.
			height = (int) ((float) width / sourceWidth * sourceHeight);
		}
		return new int[]{width, height};
	}

	/**
	 * 获取处理的宽度
	 *
	 * @param sourceWidth
	 * @param multi       是否是多张处理
	 * @return
	 */
	public static int getHandleWidth(int sourceWidth, boolean multi)
	{
		int maxSize, minSize;
		// Limits are 100 to 900 for a single image and 100 to 500 for the multi-image grid.
		maxSize = multi ? 500 : 900;
		minSize = 100;
		if (sourceWidth <= minSize)
		{
			sourceWidth = minSize;
		} else if (sourceWidth >= maxSize)
		{
			sourceWidth = maxSize;
		} else
		{
			// Values inside the range round up to the next multiple of 50; e.g. 230 -> 230 + 50 -
			// 30 = 250, while 250 stays 250.
			sourceWidth = sourceWidth % 50 == 0 ?
					sourceWidth : sourceWidth + 50 - sourceWidth % 50;
		}
		return sourceWidth;
	}

	/**
	 * @param imageView
	 * @param url
	 * @param width
	 * @param height
	 */
	public static void setSingleImageResource(Context context, ImageView imageView, String url, int width, int height)
	{
		String handleWidth;
		// With a known size the view is given a fixed box and the url gets an "@!s" width suffix;
		// otherwise the view wraps its content and the load is limited to half the screen width.
		if (width > 0 && height > 0)
		{
			int[] singleImageSize = getSingleImageSize(width, height);
			setImageViewLayoutParams(imageView, singleImageSize[0], singleImageSize[1]);
			// The suffix uses the source width, e.g. 230 gives "@!s250", while the ImageView box
			// comes from getSingleImageSize.
			handleWidth = "@!s" + getHandleWidth(width, false);
			loadImageFit(context, url + handleWidth, imageView, singleImageSize[0], singleImageSize[1], R.drawable.ic_default_pic);
		} else
		{
			// No suffix is added here, so the original url is requested; height 0 lets the resize
			// keep the aspect ratio.
			handleWidth = "";
			setImageViewLayoutParams(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			loadImageFit(context, url + handleWidth, imageView, BaseVariable.WIDTH / 2, 0, R.drawable.ic_default_pic);
		}
	}

	/**
	 * @param imageView
	 * @param width
	 * @param height
	 */
	private static void setImageViewLayoutParams(ImageView imageView, int width, int height)
	{
		// The view must already have layout params, otherwise this throws a NullPointerException;
		// the existing params object is changed in place.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
	}

	/**
	 * @param imageView
	 * @param url
	 */
	public static void setMultiImageResource(Context context, ImageView imageView, String url)
	{
		// Each multi-image cell is a square of 22% of the screen width; e.g. with WIDTH 1000 that
		// is 220x220.
		int width = (int) (BaseVariable.WIDTH * 0.22f), height = (int) (BaseVariable.WIDTH * 0.22f);
		setImageViewLayoutParams(imageView, width, height);
		// "@!sc" plus the rounded width, e.g. 220 -> "@!sc250" with the 500 upper limit for multi
		// images.
		String handleWidth = "@!sc" + getHandleWidth(width, true);
		loadImageFit(context, url + handleWidth, imageView, width, height, R.drawable.ic_default_pic);
	}

	/**
	 * 刷新图片
	 *
	 * @param context
	 * @param url
	 */
	public static void invalidate(Context context, String url)
	{
		if (!StringUtils.isEmpty(url))
		{
			if (url.startsWith("file://"))
			{
				String path = url.substring(7);
				Picasso.with(context).invalidate(new File(path));
			} else
			{
				Picasso.with(context).invalidate(url);
			}
		}
	}
	
	/**
	 * 压缩图片
	 * @param bmp
	 * @param maxSize
	 * @return
	 */
	public static Bitmap compressionImage(Bitmap bmp, int maxSize) {
		// Null bitmap or non-positive maxSize returns null; otherwise the result is decoded from
		// PNG bytes no larger than maxSize.
		if (bmp == null) {
			return null;
		}
		if (maxSize <= 0){
			return null;
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		
		float znS = 0.0f;
		// PNG size grows roughly with area, so the side scale is the square root of the size
		// ratio; e.g. 400000 bytes with maxSize 100000 gives sqrt(0.25) = 0.5, and never above 1.
		znS = Math.min(1.0f, (float)Math.sqrt((float)maxSize / (baos.toByteArray().length)));

		Matrix matrix = new Matrix();
		matrix.setScale(znS, znS);
		Bitmap resizeBitmap = null;
		resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		baos.reset();
		resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// If the first guess is still too large, each pass shrinks both sides by 10% and
		// re-encodes until the PNG fits.
		while (baos.toByteArray().length > maxSize) {
			matrix.setScale(0.9f, 0.9f);
			resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(), matrix, true);
			baos.reset();
			resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		}

		// The returned bitmap is decoded from the final PNG bytes, not the scaled bitmap itself.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		
		return bitmap;
	}

	public static void saveImage(final Context context, final String url)
	{
		if (!StringUtils.isEmpty(url))
		{
			// The file name is the MD5 of the url plus ".png", so the same url always maps to the
			// same file.
			String md5Str = HashUtils.md5(url);
			String fileName = md5Str + ".png";
			String filePath = BaseVariable.FILE_PATH + fileName;
			File file = new File(filePath);
			// If that file is already present, only the success toast is shown and no download
			// happens.
			if (file.exists())
			{
				CompatToast.getInstance(context).show("已保存图片到相册");
			} else
			{
                // Writes the downloaded bitmap as PNG to the computed path, then registers it with
                // MediaStore and a media scan broadcast.
                final Target target = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Each callback removes the target first, so it stays in the set only
                            // while a load is pending.
                            SAVING_TARGETS.remove(this);

                            if (bitmap != null)
                            {
                                String md5Str = HashUtils.md5(url);
                                final String fileName = md5Str + ".png";
                                final String filePath = BaseVariable.FILE_PATH + fileName;

                                // The PNG write runs inside an Observable whose success message or
                                // IOException reaches the callback below.
                                Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>()
                                {
                                    @Override
                                    public void call(Subscriber<? super String> subscriber)
                                    {
                                        try
                                        {
                                            FileUtils.writeBitmapPng(bitmap, filePath);
                                            subscriber.onNext("已保存图片到相册");
                                            subscriber.onCompleted();
                                        } catch (IOException e)
                                        {
                                            subscriber.onError(e);
                                        }
                                    }
                                });
                                // AsyncUtils.subscribeAndObserve runs the Observable; onError
                                // shows the failure toast and onNext shows the success message.
                                AsyncUtils.subscribeAndObserve(observable, new ResponseCallback<String>()
                                {
                                    @Override
                                    public void onError(Throwable error)
                                    {
                                        Logger.error(error);
                                        CompatToast.getInstance(context).show("保存图片失败");
                                    }

                                    @Override
                                    public void onNext(String message)
                                    {
                                        CompatToast.getInstance(context).show(message);

                                        try
                                        {
                                            // Inserts the saved file into MediaStore images; a
                                            // missing file is only printed and does not stop the
                                            // scan broadcast.
                                            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, fileName, null);
                                        } catch (FileNotFoundException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                                    }

                                    @Override
                                    public void onCompleted()
                                    {
                                    }
                                });
                            }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // On failure nothing is written; the target is released and a failure
                        // toast is shown.
                        SAVING_TARGETS.remove(this);
                        CompatToast.getInstance(context).show("保存图片失败");
                    }
                };
                // Added before loading so the target is strongly held through the whole request.
                SAVING_TARGETS.add(target);
                loadImage(context, url, target);
			}
		}
	}

	/**
	 * 加载圆角矩形
	 *
	 * @param context
	 * @param url      图片路径
	 * @param view     显示图片的view
	 * @param cornerRadii   圆角半径
	 */
	public static void loadRoundRectImage(Context context, String url, ImageView view, int cornerRadii){
        // Unlike the other loaders, an empty url is not skipped: it becomes null and is still
        // handed to Picasso for this view.
        Picasso.with(context).load(StringUtils.isEmpty(url) ? null : url).transform(new RoundTransform(cornerRadii)).into(view);
	}

	/**
	 * 加载圆角矩形
	 *
	 * @param context
	 * @param resource   图片资源
	 * @param view   显示图片的view
     * @param cornerRadii 圆角半径
	 */
	public static void loadRoundRectImage(Context context, int resource, ImageView view, int cornerRadii){
        // Same rounded-corner load from a resource id; the radius is passed unchanged to
        // RoundTransform.
        Picasso.with(context).load(resource).transform(new RoundTransform(cornerRadii)).into(view);
	}

	/**
	 * 模糊图片
	 * @param context
	 * @param image
	 * @param blurRadius
	 * @return
	 */
	public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {

		Bitmap outputBitmap = image;

		// Below API 17 the input bitmap is returned unchanged and unblurred.
		if (Build.VERSION.SDK_INT >= 17) {
			// Next we will need some pre-requisites
			int width = Math.round(image.getWidth() * BITMAP_SCALE);
			// The output is smaller than the input: a 1000x500 image comes back as 400x200.
			int height = Math.round(image.getHeight() * BITMAP_SCALE);

			// Let's create an empty bitmap with the new size
			Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
			// The blurred pixels end up in outputBitmap, which starts from the same scaled image.
			outputBitmap = Bitmap.createBitmap(inputBitmap);

			// Instantiate a new Renderscript
			RenderScript rs = RenderScript.create(context);

			// Create an Intrinsic Blur Script using the Renderscript
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

			// Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
			Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
			Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
			// ScriptIntrinsicBlur accepts radii above 0 and up to 25.
			blurScript.setRadius(blurRadius);

			blurScript.setInput(tmpIn);

			blurScript.forEach(tmpOut);

			tmpOut.copyTo(outputBitmap);
			// Destroying the RenderScript context frees its resources once the result has been
			// copied back.
			rs.destroy();
		}
		// Either the untouched input (old API) or the scaled, blurred bitmap.
		return outputBitmap;
	}
	
}
