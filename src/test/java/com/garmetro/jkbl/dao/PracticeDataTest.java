package com.garmetro.jkbl.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.greendao.UserAppKv;
import com.garmetro.jkbl.module.exerciseexam.bean.AppBase;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.exerciseexam.bean.ExamRuleBean;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The practice jobs on the bundled bank: question lists by mode, answers and the wrong set, the mock paper, the key-value store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class PracticeDataTest extends DataTestBase {

    @Before
    public void install() {
        assertTrue(manager.initDatabases());
        AppState.carType = CarType.CAR;
        AppState.subjectType = SubjectType.ONE;
    }

    @Test
    public void exerciseListsFollowTheModeAndTheCar() {
        List<String> order = manager.getExerciseIds(CarType.CAR, SubjectType.ONE, ExerciseType.ORDER).get(0);
        assertEquals(Arrays.asList("y0101", "y0102", "y0103", "y0104", "y0105", "y0201", "y0202", "y0203", "y0204",
                "y0205", "y0206", "y0301", "y0302", "y0304", "y0306"), order);
        List<String> random = manager.getExerciseIdsBySort(CarType.CAR, SubjectType.ONE, 0, ExerciseType.RANDOM);
        assertEquals(new HashSet<>(order), new HashSet<>(random));
        List<String> motor = manager.getExerciseIds(CarType.MOTOR, SubjectType.ONE, ExerciseType.ORDER).get(0);
        assertTrue(motor.contains("y0303") && !motor.contains("y0103"));
        assertEquals(Arrays.asList("y0301", "y0302", "y0304", "y0306"),
                manager.getExerciseIdsBySort(CarType.CAR, SubjectType.ONE, 3, ExerciseType.ORDER));
        assertEquals(new HashSet<>(Arrays.asList("s0404", "s0506", "s0605", "s0606")),
                new HashSet<>(manager.getBaseIdsByMode(CarType.CAR, SubjectType.FOUR, 303)));
        assertEquals(new HashSet<>(Arrays.asList("y0203", "y0206")),
                new HashSet<>(manager.getBaseIdsByMode(CarType.CAR, SubjectType.ONE, 402)));
        assertEquals(new HashSet<>(Arrays.asList("y0302", "y0304")),
                new HashSet<>(manager.getBaseIdsByKnow(CarType.CAR, SubjectType.ONE, 2004)));
        assertEquals(6, manager.getBaseIdsByKnow(null, null, 2004).size());
    }

    @Test
    public void answerIsRecordedAndWrongOnesGoToTheWrongSet() {
        AppExam exam = new AppExam(manager.getExamBase("y0201"));
        exam.setAnswer2User("正确");
        manager.saveLxFromExam(exam);
        assertEquals("正确", manager.getLxRecordExact(CarType.CAR, SubjectType.ONE, "y0201").getUserDa());
        assertEquals(1, manager.countDoneQuestions(CarType.CAR, SubjectType.ONE));
        assertEquals(Collections.singletonList("y0201"), manager.getBaseIdsByMode(CarType.CAR, SubjectType.ONE, 601));

        exam.setWrong(true);
        manager.recordExam(exam);
        assertEquals(Collections.singletonList("y0201"), manager.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 2));
        assertTrue(manager.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 1).isEmpty());
        exam.setWrong(false);
        manager.recordExam(exam);
        assertEquals(Collections.singletonList("y0201"), manager.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 0));
        manager.clearErrorStatus(exam);
        assertTrue(manager.getCtjBaseIds(CarType.CAR, SubjectType.ONE, 0).isEmpty());
    }

    @Test
    public void mockPaperIsDrawnByTheRuleAndSaved() {
        ExamRuleBean rule = manager.getExamRule(CarType.CAR, SubjectType.FOUR);
        List<AppBase> paper = manager.getExamQuestions(CarType.CAR, SubjectType.FOUR, true);
        assertEquals(rule.getRule().getTotal(), paper.size());
        int score = 0;
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < paper.size(); i++) {
            int type = i < rule.getRule().getPdt() ? 1 : i < rule.getRule().getPdt() + rule.getRule().getXzt() ? 2 : 3;
            assertEquals(type, paper.get(i).getType());
            score += paper.get(i).getScore();
            ids.append(paper.get(i).getBaseID()).append(',');
        }
        assertEquals(rule.getRule().getFull(), score);

        Date begin = new Date(1700000000000L);
        manager.saveExamKs(new com.garmetro.jkbl.greendao.AppExamKs(null, 0, "xc", "kms", 90, ids.toString(), "", "",
                "", begin, new Date(begin.getTime() + 60000L)));
        assertEquals(ids.toString(), manager.getExamKs(CarType.CAR, SubjectType.FOUR, begin).getExamID());
        assertTrue(manager.getExamBaseIdsSince(CarType.CAR, SubjectType.FOUR).contains(paper.get(0).getBaseID()));
    }

    @Test
    public void keyValueStoreKeepsValuesUntilTheyExpire() {
        manager.putUserKv("user_pca", "0");
        manager.putUserKv("user_pca", "110000");
        assertEquals("110000", manager.getUserKvValue("user_pca", new Date()));

        UserAppKv kv = new UserAppKv();
        kv.setApp_key("notice");
        kv.setApp_val("1");
        kv.setApp_exp(new Date(1000L));
        manager.saveUserKv(kv);
        assertEquals("1", manager.getUserKvValue("notice", null));
        assertNull(manager.getUserKvValue("notice", new Date()));

        manager.deleteUserKv("user_pca");
        assertNull(manager.getUserKvValue("user_pca", null));
    }
}
