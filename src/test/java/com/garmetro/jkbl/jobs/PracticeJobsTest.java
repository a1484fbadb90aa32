package com.garmetro.jkbl.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.AppExamZx;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ResultExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.exerciseexam.adapter.ExercisePagerAdapter;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J4 practice, J5 wrong set, J8 statistics and J9 knowledge, from the subject page's buttons, on the sample bank. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    public static final String Q1 = "驾驶机动车上路时，驾驶人应当随身携带机动车驾驶证。";
    static final String Q2 = "机动车驾驶证的记分周期为十二个月，满分为12分。";

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** Ordered practice: first question of the bank; a right and a wrong answer graded and stored, the explanation shown; back opens the result. */
    @Test
    public void orderedPracticeGradesAndRecords() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity practice = AppRun.next(main);
        assertTrue(practice instanceof ExerciseAndExamActivity);
        ListAdapter sheet = ((GridView) practice.findViewById(R.id.answer_sheet_sticky_gv)).getAdapter();
        assertNull(sheet.getItem(1)); // the chapter's header spans the sheet's 6 columns
        assertNotNull(sheet.getItem(6));
        assertEquals(0, sheet.getCount() % 6); // each chapter padded to full rows
        View page1 = page(practice, Q1);
        page1.findViewById(R.id.aView).performClick(); // 正确: right
        AppRun.idle();
        assertEquals("上路驾驶机动车必须随身携带驾驶证，以备交通警察查验。", ((TextView) page1.findViewById(R.id.fxView)).getText().toString());
        View page2 = page(practice, Q2);
        page2.findViewById(R.id.bView).performClick(); // 错误: wrong
        AppRun.idle();

        SQLiteManager db = SQLiteManager.getInstance();
        AppExamLx right = db.getLxRecordExact(AppState.carType, SubjectType.ONE, "y0101");
        AppExamLx wrong = db.getLxRecordExact(AppState.carType, SubjectType.ONE, "y0102");
        assertNotNull(right);
        assertEquals(right.getBaseDa(), right.getUserDa());
        assertNotNull(wrong);
        assertTrue(!wrong.getBaseDa().equals(wrong.getUserDa()));
        assertEquals(1, db.getLxCount("y0102").getErrCount());
        assertTrue(db.getCtjBaseIds(AppState.carType, SubjectType.ONE, 0).contains("y0102"));
        assertTrue(!db.getCtjBaseIds(AppState.carType, SubjectType.ONE, 0).contains("y0101"));

        practice.onBackPressed(); // closes the first-time settings hint over the page
        practice.onBackPressed();
        Activity result = AppRun.next(practice);
        assertTrue(result instanceof ResultExerciseActivity);
    }

    /** J5 wrong set: a wrong answer shows under its chapter with its count, the chapter opens it, the clear button empties the set. */
    @Test
    public void wrongSetByChapterAndCleared() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity practice = AppRun.next(main);
        page(practice, Q1).findViewById(R.id.bView).performClick(); // 错误: wrong
        AppRun.idle();
        practice.finish();
        AppRun.idle();

        main.findViewById(R.id.fl_bottom_right).performClick();
        Activity chapters = AppRun.next(main);
        assertTrue(chapters instanceof ChapterSelectActivity);
        View row = find(chapters.getWindow().getDecorView(), "道路交通安全法律、法规和规章");
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("1题", ((TextView) row.findViewById(R.id.tv_error_num)).getText().toString());
        row.performClick();
        Activity wrongSet = AppRun.next(chapters);
        assertEquals("道路交通安全法律、法规和规章", text(wrongSet, R.id.header_title_tv));
        assertNotNull(page(wrongSet, Q1));
        assertEquals(null, find(wrongSet.getWindow().getDecorView(), Q2));

        chapters.findViewById(R.id.iv_right_2).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空").performClick();
        AppRun.idle();
        assertTrue(SQLiteManager.getInstance().getCtjBaseIds(AppState.carType, SubjectType.ONE, 0).isEmpty());
        assertEquals("0题", ((TextView) row.findViewById(R.id.tv_error_num)).getText().toString());
    }

    /** Two users on one device: answering again in one's wrong set leaves the other's counts of that question alone. */
    @Test
    public void answerCountsKeptPerUser() throws Exception {
        Activity main = AppRun.startApp();
        logIn(1);
        ActivityController<?> first = open(main, R.id.fl_bottom_center);
        page(first.get(), Q1).findViewById(R.id.bView).performClick(); // wrong
        leave(first);
        logIn(2);
        ActivityController<?> second = open(main, R.id.fl_bottom_center);
        page(second.get(), Q1).findViewById(R.id.bView).performClick(); // wrong
        leave(second);
        ActivityController<?> wrongSet = open(main, R.id.ly_error_count);
        page(wrongSet.get(), Q1).findViewById(R.id.aView).performClick(); // right this time
        leave(wrongSet);
        assertEquals(1, SQLiteManager.getInstance().getLxCount("y0101").getRightCount());

        logIn(1);
        assertEquals(0, SQLiteManager.getInstance().getLxCount("y0101").getRightCount());
        assertEquals(1, SQLiteManager.getInstance().getLxCount("y0101").getErrCount());
    }

    /** J8 statistics: the practice tab counts the recorded answers and rates them; its reset clears them. */
    @Test
    public void statisticsCountAndReset() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity practice = AppRun.next(main);
        page(practice, Q1).findViewById(R.id.aView).performClick(); // right
        page(practice, Q2).findViewById(R.id.bView).performClick(); // wrong
        AppRun.idle();
        practice.finish();

        main.findViewById(R.id.rb_exam).performClick();
        AppRun.idle();
        main.findViewById(R.id.fl_bottom_right).performClick();
        Activity stats = AppRun.next(main);
        assertTrue(stats instanceof StatisticsActivity);
        ((ViewPager) stats.findViewById(R.id.view_pager)).setCurrentItem(0, false); // the practice tab
        AppRun.idle();
        assertEquals("1", text(stats, R.id.rightTextView));
        assertEquals("1", text(stats, R.id.errorTextView));
        assertEquals("2", text(stats, R.id.answerTextView));
        assertTrue(text(stats, R.id.rightRatioTextView).startsWith("50"));

        stats.findViewById(R.id.iv_clear).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空").performClick();
        AppRun.idle();
        assertEquals("0", text(stats, R.id.answerTextView));
        assertTrue(SQLiteManager.getInstance().getLxRecords(AppState.carType, SubjectType.ONE).isEmpty());
    }

    /** J9 knowledge: the subject's points listed; a point shows its text, and its related questions, of its subject alone, open practice with them. */
    @Test
    public void knowledgePointOpensItsQuestions() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.rb_exam).performClick();
        AppRun.idle();
        main.findViewById(R.id.fl_bottom_left).performClick();
        Activity knowledge = AppRun.next(main);
        assertTrue(knowledge instanceof KnowledgeActivity);
        assertNotNull(find(knowledge.getWindow().getDecorView(), "交通信号灯"));
        find(knowledge.getWindow().getDecorView(), "高速公路").performClick();
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) tips.findViewById(R.id.tv_knowledge_content)).getText().toString().contains("每小时120公里"));
        View related = tips.findViewById(R.id.btn_knowledge);
        assertTrue(((TextView) related).getText().toString().startsWith("相关试题"));
        related.performClick();
        Activity practice = AppRun.next(knowledge);
        assertEquals(8, practice.getIntent().getIntExtra("exam_type", 0));
        List<String> questions = shown(practice);
        assertTrue(questions.contains("y0103"));
        assertTrue(questions.stream().allMatch(id -> id.startsWith("y")));
    }

    /** J4 modes: random (5) and done/undone (4: 601/602) and the wrong set (7) from the subject page, chapter (3) and strengthen (6) from the practice's category panel; each shows the questions its query selects. */
    @Test
    public void practiceModesShowTheirQuestions() throws Exception {
        Activity main = AppRun.startApp();
        ActivityController<?> ordered = open(main, R.id.fl_bottom_center);
        Activity practice = ordered.get();
        page(practice, Q1).findViewById(R.id.aView).performClick(); // right: moves on by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page(practice, Q2).findViewById(R.id.bView).performClick(); // wrong
        AppRun.idle();
        category(practice, 2, "道路交通信号及其含义");
        assertEquals(ids("y02", 1, 32), shown(practice));
        category(practice, 5, "强化100");
        assertEquals(ALL.subList(0, 100), shown(practice)); // asset qhlx/kmy_xc
        leave(ordered);

        ActivityController<?> random = open(main, R.id.fl_bottom_left);
        List<String> drawn = shown(random.get());
        assertEquals(new HashSet<>(ALL), new HashSet<>(drawn));
        assertTrue(!drawn.equals(ALL));
        leave(random);
        ActivityController<?> done = open(main, R.id.ly_done_count);
        assertEquals(asList("y0101", "y0102"), shown(done.get()));
        leave(done);
        ActivityController<?> undone = open(main, R.id.ly_undo_count);
        assertEquals(ALL.subList(2, ALL.size()), shown(undone.get()));
        leave(undone);
        assertEquals(asList("y0102"), shown(open(main, R.id.ly_error_count).get()));
    }

    /** J4 undone (4: 602) picked from the practice's category panel: a right answer moves on one page. */
    @Test
    public void undoneFromCategoryMovesOnOnePage() throws Exception {
        Activity practice = open(AppRun.startApp(), R.id.fl_bottom_center).get();
        AppRun.click(practice.findViewById(R.id.rl_title));
        ((ExpandableListView) practice.findViewById(R.id.eplv_classification)).performItemClick(null, 4, 4); // 未做题练习
        AppRun.idle();
        ViewPager pager = practice.findViewById(R.id.viewpager);
        assertEquals(ALL, shown(practice));
        ExamJobsTest.answer(pager, 0, ((ExercisePagerAdapter) pager.getAdapter()).getExam(0).getAnswer(), true);
        assertEquals(1, pager.getCurrentItem());
    }

    /** J4 on subject 4: a multi-choice confirm with one pick is refused with its toast, two more picks grade it; the settings sheet's night mode and font size restyle the question shown; back and in again returns to it. */
    @Test
    public void multiChoiceSettingsAndRestoredPosition() throws Exception {
        Activity main = AppRun.startApp();
        AppRun.clickText(main.findViewById(R.id.yb_scroll_menu), "科目四");
        View four = HomeJobsTest.page(main, 3).getView();
        four.findViewById(R.id.fl_bottom_center).performClick();
        ActivityController<?> first = open(main);
        Activity practice = first.get();
        ((ViewPager) practice.findViewById(R.id.viewpager)).setCurrentItem(3); // s0404, answer ABD
        AppRun.idle();
        View multi = page(practice, "下列哪些行为属于交通违法行为？");
        multi.findViewById(R.id.aView).performClick();
        AppRun.click(multi.findViewById(R.id.dtBotton));
        assertEquals("至少选择两个答案", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        multi.findViewById(R.id.bView).performClick();
        multi.findViewById(R.id.dView).performClick();
        AppRun.click(multi.findViewById(R.id.dtBotton));
        assertEquals("ABD", SQLiteManager.getInstance().getLxRecordExact(AppState.carType, SubjectType.FOUR, "s0404").getUserDa());

        AppRun.click(practice.findViewById(R.id.exercise_setting_iv));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.click(sheet.findViewById(R.id.switch_for_night));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View shown = page(practice, "下列哪些行为属于交通违法行为？");
        assertEquals(Color.parseColor("#1C1C1E"), ((ColorDrawable) shown.getBackground()).getColor()); // the night theme's
        ((RadioGroup) sheet.findViewById(R.id.radioGroup)).check(R.id.rb_18);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView stem = (TextView) find(page(practice, "下列哪些行为属于交通违法行为？"), "下列哪些行为属于交通违法行为？");
        assertEquals(21f, stem.getTextSize() / practice.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        int at = ((ViewPager) practice.findViewById(R.id.viewpager)).getCurrentItem();
        assertEquals(4, at); // the right answer moved on
        practice.onBackPressed(); // closes the first-time settings hint over the page
        practice.onBackPressed();
        leave(first);
        four.findViewById(R.id.fl_bottom_center).performClick();
        Activity again = open(main).get();
        assertEquals(at, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** J4 on subject 4 off Wi-Fi (no GIFs fetched): an animated question's player is released when its page leaves the pager. */
    @Test
    public void animationPlayerReleasedWithItsPage() throws Exception {
        Activity main = AppRun.startApp();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AppRun.clickText(main.findViewById(R.id.yb_scroll_menu), "科目四");
        HomeJobsTest.page(main, 3).getView().findViewById(R.id.fl_bottom_center).performClick();
        ViewPager pager = open(main).get().findViewById(R.id.viewpager);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int animated = SQLiteManager.getInstance().getExerciseIds(CarType.CAR, SubjectType.FOUR, ExerciseType.ORDER).get(0).indexOf("s0507");
        pager.setCurrentItem(animated);
        AppRun.idle();
        assertEquals(1, players.size());
        pager.setCurrentItem(animated + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** The sample bank's subject 1 questions for cars, in chapter order (y0106 is for buses, y0303 for motorbikes, y0305 for trucks). */
    static final List<String> ALL = new ArrayList<>();
    static {
        ALL.addAll(ids("y01", 1, 5));
        ALL.addAll(ids("y01", 7, 42));
        ALL.addAll(ids("y02", 1, 32));
        ALL.addAll(asList("y0301", "y0302", "y0304"));
        ALL.addAll(ids("y03", 6, 34));
    }

    /** The ids of a chapter's questions from one number to another. */
    static List<String> ids(String chapter, int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) ids.add(String.format("%s%02d", chapter, i));
        return ids;
    }

    /** Taps the view, then builds the screen it starts and keeps its controller (to leave it as the system does). */
    static ActivityController<?> open(Activity from, int id) throws Exception {
        AppRun.click(from.findViewById(id));
        return open(from);
    }

    static ActivityController<?> open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        ActivityController<?> screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        AppRun.idle();
        return screen;
    }

    static void leave(ActivityController<?> screen) {
        screen.get().finish();
        screen.pause().stop().destroy();
        AppRun.idle();
    }

    /** Logs a user in as the login's reply does. */
    static void logIn(int sqh) {
        UserSession.setCurrentUser(new Gson().fromJson("{\"SQH\":" + sqh + ",\"SQHKEY\":\"key" + sqh + "\"}", UserInfo.class));
    }

    /** The practice's title opens its category panel; the named entry of the group is picked. */
    static void category(Activity practice, int group, String entry) {
        AppRun.click(practice.findViewById(R.id.rl_title));
        ExpandableListView list = practice.findViewById(R.id.eplv_classification);
        list.performItemClick(null, group, group);
        AppRun.idle();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(group); i++) {
            if (entry.equals(((AppExamZx) list.getExpandableListAdapter().getChild(group, i)).getSpeName())) {
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, i)), i);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The ids of the questions the practice's pages show, in page order. */
    static List<String> shown(Activity practice) {
        ExercisePagerAdapter pages = (ExercisePagerAdapter) ((ViewPager) practice.findViewById(R.id.viewpager)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) ids.add(pages.getExam(i).getBaseID());
        return ids;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question page (the practice's list) that shows the given stem. */
    public static View page(Activity activity, String stem) {
        View v = find(activity.getWindow().getDecorView(), stem);
        assertNotNull("no page shows " + stem, v);
        while (!(v instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** The page the pager shows now. */
    public static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) return child;
        }
        throw new AssertionError("no current page");
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
