/*
 * Callback passed to BaseActivity's permission check. When superPermission is called, it fills a
 * map with the dialog title from resources, a randomly chosen share title and text, a fixed share
 * link, and an image under AppState.resourceBaseUrl. It then opens a MoreDialog with that map.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.widget.dialog.MoreDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class PersonalCenterPermissionListener implements BaseActivity.CheckPermListener {

    final PersonalCenterFragment fragment;

    PersonalCenterPermissionListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void superPermission() {
        Map shareMap = new HashMap<>();
        shareMap.put("dialog_stitle", fragment.getString(R.string.mine_recommend));
        // nextInt(4) yields 0 to 3, so reminders and promotions each need at least four entries;
        // each pick uses its own Random.
        shareMap.put("share_title", PersonalCenterFragment.reminders[new Random().nextInt(4)]);
        shareMap.put("share_text", PersonalCenterFragment.promotions[new Random().nextInt(4)]);
        shareMap.put("share_url", "https://share.example/app");
        shareMap.put("share_image_url", AppState.resourceBaseUrl + "/share_image.png");
        new MoreDialog(fragment.getContext(), shareMap, null).show();
    }
}
