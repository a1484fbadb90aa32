/*
 * Posts and cancels Runnables on a Handler bound to the main looper, so code on any thread can
 * schedule UI work; cancel removes every pending post of that same Runnable instance.
 */
package com.garmetro.jkbl.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static final void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
