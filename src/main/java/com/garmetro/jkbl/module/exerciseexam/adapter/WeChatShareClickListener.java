/*
 * Opens the WeChat entry screen as a web share of one exam question, with a fixed title, the
 * adapter's share text and a base-ID link. When the locally cached share image exists, its path is
 * added; otherwise shareImage is left out and no fallback is sent. The context is cast to Activity
 * for the result request and the bottom slide-in.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

class WeChatShareClickListener implements View.OnClickListener {
    final/* synthetic */PracticeTestPagerAdapter adapter;
    final/* synthetic */AppExam exam;

    WeChatShareClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WXEntryActivity.class);
        intent.putExtra("sentType", "web");
        intent.putExtra("title", "我在考驾照，这道题有点难，快来帮我看看~");
        intent.putExtra("sentText", adapter.getShareText(exam));
        intent.putExtra("url", "http://m.quizshare.example/stfx_" + exam.getBaseID());
        String imageCachePath = AppState.filePath + "images/";
        // The name depends on AppState.versionCode. For example, version 42 and image "a.jpg" look
        // for images/examshare_42_a.jpg.
        String examImageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File file = new File(imageCachePath, examImageName);
        if (FileUtils.isFileExisting(file)) {
            intent.putExtra("shareImage", file.getAbsolutePath());
        }
        // The web share passes wxModel 1, while MiniProgramShareTask passes 0 for its mini-program
        // share.
        intent.putExtra("wxModel", 1);
        ((Activity) adapter.context).startActivityForResult(intent, 0);
        ((Activity) adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
