/*
 * Routes runnables to a single Handler bound to the main looper, so posted work runs on the UI
 * thread.
 */
package com.garmetro.jkbl.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the handler only if it is null. The field initializer already creates one when the
     * class loads.
     */
    public final static void init(){
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public final static boolean post(Runnable runnable){
        return handler.post(runnable);
    }


    public final static boolean postDelayed(Runnable runnable, long delayMillis){
        return handler.postDelayed(runnable,delayMillis);
    }

    public final static void removeCallbacks(Runnable runnable){
        handler.removeCallbacks(runnable);
    }

    /**
     * Only removes messages with this what code that were queued through this shared handler.
     */
    public final static void removeMessages(int what){
        handler.removeMessages(what);
    }
}
