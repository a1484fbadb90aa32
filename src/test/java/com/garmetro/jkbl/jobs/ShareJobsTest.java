/*
 * Checks that sharing a practice question hands each platform's SDK a message built from that
 * question. The client packages are installed on Robolectric's package manager, and the practice
 * screen is opened from the start. The expected id and stem come from the first question of
 * ordered practice. For QQ, Qzone and Weibo, the test reads the static fields that the SDK classes
 * set when a share is made, and resets them to null before each tap. For WeChat, it follows the
 * chain of started intents to the request aimed at the client, decodes that request, and then
 * sends the client's reply back through the SDK's channel. firstWithId is also used by the media
 * tests.
 */
package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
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
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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

    /**
     * The server rule is shared by both tests in the class.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    @Test
    public void questionSharedToQqQzoneAndWeibo() throws Exception {
        // Only a package name is set for each client, and that is enough for it to count as
        // installed.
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
        // The first id of the first group in ordered practice, which is the question the practice
        // page opens on.
        String id = SQLiteManager.getInstance().getExerciseIds(AppState.carType, AppState.subjectType, ExerciseType.ORDER).get(0).get(0);
        AppExamBase first = SQLiteManager.getInstance().getExamBase(id);
        // The stem is the text before the first "<br"; for example, "A<br/>B" gives "A".
        String stem = first.getTm().split("<br")[0];
        // The whole window is searched, and firstWithId returns the first share row it meets in
        // that tree.
        View page = practice.getWindow().getDecorView();

        // Cleared so that waitFor can only pass on this tap's share and not on an earlier one.
        Tencent.lastShare = null;
        firstWithId(page, R.id.tv_qq).performClick();
        // Opens the screen that the tap started, which is where the share is carried out.
        AppRun.next(practice);
        AppRun.waitFor(() -> Tencent.lastShare != null);
        assertEquals("qq", Tencent.lastShareTarget);
        assertTrue(Tencent.lastShare.getString("summary").startsWith(stem));
        // The link ends in "stfx_" plus the id; for example, id y0101 gives a url ending in
        // "stfx_y0101".
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("stfx_" + id));
        // The success toast follows the finished share.
        assertEquals(practice.getString(R.string.share_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        Tencent.lastShare = null;
        firstWithId(page, R.id.tv_qq_zone).performClick();
        AppRun.next(practice);
        AppRun.waitFor(() -> Tencent.lastShare != null);
        // The same SDK is used, now with the Qzone target.
        assertEquals("qzone", Tencent.lastShareTarget);
        assertTrue(Tencent.lastShare.getString("summary").startsWith(stem));

        WbShareHandler.lastMessage = null;
        firstWithId(page, R.id.tv_wei_bo).performClick();
        AppRun.next(practice);
        AppRun.waitFor(() -> WbShareHandler.lastMessage != null);
        // Weibo receives the stem as the start of its text object.
        assertTrue(WbShareHandler.lastMessage.textObject.text.startsWith(stem));
    }

    /**
     * J16, with the WeChat client on the device (a bare package: the app asks the served SDK for no
     * signature check): sharing a question to friends (mini program) and to moments (web page) hands
     * the client the message the app built, and the client's answer shows the success toast.
     */
    @Test
    public void questionSharedToWeChatFriendsAndMoments() throws Exception {
        PackageInfo wechat = new PackageInfo();
        // Besides the package name, the WeChat entry needs application info carrying metadata.
        wechat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        // The client's declared API level, which the SDK reads before sending a mini program.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        AppRun.idle();
        Activity practice = AppRun.next(main);
        String id = SQLiteManager.getInstance().getExerciseIds(AppState.carType, AppState.subjectType, ExerciseType.ORDER).get(0).get(0);
        String stem = SQLiteManager.getInstance().getExamBase(id).getTm().split("<br")[0];
        View page = practice.getWindow().getDecorView();

        // Moments is shared first; both WeChat requests go through the same entry-screen chain.
        firstWithId(page, R.id.tv_we_chat_circle).performClick();
        SendMessageToWX.Req moments = sentToWeChat(practice);
        // Moments is sent with the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(((WXWebpageObject) moments.message.mediaObject).webpageUrl.endsWith("stfx_" + id));
        // Spaces are stripped from the stem before looking for it in the title.
        assertTrue(moments.message.title.contains(stem.replace(" ", "")));

        firstWithId(page, R.id.tv_we_chat).performClick();
        SendMessageToWX.Req friends = sentToWeChat(practice);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        // The friends share is a mini program whose path ends in "baseid=" plus the id.
        assertTrue(((WXMiniProgramObject) friends.message.mediaObject).path.endsWith("baseid=" + id));

        // The client answers through the SDK's own channel, as it does on a device.
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // Copying the request's transaction pairs this reply with the friends share.
        answer.transaction = friends.transaction;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        // This token marks the bundle as a message reply.
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = practice.getPackageName();
        // The SDK's URI for a send response, addressed to the app's own package.
        args.content = "weixin://sendresp";
        args.bundle = extras;
        // Overriding getPackageName makes the reply appear to come from the WeChat client.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, args);
        Intent back = shadowOf(practice).getNextStartedActivity();
        // The reply must be routed to the app's WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), back.getComponent().getClassName());
        // The entry screen shows the success toast and then finishes itself.
        Activity entry = AppRun.launch(back);
        assertEquals(practice.getString(R.string.share_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(entry.isFinishing());
    }

    /** Follows the share screen the practice page opened until it hands the WeChat client its request. */
    private static SendMessageToWX.Req sentToWeChat(Activity practice) throws Exception {
        // The share is built asynchronously; peeking waits for it without consuming the intent,
        // which getNextStartedActivity then takes.
        AppRun.waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);
        Activity entry = AppRun.launch(shadowOf(practice).getNextStartedActivity());
        AppRun.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent sent = shadowOf(entry).getNextStartedActivity();
        // The intent must target WeChat's message entry class.
        assertEquals(ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME, sent.getComponent().getClassName());
        // The request is rebuilt from the intent's extras so the test can read its fields.
        return new SendMessageToWX.Req(sent.getExtras());
    }

    /** The first view with this id in the tree: the share row of the page the practice opens on. */
    static View firstWithId(View v, int id) {
        // A depth-first search that checks a view before its children, so the first match found in
        // child order is returned; it gives null when no view has the id.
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
