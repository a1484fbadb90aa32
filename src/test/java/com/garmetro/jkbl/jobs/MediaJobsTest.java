/*
 * Drives the app from its start to the subject-three page's light-and-voice screen and to its
 * video player, then checks what each plays, shows and saves. Each media source is given a fixed
 * duration through ShadowMediaPlayer's media info provider, so playback can be moved forward by
 * advancing the main looper's clock. openLights is the route shared by the first two tests. Views
 * are found with the text and id helpers of the sibling job tests. The server rule is set up once
 * for the whole class.
 */
package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;

import java.io.File;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J12 (light and voice), J13 (video player) and J15 (image viewer), from the app's start; the player runs on Robolectric's media player. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * One rule for the class, so all three tests run against the same server that AppRun.server()
     * provides.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J12: a light clip plays with its script's rules following it; a second tap pauses it. */
    @Test
    public void lightClipPlaysWithItsRules() throws Exception {
        // Every source reports 60000 ms with no preparation delay, so the clip is still playing
        // after the 6.5 s advanced below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LightVoiceActivity lights = openLights();
        // The tab entry is found by its exact text, and it must be laid out with a left padding.
        assertTrue(PracticeJobsTest.find(lights.findViewById(R.id.yb_scroll_menu), "新规灯光").getPaddingLeft() > 0);
        RecyclerView clips = (RecyclerView) FeatureJobsTest.shown(lights.getWindow().getDecorView(), R.id.rv_listen);
        // Row 0 is the first clip on screen, and tapping it starts that clip.
        clips.getChildAt(0).performClick();
        AppRun.idle();
        assertTrue(lights.getMediaPlayer().isPlaying());
        RecyclerView rules = (RecyclerView) FeatureJobsTest.shown(lights.getWindow().getDecorView(), R.id.rv_detail);
        // The clip's script holds six rules, one per row.
        assertEquals(6, rules.getAdapter().getItemCount());

        // Advances fake time by 6.5 s and runs the tasks posted in that time, which move the
        // highlight along the rules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        // Adapter position 1 is the second rule, and its holder exists only because that row is
        // laid out.
        TextView second = rules.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("2.夜间直行通过有信号灯的路口", second.getText().toString());
        assertEquals(lights.getColor(R.color.bg_007AFF), second.getCurrentTextColor());

        // A second tap on the same row toggles the player to paused.
        clips.getChildAt(0).performClick();
        AppRun.idle();
        assertFalse(lights.getMediaPlayer().isPlaying());
    }

    /** J15: a rule's picture opens in the image viewer; a long press saves it into the app's folder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rulePictureOpensAndSaves() throws Exception {
        LightVoiceActivity lights = openLights();
        ((RecyclerView) FeatureJobsTest.shown(lights.getWindow().getDecorView(), R.id.rv_listen)).getChildAt(0).performClick();
        AppRun.idle();
        RecyclerView rules = (RecyclerView) FeatureJobsTest.shown(lights.getWindow().getDecorView(), R.id.rv_detail);
        // The picture strip of the first rule, whose first image is tapped next.
        RecyclerView pictures = rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_image);
        pictures.getChildAt(0).performClick();
        Activity viewer = AppRun.next(lights);
        String url = "file:///android_asset/light/img/jinguang.png";
        // The viewer receives the asset url as its "photo_url" extra.
        assertEquals(url, viewer.getIntent().getStringExtra("photo_url"));

        ImageView image = viewer.findViewById(R.id.image);
        // Waits until the image has loaded, so the press below lands on a loaded picture.
        AppRun.waitFor(() -> image.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // A DOWN with no UP, followed by a 1000 ms idle, outlasts the platform's long-press
        // timeout, so the long press fires and opens the dialog.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View save = PracticeJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        ((View) save.getParent()).performClick();
        // The saved file is named after the MD5 of the url plus ".png", inside AppState.filePath.
        File saved = new File(AppState.filePath + HashUtils.md5(url) + ".png");
        AppRun.waitFor(saved::isFile);
        // decodeFile returns a bitmap only for real image bytes, which is why the test runs in
        // native graphics mode.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    /** J13: the subject-three video plays, its end saves its record, and a related video opens in its place. */
    @Test
    public void videoPlaysSavesAndSwitches() throws Exception {
        // Each video lasts 3000 ms, so the 4 s idle below runs it to completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity main = AppRun.startApp();
        PracticeJobsTest.find(main.getWindow().getDecorView(), "科目三").performClick();
        AppRun.idle();
        AppRun.waitFor(() -> PracticeJobsTest.find(main.getWindow().getDecorView(), "上车准备") != null);
        FeatureJobsTest.shown(main.getWindow().getDecorView(), R.id.rl_video).performClick();
        AppRun.idle();
        Activity player = AppRun.next(main);
        assertEquals(VideoPlayActivity.class, player.getClass());

        player.findViewById(R.id.player_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // The completion stores its record under this key, and 3000 ms is rendered as "00:03".
        String saved = SQLiteManager.getInstance().getUserKvValue("vod_km3_sp_new_2_xc", null);
        assertTrue(saved, saved.contains("00:03"));

        // Takes the first ListView with this id in the player's window.
        ListView related = (ListView) ShareJobsTest.firstWithId(player.getWindow().getDecorView(), R.id.lv_video);
        // Position 1, id 1: the second related video.
        related.performItemClick(null, 1, 1);
        Activity next = AppRun.next(player);
        // The new player receives the chosen video's bean, whose code is "km3_qb".
        assertEquals("km3_qb", ((VideoBean.DataBean) next.getIntent().getSerializableExtra("extra_video_info")).getCode());
        // The old player finishes, so the new one replaces it rather than stacking on top of it.
        assertTrue(player.isFinishing());
    }

    /** The subject-three page's light button, as the user reaches it from the start. */
    private static LightVoiceActivity openLights() throws Exception {
        Activity main = AppRun.startApp();
        PracticeJobsTest.find(main.getWindow().getDecorView(), "科目三").performClick();
        AppRun.idle();
        // The light button is on the subject-three page, which becomes visible once its tab is
        // tapped.
        FeatureJobsTest.shown(main.getWindow().getDecorView(), R.id.btn_light).performClick();
        AppRun.idle();
        // The screen started from main is built and cast to the light-and-voice activity.
        return (LightVoiceActivity) AppRun.next(main);
    }
}
