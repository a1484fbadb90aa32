/*
 * Robolectric tests that run the app's personal-centre support screens against a local server set
 * up once for the whole class. Each test starts the app through AppRun and opens a screen. It then
 * works the screen's views and checks what reaches LocalServer, the preferences, the shadow alarm
 * and notification managers, or the file system. Robolectric only records some things the app
 * starts or schedules: an activity result, a permission answer, an alarm's broadcast, a service
 * start. In those cases the test hands them on itself, and it advances the main looper's clock by
 * hand where the app posts delayed work.
 */
package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.common.activity.WelcomeActivity;
import com.garmetro.jkbl.reciver.RemindReceiver;
import com.garmetro.jkbl.server.LocalServer;
import com.garmetro.jkbl.service.DownloadService;
import com.garmetro.jkbl.widget.dialog.MineDailyRemindDialog;
import com.garmetro.jkbl.widget.view.customwheelview.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The personal centre's service entries: feedback, about, the daily reminder, the app update. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    /**
     * As a ClassRule, the server starts once before the first test and stops after the last, so
     * every test here talks to the same instance.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J20: empty feedback is refused; text with two pictures reaches the server with the pictures uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        // The picker lists what is in the public Pictures folder, so two images must exist there
        // before the app starts.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            // Each picture is a 40×30 RGB image, which is all black because nothing is drawn on
            // it.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, name));
        }
        Activity main = AppRun.startApp();
        Activity feedback = AccountJobsTest.openFromPersonalCentre(main, R.id.ly_feedback);
        AppRun.click(feedback.findViewById(R.id.rbtv_submit));
        // Submitting before any text is entered must only raise this toast, not finish the screen.
        assertEquals("请输入您的宝贵建议", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        RecyclerView images = feedback.findViewById(R.id.rv_image);
        AppRun.click(images.getChildAt(0).findViewById(R.id.addPhotoIv));
        Activity picker = AppRun.next(feedback);
        // The picker's content view holds a LinearLayout whose first child is the list and whose
        // second is the done button.
        ListView list = (ListView) ((LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Positions 0 and 1 select the two pictures written above.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        Button done = (Button) ((LinearLayout) list.getParent()).getChildAt(1);
        AppRun.click(done);
        // The shadow does not pass the picker's result back by itself, so it is delivered to the
        // feedback screen with the request's own intent.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Uploads finish off the main thread; the private uploadFiles list reaching two entries
        // marks both as done.
        AppRun.waitFor(() -> ((List<?>) ReflectionHelpers.getField(feedback, "uploadFiles")).size() == 2);
        // The counter reads "2/3" after two pictures are chosen.
        assertEquals("2/3", ((TextView) feedback.findViewById(R.id.tv_image_count)).getText().toString());

        ((EditText) feedback.findViewById(R.id.et_contentEditText)).setText("题目解析再详细些");
        ((EditText) feedback.findViewById(R.id.et_contactEditText)).setText("13900138000");
        AppRun.click(feedback.findViewById(R.id.rbtv_submit));
        // A successful submit closes the screen at once; the server may see the request a little
        // later, hence the wait that follows.
        assertTrue(feedback.isFinishing());
        AppRun.waitFor(() -> LocalServer.feedback().size() == 1);
        Map<String, String> sent = LocalServer.feedback().get(0);
        assertEquals("题目解析再详细些", sent.get("content"));
        assertEquals("13900138000", sent.get("contact"));
        // The pictures arrive as one comma-separated string of URLs, one per picture.
        String[] imgs = sent.get("imgs").split(",");
        assertEquals(2, imgs.length);
        // then the uploaded pictures are moved from tmp/ to the names the feedback gives
        AppRun.waitFor(() -> LocalServer.objects().keySet().stream().noneMatch(k -> k.contains("/tmp/")));
        for (String img : imgs) {
            // 15 is the length of "images.example/", so a URL ending in images.example/p/x.png
            // must be stored under the key cysq/p/x.png.
            assertTrue(img, LocalServer.objects().containsKey("cysq/" + img.substring(img.indexOf("images.example/") + 15)));
        }
        // Only the two moved objects remain, so the tmp copies were removed rather than left
        // beside them.
        assertEquals(2, LocalServer.objects().size());
    }

    /** J21: the about page shows versionName.versionCode as the manifest gives them. */
    @Test
    public void aboutShowsTheManifestVersion() throws Exception {
        Activity main = AppRun.startApp();
        Activity about = AccountJobsTest.openFromPersonalCentre(main, R.id.ly_about_us);
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        // For example, versionName 1.0 with versionCode 3 must show as "1.0.3".
        assertEquals(info.versionName + "." + info.versionCode,
                ((TextView) about.findViewById(R.id.tv_version_code_name)).getText().toString());
    }

    /** J21: the hotline asks for the call permission first and dials once the prompt grants it. */
    @Test
    public void hotlineDialsOnceThePromptGrantsIt() throws Exception {
        Activity main = AppRun.startApp();
        Activity about = AccountJobsTest.openFromPersonalCentre(main, R.id.ly_about_us);
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"};
        // With both permissions denied, the click must ask for them instead of dialling.
        shadowOf(about.getApplication()).denyPermissions(perms);
        AppRun.click(about.findViewById(R.id.ly_hotline));
        assertArrayEquals(perms, shadowOf(about).getLastRequestedPermission().requestedPermissions);
        // The request shows up as a started activity; reading it consumes it, so the next read
        // shows whether a call was also started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(about).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(about).getNextStartedActivity());

        shadowOf(about.getApplication()).grantPermissions(perms);
        // The shadow does not answer the prompt itself, so the result is fed in with the request's
        // own code; 0 is PackageManager.PERMISSION_GRANTED for both.
        about.onRequestPermissionsResult(shadowOf(about).getLastRequestedPermission().requestCode, perms, new int[] {0, 0});
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.about_hotline_number), call.getDataString());
    }

    /** J22: 20:30 chosen is stored, shown and set as the daily alarm, kept by the next start; the alarm posts the notification that opens the app. */
    @Test
    public void reminderSetsTheAlarmThatPostsTheNotification() throws Exception {
        Activity main = AppRun.startApp();
        AppRun.click(main.findViewById(R.id.main_tab_personal_center_rb));
        AppRun.click(main.findViewById(R.id.ly_exercise_remind));
        View dialog = ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineDailyRemindDialog).findFirst().get()).getView();
        ((WheelView) dialog.findViewById(R.id.left_num_wv)).setCurrentItem(20);
        ((WheelView) dialog.findViewById(R.id.right_num_wv)).setCurrentItem(3);
        // Hour index 20 and right-wheel index 3 come out as 20 and 30 in the stored value.
        AppRun.click(dialog.findViewById(R.id.ok_tv));
        // The time is kept as "hour,minute" under remind_time in the default preferences.
        assertEquals("20,30", PreferenceManager.getDefaultSharedPreferences(main).getString("remind_time", null));
        assertEquals("20:30", ((TextView) main.findViewById(R.id.tv_remind_time)).getText().toString());

        // A second start must read the stored time back and schedule the alarm from it.
        AppRun.startApp();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in GMT+8; 20×60+30 = 1230 minutes after midnight means 20:30.
        assertEquals(20 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // The shadow alarm never fires, so the broadcast the alarm would send is taken from its
        // PendingIntent and handed to the receiver directly.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new RemindReceiver().onReceive(main, fired);
        // The reminder notification is looked up under id 0.
        Notification posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** J23: the newer version on the server is offered 3 s after the start; confirming downloads it through DownloadService to the app's folder. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        Activity main = AppRun.startApp();
        // The version check and app control data are fetched asynchronously at start; the offer
        // depends on both.
        AppRun.waitFor(() -> AppState.versionInfo != null && AppState.appControl != null);
        // The offer is posted with a 3-second delay on the paused main looper, so its clock is
        // moved on by exactly that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("新增科目四动画讲解"));
        // The right button accepts the update.
        AppRun.click(offer.findViewById(R.id.tv_right_button));

        Intent start = shadowOf(main.getApplication()).getNextStartedService();
        // The shadow application only records the service start, so the service is built from that
        // intent and started by hand with startId 1.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/jkbl_apk_1.apk");
        // DownloadService.downloading is a static flag and turns false when a download ends.
        AppRun.waitFor(() -> !DownloadService.downloading && apk.isFile());
        // The saved file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/api.drivingapp.example/download/jkbl_1.1.0.apk").toPath()),
                Files.readAllBytes(apk.toPath()));

        // Confirming again downloads again: one receiver answers the notification's buttons, none after the service ends.
        service.startCommand(0, 2);
        AppRun.waitFor(() -> !DownloadService.downloading);
        // Two starts must still leave a single receiver for the pause action.
        assertEquals(1, notificationActionReceivers(main));
        service.destroy();
        // Destroying the service must unregister that receiver.
        assertEquals(0, notificationActionReceivers(main));
    }

    /**
     * Counts the application's registered receivers whose filter has the pause action of the
     * download notification.
     */
    private static long notificationActionReceivers(Activity main) {
        return shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction("com.garmetro.ybjk:action_pause")).count();
    }
}
