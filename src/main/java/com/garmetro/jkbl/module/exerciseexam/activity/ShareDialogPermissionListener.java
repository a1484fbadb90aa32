/*
 * Once the permission check passes, opens the share dialog with a fixed heading and link, plus a
 * title and text picked from two parallel static arrays.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.widget.dialog.MoreDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 权限通过后打开分享面板，标题和文案从 resultTips/promoTexts 中随机取同一序号的一组。
 */
class ShareDialogPermissionListener implements BaseActivity.CheckPermListener {
    final ResultExerciseActivity activity;

    ShareDialogPermissionListener(ResultExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        // One random index picks both strings, so title and text stay paired. promoTexts must be
        // at least as long as resultTips or the lookup throws ArrayIndexOutOfBoundsException, and
        // an empty resultTips makes nextInt throw.
        int index = new Random().nextInt(ResultExerciseActivity.resultTips.length);
        Map<String, String> info = new HashMap<>();
        info.put(MoreDialog.DIALOG_STITLE, "分享至");
        info.put(MoreDialog.SHARE_TITLE, ResultExerciseActivity.resultTips[index]);
        info.put(MoreDialog.SHARE_TEXT, ResultExerciseActivity.promoTexts[index]);
        info.put(MoreDialog.SHARE_URL, "https://short.example/ep5a");
        MoreDialog dialog = new MoreDialog(activity.mContext, info, null);
        dialog.show();
    }
}
