/*
 * Builds a share image for the listener's question off the main thread, then opens WXEntryActivity
 * to share it as a mini-program card. doInBackground renders the bitmap through the adapter,
 * deletes any old file at a fixed name under the data path, saves the new one at quality 70, and
 * reports whether the file exists. onPostExecute runs on the main thread and, only when that
 * result is true, passes a title, the question text, a page path carrying the exam's base ID and
 * the image path as extras.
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

class ShareMiniProjectTask extends AsyncTask<Void, Object, Boolean> {
    final ExerciseMiniProgramShareClickListener shareListener;

    ShareMiniProjectTask(ExerciseMiniProgramShareClickListener listener) {
        shareListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Bitmap bitmap = shareListener.adapter.buildShareImage(shareListener.exam);
        String path = StorageUtil.getDataPath(shareListener.adapter.context) + "/share_mini_project_image.png";
        File f = new File(path);
        // Deleting first makes the existence check at the end reflect this save rather than an
        // image left by an earlier share.
        if (f.exists()) {
            f.delete();
        }
        FileUtils.saveBitmapWithQuality(path, bitmap, true, 70);
        return f.exists();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if (aBoolean) {
            // adapter.context must be an Activity, because it is cast below to start this screen
            // for a result with request code 0.
            Intent intent = new Intent(shareListener.adapter.context, WXEntryActivity.class);
            super.onPostExecute(aBoolean);
            intent.putExtra("sentType", "mini_project");
            intent.putExtra("title", "惊现一枚驾考神题，小有难度，大神求助@你");
            intent.putExtra("sentText", shareListener.adapter.buildQuestionText(shareListener.exam));
            intent.putExtra("url", "pages/index/index?type=stfx&baseid=" + shareListener.exam.getBaseID());
            // This path must match the one the image was saved to in doInBackground.
            intent.putExtra("shareImage", StorageUtil.getDataPath(shareListener.adapter.context) + "/" + "share_mini_project_image.png");
            intent.putExtra("wxModel", 0);
            ((Activity) shareListener.adapter.context).startActivityForResult(intent, 0);
            ((Activity) shareListener.adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }
}
