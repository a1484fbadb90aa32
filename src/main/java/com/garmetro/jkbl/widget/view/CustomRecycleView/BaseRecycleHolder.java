/*
 * Binds data into one RecyclerView item, caching each child view by id so that findViewById runs
 * only once per id. Most setters go through getView and return this, so calls can be chained, for
 * example holder.setText(...).setTextColor(...). setImageByUrl checks the string's prefix and
 * loads the image from the network, from the assets folder, or from a drawable field found by
 * name. Click listeners go on the whole item view, not on a child.
 */
package com.garmetro.jkbl.widget.view.CustomRecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.util.TextFormatUtil;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.lang.reflect.Field;

public class BaseRecycleHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView and kept for the life of the holder, so a recycled holder rebinds
     * without searching the view tree again. A failed lookup stores null, which get returns as
     * null, so that id is searched again on the next call.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseRecycleHolder(View itemView) {
        super(itemView);
    }

    public BaseRecycleHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseRecycleHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * The cast is unchecked. Asking for the wrong view type fails with a ClassCastException where
     * the caller uses the result, and an id that is not in the item view gives null.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseRecycleHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseRecycleHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Sets the listener on the root item view, so a tap anywhere in the row fires it.
     */
    public void setOnIntemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnIntemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }

    /**
     * A maxSize of 0 selects the loader that does not resize or transform.
     */
    public BaseRecycleHolder setImageByUrl(Context context, int viewId, String url){
        return setImageByUrl(context, viewId, url, 0);
    }

    /**
     * An empty url leaves the view untouched. The "http" prefix also matches "https". Any other
     * string is taken as the name of an R.drawable field, so "ic_launcher" resolves to
     * R.drawable.ic_launcher. An unknown name throws, the exception is printed, and the old image
     * stays.
     */
    public BaseRecycleHolder setImageByUrl(Context context, int viewId, String url, int maxSize){
        if (!StringUtils.isEmpty(url)){
            ImageView imageView = getView(viewId);
            if (TextFormatUtil.isPrefixOf(url, "http")){
                if (maxSize == 0){
                    PicassoImageLoader.loadImageNoTransform(context, url, imageView);
                }else{
                    PicassoImageLoader.loadImageSized(context, url, imageView, 0, 0, maxSize);
                }
            }else if (TextFormatUtil.isPrefixOf(url, "file:///android_asset/")){
                String assetsPath = url.replace("file:///android_asset/", "");
                PicassoImageLoader.loadAssetImage(context, assetsPath, imageView);
            }else{
                try {
                    Field field = R.drawable.class.getDeclaredField(url);
                    // Reads the field with a null target because R.drawable fields are static
                    // ints.
                    int resId = field.getInt(null);
                    imageView.setImageResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    /**
     * Unlike setImageByUrl, this does not branch on the prefix; every non-empty url goes to
     * PicassoImageLoader.loadImage.
     */
    public BaseRecycleHolder setPhotoByUrl(Context context, int viewId, String url){
        if (!StringUtils.isEmpty(url)){
            ImageView imageView = getView(viewId);
            PicassoImageLoader.loadImage(context, url, imageView);
        }
        return this;
    }

    /**
     * Keeps the path it was built with; subclasses supply displayImage to put an image into a
     * given ImageView.
     */
    public static abstract class HolderImageLoader {
        private String mImagePath;
        public HolderImageLoader(String imagePath) {
            this.mImagePath = imagePath;
        }
        public String getImagePath() {
            return mImagePath;
        }
        public abstract void displayImage(Context context, ImageView imageView, String path);
    }
}
