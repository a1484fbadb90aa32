/*
 * Builds a lazily created page that shows question counts, recent exam statistics and a list of
 * exam skills, and switches between two sets of icons and buttons. onCreateViewLazy inflates and
 * binds the layout, then runs initViews, setListeners and initData in that order, because each
 * step uses views or animations made by the one before. refreshStatistics reads counts and recent
 * exams from SQLiteManager into the text views and sets two flags that later decide whether some
 * clicks open an activity or show a toast. showLoading and hideLoading rotate paired icons and set
 * isExamPage, which onViewClicked and onFling read to choose activities and swipe directions. Exam
 * skills arrive as JSON through showExamSkills and fill examSkills and a new adapter.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.examskill.adapter.ExamSkillAdapter;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs;
import com.garmetro.jkbl.module.exerciseexam.bean.ReportBean;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.module.main.view.ProgressView;
import com.garmetro.jkbl.module.main.callback.impl.SubjectTwoSkillFetcher;
import com.garmetro.jkbl.module.main.presenter.CollapsePresenter;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.jkbl.util.DateUtil;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.garmetro.jkbl.widget.view.CustomFontTextView.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Of the gesture callbacks only onFling does any work; the others return false or do nothing. The
 * ProgressView methods are used to flip pages, not to show progress.
 */
public class SubjectOneFourFragment extends LazyFragment implements GestureDetector.OnGestureListener, ProgressView {
    @BindView(R.id.iv_exam_skill)
    ImageView ivExamSkill;
    @BindView(R.id.iv_random_exercise)
    ImageView ivRandomExercise;
    @BindView(R.id.iv_exam_record)
    ImageView ivExamRecord;
    @BindView(R.id.iv_my_wrong_record)
    ImageView ivMyWrongRecord;
    @BindView(R.id.tv_exam_skill)
    TextView tvExamSkill;
    @BindView(R.id.tv_random_exercise)
    TextView tvRandomExercise;
    @BindView(R.id.tv_exam_record)
    TextView tvExamRecord;
    @BindView(R.id.tv_my_wrong_record)
    TextView tvMyWrongRecord;
    @BindView(R.id.tv_pass_rate)
    CustomFontTextView tvPassRate;
    @BindView(R.id.tv_average_score)
    CustomFontTextView tvAverageScore;
    @BindView(R.id.tv_average_time_zero)
    CustomFontTextView tvAverageTimeZero;
    @BindView(R.id.tv_average_time_minute)
    CustomFontTextView tvAverageTimeMinute;
    @BindView(R.id.average_time_second_tv) CustomFontTextView averageTimeSecondTv;
    @BindView(R.id.iv_exercise)
    ImageView ivExercise;
    @BindView(R.id.iv_exam)
    ImageView ivExam;
    @BindView(R.id.tv_undo_count)
    CustomFontTextView tvUndoCount;
    @BindView(R.id.tv_done_count)
    CustomFontTextView tvDoneCount;
    @BindView(R.id.tv_error_count)
    CustomFontTextView tvErrorCount;
    @BindView(R.id.rg_exercise_exam)
    RadioGroup rgExerciseExam;
    @BindView(R.id.ly_average_score)
    LinearLayout lyAverageScore;
    @BindView(R.id.ly_pass_rate)
    LinearLayout lyPassRate;
    @BindView(R.id.ly_average_time)
    LinearLayout lyAverageTime;
    @BindView(R.id.ly_undo_count)
    LinearLayout lyUndoCount;
    @BindView(R.id.ly_done_count)
    LinearLayout lyDoneCount;
    @BindView(R.id.ly_error_count)
    LinearLayout lyErrorCount;
    @BindView(R.id.fl_bottom_left)
    FrameLayout flBottomLeft;
    @BindView(R.id.fl_bottom_center)
    FrameLayout flBottomCenter;
    @BindView(R.id.fl_bottom_right)
    FrameLayout flBottomRight;
    /**
     * Read from the arguments in initBaseData and otherwise never assigned, so it stays null when
     * the arguments carry no "extra_subject_type". It is passed to every SQLiteManager query and
     * to several intents.
     */
    SubjectType subjectType;
    @BindView(R.id.header_view)
    View mHeaderView;

    /**
     * These two lists are sent to the sequential exercise only when both are non-null and
     * non-empty. The casts in onViewClicked require them to be ArrayList instances.
     */
    List<String> exerciseOrderData;
    List<String> exerciseOrderSortData;
    /**
     * Set by refreshStatistics and read by onViewClicked, so they reflect the last statistics
     * refresh.
     */
    private boolean hasWrongQuestions;
    private boolean hasDoneQuestions;

