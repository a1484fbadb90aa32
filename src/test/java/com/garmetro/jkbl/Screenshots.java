/*
 * Saves the screen an activity shows as a PNG file, drawing its decor view at the view's laid-out
 * size.
 */
package com.garmetro.jkbl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's decor view into a Bitmap and writes it as PNG (needs @GraphicsMode(NATIVE)). */
final class Screenshots {
    private Screenshots() {}

    static File write(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A zero width or height would make Bitmap.createBitmap fail, so this stops early with the
        // measured size.
        if (w == 0 || h == 0) throw new IllegalStateException("decor view not laid out: " + w + "x" + h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder. A file of the same name is
        // overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
        return file;
    }
}
