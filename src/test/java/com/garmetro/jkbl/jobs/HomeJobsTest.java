/*
 * Checks the home screen from app start: database setup, the exit prompt, the subject pager and
 * the entries on each subject page. Tests write answers through SQLiteManager, post an event so
 * the page reloads its counters, then tap entries and read the intent each tap started. page
 * fetches a subject page's fragment from the pager adapter, and open taps a view and checks which
 * activity the tap started.
 */
package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.module.main.fragment.SubjectThreeFragment;
import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home jobs from the app's start: the start itself, the subject pages and their entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The rule wraps the whole class, so every test here runs with the server AppRun sets up.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J1: the start reads raw system, installs both databases and shows MainActivity; back asks to exit. */
    @Test
    public void startShowsHomeAndBackAsksToExit() throws Exception {
        Activity main = AppRun.startApp();
        assertTrue(main instanceof MainActivity);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("jkbl_base.sqlite", AppState.baseDbName);
        // The user database must exist as a file in the app's database folder after start.
        assertTrue(app.getDatabasePath(AppState.userDbName).isFile());
        // Car subject one holds 105 base questions; the counters below are worked out from this
        // total.
        assertEquals(105, SQLiteManager.getInstance().countBaseExams(CarType.CAR, SubjectType.ONE));

        // Back doesn't leave at once: a confirm dialog must be showing, and only its right-hand
        // button finishes the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("您是否确认退出？", ((TextView) exit.findViewById(R.id.tv_content)).getText().toString());
        AppRun.click(exit.findViewById(R.id.tv_right_button));
        assertTrue(main.isFinishing());
    }

    /** J3: subject 1 shows the figures of the recorded answers; each entry of both faces opens its screen with its extras. */
    @Test
    public void subjectOneShowsTheRecordedFiguresAndOpensEachMode() throws Exception {
        Activity main = AppRun.startApp();
        // With nothing answered wrongly yet, tapping the wrong-answer count shows a toast instead
        // of opening practice.
        AppRun.click(main.findViewById(R.id.ly_error_count));
        assertEquals("您还没有错题哦，先去做题吧~", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        SQLiteManager data = SQLiteManager.getInstance();
        // One question is answered correctly and saved, the next is answered with "X", saved,
        // marked wrong and recorded, giving two done and one wrong.
        AppExam right = new AppExam(data.getExamBase("y0201"));
        right.setAnswer2User(right.getAnswer());
        data.saveLxFromExam(right);
        AppExam wrong = new AppExam(data.getExamBase("y0202"));
        wrong.setAnswer2User("X");
        data.saveLxFromExam(wrong);
        wrong.setWrong(true);
        data.recordExam(wrong);
        // Event 20002 for subject one makes the page reload its counters; idle lets the reload
        // finish before they are read.
        EventBus.getInstance().post(EventFactory.create(20002, SubjectType.ONE));
        AppRun.idle();
        // Undone is 105 total minus the 2 saved answers, so 103.
        assertEquals("103", PracticeJobsTest.text(main, R.id.tv_undo_count));
        assertEquals("2", PracticeJobsTest.text(main, R.id.tv_done_count));
        assertEquals("1", PracticeJobsTest.text(main, R.id.tv_error_count));

        // open consumes the started intent, so each call below reads only the intent its own tap
        // started.
        Intent opened = open(main, R.id.ly_error_count, ExerciseAndExamActivity.class);
        assertEquals(7, opened.getIntExtra("exam_type", 0));
        // The default of -1 shows that the extra was put, with a value of 0.
        assertEquals(0, opened.getIntExtra("key_sort_id", -1));
        assertEquals(SubjectType.ONE, opened.getSerializableExtra("subject"));
        assertEquals(602, open(main, R.id.ly_undo_count, ExerciseAndExamActivity.class).getIntExtra("key_special_id", 0));
        assertEquals(601, open(main, R.id.ly_done_count, ExerciseAndExamActivity.class).getIntExtra("key_special_id", 0));
        assertEquals(5, open(main, R.id.fl_bottom_left, ExerciseAndExamActivity.class).getIntExtra("exam_type", 0));
        assertEquals(2, open(main, R.id.fl_bottom_center, ExerciseAndExamActivity.class).getIntExtra("exam_type", 0));
        assertEquals(7, open(main, R.id.fl_bottom_right, ChapterSelectActivity.class).getIntExtra("exam_type", 0));

        // The exam button switches the page to its other face, where the same three bottom views
        // open different screens.
        AppRun.click(main.findViewById(R.id.rb_exam));
        open(main, R.id.fl_bottom_left, KnowledgeActivity.class);
        open(main, R.id.fl_bottom_center, PracticeTestIndexActivity.class);
        assertEquals(1, open(main, R.id.fl_bottom_right, StatisticsActivity.class).getIntExtra("statistics_type", 0));
    }

    /** J2: four subject pages; a tapped title shows its page, and the next start opens on it. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void subjectSwitcherShowsAndRemembersThePage() throws Exception {
        Activity main = AppRun.startApp();
        ViewPager pages = main.findViewById(R.id.license_vp);
        assertEquals(4, pages.getAdapter().getCount());
        TextView first = (TextView) PracticeJobsTest.find(main.findViewById(R.id.yb_scroll_menu), "科目一");
        // 36 px at density 3 is 12 dp of left padding; the 48 px text size is 16 sp when the font
        // scale is 1.
        assertEquals(36, first.getPaddingLeft());
        assertEquals(48f, first.getTextSize(), 0.01f);
        AppRun.clickText(main.findViewById(R.id.yb_scroll_menu), "科目三");
        assertEquals(2, pages.getCurrentItem());
        assertTrue(page(main, 2) instanceof SubjectThreeFragment);

        // A second start must open on the page picked before, so the choice is kept across starts.
        Activity again = AppRun.startApp();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.license_vp)).getCurrentItem());
    }

    /** J10: the subject 2 and 3 pages list the videos of their asset files; a row opens the player with that video. */
    @Test
    public void subjectTwoAndThreeListTheirVideos() throws Exception {
        Activity main = AppRun.startApp();
        AppRun.clickText(main.findViewById(R.id.yb_scroll_menu), "科目二");
        // Rows are found by their title text inside the page's own list, so page 1's fragment must
        // already have a view.
        AppRun.clickText(page(main, 1).getView().findViewById(R.id.video_rv), "侧方停车");
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("侧方停车", ((VideoBean.DataBean) play.getSerializableExtra("extra_video_info")).getTitle());
        // The player receives the whole list of five videos as well as the one tapped.
        assertEquals(5, ((List<?>) play.getSerializableExtra("extra_video_list")).size());

        AppRun.clickText(main.findViewById(R.id.yb_scroll_menu), "科目三");
        AppRun.clickText(page(main, 2).getView().findViewById(R.id.video_rv), "变更车道");
        play = shadowOf(main).getNextStartedActivity();
        assertEquals("变更车道", ((VideoBean.DataBean) play.getSerializableExtra("extra_video_info")).getTitle());
        // The light button on subject three opens the light screen with is_light set to true.
        assertTrue(open(main, R.id.btn_light, LightVoiceActivity.class).getBooleanExtra("is_light", false));
    }

    /**
     * Returns the fragment the pager's adapter gives for this index; callers use its getView(), so
     * they depend on it being the attached fragment.
     */
    static Fragment page(Activity main, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.license_vp)).getAdapter()).getItem(index);
    }

    /** Taps the view and returns the intent it started, which must be for the given screen. */
    private static Intent open(Activity activity, int id, Class<?> screen) {
        AppRun.click(activity.findViewById(id));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
