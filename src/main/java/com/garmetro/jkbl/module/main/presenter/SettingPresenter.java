/*
 * Feeds the settings screen: initData first pushes the stored user profile to ISettingView, then
 * measures the cache folder on a background thread. The worker adds the folder size to mCacheSize
 * and posts message 1 to mHandler. mHandler runs on the thread that built the presenter and hands
 * the size to the view. clear() drops the view, so a result that arrives later is ignored instead
 * of reaching a closed screen.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.module.main.bean.SettingUserInfo;
import com.garmetro.jkbl.module.main.view.ISettingView;
import com.garmetro.jkbl.utils.DataCleanManager;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.File;

public class SettingPresenter implements IBasePresenter {

    private ISettingView mView;
    private Context mContext;
    /**
     * Written on the worker thread and read in handleMessage; it starts at zero and is only ever
     * added to.
     */
    private int mCacheSize;

    public SettingPresenter(Context context, ISettingView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initData() {
        initUserInfo();
        getCache();
    }

    public void initUserInfo() {
        String name = UserInfoDefault.getNickName();
        int photoDefaultId = R.drawable.cell_photo_portrait_man;
        String sex = UserInfoDefault.getSex();
        // Same rule as the personal centre: "女" picks the woman portrait, and anything else gets
        // the man portrait.
        if ("女".equals(sex)) {
            photoDefaultId = R.drawable.cell_photo_portrait_woman;
        }
        SettingUserInfo settingUserInfo = new SettingUserInfo();
        settingUserInfo.setName(name);
        settingUserInfo.setPhoto(UserInfoDefault.getPhoto());
        settingUserInfo.setPhotoDefaultId(photoDefaultId);
        settingUserInfo.setSex(UserInfoDefault.getSex());
        settingUserInfo.setBirthDay(UserInfoDefault.getBirthDay());
        settingUserInfo.setTelNumber(UserInfoDefault.getMobileTel());
        mView.initUserInfo(settingUserInfo);


    }

    private void getCache() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getCacheSize();
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * 获取cache大小
     */
    private void getCacheSize() {
        try {
            LogUtil.d("cache", "cacheSize1:" + mCacheSize);
            // Any exception is only printed and leaves mCacheSize as it was, so the view still
            // receives a size once the message is posted.
            mCacheSize += DataCleanManager.getFolderSize(new File(Variable.CACHE_PATH));
            LogUtil.d("cache", "cacheSize2:" + mCacheSize);
            LogUtil.d("cache", "cacheSize3:" + mCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过个人中心切换用户信息
     */
    public void doChangeUserInfo() {

    }

    /**
     * A Handler built without a Looper argument binds to the looper of the constructing thread, so
     * the presenter must be created on a thread that has one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(mView != null){
                        mView.showCacheSize(mCacheSize);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void clear() {
        mView = null;
    }
}
