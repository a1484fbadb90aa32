package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home jobs from the app's start: the start itself, the subject pages and their entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J1: the start reads raw system, installs both databases and shows MainActivity; back asks to exit. */
    @Test
    public void startShowsHomeAndBackAsksToExit() throws Exception {
        Activity main = AppRun.startApp();
        assertTrue(main instanceof MainActivity);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("jkbl_base.sqlite", AppState.baseDbName);
        assertTrue(app.getDatabasePath(AppState.userDbName).isFile());
        assertEquals(15, SQLiteManager.getInstance().countBaseExams(CarType.CAR, SubjectType.ONE));

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("您是否确认退出？", ((TextView) exit.findViewById(R.id.tv_content)).getText().toString());
        AppRun.click(exit.findViewById(R.id.tv_right_button));
        assertTrue(main.isFinishing());
    }
}