    /**
     * Built with this fragment as its ProgressView.
     */
    CollapsePresenter presenter;
    /**
     * Each set is loaded once and reused. showLoading and hideLoading swap the views they target,
     * so the same three out/in pairs drive both directions of the flip.
     */
    private AnimatorSet examSkillOutSet;
    private AnimatorSet randomExerciseInSet;
    private AnimatorSet examInSet;
    private AnimatorSet exerciseOutSet;
    private AnimatorSet wrongRecordInSet;
    private AnimatorSet examRecordOutSet;
    /**
     * One fadeOutAnimation instance is started on several views at once. Its listener is attached
     * in setListeners.
     */
    Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Starts true. showLoading sets it to true and hideLoading to false. It chooses what the three
     * bottom buttons open and which swipe direction is acted on.
     */
    boolean isExamPage = true;

    /**
     * Created at the end of onCreateViewLazy with this fragment as its listener.
     */
    GestureDetector gestureDetector;
    /**
     * Registered with MainActivity while this fragment's view exists.
     */
    private SubjectOneFourTouchListener touchListener;

    @BindView(R.id.skills_recyclerView)  RecyclerView mSkillsRecyclerView;
    @BindView(R.id.skills_view)  View mSkillsView;
    @BindView(R.id.skills_content)  TextView mSkillsContent;
    @BindView(R.id.more_exam_skill_tv)  TextView tvMoreExamSkill;

    /**
     * Replaced by a new empty list in each requestExamSkills call and filled by showExamSkills.
     */
    List<ExamSkillBean> examSkills;
    private ExamSkillAdapter examSkillAdapter;

