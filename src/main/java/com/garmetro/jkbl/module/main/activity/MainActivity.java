/*
 * Hosts the app's main tabs: a pager whose fragments MainPresenter supplies through setFragments,
 * and a radio group that switches pages. onCreate binds views, creates the presenter and handles
 * any deep link in the launching Intent; initData then asks the presenter for data, loads the
 * theme from an asset into AppState, may request version details and posts a MainActionRunnable
 * three seconds later. Version state shared through AppState (appControl, versionInfo,
 * versionCode) drives the update prompt in checkUpdate. Touch events are also fanned out to
 * registered listeners, and pressing back asks for confirmation before exiting.
 */
package com.garmetro.jkbl.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.main.view.FragmentListView;
import com.garmetro.jkbl.module.main.presenter.MainPresenter;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.MainHandler;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.widget.UnrollViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements FragmentListView {

    @BindView(R.id.main_tab_exercise_rb)
    RadioButton rbMainTabExercise;

    @BindView(R.id.main_tab_listen_rb)
    RadioButton rbMainTabListen;

    @BindView(R.id.main_tab_personal_center_rb)
    RadioButton rbMainTabPersonalCenter;

    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    @BindView(R.id.vp_main)
    UnrollViewPager vpMain;

    private MainPresenter presenter;
    private FragmentPageAdapter pagerAdapter;
    CustomDialog exitDialog;
    CustomDialog updateDialog;

    /**
     * Callback for screens that want to see every touch on this activity; the boolean each one
     * returns is ignored by dispatchTouchEvent.
     */
    public interface TouchListener {
        boolean handleTouch(MotionEvent event);
    }

    private ArrayList<TouchListener> touchListeners = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event first and normal dispatch always runs
        // afterwards, so listeners observe touches but cannot consume them.
        if (touchListeners != null && touchListeners.size() > 0)
            for (TouchListener touchListener : touchListeners) {
                touchListener.handleTouch(ev);
            }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * There is no duplicate check: registering the same listener twice makes it see each event
     * twice, and remove drops only one copy.
     */
    public void registerMyOnTouchListener(TouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public void unregisterMyOnTouchListener(TouchListener touchListener) {
        touchListeners.remove(touchListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding happens before initViews so the @BindView fields are set before anything uses
        // them; the unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        handleIntent(getIntent());
        initData();
    }

    @Override
    protected void initViews() {
        presenter = new MainPresenter(mContext, this);
    }

    @Override
    protected void setListeners() {
    }

    private void handleIntent(Intent intent) {
        LinkUtils.handleDeepLink(this, intent);
    }

    @Override
    protected void initData() {
        //初始化数据
        presenter.initData();
        loadTheme();
        checkVersion();
        // Delayed by 3 * 1000 ms, i.e. three seconds after startup.
        MainHandler.postDelayed(new MainActionRunnable(this), 3 * 1000L);
    }

    @Override
    public void setFragments(List<Fragment> fragments) {
        // One page on each side is kept alive; the pager opens on page 0, the exercise tab.
        vpMain.setOffscreenPageLimit(1);
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        vpMain.setAdapter(pagerAdapter);
        vpMain.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and reused; the isShowing check stops a repeated back press
        // from showing it again while it is open.
        if (exitDialog == null) {
            CustomDialogBean bean = new CustomDialogBean();
            bean.setTitle(mContext.getString(R.string.warm_prompt));
            bean.setContent("您是否确认退出？");
            bean.setLeftButton("取消");
            bean.setLeftClickListener(new DismissFirstDialogListener(this));

            bean.setRightButton("确定");
            bean.setRightClickListener(new ExitConfirmListener(this));
            exitDialog = new CustomDialog(mContext, bean);
        }
        if (!exitDialog.isShowing())
            exitDialog.show();
    }

    /**
     * Prompts only when both the app control's online version and the version code in versionInfo
     * exceed the installed code; a missing app control gives 0, so there is no prompt for an
     * installed version of 0 or more.
     */
    final void checkUpdate() {
        int internalVer = (AppState.appControl != null && AppState.appControl.getData() != null) ? StringUtils.toInt(AppState.appControl.getData().getOnlineVersion()) : 0;
        int curVersion = StringUtils.toInt(AppState.versionCode);
        //需要更新
        if (curVersion < internalVer && AppState.versionInfo != null) {
            // 提示升级信息
            if (curVersion < AppState.versionInfo.getVersionCode()) {
                // 服务端比本地高
                String lastCheckDate = SQLiteManager.getInstance().getUserKvValue("app_last_check_version_time", (Date) null);
                String curCheckDate = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                // Minutes between prompts, 300 when the server leaves it empty.
                int tipCycle = StringUtils.isEmpty(AppState.versionInfo.getTipCycle()) ? 300 : StringUtils.toInt(AppState.versionInfo.getTipCycle());
                // Prompts on the first check or once enough minutes have passed: a difference of
                // 18,000,000 divided by 60000 is 300, which meets the default cycle, while
                // 14,400,000 gives 240 and does not. The new timestamp is saved before the dialog
                // shows, so declining still restarts the wait.
                if (StringUtils.isEmpty(lastCheckDate) || DateUtils.getDiff(lastCheckDate, curCheckDate, "") / 60000L >= tipCycle) {
                    //满足时间进行提示更新
                    SQLiteManager.getInstance().putUserKv("app_last_check_version_time", curCheckDate);
                    // Built once with the update text of the first prompt and shown unchanged on
                    // later prompts.
                    if (updateDialog == null) {
                        CustomDialogBean bean = new CustomDialogBean();
                        bean.setTitle(mContext.getString(R.string.warm_prompt));
                        bean.setContent(AppState.versionInfo.getUpdateInfo());
                        bean.setLeftButton("取消");
                        bean.setLeftClickListener(new DismissSecondDialogListener(this));

                        bean.setRightButton("立即更新");
                        bean.setRightClickListener(new MainUpdateDownloadClickListener(this));
                        updateDialog = new CustomDialog(mContext, bean);
                    }
                    updateDialog.show();
                }
            }
        }
    }

    private void loadTheme() {
        // The theme comes from a bundled asset, not the network, and replaces AppState.themeBean
        // on each create.
        String json = FileUtils.readAssetText(mContext, "config/theme.json");
        com.garmetro.jkbl.bean.ThemeBean bean = (com.garmetro.jkbl.bean.ThemeBean) JsonUtils.fromJson(json, com.garmetro.jkbl.bean.ThemeBean.class);
        AppState.themeBean = bean;
    }

    private void checkVersion() {
        // The version details are fetched once: when the app control (requested by WelcomeActivity)
        // shows a newer online version, or has not answered yet. checkUpdate decides on the prompt.
        if (AppState.versionInfo == null) {
            //判断是否需要版本更新
            boolean known = AppState.appControl != null && AppState.appControl.getData() != null;
            int internalVer = known ? StringUtils.toInt(AppState.appControl.getData().getOnlineVersion()) : 0;
            int curVersion = StringUtils.toInt(AppState.versionCode);
            //需要更新
            if (!known || curVersion < internalVer) {
                // No parameters are sent; VersionInfoObserver handles the reply.
                LinkedHashMap params = new LinkedHashMap();
                SignedApi.postSigned("http://api.drivingapp.example/version.php", params, false,
                        new VersionInfoObserver(this));
            }
        }
    }

    @OnClick({R.id.main_tab_exercise_rb, R.id.main_tab_listen_rb, R.id.main_tab_personal_center_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tab_exercise_rb:
                vpMain.setCurrentItem(0, false);
                break;
            case R.id.main_tab_listen_rb:
                // The listen tab never becomes the checked page: it re-checks the tab matching the
                // current page (0 gives exercise, any other gives personal center) and opens the
                // listen screen by link, with the current subject name as km.
                if (vpMain.getCurrentItem() == 0) {
                    rgMain.check(R.id.main_tab_exercise_rb);
                } else {
                    rgMain.check(R.id.main_tab_personal_center_rb);
                }
                LinkUtils.openLink(mContext, "jkbl://listen/?km=" + AppState.subjectType.name);
                break;
            case R.id.main_tab_personal_center_rb:
                // Personal center is page 1 of the pager.
                vpMain.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to resumeAfterGrant after the default handling.
        resumeAfterGrant(grantResults);
    }
}
