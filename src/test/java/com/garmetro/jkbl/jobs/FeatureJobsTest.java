/*
 * Drives three features through the started app and the running server, checking what each screen
 * shows, loads or writes: the exam-skill article list with paging, the in-app browser and its more
 * menu, and GIF prefetch during subject 4 practice. Each test starts from AppRun.startApp(), moves
 * between screens with AppRun.next, and uses AppRun.idle and AppRun.waitFor to let queued and
 * background work finish before asserting. drag and shown are local helpers for touch input and
 * for finding the visible copy of a view id, and the browser test swaps in ScriptRunsInPage so
 * script loads don't replace the recorded page URL.
 */
package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.server.LocalServer;
import com.garmetro.jkbl.util.LinkUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** J11 (exam-skill articles), J14 (browser), J26 (GIF prefetch), from the app's start with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeatureJobsTest {

    /**
     * The rule from AppRun.server() wraps the whole class, so every test here runs with the server
     * it sets up.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J11: the km14 tab shows page 1, a pull up adds page 2, a row opens the browser. */
    @Test
    public void examSkillArticlesPageAndOpen() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.more_exam_skill_tv).performClick();
        AppRun.idle();
        Activity skills = AppRun.next(main);
        assertEquals(ExamSkillActivity.class, skills.getClass());
        // More than one view can carry this id, so the search takes the one on screen; a hidden
        // copy would never fill.
        final RecyclerView list = (RecyclerView) shown(skills.getWindow().getDecorView(), R.id.rv_exam_skill);
        // Page 1 holds five rows; waiting on the count, not a fixed delay, covers the asynchronous
        // fetch.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Touches go to the list's parent, the layout that handles the pull gesture, not to the
        // list itself.
        ViewGroup refresh = (ViewGroup) list.getParent();
        // Scrolling to the last row first puts the list at its bottom, where a pull up asks for
        // the next page.
        list.scrollToPosition(4);
        AppRun.idle();
        // Dragging from y 400 to y 50 moves the finger up; page 2 then adds two rows, for seven in
        // all.
        drag(refresh, 400, 50);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 7);

        list.scrollToPosition(0);
        AppRun.idle();
        // After scrolling back, child 0 is the first article, whose link ends in id=1.
        list.getChildAt(0).performClick();
        Intent web = shadowOf(skills).getNextStartedActivity();
        assertEquals(LinkWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("extra_url").endsWith("/v1/toutiao/article.php?id=1"));
    }

    /** J14: the browser loads its link with the app-info headers; the more menu copies the link and reloads it. */
    @Test
    @Config(shadows = ScriptRunsInPage.class)
    public void browserLoadsCopiesAndRefreshes() throws Exception {
        Activity main = AppRun.startApp();
        // The article URL is built on the server's base URL, so the page load and the copied text
        // can both be compared with this exact string.
        String url = LocalServer.baseUrl() + "/api.drivingapp.example/v1/toutiao/article.php?id=2";
        LinkUtils.openLink(main, url);
        Activity web = AppRun.next(main);
        assertEquals(LinkWebActivity.class, web.getClass());
        WebView webView = web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("Garmetro-Appinfo-SQH"));

        // The shadow WebView never finishes a page by itself, so the client's page-finished
        // callback is called by hand.
        page.getWebViewClient().onPageFinished(webView, url);
        web.findViewById(R.id.iv_right_2).performClick();
        AppRun.idle();
        // The more menu is the latest dialog; its entry is found by its visible text.
        PracticeJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        web.findViewById(R.id.iv_right_2).performClick();
        AppRun.idle();
        PracticeJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷新").performClick();
        // The shadow keeps only the last load, so an equal URL here plus the header check below
        // show the reload happened with the app-info key header.
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("Garmetro-Appinfo-SQHKEY"));
    }

    /** J26: on Wi-Fi, subject 4 practice fetches the listed GIFs into the GIF folder once. */
    @Test
    public void gifPrefetchFetchesOnce() throws Exception {
        Activity main = AppRun.startApp();
        // The file the app writes is named by the MD5 of the video name, in the gif folder under
        // the app's file path.
        File gif = new File(AppState.filePath + "gif/", HashUtils.md5("kms_1.mp4"));
        LinkUtils.openLink(main, "jkbl://exam/?mk=sxlx&km=kms&cx=xc");
        AppRun.next(main);
        AppRun.waitFor(gif::isFile);
        // The saved bytes must equal the server's GIF file exactly, so a partial or altered
        // download fails.
        byte[] served = Files.readAllBytes(new File("stubs/server/data/files/res.drivingapp.example/km4/gif/kms_dh_1.gif").toPath());
        assertArrayEquals(served, Files.readAllBytes(gif.toPath()));

        // Stamping the file with an old time lets the second visit be checked: any new fetch would
        // rewrite it and change this time.
        assertTrue(gif.setLastModified(1000L));
        LinkUtils.openLink(main, "jkbl://exam/?mk=sxlx&km=kms&cx=xc");
        AppRun.next(main);
        // No event marks a fetch that doesn't happen, so a short sleep followed by idle gives one
        // a chance to run before the time is compared.
        Thread.sleep(300);
        AppRun.idle();
        assertEquals(1000L, gif.lastModified());
    }

    /** A javascript: URL runs in the page and leaves the page's URL, as a device's WebView does. */
    @Implements(WebView.class)
    public static class ScriptRunsInPage extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Dropping javascript: URLs keeps getLastLoadedUrl on the page, as the refresh
            // assertion needs; other URLs pass to the normal shadow.
            if (!url.startsWith("javascript:")) super.loadUrl(url);
        }
    }

    /**
     * Sends one synthetic gesture of four events 10 ms apart at x 100, with a move through the
     * midpoint; from 400 to 50 the moves land at 225 and then 50.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        AppRun.idle();
    }

    /** The view with this id that is shown on screen (the visible tab's). */
    static View shown(View v, int id) {
        // A depth-first search that returns the first match that is shown; a hidden match is
        // passed over but its children are still searched, and null means none was found.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
