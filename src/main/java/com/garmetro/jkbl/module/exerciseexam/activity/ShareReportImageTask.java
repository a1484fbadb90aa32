/*
 * Background task that renders the exam report to a bitmap and saves it as a PNG under the app
 * data path. Back on the main thread, it opens a share dialog pointing at that file.
 * doInBackground and onPostExecute only cast and delegate, so saveShareImage's Boolean decides
 * whether the dialog appears.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garmetro.jkbl.util.StorageUtil;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ShareReportImageTask extends AsyncTask {
    final ExamReportPermissionListener listener;

    ShareReportImageTask(ExamReportPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask passes Object[]; the cast holds because the task is executed with a
        // Void array.
        return saveShareImage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showShareDialog((Boolean) result);
    }

    protected Boolean saveShareImage(Void... params) {
        Bitmap bitmap = listener.activity.createReportBitmap();
        String path = StorageUtil.getDataPath(listener.activity.mContext) + "/share_report_image.png";
        File file = new File(path);
        // The old file is deleted first, so the existence check after saving reflects this save
        // rather than an earlier one.
        if (file.exists()) {
            file.delete();
        }
        FileUtils.saveBitmapWithQuality(path, bitmap, true, 70);
        // Success is judged by the file existing; the result of saveBitmapWithQuality is not read.
        return file.exists();
    }

    protected void showShareDialog(Boolean success) {
        // When saving fails, no dialog or message is shown.
        if (success) {
            Map info = new HashMap<>();
            info.put("dialog_stitle", "分享至");
            info.put("share_title", "驾考部落");
            info.put("share_text", "听说晚几天下载驾考部落，拿证速度要差好几个月！别耽误了，快来练题 ");
            info.put("share_url", "https://short.example/ep5a");
            // This path must match the one saveShareImage writes, since the dialog is given the
            // file by path.
            info.put("share_image_url", StorageUtil.getDataPath(listener.activity.mContext) + "/share_report_image.png");
            MoreDialog dialog = new MoreDialog(listener.activity.mContext, info, null);
            dialog.setImageShare(true);
            dialog.show();
        }
    }
}