    /**
     * Only the lazy-load flag is stored here. subjectType is read from "extra_subject_type", so it
     * stays null unless the caller adds that key to the arguments.
     */
    public static SubjectOneFourFragment newInstance(boolean lazy) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazy);
        SubjectOneFourFragment fragment = new SubjectOneFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setContentView must come before ButterKnife.bind, and binding must come before initViews,
     * which touches the bound views. setListeners needs the fadeOutAnimation made in initViews.
     * initData then fills the views.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_subject_one);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
        gestureDetector = new GestureDetector(mContext, this);

        // The cast requires the host to be MainActivity. The same listener object is unregistered
        // in onDestroyView.
        touchListener = new SubjectOneFourTouchListener(this);
        ((MainActivity) mContext).registerMyOnTouchListener(touchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) mContext).unregisterMyOnTouchListener(touchListener);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // subjectType is null if the bundle has no such key.
            subjectType = (SubjectType) bundle.getSerializable("extra_subject_type");
        }
    }

    @Override
    protected void initViews() {
        // The presenter calls back into showLoading and hideLoading through the ProgressView
        // interface.
        presenter = new CollapsePresenter(mContext, this);

        initAnimators();
        fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_out);

        // The cast requires the header's parent to be a CoordinatorLayout. Otherwise
        // getLayoutParams returns another type and a ClassCastException follows.
        CoordinatorLayout.LayoutParams headerParams = (CoordinatorLayout.LayoutParams) mHeaderView.getLayoutParams();
        // The header is only resized when AppState.screenHeight is above 1920. For example, 2160 gives a
        // height of 801 + 240 - 160 = 881, with a top margin of 140.
        if (AppState.screenHeight > 1920) {
            headerParams.height = 801 + (AppState.screenHeight - 1920) - 160;
            headerParams.topMargin = 140;
            mHeaderView.setLayoutParams(headerParams);
        }
    }

    @Override
    protected void setListeners() {
        // The checked-change listener, fade-out listener and RxBus listener each wrap this
        // fragment.
        rgExerciseExam.setOnCheckedChangeListener(new SubjectOneFourCheckedListener(this));

        fadeOutAnimation.setAnimationListener(new SubjectOneFourAnimationListener(this));
        registRxBus(new SubjectOneFourEventListener(this));
    }

    @Override
    protected void initData() {
        // The global subject type changes only when this fragment has one, so a null subjectType
        // leaves the current global value.
        if (subjectType != null) {
            AppState.subjectType = subjectType;
        }
        // The order lists load asynchronously. refreshStatistics runs synchronous SQLite reads on
        // the calling thread.
        loadOrderData();
        refreshStatistics();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mSkillsRecyclerView.setLayoutManager(manager);
        requestExamSkills();
        // The list is made non-focusable and non-nested-scrolling so it does not take focus or
        // scroll on its own inside the page.
        mSkillsRecyclerView.setFocusable(false);
        mSkillsRecyclerView.setFocusableInTouchMode(false);
        mSkillsRecyclerView.setHasFixedSize(true);
        mSkillsRecyclerView.setNestedScrollingEnabled(false);

        // Only SubjectType.FOUR replaces the heading text. Other subjects keep the layout's text.
        if (AppState.subjectType == SubjectType.FOUR) {
            mSkillsContent.setText("科目四考试技巧全解析");
        }
    }

    /**
     * A fresh list exists before the fetch starts, so showExamSkills always has a list to clear
     * and fill.
     */
    private void requestExamSkills() {
        examSkills = new ArrayList<>();
        new SubjectTwoSkillFetcher().loadSubject2Skill(new SubjectOneFourCacheCallback(this), new SubjectOneFourSecondCacheCallback(this));
    }

    /**
     * Parses data into a JsonObject, checks it with JsonResultUtil.isSuccess, then re-serializes
     * it into ExamSkillResponseBean. Items become ExamSkillBeans whose type picks the row layout.
     * A failed or empty response leaves the current adapter in place.
     */
    final void showExamSkills(Object data, RecyclerView recyclerView) {
        JsonObject result = JsonUtils.fromJson(data, JsonObject.class);
        if (JsonResultUtil.isSuccess(result)) {
            ExamSkillResponseBean examSkillResponseBean = JsonUtils.fromJson(result.toString(), ExamSkillResponseBean.class);
            if (examSkillResponseBean != null && examSkillResponseBean.getData() != null) {
                List<ExamSkillResponseBean.DataBean> dataList = examSkillResponseBean.getData();
                // The list is cleared only when the bean and its data are present, so a response
                // without data keeps the earlier items.
                examSkills.clear();
                for (ExamSkillResponseBean.DataBean item : dataList) {
                    ExamSkillBean examSkill = new ExamSkillBean(item);
                    // The pattern "\\|" splits on a literal pipe. For example "a.jpg|b.jpg|c.jpg"
                    // gives 3 entries, so the item is type 2 and carries all three images.
                    List<String> imageList = StringUtils.str2List(item.getImgs(), "\\|");
                    if (imageList.size() >= 3) {
                        examSkill.setType(2);
                        examSkill.setImageList(imageList);
                    } else if (StringUtils.isEmpty(item.getImg())) {
                        examSkill.setType(0);
                    } else {
                        examSkill.setType(1);
                    }
                    // A viewdt of 9 characters or fewer shows no date. Only longer strings go
                    // through DateUtil.friendlyTimeFromText.
                    if (StringUtils.isEmpty(item.getViewdt()) || item.getViewdt().length() <= 9) {
                        examSkill.setDate("");
                    } else {
                        examSkill.setDate(DateUtil.friendlyTimeFromText(item.getViewdt()));
                    }
                    examSkills.add(examSkill);
                }
            }
            // A new adapter and click listener are made on each successful call with items.
            if (examSkills.size() > 0) {
                examSkillAdapter = new ExamSkillAdapter(mContext, examSkills);
                recyclerView.setAdapter(examSkillAdapter);

                examSkillAdapter.setOnItemClickListener(new SubjectOneFourItemClickListener(this));
            }
        }
    }

    /**
     * Fills the undone, done and error counts and the recent-exam figures, and sets
     * hasDoneQuestions and hasWrongQuestions.
     */
    final void refreshStatistics() {
        int doneCount = SQLiteManager.getInstance().countDoneQuestions(AppState.carType, subjectType);
        int totalCount = SQLiteManager.getInstance().countBaseExams(AppState.carType, subjectType);
        int remainderCount = totalCount - doneCount;
        String remainder = String.valueOf(remainderCount);
        // Undone is total minus done and shows "--" below 1. For example, 1000 total and 1000 done
        // gives 0, so "--" is shown.
        tvUndoCount.setText(remainderCount < 1 ? "--" : remainder);//未做题目数量
        tvDoneCount.setText(doneCount == 0 ? "--" : String.valueOf(doneCount));//已做题目数量
        hasDoneQuestions = doneCount > 0;

        List<ReportBean> list = SQLiteManager.getInstance().getErrorSortReport(AppState.carType, subjectType);
        if (list != null && list.size() > 0) {
            int errorCount = 0;
            // Only the first report whose order is "0" is counted. If none matches, errorCount
            // stays 0, the flag is false and "--" is shown.
            for (ReportBean bean : list) {
                if ("0".equals(bean.getReportOrder())) {
                    errorCount = bean.getReportCount();
                    break;
                }
            }
            hasWrongQuestions = errorCount > 0;
            tvErrorCount.setText(errorCount == 0 ? "--" : String.valueOf(errorCount));//错题统计
        } else {
            tvErrorCount.setText("--");
            hasWrongQuestions = false;
        }

        // AppState.pageSize is passed as the number of recent exams requested.
        List<AppExamKs> recentExams =
                SQLiteManager.getInstance().getRecentExams(AppState.carType, subjectType, AppState.pageSize);
        if (recentExams != null && recentExams.size() > 0) {

            int totalSize = recentExams.size();//总条数
            int passCount = 0;//通过条数
            int maxScore = 0;
            int averageSec = 0;
            int averageScore = 0;

            // Each record adds its score and its duration in seconds, built from the minute
            // difference times 60 plus the second difference. A score above 89, meaning 90 or
            // more, counts as a pass. maxScore keeps the highest score.
            for (AppExamKs record : recentExams) {
                averageScore += record.getExamPoint();
                averageSec +=
                        (int) DateUtils.getDiff(record.getBeginDtValue(), record.getEndDtValue(), "mm") * 60 +
                                (int) DateUtils.getDiff(record.getBeginDtValue(), record.getEndDtValue(), "ss");
                passCount += record.getExamPoint() > 89 ? 1 : 0;
                int temp = maxScore;
                maxScore = record.getExamPoint() > temp ? record.getExamPoint() : temp;
            }
            // Integer division truncates. For example, durations of 100, 100 and 101 seconds give
            // 301 / 3 = 100.
            averageScore /= totalSize;
            averageSec /= totalSize;

            // The "average score" view shows the highest score, not averageScore.
            tvAverageScore.setText(String.valueOf(maxScore));//显示最高成绩

            // An average of 0 seconds shows the zero view instead of minutes and seconds.
            if (averageSec == 0) {
                tvAverageTimeZero.setVisibility(View.VISIBLE);
                tvAverageTimeMinute.setVisibility(View.GONE);
                averageTimeSecondTv.setVisibility(View.GONE);
            } else {
                tvAverageTimeZero.setVisibility(View.GONE);
                tvAverageTimeMinute.setVisibility(View.VISIBLE);
                averageTimeSecondTv.setVisibility(View.VISIBLE);
                // For example, 250 seconds is shown as 4 minutes and 10 seconds, through the
                // R.string.minutes and R.string.seconds formats.
                tvAverageTimeMinute.setText(getString(R.string.minutes, (averageSec / 60)));//每次考试平均用时
                averageTimeSecondTv.setText(getString(R.string.seconds, (averageSec % 60)));
            }
            // Rounded percentage of passes. For example, 1 pass out of 2 gives round(0.5 * 100) =
            // 50.
            tvPassRate.setText(String.valueOf(Math.round(passCount * 1.0F / totalSize * 100)));//近期通过率
        } else {
            tvAverageScore.setText("--");
            tvAverageTimeZero.setVisibility(View.VISIBLE);
            tvAverageTimeMinute.setVisibility(View.GONE);
            averageTimeSecondTv.setVisibility(View.GONE);
            tvPassRate.setText("--");
        }
    }

    /**
     * Sets isExamPage to true and aims the rotate_left_out sets at ivExamSkill, ivExam and
     * ivExamRecord and the rotate_right_in sets at their partners. It then fades out the score,
     * pass-rate and time blocks and two labels.
     */
    @Override
    public void showLoading() {
        isExamPage = true;

        examSkillOutSet.setTarget(ivExamSkill);
        randomExerciseInSet.setTarget(ivRandomExercise);
        examSkillOutSet.start();
        randomExerciseInSet.start();
        exerciseOutSet.setTarget(ivExam);
        examInSet.setTarget(ivExercise);
        exerciseOutSet.start();
        examInSet.start();
        examRecordOutSet.setTarget(ivExamRecord);
        wrongRecordInSet.setTarget(ivMyWrongRecord);
        examRecordOutSet.start();
        wrongRecordInSet.start();

        lyAverageScore.startAnimation(fadeOutAnimation);
        lyPassRate.startAnimation(fadeOutAnimation);
        lyAverageTime.startAnimation(fadeOutAnimation);
        tvExamSkill.startAnimation(fadeOutAnimation);
        tvExamRecord.startAnimation(fadeOutAnimation);
    }

    /**
     * Mirror of showLoading: sets isExamPage to false, swaps every animator target and fades out
     * the count blocks and the other two labels.
     */
    @Override
    public void hideLoading() {
        isExamPage = false;

        examSkillOutSet.setTarget(ivRandomExercise);
        randomExerciseInSet.setTarget(ivExamSkill);
        examSkillOutSet.start();
        randomExerciseInSet.start();
        exerciseOutSet.setTarget(ivExercise);
        examInSet.setTarget(ivExam);
        exerciseOutSet.start();
        examInSet.start();
        examRecordOutSet.setTarget(ivMyWrongRecord);
        wrongRecordInSet.setTarget(ivExamRecord);
        examRecordOutSet.start();
        wrongRecordInSet.start();

        lyUndoCount.startAnimation(fadeOutAnimation);
        lyErrorCount.startAnimation(fadeOutAnimation);
        lyDoneCount.startAnimation(fadeOutAnimation);
        tvRandomExercise.startAnimation(fadeOutAnimation);
        tvMyWrongRecord.startAnimation(fadeOutAnimation);
    }

    @OnClick({
            R.id.rl_exam_skills, R.id.more_exam_skill_tv, R.id.fl_bottom_left, R.id.fl_bottom_center,
            R.id.fl_bottom_right, R.id.ly_undo_count, R.id.ly_done_count, R.id.ly_error_count, R.id
            .ly_average_score, R.id.ly_pass_rate, R.id.ly_average_time
    }) public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both views open ExamSkillActivity with the same "km14" model extra.
            case R.id.rl_exam_skills:
            case R.id.more_exam_skill_tv:
                intent = new Intent(mContext, ExamSkillActivity.class);
                intent.putExtra("extra_model", "km14");
                startAnimActivity(intent);
                break;
            case R.id.fl_bottom_left:
                // On the exam page this opens random practice (exam_type 5); otherwise it opens
                // KnowledgeActivity.
                if (isExamPage) {
                    intent = new Intent(mContext, ExerciseAndExamActivity.class);
                    intent.putExtra("exam_type", 5);//随机练习模式
                    intent.putExtra("title", "随机练习");
                    startAnimActivity(intent);
                } else {
                    intent = new Intent(mContext, KnowledgeActivity.class);
                    startAnimActivity(intent);
                }
                break;
            case R.id.fl_bottom_center:
                if (isExamPage) {
                    intent = new Intent(mContext, ExerciseAndExamActivity.class);
                    intent.putExtra("exam_type", 2);//顺序练习模式
                    // The order lists are attached only when both are non-null and non-empty.
                    // Otherwise the activity starts with just exam_type 2 and the title.
                    if (exerciseOrderData != null && exerciseOrderData.size() != 0 && exerciseOrderSortData != null &&
                            exerciseOrderSortData.size() != 0) {
                        intent.putStringArrayListExtra("exercise_order_data", (ArrayList<String>) exerciseOrderData);
                        intent.putStringArrayListExtra("exercise_order_sort_data",
                                (ArrayList<String>) exerciseOrderSortData);
                    }
                    intent.putExtra("title", "顺序练习");
                    startAnimActivity(intent);
                } else {
                    intent = new Intent(mContext, PracticeTestIndexActivity.class);
                    startAnimActivity(intent);
                }
                break;
            case R.id.fl_bottom_right:
                if (isExamPage) {
                    intent = new Intent(mContext, ChapterSelectActivity.class);
                    intent.putExtra("exam_type", 7);
                    startAnimActivity(intent);
                } else {
                    intent = new Intent(mContext, StatisticsActivity.class);//我的总成绩
                    intent.putExtra("statistics_type", 1);
                    startAnimActivity(intent);
                }
                break;
            // All three statistics blocks open StatisticsActivity with statistics_type 1.
            case R.id.ly_average_score:
            case R.id.ly_pass_rate:
            case R.id.ly_average_time:
                //我的总成绩
                intent = new Intent(mContext, StatisticsActivity.class);
                intent.putExtra("statistics_type", 1);
                startAnimActivity(intent);
                break;
            case R.id.ly_error_count:
                // hasWrongQuestions comes from the last refreshStatistics call. The sort id 0 is
                // the same value refreshStatistics looks for among report orders.
                if (hasWrongQuestions) {
                    //所有错题
                    intent = new Intent(mContext, ExerciseAndExamActivity.class);
                    intent.putExtra("key_sort_id", 0);
                    intent.putExtra("title", "错题练习");
                    intent.putExtra("car", AppState.carType);
                    intent.putExtra("subject", subjectType);
                    intent.putExtra("exam_type", 7);
                    startAnimActivity(intent);
                } else {
                    CompatToast.getInstance(mContext).show("您还没有错题哦，先去做题吧~");
                }
                break;
            // Unlike the done and error blocks, this opens without any check, using special id
            // 602.
            case R.id.ly_undo_count:
                //未做题目
                intent = new Intent(mContext, ExerciseAndExamActivity.class);
                intent.putExtra("exam_type", 4);
                intent.putExtra("key_special_id", 602);
                intent.putExtra("car", AppState.carType);
                intent.putExtra("subject", subjectType);
                intent.putExtra("title", "未做题练习");
                startAnimActivity(intent);
                break;
            case R.id.ly_done_count:
                // Gated by hasDoneQuestions and uses special id 601.
                if (hasDoneQuestions) {
                    //已做题目
                    intent = new Intent(mContext, ExerciseAndExamActivity.class);
                    intent.putExtra("exam_type", 4);
                    intent.putExtra("key_special_id", 601);
                    intent.putExtra("car", AppState.carType);
                    intent.putExtra("subject", subjectType);
                    intent.putExtra("title", "已做题练习");
                    startAnimActivity(intent);
                } else {
                    CompatToast.getInstance(mContext).show("您还没有做过题目,赶紧去做题吧");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads three pairs of animator sets from the same two resources, so each pair can run at once
     * on different views.
     */
    private void initAnimators() {
        randomExerciseInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_right_in);
        examSkillOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_left_out);

        examInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_right_in);
        exerciseOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_left_out);

        wrongRecordInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_right_in);
        examRecordOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_left_out);

        // Camera distance is set to twice 8000 times the screen density, for example 48000 at
        // density 3. This keeps the rotated icons from stretching in perspective.
        float distance = 8000 * getResources().getDisplayMetrics().density;
        ivExercise.setCameraDistance(distance * 2);
        ivExam.setCameraDistance(distance * 2);
        ivRandomExercise.setCameraDistance(distance * 2);
        ivExamSkill.setCameraDistance(distance * 2);
        ivMyWrongRecord.setCameraDistance(distance * 2);
        ivExamRecord.setCameraDistance(distance * 2);
    }

    /**
     * Both lists are cleared only when both exist, so no stale entries are sent while the new load
     * runs. The loader and callback each wrap this fragment.
     */
    private void loadOrderData() {
        if (exerciseOrderData != null && exerciseOrderSortData != null) {
            exerciseOrderData.clear();
            exerciseOrderSortData.clear();
        }
        AsyncUtils.subscribeAndObserve(Observable.create(new SubjectOneFourListsLoader(this)),
                new SubjectOneFourListsCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The global subject follows the tab the user sees (a page made offscreen is told it is hidden).
        super.setUserVisibleHint(isVisibleToUser);
        // subjectType is assigned only in initBaseData, so a call before the arguments are read
        // leaves the global unchanged.
        if (isVisibleToUser && subjectType != null) {
            AppState.subjectType = subjectType;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Movements need more than 120 pixels. Vertical tests come first, so a fling moving 150 up and
     * 200 left counts as upward and does nothing. The horizontal branches also test velocityY, so
     * a fling with zero vertical velocity is ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        if (y1 - y2 > 120 && Math.abs(velocityY) > 0) {
            //向上滑动
        } else if (y2 - y1 > 120 && Math.abs(velocityY) > 0) {
            //向下滑动
        } else if (x1 - x2 > 120 && Math.abs(velocityY) > 0) {
            // A leftward swipe on the exam page clicks rb_exam, and a rightward swipe off it
            // clicks rb_exercise. Each swipe therefore acts in only one page state.
            if (isExamPage) {
                SubjectOneFourFragment.this.findViewById(R.id.rb_exam).performClick();
            }
        } else if (x2 - x1 > 120 && Math.abs(velocityY) > 0) {
            if (!isExamPage) {
                SubjectOneFourFragment.this.findViewById(R.id.rb_exercise).performClick();
            }
        } else if (y1 - y2 > 120 && Math.abs(velocityY) > 0) {
        } else if (y2 - y1 > 120 && Math.abs(velocityY) > 0) {
        }
        // Returns true for every fling, whether or not a branch acted.
        return true;
    }
}
