/*
 * Bottom-sheet picker for a daily reminder time that schedules, replaces or cancels one repeating
 * alarm. getInstance stores the preset hour and minute as arguments, onViewCreated loads them into
 * an hour wheel and a ten-minute wheel, and onClick turns the wheel positions back into a time.
 * Confirming cancels the old alarm, schedules a new one, saves the time as "hour,minute" through
 * PrefsUtil and posts event 257; turning it off cancels and saves a fixed label instead. setAlarm
 * and canceRemindlAlarm build the same PendingIntent, which lets a cancel find the alarm set
 * earlier.
 */
package com.garmetro.jkbl.widget.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.reciver.RemindReceiver;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.widget.view.customwheelview.NumericWheelAdapter;
import com.garmetro.jkbl.widget.view.customwheelview.NumericWheelAdapter4Ten;
import com.garmetro.jkbl.widget.view.customwheelview.WheelView;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 每日提醒选择时间
 */

public class MineDailyRemindDialog extends DialogFragment implements View.OnClickListener {

    private WheelView mLeftNum;
    private WheelView mRightNum;

    /**
     * Arguments keep the preset across fragment recreation. "minute" is the stored minute; the
     * minute wheel steps by 10, so it opens at minute / 10.
     */
    public static MineDailyRemindDialog getInstance(int hour, int min){
        Bundle bundle = new Bundle();
        bundle.putInt("hour", hour);
        bundle.putInt("minute", min);

        MineDailyRemindDialog dialog = new MineDailyRemindDialog();
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public void onStart() {
        // Stretches the window to the full display width; this runs after onCreateDialog, so the
        // bottom gravity set there still applies.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_timepick, container, false);
        view.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLeftNum = view.findViewById(R.id.left_num_wv);
        mLeftNum.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        mLeftNum.setVisibleItems(5);
        mLeftNum.setItemTextSize(23);
        mLeftNum.setCyclic(true);

        mRightNum = view.findViewById(R.id.right_num_wv);
        // The minute wheel's index is multiplied by 10 wherever it is read, so index 3 means
        // minute 30.
        mRightNum.setAdapter(new NumericWheelAdapter4Ten(0, 59, "%02d"));
        mRightNum.setVisibleItems(5);
        mRightNum.setItemTextSize(23);
        mRightNum.setCyclic(true);

        TextView closeTv = view.findViewById(R.id.close_tv);
        closeTv.setOnClickListener(this);
        TextView notRemindTv = view.findViewById(R.id.not_remind_tv);
        TextView okTv = view.findViewById(R.id.ok_tv);
        notRemindTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null){
            mLeftNum.setCurrentItem(bundle.getInt("hour"));
            // Minutes round down to the wheel's step: a stored 35 opens at index 3 and is saved
            // back as 30 if confirmed. Without arguments both wheels keep their defaults.
            mRightNum.setCurrentItem(bundle.getInt("minute") / 10);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Pins the window to the bottom; tapping outside dismisses it with no change to the alarm.
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Every branch, close included, ends in dismissAllowingStateLoss, which avoids an
        // exception if the click arrives after the host saved its state.
        switch (v.getId()){
            case R.id.close_tv:
                break;
            case R.id.not_remind_tv:
                AlarmManager alarmManager1 = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                canceRemindlAlarm(getContext(), alarmManager1);
                PrefsUtil.setRemindTime("开启提醒");

                EventBus.getInstance().post(EventFactory.create(257));
                break;
            case R.id.ok_tv:
                AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                canceRemindlAlarm(getContext(), alarmManager);
                int leftItem = mLeftNum.getCurrentItem();
                int rightItem = mRightNum.getCurrentItem();
                setAlarm(getContext(), leftItem, rightItem*10, alarmManager);
                // Saved with the minute already multiplied: hour index 7 and minute index 3 give
                // "7,30".
                PrefsUtil.setRemindTime(leftItem + "," + rightItem * 10);

                EventBus.getInstance().post(EventFactory.create(257));
                break;
        }
        dismissAllowingStateLoss();
    }



    /**
     * Schedules the daily alarm at the next hour:minute in GMT+8. The calendar starts at now and
     * switches to GMT+8, so the fields set next are read in that zone; seconds are zeroed. If that
     * instant has passed it moves one day ahead: at 08:30 GMT+8 a 07:00 pick first fires tomorrow
     * at 07:00, while 09:00 fires today. The repeat is inexact, so the system may shift delivery.
     */
    public static void setAlarm(Context context, int hourOfDay, int minute, AlarmManager alarmMgr) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimeMillis);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // 设置提醒的小时
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // 设置提醒的分钟
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (currentTimeMillis > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }

        // 设置每天重复的闹钟
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, getCheckInPendIntent(context));
    }


    /**
     * AlarmManager matches alarms by an equal intent (same receiver and action), so rebuilding the
     * PendingIntent here finds the one setAlarm registered.
     */
    public static void canceRemindlAlarm(Context context, AlarmManager alarmMgr) {
        // 关闭闹钟
        alarmMgr.cancel(getCheckInPendIntent(context));
    }


    /**
     * 创建待处理意图
     *
     * @param context 上下文
     * @return 待处理意图
     */
    private static PendingIntent getCheckInPendIntent(Context context) {
        // Request code 0 and this action identify the reminder; changing either would stop cancel
        // from matching alarms set earlier.
        Intent intent = new Intent(context, RemindReceiver.class);
        intent.setAction("com.garmetro.jkbl.REMIND_ALARM");
        // FLAG_CANCEL_CURRENT实现每天的闹钟
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

    }

}
