package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.login.activity.LoginVerifyActivity;
import com.garmetro.jkbl.module.login.bean.LoginBean;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.server.LocalServer;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.widget.view.customwheelview.WheelView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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
        assertEquals("105", ((TextView) main.findViewById(R.id.tv_undo_count)).getText().toString());

        AppRun.click(main.findViewById(R.id.ly_change_car_type));
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "客车部落");
        assertEquals(CarType.BUS, AppState.carType);
        assertEquals("客车部落", ((TextView) main.findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals("106", ((TextView) main.findViewById(R.id.tv_undo_count)).getText().toString());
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

    /** J18: when the server refuses to send a code, the code screen's resend is ready to tap again. */
    @Test
    public void refusedCodeLeavesResendReady() throws Exception {
        AppRun.startApp();
        LoginBean bean = new LoginBean();
        bean.setApplink("tel");
        bean.setMobileTel("23900138000");
        Activity verify = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginVerifyActivity.class).putExtra("extra_login_info", bean));
        AppRun.waitFor(() -> "请输入正确的手机号码".equals(toast()));
        TextView again = verify.findViewById(R.id.tv_send_again);
        assertEquals("重新发送", again.getText().toString());
        assertTrue(again.isClickable());
    }

    /** J19: the cache size shows and clearing empties it; nickname and sex changed in the settings come back from the server and show; logout clears the user. */
    @Test
    public void settingsChangeTheAccountAndLogOut() throws Exception {
        Activity main = AppRun.startApp();
        Files.write(new File(AppState.cachePath, "cached.json").toPath(), new byte[2048]);
        Activity settings = openSettingsLoggedIn(main, "13700137000");
        TextView cacheSize = settings.findViewById(R.id.tv_cache);
        AppRun.waitFor(() -> cacheSize.getText().toString().endsWith("KB"));
        AppRun.click(settings.findViewById(R.id.ly_clear_cache));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        assertEquals(0, new File(AppState.cachePath).list().length);
        assertEquals("0.0B", cacheSize.getText().toString());

        AppRun.click(settings.findViewById(R.id.ly_nick_name));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edt_content)).setText("小明");
        AppRun.click(edit.findViewById(R.id.tv_determine));
        AppRun.waitFor(() -> "小明".equals(((TextView) settings.findViewById(R.id.tv_nick_name)).getText().toString()));
        AppRun.click(settings.findViewById(R.id.ly_sex));
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "女");
        AppRun.waitFor(() -> "女".equals(((TextView) settings.findViewById(R.id.tv_sex)).getText().toString()));
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        logOut(settings, main);
        assertTrue(settings.isFinishing());
        assertEquals("0", SQLiteManager.getInstance().getUserKvValue("current_user", null));
    }

    /** J19: a gallery picture and a camera photo are cropped and uploaded as the avatar; a birthday picked on the wheels reaches the server and shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsUploadTheAvatarAndSetTheBirthday() throws Exception {
        Activity main = AppRun.startApp();
        Activity settings = openSettingsLoggedIn(main, "13500135000");

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Files.write(picked.toPath(), picture(80));
        AppRun.click(settings.findViewById(R.id.ly_name_photo));
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "我的相册");
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(settings, picture(60));
        AppRun.waitFor(() -> UserSession.getPhoto2().endsWith("_1.png"));
        String photo = UserSession.getPhoto2();
        assertArrayEquals(picture(60), LocalServer.avatars().get(photo.substring(LocalServer.baseUrl().length() + 1)));
        assertEquals(photo, storedUser().getPhoto());
        AppRun.waitFor(() -> shadowOf(((ImageView) settings.findViewById(R.id.iv_photo)).getDrawable()).getCreatedFromResId() != R.drawable.cell_photo_portrait_man);
        AppRun.waitFor(() -> shadowOf(((ImageView) main.findViewById(R.id.iv_photo)).getDrawable()).getCreatedFromResId() != R.drawable.cell_photo_portrait_man);

        AppRun.click(settings.findViewById(R.id.ly_name_photo));
        AppRun.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), "拍照");
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        write(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(90));
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        crop(settings, picture(70));
        AppRun.waitFor(() -> UserSession.getPhoto2().endsWith("_2.png"));
        String served = UserSession.getPhoto2().substring(LocalServer.baseUrl().length() + 1);
        assertArrayEquals(picture(70), LocalServer.avatars().get(served));

        AppRun.click(settings.findViewById(R.id.ly_birth_day));
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1996 - 1940, ((WheelView) wheels.findViewById(R.id.year_wv)).getCurrentItem());
        ((WheelView) wheels.findViewById(R.id.year_wv)).setCurrentItem(2001 - 1940);
        ((WheelView) wheels.findViewById(R.id.month_wv)).setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.day_wv)).setCurrentItem(6);
        AppRun.click(wheels.findViewById(R.id.ok_tv));
        AppRun.waitFor(() -> "2001-03-07".equals(((TextView) settings.findViewById(R.id.tv_birth_day)).getText().toString()));
        assertEquals("2001-03-07", storedUser().getBirthDay());
    }

    /**
     * J18 and J19 in one story, as the SDK stand-ins sign in one fixed QQ and one fixed Weibo account that the server
     * keeps bound while the class runs. There is no WeChat client here, so the served WeChat SDK stops at its check
     * for one; the test then hands back the code as the client's answer would. A first QQ login binds the phone whose
     * code is typed; the settings bind Weibo and WeChat, unbind QQ after a confirmation and bind it again; after a
     * logout WeChat, then Weibo log straight back in to that user.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thirdPartyAccountsLogInBindAndUnbind() throws Exception {
        Activity main = AppRun.startApp();
        Activity login = openFromPersonalCentre(main, R.id.rl_login);
        AppRun.click(login.findViewById(R.id.ly_qq));
        AppRun.waitFor(() -> "请绑定手机号".equals(toast()));
        ((EditText) login.findViewById(R.id.edt_tel_number)).setText("13600136000");
        AppRun.click(login.findViewById(R.id.tv_login));
        enterCode(login, "13600136000");
        assertTrue(login.isFinishing());
        UserInfo user = storedUser();
        assertEquals("13600136000", user.getMobileTel());
        assertEquals("qq", user.getUserAppLinks());
        assertEquals("QQ测试用户", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        AppRun.click(main.findViewById(R.id.iv_setting));
        Activity settings = AppRun.next(main);
        TextView qq = settings.findViewById(R.id.tv_qq);
        assertEquals("已绑定", qq.getText().toString());
        AppRun.click(settings.findViewById(R.id.ly_wei_bo));
        AppRun.waitFor(() -> "已绑定".equals(((TextView) settings.findViewById(R.id.tv_wei_bo)).getText().toString()));
        AppRun.click(settings.findViewById(R.id.ly_we_chat));
        Intent weChat = shadowOf(settings).getNextStartedActivityForResult().intent;
        answerAsWeChat(weChat);
        shadowOf(settings).receiveResult(weChat, Activity.RESULT_CANCELED, null);
        AppRun.waitFor(() -> "已绑定".equals(((TextView) settings.findViewById(R.id.tv_we_chat)).getText().toString()));
        assertNull(LoginActivity.authCode);
        assertEquals("qq,wb,wx", storedUser().getUserAppLinks());
        AppRun.click(settings.findViewById(R.id.ly_qq));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        AppRun.waitFor(() -> "去绑定".equals(qq.getText().toString()));
        assertEquals("wb,wx", storedUser().getUserAppLinks());
        AppRun.click(settings.findViewById(R.id.ly_qq));
        AppRun.waitFor(() -> "已绑定".equals(qq.getText().toString()));
        assertEquals("wb,wx,qq", storedUser().getUserAppLinks());

        logOut(settings, main);
        AppRun.click(main.findViewById(R.id.rl_login));
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppRun.click(again.get().findViewById(R.id.ly_we_chat));
        answerAsWeChat(shadowOf(again.get()).getNextStartedActivityForResult().intent);
        again.pause().resume();
        AppRun.waitFor(again.get()::isFinishing);
        assertEquals(user.getSQH(), storedUser().getSQH());

        AppRun.click(main.findViewById(R.id.iv_setting));
        logOut(AppRun.next(main), main);
        login = openFromPersonalCentre(main, R.id.rl_login);
        AppRun.click(login.findViewById(R.id.ly_wei_bo));
        AppRun.waitFor(login::isFinishing);
        assertEquals(user.getSQH(), storedUser().getSQH());
        assertTrue(main.findViewById(R.id.rl_userInfo).isShown());
        assertEquals("QQ测试用户", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * WeChat's screen shows that no WeChat client is installed; the code stands for the client's answer, which that
     * screen leaves for the screen that asked (the server stand-in takes the WeChat account from the code).
     */
    private static void answerAsWeChat(Intent weChat) throws Exception {
        assertTrue(AppRun.launch(weChat).isFinishing());
        assertEquals("操作失败，没有安装微信客户端", toast());
        LoginActivity.authCode = "code-of-the-test-account";
    }

    /** Logs out on the settings screen. */
    private static void logOut(Activity settings, Activity main) {
        AppRun.click(settings.findViewById(R.id.tv_logout));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        assertTrue(main.findViewById(R.id.rl_login).isShown());
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Acts as the crop screen the settings opened: writes the cropped picture where it was asked to, and answers OK. */
    private static void crop(Activity settings, byte[] picture) throws Exception {
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        write(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void write(Uri file, byte[] content) throws Exception {
        Files.write(new File(file.getPath()).toPath(), content);
    }

    /** A real PNG picture, size by size a different one. */
    private static byte[] picture(int size) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    private static UserInfo storedUser() {
        String sqh = SQLiteManager.getInstance().getUserKvValue("current_user", null);
        return (UserInfo) SQLiteManager.getInstance().getUserKvObject("user_jsonInfo_sqh_" + sqh, null, UserInfo.class);
    }

    /** Logs in by phone from the personal centre and opens the settings. */
    private static Activity openSettingsLoggedIn(Activity main, String tel) throws Exception {
        Activity login = openFromPersonalCentre(main, R.id.rl_login);
        ((EditText) login.findViewById(R.id.edt_tel_number)).setText(tel);
        AppRun.click(login.findViewById(R.id.tv_login));
        enterCode(login, tel);
        AppRun.click(main.findViewById(R.id.iv_setting));
        return AppRun.next(main);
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
