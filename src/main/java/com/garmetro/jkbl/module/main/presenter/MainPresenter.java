/*
 * Sets up the home screen. It supplies the two fragments, writes a bundled share image to storage
 * once, schedules a delayed load of the stored user into the session, and arms a daily reminder
 * alarm. The user load runs through UserCacheTask on MainHandler 100 ms later, so it finishes
 * after initData returns. The reminder time comes from preferences as "hour,minute" and is applied
 * in GMT+8.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.support.v4.app.Fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.module.main.view.FragmentListView;
import com.garmetro.jkbl.module.main.fragment.LicenseFragment;
import com.garmetro.jkbl.module.main.fragment.PersonalCenterFragment;
import com.garmetro.jkbl.reciver.RemindReceiver;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.util.MainHandler;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 首页  主页面核心的业务逻辑类
 */
public class MainPresenter implements IBasePresenter {

    private Context context;
    private FragmentListView view;
    private List<Fragment> fragments = new ArrayList<>();

    public MainPresenter(Context context, FragmentListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {
        //准备fragments
        fragments = new ArrayList<>();
        // The license page comes first and the personal center second, and the view gets them in
        // this order.
        fragments.add(LicenseFragment.newInstance(true));
        fragments.add(PersonalCenterFragment.newInstance(false));

        view.setFragments(fragments);


        // 分享图缓存到SD卡中
        cacheShareImage();

        // 缓存用户基本信息，延迟100毫秒执行
        MainHandler.postDelayed(new UserCacheTask(this), 100);

        // 开启定时提醒
        startRemindAlarm();
    }

    private void startRemindAlarm() {
        // getNextAlarmClock, used below, needs API 21, so older devices get no reminder from here.
        if (Build.VERSION.SDK_INT > 20) {
            try {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Reschedules at the stored time ("hour,minute"; the label stored when turned off
                // has no comma) unless the next alarm clock's show intent equals this reminder
                // intent. A null show intent counts as a different alarm. Any exception is logged
                // and no alarm is set.
                String[] time = PrefsUtil.getRemindTime().split(",");
                if (time.length == 2 && (am.getNextAlarmClock() == null || !createReminderIntent(context).equals(am.getNextAlarmClock().getShowIntent()))) {
                    scheduleAlarm(context, Integer.parseInt(time[0]), Integer.parseInt(time[1]), am);
                }
            } catch (Exception e) {
                Log.w("MainPresenter", "startRemindAlarm failed", e);
            }
        }
    }

    //region 定时器提醒
    private void scheduleAlarm(Context context, int hour, int min, AlarmManager am) {
        Calendar calendarNow = Calendar.getInstance(Locale.getDefault());
        long nowTime = System.currentTimeMillis();
        calendarNow.setTimeInMillis(nowTime);
        // The zone is set after the current time is loaded, so the hour and minute fields below
        // are GMT+8 wall-clock values whatever the device zone is.
        calendarNow.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendarNow.set(Calendar.HOUR_OF_DAY, hour);
        calendarNow.set(Calendar.MINUTE, min);
        calendarNow.set(Calendar.SECOND, 0);
        calendarNow.set(Calendar.MILLISECOND, 0);
        // If the time has already passed today, the first trigger moves to tomorrow. For example,
        // for 21:20 at 22:00 it first fires the next day at 21:20.
        if (nowTime > calendarNow.getTimeInMillis()) {
            calendarNow.add(Calendar.DATE, 1);
        }
        // Repeats once a day from the first trigger; inexact repeating lets the system shift the
        // delivery time.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), AlarmManager.INTERVAL_DAY, createReminderIntent(context));
    }

    /**
     * Builds the broadcast to RemindReceiver with a fixed action and request code 0, so each call
     * describes the same reminder that startRemindAlarm compares against.
     */
    private PendingIntent createReminderIntent(Context context) {
        Intent intent = new Intent(context, RemindReceiver.class);
        intent.setAction("com.garmetro.jkbl.REMIND_ALARM");
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before a new one is
        // created.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
    //endregion

    //缓存分享图
    private void cacheShareImage() {
        // Stored under the app's image directory and written only when missing, so later launches
        // reuse the file.
        String cacheImage = AppState.imagePath + "/share_image.png";
        if (!FileUtils.isExistingFile(cacheImage, "")) {
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.cell_share_image);
            FileUtils.saveBitmap(cacheImage, image, true);
            // The decoded bitmap is only needed for the write, so its pixel memory is released
            // right after.
            image.recycle();
        }
    }

    //加载当前用户对应的账户信息到内存中
    final void syncUserInfo() {
        String currentUser = SQLiteManager.getInstance().getUserKvValue("current_user", (Date) null);
        String sqhKey = SQLiteManager.getInstance().getUserKvValue("current_user_sqhkey", (Date) null);
        // A missing, empty or "0" value for either key leaves the session unchanged and posts no
        // event.
        if (!StringUtils.isEmpty(currentUser) && !"0".equals(currentUser) && !StringUtils.isEmpty(sqhKey) && !"0".equals(sqhKey)) {
            // The profile is stored as JSON under "user_jsonInfo_sqh_" plus the user id and is
            // read back as a UserInfo object.
            UserInfo userInfo = (UserInfo) SQLiteManager.getInstance().
                    getUserKvObject("user_jsonInfo_sqh_" + currentUser, null, UserInfo.class);
            // The event is posted only after the session holds the new user, so listeners read the
            // updated profile.
            UserSession.setCurrentUser(userInfo);
            //发出事件通知
            EventBus.getInstance().post(EventFactory.create(0x01));
        }
    }

    @Override
    public void clear() {

    }
}
