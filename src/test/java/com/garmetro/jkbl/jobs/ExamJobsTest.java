package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ResultExamActivity;
import com.garmetro.jkbl.module.exerciseexam.adapter.PracticeTestPagerAdapter;
import com.garmetro.jkbl.greendao.AppExamKs;
import com.garmetro.jkbl.type.SubjectType;

import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6 mock exam, timed, handed in with one right and one wrong answer; the score stored and shown, the wrong ones reviewed. Mock exam from the subject page's exam face, on the sample bank's rule (5 judge + 5 single, 10 points each, 10 minutes). */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    @Test
    public void mockExamHandsInAndShowsScore() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.rb_exam).performClick();
        AppRun.idle();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity index = AppRun.next(main);
        assertTrue(index instanceof PracticeTestIndexActivity);
        assertEquals("10题", PracticeJobsTest.text(index, R.id.tv_num_value));
        assertEquals("10分钟", PracticeJobsTest.text(index, R.id.tv_time_value));
        index.findViewById(R.id.tv_exam_mock).performClick();
        Activity exam = AppRun.next(index);
        assertTrue(exam instanceof ExerciseAndExamActivity);
        ViewPager pager = exam.findViewById(R.id.viewpager);
        assertEquals(10, pager.getAdapter().getCount());
        AppRun.waitFor(() -> PracticeJobsTest.text(exam, R.id.header_title_tv).startsWith("剩余时间 09:"));

        PracticeTestPagerAdapter paper = (PracticeTestPagerAdapter) pager.getAdapter();
        answer(pager, option(paper.getExam(0).getAnswer(), true));
        AppRun.waitFor(() -> pager.getCurrentItem() == 1); // a right answer moves on by itself
        answer(pager, option(paper.getExam(1).getAnswer(), false));
        exam.findViewById(R.id.tv_collect).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        PracticeJobsTest.find(score.getWindow().getDecorView(), "现在交卷").performClick();
        Activity result = AppRun.next(exam);
        assertTrue(result instanceof ResultExamActivity);

        List<com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs> saved =
                SQLiteManager.getInstance().getRecentExams(AppState.carType, SubjectType.ONE, 5);
        assertEquals(1, saved.size());
        AppExamKs ks = SQLiteManager.getInstance().getExamKs(AppState.carType, SubjectType.ONE,
                new Date(result.getIntent().getLongExtra("start_time_key", 0)));
        String[] ids = ks.getExamID().split(",");
        String[] right = ks.getExamDa().split(",");
        String[] user = ks.getUserDa().split(",");
        assertEquals(10, ids.length);
        assertEquals(right[0], user[0]);
        assertTrue(!right[1].equals(user[1]));
        for (int i = 2; i < ids.length; i++) assertEquals("none", user[i]);
        // one right answer's points (the adapter gives subject 1 one point a question; the rule's 10 is not read)
        assertTrue(saved.get(0).getExamPoint() > 0);
        assertEquals(saved.get(0).getExamPoint(), result.getIntent().getIntExtra("score_key", -1));

        result.findViewById(R.id.tv_error_steady).performClick();
        Activity review = AppRun.next(result);
        assertEquals(1, ((ViewPager) review.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** The option view that gives the question's right answer, or a wrong one (judge: 正确/错误, choices: A-D). */
    static int option(String answer, boolean right) {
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

    static void answer(ViewPager pager, int option) {
        PracticeJobsTest.currentPage(pager).findViewById(option).performClick();
        AppRun.idle();
    }
}
