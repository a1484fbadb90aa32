/*
 * Two-tab statistics screen: a ViewPager holds the practice-statistics and exam-record fragments,
 * and a YBScrollMenu is bound to it. statisticsType holds the current tab (0 practice, 1 exam); it
 * starts from the Intent and is reset by updateGoonText. It decides what the clear button does,
 * and where the bottom button leads. onCreate runs initViews before setListeners before initData,
 * because the listeners and the adapter both need the views found first.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.fragment.ExamStatisticFragment;
import com.garmetro.jkbl.module.exerciseexam.fragment.ExerciseStatisticFragment;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.yblayout.widget.YBScrollMenu;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseExerciseActivity {

    private ImageView leftButton;
    private ImageView clearButton;
    private TextView goonView;
    private ViewPager viewPager;
    private YBScrollMenu scrollMenu;
    private ExerciseStatisticFragment exerciseFragment;
    private ExamStatisticFragment examFragment;
    private CustomDialog dialog3;
    /**
     * Button texts cached per tab; built from the database the first time that tab is shown and
     * reused afterwards.
     */
    private String examGoonText;
    private String exerciseGoonText;

    /**
     * Any Intent value other than 1 ends up as 0, because initData passes index 0 to
     * updateGoonText, which resets it.
     */
    private int statisticsType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_record);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        leftButton = (ImageView) findViewById(R.id.iv_left);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        goonView = (TextView) findViewById(R.id.tv_goon);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        scrollMenu = (YBScrollMenu) findViewById(R.id.yb_scroll_menu);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        goonView.setOnClickListener(this);
        // Registered before initData sets the adapter and the starting item.
        viewPager.addOnPageChangeListener(new StatisticsPageChangeListener(this));
    }

    @Override
    protected void initData() {

        statisticsType = getIntent().getIntExtra("statistics_type", 0);

        // List order fixes the tab indexes: 0 is practice and 1 is exams, matching nameList and
        // the checks in updateGoonText.
        List<Fragment> fragmentList = new ArrayList<>();
        exerciseFragment = ExerciseStatisticFragment.newInstance(carType, subjectType);
        examFragment = ExamStatisticFragment.newInstance(carType, subjectType);
        fragmentList.add(exerciseFragment);
        fragmentList.add(examFragment);
        viewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), fragmentList));

        List<String> nameList = new ArrayList<>();
        nameList.add("练习统计");
        nameList.add("考试记录");
        scrollMenu.setTitle(nameList);
        scrollMenu.bindViewPager(viewPager);

        int currentIndex = 0;
        if (statisticsType == 1) {
            currentIndex = 1;
            scrollMenu.setCurrentItem(currentIndex);
        } else {
            scrollMenu.setCurrentItem(0);
        }
        updateGoonText(currentIndex);
    }

    /**
     * Switches statisticsType to match the tab index and shows that tab's button text; any index
     * other than 0 counts as the exam tab.
     */
    final void updateGoonText(int index) {
        if (index == 0) {
            statisticsType = 0;
            // The record check runs only while the cached text is empty, so records added or
            // cleared while this screen is open do not change the text.
            if (StringUtils.isEmpty(exerciseGoonText)) {
                if (SQLiteManager.getInstance().getLxRecords(carType, subjectType).size() == 0) {
                    exerciseGoonText = "开始";
                } else {
                    exerciseGoonText = "继续";
                }
                // Text is "开始" or "继续" plus the subject name and the exercise string.
                exerciseGoonText += getSubjectName(subjectType) + getString(R.string.exercise);
            }
            goonView.setText(exerciseGoonText);
        } else {
            statisticsType = 1;
            if (StringUtils.isEmpty(examGoonText)) {
                // Only whether any recent exam exists matters here; AppState.recentExamCount just
                // caps the query.
                if (SQLiteManager.getInstance().getRecentExams(carType, subjectType, AppState.recentExamCount).size() == 0) {
                    examGoonText = "开始";
                } else {
                    examGoonText = "继续";
                }
                examGoonText += getSubjectName(subjectType) + getString(R.string.exam);
            }
            goonView.setText(examGoonText);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the window goes away so the dialog does not outlive the activity.
        if (dialog3 != null) {
            dialog3.dismiss();
            dialog3 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                animFinish();
                break;
            case R.id.iv_clear:
                initThemeColors();
                break;
            case R.id.tv_goon:
                // Tab 0 opens ChapterSelectActivity with exam_type 3; tab 1 opens
                // PracticeTestIndexActivity, both for the same car and subject.
                if (statisticsType == 0) {
                    Intent intent = new Intent(mContext, ChapterSelectActivity.class);
                    intent.putExtra("exam_type", 3);
                    intent.putExtra("car", carType);
                    intent.putExtra("subject", subjectType);
                    startAnimActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PracticeTestIndexActivity.class);
                    intent.putExtra("car", carType);
                    intent.putExtra("subject", subjectType);
                    startAnimActivity(intent);
                }
                // This screen is finished right after the launch, so back from the new screen
                // skips it.
                finish();
                break;
        }
    }

    /**
     * Clearing acts on the visible tab: the practice fragment is asked to show its clear dialog,
     * the exam fragment clears its records directly.
     */
    private void initThemeColors() {
        if (statisticsType == 0) {
            exerciseFragment.showClearDialog();
        } else {
            examFragment.clearRecords();
        }
    }

}
