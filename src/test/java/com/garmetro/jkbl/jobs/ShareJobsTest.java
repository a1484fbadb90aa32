package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.type.ExerciseType;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16, with the QQ and Weibo clients on the device: sharing from the practice screen hands each platform's SDK the message built from the question. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    @Test
    public void questionSharedToQqQzoneAndWeibo() throws Exception {
        for (String client : new String[] {"com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = client;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        AppRun.idle();
        Activity practice = AppRun.next(main);
        assertEquals(ExerciseAndExamActivity.class, practice.getClass());
        String id = SQLiteManager.getInstance().getExerciseIds(AppState.carType, AppState.subjectType, ExerciseType.ORDER).get(0).get(0);
        AppExamBase first = SQLiteManager.getInstance().getExamBase(id);
        String stem = first.getTm().split("<br")[0];
        View page = practice.getWindow().getDecorView();

        Tencent.lastShare = null;
        firstWithId(page, R.id.tv_qq).performClick();
        AppRun.next(practice);
        AppRun.waitFor(() -> Tencent.lastShare != null);
        assertEquals("qq", Tencent.lastShareTarget);
        assertTrue(Tencent.lastShare.getString("summary").startsWith(stem));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("stfx_" + id));
        assertEquals(practice.getString(R.string.share_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        Tencent.lastShare = null;
        firstWithId(page, R.id.tv_qq_zone).performClick();
        AppRun.next(practice);
        AppRun.waitFor(() -> Tencent.lastShare != null);
        assertEquals("qzone", Tencent.lastShareTarget);
        assertTrue(Tencent.lastShare.getString("summary").startsWith(stem));

        WbShareHandler.lastMessage = null;
        firstWithId(page, R.id.tv_wei_bo).performClick();
        AppRun.next(practice);
        AppRun.waitFor(() -> WbShareHandler.lastMessage != null);
        assertTrue(WbShareHandler.lastMessage.textObject.text.startsWith(stem));
    }

    /** The first view with this id in the tree: the share row of the page the practice opens on. */
    static View firstWithId(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
