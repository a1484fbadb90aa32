/*
 * Loads an image from a URL into an ImageView with Picasso and shows the default error drawable
 * when loading fails.
 */
package com.elsavan.mediaplayer.base;

import android.content.Context;
import android.widget.ImageView;

import com.elsavan.mediaplayer.R;
import com.squareup.picasso.Picasso;

/**
 * Loads the cover images the player panels show.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).error(R.drawable.default_error_drawable).into(imageView);
    }
}
