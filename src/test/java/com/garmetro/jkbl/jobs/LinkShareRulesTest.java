package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules of J16 and J24 that the job tests don't reach: how the router reads a link's parameters,
 * which message each share type hands on, and a share without its client.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkShareRulesTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** A link of the app's scheme without a host, handed to the home screen from outside, opens nothing (and doesn't crash it). */
    @Test
    public void linkWithoutHostOpensNothing() throws Exception {
        AppRun.startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jkbl:feedback"));
        Activity main = AppRun.launch(link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The version link's own text and address fill the update dialog, with no version answer from the server yet. */
    @Test
    public void versionLinkShowsItsTextAndOpensItsAddress() throws Exception {
        Activity main = AppRun.startApp();
        LinkUtils.openLink(main, "jkbl://version/?content=修复若干问题&url=http://example.invalid/app.apk&build=99999");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(PracticeJobsTest.find(dialog, "修复若干问题"));
        AppRun.clickText(dialog, "立即更新");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.invalid/app.apk", opened.getDataString());
    }

    /** A music share to QQ hands on the audio address, not the page's; a share link naming no target opens nothing. */
    @Test
    public void musicShareToQqSendsTheAudio() throws Exception {
        Activity main = AppRun.startApp();
        LinkUtils.openLink(main, "jkbl://directshare/?model=qq&shareType=music&shareDataUrl=http://example.invalid/a.mp3"
                + "&url=http://example.invalid/page&title=听题&intro=第一题");
        assertQqShare(main, 2, "targetUrl", "http://example.invalid/a.mp3");
        LinkUtils.openLink(main, "jkbl://directshare/?title=听题&intro=第一题");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** An image (the report card) shared to QZone asks QQ to open QZone, not to hide it. */
    @Test
    public void imageShareToQzoneOpensQzone() throws Exception {
        PackageInfo qzone = new PackageInfo();
        qzone.packageName = "com.qzone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qzone);
        Activity main = AppRun.startApp();
        Map<String, String> info = new HashMap<>();
        info.put(MoreDialog.SHARE_IMAGE_URL, "/sdcard/report.png");
        MoreDialog sheet = new MoreDialog(main, info, null);
        sheet.setImageShare(true);
        sheet.show();
        AppRun.clickText(sheet.getWindow().getDecorView(), main.getString(R.string.qq_zone));
        assertQqShare(main, 4, "imageUrl", "/sdcard/report.png");
    }

    /** Without the WeChat client the share screen says so and hands the SDK nothing: no registration and no request reach the client. */
    @Test
    public void weChatShareWithoutTheClientSendsNothing() throws Exception {
        Activity main = AppRun.startApp();
        Intent share = new Intent(main, WXEntryActivity.class).putExtra("sentType", "text").putExtra("sentText", "第一题");
        Activity entry = AppRun.launch(share);
        assertEquals("操作失败，没有安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(entry.isFinishing());
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals(ConstantsAPI.ACTION_HANDLE_APP_REGISTER, sent.getAction());
        }
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** The QQ share screen was opened in this mode, with this extra. */
    private static void assertQqShare(Activity from, int mode, String extra, String value) {
        Intent share = shadowOf(from).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(mode, share.getIntExtra("mode", 0));
        assertEquals(value, share.getStringExtra(extra));
    }
}
