package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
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
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "客车部落");
        assertEquals(CarType.BUS, AppState.carType);
        assertEquals("客车部落", ((TextView) main.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("16", ((TextView) main.findViewById(R.id.tv_undo_count)).getText().toString());
    }

    /** J18: a bad number is refused; a number gets a code from the server, the code logs in, the user is stored and shown. */
    @Test
    public void loginByPhoneStoresAndShowsTheUser() throws Exception {
        Activity main = AppRun.startApp();
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = openFromPersonalCentre(main, R.id.rl_login);
        assertTrue(login instanceof LoginActivity);
        // the screen asks for the phone state first; the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        AppRun.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        EditText tel = login.findViewById(R.id.edt_tel_number);
        tel.setText("12345678901");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        tel.setText("13900138000");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        AppRun.click(login.findViewById(R.id.tv_login));

        enterCode(login, "13900138000");
        assertTrue(login.isFinishing());

        String sqh = SQLiteManager.getInstance().getUserKvValue("current_user", null);
        UserInfo stored = (UserInfo) SQLiteManager.getInstance().getUserKvObject("user_jsonInfo_sqh_" + sqh, null, UserInfo.class);
        assertEquals("13900138000", stored.getMobileTel());
        assertTrue(main.findViewById(R.id.rl_userInfo).isShown());
        assertEquals("学员8000", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    /** J19: nickname and sex changed in the settings come back from the server and show; logout clears the user. */
    @Test
    public void settingsChangeTheAccountAndLogOut() throws Exception {
        Activity main = AppRun.startApp();
        Activity login = openFromPersonalCentre(main, R.id.rl_login);
        ((EditText) login.findViewById(R.id.edt_tel_number)).setText("13700137000");
        AppRun.click(login.findViewById(R.id.tv_login));
        enterCode(login, "13700137000");
        AppRun.click(main.findViewById(R.id.iv_setting));
        Activity settings = AppRun.next(main);

        AppRun.click(settings.findViewById(R.id.ly_nick_name));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edt_content)).setText("小明");
        AppRun.click(edit.findViewById(R.id.tv_determine));
        AppRun.waitFor(() -> "小明".equals(((TextView) settings.findViewById(R.id.tv_nick_name)).getText().toString()));
        AppRun.click(settings.findViewById(R.id.ly_sex));
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "女");
        AppRun.waitFor(() -> "女".equals(((TextView) settings.findViewById(R.id.tv_sex)).getText().toString()));
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        AppRun.click(settings.findViewById(R.id.tv_logout));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        assertTrue(settings.isFinishing());
        assertEquals("0", SQLiteManager.getInstance().getUserKvValue("current_user", null));
        assertTrue(main.findViewById(R.id.rl_login).isShown());
    }

    /** The code screen the login opened: the code the server sent is typed and logs in; the login screen takes its result. */
    private static void enterCode(Activity login, String tel) throws Exception {
        Activity verify = AppRun.next(login);
        AppRun.waitFor(() -> LocalServer.sentCode(tel) != null);
        View codeView = verify.findViewById(R.id.edt_verification_code);
        ((EditText) ((ViewGroup) codeView).getChildAt(0)).setText(LocalServer.sentCode(tel));
        AppRun.click(verify.findViewById(R.id.tv_login));
        AppRun.waitFor(verify::isFinishing);
        Intent result = shadowOf(verify).getResultIntent();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, shadowOf(verify).getResultCode(), result);
        AppRun.idle();
    }

    /** Taps the personal-centre tab, then the entry; returns the screen the entry opened. */
    static Activity openFromPersonalCentre(Activity main, int entry) throws Exception {
        AppRun.click(main.findViewById(R.id.main_tab_personal_center_rb));
        AppRun.click(main.findViewById(entry));
        return AppRun.next(main);
    }
}
