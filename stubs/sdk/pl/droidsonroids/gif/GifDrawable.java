/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable of android-gif-drawable. The served 1.2.8 decodes in
 * native Android code that cannot load on the JVM (its class initialisation fails), so this plain
 * stand-in replaces it: it shows the GIF's first frame and answers the MediaPlayerControl calls
 * with a still picture that can be started and paused.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.MediaController;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements MediaController.MediaPlayerControl {

    private boolean playing = true;

    public GifDrawable(File file) throws IOException {
        super(null, decodeFirstFrame(file));
    }

    private static Bitmap decodeFirstFrame(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        return bitmap;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
