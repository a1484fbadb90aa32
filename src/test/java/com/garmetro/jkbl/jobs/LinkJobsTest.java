package com.garmetro.jkbl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetro.jkbl.AppRun;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.main.activity.BackstageActivity;
import com.garmetro.jkbl.module.listensubject.activity.ListenSubjectActivity;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.LinkUtils;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** J24 (deep links), J25 (listen), J27 (link tester), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    /**
     * The rule wraps the whole class, so every test here runs with the server AppRun sets up.
     */
    @ClassRule
    public static final TestRule SERVER = AppRun.server();

    /** J24: each jkbl:// host opens its screen, and the screen reads the extras the router hands it. */
    @Test
    public void deepLinksOpenTheirScreensWithTheirExtras() throws Exception {
        Activity main = AppRun.startApp();

        // Takes the first group of ordered exercise ids for car subject four; the link below names
        // its first two.
        List<String> ids = SQLiteManager.getInstance().getExerciseIds(CarType.CAR, SubjectType.FOUR, ExerciseType.ORDER).get(0);
        // baseid lists two ids separated by a comma, so the listen list must show exactly two
        // rows.
        LinkUtils.openLink(main, "jkbl://listen/?km=kms&cx=xc&baseid=" + ids.get(0) + "," + ids.get(1) + "&title=听题");
        Activity listen = AppRun.next(main);
        assertEquals(ListenSubjectActivity.class, listen.getClass());
        assertEquals(2, ((ListView) listen.findViewById(R.id.lv_listen)).getAdapter().getCount());

        LinkUtils.openLink(main, "jkbl://knowledge/?km=km2&cx=xc");
        Activity knowledge = AppRun.next(main);
        assertEquals(KnowledgeActivity.class, knowledge.getClass());
        // The knowledge screen for km2 opens with an empty side list.
        assertEquals(0, ((RecyclerView) knowledge.findViewById(R.id.side_knowledge_recycler)).getAdapter().getItemCount());

        // The address in the v parameter becomes the browser's extra_url unchanged.
        LinkUtils.openLink(main, "jkbl://url/?v=http://example.invalid/page&title=页面");
        Activity web = AppRun.next(main);
        assertEquals(LinkWebActivity.class, web.getClass());
        assertEquals("http://example.invalid/page", web.getIntent().getStringExtra("extra_url"));

        LinkUtils.openLink(main, "jkbl://exam/?mk=sxlx&km=km1&cx=xc");
        // This link is checked through its started intent and extras, not by moving to the next
        // activity.
        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(ExerciseAndExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, exam.getIntExtra("exam_type", 0));

        LinkUtils.openLink(main, "jkbl://toutiao/");
        assertEquals(ExamSkillActivity.class, AppRun.next(main).getClass());
    }

    /** J24: a wrong-set link naming a chapter and a question opens the chapters page under the link's title, then that chapter's wrong set on that question. */
    @Test
    public void chapterLinkOpensTheQuestionItNames() throws Exception {
        Activity main = AppRun.startApp();
        SQLiteManager data = SQLiteManager.getInstance();
        // Both questions are answered with "X", saved and recorded as wrong, so chapter 1's wrong
        // set holds two.
        for (String id : new String[] {"y0101", "y0102"}) {
            AppExam wrong = new AppExam(data.getExamBase(id));
            wrong.setAnswer2User("X");
            data.saveLxFromExam(wrong);
            wrong.setWrong(true);
            data.recordExam(wrong);
        }

        // A single link opens two screens: the chapters page, titled from the link, and then the
        // practice screen.
        LinkUtils.openLink(main, "jkbl://exam/?mk=ctj&km=km1&cx=xc&zid=ct1&baseid=y0102&title=法规错题");
        Activity chapters = AppRun.next(main);
        assertEquals(ChapterSelectActivity.class, chapters.getClass());
        assertEquals("法规错题", ((TextView) chapters.findViewById(R.id.tv_title)).getText().toString());
        Activity practice = AppRun.next(chapters);
        assertEquals(ExerciseAndExamActivity.class, practice.getClass());
        ViewPager pager = practice.findViewById(R.id.viewpager);
        // Two pages match the two questions answered wrongly above.
        assertEquals(2, pager.getAdapter().getCount());
        // The pager must sit on y0102's index within chapter 1's wrong ids, so the question the
        // link names is the one shown.
        assertEquals(data.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 1).indexOf("y0102"), pager.getCurrentItem());
    }

    /** J25: the Listen tab lists the current subject's questions; the one tapped is handed to TextToSpeech. */
    @Test
    public void listenTabReadsTheQuestionTapped() throws Exception {
        Activity main = AppRun.startApp();
        // Picking the subject one page first sets the subject the listen screen then reads.
        PracticeJobsTest.find(main.getWindow().getDecorView(), "科目一").performClick();
        AppRun.idle();
        main.findViewById(R.id.main_tab_listen_rb).performClick();
        AppRun.idle();
        Activity listen = AppRun.next(main);
        assertEquals(ListenSubjectActivity.class, listen.getClass());
        // The expected rows are the first ordered group for whatever car and subject AppState
        // holds after the tap.
        List<String> ids = SQLiteManager.getInstance().getExerciseIds(AppState.carType, AppState.subjectType, ExerciseType.ORDER).get(0);
        ListView list = listen.findViewById(R.id.lv_listen);
        assertEquals(ids.size(), list.getAdapter().getCount());

        // Position 1 selects the second question, and the shadow records what TextToSpeech was
        // last asked to speak.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppExamBase second = SQLiteManager.getInstance().getExamBase(ids.get(1));
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Speech starts with the question stem up to the first "<br" and ends with the answer
        // label and the stored answer.
        assertTrue(spoken.startsWith(second.getTm().split("<br")[0]));
        assertTrue(spoken.endsWith("答案：" + second.getDa()));
    }

    /** J27: the link tester (declared, opened by hand as on a device) opens the link typed in. */
    @Test
    public void linkTesterOpensTheLinkTyped() throws Exception {
        AppRun.startApp();
        // The tester is launched by its own intent, since nothing in the app opens it.
        Activity tester = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), BackstageActivity.class));
        // Clear is pressed before typing, so the field holds only the link typed here.
        tester.findViewById(R.id.btn_clear).performClick();
        ((EditText) tester.findViewById(R.id.edt_url_scheme)).setText("jkbl://toutiao/?model=km2");
        tester.findViewById(R.id.btn_open).performClick();
        Intent opened = shadowOf(tester).getNextStartedActivity();
        assertEquals(ExamSkillActivity.class.getName(), opened.getComponent().getClassName());
        // The model parameter of the link reaches the skills screen as extra_model.
        assertEquals("km2", opened.getStringExtra("extra_model"));
    }
}
