/*
 * Shows the result of a finished mock exam: a progress arc with the score and time, the finish
 * time, the user, a colour scheme for the grade band and, for scores under 100 with wrong answers,
 * an error count. initData reads score_key, elapsed_key and start_time_key from the intent, looks
 * up the stored exam by car, subject and start time to count answered and wrong questions, then
 * calls showResultStyle. That method chooses the band and calls showErrorInfo for every score
 * except 100. The buttons pass the same start time on, so the report and review screens work on
 * the same exam.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamKs;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultExamActivity extends BaseExerciseActivity
{

    @BindView(R.id.img_bg)
    View bgView;

    @BindView(R.id.bar)
    ColorArcProgressBar bar;

    @BindView(R.id.iv_left_1)
    ImageView ivLeft1;

    @BindView(R.id.iv_user_avantar)
    ImageView ivUserAvantar;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_judge)
    TextView tvFlag;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.cl_error)
    ConstraintLayout clError;

    @BindView(R.id.tv_error_num)
    TextView tvErrorNum;

    @BindView(R.id.tv_tip)
    TextView tip;

    @BindView(R.id.tv_tip1)
    TextView tip1;

    @BindView(R.id.tv_error_steady)
    TextView tvErrorSteady;

    @BindView(R.id.tv_again)
    TextView tvAgain;

    @BindView(R.id.tv_btn_again)
    TextView tvBtnAgain;

    /**
     * All four are set once in initData; answeredCount starts at its default 0 and is only
     * incremented, and both counts feed the error text in showErrorInfo.
     */
    private int score, elapsedSeconds, answeredCount, wrongCount;
    private long startTime;

    /**
     * Titles are ordered from the best band down: showResultStyle uses index 0 for 100, 1 for 90
     * to 99, 2 for 50 to 89 and 3 below 50.
     */
    private static final int[] gradeTitleIds = { R.string.jkcs, R.string.jkdr, R.string.blcl, R.string.mlss };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews()
    {

    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void initData()
    {
        score = getIntent().getIntExtra("score_key", 0);
        elapsedSeconds = getIntent().getIntExtra("elapsed_key", 0);
        startTime = getIntent().getLongExtra("start_time_key", 0);

        bar.setCurrentValues(score);

        // 125 elapsed seconds show as 2 minutes and 5 seconds in the arc title.
        int minute = elapsedSeconds / 60;
        int second = elapsedSeconds % 60;
        bar.setTitle(getString(R.string.time_format, minute, second));

        // When no record is found, both counts stay 0, which also keeps the error panel hidden.
        AppExamKs examKs = SQLiteManager.getInstance().getExamKs(carType, subjectType, new Date(startTime));
        wrongCount = 0;
        if (examKs != null)
        {
            // Both answer strings are comma lists in question order, with "none" marking an
            // unanswered question; userDa is indexed up to exams.length, so it needs at least as
            // many entries as examDa.
            String exams[] = examKs.getExamDa().split(",");
            String userDas[] = examKs.getUserDa().split(",");
            int count = exams.length;
            for (int i = 0; i < count; i++)
            {
                // With correct answers "A,B,C" and user answers "A,none,B", answered is 2 and
                // wrong is 1, because the unanswered second question counts as neither.
                if (!userDas[i].equals("none") && !TextUtils.equals(userDas[i], exams[i]))
                    wrongCount++;
                if (!userDas[i].equals("none"))
                    answeredCount++;
            }
        }

        showResultStyle(score, wrongCount);
        // Same name fallback as the report screen: the nickname appears only with a login and a
        // non-null user.
        if (UserSession.isLoggedIn())
        {
            UserInfo userInfo = UserSession.getCurrentUser();
            if(userInfo != null)
                tvName.setText(userInfo.getNickName());
            else
                tvName.setText("部落游民");
        }
        else
            tvName.setText("部落游民");

        //用户头像
        int res = TextUtils.equals("女",
                UserSession.getSex2())?R.drawable.cell_photo_portrait_woman:R.drawable.cell_photo_portrait_man;
        // The female portrait is the placeholder only for "女"; any other value, including an unset
        // sex, gives the male one.
        PicassoImageLoader.loadImageWithPlaceholder(this, UserSession.getPhoto2(),ivUserAvantar, res);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Start plus the elapsed seconds in milliseconds is the moment the exam ended, formatted
        // in the default time zone.
        String timeString = format.format(new Date(startTime + elapsedSeconds * 1000));
        tvTime.setText(timeString);
    }

    @OnClick({ R.id.iv_left_1, R.id.tv_report, R.id.tv_error_steady, R.id.tv_review, R.id.tv_btn_again })
    public void onViewClicked(View view)
    {
        Intent intent = null;
        switch (view.getId()) {
        case R.id.iv_left_1:
            finish();
            break;
        case R.id.tv_report:
            // Passes the same three extras that the report screen reads, so it shows this exam's
            // score and times.
            intent = new Intent(mContext, ExamReportActivity.class);
            intent.putExtra("score_key", score);
            intent.putExtra("elapsed_key", elapsedSeconds);
            intent.putExtra("start_time_key", startTime);
            startAnimActivity(intent);
            break;
        case R.id.tv_error_steady:
            // Both review buttons open the exam screen for the record found by start time;
            // review_mode_key is 1 from the wrong-answer button and 0 from the review button.
            intent = new Intent(mContext, ExerciseAndExamActivity.class);
            intent.putExtra("start_time_key", startTime);
            intent.putExtra("review_mode_key", 1);
            intent.putExtra("car", carType);
            intent.putExtra("subject", subjectType);
            startAnimActivity(intent);
            break;
        case R.id.tv_review:
            intent = new Intent(mContext, ExerciseAndExamActivity.class);
            intent.putExtra("start_time_key", startTime);
            intent.putExtra("review_mode_key", 0);
            intent.putExtra("car", carType);
            intent.putExtra("subject", subjectType);
            startAnimActivity(intent);
            break;
        case R.id.tv_btn_again:
            // Retrying opens the entry screen with the same car and subject and closes this result
            // screen.
            intent = new Intent(mContext, PracticeTestIndexActivity.class);
            intent.putExtra("car", carType);
            intent.putExtra("subject", subjectType);
            startAnimActivity(intent);
            finish();
            break;
        }
    }

    private void showResultStyle(int score, int wrongCount)
    {
        String statusColor;
        int bgRes, titleId;
        // Exactly 100 is green, hides the error panel and uses the first title. Any other value
        // above 89 is blue, 50 to 89 is orange and anything lower is red, and each of these shows
        // the error info. A score of 72 therefore gets the orange background and the third title.
        if (score == 100)
        {
            statusColor = "#4DD92A";
            bgRes = R.drawable.bg_gradient_green;
            titleId = gradeTitleIds[0];
            tvAgain.setText(R.string.exam_again);
            tip1.setText(R.string.exam_result_tip2);
            tvBtnAgain.setText(R.string.exam_again);
            clError.setVisibility(View.GONE);
        }
        else if (score > 89)
        {
            statusColor = "#00AAFF";
            bgRes = R.drawable.bg_gradient_blue;
            titleId = gradeTitleIds[1];
            showErrorInfo(wrongCount);
        }
        else if (score > 49)
        {
            statusColor = "#FF880C";
            bgRes = R.drawable.bg_gradient_orign;
            titleId = gradeTitleIds[2];
            showErrorInfo(wrongCount);
        }
        else
        {
            statusColor = "#FF3838";
            bgRes = R.drawable.bg_gradient_red;
            titleId = gradeTitleIds[3];
            showErrorInfo(wrongCount);
        }
        // The status bar takes the band's colour, which is only known after the branch above has
        // run.
        setmIsSetStaStatusBar(false);
        initStatusBar(this,statusColor,false,0f);
        bgView.setBackgroundResource(bgRes);
        tvFlag.setText(titleId);
    }

    private void showErrorInfo(int wrongCount)
    {
        // With no wrong answers the panel is hidden, but the retry labels after the branch are
        // still set.
        if (wrongCount == 0)
        {
            clError.setVisibility(View.GONE);
        }
        else
        {
            clError.setVisibility(View.VISIBLE);
            String tips = getString(R.string.exam_error_num, answeredCount, wrongCount);
            SpannableStringBuilder result = new SpannableStringBuilder(tips);
            int startIndex;
            // The offsets come from the wrongCount field, which initData set to the value passed
            // in. The red span starts further back from the end for two-digit counts and for
            // exactly 100, and it always stops one character before the end. With 5 wrong it
            // covers the two characters before the last one.
            if (this.wrongCount < 10)
                startIndex = tips.length() - 3;
            else if (this.wrongCount < 100)
                startIndex = tips.length() - 4;
            else if (this.wrongCount == 100)
                startIndex = tips.length() - 5;
            else
                startIndex = tips.length() - 3;

            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour,
            // while text inserted at its end does not.
            result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_FF3100)),
                    startIndex, tips.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvErrorNum.setText(result);
            tip.setText(R.string.exam_result_tip3);
            tvErrorSteady.setText(R.string.exam_wrong_back);
        }
        // These three labels are set for every score under 100, whether or not the error panel is
        // shown.
        tvAgain.setText(R.string.exam_again);
        tip1.setText(R.string.exam_result_tip4);
        tvBtnAgain.setText(R.string.exam_reset);
    }

    @Override
    public void onClick(View v)
    {

    }
}
