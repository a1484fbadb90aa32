/*
 * Turns a reminder alarm broadcast into a notification showing one of seven random study prompts.
 * Tapping it opens MainActivity when the app already has a running task and WelcomeActivity
 * otherwise. onReceive asks the nested RemindUtils, which reads the task list from
 * ActivityManager, to pick that target, wraps it in a PendingIntent and posts the notification
 * under a fixed id.
 */
package com.garmetro.jkbl.reciver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.common.activity.WelcomeActivity;
import com.garmetro.jkbl.module.main.activity.MainActivity;

import java.util.List;
import java.util.Random;

/**
 * Posts a reminder notification only for the "com.garmetro.jkbl.REMIND_ALARM" action; other
 * broadcasts are ignored.
 */
public class RemindReceiver extends BroadcastReceiver {

    /**
     * Seven prompts; onReceive picks one with nextInt(7), so the array length and that bound must
     * change together.
     */
    private String[] mRemindTexts = new String[]{
            "又到学交规的时间了，每日勤学苦练拿证快哦~",
            "时间就像海绵里的水，挤一挤，总能来驾考部落练几道题~",
            "吾日三省吾身：吃饭否？运动否？来驾考部落学车否？",
            "拿证速度翻倍的秘诀：每天都把题库练，周周都把秘笈学~",
            "新鲜出炉的拿证干货，送你了，别客气！",
            "好司机养成手册：训练场上不分心，驾校归来常复习>>>",
            "该学车啦！放下手中事，快来驾考部落领取今日通关秘笈~"
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("com.garmetro.jkbl.REMIND_ALARM", intent.getAction())) {
            Intent intentApp = new Intent();

            if (RemindUtils.isAppInForeground(context)) {
                if (!RemindUtils.getTopActivityName(context).contains("com.garmetro.jkbl")) {
                    intentApp.setClass(context, MainActivity.class);
                } else {
                    intentApp.setClass(context, MainActivity.class);
                }
            } else {
                intentApp.setClass(context, WelcomeActivity.class);
            }

            // NEW_TASK lets the activity start from outside an activity; with CLEAR_TOP and
            // SINGLE_TOP an existing instance in the task receives the intent and the screens
            // above it are removed, instead of a new copy being stacked.
            intentApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
            // replacing its intent with the latest target.
            PendingIntent intent1 = PendingIntent.getActivity(context, 0, intentApp, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle("驾考部落");
            // nextInt(7) yields an index from 0 to 6; a draw of 3 shows the fourth prompt.
            notificationBuilder.setContentText(mRemindTexts[new Random().nextInt(7)]);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);//设置提醒方式
            notificationBuilder.setSmallIcon(R.drawable.ic_remind);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.cell_logo));
            notificationBuilder.setAutoCancel(true);//点击后自动消失
            notificationBuilder.setPriority(0);//优先级
            notificationBuilder.setTicker("驾考部落");//状态栏显示的文字
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setContentIntent(intent1);
            Notification notification = notificationBuilder.build();
            // The id is always 0, so a new reminder replaces one still showing rather than adding
            // a second.
            manager.notify(0, notification);
        }
    }

    public static class RemindUtils {
        //从任务栈里读出顶在最上面的Activity，得到它的名字
        public static String getTopActivityName(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for a single task, the most recent; ComponentName.toString includes the package
            // name, which the caller's contains check looks for.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if (runningTaskInfo != null) {
                ComponentName topActivity = runningTaskInfo.get(0).topActivity;
                return topActivity.toString();
            }
            return null;
        }

        public static boolean isAppInForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 tasks and returns true at the first whose base and top activities
            // both belong to com.garmetro.jkbl; a task where the app only sits on top of another
            // package's activity does not count.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo task : taskList) {
                if (task.topActivity.getPackageName().equals("com.garmetro.jkbl") && task.baseActivity.getPackageName().equals("com.garmetro.jkbl")) {
                    return true;
                }
            }
            return false;
        }
    }
}
