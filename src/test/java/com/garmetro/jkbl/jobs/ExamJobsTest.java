package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.activity.ExamReportActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ResultExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.exerciseexam.adapter.PracticeTestPagerAdapter;
import com.garmetro.jkbl.module.exerciseexam.fragment.ExamStatisticFragment;
import com.garmetro.jkbl.greendao.AppExamKs;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J6 mock exam, timed, handed in with right and wrong answers; the score stored and shown, passed or failed, graded, the wrong ones reviewed. Mock exam from the subject page's exam face, on the sample bank's rule (40 judge + 60 single, 1 point each, pass 90 of 100, 45 minutes). J7 its report card and shared image; J8 the statistics' exam tab over the saved exams. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    @Test
    public void mockExamHandsInAndShowsScore() throws Exception {
        Activity result = handInMockExam(AppRun.startApp(), 95, 4);

        List<com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs> saved =
                SQLiteManager.getInstance().getRecentExams(AppState.carType, SubjectType.ONE, 5);
        assertEquals(1, saved.size());
        AppExamKs ks = SQLiteManager.getInstance().getExamKs(AppState.carType, SubjectType.ONE,
                new Date(result.getIntent().getLongExtra("start_time_key", 0)));
        String[] ids = ks.getExamID().split(",");
        String[] right = ks.getExamDa().split(",");
        String[] user = ks.getUserDa().split(",");
        assertEquals(100, ids.length);
        for (int i = 0; i < 95; i++) assertEquals(right[i], user[i]);
        for (int i = 95; i < 99; i++) assertTrue(!right[i].equals(user[i]));
        assertEquals("none", user[99]);
        // one point a right answer in subject 1
        assertEquals(95, (int) saved.get(0).getExamPoint());
        assertEquals(95, result.getIntent().getIntExtra("score_key", -1));
        assertEquals(result.getString(R.string.jkdr), PracticeJobsTest.text(result, R.id.tv_judge));

        result.findViewById(R.id.tv_error_steady).performClick();
        Activity review = AppRun.next(result);
        assertEquals(4, ((ViewPager) review.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** A mock exam rebuilt (as on rotation) keeps its paper, answers and score; leaving it at exactly 80 points asks as near a pass. */
    @Test
    public void mockExamKeepsItsPaperWhenRebuiltAndWarnsOnLeavingAt80() throws Exception {
        ActivityController<ExerciseAndExamActivity> exam =
                Robolectric.buildActivity(ExerciseAndExamActivity.class, mockExamIntent(AppRun.startApp())).setup();
        ViewPager pager = exam.get().findViewById(R.id.viewpager);
        PracticeTestPagerAdapter paper = (PracticeTestPagerAdapter) pager.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 100; i++) ids.add(paper.getExam(i).getBaseID());
        for (int i = 0; i < 80; i++) answer(pager, i, paper.getExam(i).getAnswer(), true);

        exam.recreate();
        AppRun.idle();
        paper = (PracticeTestPagerAdapter) ((ViewPager) exam.get().findViewById(R.id.viewpager)).getAdapter();
        for (int i = 0; i < 100; i++) assertEquals(ids.get(i), paper.getExam(i).getBaseID());
        assertEquals(80, paper.getRightScore());
        exam.get().onBackPressed();
        assertNotNull(PracticeJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "就要过关了，你还要离开吗？"));
    }

    /** J7: the report card from the result of a handed-in exam shows the saved exam's figures; its share renders the report image, and the share sheet's QQ button hands that image to QQ. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportCardSharesItsImage() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity result = handInMockExam(AppRun.startApp(), 1, 1);
        com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs saved =
                SQLiteManager.getInstance().getRecentExams(AppState.carType, SubjectType.ONE, 5).get(0);
        AppRun.click(result.findViewById(R.id.tv_report));
        Activity report = AppRun.next(result);
        assertTrue(report instanceof ExamReportActivity);
        assertEquals(saved.getExamPoint() + "分", PracticeJobsTest.text(report, R.id.tv_score_content));
        long used = (saved.getEndDt().getTime() - saved.getBeginDt().getTime()) / 1000;
        assertEquals(used / 60 + "分" + used % 60 + "秒", PracticeJobsTest.text(report, R.id.tv_time_content));
        assertEquals(SubjectType.ONE.chineseName, PracticeJobsTest.text(report, R.id.tv_subject_content));

        Tencent.lastShare = null;
        AppRun.click(report.findViewById(R.id.btn_share));
        // The start's update prompt may come up over the share sheet, so the sheet is looked up.
        AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MoreDialog));
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MoreDialog).findFirst().get();
        AppRun.clickText(sheet.getWindow().getDecorView(), report.getString(R.string.qq));
        AppRun.next(report);
        AppRun.waitFor(() -> Tencent.lastShare != null);
        File image = new File(Tencent.lastShare.getString("imageLocalUrl"));
        assertEquals("share_report_image.png", image.getName());
        assertNotNull(BitmapFactory.decodeFile(image.getPath()));
    }

    /** J8: the statistics' exam tab, from the subject page, charts and lists the saved exams, each row's grade label readable; a row opens that exam's result. */
    @Test
    public void examTabListsSavedExamsAndOpensOne() throws Exception {
        Activity main = AppRun.startApp();
        Activity first = handInMockExam(main, 94, 1);
        Activity second = handInMockExam(main, 0, 1);
        assertEquals(2, SQLiteManager.getInstance().getRecentExams(AppState.carType, SubjectType.ONE, 5).size());
        AppRun.click(main.findViewById(R.id.fl_bottom_right));
        Activity stats = AppRun.next(main);
        assertTrue(stats instanceof StatisticsActivity);
        assertTrue(PracticeJobsTest.find(stats.findViewById(R.id.yb_scroll_menu), "考试记录").getPaddingLeft() > 0);
        ViewPager tabs = stats.findViewById(R.id.view_pager);
        assertEquals(1, tabs.getCurrentItem());
        View tab = null;
        for (Fragment f : ((FragmentActivity) stats).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamStatisticFragment) tab = f.getView();
        }
        RecyclerView list = tab.findViewById(R.id.listview_log_list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView star = (TextView) PracticeJobsTest.find(list, "部落之星"); // 90-99
        View behind = star;
        while (!(behind.getBackground() instanceof ColorDrawable)) behind = (View) behind.getParent();
        assertTrue(ColorUtils.calculateContrast(star.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor()) > 3);
        List<Entry> points = ((LineChart) tab.findViewById(R.id.lineChartView)).getData().getDataSet().getYVals();
        assertEquals(2, points.size()); // in the order they were taken
        assertEquals(first.getIntent().getIntExtra("score_key", -1), (int) points.get(0).getVal());
        assertEquals(second.getIntent().getIntExtra("score_key", -1), (int) points.get(1).getVal());
        int score = second.getIntent().getIntExtra("score_key", -1);
        AppRun.clickText(list, score + "分");
        Activity opened = AppRun.next(stats);
        assertTrue(opened instanceof ResultExamActivity);
        assertEquals(score, opened.getIntent().getIntExtra("score_key", -1));
        assertEquals(second.getIntent().getLongExtra("start_time_key", 0), opened.getIntent().getLongExtra("start_time_key", -1));
    }

    /** From the subject page: the exam face, the mock exam's index, the paper; the first questions answered right, the next ones wrong, then handed in, passed or failed by the score. Returns the result screen. */
    static Activity handInMockExam(Activity main, int right, int wrong) throws Exception {
        Activity exam = AppRun.launch(mockExamIntent(main));
        assertTrue(exam instanceof ExerciseAndExamActivity);
        ViewPager pager = exam.findViewById(R.id.viewpager);
        assertEquals(100, pager.getAdapter().getCount());
        AppRun.waitFor(() -> PracticeJobsTest.text(exam, R.id.header_title_tv).startsWith("剩余时间 44:"));

        PracticeTestPagerAdapter paper = (PracticeTestPagerAdapter) pager.getAdapter();
        for (int i = 0; i < right + wrong; i++) answer(pager, i, paper.getExam(i).getAnswer(), i < right);
        exam.findViewById(R.id.tv_collect).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertNotNull(PracticeJobsTest.find(score.getWindow().getDecorView(), right >= 90 ? "成绩合格" : "成绩不合格"));
        PracticeJobsTest.find(score.getWindow().getDecorView(), "现在交卷").performClick();
        Activity result = AppRun.next(exam);
        assertTrue(result instanceof ResultExamActivity);
        return result;
    }

    /** The mock exam that the subject page's exam face starts, through its index page. */
    static Intent mockExamIntent(Activity main) throws Exception {
        main.findViewById(R.id.rb_exam).performClick();
        AppRun.idle();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity index = AppRun.next(main);
        assertTrue(index instanceof PracticeTestIndexActivity);
        assertEquals("100题", PracticeJobsTest.text(index, R.id.tv_num_value));
        assertEquals("45分钟", PracticeJobsTest.text(index, R.id.tv_time_value));
        index.findViewById(R.id.tv_exam_mock).performClick();
        return shadowOf(index).getNextStartedActivity();
    }

    /** The option view that gives the question's right answer, or a wrong one (judge: 正确/错误, choices: A-D). */
    public static int option(String answer, boolean right) {
        boolean first = "正确".equals(answer) || "A".equals(answer);
        if (!right) return first ? R.id.bView : R.id.aView;
        switch (answer) {
            case "错误":
            case "B":
                return R.id.bView;
            case "C":
                return R.id.cView;
            case "D":
                return R.id.dView;
            default:
                return R.id.aView;
        }
    }

    /** Answers question i right (multi-choice: its letters, then the confirm button) or wrong; a right answer moves on by itself. */
    public static void answer(ViewPager pager, int i, String answer, boolean right) {
        pager.setCurrentItem(i, false);
        AppRun.idle();
        View page = PracticeJobsTest.currentPage(pager);
        if (right && answer.length() > 1 && answer.matches("[A-F]+")) {
            for (char letter : answer.toCharArray()) page.findViewById(option(String.valueOf(letter), true)).performClick();
            page.findViewById(R.id.dtBotton).performClick();
        } else {
            page.findViewById(option(answer, right)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
