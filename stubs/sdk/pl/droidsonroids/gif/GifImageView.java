/*
 * Stand-in for pl.droidsonroids.gif.GifImageView of android-gif-drawable (the served 1.2.8 decodes
 * GIFs in native Android code that cannot load on the JVM). A plain ImageView: a GIF resource or a
 * GifDrawable shows its first frame.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
