package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.server.LocalServer;
import com.garmetro.jkbl.type.CarType;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre and the account: login state, car type, login by phone, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J17: logged out the page offers login; a new car type changes the bank subject 1 counts. */
    @Test
    public void personalCentreShowsLoginStateAndChangesCarType() throws Exception {
        Activity main = AppRun.startApp();
        AppRun.click(main.findViewById(R.id.main_tab_personal_center_rb));
        assertTrue(main.findViewById(R.id.rl_login).isShown());
        assertFalse(main.findViewById(R.id.rl_userInfo).isShown());
        assertEquals("15", ((TextView) main.findViewById(R.id.tv_undo_count)).getText().toString());

        AppRun.click(main.findViewById(R.id.ly_change_car_type));
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "客车部落");
        assertEquals(CarType.BUS, AppState.carType);
        assertEquals("客车部落", ((TextView) main.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("16", ((TextView) main.findViewById(R.id.tv_undo_count)).getText().toString());
    }

    /** J18: a bad number is refused; a number gets a code from the server, the code logs in, the user is stored and shown. */
    @Test
    public void loginByPhoneStoresAndShowsTheUser() throws Exception {
        Activity main = AppRun.startApp();
        AppRun.click(main.findViewById(R.id.main_tab_personal_center_rb));
        AppRun.click(main.findViewById(R.id.rl_login));
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivity);
        AppRun.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        EditText tel = login.findViewById(R.id.edt_tel_number);
        tel.setText("12345678901");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        tel.setText("13900138000");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        AppRun.click(login.findViewById(R.id.tv_login));

        Activity verify = AppRun.next(login);
        AppRun.waitFor(() -> LocalServer.sentCode("13900138000") != null);
        View codeView = verify.findViewById(R.id.edt_verification_code);
        ((EditText) ((ViewGroup) codeView).getChildAt(0)).setText(LocalServer.sentCode("13900138000"));
        AppRun.click(verify.findViewById(R.id.tv_login));
        AppRun.waitFor(verify::isFinishing);
        Intent result = shadowOf(verify).getResultIntent();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, shadowOf(verify).getResultCode(), result);
        AppRun.idle();
        assertTrue(login.isFinishing());

        String sqh = SQLiteManager.getInstance().getUserKvValue("current_user", null);
        UserInfo stored = (UserInfo) SQLiteManager.getInstance().getUserKvObject("user_jsonInfo_sqh_" + sqh, null, UserInfo.class);
        assertEquals("13900138000", stored.getMobileTel());
        assertTrue(main.findViewById(R.id.rl_userInfo).isShown());
        assertEquals("学员8000", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    static void clickText(View root, String text) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        View found = find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        AppRun.click(found);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
