/*
 * Plays a selected video above a tabbed list of related content, after the user grants location,
 * network and storage permissions. onCreate binds the views and asks for the permissions. Once
 * they are granted, initViews, setListeners and initData run in that order, and the presenter then
 * calls back showVideo and showTabs to fill the player and the pager. Player events go through
 * PlayerListener to sharing, the more dialog and progress saving, which writes the whole video
 * list as JSON to local storage under a key built from vodKey and the car type. Orientation
 * changes switch the player between a 16:9 strip and full screen.
 */
package com.garmetro.jkbl.module.video.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsavan.mediaplayer.base.ShareType;
import com.elsavan.mediaplayer.base.VideoInfo;
import com.elsavan.mediaplayer.widgets.MediaPlayerFrame;
import com.elsavan.mediaplayer.widgets.PlayerListenerAdapter;
import com.elsavan.mediaplayer.widgets.YbMediaPlayerFrame;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.module.video.presenter.VideoPresenter;
import com.garmetro.jkbl.module.video.view.VideoDetailView;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.jkbl.qqapi.QQZoneShareActivity;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.wbapi.WBShareActivity;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.yblayout.widget.YBScrollMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayActivity extends BaseActivity implements VideoDetailView {

    @BindView(R.id.media_player)
    YbMediaPlayerFrame mYbMediaPlayerFrame;
    /**
     * Inner player taken from mYbMediaPlayerFrame in initViews. It stays null until permissions
     * are granted, which is why onPause and onDestroy check it before use.
     */
    MediaPlayerFrame playerFrame;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.yb_scroll_menu)
    YBScrollMenu ybScrollMenu;
    @BindView(R.id.vp_video)
    ViewPager vpVideo;

    private FragmentPageAdapter pageAdapter;

    /**
     * Set by the presenter in showVideo and played on each play request, so a play request before
     * showVideo passes null to the player.
     */
    VideoInfo currentVideoInfo;

    /**
     * Gathers every list passed to showVideo; each call appends to it rather than replacing it.
     */
    private List<VideoInfo> playList = new ArrayList<>();
    private int playerHeight;// 播放器高度16:9
    private int screenWidth;
    private boolean isFullscreen = false;//当前播放器是否全屏
    private VideoBean.DataBean currentVideo;
    /**
     * Key prefix for stored progress and the switch for share titles. It starts as the default
     * value, and initData replaces it with "vod_km3_sp" when AppState.subjectType is THREE, before
     * saveProgress, shareVideo or fillShareParams can read it.
     */
    private String vodKey = "vod_km2_sp";
    private VideoPresenter presenter;
    private List<VideoBean.DataBean> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Views must be bound before checkPermission, because the grant path calls initViews,
        // which resizes the bound player view.
        mUnbinder = ButterKnife.bind(this);
        ((BaseActivity) mContext).checkPermission(new PermissionListener(this), R.string.ask_again, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Any denial closes the screen, so none of the setup methods run and playerFrame stays
        // null.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted at the prompt: the same setup as PermissionListener. A denial has already
        // finished the screen in onPermissionsDenied.
        if (!isFinishing()) {
            initViews();
            setListeners();
            initData();
        }
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Both extras are optional here. A missing current video is handled later by initData
        // closing the screen, while videoList is passed to the presenter as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentVideo = (VideoBean.DataBean) bundle.getSerializable("extra_video_info");
            videoList = (List<VideoBean.DataBean>) bundle.getSerializable("extra_video_list");
        }
    }

    @Override
    protected void initViews() {
        // 初始化presenter
        presenter = new VideoPresenter(mContext, this, currentVideo, videoList);
        // 初始化播放器
        if (AppState.screenWidth > AppState.screenHeight) {
            screenWidth = AppState.screenHeight;
        } else {
            screenWidth = AppState.screenWidth;
        }
        // 16:9 height from that width, truncated: a 1080-pixel side gives 1080 * 0.5625 = 607.5,
        // stored as 607.
        playerHeight = (int) (screenWidth * 0.5625f);
        // 设置播放器尺寸大小
        updatePlayerLayout();
        //初始化播放器
        playerFrame = mYbMediaPlayerFrame.getMediaPlayerFrame();
        playerFrame.setAutoReloadWhenError(false);  // 关闭错误自动重加载，程序自己处理错误
        playerFrame.setAutoResume(false);           // 关闭自动续播，改为手动进行
    }

    /**
     * Permission callback that runs the three setup steps in order. setListeners needs the
     * playerFrame that initViews assigns, and initData needs the presenter created there.
     */
    private class PermissionListener implements BaseActivity.CheckPermListener {

        final VideoPlayActivity activity;

        PermissionListener(VideoPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void superPermission() {
            activity.initViews();
            activity.setListeners();
            activity.initData();
        }
    }

    /**
     * Must run after initViews, since playerFrame is only assigned there.
     */
    @Override
    protected void setListeners() {
        // 播放器的监听器
        playerFrame.setPlayerListener(new PlayerListener(this));
    }

    private class PlayerListener extends PlayerListenerAdapter {
        final VideoPlayActivity activity;

        PlayerListener(VideoPlayActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onBackClicked() {
            activity.onBackPressed();
        }

        /**
         * Limits error recovery to one reload per play request. onPlayRequested clears it, so if
         * the reload fails again the error is left to the player.
         */
        private boolean reloadedOnError = false;

        @Override
        public void onPlayRequested() {
            reloadedOnError = false;
            activity.playerFrame.play(activity.currentVideoInfo);
        }

        @Override
        public void onMoreClicked() {
            super.onMoreClicked();
            activity.showMoreDialog();
        }

        @Override
        public void onShareSelected(ShareType type) {
            super.onShareSelected(type);
            activity.shareVideo(type);
        }

        @Override
        public void onPlayComplete() {// 播放结束，以视频时长记录进度
            // Records the full duration as progress, so a finished video is stored as its length;
            // for example 125000 ms becomes "02:05".
            String newTime = activity.formatTime(activity.playerFrame.getDuration());
            activity.saveProgress(newTime);
        }

        @Override
        public void onError(int errorCode) {
            if (!reloadedOnError) {
                reloadedOnError = true;
                activity.playerFrame.reload();
            }
        }
    }

    /**
     * Starts the share screen for the chosen target for a result, with a slide-up animation. The
     * title depends on vodKey, except that PYQ sends an empty title and WB sends none. Types not
     * listed here do nothing.
     */
    private void shareVideo(ShareType type) {
        String shareTitle = "科二五项高清视频，考点全在这里>>";
        if ("vod_km3_sp".equals(vodKey)) {
            shareTitle = "科三场地高清视频，考点全在这里>>";
        }
        if (ShareType.WX == type) {
            Intent intent = new Intent(mContext, WXEntryActivity.class);
            intent.putExtra("sentType", "web");
            intent.putExtra("title", shareTitle);
            intent.putExtra("sentText", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("url", "https://share.example/app");
            // wxModel tells the three WXEntryActivity cases apart: 0 for WX, 1 for PYQ and 2 for
            // SC.
            intent.putExtra("wxModel", 0);
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);

        } else if (ShareType.PYQ == type) {
            Intent intent = new Intent(mContext, WXEntryActivity.class);
            intent.putExtra("sentType", "web");
            intent.putExtra("title", "");
            intent.putExtra("sentText", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("url", "https://share.example/app");
            intent.putExtra("wxModel", 1);
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);

        } else if (ShareType.QQ == type) {
            Intent intent = new Intent(mContext, QQShareActivity.class);
            intent.putExtra("title", shareTitle);
            intent.putExtra("summary", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("targetUrl", "https://share.example/app");
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
        } else if (ShareType.SC == type) {
            Intent intent = new Intent(mContext, WXEntryActivity.class);
            intent.putExtra("sentType", "web");
            intent.putExtra("title", shareTitle);
            intent.putExtra("sentText", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("url", "https://share.example/app");
            intent.putExtra("wxModel", 2);
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);

        } else if (ShareType.ZONE == type) {
            Intent intent = new Intent(mContext, QQZoneShareActivity.class);
            intent.putExtra("title", shareTitle);
            intent.putExtra("summary", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("targetUrl", "https://share.example/app");
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
        } else if (ShareType.WB == type) {
            Intent intent = new Intent(mContext, WBShareActivity.class);
            intent.putExtra("shareText", "<驾校指定>学车就行车宝，独家学车高清视频，考点轻松记，考试一把过！");
            intent.putExtra("shareUrl", "https://share.example/app");
            ((Activity) mContext).startActivityForResult(intent, 0);
            ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }

    /**
     * Runs after initViews, so the presenter already exists. vodKey must be settled before
     * presenter.initData, because later saves and shares read it.
     */
    @Override
    protected void initData() {
        // 更新当前播放的视频信息
        if (currentVideo == null) {
            // With no video to play, the screen closes before the presenter starts loading.
            animFinish();
            return;
        }

        if (AppState.subjectType == SubjectType.THREE) {
            vodKey = "vod_km3_sp";
        }
        presenter.initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any other orientation value keeps the previous isFullscreen but still reapplies the
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //说明当前是全屏幕！
            isFullscreen = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //说明当前是竖屏幕！
            isFullscreen = false;
        }
        // 调整播放器比例
        updatePlayerLayout();
    }

    /**
     * Sizes the player and its container together. Full screen makes both fill their parent;
     * otherwise both take playerHeight. rlVideoView is given LinearLayout params.
     */
    private void updatePlayerLayout() {
        ViewGroup.LayoutParams layoutParams = mYbMediaPlayerFrame.getLayoutParams();
        // 调整播放器比例
        if (isFullscreen) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mYbMediaPlayerFrame.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlVideoView.setLayoutParams(layoutParams2);
        } else {
            layoutParams.height = playerHeight;
            mYbMediaPlayerFrame.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight);
            rlVideoView.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Called by the presenter with the selected video and its list. The player title comes from
     * the selected video, and all six share types are offered in a fixed order.
     */
    @Override
    public void showVideo(VideoInfo currentVideo, List<VideoInfo> videos) {
        this.currentVideoInfo = currentVideo;
        playList.addAll(videos);
        playerFrame.setVideoListData(playList);
        playerFrame.setTitle(currentVideoInfo.getTitle());
        playerFrame.refreshVideoList();

        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.WX);
        shareTypes.add(ShareType.PYQ);
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.SC);
        shareTypes.add(ShareType.ZONE);
        shareTypes.add(ShareType.WB);
        playerFrame.setShareTypeData(shareTypes);
    }

    @Override
    public void showTabs(List<Fragment> fragmentList, List<String> tabs) {
        pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        pageAdapter.setTitles(tabs);
        vpVideo.setAdapter(pageAdapter);
        // Keeps every tab's fragment alive instead of recreating pages as they scroll out of
        // range.
        vpVideo.setOffscreenPageLimit(tabs.size());
        ybScrollMenu.setTitle(tabs);
        ybScrollMenu.bindViewPager(vpVideo);
        ybScrollMenu.setAdjustMode(true);
        // Always opens on the first tab.
        vpVideo.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // While the player is in full-window mode, a back press is swallowed here and the activity
        // stays open.
        if (playerFrame.isFullWindow()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerFrame != null) {
            playerFrame.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerFrame != null) {
            playerFrame.destroy();
        }
    }

    /**
     * Converts milliseconds to "mm:ss" with whole seconds truncated. Minutes are not wrapped into
     * hours, so 3725000 ms gives "62:05".
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        long seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Updates the time of the first entry whose code matches the current video, and persists only
     * if the value changed; a repeated completion with the same duration writes nothing.
     */
    private void saveProgress(String newTime) {
        // 视频的播放进度保存到本地
        boolean refresh = false;
        for (VideoBean.DataBean d : videoList) {
            if (TextUtils.equals(currentVideo.getCode(), d.getCode())) {
                if (!TextUtils.equals(newTime, d.getTime())) {
                    d.setTime(newTime);
                    refresh = true;
                }
                break;
            }
        }
        if (refresh) {
            VideoBean videoBean = new VideoBean();
            videoBean.setData(videoList);
            String videoStr = JsonUtils.toJson(videoBean);
            // Stores the whole list as one JSON value under vodKey plus "_new_2_" plus the car
            // type name, for example "vod_km3_sp_new_2_" followed by that name.
            SQLiteManager.getInstance().putUserKv(vodKey + "_new_2_" + AppState.carType.name, videoStr);
            presenter.releaseRelated();
            // 通知列表刷新ui
            EventBus.getInstance().post(EventFactory.create(10014, ""));
        }
    }

    private Dialog moreDialog;

    /**
     * Builds the dialog once and reuses it, so its share texts follow vodKey as it was on the
     * first open. A dialog that is already showing is dismissed before being shown again.
     */
    final void showMoreDialog() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        if (moreDialog == null) {

            HashMap<String, String> hashMap = new HashMap<>();
            fillShareParams(hashMap);
            moreDialog = new MoreDialog(mContext, hashMap, null);
        }
        moreDialog.show();
    }

    /**
     * Fills the share values passed to MoreDialog: share_title is chosen by vodKey, and the
     * heading, text and link are fixed.
     */
    private void fillShareParams(Map<String, String> hashMap) {
        if ("vod_km3_sp".equals(vodKey)) {
            hashMap.put("share_title", "科三场地高清视频，考点全在这里>>");
            hashMap.put("dialog_stitle", "分享至");
        } else {
            hashMap.put("share_title", "科二五项高清视频，考点全在这里>>");
            hashMap.put("dialog_stitle", "分享至");
        }
        hashMap.put("share_text", "<驾校指定>学车就用行车宝，独家学车高清视频，考点轻松记，考试一把过！");
        hashMap.put("share_url", "https://share.example/app");
    }

}
