/*
 * Opens a one-item action dialog when the image is long-pressed. The dialog is built on the first
 * press, stored in the activity and reused after that, and SaveItemClickListener handles its item.
 */
package com.garmetro.jkbl.module.image;

import android.view.View;

import com.garmetro.jkbl.widget.dialog.CustomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按图片操作
 */
class ImageLongClickListener implements View.OnLongClickListener {
    final ImageDetailActivity activity;

    ImageLongClickListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.listDialog == null) {
            List<String> actions = new ArrayList<>();
            actions.add("保存图片");
            activity.listDialog = new CustomListDialog(activity.mContext, actions, new SaveItemClickListener(this));
        }
        activity.listDialog.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
