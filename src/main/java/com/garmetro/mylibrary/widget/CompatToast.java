/*
 * Shows a text toast centered on screen through one shared instance built on the application
 * context. From API 25 (N_MR1) it uses a normal Toast with the inflated TextView, choosing the
 * long duration only when the requested time exceeds 2000 ms. Below that it drives the toast's
 * private TN object by reflection: show sets its next view and calls show, then a ToastHider
 * posted on the handler calls hide after the requested time and clears shown.
 */
package com.garmetro.mylibrary.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetro.mylibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义toast
 */
public class CompatToast {
    private Toast toast;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the instance, so
     * hideTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Field tnField;
    private Field nextViewField;
    private Method showMethod;
    private Method hideMethod;
    boolean shown = false;
    private Object tnObject;
    private TextView textView;
    private static CompatToast instance = null;


    private Runnable hideTask = new ToastHider(this);

    private CompatToast(Context context) {
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.yb_toast, null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            toast.setView(textView);
        }else{
            initReflection();
        }
    }

    /**
     * Later calls reuse the first instance and ignore their own context.
     */
    public static CompatToast getInstance(Context context) {
        if (instance == null) {
            instance = new CompatToast(context.getApplicationContext());
        }

        return instance;
    }

    public void show(String msg) {
        show(msg, 500);
    }

    public void show(String msg, long time) {
        textView.setText(msg);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            if (time > 2000) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }else{
            if(!shown){
                invokeShow();
            }else{
                // Already visible: the text was updated above, and removing the pending hide lets
                // the postDelayed below restart the full delay.
                handler.removeCallbacks(hideTask);
            }
    
            handler.postDelayed(hideTask,time);
        }
    }

    private void invokeShow(){
        try{
            nextViewField.set(tnObject,textView);
            showMethod.invoke(tnObject);
            shown = true;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    final void invokeHide(){
        try{
            hideMethod.invoke(tnObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 低版本通过反射直接调用 TN 的 show/hide，以自行控制显示时长
    private void initReflection(){
        try {
            // mTN and mNextView are private framework members; if a lookup fails, the exception is
            // printed and the fields after it stay null.
            tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            tnObject = tnField.get(toast);

            nextViewField = tnObject.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);

            showMethod = tnObject.getClass().getDeclaredMethod("show");
            hideMethod = tnObject.getClass().getDeclaredMethod("hide");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
