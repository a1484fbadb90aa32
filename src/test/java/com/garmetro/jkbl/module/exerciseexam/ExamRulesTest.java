package com.garmetro.jkbl.module.exerciseexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.jobs.ExamJobsTest;
import com.garmetro.jkbl.jobs.PracticeJobsTest;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.adapter.PracticeTestPagerAdapter;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.mylibrary.storage.PreferencesHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The exam's grading and scoring by the rule in raw jkbl_exam_rule, and the wrong set's auto-remove, through the practice/exam screen on the sample bank. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** Subject 4 (20 judge, 20 single, 10 multi at 2 points; full 100, pass 90): one wrong judge loses no more than the rule allows, the 49 right ones (multi-choice included) score 98 and pass; the wrong one goes into the wrong set. */
    @Test
    public void subjectFourPaperScoresTwoPointsAndPassesAtTheRuleMark() throws Exception {
        Activity exam = exam(SubjectType.FOUR);
        ViewPager pager = exam.findViewById(R.id.viewpager);
        PracticeTestPagerAdapter paper = (PracticeTestPagerAdapter) pager.getAdapter();
        assertEquals(50, paper.getCount());
        for (int i = 0; i < 50; i++) {
            AppExam question = paper.getExam(i);
            assertEquals(i < 20 ? 1 : i < 40 ? 2 : 3, (int) question.getType());
            ExamJobsTest.answer(pager, i, question.getAnswer(), i > 0);
            if (i == 0) assertTrue(!shows("成绩不合格"));
        }
        assertEquals(98, paper.getRightScore());
        assertTrue(shows("成绩合格"));
        assertEquals(Collections.singletonList(paper.getExam(0).getBaseID()),
                SQLiteManager.getInstance().getCtjBaseIds(CarType.CAR, SubjectType.FOUR, 0));
    }

    /** Subject 1 (1 point a question; full 100, pass 90): ten wrong answers still leave a pass, the eleventh shows the fail dialog. */
    @Test
    public void subjectOneFailsAfterElevenWrongPoints() throws Exception {
        Activity exam = exam(SubjectType.ONE);
        ViewPager pager = exam.findViewById(R.id.viewpager);
        PracticeTestPagerAdapter paper = (PracticeTestPagerAdapter) pager.getAdapter();
        for (int i = 0; i < 10; i++) ExamJobsTest.answer(pager, i, paper.getExam(i).getAnswer(), false);
        assertTrue(!shows("成绩不合格"));
        ExamJobsTest.answer(pager, 10, paper.getExam(10).getAnswer(), false);
        assertEquals(11, paper.getWrongScore());
        assertTrue(shows("成绩不合格"));
    }

    /** The wrong set with its auto-remove switch on: a right answer takes the question out of the set and off the pages. */
    @Test
    public void wrongSetDropsARightAnswerWhenAutoRemoveIsOn() throws Exception {
        SQLiteManager data = SQLiteManager.getInstance();
        for (String id : Arrays.asList("y0101", "y0201")) {
            AppExam wrong = new AppExam(data.getExamBase(id));
            wrong.setWrong(true);
            data.recordExam(wrong);
        }
        PreferencesHelper.putBoolean(RuntimeEnvironment.getApplication(), "right_remove", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseAndExamActivity.class)
                .putExtra("exam_type", 7).putExtra("key_sort_id", 0)
                .putExtra("car", CarType.CAR).putExtra("subject", SubjectType.ONE);
        Activity set = AppRun.launch(intent);
        PracticeJobsTest.page(set, PracticeJobsTest.Q1).findViewById(R.id.aView).performClick(); // right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("y0201"), data.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 0));
        assertEquals(1, ((ViewPager) set.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** The mock exam (swipe style) on the car paper of the subject. */
    private static Activity exam(SubjectType subject) throws Exception {
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ExerciseAndExamActivity.class)
                .putExtra("exam_style", 1001).putExtra("car", CarType.CAR).putExtra("subject", subject));
    }

    private static boolean shows(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && PracticeJobsTest.find(dialog.getWindow().getDecorView(), title) != null) return true;
        }
        return false;
    }
}
