package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ResultExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.type.SubjectType;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J4 practice, J5 wrong set, J8 statistics and J9 knowledge, from the subject page's buttons, on the sample bank. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    static final String Q1 = "驾驶机动车上路时，驾驶人应当随身携带机动车驾驶证。";
    static final String Q2 = "机动车驾驶证的记分周期为十二个月，满分为12分。";

    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** Ordered practice: first question of the bank; a right and a wrong answer graded and stored; back opens the result. */
    @Test
    public void orderedPracticeGradesAndRecords() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.fl_bottom_center).performClick();
        Activity practice = AppRun.next(main);
        assertTrue(practice instanceof ExerciseAndExamActivity);
        View page1 = page(practice, Q1);
        page1.findViewById(R.id.aView).performClick(); // 正确: right
        AppRun.idle();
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
        assertNotNull(page(wrongSet, Q1));
        assertEquals(null, find(wrongSet.getWindow().getDecorView(), Q2));

        chapters.findViewById(R.id.iv_right_2).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空").performClick();
        AppRun.idle();
        assertTrue(SQLiteManager.getInstance().getCtjBaseIds(AppState.carType, SubjectType.ONE, 0).isEmpty());
        assertEquals("0题", ((TextView) row.findViewById(R.id.tv_error_num)).getText().toString());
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

    /** J9 knowledge: the subject's points listed; a point shows its text, and its related questions open practice with them. */
    @Test
    public void knowledgePointOpensItsQuestions() throws Exception {
        Activity main = AppRun.startApp();
        main.findViewById(R.id.rb_exam).performClick();
        AppRun.idle();
        main.findViewById(R.id.fl_bottom_left).performClick();
        Activity knowledge = AppRun.next(main);
        assertTrue(knowledge instanceof KnowledgeActivity);
        assertNotNull(find(knowledge.getWindow().getDecorView(), "交通信号灯"));
        find(knowledge.getWindow().getDecorView(), "记分规则").performClick();
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) tips.findViewById(R.id.tv_knowledge_content)).getText().toString().contains("记分周期为12个月"));
        View related = tips.findViewById(R.id.btn_knowledge);
        assertTrue(((TextView) related).getText().toString().startsWith("相关试题"));
        related.performClick();
        Activity practice = AppRun.next(knowledge);
        assertEquals(8, practice.getIntent().getIntExtra("exam_type", 0));
        assertNotNull(page(practice, Q2));
        assertEquals(null, find(practice.getWindow().getDecorView(), Q1));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question page (the practice's list) that shows the given stem. */
    static View page(Activity activity, String stem) {
        View v = find(activity.getWindow().getDecorView(), stem);
        assertNotNull("no page shows " + stem, v);
        while (!(v instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** The page the pager shows now. */
    static View currentPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) return child;
        }
        throw new AssertionError("no current page");
    }

    static View find(View v, String text) {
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
