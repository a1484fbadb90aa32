/*
 * Shows the outcome of one practice session. initData reads the score, elapsed time, right and
 * wrong counts and the wrong question ids from the launching Intent. It fills the summary views
 * from these and from bank-wide counts in SQLiteManager, computes a completion percentage into
 * accuracy, and starts the worker thread. It then tallies the knowledge points of the listed
 * questions to pick one to show. Taps go through onViewClicked, and onDestroy resets the session
 * counters kept in preferences.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.knowledge.KnowledgeTipsActivity;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习结果
 */
public class ResultExerciseActivity extends BaseExerciseActivity {
    @BindView(R.id.bar)
    ColorArcProgressBar bar;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_done_count)
    TextView mDoneCountTv;
    @BindView(R.id.tv_accumulate_num)
    TextView mAccumulateNumTv;
    @BindView(R.id.tv_remain_num)
    TextView mRemainNumTv;
    @BindView(R.id.tv_error_num)
    TextView mErrorNumTv;
    @BindView(R.id.tip)
    TextView mErrorTipTv;
    @BindView(R.id.divider_1)
    View mDividerOne;
    @BindView(R.id.tv_error_steady)
    TextView mErrorSteadyTv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private int score;
    private int errorCount;
    /**
     * One question id, or several joined by commas; it is split for the knowledge tally and passed
     * whole to error review.
     */
    private String baseId;
    private long elapsedMillis;
    private int rightCount;
    private String knowledgeName;//出错知识点名字

    static final String[] resultTips = new String[]{"拿证学员推荐NO.1!学车秘籍哪里有?驾考部落特别多",
            "女学员有福了!驾考部落送通关妙招，简单好记拿证快~",
            "成功hold住各种考试车型，驾考部落科目技巧大公开！",
            "补考费即将破千，速来驾考部落收秘籍，争取一把过！"};
    static final String[] promoTexts = new String[]{"王牌教练珍藏科一科四”保命题”。难度高，易中招，驾考部落学员独享福利！",
            "退休考官大爆料：科二5项终极过关绝招，一试一个准！来驾考部落免费送给你>>",
            "这些科三技巧真的绝了，教练服气！拿证顺利！已被多所驾校奉为内部资料...",
            "新规到底难不难？刚考完的学员吐露真相：后悔！早知道就来驾考部落刷秘籍了..."};

    /**
     * Started on its own thread at the end of the summary part of initData, after accuracy has its
     * final value.
     */
    private Runnable worker = new ProgressAnimationRunnable(this);
    /**
     * Share of the whole bank done locally, in percent, with a minimum of 1.
     */
    int accuracy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_result);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        setmIsSetStaStatusBar(false);
        initStatusBar(this, "#FED000", false, 0);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, so a bare Intent yields an all-zero summary.
        score = getIntent().getIntExtra("score_key", 0);
        elapsedMillis = getIntent().getLongExtra("elapsed_key", 0L);
        errorCount = getIntent().getIntExtra("error_count", 0);
        rightCount = getIntent().getIntExtra("right_count", 0);
        baseId = getIntent().getStringExtra("baseid");
        bar.setCurrentValues(score);

        // Hours are dropped by the modulo; e.g. 125000 ms gives minute 2, second 5, shown as
        // 2'5''.
        int minute = (int) (elapsedMillis / 60000L % 60);
        int second = (int) (elapsedMillis / 1000L % 60);
        // Under a minute only seconds are shown, e.g. 42000 ms gives 42''.
        if (minute == 0) {
            mTimeTv.setText(String.format("%d''", second));
        } else {
            mTimeTv.setText(String.format("%d'%d''", minute, second));
        }
        mDoneCountTv.setText(String.format("%d", rightCount + errorCount));
        // Both counts are bank-wide for this car and subject, not limited to this session.
        int localDoneCount = SQLiteManager.getInstance().countDoneQuestions(carType, subjectType);
        int totalCount = SQLiteManager.getInstance().countBaseExams(carType, subjectType);
        mAccumulateNumTv.setText(String.format("累计答题 %d 题", localDoneCount));
        mRemainNumTv.setText(String.format("剩余未做 %d 题", (totalCount - localDoneCount)));
        // With no mistakes there is nothing to review, so the error rows are hidden and the
        // all-knowledge row is shown instead.
        if (errorCount == 0) {
            mErrorNumTv.setVisibility(View.GONE);
            mErrorSteadyTv.setVisibility(View.GONE);
            mErrorTipTv.setVisibility(View.GONE);
            mDividerOne.setVisibility(View.GONE);
            findViewById(R.id.rl_all_knowledge).setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.error_num, errorCount));
        // The red span starts at index 6 and widens by one character per digit of errorCount: 7
        // gives 6–7, 42 gives 6–8, 150 and above give 6–9.
        if (errorCount < 10) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3100")), 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mErrorNumTv.setText(ssb);
        } else if (errorCount < 100 && errorCount >= 10) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3100")), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mErrorNumTv.setText(ssb);
        } else if (errorCount >= 100) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3100")), 6, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mErrorNumTv.setText(ssb);
        }
        bar.setTitle("正确率");
        //计算正确率
        if (rightCount + errorCount > 0) {
            bar.setCurrentValues(rightCount * 100 / (rightCount + errorCount));
        } else {
            bar.setCurrentValues(0);
        }
        // E.g. 3 done out of 1000 gives 0, which the floor below raises to 1; an empty bank leaves
        // 0 and also ends at 1.
        if (totalCount != 0) {
            accuracy = localDoneCount * 100 / totalCount;
        }
        if (accuracy < 1) {
            accuracy = 1;
        }

        new Thread(worker).start();

        List<String> baseIdList = new ArrayList<>();
        // An id list such as "12," splits to one element and leaves the list empty, so the method
        // returns early; an id with no comma is used as is.
        if (!StringUtils.isEmpty(baseId) && baseId.contains(",")) {
            String[] temps = baseId.split(",");
            if (temps.length > 1) {
                baseIdList = new ArrayList<>(Arrays.asList(temps));
            }
        } else {
            baseIdList.add(baseId);
        }
        if (baseIdList == null || baseIdList.size() == 0) {
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        // Counts accumulate in map across all listed questions, so a knowledge point shared by
        // several wrong questions gets a higher tally.
        for (String s : baseIdList) {
            AppExamBase base = SQLiteManager.getInstance().getExamBase(s);
            if (base != null) {
                String knows = base.getKnow();
                List<AppExamKnow> examKnows = SQLiteManager.getInstance().getKnowsByIds(knows);
                List<String> knowNames = new ArrayList<>();
                if (examKnows != null && examKnows.size() > 0) {
                    for (AppExamKnow know : examKnows) {
                        knowNames.add(know.getName());
                    }
                    for (String name : knowNames) {
                        if (map.containsKey(name)) {
                            map.put(name, map.get(name) + 1);
                        } else {
                            map.put(name, 1);
                        }
                    }
                    // The list is re-sorted after each question and its first entry is shown, so
                    // the label ends up reflecting the tally after the last question processed.
                    List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
                    Collections.sort(list, new WrongCountComparator(this));
                    if (list != null && list.size() > 0) {
                        knowledgeName = list.get(0).getKey();
                        ((TextView) findViewById(R.id.tv_knowledge)).setText(knowledgeName);
                        findViewById(R.id.rl_knowledge).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A question id with no stored record stops the loop here, so later ids are not
                // tallied, while a label set earlier stays shown.
                return;
            }
        }
    }

    @OnClick({R.id.iv_left_1, R.id.tv_error_steady, R.id.img_share,
            R.id.tv_steady_learn, R.id.tv_steady_learn_all,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //左上角的返回按钮
            case R.id.iv_left_1:
                finish();
                break;
            case R.id.tv_error_steady:
                // Error review is only opened when there are ids to review; review_mode_key 1 and
                // the same id string are handed on.
                if (!StringUtils.isEmpty(baseId)) {
                    Intent errorSteadyIntent = new Intent(mContext, ExerciseAndExamActivity.class);
                    errorSteadyIntent.putExtra("review_mode_key", 1);
                    errorSteadyIntent.putExtra("baseid", baseId);
                    errorSteadyIntent.putExtra("car", carType);
                    errorSteadyIntent.putExtra("subject", subjectType);
                    startAnimActivity(errorSteadyIntent);
                }
                break;
            // Sharing waits on the listed permissions; ShareDialogPermissionListener receives the
            // outcome.
            case R.id.img_share:
                ((BaseActivity) mContext).checkPermission(
                        new ShareDialogPermissionListener(ResultExerciseActivity.this),
                        R.string.ask_again, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_steady_learn:
                // Uses the name picked in initData, which stays null if no knowledge point was
                // found.
                AppExamKnow appExamKnow = SQLiteManager.getInstance().getKnowByName(knowledgeName);
                Intent intent1 = new Intent(mContext, KnowledgeTipsActivity.class);
                intent1.putExtra("app_exam_know", appExamKnow);
                startAnimActivity(intent1);
                break;
            //全部知识点巩固
            case R.id.tv_steady_learn_all:
                Intent intent2 = new Intent(mContext, KnowledgeActivity.class);
                startAnimActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Clicks on this screen are routed to onViewClicked through the view binding, not through this
     * method.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clears the per-session error ids and counts kept in preferences once the result screen
        // goes away.
        PreferencesHelper.putString(mContext, "error_baseIds", "");
        PreferencesHelper.putInt(mContext, "done_count", 0);
        PreferencesHelper.putInt(mContext, "error_count", 0);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        resumeAfterGrant(grantResults);
    }
}
