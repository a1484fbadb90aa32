/*
 * Bottom sheet with year, month and day wheels. getInstance parses the preset strings into the
 * arguments bundle. onViewCreated builds the wheels and turns those values into wheel positions.
 * The OK button turns the positions back into a date string, capping the day at the length of the
 * month. The listener is kept in a field rather than the bundle, so if the system recreates the
 * fragment it is null and OK only dismisses.
 */
package com.garmetro.jkbl.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.widget.view.customwheelview.NumericWheelAdapter;
import com.garmetro.jkbl.widget.view.customwheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 生日选择：年、月、日三个滚轮，确定后以 "yyyy-MM-dd" 交给监听者
 */
public class BirthDayChooseDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Year wheel position p means year MIN_YEAR + p, so 1996 is at position 56.
     */
    private static final int MIN_YEAR = 1940;

    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    private IBirthDayListener mListener;

    public static BirthDayChooseDialog getInstance(String year, String month, String day, IBirthDayListener listener) {
        Bundle bundle = new Bundle();
        // Each value falls back to its default when the string is null, blank or not a number:
        // year 1996, month 1, day 1.
        bundle.putInt("year", toInt(year, 1996));
        bundle.putInt("month", toInt(month, 1));
        bundle.putInt("day", toInt(day, 1));
        BirthDayChooseDialog dialog = new BirthDayChooseDialog();
        dialog.setArguments(bundle);
        // Must be set before the dialog is shown for the style to apply.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
        dialog.mListener = listener;
        return dialog;
    }

    private static int toInt(String value, int defaultValue) {
        try {
            // trim lets " 7" parse. A null value throws inside the try, and the broad catch turns
            // that into the default.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 底部弹出，宽度占满屏幕；窗口在 onStart 时已建好
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width in pixels; the height follows the content.
        window.setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_birthday, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The year wheel ends at the current year, so no future year can be chosen.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearWv = initWheel(view, R.id.year_wv, new NumericWheelAdapter(MIN_YEAR, thisYear, "%d"));
        mMonthWv = initWheel(view, R.id.month_wv, new NumericWheelAdapter(1, 12, "%02d"));
        // The day wheel always offers 1 to 31; the month's real length is checked only when OK is
        // pressed.
        mDayWv = initWheel(view, R.id.day_wv, new NumericWheelAdapter(1, 31, "%02d"));
        view.findViewById(R.id.close_tv).setOnClickListener(this);
        view.findViewById(R.id.ok_tv).setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each position is the value minus the wheel's first value. A preset year before 1940
            // gives a negative position, which is passed on unchanged.
            mYearWv.setCurrentItem(bundle.getInt("year") - MIN_YEAR);
            mMonthWv.setCurrentItem(bundle.getInt("month") - 1);
            mDayWv.setCurrentItem(bundle.getInt("day") - 1);
        }
    }

    private WheelView initWheel(View view, int id, NumericWheelAdapter adapter) {
        WheelView wheelView = view.findViewById(id);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(5);
        wheelView.setItemTextSize(20);
        return wheelView;
    }

    @Override
    public void onClick(View v) {
        // Close, and OK with no listener, both skip this block and only dismiss.
        if (v.getId() == R.id.ok_tv && mListener != null) {
            int year = MIN_YEAR + mYearWv.getCurrentItem();
            int month = mMonthWv.getCurrentItem() + 1;
            // 超出当月天数时取当月最后一天，例如 2月30日 记为 2月28日或29日
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time, so only the year, month and day set next count.
            calendar.clear();
            // Calendar months start at 0, hence month - 1.
            calendar.set(year, month - 1, 1);
            // For April with 31 on the wheel, the actual maximum is 30, so day becomes 30.
            int day = Math.min(mDayWv.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Locale.US keeps ASCII digits and zero padding, for example "1996-03-07".
            mListener.showBirthDay(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        }
        // Allows closing even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    public interface IBirthDayListener {
        void showBirthDay(String birthDay);
    }
}
