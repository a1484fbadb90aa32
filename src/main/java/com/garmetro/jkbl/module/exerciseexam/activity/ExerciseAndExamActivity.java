/*
 * Runs one screen in one of three modes, chosen by which intent extra is not -1: practice
 * (exam_type), mock exam (exam_style) or review of past answers (review_mode). onCreate reads the
 * extras, builds the handler, views and listeners, and then calls exactly one of initData,
 * initPracticeMode or initReviewMode. Each of these fills examIds, wraps it in a pager adapter and
 * builds one AnswerSheetBean per page. The beans feed both the horizontal strip and the grid in
 * the sliding panel. Practice keeps the current question id in the user key-value store under
 * positionKey. The exam runs a once-per-second Timer that timerState pauses. Delayed work goes
 * through a weak-reference Handler keyed by integer message codes.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamKs;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.AppExamZx;
import com.garmetro.jkbl.greendao.UserAppKv;
import com.garmetro.jkbl.http.download.GifDownloader;
import com.garmetro.jkbl.module.exerciseexam.adapter.AnswerSheetAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.ExercisePagerAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.PracticeTestPagerAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.ProgressGridAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.SimpleAnswerSheetAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.SpecialExerciseExpandableAdapter;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.jkbl.module.exerciseexam.bean.AppBase;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.exerciseexam.bean.ExamRuleBean;
import com.garmetro.jkbl.module.exerciseexam.bean.ReportBean;
import com.garmetro.jkbl.module.exerciseexam.bean.SpecialExerciseGroupBean;
import com.garmetro.jkbl.module.exerciseexam.bean.StrengthenBean;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.util.ExamViewHelper;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.PrefsUtil;
import com.garmetro.jkbl.util.VibratorUtil;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.jkbl.widget.dialog.ExamCustomDialog;
import com.garmetro.jkbl.widget.dialog.ExamCustomExitDialog;
import com.garmetro.jkbl.widget.dialog.ExamCustomPauseDialog;
import com.garmetro.jkbl.widget.dockingexpandable.DockingExpandableListView;
import com.garmetro.jkbl.widget.exerciseexam.PracticeViewPager;
import com.garmetro.jkbl.widget.exerciseexam.QuestionSetupDialog;
import com.garmetro.jkbl.widget.exerciseexam.SlidingUpPanelLayout;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.garmetro.mylibrary.widget.UnrollViewPager;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 练习考试模块
 */

