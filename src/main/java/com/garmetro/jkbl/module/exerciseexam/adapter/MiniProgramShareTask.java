/*
 * Builds the share image for a mini-program share off the main thread, then opens the WeChat entry
 * screen with it. doInBackground asks the owning adapter to render a bitmap, saves it as a PNG
 * under the app data path, and reports whether the file now exists. onPostExecute receives that
 * flag on the main thread and starts the share activity only when it is true. The image path is
 * built the same way in both steps, so they must stay in step.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.util.StorageUtil;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

class MiniProgramShareTask extends AsyncTask {
    final ShareImageClickListener owner;

    MiniProgramShareTask(ShareImageClickListener shareImageClickListener) {
        owner = shareImageClickListener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because ShareImageClickListener calls execute with a Void array.
        return createShareImage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        launchMiniProgramShare((Boolean) result);
    }

    protected Boolean createShareImage(Void... voids) {
        Bitmap bitmap = owner.adapter.createShareBitmap(owner.exam);
        String bitmapPath = StorageUtil.getDataPath(owner.adapter.context) + "/share_mini_project_image.png";
        File file = new File(bitmapPath);
        // Deleting the old file first means the exists() check below reflects only this save, not
        // an image left by an earlier share.
        if (file.exists()) {
            file.delete();
        }
        // Saves at quality 70.
        FileUtils.saveBitmapWithQuality(bitmapPath, bitmap, true, 70);
        return file.exists();
    }

    protected void launchMiniProgramShare(Boolean result) {
        // When the image was not saved, the method does nothing and no share screen opens.
        if (result) {
            Intent intent = new Intent(owner.adapter.context, WXEntryActivity.class);
            super.onPostExecute(result);
            intent.putExtra("sentType", "mini_project");
            intent.putExtra("title", "惊现一枚驾考神题，小有难度，大神求助@你");
            intent.putExtra("sentText", owner.adapter.getShareText(owner.exam));
            // The mini-program path carries the question's base ID as a query parameter. For
            // example, base ID 123 gives "pages/index/index?type=stfx&baseid=123".
            intent.putExtra("url", "pages/index/index?type=stfx&baseid=" + owner.exam.getBaseID());
            String path = StorageUtil.getDataPath(owner.adapter.context) + "/share_mini_project_image.png";
            intent.putExtra("shareImage", path);
            intent.putExtra("wxModel", 0);
            ((Activity) owner.adapter.context).startActivityForResult(intent, 0);
            ((Activity) owner.adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }
}
