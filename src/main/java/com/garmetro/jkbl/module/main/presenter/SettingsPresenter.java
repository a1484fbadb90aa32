/*
 * Loads the settings screen. User profile fields from the session are shown at once, while the
 * cache folder size is summed on a new thread and delivered back through a Handler. The view and
 * cacheSize fields are package-private because CacheSizeHandler reads them. clear() nulls the
 * view, so a result that arrives late is dropped.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.module.main.bean.SettingUserInfo;
import com.garmetro.jkbl.module.main.view.SettingView;
import com.garmetro.jkbl.util.FileUtil;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.File;

public class SettingsPresenter implements IBasePresenter {
    private Context context;
    SettingView view;
    int cacheSize = 0;

    public SettingsPresenter(Context context, SettingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {
        loadSettingsInfo();

        //异步获取缓存大小
        startCacheCalculation();


    }

    public void loadSettingsInfo(){
        String name = UserSession.getNickName2();
        int defaultPortraitId;
        if ("\u5973".equals(UserSession.getSex2())) {
            defaultPortraitId = R.drawable.cell_photo_portrait_woman;
        } else {
            defaultPortraitId = R.drawable.cell_photo_portrait_man;
        }
        SettingUserInfo userInfo = new SettingUserInfo();
        userInfo.setSQH(UserSession.getSqhString());
        userInfo.setName(name);
        userInfo.setPhoto(UserSession.getPhoto2());
        userInfo.setPhotoDefaultId(defaultPortraitId);
        userInfo.setSex(UserSession.getSex2());
        userInfo.setBirthDay(UserSession.getBirthDay2());
        userInfo.setTelNumber(UserSession.getMobileTel2());
        view.showSettingInfo(userInfo);
    }

    /**
     * Created with the presenter, so it is bound to the looper of the thread that constructs this
     * presenter, and that thread must have one.
     */
    Handler handler = new CacheSizeHandler(this);

    private void startCacheCalculation() {
        Runnable runnable = new CacheSizeTask(this);
        // Each call starts a new thread; the view is updated only through the handler message.
        new Thread(runnable).start();
    }

    final void calculateCacheSize() {
        try {
            LogUtil.d("cache", "cacheSize1:" + cacheSize);
            // If the size lookup throws, cacheSize keeps its previous value and the task still
            // sends its message, so the view shows that value.
            cacheSize += FileUtil.getFolderSize(new File(AppState.cachePath));
            LogUtil.d("cache", "cacheSize2:" + cacheSize);
            LogUtil.d("cache", "cacheSize3:" + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        view = null;
    }
}