public class ExerciseAndExamActivity extends BaseExerciseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Question pager. Its current item is the index used into examIds, answerSheetBeans and the
     * adapters' exams throughout this class.
     */
    PracticeViewPager viewPager = null;
    /**
     * Adapter in practice and review modes, and the object behind pagerAdapter there. Its getExam,
     * getRightCount and getErrorCount feed the answer sheet and the saved progress.
     */
    ExercisePagerAdapter exerciseAdapter;
    /**
     * Adapter in mock exam mode. Its scores, counts and per-position exams drive the result, pause
     * and exit dialogs and the submitted record.
     */
    PracticeTestPagerAdapter practiceAdapter;
    /**
     * Whichever of the two adapters is active. Code that only needs the count or
     * notifyDataSetChanged uses this reference, so it must be reassigned whenever a new adapter is
     * built.
     */
    PagerAdapter pagerAdapter;

    /**累计做题正确数*/
    int rightCount = 0;
    /**累计做题错误数*/
    int wrongCount = 0;

    /**练习开始时间*/
    private long startTimeMillis;
    /**考试模拟开始时间*/
    private long examStartTime;

    /**
     * Ids of the questions on the pager, in page order. When an adapter already exists, the reload
     * methods clear and refill this list and then notify the adapter, rather than assigning a new
     * list.
     */
    List<String> examIds;
    /**按顺序练习的题库id集合(副本，用于恢复原始值)*/
    private List<String> orderExamIds;
    /**分类id集合*/
    private List<String> sortIds;
    /**按顺序练习的分类id集合(副本，用于恢复原始值)*/
    private List<String> orderSortIds;
    /**回顾模式的错题id集合*/
    private List<String> wrongBaseIds;
    /**模拟考试答题缓存*/
    HashMap<Integer, AppExam> practiceCache;
    /**多选题答案*/
    private Map<String, List<String>> multipleChoice;

    /**分类练习的章节类型*/
    int sortId;
    /**
     * Key of an older position record that stores a page index rather than an id. restorePosition
     * reads it once, turns the index into a baseId saved under positionKey, and deletes the old
     * record.
     */
    String sortKey;
    /**位置记录Key*/
    String positionKey;

    /**答题卡数据集*/
    List<AnswerSheetBean> answerSheetBeans;
    /**分成分类的答题卡数据集*/
    List<AnswerSheetBean> chapterSheetBeans;
    /**答题卡适配器*/
    BaseAdapter answerSheetAdapter;
    /**
     * Adapter of the strip in answerSheetPager. Both it and answerSheetAdapter are built over the
     * same answerSheetBeans list, so a bean change needs a notify on both.
     */
    SimpleAnswerSheetAdapter sheetAdapter;
    /**
     * Ids used to build the answer sheet. initAnswerSheet fills it only when it is null, so reload
     * paths set it to null or refill it themselves beforehand. For practice types 7 and 1 the
     * array it creates keeps null entries.
     */
    String[] baseIdArray = null;

    /**回顾模式的全部题目id*/
    private List<String> allBaseIds;
    /**回顾模式的题目状态*/
    private Map<String, AppExam> reviewExams;

    /**考试规则*/
    private ExamRuleBean examRule;
    /**
     * Primary progress is the percentage answered right. Secondary progress is right plus wrong,
     * capped at 100 by updateProgressBar.
     */
    ProgressBar progressBar;
    /**
     * Makes the 1002 explanation overlay appear only on the first focus gain.
     */
    private boolean firstFocus = true;

    AnimatorSet animatorSetA;
    AnimatorSet animatorSetB;
    /**
     * Animation that slides between the answer sheet and the analysis bar.
     * checkAnswerSheetVisibility postpones its check while this runs.
     */
    private AnimatorSet answerSheetAnimator;
    boolean answerSheetSwitched = false;

    /**是否跳过自动暂停*/
    private boolean skipPause = false;
    private int tipCount = 0;
    private int clearCount = 0;
    private int switchCount = 0;

    //顶部UI
    private ImageView headerLeftIv;
    private ImageView headerRightIv;
    private LinearLayout operateLayout;
    private RelativeLayout topHintLayout;
    private RelativeLayout headerLayout;
    /**收藏图标*/
    private ImageView collectIv;
    /**收藏题*/
    private TextView collectTitleTv;
    /**考试时间图标*/
    private ImageView timeIv;
    /**设置图标*/
    private ImageView settingIv;
    /**问朋友图标*/
    private ImageView askFriendsIv;
    /**切换学习模式图标*/
    private ImageView studyModeIv;
    /**标题*/
    private TextView titleTv;
    /**base_id*/
    private TextView baseIdTv;
    /**设置弹框*/
    private QuestionSetupDialog setupDialog;
    /**
     * Set once a vibration pattern has been started, so that onDestroy knows to cancel it.
     */
    private boolean vibrated;
    /**设置震动*/
    boolean vibrateEnabled;

    //中间界面层UI
    UnrollViewPager answerSheetPager;
    /**
     * Panel holding the answer-sheet grid. Both EXPANDED and ANCHORED count as open in the back,
     * click and clear handlers.
     */
    SlidingUpPanelLayout slidingLayout;
    private RelativeLayout slidingContentLayout;
    private RelativeLayout titleLayout;
    /**
     * Shows the current question number counting from 1. Code here writes "1" whenever the pager
     * lands on the first page.
     */
    TextView doneCountTv;

    //答题卡UI
    LinearLayout answerSheetLayout;
    private RelativeLayout answerSheetHeaderLayout;
    private RelativeLayout answerSheetOperateLayout;
    /**
     * Clicking this bar collapses the panel when it is open.
     */
    RelativeLayout answerSheetSituationLayout;
    private GridView answerSheetGrid;
    /**清空答题卡内容*/
    private TextView answerSheetClearTv;
    /**答题卡解析UI*/
    private LinearLayout exerciseAnalysisLayout;
    private TextView exerciseAnalysisTv;
    /**
     * The plain Tv pair is written only by refreshAnswerSheetStats. The Tv2 pair is also written
     * by initAnswerSheet and onAnswerSubmitted.
     */
    TextView answerSheetRightTv;
    TextView answerSheetWrongTv;
    TextView answerSheetRightTv2;
    TextView answerSheetWrongTv2;
    /**总做题数*/
    private TextView allCountTv;

    //底部操作UI
    private ImageView arrowIv;
    /**考试中上一页下一页结构*/
    private View navPageLayout;
    /**
     * Previous and next buttons inside navPageLayout, which is visible only in exam style 1002.
     * Only initPracticeListeners attaches their click handlers.
     */
    TextView prePageTv;
    TextView nextPageTv;

    //设置及下拉控制页面UI
    LinearLayout classificationLayout;
    /**
     * Category drop-down panel with seven groups built in toggleCategoryPanel. The click handlers
     * refer to the groups by position, from 0 for order practice to 6 for wrong questions.
     */
    private DockingExpandableListView classificationList;
    private SpecialExerciseExpandableAdapter specialAdapter;
    /**专项练习分类ID*/
    private int specialId;
    /**是否来自分类选择*/
    private boolean fromCategory;
    /**专项练习组标题*/
    private List<SpecialExerciseGroupBean> specialGroups;
    /**
     * Child lists indexed like specialGroups. toggleCategoryPanel fills only indices 2 (chapters),
     * 5 (strengthen sizes) and 6 (wrong-question sorts).
     */
    private List<List<AppExamZx>> specialChildren;
    /**分类数据*/
    private List<ReportBean> sortReports;
    /**错题分类数据*/
    private List<ReportBean> errorReports;
    /**标题*/
    private String title;
    /**强化题数数量（百题）*/
    private int strengthenCount;

    /**
     * Practice type from "exam_type", or -1 outside practice. parseEntryParams and the category
     * clicks overwrite it. The branches below use 2 order, 3 chapter, 4 special, 5 random, 6
     * strengthen, 7 wrong questions and 8 knowledge lists.
     */
    int examType;
    /**练习类型*/
    ExerciseType exerciseType;
    /**
     * Mock exam style from "exam_style", or -1 outside exams. 1002 turns off swiping and shows the
     * previous/next bar. Only 1001 offers continue and retake on the failure dialog.
     */
    int examStyle;
    /**
     * Review mode from "review_mode_key". initReviewMode pages through every question for 0 and
     * only the wrong ones for 1.
     */
    int reviewMode;
    /**是否直接跳到结果页*/
    private Boolean skipToResult = true;
    /**
     * Question ids from the "baseid" extra after LinkUtils.getCachedItems has resolved them:
     * either one id or a comma-separated list.
     */
    private String baseIdParam;
    /**
     * Id restorePosition jumps to before any stored position. initData sets it to baseIdParam when
     * that holds a single id.
     */
    private String targetBaseId;
    /**
     * Entry code from the "zid" extra: a two-letter prefix followed by a value. parseEntryParams
     * reads it before baseIdParam.
     */
    private String zid;
    /**
     * True once baseIdParam has supplied several ids outside type 8. It disables the
     * chapter-grouped sheet and random reloading, and it is never reset in this class.
     */
    private boolean multiIds = false;
    /**最大分数*/
    private int fullScore = 100;
    /**不通过的分数差*/
    private int failGap = 0;
    /**
     * Keeps the failure dialog to one showing per exam, even though lost points keep growing.
     */
    boolean failDialogShown;

    //练习中的弹框
    private CustomDialog scoreDialog;
    /**
     * Last result or exit dialog. submitExam clears it, and while it is non-null showPauseDialog
     * returns without showing anything.
     */
    Dialog resultDialog;
    Dialog pauseDialog;
    /**空数据提示框*/
    CustomDialog emptyDialog;
    /**清空答题提示框*/
    CustomDialog clearDialog;

    //考试模拟中的数据
    /**剩余分钟*/
    private String minuteText;
    /**剩余秒数*/
    private String secondText;
    /**
     * Score restored from saved state. initPracticeMode applies it, and savedLosePoint below, only
     * when it is above zero.
     */
    private int savedScore = 0;
    private int savedLosePoint = 0;
    /**
     * Message templates assigned in initPracticeMode. onAnswerSubmitted fills their placeholders.
     */
    private String notPassText;
    private String fullMarkText;
    /**总时长*/
    private int totalSeconds = 0;
    /**剩余时间*/
    private int timeLeft = -1;

    /**计时状态：1000 计时中，1001/1002 暂停*/
    int timerState = 1000;
    /**
     * startExamTimer cancels any existing timer and task before it schedules a new task every 1000
     * ms. tickTimer and onDestroy cancel the timer.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Registered only in mock exam mode, by initPracticeMode, and unregistered in onDestroy.
     */
    private HomeKeyReceiver homeKeyReceiver = null;

    /**
     * Created for every mode, but started only for subject FOUR.
     */
    private GifDownloader gifDownloader;

    /**
     * Created only by initData when there are questions, and handed to the practice adapter. If
     * construction throws it stays null. onDestroy stops and shuts it down in practice mode.
     */
    TextToSpeech tts;

    /**
     * ExamMessageHandler. Delayed integer messages posted on it run the deferred UI steps of this
     * class.
     */
    Handler handler = null;

    /**
     * 初始化视图
     *
     * @param savedInstanceState Bundle对象，用于保存Activity状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before initPrefsAndHandler and initViews because both branch on
        // examType and examStyle. Exactly one init below runs, checking practice, then exam, then
        // review. With all three at -1, no questions are loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        if (getIntent() != null) {
            examType = getIntent().getIntExtra("exam_type", -1);
            examStyle = getIntent().getIntExtra("exam_style", -1);//模拟考试练习
            reviewMode = getIntent().getIntExtra("review_mode_key", -1);//回顾考试，错题回顾
            skipToResult = getIntent().getBooleanExtra("skip_to_exercise_result", true);
            title = getIntent().getStringExtra("title");
        }
        initPrefsAndHandler();
        initViews();
        setListeners();
        if (examType != -1) {//练习
            // Session start for practice. saveProgressAndExit subtracts it from the current time
            // to get the elapsed time passed to the result screen.
            startTimeMillis = System.currentTimeMillis();
            initData();
        } else if (examStyle != -1) {//模拟考试
            initPracticeMode();
        } else if (reviewMode != -1) {//回顾考试（错题回顾等）
            initReviewMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is done on resume until questions are loaded.
        if (examIds == null || examIds.size() == 0) {
            return;
        }

        if (examType != -1){//正常练习模式
            // Message 8 calls showSettingExplain 500 ms after each resume in practice mode.
            handler.sendEmptyMessageDelayed(8, 500L);
        }
        if (examStyle != -1) {
            // Clears the pause skip for the next stop. If the timer is not running, after onStop,
            // the home key or a manual pause, the pause dialog asks the user to resume.
            skipPause = false;
            if (timerState != 1000){
                showPauseDialog();
            }
            // Subject FOUR exam pages are rebuilt on each resume.
            if (subjectType == SubjectType.FOUR) {
                if (practiceAdapter != null) {
                    practiceAdapter.prepareRefresh();
                    practiceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain in 1002 mode shows the exam explanation overlay.
        if (firstFocus && examStyle == 1002) {//多题模式
            showExamExplain();
            firstFocus = false;
        }
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.exercise_header_layout);
        headerLeftIv = (ImageView) findViewById(R.id.header_left_iv);
        titleTv = (TextView) findViewById(R.id.header_title_tv);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        collectIv = (ImageView) findViewById(R.id.tv_collect);
        collectTitleTv = (TextView) findViewById(R.id.tv_collect_title);
        settingIv = (ImageView) findViewById(R.id.exercise_setting_iv);
        arrowIv = (ImageView) findViewById(R.id.img_arrow);
        timeIv = (ImageView) findViewById(R.id.img_time);
        viewPager = (PracticeViewPager) findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        answerSheetPager = (UnrollViewPager) findViewById(R.id.answer_sheet_vp);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingContentLayout = (RelativeLayout) findViewById(R.id.sliding_content_layout);
        answerSheetLayout = (LinearLayout) findViewById(R.id.answer_sheet_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        navPageLayout = findViewById(R.id.ll_nex_pre);
        prePageTv = (TextView) findViewById(R.id.pre_page);
        nextPageTv = (TextView) findViewById(R.id.next_page);
        // The previous/next bar belongs to exam style 1002 only. initPracticeMode sets the same
        // visibility again.
        if (examStyle == 1002) {
            navPageLayout.setVisibility(View.VISIBLE);
        } else {
            navPageLayout.setVisibility(View.GONE);
        }
        headerRightIv = (ImageView) findViewById(R.id.header_right_iv);
        operateLayout = (LinearLayout) findViewById(R.id.exercise_operate_layout);

        classificationLayout = (LinearLayout) findViewById(R.id.ly_classification);
        classificationList = (DockingExpandableListView) findViewById(R.id.eplv_classification);
        //顺序练习使用分章节的答题卡
        if (examType == 2) {
            answerSheetGrid = (GridView) findViewById(R.id.answer_sheet_sticky_gv);
            findViewById(R.id.answer_sheet_sticky_gv).setVisibility(View.VISIBLE);
        } else {
            answerSheetGrid = (GridView) findViewById(R.id.answer_sheet_gv);
            findViewById(R.id.answer_sheet_gv).setVisibility(View.VISIBLE);
        }
        // Whichever grid was picked above becomes the panel's scrollable view.
        answerSheetGrid.setVisibility(View.VISIBLE);
        slidingLayout.setScrollableView(answerSheetGrid);

        answerSheetClearTv = (TextView) findViewById(R.id.answer_sheet_clear_tv);
        answerSheetHeaderLayout = (RelativeLayout) findViewById(R.id.answer_sheet_header_layout);
        answerSheetOperateLayout = (RelativeLayout) findViewById(R.id.answer_sheet_operate_layout);
        answerSheetSituationLayout = (RelativeLayout) findViewById(R.id.answer_sheet_situation_layout);
        exerciseAnalysisLayout = (LinearLayout) findViewById(R.id.exercise_analysis_layout);
        exerciseAnalysisTv = (TextView) findViewById(R.id.exercise_analysis_tv);
        answerSheetRightTv = (TextView) findViewById(R.id.answer_sheet_right_tv);
        answerSheetWrongTv = (TextView) findViewById(R.id.answer_sheet_wrong_tv);
        answerSheetRightTv2 = (TextView) findViewById(R.id.answer_sheet_right_tv_2);
        answerSheetWrongTv2 = (TextView) findViewById(R.id.answer_sheet_wrong_tv_2);
        allCountTv = (TextView) findViewById(R.id.tv_all_count);
        doneCountTv = (TextView) findViewById(R.id.tv_done_count);
        studyModeIv = (ImageView) findViewById(R.id.study_mode_iv);
        askFriendsIv = (ImageView) findViewById(R.id.ask_friends_iv);
        topHintLayout = (RelativeLayout) findViewById(R.id.top_hint_layout);
        baseIdTv = (TextView) findViewById(R.id.tv_baseId);

        // In exam mode the collect button becomes the hand-in button, study mode and the right
        // counter are hidden, and the counters start at question 1 with 0 wrong.
        if (examStyle != -1) {
            studyModeIv.setVisibility(View.GONE);
            collectTitleTv.setText("交卷");
            collectIv.setImageResource(R.drawable.cell_icon_submit);
            findViewById(R.id.answer_sheet_right_iv_2).setVisibility(View.GONE);
            answerSheetRightTv2.setVisibility(View.GONE);
            doneCountTv.setText("1");
            answerSheetWrongTv2.setText("0");
        }
        // Review hides study mode, the right counter and settings. initAnswerSheet shows only the
        // wrong total there.
        if (reviewMode != -1) {//回顾考试
            studyModeIv.setVisibility(View.GONE);
            findViewById(R.id.answer_sheet_right_iv_2).setVisibility(View.GONE);
            answerSheetRightTv2.setVisibility(View.GONE);
            settingIv.setVisibility(View.GONE);
        }
        // Theming runs last because it touches almost every view found above.
        initThemeMode();
        adjustAnswerSheetMargin();
    }

    /**
     * 设置事件监听
     */
    @Override
    protected void setListeners() {
        headerLeftIv.setOnClickListener(this);
        answerSheetOperateLayout.setOnClickListener(this);
        exerciseAnalysisLayout.setOnClickListener(this);

        studyModeIv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        collectTitleTv.setOnClickListener(this);
        askFriendsIv.setOnClickListener(this);
        settingIv.setOnClickListener(this);
        answerSheetClearTv.setOnClickListener(this);
        answerSheetSituationLayout.setOnClickListener(this);
        headerRightIv.setOnClickListener(this);
        arrowIv.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        timeIv.setOnClickListener(this);
        // The page-change listener is added only for practice and review. The exam gets
        // JumpBarPageListener from initPracticeListeners instead.
        if (examType != -1 || reviewMode != -1) {//习题页监听
            viewPager.addOnPageChangeListener(new ExerciseAndExamPageChangeListener(this));
        }
        slidingLayout.addPanelSlideListener(new ExamPanelSlideListener(this));

        slidingLayout.setFadeOnClickListener(new CollapsePanelClickListener(this));

        answerSheetGrid.setOnItemClickListener(new PanelCollapseItemClickListener(this));
        // Category panel listeners exist only in practice. The exam gets the jump-bar listeners.
        if (examStyle != -1) {
            initPracticeListeners();
        } else if (examType != -1) {
            classificationLayout.setOnTouchListener(new NoopTouchListener(this));
            classificationLayout.setOnClickListener(new AnswerSheetHideClickListener(this));
            classificationList.setOnGroupClickListener(this);
            classificationList.setOnChildClickListener(this);
            classificationList.setOnGroupExpandListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Next in exam style 1002 submits the current answer through the practice adapter
            // instead of paging directly.
            case R.id.next_page:
                practiceAdapter.submitAnswer();
                break;
            case R.id.pre_page:
                goToPrevPage();
                break;
            case R.id.rl_title:
            case R.id.img_time:
                // In an exam (examType is -1 with examStyle set) a title or clock tap toggles
                // between running and paused (1002) and shows the pause dialog. In practice other
                // than type 8 it opens or closes the category panel. Type 8 outside an exam does
                // nothing here.
                if (examType == -1 || examType == 8) {
                    if (examStyle != -1) {
                        if (timerState != 1002){
                            setTimerState(1002);
                        }else {
                            setTimerState(1000);
                        }
                        showPauseDialog();
                    }
                } else {//切换练习分类面板
                    toggleCategoryPanel();
                }
                break;
            case R.id.answer_sheet_operate_layout:
                slidingLayout.setPanelState(PanelState.EXPANDED);
                break;
            case R.id.tv_collect:
            case R.id.tv_collect_title:
                // Practice and review use this button to toggle the current question's wrong-book
                // mark. In an exam it opens the hand-in dialog.
                if (examType != -1 || reviewMode != -1) {//练习模式
                    toggleCollect();
                } else if (examStyle != -1) {//考试模式,弹出交卷提示
                    showScoreDialog();
                }
                break;

            case R.id.answer_sheet_situation_layout:
                if (slidingLayout != null
                        && (slidingLayout.getPanelState() == PanelState.EXPANDED
                        || slidingLayout.getPanelState() == PanelState.ANCHORED)) {
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                }
                break;
            case R.id.answer_sheet_clear_tv:
                //练习模式
                if (examType != -1) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(0);
                    showClearDialog();
                }
                break;
            case R.id.header_left_iv:
                //提交用户练习进度，进入结果页面
                if (examType != -1) {
                    saveProgressAndExit();
                    animFinish();
                } else if (examStyle != -1) {
                    showExitDialog();
                } else if (reviewMode != -1) {//回顾考试
                    animFinish();
                }
                break;
            case R.id.study_mode_iv:
                //学习模式
                toggleStudyMode();
                break;
            case R.id.exercise_setting_iv:
                //设置项
                setupDialog.show();
                if (examType != -1){//练习模式
                    if (classificationLayout.getVisibility() == View.VISIBLE) {
                        classificationLayout.setVisibility(View.GONE);
                        rotateArrow(false);
                    }
                    findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存用户进度到本地
     */
    private void saveProgressAndExit(){

        // Totals accumulate across sessions in preferences. Example: stored done 10 and error 3,
        // with this session 4 right and 2 wrong, gives right 10-3+4=11 and wrong 2+3=5, so done 16
        // and error 5 are saved.
        if (exerciseAdapter != null) {
            int errorCount = PreferencesHelper.getIntWithDefault(mContext, "error_count", 0);
            int rightCount2 = PreferencesHelper.getIntWithDefault(mContext, "done_count", 0) - errorCount + exerciseAdapter.getRightCount();
            int wrongCount2 = exerciseAdapter.getErrorCount() + errorCount;
            String wrongQuestionIds = PreferencesHelper.getString(mContext, "error_baseIds");
            String newWrongQuestionIds;
            // New wrong ids are appended to the stored list with a comma, or stored alone when the
            // list is empty.
            if(!wrongQuestionIds.isEmpty()){
                newWrongQuestionIds = wrongQuestionIds + "," + exerciseAdapter.getWrongIdsString();
            }else {
                newWrongQuestionIds = exerciseAdapter.getWrongIdsString();
            }
            PreferencesHelper.putInt(mContext, "done_count", wrongCount2 + rightCount2);
            PreferencesHelper.putInt(mContext, "error_count", wrongCount2);
            PreferencesHelper.putString(mContext, "error_baseIds", newWrongQuestionIds);
            // skipToResult defaults to true. The result screen opens only when the saved
            // done_count or this session has any answers.
            if (skipToResult) {
                if (PreferencesHelper.getIntWithDefault(mContext, "done_count", 0) > 0
                        || exerciseAdapter.getRightCount() > 0 || exerciseAdapter.getErrorCount() > 0) {
                    long elapsedTime = System.currentTimeMillis() - startTimeMillis;
                    LinkUtils.getCachedItems(newWrongQuestionIds);
                    Intent intent = new Intent(mContext, ResultExerciseActivity.class);
                    intent.putExtra("elapsed_key", elapsedTime);
                    intent.putExtra("right_count", rightCount2);
                    intent.putExtra("error_count", wrongCount2);
                    intent.putExtra("baseid", newWrongQuestionIds);
                    startAnimActivity(intent);
                }
            }
            // Finishes whether or not a result screen was started. When exerciseAdapter is null,
            // nothing is saved and the activity stays open.
            finish();
        }


    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // A question list can come from "zid", from "baseid" (resolved through
        // LinkUtils.getCachedItems) or from an explicit "target_baseid".
        zid = getIntent().getStringExtra("zid");
        String paramValue = getIntent().getStringExtra("baseid");
        targetBaseId = getIntent().getStringExtra("target_baseid");
        baseIdParam = LinkUtils.getCachedItems(paramValue);
        // A single id with no explicit target also becomes the target, so restorePosition opens on
        // it.
        if (StringUtils.isEmpty(targetBaseId) && !StringUtils.isEmpty(baseIdParam)
                && !baseIdParam.contains(",")) {
            targetBaseId = baseIdParam;
        }
        // Fills examIds, exerciseType, positionKey and sortKey from zid, baseIdParam or examType.
        parseEntryParams();
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // With no questions, a no-data view replaces the bottom bar, the id label and the header
        // actions.
        if (examIds == null || examIds.size() == 0) {
            findViewById(R.id.exercise_bottom_layout).setVisibility(View.GONE);
            findViewById(R.id.tv_baseId).setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.GONE);
            headerRightIv.setVisibility(View.GONE);

        } else {
            try {
                // A failed TTS construction is only logged. The adapter then receives null.
                tts = new TextToSpeech(this, new TtsInitListener(this));
            } catch (Exception e) {
                Logger.error(e);
            }
            pagerAdapter = new ExercisePagerAdapter(mContext, examIds, exerciseType, carType, subjectType, tts);
            exerciseAdapter = (ExercisePagerAdapter) pagerAdapter;

            // In wrong-question practice, unmarking a question removes its page; see setExamWrong.
            if (examType == 7) {
                exerciseAdapter.setRemoveMode(true);
            }
            viewPager.setAdapter(pagerAdapter);
            // Answers restored from saved state are put back on the pages.
            if (multipleChoice != null) {
                exerciseAdapter.setCheckedAnswers(multipleChoice);
            }
            // The answer sheet needs the adapter's count and the collect state needs its exams, so
            // both come after setAdapter.
            initEventSubscriber();
            initAnswerSheet();
            updateCollectState();

            if (examIds.size() == 0) {
                if (exerciseType == ExerciseType.WRONG) {//错题练习
                    CompatToast.getInstance(mContext).show("暂无错题记录");
                    animFinish();
                    return;
                } else if (SQLiteManager.getInstance().getMode() < 3) {
                    countBaseExamsAndInit();
                }
            } else {
                updateTitleText();
            }
            // Debug line showing the last SQL when there is one, otherwise AppState.extraInfo.
            String lastSql = SQLiteManager.getInstance().getLastSql();
            String extraInfo = AppState.extraInfo;
            if (!StringUtils.isEmpty(lastSql)){
                extraInfo = lastSql;
            }
            Logger.debug("练习 车辆类型：" + carType + " 科目类型：" + subjectType + " 练习类型：" + exerciseType + " SQL：" + extraInfo);
            // Position is restored last, once the pager and the answer sheet are in place.
            restorePosition();
        }
    }

    private void initPrefsAndHandler() {
        // Vibration on wrong answers comes from user preferences.
        vibrateEnabled = PrefsUtil.isExciseVibrate();
        handler = new ExamMessageHandler(this);
        // The setup dialog is built with false for practice and true for exams. In review mode it
        // stays null.
        if (examType != -1){
            setupDialog = new QuestionSetupDialog(mContext, false);
        }else if (examStyle != -1){
            setupDialog = new QuestionSetupDialog(mContext, true);
        }
        if (examStyle == 1002) {//隐藏自动下一题
            setupDialog.hideAutoNext();
        }
        // Message 3 installs the scroll listener on the first page after 500 ms, the same delay
        // used after every page rebuild.
        handler.sendEmptyMessageDelayed(3, 500L);

        gifDownloader = new GifDownloader(mContext);
        // The GIF downloader is started only for subject FOUR.
        if (subjectType == SubjectType.FOUR) {
            gifDownloader.start();
        }
    }

    /**
     * 事件订阅器
     */
    private void initEventSubscriber() {
        registRxBus(new ExerciseEventSubscriber(this));
    }

    /**
     * 解析参数
     */
    private void parseEntryParams() {
        // Stays false unless the chapter branch reads "key_sort_type" from the intent.
        boolean headerType = false;
        // A zid splits after two characters, so "zj1501" gives key "zj" and value "1501". A zid of
        // two characters or fewer skips this block.
        if (!StringUtils.isEmpty(zid) && zid.length() > 2) {
            String key = zid.substring(0, 2);
            String value = zid.substring(2);
            switch (key) {
                case "zj":
                    //章节练习
                    examType = 3;
                    exerciseType = ExerciseType.CHAPTER;
                    sortId = 0;
                    // A value of "999999" leaves sortId at 0 instead of being parsed.
                    if (!"999999".equals(value)) {
                        sortId = StringUtils.toInt(value);
                    }
                    // Position keys have the form userKey_moduleCode_id_NORMAL. The id part is
                    // left out for types without a category.
                    positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_" + sortId + "_NORMAL";
                    examIds = SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, sortId, ExerciseType.ORDER);
                    break;
                case "zx":
                    //专项练习
                    examType = 4;
                    exerciseType = ExerciseType.SEPCIAL;
                    specialId = StringUtils.toInt(value);
                    positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_" + specialId + "_NORMAL";
                    examIds = SQLiteManager.getInstance().getBaseIdsByMode(carType, subjectType, specialId);
                    break;
                case "qh":
                    //强化练习
                    examType = 6;
                    exerciseType = ExerciseType.STRENGTHEN;
                    positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
                    UserAppKv kv = SQLiteManager.getInstance().getStrengthenKv(carType, subjectType);
                    //首次从assets载入
                    if (kv == null || TextUtils.isEmpty(kv.getApp_val())) {
                        String txt = FileUtils.readAssetText(this, "qhlx/" + subjectType.name + "_" + carType.name);
                        kv = SQLiteManager.getInstance().saveStrengthenKv(carType, subjectType, txt);
                    }
                    if (kv != null) {
                        StrengthenBean bean = (StrengthenBean) JsonUtils.fromJson(kv.getApp_val(), StrengthenBean.class);
                        if (bean != null && bean.getIds() != null) {
                            // Here the zid value is the question count itself, so "qh300" takes
                            // the first 300 ids, or all of them when fewer are stored.
                            int count = StringUtils.toInt(value);
                            List<String> ids = new ArrayList<>(Arrays.asList(bean.getIds()));
                            if (count < ids.size()) {
                                examIds = ids.subList(0, count);
                            } else {
                                examIds = ids;
                            }
                        }
                    }
                    break;
                case "ct":
                    //错题练习
                    examType = 7;
                    exerciseType = ExerciseType.WRONG;
                    int wrongExamType = 0;
                    if (!"999999".equals(value)) {
                        wrongExamType = StringUtils.toInt(value);
                    }
                    positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_" + wrongExamType + "_NORMAL";
                    examIds = SQLiteManager.getInstance().getCtjBaseIds(carType, subjectType, wrongExamType);
                    break;
                default:
                    break;
            }
            // A zid that yields questions ends parsing. Otherwise examType becomes 2, and the
            // order branch further down loads all questions.
            if (examIds != null && examIds.size() > 0) {
                return;
            } else {
                //没数据时转为顺序练习
                examType = 2;
            }
        } else if (!StringUtils.isEmpty(baseIdParam)
                && baseIdParam.contains(",")) {
            // Only lists that still have two or more parts after split take this path. "12,"
            // splits to one element and falls through to the examType branches.
            String[] params = baseIdParam.split(",");
            if (params.length > 1) {
                multiIds = true;//多题模式
                // An existing list is cleared and refilled, not replaced.
                if (examIds != null) {
                    examIds.clear();
                    List<String> ids = new ArrayList<>(Arrays.asList(params));
                    for (String id : ids) {
                        examIds.add(id);
                    }
                } else {
                    examIds = new ArrayList<>(Arrays.asList(params));
                }
                // Type 8 treats the list as one knowledge set rather than a multi-id list, and
                // gets its own position key.
                if (examType == 8) {
                    multiIds = false;
                    exerciseType = ExerciseType.KNOWLEDGE;
                    positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
                }
                return;
            }
        } else if (!StringUtils.isEmpty(baseIdParam)
                && !baseIdParam.contains(",")) {
            // A single id becomes a one-question list, and parsing ends.
            if (examIds == null) {
                examIds = new ArrayList<>();
            } else {
                examIds.clear();
            }
            examIds.add(baseIdParam);
            if (examType == 8) {
                positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            }
            return;
        }

        if (examType == 2) {//按顺序练习
            exerciseType = ExerciseType.ORDER;
            sortKey = AppState.userName + "_" + examType;
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            // The query returns two parallel lists, question ids and their sort ids. Only a result
            // of exactly two lists is used.
            List<List<String>> idGroup = SQLiteManager.getInstance().getExerciseIds(carType, subjectType, ExerciseType.ORDER);
            if (idGroup != null && idGroup.size() == 2) {
                examIds = idGroup.get(0);
                sortIds = idGroup.get(1);
            }
            // Copies of the full order lists. reloadOrderExercise restores examIds and sortIds
            // from them after other categories have been shown.
            orderExamIds = new ArrayList<>();
            orderSortIds = new ArrayList<>();
            orderExamIds.addAll(examIds);
            orderSortIds.addAll(sortIds);
            // multiIds keeps its value from an earlier call. When it is set, the sort ids are
            // dropped here.
            if (multiIds) {
                sortIds = new ArrayList<>();
            } else if (examIds == null || examIds.size() == 0 || sortIds == null || sortIds.size() == 0) {
                // 无数据时不做提示
            }
        } else if (examType == 3) {//章节练习
            exerciseType = ExerciseType.CHAPTER;
            // When chosen from the category panel, sortId is already set, and headerType stays
            // false.
            if (!fromCategory) {
                sortId = getIntent().getIntExtra("key_sort_id", 1501);
                headerType = getIntent().getBooleanExtra("key_sort_type", true);
            }
            // With headerType true, the CHAPTER query runs and no position or sort key is set, so
            // the previous keys stay in place.
            if (headerType) {
                examIds = SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, sortId,
                        ExerciseType.CHAPTER);
            } else {
                examIds = SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, sortId,
                        ExerciseType.ORDER);
                sortKey = AppState.userName + "_" + examType + "_" + sortId;
                positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_"
                        + sortId + "_NORMAL";
            }
        } else if (examType == 4) {//专项练习
            exerciseType = ExerciseType.SEPCIAL;
            if (!fromCategory) {
                specialId = getIntent().getIntExtra("key_special_id", 0);
            }
            // The done (601) and undone (602) groups opened from the category panel get no
            // sortKey.
            if (specialId != 601 && specialId != 602) {
                sortKey = AppState.userName + "_" + examType + "_" + specialId;
            }
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_"
                    + specialId + "_NORMAL";
            // On a reload from the panel the list is refilled and the adapter notified. On first
            // load a new list is taken.
            if (examIds != null) {
                List<String> ids = SQLiteManager.getInstance().getBaseIdsByMode(carType, subjectType, specialId);
                examIds.clear();
                examIds.addAll(ids);
                pagerAdapter.notifyDataSetChanged();
            } else {
                examIds = SQLiteManager.getInstance().getBaseIdsByMode(carType, subjectType, specialId);
            }
        } else if (examType == 5) {//随机练习
            exerciseType = ExerciseType.RANDOM;
            // Random practice has no position key, so restorePosition always opens it at the first
            // question.
            positionKey = null;
            if (!multiIds) {
                examIds = SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, 0, ExerciseType.RANDOM);
            }
        } else if (examType == 6){//强化练习
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            UserAppKv kv = SQLiteManager.getInstance().getStrengthenKv(carType, subjectType);
            if (kv == null || TextUtils.isEmpty(kv.getApp_val())){//首次从assets载入
                String txt = FileUtils.readAssetText(this, "qhlx/" + subjectType.name + "_" + carType.name);
                kv = SQLiteManager.getInstance().saveStrengthenKv(carType, subjectType, txt);
            }
            if (kv != null){
                StrengthenBean bean = (StrengthenBean) JsonUtils.fromJson(kv.getApp_val(), StrengthenBean.class);
                if (bean != null && bean.getIds() != null){
                    // strengthenCount counts hundreds. Example: 3 takes the first 300 ids, or all of
                    // them when fewer are stored.
                    List<String> ids = new ArrayList<>(Arrays.asList(bean.getIds()));
                    examIds = ids.subList(0, Math.min(strengthenCount * 100, ids.size()));
                }
            }
            exerciseType = ExerciseType.STRENGTHEN;
            // The sort key includes the list size, so each strengthen length has its own older
            // index record.
            sortKey = AppState.userName + "_" + examType + "_" + examIds.size();
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
        }else if (examType == 7){//错题练习
            exerciseType = ExerciseType.WRONG;
            if (!fromCategory){
                sortId = getIntent().getIntExtra("key_sort_id", 0);
            }
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_" + sortId + "_NORMAL";
            examIds = SQLiteManager.getInstance().getCtjBaseIds(carType, subjectType, sortId);
        } else {
            // Any other type, such as 1 or 8 without ids, shows the full order list.
            exerciseType = ExerciseType.DEFAULT;
            examIds = SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, 0, ExerciseType.ORDER);
            sortKey = AppState.userName + "_" + examType;
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
        }
    }

    /**
     * 重新加载有序练习数据
     */
    private void reloadOrderExercise(){
        // All reload methods do nothing before the first adapter exists.
        if (pagerAdapter != null) {
            exerciseType = ExerciseType.ORDER;
            sortKey = AppState.userName + "_" + examType;
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            // If either list is missing, the order lists are queried again. Otherwise both lists
            // are refilled from the saved originals.
            if (sortIds == null || examIds == null) {
                baseIdArray = null;
                List<List<String>> idGroup = SQLiteManager.getInstance().getExerciseIds(carType, subjectType, ExerciseType.ORDER);
                if (idGroup != null && idGroup.size() == 2) {
                    if (examIds != null){
                        orderExamIds = idGroup.get(0);
                        examIds.clear();
                        examIds.addAll(orderExamIds);
                    }else {
                        examIds = idGroup.get(0);
                    }
                    sortIds = idGroup.get(1);
                }
            } else {//切断引用
                if (orderSortIds != null) {
                    sortIds.clear();
                    sortIds.addAll(orderSortIds);
                }
                if (orderExamIds != null) {
                    examIds.clear();
                    examIds.addAll(orderExamIds);
                }
            }
            // The answer-sheet id array is rebuilt from the restored order before initAnswerSheet
            // reads it.
            baseIdArray = new String[examIds.size()];
            for(int i=0; i<baseIdArray.length; i++) {
                baseIdArray[i] = examIds.get(i);
            }
            pagerAdapter.notifyDataSetChanged();
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            if (multipleChoice != null) {
                exerciseAdapter.setCheckedAnswers(multipleChoice);
            }
            initAnswerSheet();
            updateCollectState();
            updateTitleText();
            restorePosition();
        }
    }

    /**
     * 重新加载随机练习数据
     */
    private void reloadRandomExercise(){
        if (pagerAdapter != null) {
            exerciseType = ExerciseType.RANDOM;
            positionKey = null;
            // With a multi-id list, nothing is reloaded.
            if (!multiIds) {
                examIds.clear();
                examIds.addAll(SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, 0, ExerciseType.RANDOM));
                pagerAdapter.notifyDataSetChanged();
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
                if (multipleChoice != null) {
                    exerciseAdapter.setCheckedAnswers(multipleChoice);
                }
                initAnswerSheet();
                updateCollectState();
                restorePosition();
                updateTitleText();
            }
        }
    }

    /**
     * 重新加载章节练习数据
     */
    private void reloadChapterExercise(){
        if (pagerAdapter != null) {
            exerciseType = ExerciseType.CHAPTER;
            boolean headerType = false;
            // After a panel pick, fromCategory is true, so headerType stays false. Panel chapters
            // therefore use the ORDER query and get position keys.
            if (!fromCategory) {
                sortId = getIntent().getIntExtra("key_sort_id", 0);
                headerType = getIntent().getBooleanExtra("key_sort_type", true);
            }
            examIds.clear();
            if (headerType) {
                examIds.addAll(SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, sortId,
                        ExerciseType.CHAPTER));
            } else {
                examIds.addAll(SQLiteManager.getInstance().getExerciseIdsBySort(carType, subjectType, sortId,
                        ExerciseType.ORDER));
                sortKey = AppState.userName + "_" + examType + "_" + sortId;
                positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_"
                        + sortId + "_NORMAL";
            }
            // Setting the array to null makes initAnswerSheet rebuild it from the new list.
            baseIdArray = null;
            pagerAdapter.notifyDataSetChanged();
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            if (multipleChoice != null) {
                exerciseAdapter.setCheckedAnswers(multipleChoice);
            }
            initAnswerSheet();
            updateCollectState();
            restorePosition();
            updateTitleText();
        }
    }


    /**
     * 重新加载专项练习数据
     */
    private void reloadSpecialExercise(){
        if (pagerAdapter != null) {
            // With zid and baseIdParam cleared, parseEntryParams takes the examType 4 branch,
            // which refills examIds and notifies the adapter itself.
            zid = null;
            baseIdParam = null;
            parseEntryParams();
            // An empty result leaves the answer sheet as it was. onGroupClick then shows the
            // empty-list toast.
            if (examIds != null && examIds.size() != 0) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
                if (multipleChoice != null) {
                    exerciseAdapter.setCheckedAnswers(multipleChoice);
                }
                initAnswerSheet();
                updateCollectState();
                restorePosition();
            }
        }
    }


    /**
     * 重新加载强化练习数据
     */
    private void reloadStrengthenExercise(){
        if (pagerAdapter != null) {
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            UserAppKv kv = SQLiteManager.getInstance().getStrengthenKv(carType, subjectType);
            if (kv == null || TextUtils.isEmpty(kv.getApp_val())){//首次从assets载入
                String txt = FileUtils.readAssetText(this, "qhlx/" + subjectType.name + "_" + carType.name);
                kv = SQLiteManager.getInstance().saveStrengthenKv(carType, subjectType, txt);
            }
            if (kv != null){
                StrengthenBean bean = (StrengthenBean) JsonUtils.fromJson(kv.getApp_val(), StrengthenBean.class);
                if (bean != null && bean.getIds() != null){
                    List<String> ids = new ArrayList<>(Arrays.asList(bean.getIds()));
                    examIds.clear();
                    // strengthenCount counts hundreds, set by onChildClick as child position plus
                    // one. Child 2 therefore loads up to 300 ids.
                    examIds.addAll(ids.subList(0, Math.min(strengthenCount * 100, ids.size())));
                    baseIdArray = null;
                }
            }
            exerciseType = ExerciseType.STRENGTHEN;
            sortKey = AppState.userName + "_" + examType + "_" + examIds.size();
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_NORMAL";
            pagerAdapter.notifyDataSetChanged();
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            if (multipleChoice != null) {
                exerciseAdapter.setCheckedAnswers(multipleChoice);
            }
            initAnswerSheet();
            updateCollectState();
            restorePosition();
            updateTitleText();
        }
    }

    /**
     * 重新加载错题练习数据
     */
    private void reloadWrongExercise() {
        if (pagerAdapter != null) {
            exerciseType = ExerciseType.WRONG;
            if (!fromCategory) {
                sortId = getIntent().getIntExtra("key_sort_id", 0);
            }
            positionKey = AppState.userKey + "_" + getModuleCode(examType) + "_" + sortId + "_NORMAL";
            // The wrong-question ids for the chosen sort replace the current list.
            if (examIds == null) {
                examIds = SQLiteManager.getInstance().getCtjBaseIds(carType, subjectType, sortId);
            } else {// 切断引用
                examIds.clear();
                examIds.addAll(SQLiteManager.getInstance().getCtjBaseIds(carType, subjectType, sortId));
            }
            baseIdArray = null;
            baseIdArray = new String[examIds.size()];
            for (int i = 0; i < baseIdArray.length; i++) {
                baseIdArray[i] = examIds.get(i);
            }
            pagerAdapter.notifyDataSetChanged();
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            if (multipleChoice != null) {
                exerciseAdapter.setCheckedAnswers(multipleChoice);
            }
            initAnswerSheet();
            updateCollectState();
            restorePosition();
            updateTitleText();
        }
    }



    /**
     * 更新显示的baseId和答案
     */
    final void updateTitleText() {
        if (examIds != null && examIds.size() != 0) {
            // Shows the current question's id. Test accounts also get the answer on a new line,
            // plus " H" when a clear picture exists, and only then is the label made visible. The
            // whole text is upper-cased.
            int position = viewPager.getCurrentItem();
            final String tipText[] = {examIds.get(position)};
            AppExam exam = getExamAt(position);
            if (exam != null && LinkUtils.isTestAccount("")) {//测试账号显示答案
                tipText[0] = tipText[0] + "\n" + exam.getAnswer();
                if (!StringUtils.isEmpty(exam.getClearPicture())) {
                    tipText[0] = tipText[0] + " H";
                }
                baseIdTv.setVisibility(View.VISIBLE);
            }
            baseIdTv.setText(tipText[0].toUpperCase());
        }
    }

    /**
     * 刷新练习数据
     */
    final void refreshExerciseData() {
        // Acts only while no questions are loaded. It parses the entry again and, if ids now
        // exist, builds the adapter and answer sheet as initData does.
        if (examIds == null || examIds.size() == 0) {
            Logger.debug("refresh exercise data");
            parseEntryParams();
            if (examIds != null && examIds.size() != 0) {
                Logger.debug("data size:" + examIds.size());
                pagerAdapter = new ExercisePagerAdapter(mContext, examIds, exerciseType, carType, subjectType, tts);
                exerciseAdapter = (ExercisePagerAdapter) pagerAdapter;
                if (examType == 7) {
                    exerciseAdapter.setRemoveMode(true);
                }
                viewPager.setAdapter(pagerAdapter);
                baseIdArray = null;
                initAnswerSheet();
                restorePosition();
                updateCollectState();
                handler.sendEmptyMessageDelayed(3, 500L);
            } else if (SQLiteManager.getInstance().getMode() < 3) {
                countBaseExamsAndInit();
            } else if (SQLiteManager.getInstance().getMode() == 3 && FileUtils.isExistingFile("/data/data/"
                    + AppState.packageName + "/databases/", AppConfig.baseDbName)) {
                SQLiteManager.getInstance().reloadExamData(carType, subjectType);
            }
        }
    }

    /**
     * 保存用户选项状态
     * @param outState bundle对象，存储Activity参数
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pagerAdapter != null) {
            Map<String, List<String>> userAnswers = null;
            // User answers are written only when there are some.
            if (examType != -1) {
                userAnswers = exerciseAdapter.getCheckedAnswers();
            } else if (examStyle != -1) {
                userAnswers = practiceAdapter.getUserAnswers();
            }
            if (userAnswers != null && !userAnswers.isEmpty()) {
                outState.putSerializable("multiple_choice", (Serializable) userAnswers);
            }
            // Only the exam saves its paper. Answered pages are kept by position, along with the
            // time left, both scores and the question ids, so the same paper can be rebuilt.
            if (examType == -1 && examStyle != -1) {
                HashMap<Integer, AppExam> cache = new HashMap<>();
                for (int i = 0; i < practiceAdapter.getCount(); i++) {
                    AppExam exam = practiceAdapter.getExam(i);
                    if (exam != null && exam.getStatus() != AnswerStatus.NONE) {
                        cache.put(i, exam);
                    }
                }
                outState.putInt("time_left", timeLeft);
                outState.putInt("score", practiceAdapter.getRightScore());
                outState.putInt("lose_point", practiceAdapter.getWrongScore());
                outState.putSerializable("practice_cache", cache);
                outState.putSerializable("practice_data", new ArrayList<>(examIds));
            }
        }
    }

    /**
     * 恢复用户保存状态
     * @param savedInstanceState Activity存在bundle对象
     */
    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("multiple_choice")) {
                // The stored map is the user-answer map that onSaveInstanceState wrote.
                multipleChoice = (Map<String, List<String>>) savedInstanceState.getSerializable("multiple_choice");
            }
            if (examStyle != -1) {
                timeLeft = savedInstanceState.getInt("time_left", -1);
                savedScore = savedInstanceState.getInt("score", 0);
                savedLosePoint = savedInstanceState.getInt("lose_point", 0);
                // totalSeconds is still 0 unless startExamTimer has run, so a restored exam
                // normally starts paused (1001). onResume then shows the pause dialog.
                if (totalSeconds != -1) {
                    timerState = 1001;
                }
                // Values are filled only when not already set. initPracticeMode skips loading a
                // fresh paper when examIds was restored.
                if (practiceCache == null) {
                    Serializable serializable = savedInstanceState.getSerializable("practice_cache");
                    if (serializable instanceof HashMap) {
                        practiceCache = (HashMap<Integer, AppExam>) serializable;
                    }
                }
                if (examIds == null) {
                    Serializable serializable = savedInstanceState.getSerializable("practice_data");
                    if (serializable instanceof List) {
                        examIds = (ArrayList<String>) serializable;
                    }
                }
            }
        }
    }

    /**
     * 跳转到下一页
     */
    public void goToNextPage() {
        // Stays on the last page instead of paging past the end.
        if (pagerAdapter != null && viewPager != null &&
                pagerAdapter.getCount() > viewPager.getCurrentItem() + 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * 同步答题卡
     * @param position 数据位置
     */
    public void syncAnswerSheet(int position) {
        if (sheetAdapter == null || answerSheetPager == null) {
            return;
        }
        // Keeps the selected item two slots from the left of the strip. Position 7 scrolls the
        // strip to item 5, and positions 0 and 1 to item 0.
        if (position >= 0 && position < sheetAdapter.getCount()) {
            sheetAdapter.setSelectedPosition(position);
            sheetAdapter.notifyDataSetChanged();
            if (position >= 2) {
                answerSheetPager.setCurrentItem(position - 2, true);
            } else {
                answerSheetPager.setCurrentItem(0, true);
            }
        }
    }

    /**
     * 答题卡滑动到当前选中题
     */
    public void scrollGridToCurrent() {
        if (viewPager == null || answerSheetGrid == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        if (answerSheetGrid != null) {
            // Selecting six items back keeps the previous items in view. In order practice each
            // chapter header before the current one adds six slots: position 20 in chapter 3
            // selects 2*6+20-6=26.
            if (position >= 6) {
                if (examType == 2) {//顺序练习
                    AnswerSheetBean bean = answerSheetBeans.get(position);
                    if (bean != null) {
                        //计算出当前所在分类选项
                        int headerId = bean.getHeaderId();
                        answerSheetGrid.setSelection((headerId - 1) * 6 + position - 6);
                    } else {
                        answerSheetGrid.setSelection(position - 6);
                    }
                } else {
                    answerSheetGrid.setSelection(position - 6);
                }
            } else {
                answerSheetGrid.setSelection(position);
            }
        }
    }

    /**
     * 判断id所在位置
     * @param baseId baseid值
     * @return 位置
     */
    private int indexOfBaseId(String baseId) {
        // Linear search of examIds. Returns -1 for an empty list, an empty id or an id not
        // present.
        if (examIds == null || examIds.size() == 0 || StringUtils.isEmpty(baseId)) {
            return -1;
        } else {
            for (int i = 0; i < examIds.size(); i++) {
                if (baseId.equals(examIds.get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * 恢复上次记录的题目位置
     */
    private void restorePosition() {
        // Random practice always opens at the first question.
        if (examType == 5){//随机练习
            viewPager.setCurrentItem(0);
            doneCountTv.setText("1");
        } else {
            // An explicit target id takes priority when it is in the list.
            if (!StringUtils.isEmpty(targetBaseId)) {
                int position = indexOfBaseId(targetBaseId);
                if (position >= 0 && position < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(position);
                    doneCountTv.setText("" + (position + 1));
                    return;
                }
            }
            String baseId = "";
            if (!StringUtils.isEmpty(positionKey)) {
                String value = SQLiteManager.getInstance().getUserKvValue(positionKey, null);
                // With no record under positionKey and a non-zero lastSqh, an older record is
                // moved over. After stripping a leading "PROCESS_", the part from the first
                // underscore is appended to "PROCESS_0". For example, "PROCESS_ab_cd" looks up
                // "PROCESS_0_cd", copies it to positionKey and deletes it.
                if (StringUtils.isEmpty(value) && AppState.lastSqh != 0){
                    String key = positionKey;
                    if (key.startsWith("PROCESS_") && key.length() > 8) {
                        key = key.substring(8);
                    }
                    int index = key.indexOf("_");
                    if (index >= 0){
                        String value2Key = "PROCESS_0" + key.substring(index);
                        String value2 = SQLiteManager.getInstance().getUserKvValue(value2Key, null);
                        if (!StringUtils.isEmpty(value2)){
                            SQLiteManager.getInstance().putUserKv(positionKey, value2);
                            SQLiteManager.getInstance().deleteUserKv(value2Key);
                            baseId = value2;
                        }else {
                            baseId = value;
                        }
                    }else {
                        baseId = value;
                    }
                }else {
                    baseId = value;
                }
            }
            // If no id was found, an older index stored under sortKey is used. A sortKey such as
            // "x_2" can itself fall back to "0_2" when lastSqh is non-zero. Either record is
            // deleted once read.
            if (StringUtils.isEmpty(baseId) && !StringUtils.isEmpty(sortKey)) {
                String value = SQLiteManager.getInstance().getUserKvValue(sortKey, null);
                if (StringUtils.isEmpty(value)){
                    if (AppState.lastSqh != 0){
                        int index = sortKey.indexOf("_");
                        if (index >= 0){
                            String value2Key = "0" + sortKey.substring(index);
                            String value2 = SQLiteManager.getInstance().getUserKvValue(value2Key, null);
                            if (!StringUtils.isEmpty(value2)){
                                SQLiteManager.getInstance().deleteUserKv(value2Key);
                                value = value2;
                            }
                        }
                    }
                }else {
                    SQLiteManager.getInstance().deleteUserKv(sortKey);
                }
                if (!StringUtils.isEmpty(value)) {
                    int position = StringUtils.toInt(value);
                    // A valid index is turned into the id at that index and saved under
                    // positionKey, which takes over from the index record.
                    if (position >= 0 && position < pagerAdapter.getCount() && !StringUtils.isEmpty(positionKey)) {
                        baseId = examIds.get(position);
                        SQLiteManager.getInstance().putUserKv(positionKey, baseId);
                    }
                }
            }
            if (!StringUtils.isEmpty(baseId)) {
                int position = indexOfBaseId(baseId);
                if (position >= 0 && position < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(position);
                    if (position == 0){
                        doneCountTv.setText("1");
                    }
                    // After restoring a saved position, the tip is scheduled except in random and
                    // special practice.
                    if (examType != 5 && examType != 4) {
                        scheduleTip();
                    }

                } else {
                    // A stored id no longer in the list opens the first question, and the record
                    // is rewritten to that first id.
                    viewPager.setCurrentItem(0);
                    doneCountTv.setText("1");
                    if (examIds != null && examIds.size() > 0 && !StringUtils.isEmpty(positionKey)) {
                        SQLiteManager.getInstance().putUserKv(positionKey, examIds.get(0));
                    }
                }
            } else {
                viewPager.setCurrentItem(0);
                doneCountTv.setText("1");
            }
        }
    }

    /**
     * 更新主题
     */
    @Override
    protected void initThemeMode(){
        super.initThemeMode();
        // Theme changes rebuild the pages and reinstall the scroll listener after the same 500 ms
        // delay.
        if (examType != -1) {
            if (pagerAdapter != null) {
                // Theme changes rebuild every page once.
                exerciseAdapter.markRefresh();
                pagerAdapter.notifyDataSetChanged();
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 500L);
            }
            if (setupDialog != null){
                setupDialog.updateThemeMode();
            }

        } else if (examStyle != -1) {
            if (practiceAdapter != null) {
                practiceAdapter.prepareRefresh();
                practiceAdapter.notifyDataSetChanged();
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 500L);
            }
            if (setupDialog != null){
                if (setupDialog.isShowing()){
                    setupDialog.updateThemeMode();
                }
            }
            // The clock icon is shown only in exams.
            timeIv.setVisibility(View.VISIBLE);
        }
        // Without a theme bean, all the colour and icon work below is skipped, and only the
        // resource-based styling after it runs.
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(mContext);
        if (standardBean != null) {
            // The night-mode preference takes precedence over AppState.themeType.
            int modeInt = PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index);
            if (modeInt == ThemeType.NIGHT.index) {
                // A tiled progress drawable needs API 21. Progress is zeroed and then recomputed
                // so the new drawable redraws.
                if (Build.VERSION.SDK_INT >= 21) {
                    progressBar.setProgressDrawableTiled(getDrawable(R.drawable.progress_horizontal_night));
                    progressBar.setProgress(0);
                    updateProgressBar();
                }
                if (LinkUtils.isPracticeModeName(title)) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow);
                }
                timeIv.setImageResource(R.drawable.cell_icon_examplay_99);
                // In night mode, practice other than type 8 switches the arrow to the other
                // drawable.
                if (examType != -1 && examType != 8){//正常练习模式
                    if (LinkUtils.isPracticeModeName(title)) {
                        arrowIv.setVisibility(View.VISIBLE);
                        arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow_n_ff);
                    }
                }
                initStatusBar(this, standardBean.getGlobalNaviBackroundColor(), false, 0f);
                navPageLayout.setBackgroundResource(R.drawable.photo_bg_exam_night);
            } else {
                ThemeType themeType = AppState.themeType;//主题设置
                switch (themeType) {
                    case DAY:
                        if (Build.VERSION.SDK_INT >= 21) {
                            progressBar.setProgressDrawableTiled(getDrawable(R.drawable.progress_horizontal));
                        }
                        if (LinkUtils.isPracticeModeName(title)) {
                            arrowIv.setVisibility(View.VISIBLE);
                            arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow);
                        }
                        timeIv.setImageResource(R.drawable.cell_icon_examplay_4a);
                        initStatusBar(this, standardBean.getGlobalNaviBackroundColor(), true, 0f);
                        navPageLayout.setBackgroundResource(R.drawable.photo_bg_exam_n);
                        break;
                    case EYE:
                        if (Build.VERSION.SDK_INT >= 21) {
                            progressBar.setProgressDrawableTiled(getDrawable(R.drawable.progress_horizontal_eye));
                            progressBar.setProgress(0);
                            updateProgressBar();
                        }
                        if (LinkUtils.isPracticeModeName(title)) {
                            arrowIv.setVisibility(View.VISIBLE);
                            arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow);
                        }
                        timeIv.setImageResource(R.drawable.cell_icon_examplay_4a);
                        initStatusBar(this, standardBean.getGlobalNaviBackroundColor(), false, 0f);
                        navPageLayout.setBackgroundResource(R.drawable.photo_bg_exam_eye);
                        break;
                    case WOMEN:
                        if (Build.VERSION.SDK_INT >= 21) {
                            progressBar.setProgressDrawableTiled(getDrawable(R.drawable.progress_horizontal_women));
                            progressBar.setProgress(0);
                            updateProgressBar();
                        }
                        if (LinkUtils.isPracticeModeName(title)) {
                            arrowIv.setVisibility(View.VISIBLE);
                            arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow_n_ff);
                        }
                        timeIv.setImageResource(R.drawable.cell_icon_examplay_ff);
                        headerLeftIv.setImageResource(R.drawable.navbar_icon_back_ff);
                        settingIv.setImageResource(R.drawable.navbar_icon_set_ff);
                        initStatusBar(this, standardBean.getGlobalNaviBackroundColor(), false, 0f);
                        navPageLayout.setBackgroundResource(R.drawable.photo_bg_exam_woman);
                        break;
                    case CLASSICAL:
                        if (Build.VERSION.SDK_INT >= 21) {
                            progressBar.setProgressDrawableTiled(getDrawable(R.drawable.progress_horizontal_class));
                            progressBar.setProgress(0);
                            updateProgressBar();
                        }
                        if (LinkUtils.isPracticeModeName(title)) {
                            arrowIv.setVisibility(View.VISIBLE);
                            arrowIv.setImageResource(R.drawable.cell_icon_choose_arrow_n_ff);
                        }
                        timeIv.setImageResource(R.drawable.cell_icon_examplay_ff);
                        headerLeftIv.setImageResource(R.drawable.navbar_icon_back_ff);
                        settingIv.setImageResource(R.drawable.navbar_icon_set_ff);
                        initStatusBar(this, standardBean.getGlobalNaviBackroundColor(), false, 0f);
                        navPageLayout.setBackgroundResource(R.drawable.photo_bg_exam_classical);
                        break;
                    default:
                        break;
                }
            }
            setmIsSetStaStatusBar(false);
            headerLayout.setBackgroundColor(Color.parseColor(standardBean.getGlobalNaviBackroundColor()));
            findViewById(R.id.header_line_v).setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
            slidingContentLayout.setBackgroundColor(Color.parseColor(standardBean.getGlobalBackgroundColor()));
            topHintLayout.setBackgroundColor(Color.parseColor(standardBean.getGlobalBackgroundColor()));
            titleTv.setTextColor(Color.parseColor(standardBean.getThemeTitleColor()));
            answerSheetOperateLayout.setBackgroundColor(Color.parseColor(standardBean.getToolbarTopColor()));
            answerSheetSituationLayout.setBackgroundColor(Color.parseColor(standardBean.getToolbarTopColor()));
            answerSheetGrid.setBackgroundColor(Color.parseColor(standardBean.getToolbarContainerColor()));
            exerciseAnalysisLayout.setBackgroundColor(Color.parseColor(standardBean.getToolbarContainerColor()));
            classificationList.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuBackgroundColor()));
            classificationLayout.setBackgroundColor(Color.parseColor(standardBean.getTreeMenuBackgroundColor()));
            collectTitleTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            LinkUtils.applyThemeAlpha(mContext, studyModeIv);
            LinkUtils.applyThemeAlpha(mContext, collectIv);
            LinkUtils.applyThemeAlpha(mContext, findViewById(R.id.img_done_count));
            LinkUtils.applyThemeAlpha(mContext, arrowIv);
            LinkUtils.applyThemeAlpha(mContext, settingIv);
            answerSheetRightTv2.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            if (examStyle != -1){
                answerSheetWrongTv2.setTextColor(Color.parseColor(standardBean.getAnswerWrongTextColor()));
            }else {
                answerSheetWrongTv2.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            }
            answerSheetRightTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            answerSheetWrongTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            doneCountTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            allCountTv.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            headerLeftIv.setImageResource(getThemeColor("back_title"));
            settingIv.setImageResource(getThemeDrawable("settings_title"));
            findViewById(R.id.exercise_bottom_layout).setBackgroundColor(Color.parseColor(standardBean.getTreeMenuBackgroundColor()));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(100);

            // The previous button is disabled on the first page.
            int index = viewPager.getCurrentItem();
            if (index == 0) {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
                prePageTv.setBackground(gd);
                prePageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
            } else {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
                prePageTv.setBackground(gd);
                prePageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
            }
            // The next button is disabled only on the exam's last page once that page has been
            // answered.
            if (practiceAdapter != null && index == practiceAdapter.getCount() - 1 && practiceAdapter.getExam(index).getStatus() != AnswerStatus.NONE) {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
                nextPageTv.setBackground(gd);
                nextPageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
            } else {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
                nextPageTv.setBackground(gd);
                nextPageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
            }
        }
        baseIdTv.setTextColor(getResources().getColor(getThemeColor("baseid_answer")));
        exerciseAnalysisTv.setBackgroundResource(getThemeColor("send_analysis_text_bg"));
        exerciseAnalysisTv.setTextColor(getResources().getColor(getThemeColor("send_analysis_text_hint")));
        ((TextView) findViewById(R.id.top_hint_tv)).setTextColor(getResources().getColor(getThemeColor("hint_text")));

        studyModeIv.setImageResource(getThemeDrawable("study_mode_selector"));
        if (examType != -1) {
            collectIv.setImageResource(R.drawable.put_into_errors_selector_day);
        }
        LinkUtils.applyThemeAlpha(mContext, answerSheetClearTv);
        LinkUtils.applyThemeAlpha(mContext, findViewById(R.id.answer_sheet_right_iv));
        LinkUtils.applyThemeAlpha(mContext, findViewById(R.id.answer_sheet_wrong_iv));
        LinkUtils.applyThemeAlpha(mContext, findViewById(R.id.answer_sheet_right_iv_2));
        LinkUtils.applyThemeAlpha(mContext, findViewById(R.id.answer_sheet_wrong_iv_2));
        // The answer-sheet adapters are notified so they redraw in the new theme.
        if (sheetAdapter != null) {
            sheetAdapter.notifyDataSetChanged();
        }
        if (answerSheetAdapter != null) {
            answerSheetAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示或隐藏小贴士
     * @param show 指明是否显示
     */
    public void showTipView(boolean show) {
        if (show) {
            // Moves the hint down from 0 to 15 dp in four steps over 500 ms. TipAnimationListener
            // receives the animation events.
            int d1 = ExamViewHelper.dpToPx(mContext, 0.0);
            int d2 = ExamViewHelper.dpToPx(mContext, 5.0);
            int d3 = ExamViewHelper.dpToPx(mContext, 10.0);
            int d4 = ExamViewHelper.dpToPx(mContext, 15.0);
            android.animation.ObjectAnimator translateAnim = android.animation.ObjectAnimator.ofFloat(findViewById(R.id.tv_hint), "translationY", d1, d2, d3, d4);
            translateAnim.setDuration(500);
            translateAnim.addListener(new TipAnimationListener(this));
            translateAnim.start();
        } else {
            findViewById(R.id.tv_hint).setVisibility(View.GONE);
        }
    }

    /**
     * 小贴士弹性动画
     */
    final void animateTipOut() {
        // Springs the hint's translationY toward 30 px with no bounce and low stiffness.
        SpringForce springForce = new SpringForce(30)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW);
        SpringAnimation springAnim = new SpringAnimation(findViewById(R.id.tv_hint), SpringAnimation.TRANSLATION_Y)
                .setSpring(springForce);
        springAnim.start();
        springAnim.addEndListener(new ExerciseAndExamSpringAnimationListener(this));
    }

    /**
     * 发消息显示贴士
     */
    private void scheduleTip() {
        // Message 4 calls showTipView(true) after one second.
        handler.sendEmptyMessageDelayed(4, 1000L);
    }

    /**
     * 答题后处理
     */
    final void onAnswerSubmitted() {
        // The adapter has already set the exam's status by the time this runs. The counters and
        // the sheet bean for the current page are derived from it.
        int position = viewPager.getCurrentItem();
        AppExam exam = null;
        if (examType != -1) {
            exam = exerciseAdapter.getExam(position);
        } else if (examStyle != -1) {
            exam = practiceAdapter.getExam(position);
        }
        // Sheet beans are matched to pages by position, so answerSheetBeans must have one entry
        // per page.
        AnswerSheetBean sheetBean = answerSheetBeans.get(position);
        if (exam != null && sheetBean != null) {
            int status = 0;
            // A wrong answer counts, vibrates with the {100, 200} pattern and repeat -1 when
            // enabled, and in an exam is added to the wrong book at once.
            if (exam.getStatus() == AnswerStatus.ERROR) {
                wrongCount++;
                if (vibrateEnabled){//震动
                    vibrated = true;
                    VibratorUtil.vibratePattern(this, new long[]{100, 200}, -1);
                }
                if (examStyle != -1) {//考试模式
                    applyExamWrong(exam, true);
                }
                status = -1;
            } else if (exam.getStatus() == AnswerStatus.RIGHT) {
                rightCount++;
                // The hint after a right answer is skipped in exam style 1002.
                if (examStyle != 1002) {
                    showBeforeHint();
                }
                status = 1;
            }
            sheetBean.setBaseId(exam.getBaseID());
            sheetBean.setStatus(status);
            if (examType != -1) {
                // In practice, a wrong answer refreshes both sheet adapters. A right answer
                // refreshes them only on the last question.
                if (status == -1){//状态变为错误，更新答题卡
                    sheetAdapter.notifyDataSetChanged();
                    answerSheetAdapter.notifyDataSetChanged();
                }else {
                    if (position == pagerAdapter.getCount() - 1) {//仅更新最后一题
                        sheetAdapter.notifyDataSetChanged();
                        answerSheetAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (examStyle != -1) {
            // Failing means more points lost than failGap. With full 100 and pass 90, losing 12
            // points exceeds 10, and the dialog shows once. Its message counts unanswered
            // questions as the total minus the answered ones.
            if (practiceAdapter.getWrongScore() > failGap && !failDialogShown) {
                notPassText = "未答{num}题，答错{errorNum}题".replace("{num}", "" + (practiceAdapter.getCount() - practiceAdapter.getAnsweredCount())).replace("{errorNum}", "" + practiceAdapter.getWrongCount());
                CustomDialogBean bean = new CustomDialogBean();
                bean.setTitle("成绩不合格");
                bean.setContent(notPassText);
                // Only exam style 1001 offers continue and retake. Other styles offer only
                // hand-in.
                if (examStyle == 1001) {
                    bean.setLeftButton("继续");
                    bean.setMiddleButton("重考");
                }
                bean.setMaxValue(100);
                bean.setShowValue(practiceAdapter.getRightScore());
                bean.setLeftClickListener(new ExerciseAndExamDismissDialogListener(this));
                bean.setMiddleClickListener(new ExerciseAndExamResetClickListener(this));
                bean.setRightButton(mContext.getString(R.string.hand_in_));
                bean.setRightClickListener(new ExerciseAndExamHandInClickListener(this));
                resultDialog = new ExamCustomDialog(mContext, bean);
                resultDialog.show();
                resultDialog.setCanceledOnTouchOutside(false);
                ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
                ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
                ((ExamCustomDialog) resultDialog).setTitleColor("#FF5005");
                ((ExamCustomDialog) resultDialog).setRightButtonBackground("#FF5005");
                failDialogShown = true;
            }
            // Once every point is decided, for example 92 right plus 8 lost equals 100, the final
            // dialog is chosen: a full-mark cover for 100, a pass dialog at 90 or more, and a fail
            // dialog otherwise. These thresholds are fixed here and do not come from the exam
            // rule.
            if (practiceAdapter.getRightScore() + practiceAdapter.getWrongScore() == fullScore) {
                fullMarkText = fullMarkText.replace("{num}", "" + practiceAdapter.getAnsweredCount()).replace("{error}", "" + practiceAdapter.getWrongCount());
                CustomDialogBean bean = new CustomDialogBean();
                if (practiceAdapter.getRightScore() == 100) {
                    bean.setCoverId(R.drawable.popup_photo_fullmark);
                    bean.setRightClickListener(new ExerciseAndExamFullMarkHandInClickListener(this));
                    scoreDialog = new CustomDialog(mContext, bean);
                    scoreDialog.show();
                    scoreDialog.setCanceledOnTouchOutside(false);
                } else if (practiceAdapter.getRightScore() >= 90) {
                    bean.setTitle("成绩合格");
                    bean.setMaxValue(100);
                    bean.setShowValue(practiceAdapter.getRightScore());
                    bean.setContent(fullMarkText);
                    bean.setRightButton("现在交卷");
                    bean.setRightClickListener(new ExerciseAndExamPassedHandInClickListener(this));
                    resultDialog = new ExamCustomDialog(mContext, bean);
                    resultDialog.show();
                    resultDialog.setCanceledOnTouchOutside(false);
                    ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
                    ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
                    ((ExamCustomDialog) resultDialog).setTitleColor("#007aff");
                    ((ExamCustomDialog) resultDialog).setProgressBarColor("#007aff");
                    ((ExamCustomDialog) resultDialog).setRightButtonBackground("#007aff");
                } else {
                    bean.setTitle("成绩不合格");
                    bean.setMaxValue(100);
                    bean.setShowValue(practiceAdapter.getRightScore());
                    bean.setContent(fullMarkText);
                    bean.setRightButton("现在交卷");
                    bean.setRightClickListener(new ExerciseAndExamFailedHandInClickListener(this));
                    resultDialog = new ExamCustomDialog(mContext, bean);
                    resultDialog.show();
                    resultDialog.setCanceledOnTouchOutside(false);
                    ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
                    ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
                    ((ExamCustomDialog) resultDialog).setTitleColor("#ff5005");
                    ((ExamCustomDialog) resultDialog).setProgressBarColor("#ff5005");
                    ((ExamCustomDialog) resultDialog).setRightButtonBackground("#ff5005");
                }
            }
        }
        // Only the second counter pair is updated here.
        answerSheetRightTv2.setText("" + rightCount);
        answerSheetWrongTv2.setText("" + wrongCount);
        updateProgressBar();
    }

    /**
     * 更新进度条
     */
    final void updateProgressBar() {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return;
        }
        // Whole percentages of the page count. 3 right of 500 gives 0, which is raised to 1 so any
        // answer shows. 50 right and 30 wrong of 100 give 50 and 80.
        int progress = rightCount * 100 / pagerAdapter.getCount();
        int progress2 = wrongCount * 100 / pagerAdapter.getCount();
        if (progress < 1 && rightCount > 0) {
            progress = 1;
        }
        if (progress2 < 1 && wrongCount > 0){
            progress2 = 1;
        }
        progressBar.setProgress(progress);
        if (progress + progress2 <= 100){
            progressBar.setSecondaryProgress(progress + progress2);
        }else {
            progressBar.setSecondaryProgress(100);
        }
    }

    /**
     * 构建章节内部有序列表数据
     * @return 按章节分组的答题卡数据
     */
    private List<AnswerSheetBean> buildChapterSheet() {
        // headerId is the 1-based place of a sort in the report order, so reports for sorts A, B
        // and C give 1, 2 and 3.
        List<ReportBean> reports = SQLiteManager.getInstance().getSortReport(carType, subjectType);
        Map<Integer, ReportBean> reportMap = new HashMap<>();
        Map<Integer, Integer> reportIndexMap = new HashMap<>();
        int position = 1;
        for (ReportBean bean : reports) {
            reportMap.put(bean.getSortId(), bean);
            reportIndexMap.put(bean.getSortId(), position);
            position++;
        }
        List<AnswerSheetBean> resultBeans = new ArrayList<>();
        // One bean per entry in sortIds, the list parallel to the order question ids.
        for (String sortId : sortIds) {
            AnswerSheetBean sheetBean = new AnswerSheetBean();
            int id = Integer.valueOf(sortId);
            if (reportMap.containsKey(id)) {
                ReportBean bean = reportMap.get(id);
                int pos = reportIndexMap.get(bean.getSortId());
                sheetBean.setHeaderId(reportIndexMap.get(bean.getSortId()));
                sheetBean.setChapterName("第" + pos + "章  " + bean.getReportName());
                sheetBean.setCount(bean.getReportCount());
            } else {
                // A sort missing from the reports gets headerId equal to the report count plus one
                // and the name "未知分类".
                sheetBean.setHeaderId(position);
                sheetBean.setChapterName("未知分类");
            }
            resultBeans.add(sheetBean);
        }
        return resultBeans;
    }

    /**
     * 初始化答题卡
     */
    private void initAnswerSheet() {
        if (examType != -1) {
            findViewById(R.id.exercise_bottom_layout).setVisibility(View.VISIBLE);
            // The array is sized to the adapter's count. Types 7 and 1 leave its entries null.
            if (baseIdArray == null) {
                baseIdArray = new String[pagerAdapter.getCount()];
                if (examType != 7 && examType != 1) {
                    for (int i = 0; i < baseIdArray.length; i++) {
                        baseIdArray[i] = examIds.get(i);
                    }
                }
            }
            answerSheetBeans = new ArrayList<>();
            // Order practice builds one bean per chapter bean, copying its header, name and count
            // with the id at the same index. This relies on sortIds matching examIds in length.
            if (examType == 2 && !multiIds) {
                chapterSheetBeans = buildChapterSheet();
                for (int i = 0; i < chapterSheetBeans.size(); i++) {
                    AnswerSheetBean sheetBean = new AnswerSheetBean();
                    AnswerSheetBean chapterBean = chapterSheetBeans.get(i);
                    sheetBean.setBaseId(baseIdArray[i]);
                    sheetBean.setHeaderId(chapterBean.getHeaderId());
                    sheetBean.setChapterName(chapterBean.getChapterName());
                    sheetBean.setCount(chapterBean.getCount());
                    answerSheetBeans.add(sheetBean);
                }

            }
            // Counters are recomputed from the stored practice records, matched by baseId.
            rightCount = 0;
            wrongCount = 0;
            if (examType != 7 && examType != 1) {
                List<AppExamLx> lxList = SQLiteManager.getInstance().getLxRecords(carType, subjectType);
                Map<String, AppExamLx> lxMap = new HashMap<>();
                for (AppExamLx lx : lxList) {
                    lxMap.put(lx.getBaseID(), lx);
                }
                if (examType == 2 && !multiIds) {
                    for (int i = 0; i < answerSheetBeans.size(); i++) {
                        AnswerSheetBean bean = answerSheetBeans.get(i);
                        AppExamLx exercise = lxMap.get(baseIdArray[i]);
                        int status = 0;
                        if (exercise != null) {
                            // In the chapter-grouped sheet, any stored record counts, and equal
                            // answers mean right. The flat sheet below also needs a non-empty user
                            // answer.
                            if (TextUtils.equals(exercise.getBaseDa(), exercise.getUserDa())) {
                                status += 1;
                                rightCount += 1;
                            } else {
                                status -= 1;
                                wrongCount += 1;
                            }
                        }
                        bean.setStatus(status);
                    }

                } else {
                    for (int i = 0; i < baseIdArray.length; i++) {
                        AnswerSheetBean sheetBean = new AnswerSheetBean();
                        AppExamLx exercise = lxMap.get(baseIdArray[i]);
                        int status = 0;
                        if (exercise != null && !StringUtils.isEmpty(exercise.getUserDa())) {
                            if (TextUtils.equals(exercise.getBaseDa(), exercise.getUserDa())) {
                                status += 1;
                                rightCount += 1;
                            } else {
                                status -= 1;
                                wrongCount += 1;
                            }
                        }
                        sheetBean.setBaseId(baseIdArray[i]);
                        sheetBean.setStatus(status);
                        answerSheetBeans.add(sheetBean);
                    }
                }
                updateProgressBar();
            } else {
                // Wrong-question and type 1 practice start every bean unanswered and both counters
                // at 0.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    AnswerSheetBean sheetBean = new AnswerSheetBean();
                    sheetBean.setBaseId(baseIdArray[i]);
                    sheetBean.setStatus(0);
                    answerSheetBeans.add(sheetBean);
                }
                updateProgressBar();
            }
            sheetAdapter = new SimpleAnswerSheetAdapter(mContext, answerSheetBeans);
            answerSheetPager.setAdapter(sheetAdapter);
            // Only order practice gets the chapter-grouped grid adapter.
            if (examType == 2 && !multiIds) {
                answerSheetAdapter = new AnswerSheetAdapter(mContext, answerSheetBeans);
                answerSheetGrid.setAdapter(answerSheetAdapter);
            } else {
                answerSheetAdapter = new ProgressGridAdapter(mContext, answerSheetBeans);
                answerSheetGrid.setAdapter(answerSheetAdapter);
            }
            answerSheetRightTv2.setText("" + rightCount);
            answerSheetWrongTv2.setText("" + wrongCount);
            allCountTv.setText("/" + StringUtils.toStr(examIds.size()));
        } else if (examStyle != -1) {
            answerSheetBeans = new ArrayList<>();
            for (int i = 0; i < practiceAdapter.getCount(); i++) {
                AnswerSheetBean sheetBean = new AnswerSheetBean();
                if (practiceCache != null && practiceCache.containsKey(i)) {
                    AppExam exam = practiceCache.get(i);
                    if (exam.getStatus() == AnswerStatus.RIGHT) {
                        sheetBean.setStatus(1);
                    } else if (exam.getStatus() == AnswerStatus.ERROR) {
                        sheetBean.setStatus(-1);
                    } else {
                        sheetBean.setStatus(0);
                    }
                }
                answerSheetBeans.add(sheetBean);
            }
            sheetAdapter = new SimpleAnswerSheetAdapter(mContext, answerSheetBeans);
            answerSheetPager.setAdapter(sheetAdapter);
            answerSheetAdapter = new ProgressGridAdapter(mContext, answerSheetBeans);
            answerSheetGrid.setAdapter(answerSheetAdapter);
            doneCountTv.setText("1");
            allCountTv.setText("/" + StringUtils.toStr(examIds.size()));
        } else if (reviewMode != -1) {//回顾考试
            if (baseIdArray == null) {
                baseIdArray = new String[pagerAdapter.getCount()];
                for (int i = 0; i < baseIdArray.length; i++) {
                    baseIdArray[i] = examIds.get(i);
                }
            }
            answerSheetBeans = new ArrayList<>();
            wrongCount = 0;
            rightCount = 0;
            // Review counts unanswered and missing questions as wrong, so the wrong total is all
            // questions minus the right ones: 100 questions with 88 right show 12.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                AnswerSheetBean sheetBean = new AnswerSheetBean();
                sheetBean.setBaseId(baseIdArray[i]);
                AppExam exam = reviewExams.get(baseIdArray[i]);
                if (exam != null) {
                    if (AnswerStatus.RIGHT == exam.getStatus()) {
                        sheetBean.setStatus(1);
                        rightCount++;
                    } else if (AnswerStatus.ERROR == exam.getStatus()) {
                        sheetBean.setStatus(-1);
                        wrongCount++;
                    } else {
                        wrongCount++;
                        sheetBean.setStatus(0);
                    }
                } else {
                    wrongCount++;
                    sheetBean.setStatus(0);
                }
                answerSheetBeans.add(sheetBean);
            }
            sheetAdapter = new SimpleAnswerSheetAdapter(mContext, answerSheetBeans);
            answerSheetPager.setAdapter(sheetAdapter);
            answerSheetAdapter = new ProgressGridAdapter(mContext, answerSheetBeans);
            answerSheetGrid.setAdapter(answerSheetAdapter);
            answerSheetRightTv2.setVisibility(View.GONE);
            findViewById(R.id.answer_sheet_right_iv_2).setVisibility(View.GONE);
            answerSheetWrongTv2.setText("" + wrongCount);
            answerSheetWrongTv2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_FF595B));
            doneCountTv.setText("1");
            allCountTv.setText("/" + StringUtils.toStr(examIds.size()));
        }
    }

    /**
     * 刷新答题卡数据
     */
    final void refreshAnswerSheetStats() {
        // Clearing is hidden for types 7 and 1 and in every exam.
        if (examType == 7 || examType == 1) {
            answerSheetClearTv.setVisibility(View.GONE);
        } else {
            answerSheetClearTv.setVisibility(View.VISIBLE);
        }
        if (examStyle != -1){
            answerSheetClearTv.setVisibility(View.GONE);
        }
        answerSheetRightTv.setText("" + rightCount);
        answerSheetWrongTv.setText("" + wrongCount);
        answerSheetRightTv2.setText("" + rightCount);
        answerSheetWrongTv2.setText("" + wrongCount);
        int position = viewPager.getCurrentItem();
        // The current page is highlighted in whichever grid adapter is in use.
        if (answerSheetAdapter instanceof ProgressGridAdapter) {
            ((ProgressGridAdapter) answerSheetAdapter).setSelectedPosition(position);
        } else if (answerSheetAdapter instanceof AnswerSheetAdapter) {
            ((AnswerSheetAdapter) answerSheetAdapter).setSelectedPosition(position);
        }
        // Message 9 scrolls the grid after 100 ms. Pending scrolls are removed first so rapid
        // calls merge into one.
        handler.removeMessages(9);
        handler.sendEmptyMessageDelayed(9, 100);
    }

    /**
     * 根据列表滚动位置切换答题卡与解析栏
     */
    private void checkAnswerSheetVisibility(View view, ListView listView) {
        if (view != null && listView != null) {
            // While the slide animation runs, message 1 re-posts this check after 200 ms,
            // replacing any pending check.
            if (answerSheetAnimator != null && answerSheetAnimator.isRunning()) {
                //动画进行中，稍后再检查
                handler.removeMessages(1);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = new View[]{view, listView};
                handler.sendMessageDelayed(message, 200L);
            } else if (view.isShown()) {
                if (listView.getFirstVisiblePosition() == 0) {
                    View childAt = listView.getChildAt(0);
                    if (childAt != null && childAt.getTop() > -200) {
                        switchAnalysisLayout(false);
                        return;
                    }
                }
                switchAnalysisLayout(true);
            } else if (listView.getFirstVisiblePosition() > 1) {
                switchAnalysisLayout(true);
            } else {
                switchAnalysisLayout(false);
            }
        }
    }

    /**
     * 在答题卡和解析栏之间横向切换
     * @param showAnalysis 是否显示解析栏
     */
    private void switchAnalysisLayout(boolean showAnalysis) {
        // Animates only when a change is due: showing analysis needs the sheet not GONE, and
        // showing the sheet needs it not VISIBLE.
        if ((!showAnalysis || answerSheetLayout.getVisibility() != View.GONE)
                && (showAnalysis || answerSheetLayout.getVisibility() != View.VISIBLE)) {
            // An open panel is collapsed before sliding.
            if (slidingLayout.getPanelState() == PanelState.EXPANDED
                    || slidingLayout.getPanelState() == PanelState.ANCHORED) {
                slidingLayout.setPanelState(PanelState.COLLAPSED);
            }
            answerSheetLayout.setVisibility(View.VISIBLE);
            answerSheetAnimator = new AnimatorSet();
            if (showAnalysis) {
                // Slides by a full screen width, with the sheet leaving to the left and the
                // analysis arriving from the right. The reverse case plays it backwards.
                answerSheetAnimator.playTogether(ObjectAnimator.ofFloat(answerSheetLayout, "translationX", new float[]{0.0F, -AppState.screenWidth}),
                        ObjectAnimator.ofFloat(exerciseAnalysisLayout, "translationX", new float[]{AppState.screenWidth, 0.0F}));
            } else {
                answerSheetAnimator.playTogether(ObjectAnimator.ofFloat(answerSheetLayout, "translationX", new float[]{-AppState.screenWidth, 0.0F}),
                        ObjectAnimator.ofFloat(exerciseAnalysisLayout, "translationX", new float[]{0.0F, AppState.screenWidth}));
            }
            // Panel touch is turned off for the animation. The listener receives the chosen
            // direction.
            slidingLayout.setTouchEnabled(false);
            answerSheetAnimator.addListener(new ExerciseAndExamSlidePanelListener(this, showAnalysis));
            answerSheetAnimator.setDuration(500L).start();
        }
    }

    /**
     * 切换学习模式
     */
    private void toggleStudyMode() {
        int mode = 1;
        // Mode 0 becomes 1 and anything else becomes 0. Pages are rebuilt and the scroll listener
        // reinstalled.
        if (exerciseAdapter.getMode() == 0) {
            CompatToast.getInstance(mContext).show("学习模式开启");
            studyModeIv.setSelected(true);
        } else {
            CompatToast.getInstance(mContext).show("学习模式关闭");
            studyModeIv.setSelected(false);
            mode = 0;
        }
        exerciseAdapter.setMode(mode);
        pagerAdapter.notifyDataSetChanged();
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 500L);
    }

    /**
     * 点击收藏按钮，收藏操作
     */
    private void toggleCollect() {
        // Flips the current question's wrong-book mark. The last argument passed is false.
        AppExam exam = getExamAt(viewPager.getCurrentItem());
        if (exam != null) {
            setExamWrong(!exam.isWrong(), exam, false);
        }
    }

    /**
     * 更新收藏状态
     */
    final void updateCollectState() {
        AppExam exam = getExamAt(viewPager.getCurrentItem());
        // The collect icon is selected when the current question is marked wrong.
        if (exam != null && exam.isWrong()) {
            collectIv.setSelected(true);
        } else {
            collectIv.setSelected(false);
        }
    }

    /**
     * 记录当前题目
     */
    final void recordCurrentExam() {
        AppExam exam = getExamAt(viewPager.getCurrentItem());
        // Stores the current question through SQLiteManager.recordExam.
        SQLiteManager.getInstance().recordExam(exam);
    }

    /**
     * 设置错题状态
     */
    final void setExamWrong(boolean isChecked, AppExam exam, boolean isWrong) {
        int position = viewPager.getCurrentItem();
        if (exam == null) {
            exam = getExamAt(position);
        }
        if (exam != null) {
            // In wrong-question practice only unmarking acts, and it removes the page. The
            // branches below compare the position with examIds.size() read after the removal.
            if (examType == 7) {
                if (!isChecked) {
                    exerciseAdapter.removeWrongExam(position);
                    allCountTv.setText("/" + StringUtils.toStr(examIds.size()));
                    // When a question now sits at the same index, its id is saved as the position
                    // and its bean removed. rightCount is lowered and kept from going below 0.
                    if (position < examIds.size()) {
                        saveCurrentBaseId(examIds.get(position));
                        viewPager.setCurrentItem(position);
                        answerSheetBeans.remove(position);
                        rightCount -= 1;
                        sheetAdapter.notifyDataSetChanged();
                        answerSheetAdapter.notifyDataSetChanged();
                        CompatToast.getInstance(mContext).show("移出错题集成功");
                        updateTitleText();
                        if (rightCount < 0) {
                            rightCount = 0;
                        }
                    } else if (position == examIds.size() && position != 0) {
                        //最后一项
                        viewPager.setCurrentItem(position - 1);
                        answerSheetBeans.remove(position);
                        rightCount -= 1;
                        sheetAdapter.notifyDataSetChanged();
                        answerSheetAdapter.notifyDataSetChanged();
                        CompatToast.getInstance(mContext).show("移出错题集成功");
                        updateTitleText();
                    } else {
                        CompatToast.getInstance(mContext).show(getString(R.string.remove_all_wrong_hint));
                        animFinish();
                    }
                }
            } else {
                // Other types set the flag directly. Marking records the exam and reports through
                // onAnswerResult, and unmarking clears its error status.
                exam.setWrong(isChecked);
                if (isChecked) {
                    SQLiteManager.getInstance().recordExam(exam);
                    collectIv.setSelected(true);
                    onAnswerResult(examType, isWrong);
                } else {
                    collectIv.setSelected(false);
                    SQLiteManager.getInstance().clearErrorStatus(exam);
                }
            }
        }

    }


    /**
     * 标记模拟考试错题状态
     */
    private void markPracticeWrong(boolean wrong) {
        // The argument goes only to onAnswerResult. The question is always flagged wrong and
        // recorded.
        int position = viewPager.getCurrentItem();
        AppExam exam = practiceAdapter.getExam(position);
        if (exam != null) {
            onAnswerResult(examStyle, wrong);
            exam.setWrong(true);
            SQLiteManager.getInstance().recordExam(exam);
        }
    }

    /**
     * 切换分类面板
     */
    private void toggleCategoryPanel() {

        // The seven groups are rebuilt on every call. Their order must match the positions used in
        // onGroupClick and onChildClick.
        specialGroups = new ArrayList<>();
        specialChildren = new ArrayList<>();

        SpecialExerciseGroupBean gb = new SpecialExerciseGroupBean();
        gb.setSpecialName("顺序练习");
        gb.setSpecialType(100);
        specialGroups.add(gb);

        SpecialExerciseGroupBean gb1 = new SpecialExerciseGroupBean();
        gb1.setSpecialName("随机练习");
        gb1.setSpecialType(200);
        specialGroups.add(gb1);

        SpecialExerciseGroupBean gb2 = new SpecialExerciseGroupBean();
        gb2.setSpecialName("章节练习");
        gb2.setSpecialType(300);
        specialGroups.add(gb2);

        SpecialExerciseGroupBean gb3 = new SpecialExerciseGroupBean();
        gb3.setSpecialName("已做题练习");
        gb3.setSpecialType(400);
        specialGroups.add(gb3);

        SpecialExerciseGroupBean gb4 = new SpecialExerciseGroupBean();
        gb4.setSpecialName("未做题练习");
        gb4.setSpecialType(500);
        specialGroups.add(gb4);

        SpecialExerciseGroupBean gb9 = new SpecialExerciseGroupBean();
        gb9.setSpecialName("强化练习");
        gb9.setSpecialType(5);
        specialGroups.add(gb9);

        SpecialExerciseGroupBean gb6 = new SpecialExerciseGroupBean();
        gb6.setSpecialName("错题练习");
        gb6.setSpecialType(6);
        specialGroups.add(gb6);

        // Opening builds the adapter with seven empty child lists and then fills indices 2, 5 and
        // 6 before updateChildren.
        if (classificationLayout.getVisibility() != View.VISIBLE) {//加载数据

            specialAdapter = new SpecialExerciseExpandableAdapter(mContext, specialGroups, specialChildren, classificationList);
            classificationList.setAdapter(specialAdapter);

            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());
            specialChildren.add(new ArrayList<AppExamZx>());

            //章节分类列表
            sortReports = SQLiteManager.getInstance().getSortReport(carType, subjectType);
            List<AppExamZx> sortZxList = new ArrayList<>();
            for (int i = 0; i < sortReports.size(); i++) {
                AppExamZx appExamZx = new AppExamZx();
                appExamZx.setCount(sortReports.get(i).getReportCount());
                appExamZx.setSpeName(sortReports.get(i).getReportName());
                appExamZx.setSpeID(sortReports.get(i).getSortId());
                sortZxList.add(appExamZx);
            }
            specialChildren.set(2, sortZxList);//章节练习
            //强化题数
            List<AppExamZx> strengthenCountList = new ArrayList<>();
            // Six strengthen sizes, 100 to 600, with ids 0 to 5. onChildClick turns child position
            // p into strengthenCount p+1.
            for (int i = 0; i < 6; i++){
                AppExamZx appExamZx = new AppExamZx();
                appExamZx.setCount((i + 1) * 100);
                appExamZx.setSpeName("强化" + (i+1) * 100);
                appExamZx.setSpeID(i);
                strengthenCountList.add(appExamZx);
            }
            specialChildren.set(5, strengthenCountList);//强化练习
            //错题分类
            errorReports = SQLiteManager.getInstance().getErrorSortReport(carType, subjectType);
            List<AppExamZx> sortErrorZxList = new ArrayList<>();
            for (int i = 0; i < errorReports.size(); i++) {
                AppExamZx appExamZx = new AppExamZx();
                appExamZx.setCount(errorReports.get(i).getReportCount());
                appExamZx.setSpeName(errorReports.get(i).getReportName());
                appExamZx.setSpeID(errorReports.get(i).getSortId());
                sortErrorZxList.add(appExamZx);
            }
            specialChildren.set(6, sortErrorZxList);//错题练习

            specialAdapter.updateChildren(specialChildren);
            Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.push_down_in);
            classificationLayout.startAnimation(shakeAnimation);
            classificationLayout.setVisibility(View.VISIBLE);
            rotateArrow(true);
            // The answer sheet is made invisible while the panel is open and shown again when it
            // closes.
            findViewById(R.id.answer_sheet_layout).setVisibility(View.INVISIBLE);
        } else {
            Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.push_down_out);
            classificationLayout.startAnimation(shakeAnimation);
            classificationLayout.setVisibility(View.GONE);
            findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            rotateArrow(false);
        }
    }

    /**
     * 设置箭头旋转角度
     * @param up 是否朝上
     */
    final void rotateArrow(boolean up){
        // Only titles that name a practice mode have the arrow. Up turns 0 to 180 degrees and down
        // turns 180 to 0 over 500 ms.
        if (LinkUtils.isPracticeModeName(title)) {
            int fromDegrees = 0;
            int toDegrees = 0;
            if (up) {
                toDegrees = 180;
            } else {
                fromDegrees = 180;
            }
            arrowIv.clearAnimation();
            // 设置旋转动画
            RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            // 设置动画结束时保留结束位置
            animation.setFillAfter(true);
            // 匀速变化
            animation.setInterpolator(new LinearInterpolator());
            // 开启动画
            arrowIv.startAnimation(animation);
        }
    }

    /**
     * 清空答题记录提示
     */
    private void showClearDialog() {
        // The clear prompt appears only while the panel is open. The dialog is built once and
        // reused.
        boolean panelVisible = slidingLayout.getPanelState() == PanelState.ANCHORED
                || slidingLayout.getPanelState() == PanelState.EXPANDED;
        if (slidingLayout == null || !panelVisible) {
            return;
        }
        if (clearDialog == null) {
            String confirm = mContext.getString(R.string.confirm);
            String content = getString(R.string.is_clear_record);
            CustomDialogBean bean = new CustomDialogBean();
            bean.setContent(content);
            bean.setTitle(mContext.getString(R.string.warm_prompt));
            bean.setLeftButton(mContext.getString(R.string.cancel));
            bean.setRightButton(confirm);
            bean.setLeftClickListener(new ExerciseAndExamDismissClickListener(this));
            bean.setRightClickListener(new ExerciseAndExamClearAnswersClickListener(this));
            clearDialog = new CustomDialog(mContext, bean);


        }
        clearDialog.show();
    }

    /**
     * 保存当前baseId
     *
     * @param baseId base_id值
     */
    final void saveCurrentBaseId(String baseId) {
        // Positions are stored as question ids, so restorePosition finds the question by id
        // wherever it now sits in the list.
        if (!StringUtils.isEmpty(positionKey)) {
            SQLiteManager.getInstance().putUserKv(positionKey, baseId);
        }
    }

    /**
     * 获取指定位置的题目
     *
     * @param pos 位置
     * @return AppExam对象
     */
    private AppExam getExamAt(int pos) {
        AppExam exam = null;
        // Returns null with no questions, and otherwise reads from the adapter of the current
        // mode.
        if (examIds == null || examIds.size() == 0) {
            return exam;
        }
        if (examType != -1) {
            if (exerciseAdapter != null) {
                exam = exerciseAdapter.getExam(pos);
            }
        } else if (examStyle != -1) {
            exam = practiceAdapter.getExam(pos);
        } else if (reviewMode != -1) {//回顾考试
            if (exerciseAdapter != null) {
                exam = exerciseAdapter.getExam(pos);
            }
        }
        return exam;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A running exam timer pauses when the screen stops, unless setSkipPause(true) was called.
        // onResume clears that flag again in exam mode.
        if (timerState == 1000 && !skipPause){
            setTimerState(1001);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed messages are dropped so none run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (vibrated){
            VibratorUtil.cancelVibration(this);
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        if (examIds != null) {
            examIds.clear();
        }
        if (answerSheetGrid != null) {
            answerSheetGrid = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (answerSheetBeans != null) {
            answerSheetBeans.clear();
        }
        if (answerSheetAdapter != null) {
            answerSheetAdapter = null;
        }
        if (baseIdArray != null) {
            baseIdArray = null;
        }
        if (examType != -1) {
            if (sortIds != null) {
                sortIds.clear();
            }
            if (chapterSheetBeans != null) {
                chapterSheetBeans.clear();
            }
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            // Practice and exam both post event 20002 with the subject when they close.
            EventBus.getInstance().post(EventFactory.create(20002, subjectType));
        } else if (examStyle != -1) {
            // Exam teardown cancels the timer and its task, clears the cache and unregisters the
            // home-key receiver.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (practiceCache != null) {
                practiceCache.clear();
            }
            unregisterHomeKeyReceiver();
            EventBus.getInstance().post(EventFactory.create(20002, subjectType));
        } else if (reviewMode != -1) {//回顾考试
            if (allBaseIds != null){
                allBaseIds.clear();
            }
            if (reviewExams != null){
                reviewExams.clear();
            }
        }
    }

    /**
     * 监听后退事件
     */
    @Override
    public void onBackPressed() {
        // Back handles, in order: the explanation overlay, an open answer sheet, and the category panel.
        // After that, the exam asks before leaving, practice saves and exits, and review leaves
        // directly.
        if (windowManager != null && maskView != null && maskView.isShown()) {
            windowManager.removeView(maskView);
            maskView = null;
        } else if (slidingLayout != null
                && (slidingLayout.getPanelState() == PanelState.EXPANDED
                || slidingLayout.getPanelState() == PanelState.ANCHORED)) {
            slidingLayout.setPanelState(PanelState.COLLAPSED);
        } else if (classificationLayout.getVisibility() == View.VISIBLE) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.push_down_out);
            classificationLayout.setAnimation(shakeAnimation);
            classificationLayout.setVisibility(View.GONE);
            findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            rotateArrow(false);
        } else if (examStyle != -1) {
            showExitDialog();
        } else if (examType != -1 && exerciseAdapter != null) {
            // Practice exits through saveProgressAndExit, which finishes the activity itself.
            saveProgressAndExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 分类子项点击事件
     * @param parent             分类列表
     * @param v                  子项View
     * @param groupPosition      第几组
     * @param childPosition      当前位置从零开始
     * @param id                 子项id
     * @return 已处理时返回true
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group 2 opens the chapter at that report position. Group 5 loads the strengthen size.
        // Group 6 opens that wrong-question sort.
        if (groupPosition == 2) {
            sortId = sortReports.get(childPosition).getSortId();
            fromCategory = true;
            examType = 3;
            reloadChapterExercise();
            rotateArrow(false);
        } else if (groupPosition == 5){
            strengthenCount = childPosition + 1;
            fromCategory = true;
            examType = 6;
            reloadStrengthenExercise();
            rotateArrow(false);
        }else if (groupPosition == 6) {
            // A sort with no wrong questions shows a toast and returns true, leaving the panel
            // open.
            if (errorReports.get(childPosition).getReportCount() == 0) {
                CompatToast.getInstance(mContext).show("您还没有错题哦，先去做题吧");
                return true;
            } else {
                sortId = errorReports.get(childPosition).getSortId();
                fromCategory = true;
                examType = 7;
                reloadWrongExercise();
                rotateArrow(false);
            }
        }
        // Every other child click closes the panel and collapses its group.
        findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
        classificationLayout.setVisibility(View.GONE);
        parent.collapseGroup(groupPosition);
        return false;
    }

    /**
     * 分组点击事件
     * @param parent           分类列表
     * @param v                View对象
     * @param groupPosition    分组位置
     * @param id               分组id
     * @return 已处理时返回true
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Returning true consumes the click, so the group does not expand. Groups 2, 5 and 6
        // return false so they expand to their children, and only their titles are set here.
        boolean response = true;
        if (groupPosition == 0) {
            classificationLayout.setVisibility(View.GONE);
            fromCategory = true;
            examType = 2;
            title = "顺序练习";
            reloadOrderExercise();
            findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            rotateArrow(false);
        } else if (groupPosition == 1) {
            classificationLayout.setVisibility(View.GONE);
            fromCategory = true;
            examType = 5;
            title = "随机练习";
            reloadRandomExercise();
            findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            rotateArrow(false);
        } else if (groupPosition == 2) {
            //章节练习
            response = false;
            title = "章节练习";
        } else if (groupPosition == 3) {
            fromCategory = true;
            examType = 4;
            specialId = 601;
            title = "已做题练习";
            // The done-question list may be empty. Then the panel stays open and the click is not
            // consumed.
            reloadSpecialExercise();
            if (examIds == null || examIds.size() == 0) {
                CompatToast.getInstance(mContext).show("您还没有错题哦，先去做题吧");
                response = false;
            } else {
                classificationLayout.setVisibility(View.GONE);
                findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
                rotateArrow(false);
            }

        } else if (groupPosition == 4) {
            classificationLayout.setVisibility(View.GONE);
            fromCategory = true;
            examType = 4;
            specialId = 602;
            title = "未做题练习";
            reloadSpecialExercise();
            findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            rotateArrow(false);
        } else if (groupPosition == 5){
            response = false;
            title = "强化练习";
        } else if (groupPosition == 6){
            response = false;
            title = "错题练习";
        } else {
            response = false;
        }
        return response;
    }

    /**
     * 组展开监听事件
     */
    @Override
    public void onGroupExpand(int groupPosition) {

        // Only one of the three expandable groups (2, 5, 6) stays open at a time.
        if (groupPosition == 2) {
            classificationList.collapseGroup(5);
            classificationList.collapseGroup(6);
        } else if (groupPosition == 5){
            classificationList.collapseGroup(6);
            classificationList.collapseGroup(2);
        } else if (groupPosition == 6) {
            classificationList.collapseGroup(5);
            classificationList.collapseGroup(2);
        }
    }

    /**
     * 适配答题卡布局间距
     */
    protected void adjustAnswerSheetMargin() {
        // Below 1080 px width the strip's side margins shrink by 1 dp per 120 px: 720 px gives 20
        // - 360/120 = 17 dp.
        if (AppState.screenWidth < 1080) {
            int goldenMargin = 20;
            int margin = goldenMargin - (1080 - AppState.screenWidth) / 120;
            int px = AppUtils.dpToPx(mContext, margin);
            if (answerSheetPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) answerSheetPager.getLayoutParams();
                params.leftMargin = px;
                params.rightMargin = px;
                answerSheetPager.setLayoutParams(params);
            }
        }
    }

    /**
     * 显示题库更新提示弹窗
     */
    final void showUpdateDialog() {
        // Only an empty list with database mode 3 or more shows this dialog. It is built once,
        // ignores the back key and closes the activity from its button.
        if (examIds == null || examIds.size() == 0) {
            if (SQLiteManager.getInstance().getMode() >= 3) {
                if (emptyDialog == null) {
                    CustomDialogBean bean = new CustomDialogBean();
                    bean.setTitle(getString(R.string.warm_prompt));
                    bean.setLeftButton("我知道了");
                    bean.setContent("题库更新貌似出了点小问题，请重新安装后尝试~");
                    bean.setLeftClickListener(new DismissAndFinishListener(this));
                    emptyDialog = new CustomDialog(mContext, bean);
                    emptyDialog.setIgnoreBackKey(true);
                }
                if (!emptyDialog.isShowing()) {
                    emptyDialog.show();
                }
            }
        }
    }

    /**
     * 初始化模拟考试模式
     */
    final void initPracticeMode() {
        titleTv.setVisibility(View.VISIBLE);
        // The rule is loaded first because scoring and the timer both read it.
        examRule = SQLiteManager.getInstance().getExamRule(carType, subjectType);
        initExamRule();
        // Style 1002 turns off swiping, so pages move only through the previous and next buttons.
        if (examStyle == 1002) {
            navPageLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(false);
        } else {
            navPageLayout.setVisibility(View.GONE);
            viewPager.setCanScroll(true);
        }
        // examIds may already hold a restored paper. A fresh paper is loaded only when it does
        // not.
        if (examIds == null) {
            loadPracticeIds();
        }
        pagerAdapter = new PracticeTestPagerAdapter(mContext, examIds, carType, subjectType, examStyle);
        practiceAdapter = (PracticeTestPagerAdapter) pagerAdapter;
        // Restored answers are applied before the counters are copied from the adapter.
        if (practiceCache != null) {
            ((PracticeTestPagerAdapter) pagerAdapter).setExams(practiceCache);
            rightCount = practiceAdapter.getRightCount();
            wrongCount = practiceAdapter.getWrongCount();
        }
        if (multipleChoice != null) {
            practiceAdapter.setUserAnswers(multipleChoice);
        }
        if (savedScore > 0) {//设置初始分数
            practiceAdapter.setRightScore(savedScore);
        }
        if (savedLosePoint > 0) {//设置扣分情况
            practiceAdapter.setWrongScore(savedLosePoint);
        }
        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set before the jump bar reads the current item and before the timer
        // starts.
        initPracticeJumpBar();
        startExamTimer();
        initEventSubscriber();
        viewPager.setCurrentItem(0);
        initAnswerSheet();
        // Templates that onAnswerSubmitted fills in.
        notPassText = "未答{num}题，目前得分{score}分";
        fullMarkText = "已答{num}题，答错{error}题";
        updateTitleText();
        registerHomeKeyReceiver();
    }

    /**
     * 初始化考试监听
     */
    private void initPracticeListeners() {
        prePageTv.setOnClickListener(this);
        nextPageTv.setOnClickListener(this);
        // Keeps the jump bar in step with paging during the exam.
        viewPager.addOnPageChangeListener(new JumpBarPageListener(this));
    }

    private void initPracticeJumpBar() {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(100);
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(mContext);
        if (standardBean != null) {
            // Initial jump-bar state: previous is disabled on the first page, and next always
            // starts enabled.
            int index = viewPager.getCurrentItem();
            if (index == 0) {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
                prePageTv.setBackground(gd);
                prePageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonDisableColor()));
            } else {
                gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
                prePageTv.setBackground(gd);
                prePageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
            }
            gd.setStroke(1, Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
            nextPageTv.setBackground(gd);
            nextPageTv.setTextColor(Color.parseColor(standardBean.getJumpbarButtonNormalColor()));
        }

    }

    /**
     * 初始化考试规则
     */
    private void initExamRule() {
        // Defaults are 100 points with a 10-point failing gap. A rule sets the gap to full minus
        // pass, so full 100 and pass 90 give 10.
        fullScore = 100;
        failGap = 10;
        if (examRule != null) {
            ExamRuleBean.RuleBean ruleBean = examRule.getRule();
            if (ruleBean != null) {
                fullScore = ruleBean.getFull();
                failGap = ruleBean.getFull() - ruleBean.getPass();
            }
        }
    }

    /**
     * 初始化定时器任务
     */
    private void startExamTimer() {
        // Default lengths are 45 minutes for subject ONE (30 for motorcycles) and 30 for subject
        // FOUR. Other subjects keep the previous totalSeconds unless a rule sets it.
        if (subjectType == SubjectType.ONE) {
            if (CarType.MOTOR == carType) {
                totalSeconds = 30 * 60;
            } else {
                totalSeconds = 45 * 60;
            }
        } else if (subjectType == SubjectType.FOUR) {
            totalSeconds = 30 * 60;
        }
        if (examRule != null) {//考试时间
            ExamRuleBean.RuleBean ruleBean = examRule.getRule();
            if (ruleBean != null) {
                totalSeconds = ruleBean.getTime() * 60;
            }
        }
        // The rule's exam length replaces the subject default in totalSeconds, and timeLeft starts
        // from it unless already set. submitExam measures elapsed time against totalSeconds.
        if (timeLeft == -1) {
            timeLeft = totalSeconds;
        }
        // One tick runs immediately, then a fresh timer runs the task at once and every 1000 ms
        // after that.
        tickTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new ExamTimerTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 刷新剩余时间，时间到时弹出交卷框
     */
    public void tickTimer() {
        // Shows the remaining time as zero-padded minutes and seconds, then counts down one
        // second. 605 seconds show as "10:05".
        if (timeLeft > 0) {
            minuteText = "" + (timeLeft / 60);
            if (1 == minuteText.length()) {
                minuteText = "0" + minuteText;
            }
            secondText = "" + (timeLeft % 60);
            if (secondText.length() == 1) {
                secondText = "0" + secondText;
            }
            titleTv.setText("剩余时间 " + minuteText + ":" + secondText);
            titleTv.setTextSize(17);
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            timeLeft--;
        } else {
            titleTv.setText("时间结束");
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            CustomDialogBean bean = new CustomDialogBean();
            String result;
            String resultColor;
            if (practiceAdapter.getRightScore() >= 90) {
                result = "成绩合格";
                resultColor = "#007AFF";
            } else {
                result = "成绩不合格";
                resultColor = "#FF5005";
            }
            bean.setMaxValue(100);
            bean.setShowValue(practiceAdapter.getRightScore());
            bean.setContent("到时间啦，已答" + practiceAdapter.getAnsweredCount() + "题");
            bean.setTitle(result);
            bean.setRightButton("现在交卷");
            bean.setRightClickListener(new ExerciseAndExamHandInClickListener(this));
            resultDialog = new ExamCustomDialog(mContext, bean);
            resultDialog.show();
            ((ExamCustomDialog) resultDialog).setCanceledOnTouchOutside(false);
            ((ExamCustomDialog) resultDialog).setTitleColor(resultColor);
            ((ExamCustomDialog) resultDialog).setProgressBarColor(resultColor);
            ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
            ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
            ((ExamCustomDialog) resultDialog).setRightButtonBackground(resultColor);


        }
    }

    /**
     * 加载考试题目id
     */
    private void loadPracticeIds() {
        examIds = new ArrayList<>();
        // Paper order is the order returned by getExamQuestions.
        List<AppBase> bases = SQLiteManager.getInstance().getExamQuestions(carType, subjectType, false);
        for (int i = 0; i < bases.size(); i++) {
            examIds.add(bases.get(i).getBaseID());
        }
    }

    /**
     * 设置计时状态并更新计时图标
     * @param state 1000 计时中，1001/1002 暂停
     */
    final void setTimerState(int state) {
        // States 1001 and 1002 both show the paused icon and differ only in the value kept. Any
        // other state means running. The icon follows the night preference first, then the theme.
        if (state == 1001) {
            timerState = 1001;
            titleTv.setSelected(true);
            int mode = PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index);
            if (mode == ThemeType.NIGHT.index) {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_99);
            } else if (AppState.themeType == ThemeType.DAY || AppState.themeType == ThemeType.EYE) {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_4a);
            } else {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_ff);
            }
        } else if (state == 1002) {
            timerState = 1002;
            titleTv.setSelected(true);
            int mode = PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index);
            if (mode == ThemeType.NIGHT.index) {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_99);
            } else if (AppState.themeType == ThemeType.DAY || AppState.themeType == ThemeType.EYE) {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_4a);
            } else {
                timeIv.setImageResource(R.drawable.cell_icon_examstop_ff);
            }
        }else {
            timerState = 1000;
            int mode = PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index);
            if (mode == ThemeType.NIGHT.index) {
                timeIv.setImageResource(R.drawable.cell_icon_examplay_99);
            } else if (AppState.themeType == ThemeType.DAY || AppState.themeType == ThemeType.EYE) {
                timeIv.setImageResource(R.drawable.cell_icon_examplay_4a);
            } else {
                timeIv.setImageResource(R.drawable.cell_icon_examplay_ff);
            }
        }
    }

    /**
     * 提交考试
     */
    final void submitExam() {
        // Any open score or result dialog is dismissed before leaving.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
            scoreDialog = null;
        }
        AppExamKs ks = new AppExamKs();
        ks.setDriveType(carType.name);
        ks.setExamPoint(practiceAdapter.getRightScore());
        ks.setTikuID(subjectType.name);
        // The stored score is capped at fullScore.
        if (ks.getExamPoint() > fullScore) {//不超过满分
            ks.setExamPoint(fullScore);
        }
        StringBuilder exId = new StringBuilder();
        StringBuilder soID = new StringBuilder();
        StringBuilder exDa = new StringBuilder();
        StringBuilder userDa = new StringBuilder();

        StringBuilder wrongExIds = new StringBuilder();
        StringBuilder jsonAnswers = new StringBuilder();

        for (int i = 0; i < examIds.size(); i++) {
            AppExam exam = practiceAdapter.getExam(i);
            if (exam != null) {
                // Unanswered questions are saved with the answer "none", which initReviewMode
                // reads back as not answered.
                if (TextUtils.isEmpty(exam.getAnswer2User())){
                    exam.setAnswer2User("none");
                }
                // Only answered questions go into the details, each as "id,ANSWER,Y|" or
                // "id,ANSWER,N|", with 正确 as R and 错误 as W and the answer upper-cased.
                if (exam.getStatus() == AnswerStatus.ERROR) {
                    wrongExIds.append(exam.getBaseID() + ",");
                    jsonAnswers.append(exam.getBaseID() + "," + exam.getAnswer2User().replace("正确", "R").replace("错误", "W").toUpperCase() + ",N|");
                }else if (exam.getStatus() == AnswerStatus.RIGHT){
                    jsonAnswers.append(exam.getBaseID() + "," + exam.getAnswer2User().replace("正确", "R").replace("错误", "W").toUpperCase() + ",Y|");
                }
                // Ids, sort ids, correct and user answers become parallel comma lists with no
                // trailing comma.
                if (i == examIds.size() - 1) {
                    exId.append(exam.getBaseID());
                    soID.append(exam.getSortID());
                    exDa.append(exam.getAnswer());
                    userDa.append(exam.getAnswer2User());
                } else {
                    exId.append(exam.getBaseID() + ",");
                    soID.append(exam.getSortID() + ",");
                    exDa.append(exam.getAnswer() + ",");
                    userDa.append(exam.getAnswer2User() + ",");
                }
            }
        }

        ks.setExamID(exId.toString());
        ks.setSortID(soID.toString());
        ks.setExamDa(exDa.toString());
        ks.setUserDa(userDa.toString());
        ks.setSQH(AppState.lastSqh);
        // Begin time is now minus the elapsed seconds. A 45-minute exam with 600 seconds left has
        // 2100 seconds elapsed.
        int elapsedTime = totalSeconds - timeLeft;
        ks.setBeginDT(new Date(System.currentTimeMillis() - elapsedTime * 1000));
        ks.setEndDT(new Date(System.currentTimeMillis()));
        SQLiteManager.getInstance().saveExamKs(ks);
        // The JSON is sent only when at least one answer was right. Its trailing "|" is dropped
        // and its times are in seconds.
        if (practiceAdapter.getRightCount() > 0) {

            StringBuilder sb = new StringBuilder();
            sb.append("{")
                    .append("\"point\":\"" + ks.getExamPoint() + "\",")
                    .append("\"beginTime\":\"" + ks.getBeginDT().getTime() / 1000 + "\",")
                    .append("\"endTime\":\"" + ks.getEndDT().getTime() / 1000 + "\",")
                    .append("\"details\":\"" + (jsonAnswers.length() > 0 ? jsonAnswers.deleteCharAt(jsonAnswers.length() - 1) : jsonAnswers).toString() + "\"");
            sb.append("}");

            HashUtils.submitJson(sb.toString());

        }
        Intent intent = new Intent(mContext, ResultExamActivity.class);
        intent.putExtra("score_key", ks.getExamPoint());
        intent.putExtra("elapsed_key", elapsedTime);
        intent.putExtra("start_time_key", ks.getBeginDT().getTime());
        intent.putExtra("car", carType);
        intent.putExtra("subject", subjectType);
        // Result 1 is set before the result screen opens, and event 20001 is posted after
        // finishing.
        setResult(1);
        startAnimActivity(intent);
        finish();
        EventBus.getInstance().post(EventFactory.create(20001, subjectType));
    }

    /**
     * 刷新考试数据
     */
    final void refreshPracticeExam() {
        // Rebuilds the exam like initPracticeMode, without restarting the timer, but only while
        // the paper is empty.
        if (examIds.size() == 0) {
            Logger.debug("refresh exam data");
            loadPracticeIds();
            practiceAdapter = new PracticeTestPagerAdapter(mContext, examIds, carType, subjectType, examStyle);
            pagerAdapter = practiceAdapter;
            if (practiceCache != null) {
                practiceAdapter.setExams(practiceCache);
                rightCount = practiceAdapter.getRightCount();
                wrongCount = practiceAdapter.getWrongCount();
            }
            viewPager.setAdapter(practiceAdapter);
            viewPager.setCurrentItem(0);
            initAnswerSheet();
            handler.sendEmptyMessageDelayed(3, 500);
        }
    }

    /**
     * 设置错题状态
     */
    private void applyExamWrong(AppExam exam, boolean isChecked) {
        // Marking also reports through onAnswerResult and records the exam. Unmarking clears its
        // error status.
        if (isChecked){
            exam.setWrong(true);
            onAnswerResult(examStyle, true);
            SQLiteManager.getInstance().recordExam(exam);
        }else {
            exam.setWrong(false);
            SQLiteManager.getInstance().clearErrorStatus(exam);
        }
    }

    /**
     * 设置是否跳过自动暂停
     * @param skipPause 是否跳过
     */
    public void setSkipPause(boolean skipPause) {
        // Set to true to keep onStop from pausing the exam timer.
        this.skipPause = skipPause;
    }

    /**
     * 跳转上一页
     */
    public void goToPrevPage() {
        if (practiceAdapter != null) {
            // Stays on the first page, then tells the adapter the resulting position.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
            practiceAdapter.setPosition(viewPager.getCurrentItem());
        }
    }

    /**
     * 显示暂停弹框
     */
    private void showPauseDialog() {
        // Returns early when any result or score dialog reference is held, or a pause dialog is
        // showing.
        if (resultDialog != null || scoreDialog != null || pauseDialog != null && pauseDialog.isShowing()) {
            return;
        }
        String content = "";
        String leftTime = "";

        int unAnswer = practiceAdapter.getCount() - practiceAdapter.getAnsweredCount();
        // Both paused states show the same text, using the minutes and seconds from the last tick.
        // A running timer leaves the texts empty.
        if (timerState == 1002) {
            leftTime = "未答{number}题，剩余{minute}分{second}秒".replace("{number}", "" + unAnswer).replace("{minute}", "" + minuteText).replace("{second}", "" + secondText);
            content = "已答{number}题".replace("{number}", "" + practiceAdapter.getAnsweredCount());
        } else if (timerState == 1001) {
            leftTime = "未答{number}题，剩余{minute}分{second}秒".replace("{number}", "" + unAnswer).replace("{minute}", "" + minuteText).replace("{second}", "" + secondText);
            content = "已答{number}题".replace("{number}", "" + practiceAdapter.getAnsweredCount());
        }
        ReloadDialogClickListener listener = new ReloadDialogClickListener(this);
        CustomDialogBean bean = new CustomDialogBean();
        bean.setTitle("休息中～");
        bean.setResult(content);
        bean.setResultTips(leftTime);
        bean.setRightButton("继续考试");
        bean.setRightClickListener(listener);
        pauseDialog = new ExamCustomPauseDialog(mContext, bean);
        ((ExamCustomPauseDialog) pauseDialog).setIgnoreBackKey(true);
        ((ExamCustomPauseDialog) pauseDialog).show();
        ((ExamCustomPauseDialog) pauseDialog).setCanceledOnTouchOutside(false);
        ((ExamCustomPauseDialog) pauseDialog).setRightButtonBackground("#007aff");
        ((ExamCustomPauseDialog) pauseDialog).setRightButtonTextColor("#ffffff");

    }

    /**
     * 展示退出弹框
     */
    private void showExitDialog() {
        // With nothing answered, or an empty paper, the activity closes without asking.
        if(practiceAdapter.getWrongCount() == 0  && practiceAdapter.getRightCount() == 0 || examIds.size() == 0){
            animFinish();
        } else {
            String title = "";
            String tips = "";

            String answerNum = "{number}";
            String pointNum = "{point}";
            int number = 10;

            // Exit wording comes in tiers: under 10 answered; 10 or more with under 80 points; 80
            // to 89 points; 90 or more. For example, 25 answered with 85 points gets the
            // almost-passing message.
            if (practiceAdapter.getAnsweredCount() < number){
                title = "你才回答了{number}题".replace(answerNum, "" + practiceAdapter.getAnsweredCount());
                tips = "就要离开吗？";
            }else if (practiceAdapter.getAnsweredCount() >= number && practiceAdapter.getRightScore() < 80){
                title = "你已经回答了{number}题".replace(answerNum, "" + practiceAdapter.getAnsweredCount());
                tips = "确定要离开吗？";
            }else if (practiceAdapter.getRightScore() < 90 && practiceAdapter.getRightScore() >= 80){
                title = "已答{number}题,得分{point}分".replace(answerNum, "" + practiceAdapter.getAnsweredCount()).replace(pointNum, "" + practiceAdapter.getRightScore());
                tips = "就要过关了，你还要离开吗？";
            }else if (practiceAdapter.getRightScore() >= 90){
                title = "你已得到{point}分".replace(pointNum, "" + practiceAdapter.getRightScore());
                tips = "成绩合格了，还要离开吗？";
            }
            CustomDialogBean bean = new CustomDialogBean();
            bean.setTitle(mContext.getString(R.string.warm_prompt));
            bean.setResult(title);
            bean.setResultTips(tips);
            bean.setHighLightNum(practiceAdapter.getAnsweredCount());
            bean.setShowValue(practiceAdapter.getRightScore());
            bean.setLeftButton("离开");
            bean.setRightButton("继续考试");
            bean.setLeftClickListener(new DismissAndFinishListener(this));
            bean.setRightClickListener(new ExerciseAndExamDismissDialogListener(this));
            resultDialog = new ExamCustomExitDialog(mContext, bean);
            resultDialog.show();
            resultDialog.setCanceledOnTouchOutside(false);
            ((ExamCustomExitDialog) resultDialog).setRightButtonBackground("#FED701");
            ((ExamCustomExitDialog) resultDialog).setRightButtonTextColor("#4a4a4a");
        }
    }

    /**
     * 弹出得分弹框
     */
    private void showScoreDialog() {
        // An empty paper closes instead of scoring.
        if (examIds == null || examIds.size() == 0) {
            animFinish();
            return;
        }
        int minRate = 90;
        CustomDialogBean bean = new CustomDialogBean();
        String content;
        // Both dialogs offer continue or hand in. Only the passing one also sets a maximum value.
        if (practiceAdapter.getRightScore() < minRate) {//90 分以下
            bean.setTitle("成绩不合格");
            bean.setShowValue(practiceAdapter.getRightScore());
            content = "已答{num}题，答错{error}题";
            content = content.replace("{num}", practiceAdapter.getAnsweredCount() + "").replace("{error}", practiceAdapter.getWrongCount() + "");
            bean.setContent(content);
            bean.setLeftButton("继续答题");
            bean.setRightButton("现在交卷");
            bean.setLeftClickListener(new ExerciseAndExamDismissDialogListener(this));
            bean.setRightClickListener(new ExerciseAndExamHandInClickListener(this));
            resultDialog = new ExamCustomDialog(mContext, bean);
            resultDialog.show();
            resultDialog.setCanceledOnTouchOutside(false);
            ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
            ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
            ((ExamCustomDialog) resultDialog).setProgressBarColor("#FF5005");
            ((ExamCustomDialog) resultDialog).setTitleColor("#FF5005");
            ((ExamCustomDialog) resultDialog).setRightButtonBackground("#FF5005");
            ((ExamCustomDialog) resultDialog).setRightButtonTextColor("#ffffff");

        } else {//90 分以上
            bean.setTitle("成绩合格");
            bean.setMaxValue(100);
            bean.setShowValue(practiceAdapter.getRightScore());
            content = "已答{num}题，答错{error}题";
            content = content.replace("{num}", practiceAdapter.getAnsweredCount() + "").replace("{error}", practiceAdapter.getWrongCount() + "");
            bean.setContent(content);
            bean.setLeftButton("继续答题");
            bean.setRightButton("现在交卷");
            bean.setLeftClickListener(new ExerciseAndExamDismissDialogListener(this));
            bean.setRightClickListener(new ExerciseAndExamHandInClickListener(this));
            resultDialog = new ExamCustomDialog(mContext, bean);
            resultDialog.show();
            resultDialog.setCanceledOnTouchOutside(false);
            ((ExamCustomDialog) resultDialog).setProgressBarTitle("目前得分");
            ((ExamCustomDialog) resultDialog).setProgressBarUnit("分");
            ((ExamCustomDialog) resultDialog).setTitleColor("#007AFF");
            ((ExamCustomDialog) resultDialog).setProgressBarColor("#007AFF");
            ((ExamCustomDialog) resultDialog).setRightButtonBackground("#007AFF");
            ((ExamCustomDialog) resultDialog).setRightButtonTextColor("#ffffff");
        }
    }

    /**
     * 注册Home键广播
     */
    private void registerHomeKeyReceiver() {
        Logger.debug("registerHomeKeyReceiver");
        // Both the close-system-dialogs broadcast and screen-off pause the exam.
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(homeKeyReceiver, homeFilter);
    }

    /**
     * 取消监听home键广播
     */
    private void unregisterHomeKeyReceiver() {
        Logger.debug("unregisterHomeKeyReceiver");
        // Unregisters only when a receiver was registered.
        if (homeKeyReceiver != null) {
            mContext.unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * 初始化回顾模式，错题回顾等
     */
    private void initReviewMode() {
        // Without a baseid extra, the exam record matching the start time is read. Otherwise
        // practice records for those ids are read.
        examStartTime = getIntent().getLongExtra("start_time_key", -1);
        String paramValue = getIntent().getStringExtra("baseid");
        baseIdParam = LinkUtils.getCachedItems(paramValue);
        List<AppExamLx> exerciseList = new ArrayList<>();
        AppExamKs mnks = null;
        if (StringUtils.isEmpty(baseIdParam)) {
            mnks = SQLiteManager.getInstance().getExamKs(carType, subjectType, new Date(examStartTime));
        } else {
            exerciseList = SQLiteManager.getInstance().getLxByBaseIds(carType, subjectType, baseIdParam);
        }

        reviewExams = new HashMap<>();
        examIds = new ArrayList<>();
        allBaseIds = new ArrayList<>();
        wrongBaseIds = new ArrayList<>();
        if (mnks != null) {
            // Parallel comma lists, walked by the length of the correct-answer list. "A,B" with
            // user answers "A,none" gives RIGHT and then NONE.
            String[] trueAnswers = mnks.getExamDa().split(",");
            String[] wrongAnswers = mnks.getUserDa().split(",");
            String[] baseIds = mnks.getExamID().split(",");
            AnswerStatus status;
            AppExam exam;
            int length = trueAnswers.length;
            for (int i = 0; i < length; i++) {
                if (wrongAnswers[i].equals("none")){
                    status = AnswerStatus.NONE;
                }else if (TextUtils.equals(wrongAnswers[i], trueAnswers[i])) {
                    status = AnswerStatus.RIGHT;
                } else {
                    status = AnswerStatus.ERROR;
                }
                exam = new AppExam();
                exam.setBaseID(baseIds[i]);
                exam.setAnswer2User(wrongAnswers[i]);
                exam.setAnswer(trueAnswers[i]);
                exam.setStatus(status);
                reviewExams.put(baseIds[i], exam);
                allBaseIds.add(baseIds[i]);
                if (status == AnswerStatus.ERROR) {
                    wrongBaseIds.add(baseIds[i]);
                }
            }
        } else if (exerciseList.size() > 0) {
            AnswerStatus status;
            AppExam exam;
            for (AppExamLx lx : exerciseList) {
                // A user answer of "none" is unanswered, a match is right, and anything else is
                // wrong.
                if ("none".equals(lx.getUserDa())){
                    status = AnswerStatus.NONE;
                }else if (StringUtils.toStr(lx.getUserDa()).equals(lx.getBaseDa())) {
                    status = AnswerStatus.RIGHT;
                } else {
                    status = AnswerStatus.ERROR;
                }
                exam = new AppExam();
                exam.setBaseID(lx.getBaseID());
                exam.setAnswer2User(StringUtils.toStr(lx.getUserDa()));
                exam.setAnswer(StringUtils.toStr(lx.getBaseDa()));
                exam.setStatus(status);
                reviewExams.put(exam.getBaseID(), exam);
                allBaseIds.add(exam.getBaseID());
                if (status == AnswerStatus.ERROR) {
                    wrongBaseIds.add(exam.getBaseID());
                }
            }
        } else {
            CompatToast.getInstance(getApplicationContext()).show("获取考试信息失败");
            handler.sendEmptyMessageDelayed(10, 500L);
        }
        titleTv.setVisibility(View.VISIBLE);
        // Mode 0 pages through every question. Mode 1 pages only the wrong ones, closes when there
        // are none, and fills the progress bar completely.
        if (reviewMode == 0) {
            examIds.addAll(allBaseIds);
            titleTv.setText("回顾试卷");
        } else if (reviewMode == 1) {
            examIds.addAll(wrongBaseIds);
            titleTv.setText("回顾错题");
            if (examIds.size() == 0) {
                CompatToast.getInstance(mContext).show("还没有错题哦");
                handler.sendEmptyMessageDelayed(10, 500L);
            } else{
                progressBar.setMax(examIds.size());
                progressBar.setSecondaryProgress(examIds.size());
            }

        }

        // The review adapter gets no TTS, and the exam map supplies each page's stored status.
        pagerAdapter = new ExercisePagerAdapter(mContext, examIds, ExerciseType.STRENGTHEN, carType, subjectType, null);
        exerciseAdapter = (ExercisePagerAdapter) pagerAdapter;
        exerciseAdapter.setExamMap(reviewExams);
        viewPager.setAdapter(exerciseAdapter);
        initEventSubscriber();
        viewPager.setCurrentItem(0);
        initAnswerSheet();
        updateCollectState();
    }

    public String getTitleText() {
        // Returns an empty string before the views exist.
        return titleTv != null ? titleTv.getText().toString() : "";
    }

    /**
     * 改变baseid资源
     * @param baseIds  baseid值
     * @param title    标题
     */
    public void changeBaseIds(final String baseIds, final String title) {
        // parseEntryParams still reads zid before baseIdParam, so a zid from the intent takes
        // precedence over these ids.
        baseIdParam = baseIds;
        baseIdArray = null;
        parseEntryParams();
        pagerAdapter.notifyDataSetChanged();
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        if (multipleChoice != null) {
            exerciseAdapter.setCheckedAnswers(multipleChoice);
        }
        initAnswerSheet();
        updateCollectState();
        restorePosition();
        updateTitleText();
    }

    /**
     * 当前试题页的列表滚动时切换答题卡与解析栏（消息 3，页面重建或翻页后安装）
     */
    final void installPageScrollListener() {
        if (viewPager == null) {
            return;
        }
        // Pages are found by the tag "tag" plus their position. The listener receives the list and
        // the page's analysis placeholder.
        View page = viewPager.findViewWithTag("tag" + viewPager.getCurrentItem());
        if (page != null) {
            View listView = page.findViewById(R.id.exercise_lv);
            if (listView instanceof ListView) {
                View noDataView = page.findViewWithTag("analysis_no_data");
                ((ListView) listView).setOnScrollListener(new PageScrollListener(this, noDataView, (ListView) listView));
            }
        }
    }

    /**
     * 翻页后重新安装当前页的滚动监听
     */
    final void resetPageState() {
        // Posting message 3 again after removing it leaves a single pending install.
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 500L);
    }

    /**
     * 题库未就绪时重新安装数据库：成功后刷新题目（事件 10025），失败时提示（事件 10026）
     */
    final void countBaseExamsAndInit() {
        if (SQLiteManager.getInstance().initDatabases()) {
            EventBus.getInstance().post(EventFactory.create(10025, ""));
        } else {
            EventBus.getInstance().post(EventFactory.create(10026, ""));
        }
    }

    /**
     * 重考：重新计时
     */
    final void restartExamTimer() {
        // -1 makes startExamTimer reset the time left to the full length.
        timeLeft = -1;
        startExamTimer();
    }

    /**
     * Home键、最近任务、锁屏时暂停考试计时
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        /**
         * Values of the "reason" extra in the close-system-dialogs broadcast. Home, recent apps,
         * lock and assist all pause the exam, and other reasons are ignored.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_LOCK = "lock";
        final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    setTimerState(1001);
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    setTimerState(1001);
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    setTimerState(1001);
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    setTimerState(1001);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Screen-off pauses the exam too.
                setTimerState(1001);
            }

        }
    }

    /**
     * Static, and holding the activity only weakly, so queued delayed messages do not keep a
     * destroyed activity alive.
     */
    private static class ExamMessageHandler extends Handler {

        private final WeakReference<ExerciseAndExamActivity> activityRef;

        public ExamMessageHandler(ExerciseAndExamActivity activity) {
            activityRef = new WeakReference<ExerciseAndExamActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExerciseAndExamActivity activity = activityRef.get();
            // Messages arriving after the activity has been collected are dropped.
            if (activity != null) {
                switch (msg.what) {
                    case 1: {
                        // Message 1 carries the page view and its list, posted by
                        // checkAnswerSheetVisibility.
                        View[] pair = (View[]) msg.obj;
                        if (pair != null && pair.length == 2) {
                            activity.checkAnswerSheetVisibility(pair[0], (ListView) pair[1]);
                        }
                        break;
                    }
                    case 2:
                        // Message 2 expects an Integer position in obj.
                        activity.syncAnswerSheet(((Integer) msg.obj).intValue());
                        break;
                    case 3:
                        activity.installPageScrollListener();
                        break;
                    case 4:
                        activity.showTipView(true);
                        break;
                    case 5:
                        activity.showTipView(false);
                        break;
                    case 6:
                        // Message 6 unmarks the current question through setExamWrong.
                        activity.setExamWrong(false, null, false);
                        break;
                    case 7:
                        activity.goToNextPage();
                        break;
                    case 8:
                        activity.showSettingExplain();
                        break;
                    case 9:
                        activity.scrollGridToCurrent();
                        break;
                    case 10:
                        // Review without a record or without wrong questions closes.
                        activity.animFinish();
                        break;
                    case 13:
                        // Message 13 advances the exam clock by one tick.
                        activity.tickTimer();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
