/*
 * Permission callback for the report screen that starts a ShareReportImageTask when the check
 * passes, so the image is saved off the main thread.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import com.garmetro.jkbl.base.BaseActivity;

class ExamReportPermissionListener implements BaseActivity.CheckPermListener {
    final ExamReportActivity activity;

    ExamReportPermissionListener(ExamReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        new ShareReportImageTask(this).execute(new Void[0]);
    }
}
