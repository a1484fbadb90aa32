/*
 * Shows a loading message in a full-screen, transparent dialog centered on screen. Touches outside
 * do not dismiss it, but cancelable keeps its default, so the back key still can. The message goes
 * through StringUtils.toStr before display.
 */
package com.garmetro.jkbl.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.utils.StringUtils;

/**
 * 加载框
 *
 */
public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context, String message) {
        super(context, R.style.TransparentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(params);
        TextView messageTv = findViewById(R.id.tv_message);
        messageTv.setText(StringUtils.toStr(message));
    }

}
