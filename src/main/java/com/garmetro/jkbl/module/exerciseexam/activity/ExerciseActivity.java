/*
 * Runs a practice session over a list of question base ids. initExerciseData picks the mode,
 * question type, progress keys and ids from a zid prefix, a comma list of base ids or the
 * exam_type extra, and ExercisePagerAdapter shows one page per id in a PracticeViewPager. The same
 * positions index mAnswerSheetList, which backs both the horizontal answer-sheet strip and the
 * grid in the sliding panel, so pager, strip and grid line up by index. Answers, wrong-collection
 * changes, theme changes and data refreshes arrive as RxBus events and are handled at once or
 * through delayed MyHandler messages. When a progress key exists, each page change saves the
 * current base id under mExerciseKvKey, and updateExerciseProgress reads it back, migrating older
 * keys, to resume at that question.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.db.GreenDaoManager;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.UserAppKv;
import com.garmetro.jkbl.http.download.GifDownloader;
import com.garmetro.jkbl.module.exerciseexam.adapter.AnswerSheetAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.AnswerSheetStickyAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.ExercisePagerAdapter;
import com.garmetro.jkbl.module.exerciseexam.adapter.SimpleAnswerSheetAdapter;
import com.garmetro.jkbl.module.exerciseexam.bean.AnswerSheetBean;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.exerciseexam.bean.ReportBean;
import com.garmetro.jkbl.module.exerciseexam.bean.StrengthenBean;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.utils.DeviceUtil;
import com.garmetro.jkbl.utils.PreferencesUtil;
import com.garmetro.jkbl.utils.GarmeTroUtils;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.jkbl.widget.exerciseexam.ExerciseAnalysisDialog;
import com.garmetro.jkbl.widget.exerciseexam.PracticeViewPager;
import com.garmetro.jkbl.widget.exerciseexam.QuestionSetupDialog;
import com.garmetro.jkbl.widget.exerciseexam.SlidingUpPanelLayout;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.rx.RxBean;
import com.garmetro.mylibrary.rx.RxBus;
import com.garmetro.mylibrary.utils.ScreenUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.Utils;
import com.garmetro.mylibrary.widget.CustomToast;
import com.garmetro.mylibrary.widget.UnrollViewPager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * 顺序、章节、专项、强化练习
 * 顺序练习：mMode=2
 * 章节练习：mMode=3
 * 专项练习：mMode=4
 * 强化练习：mMode=6
 */
public class ExerciseActivity extends BaseExerciseActivity {

    private static final String      TAG                  = "NewExerciseActivity";
    /**
     * Intent extra keys read in initData. A ZID longer than two characters takes precedence over
     * BASE_ID, which is only split into a topic list when ZID is empty or too short.
     */
    public final static  String      ZID                  = "zid";
    public final static  String      BASE_ID              = "baseid";
    public final static  String      TITTLE               = "tittle";
    public final static  String      IS_VIP               = "is_vip";
    public static final  String      VIP_IS_STEP_LAST_CLASS = "vip_is_step_last_class";
    public static final  String      VIP_CLASS            = "vip_class";
    public static final  String      TARGET_BASE_ID       = "target_baseid";
    public static final  String      VIP_STEP             = "vip_step";
    private static final int         REQUEST_CODE         = 1001;
    /**
     * Mode 2 takes the question ids and their sort ids from the intent only when both extras are
     * present. If either list turns out null or empty, the database query for ordered practice
     * runs instead.
     */
    public static final  String      EXERCISE_ORDER_DATA  = "exercise_order_data";
    public static final  String      EXERCISE_ORDER_SORT_DATA = "exercise_order_sort_data";

    /**
     * 练习进度key后缀
     */
    public static final String NORMAL_MODE = "_NORMAL";

    /**
     * 底部tab切换标识
     */
    private static final int SWITCH_BOTTOM_TAB = 1;
    /**
     * 题型切换
     */
    private static final int ON_PAGE_SELECTED  = 2;
    /**
     * 延时设置滚动监听
     */
    private static final int SET_SCROLL_LISTENER = 3;
    /**
     * 显示题中提示
     */
    private static final int SHOW_HINT           = 4;
    /**
     * 隐藏题中提示
     */
    private static final int HIDE_HINT           = 5;
    /**
     * 移出错题集
     */
    private static final int UPDATE_WRONG_COLLECTION = 6;
    /**
     * 下一题
     */
    private static final int NEXT_PAGE               = 7;
    /**
     * 答题卡定位到当前题
     */
    private static final int SET_SELECTION           = 9;

    /**
     * 显示引导页
     */
    private static final int SHOW_INTRO = 8;

    /**
     * 更新解析页广告
     */
    private static final int       UPDATE_ANALYSIS_AD = 10;

    private static final int       UPDATE_BANNER_AD = 11;

    private LinearLayout mExerciseOperateLayout;
    private LinearLayout mAnswerSheetOperateLayout;
    private LinearLayout mExerciseAnalysisLayout;
    private TextView     mExerciseAnalysisTv;
    private TextView tvAllCount;
    private TextView tvCollect, tvCurrentItem;

    private RelativeLayout mSlidingContentLayout;
    private PracticeViewPager mViewPager            = null;
    private UnrollViewPager  mAnswerSheetVp;
    private RelativeLayout   mHeaderLayout;
    private RelativeLayout   mAnswerSheetHeaderLayout;
    private RelativeLayout   mAnswerSheetSituationLayout;
    /**
     * Set once the panel leaves offset 0, so the fade-in and answer-sheet refresh run once per
     * opening rather than on every drag step; cleared again when the offset returns to 0.
     */
    private boolean          expanded              = false;
    /**
     * Holds either the sticky grid (mode 2) or the plain grid, chosen in initViews; the other grid
     * is hidden and never gets an adapter.
     */
    private GridView         mGridView;
    /**
     * AnswerSheetStickyAdapter in mode 2 outside topic mode, otherwise AnswerSheetAdapter. It is
     * built on the same mAnswerSheetList as mSimpleAnswerSheetAdapter, so a change to that list
     * needs both adapters notified to show in strip and grid.
     */
    private BaseAdapter      mAnswerSheetAdapter;
    private SimpleAnswerSheetAdapter mSimpleAnswerSheetAdapter;

    /**
     * One bean per question, indexed like the pager position. Status 1 means right, -1 wrong and 0
     * unanswered; code that reads it by the pager's current item relies on this index match.
     */
    private List<AnswerSheetBean> mAnswerSheetList;
    /**
     * Chapter header data per question from generateHeaderId. It is kept so that clearing the
     * record can rebuild mAnswerSheetList with its headers without asking the database again.
     */
    private List<AnswerSheetBean> mAnswerSheetWithHeaderList;
    /**
     * Question base ids in page order. Its size decides whether the practice views, handler and
     * adapter are set up at all, and whether onResume shows the intro.
     */
    private List<String>          mAppBaseListData;
    /**
     * Sort ids parallel to mAppBaseListData in mode 2; generateHeaderId turns each one into a
     * chapter header for the answer sheet.
     */
    private List<String>          mSortIDListData;

    /**
     * Array of ids sized to the adapter count, filled lazily in initAnswerSheetData. In modes 7
     * and 1 its entries stay null. refreshExerciseData sets it back to null so it is rebuilt for a
     * new list.
     */
    private String[] mBaseIds        = null;
    private String   mZid;
    private String   mBaseIdsValue;
    private TextView mRightTv, mWrongTv, mRightTv2, mWrongTv2, mProgressTv;
    private TextView mNightModeTv, mClearTv;
    private ImageView mHeaderRightIv, mBack2TopIv, mStudyModeIv, mSettingIv, mAskFriendsIv, mPut2ErrorsIv;

    private TextToSpeech                mTts;
    private QuestionSetupDialog         mDialog;
    private CustomDialog                mDayNightDialog;
    /**
     * Totals shown in the answer sheet. initAnswerSheetData seeds them from stored statistics and
     * updateAnswerSheetData raises them as answers arrive.
     */
    private int                         mRightCount         = 0;
    private int                         mWrongCount         = 0;
    /**
     * Created in initData only when there are questions; the methods that post messages rely on
     * that branch having run.
     */
    private Handler                     mHandler            = null;
    private AnimatorSet                 mExpandedAnimatorSet;
    private AnimatorSet                 mCollapseAnimatorSet;
    /**
     * The running slide between answer sheet and analysis bar. While it runs, switchBottomTab
     * queues the request again 200 ms later instead of starting a second slide.
     */
    private AnimatorSet                 mSwitchAnimatorSet;
    private String                      mTittle;
    private ExercisePagerAdapter        mExercisePagerAdapter;
    private CustomDialog                mDeleteDialog;
    private TextView                    mHeaderTitleTv;
    private TextView                    mBaseIdTv;
    /**
     * Chooses the data source, progress keys and answer-sheet layout. It is first read from the
     * exam_type extra in onCreate and may then be replaced by a zid prefix in initExerciseData.
     */
    private int                         mMode;
    private RelativeLayout              mTopHintLayout;
    private ImageView                   ivLeft;
    private int                         mSortId;
    private int                         mSpeId;
    /**
     * mExerciseKvKey stores the current question's base id. mAppKvKey is an older key holding a
     * page index; updateExerciseProgress reads it once, moves its value to mExerciseKvKey and
     * deletes it.
     */
    private String                      mAppKvKey, mExerciseKvKey;
    /**
     * Base id to open first. It takes priority over saved progress in updateExerciseProgress.
     */
    private String                      mTargetBaseId;
    private ExerciseAnalysisDialog      mExerciseAnalysisDialog;
    private boolean                     mIsPutIntoErrors    = false;
    /**
     * Starts from the stored preference and follows event 10016.
     */
    private boolean                     mCanVibrate;
    /**
     * Set once a vibration has started, so onDestroy knows to cancel it.
     */
    private boolean                     mVibrating          = false;
    private GifDownloader               mGifDownloader;
    private ExerciseType                mExerciseType;
    private CustomDialog                mDBFailedDialog;

    /**
     * Multiple-choice selections keyed by question. When restoreData has filled it, initData hands
     * it to the new adapter so selections survive recreation.
     */
    private Map<String, List<String>> mMultipleChoiceData;
    /**
     * True when BASE_ID holds two or more comma-separated ids. Those ids are then used as given
     * and the answer sheet is built without chapter headers.
     */
    private boolean mTopicMode = false;
    private Dialog          mMoreDialog;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private LinearLayout mAnswerSheetLayout;

    /**
     * 跳转到下一页
     */
    public void nextPage() {
        // Moves on only when a later page exists. Example: with 10 pages and current item 9, 10 >
        // 10 is false and the pager stays on the last question.
        if (mExercisePagerAdapter != null && mViewPager != null && mExercisePagerAdapter.getCount() > mViewPager.getCurrentItem() + 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }


    /**
     * Marks position in the answer-sheet strip and scrolls the strip to page position - 2, clamped
     * at 0. Example: position 5 scrolls to 3; positions 0 and 1 both scroll to 0. Called from the
     * delayed ON_PAGE_SELECTED message; positions outside the strip's range are ignored.
     */
    public void updatePage(int position) {
        if (mSimpleAnswerSheetAdapter != null && mAnswerSheetVp != null && position >= 0 && position < mSimpleAnswerSheetAdapter.getCount()) {

            mSimpleAnswerSheetAdapter.setCurrentPosition(position);
            mSimpleAnswerSheetAdapter.notifyDataSetChanged();
            if (position >= 2) {
                mAnswerSheetVp.setCurrentItem(position - 2, true);
            } else {
                mAnswerSheetVp.setCurrentItem(0, true);
            }

        }
    }

    /**
     * 设置gridview
     */
    public void setSelection() {
        // Scrolls the grid near the current question. In mode 2 the index gets (headerId - 1) * 6
        // added to allow for chapter headers: position 20 in chapter 3 selects 2 * 6 + 20 - 6 =
        // 26. Other modes select six items before the current one. Positions under 6 select
        // themselves. mAnswerSheetList must hold an entry at the pager position.
        if (mViewPager != null && mGridView != null) {
            int position = mViewPager.getCurrentItem();
            if(mGridView != null){
                if (position >= 6) {
                    if (mMode == 2) {
                        AnswerSheetBean sheetBean = mAnswerSheetList.get(position);
                        if (sheetBean != null) {
                            int headerId = sheetBean.getHeaderId();
                            mGridView.setSelection((headerId - 1) * 6 + position - 6);
                        }else {
                            mGridView.setSelection(position - 6);
                        }
                    } else {
                        mGridView.setSelection(position - 6);
                    }
                } else {
                    mGridView.setSelection(position);
                }
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        // Must be read before initViews, which chooses between the sticky and plain grid by mMode.
        mMode = getIntent().getIntExtra("exam_type", 0);
        // initViews has to run first because setListeners and initData both use the views it
        // finds.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intro is posted 500 ms later only when questions exist. initData creates mHandler
        // under the same condition, so the guard also keeps it from being null here.
        if (mAppBaseListData != null && mAppBaseListData.size() != 0) {
            mHandler.sendEmptyMessageDelayed(SHOW_INTRO, 500);
        }
    }

    @Override
    protected void initViews() {
        mHeaderLayout = findViewById(R.id.exercise_header_layout);

        ivLeft = findViewById(R.id.header_left_iv);
        mViewPager = findViewById(R.id.viewpager);
        //设置预加载的页面数
        mViewPager.setOffscreenPageLimit(1);
        mAnswerSheetVp = findViewById(R.id.answer_sheet_vp);
        mSlidingUpPanelLayout = findViewById(R.id.sliding_layout);
        mSlidingContentLayout = findViewById(R.id.sliding_content_layout);
        mAnswerSheetLayout = findViewById(R.id.answer_sheet_layout);
        mHeaderRightIv = findViewById(R.id.header_right_iv);
        mHeaderTitleTv = findViewById(R.id.header_title_tv);
        mExerciseOperateLayout = findViewById(R.id.exercise_operate_layout);

        // Mode 2 uses the sticky grid and the other modes use the plain grid. The one not chosen
        // is hidden, and the chosen one becomes the panel's scrollable view.
        if (mMode == 2) {
            mGridView = findViewById(R.id.answer_sheet_sticky_gv);
            findViewById(R.id.answer_sheet_gv).setVisibility(View.GONE);
        } else {
            mGridView = findViewById(R.id.answer_sheet_gv);
            findViewById(R.id.answer_sheet_sticky_gv).setVisibility(View.GONE);
        }
        mGridView.setVisibility(View.VISIBLE);
        mSlidingUpPanelLayout.setScrollableView(mGridView);

        mClearTv = findViewById(R.id.answer_sheet_clear_tv);
        mAnswerSheetHeaderLayout = findViewById(R.id.answer_sheet_header_layout);
        mAnswerSheetOperateLayout = findViewById(R.id.answer_sheet_operate_layout);
        mAnswerSheetSituationLayout = findViewById(R.id.answer_sheet_situation_layout);
        mExerciseAnalysisLayout = findViewById(R.id.exercise_analysis_layout);
        mExerciseAnalysisTv = findViewById(R.id.exercise_analysis_tv);

        mRightTv = findViewById(R.id.answer_sheet_right_tv);
        mWrongTv = findViewById(R.id.answer_sheet_wrong_tv);
        mRightTv2 = findViewById(R.id.answer_sheet_right_tv_2);
        mWrongTv2 = findViewById(R.id.answer_sheet_wrong_tv_2);
        tvAllCount = findViewById(R.id.tv_all_count);
        tvCurrentItem = findViewById(R.id.tv_done_count);
        mBack2TopIv = findViewById(R.id.back_2_top_iv);
        mStudyModeIv = findViewById(R.id.study_mode_iv);
        mPut2ErrorsIv = findViewById(R.id.put_into_errors_iv);
        tvCollect = findViewById(R.id.tv_collect);
        mAskFriendsIv = findViewById(R.id.ask_friends_iv);
        mSettingIv = findViewById(R.id.exercise_setting_iv);
        mNightModeTv = findViewById(R.id.night_mode_tv);
        mProgressTv = findViewById(R.id.exercise_process_tv);
        mTopHintLayout = findViewById(R.id.top_hint_layout);
        mBaseIdTv = findViewById(R.id.tv_baseId);

        Drawable drawable;
        // Label and icon name the theme the button switches to: in night mode it shows the day
        // label with the sun icon.
        if (Variable.THEME_MODE == ThemeType.NIGHT) {
            mNightModeTv.setText(R.string.day);
            drawable = this.getResources().getDrawable(R.drawable.ic_exercise_sun);
        } else {
            mNightModeTv.setText(R.string.night);
            drawable = this.getResources().getDrawable(R.drawable.ic_exercise_night);
        }
        // setCompoundDrawables draws only drawables whose bounds are already set, so the bounds
        // are set to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mNightModeTv.setCompoundDrawables(null, drawable, null, null);

        // Runs before initData, while mExercisePagerAdapter and mDialog are still null, so only
        // colours and backgrounds are applied at this point.
        updateThemeMode();
        adaptation();
    }

    /**
     * 适配
     */
    protected void adaptation(){
        // Narrows the strip's side margins on screens under 1080 px wide, by 1 dp for every full
        // 120 px missing from 20 dp. Example: width 720 gives 20 - 360 / 120 = 17 dp; width 1000
        // gives 20 - 80 / 120 = 20 dp, because integer division drops the remainder.
        if (Variable.WIDTH<1080){
            int dipValue = 20-(1080-Variable.WIDTH)/120;
            int margin = ScreenUtils.dip2px(mContext,dipValue);
            // The cast requires the strip's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAnswerSheetVp.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            mAnswerSheetVp.setLayoutParams(params);
        }
    }

    @Override
    protected void setListeners() {
        // Every plain click is routed to onClick in this activity.
        ivLeft.setOnClickListener(this);
        mAnswerSheetOperateLayout.setOnClickListener(this);
        mExerciseAnalysisLayout.setOnClickListener(this);
        mBack2TopIv.setOnClickListener(this);
        mStudyModeIv.setOnClickListener(this);
        mPut2ErrorsIv.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        mAskFriendsIv.setOnClickListener(this);
        mSettingIv.setOnClickListener(this);
        mNightModeTv.setOnClickListener(this);
        mClearTv.setOnClickListener(this);
        mProgressTv.setOnClickListener(this);
        mAnswerSheetSituationLayout.setOnClickListener(this);
        mHeaderRightIv.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter shows the 1-based position; the analysis dialog is dismissed so it
                // does not stay over the new question.
                tvCurrentItem.setText(StringUtils.toStr(position + 1));
                //加个移除解析View
                if (mExerciseAnalysisDialog != null && mExerciseAnalysisDialog.isShowing()) {
                    mExerciseAnalysisDialog.dismiss();
                }

                // Guards the lookups below against a position beyond the current list.
                if (mAppBaseListData != null && position < mAppBaseListData.size()) {
                    String baseId = mAppBaseListData.get(position);
                    //根据baseId存储数据
                    updateProgress(baseId);
                    updateBaseIdTextView();
                    updateWrongCollectionView();
                    // A panel left open or anchored is closed when the question changes.
                    if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                    mBack2TopIv.setVisibility(View.GONE);

                    mViewPager.findViewWithTag("tag" + position);
                    // Pending ON_PAGE_SELECTED messages are dropped first, so during fast swiping
                    // only the last page reached within 500 ms scrolls the strip.
                    mHandler.removeMessages(ON_PAGE_SELECTED);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ON_PAGE_SELECTED;
                    msg.obj = position;
                    mHandler.sendMessageDelayed(msg, 500);

                    // Stops any speech still running for the previous question.
                    if (mTts != null) {
                        mTts.stop();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Offset 0 means fully collapsed. A running expand animation is cancelled and the
                // statistics row fades out; it is hidden at the end only if no new expand has
                // started in the meantime.
                if (slideOffset == 0) {
                    expanded = false;
                    if (null != mExpandedAnimatorSet && mExpandedAnimatorSet.isRunning()) {
                        mExpandedAnimatorSet.cancel();
                    }
                    mCollapseAnimatorSet = new AnimatorSet();
                    mAnswerSheetHeaderLayout.setBackgroundResource(getThemeResourceId("ic_answer_sheet_up_bg")); //设置背景
                    mCollapseAnimatorSet.playTogether(ObjectAnimator.ofFloat(mAnswerSheetSituationLayout, "alpha", new float[]{1f, 0f}));
                    mCollapseAnimatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Prevents hiding the row when the user began reopening the panel
                            // before the fade-out finished.
                            if (null == mExpandedAnimatorSet || !mExpandedAnimatorSet.isRunning()) {
                                mAnswerSheetSituationLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    mCollapseAnimatorSet.setDuration(Variable.EXERCISE_RECORD_ANIM_TIME).start();
                } else {
                    // Only the first non-zero offset after a collapse fades the row in and
                    // refreshes counts and grid selection through updateAnswerSheetView; later
                    // offsets in the same drag just keep expanded true.
                    if (!expanded) {
                        if (null != mCollapseAnimatorSet && mCollapseAnimatorSet.isRunning()) {
                            mCollapseAnimatorSet.cancel();
                        }
                        mExpandedAnimatorSet = new AnimatorSet();
                        mAnswerSheetHeaderLayout.setBackgroundResource(getThemeResourceId("ic_answer_sheet_down_bg")); //设置背景
                        mAnswerSheetSituationLayout.setVisibility(View.VISIBLE);
                        mExpandedAnimatorSet.playTogether(ObjectAnimator.ofFloat(mAnswerSheetSituationLayout, "alpha", new float[]{0f, 1f}));
                        mExpandedAnimatorSet.setDuration(Variable.EXERCISE_RECORD_ANIM_TIME).start();
                        updateAnswerSheetView();
                    }
                    expanded = true;
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        // Tapping the faded area over the content closes the panel.
        mSlidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the panel and jumps to the tapped index without smooth scrolling, so
                // onPageSelected fires once for the target page.
                if (position >= 0) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mViewPager.setCurrentItem(position, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mZid = getIntent().getStringExtra(ZID);
        String baseId = getIntent().getStringExtra(BASE_ID);
        mTargetBaseId = getIntent().getStringExtra(TARGET_BASE_ID);
        // verifyBaseIds normalises the BASE_ID extra. If it holds a single id (no comma) and no
        // explicit target was passed, that id becomes the target, so the screen opens on that
        // question.
        mBaseIdsValue = GarmeTroUtils.verifyBaseIds(baseId);
        if (StringUtils.isEmpty(mTargetBaseId) && !StringUtils.isEmpty(mBaseIdsValue) && !mBaseIdsValue.contains(",")) {
            mTargetBaseId = mBaseIdsValue;
        }
        mTittle = getIntent().getStringExtra(TITTLE);

        //初始化练习题目数据
        initExerciseData();

        if (!StringUtils.isEmpty(mTittle)) {
            mHeaderTitleTv.setText(mTittle);
            mHeaderTitleTv.setVisibility(View.VISIBLE);
        } else {
            mHeaderTitleTv.setVisibility(View.GONE);
        }

        // With no questions the practice controls are hidden and a no-data view is shown. The
        // handler, adapter, dialog and RxBus listener are not created in this branch.
        if (mAppBaseListData == null || mAppBaseListData.size() == 0) {
            findViewById(R.id.exercise_bottom_layout).setVisibility(View.GONE);
            findViewById(R.id.ybjk_baidu_layout).setVisibility(View.GONE);
            findViewById(R.id.tv_baseId).setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            mExerciseOperateLayout.setVisibility(View.GONE);
            mHeaderRightIv.setVisibility(View.GONE);
        } else {
            // A failure to create the engine is only logged, and the adapter still gets whatever
            // mTts holds. The language is set to Chinese only after the engine reports SUCCESS.
            try {
                mTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        //设置为中文
                        if (status == TextToSpeech.SUCCESS) {
                            mTts.setLanguage(Locale.CHINESE);
                        }
                    }
                });
            } catch (Exception e) {
                RLog.e(e);
            }

            // MyHandler holds the activity weakly; onDestroy clears its pending messages.
            mHandler = new MyHandler(this);
            mExercisePagerAdapter = new ExercisePagerAdapter(mContext, mAppBaseListData, mExerciseType, mCarType, mSubjectType, mTts);
            // Mode 7 switches the adapter to its wrong-question display.
            if (mMode == 7) {
                mExercisePagerAdapter.setWrongMode(true);
            }
            if (mMultipleChoiceData != null) {
                mExercisePagerAdapter.setMultipleChoiceData(mMultipleChoiceData);
            }
            mViewPager.setAdapter(mExercisePagerAdapter);

            mDialog = new QuestionSetupDialog(mContext, false);
            // Vibration on wrong answers starts from the stored preference and can be changed
            // later by event 10016.
            mCanVibrate = PreferencesUtil.getExciseVibrate();
            // Integer-keyed events from the pager and other screens. Each case either acts at once
            // or posts a delayed message so the page views can settle first.
            registRxBus(new Action1<RxBean>() {
                @Override
                public void call(RxBean event) {
                    if (event != null) {
                        switch (event.getKey()) {
                            // Expands the panel only from the collapsed or anchored state, so an
                            // already expanded panel is left alone.
                            case 10006:
                                //加个上移到解析View
                                if (mSlidingUpPanelLayout != null && (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                }
                                break;
                            // Pages are found by the tag "tag" + position. If the current page
                            // view is not attached yet, nothing is refreshed.
                            case 10007:
                                View view = mViewPager.findViewWithTag("tag" + mViewPager.getCurrentItem());
                                if (view != null) {
                                    ListView listView = view.findViewById(R.id.exercise_lv);
                                    mExercisePagerAdapter.updateExerciseAnalysis(listView, mViewPager.getCurrentItem());
                                }
                                break;
                            // The dialog itself checks that the list is empty and that enough
                            // database copies were tried.
                            case 10026:
                                showDBFailedDialog();
                                break;
                            // Rebuilds every page, using the wrong-collection variant in mode 7.
                            // The scroll listener sits on a page's ListView, so it is set again
                            // 500 ms later and any earlier pending request is dropped.
                            case 10018:
                                if (mMode == 7) {
                                    mExercisePagerAdapter.wrongCollectionUpdateView();
                                } else {
                                    mExercisePagerAdapter.updateView();
                                }
                                mExercisePagerAdapter.notifyDataSetChanged();
                                //刷新复选框状态
                                mHandler.removeMessages(SET_SCROLL_LISTENER);
                                mHandler.sendEmptyMessageDelayed(SET_SCROLL_LISTENER, 500);
                                break;
                            // Moves to the next question after Variable.SWIPE_DELAY.
                            case 10010:
                                mHandler.sendEmptyMessageDelayed(NEXT_PAGE, Variable.SWIPE_DELAY);
                                break;
                            // Records the current question's result in the answer sheet and
                            // counters.
                            case 10009:
                                updateAnswerSheetData();
                                break;
                            // Only the value "Y" enables vibration; any other value turns it off.
                            // event.getValue() must not be null here.
                            case 10016:
                                mCanVibrate = "Y".equals(event.getValue().toString());
                                break;
                            // Saves the change time under a per-user key, with "sqh" replaced by
                            // UserInfoDefault.getSQH(). 10011 then adds the current question to
                            // the wrong collection and 10012 removes it, both with sync set to
                            // true.
                            case 10011:
                                GreenDaoManager.instance().insertOrUpdateUserAppKvData("user_ctj_operate_time_sqh".replace("sqh", UserInfoDefault.getSQH()), System.currentTimeMillis());
                                updateWrongCollection(true, null, true);
                                break;
                            case 10012:
                                GreenDaoManager.instance().insertOrUpdateUserAppKvData("user_ctj_operate_time_sqh".replace("sqh", UserInfoDefault.getSQH()), System.currentTimeMillis());
                                updateWrongCollection(false, null, true);
                                break;
                            // Removal runs after Variable.SWIPE_DELAY through
                            // UPDATE_WRONG_COLLECTION, which calls updateWrongCollection(false,
                            // null, false).
                            case 10013:
                                GreenDaoManager.instance().insertOrUpdateUserAppKvData("user_ctj_operate_time_sqh".replace("sqh", UserInfoDefault.getSQH()), System.currentTimeMillis());
                                mHandler.sendEmptyMessageDelayed(UPDATE_WRONG_COLLECTION, Variable.SWIPE_DELAY);
                                break;
                            // Applies the new theme to views, pages and the settings dialog.
                            case 10019:
                                updateThemeMode();
                                break;
                            case 10021:
                                //刷新当前题目的错题集数据
                                GreenDaoManager.instance().insertOrUpdateUserAppKvData("user_ctj_operate_time_sqh".replace("sqh", UserInfoDefault.getSQH()), System.currentTimeMillis());
                                // Runs after the time stamp above is stored.
                                updateWrongCollectionData();
                                break;
                            case 10025:
                                //重新从数据库获取数据
                                refreshExerciseData();
                                break;
                        }
                    }
                }
            });

            // Shows the total number of questions on the progress button.
            mProgressTv.setText(String.valueOf(mExercisePagerAdapter.getCount()));
            initAnswerSheetData();
            updateWrongCollectionView();
            if (mAppBaseListData.size() == 0) {
                if (mExerciseType == ExerciseType.WRONG) {
                    CustomToast.getInstance(mContext).showToast("暂无错题记录");
                    animFinish();
                    return;
                } else {
                    if (GreenDaoManager.instance().getCopyDBCount() < 3) {
                        initDBFile();
                    }
                }
            } else {
                updateBaseIdTextView();
            }
            // Logs the query behind the list, using Variable.LAST_SQL when the manager reports
            // none.
            String sql = GreenDaoManager.instance().getSql();
            if (StringUtils.isEmpty(sql)) {
                sql = Variable.LAST_SQL;
            }
            RLog.d("练习 车辆类型：" + mCarType + " 科目类型：" + mSubjectType + " 练习类型：" + mExerciseType + " SQL：" + sql);
            // The first page view may not be attached yet, so the scroll listener is set 500 ms
            // later.
            mHandler.sendEmptyMessageDelayed(SET_SCROLL_LISTENER, 500);
            // Runs after the adapter is set, since it moves the pager and reads the adapter count.
            updateExerciseProgress();
            //科目四下载GIF资源
            mGifDownloader = new GifDownloader(mContext);
            if (mSubjectType == SubjectType.FOUR) {
                mGifDownloader.start();
            }
        }
    }

    private void initExerciseData() {
        // A zid is split into a two-letter prefix and a value. "zj" gives mode 3 by sort id, "zx"
        // mode 4 by special id, "qh" mode 6 limited to value questions, and "ct" mode 7 by sort
        // id. These branches set only mExerciseKvKey, not mAppKvKey.
        if(!StringUtils.isEmpty(mZid) && mZid.length() > 2){
            String prefix = mZid.substring(0,2);
            String value = mZid.substring(2);
            switch (prefix){
                case "zj":
                    mMode = 3;
                    mExerciseType = ExerciseType.CHAPTER;
                    mSortId = 0;
                    // The value "999999" leaves the sort id at 0, and 0 is passed to the query as
                    // it is.
                    if(!"999999".equals(value)){
                        mSortId = StringUtils.toInt(value);
                    }
                    mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + mSortId + NORMAL_MODE;
                    // Chapter questions selected by zid are queried in ExerciseType.ORDER order.
                    mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType,  mSortId, ExerciseType.ORDER);
                    break;
                case "zx":
                    mMode = 4;
                    mExerciseType = ExerciseType.SEPCIAL;
                    mSpeId = StringUtils.toInt(value);
                    mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + mSpeId + NORMAL_MODE;
                    mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, mSpeId);
                    break;
                case "qh":
                    mMode = 6;
                    mExerciseType = ExerciseType.STRENGTHEN;
                    mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + NORMAL_MODE;
                    // Strengthen data comes from the database, or from the asset qhlx/<subject
                    // name>_<car name> when the stored value is missing or empty, and is then
                    // saved. If no usable ids come out, the list stays null and the fallback to
                    // mode 2 below applies.
                    UserAppKv appkv = GreenDaoManager.instance().getStrengthenInfo(mCarType, mSubjectType);
                    if (appkv == null || TextUtils.isEmpty(appkv.getApp_val())) {
                        String strengtheninfo = FileHelper.getTextFromAsset(this, "qhlx/" + mSubjectType.name + "_" + mCarType.name);
                        appkv = GreenDaoManager.instance().saveStrengthenInfo(mCarType, mSubjectType, strengtheninfo);
                    }

                    if (appkv != null) {
                        StrengthenBean strengthen = Utils.fromJson(appkv.getApp_val(), StrengthenBean.class);
                        if (strengthen != null && strengthen.getIds() != null) {
                            // The value caps how many advised ids are used. Example: value 30 with
                            // 50 ids keeps the first 30 through subList; value 80 keeps all 50.
                            int length = StringUtils.toInt(value);
                            List<String> adviseList = new ArrayList<>(Arrays.asList(strengthen.getIds()));
                            if(length < adviseList.size()){
                                mAppBaseListData = adviseList.subList(0, length);
                            }else {
                                mAppBaseListData = adviseList;
                            }
                        }
                    }
                    break;
                case "ct":
                    mMode = 7;
                    mExerciseType= ExerciseType.WRONG;
                    int sortId = 0;
                    if(!"999999".equals(value)){
                        sortId = StringUtils.toInt(value);
                    }
                    mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + sortId + NORMAL_MODE;
                    mAppBaseListData = GreenDaoManager.instance().getQuestionErrorsSQL(mCarType, mSubjectType, sortId);
                    break;
            }

            // Only a non-empty result ends here. A null or empty list falls through to ordered
            // practice with mMode = 2.
            if(mAppBaseListData != null && mAppBaseListData.size() > 0){
                return;
            }
            mMode = 2;
        }else {
            // Topic mode needs at least two ids after the split. Example: "a,b" enables it, but
            // "a," splits to one element because split drops trailing empty strings.
            if(!StringUtils.isEmpty(mBaseIdsValue) && mBaseIdsValue.contains(",")){
                String[] baseIds = mBaseIdsValue.split(",");
                if(baseIds.length > 1){
                    mTopicMode = true;
                    mAppBaseListData = new ArrayList<>(Arrays.asList(baseIds));
                    return;
                }
            }
        }
        if (mMode == 2) {
            mExerciseType = ExerciseType.ORDER;
            mAppKvKey = Variable.EXERCISE_PROGRESS_PREFIX + "_" + mMode;
            mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + NORMAL_MODE;
            if (getIntent().hasExtra(EXERCISE_ORDER_DATA) && getIntent().hasExtra(EXERCISE_ORDER_SORT_DATA)) {
                mAppBaseListData = getIntent().getStringArrayListExtra(EXERCISE_ORDER_DATA);
                mSortIDListData = getIntent().getStringArrayListExtra(EXERCISE_ORDER_SORT_DATA);
            }
            if (mTopicMode) {
                mSortIDListData = new ArrayList<>();
            } else {
                // Falls back to the database when either list is missing or empty. The query
                // returns two parallel lists, ids then sort ids; a result of any other size leaves
                // both fields as they were.
                if (mAppBaseListData == null || mAppBaseListData.size() == 0 || mSortIDListData == null || mSortIDListData.size() == 0) {
                    List<List<String>> result = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, ExerciseType.ORDER);
                    if (result != null && result.size() == 2) {
                        mAppBaseListData = result.get(0);
                        mSortIDListData = result.get(1);
                    }
                }
            }
        } else if (mMode == 3) {
            mExerciseType = ExerciseType.CHAPTER;
            // key_sort_type defaults to true, which loads CHAPTER order and sets no progress key.
            // In that case the session starts at the first question and updateProgress saves
            // nothing.
            mSortId = getIntent().getIntExtra("key_sort_id", 0);
            boolean random = getIntent().getBooleanExtra("key_sort_type", true);
            if (random) {
                mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, mSortId, ExerciseType.CHAPTER);
            } else {
                mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, mSortId, ExerciseType.ORDER);
                mAppKvKey = Variable.EXERCISE_PROGRESS_PREFIX + "_" + mMode + "_" + mSortId;
                mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + mSortId + NORMAL_MODE;
            }
        } else if (mMode == 4) {
            mExerciseType = ExerciseType.SEPCIAL;
            mSpeId = getIntent().getIntExtra("key_special_id", 0);
            // Special ids 601 and 602 get no legacy key; the base-id key is set for every special
            // id.
            if (mSpeId != 601 && mSpeId != 602) {
                mAppKvKey = Variable.EXERCISE_PROGRESS_PREFIX + "_" + mMode + "_" + mSpeId;
            }
            mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + mSpeId + NORMAL_MODE;
            mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, mSpeId);
        } else if (mMode == 5) {
            // Random practice sets no progress key, so it always starts at question 1.
            mExerciseType = ExerciseType.RANDOM;
            if (!mTopicMode) {
                mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, 0, ExerciseType.RANDOM);
            }
        } else if (mMode == 6) {
            mExerciseType = ExerciseType.STRENGTHEN;
            // The key_strengthen_id extra must be present. Its size becomes the last part of the
            // legacy key, e.g. 30 ids give <prefix>_6_30.
            mAppBaseListData = getIntent().getStringArrayListExtra("key_strengthen_id");
            mAppKvKey = Variable.EXERCISE_PROGRESS_PREFIX + "_" + mMode + "_" + mAppBaseListData.size();
            mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + NORMAL_MODE;
        } else if (mMode == 7) {
            mExerciseType = ExerciseType.WRONG;
            // Wrong questions are loaded per sort id; the progress key includes the same sort id.
            int sortId = getIntent().getIntExtra("key_sort_id", 0);
            mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + "_" + sortId + NORMAL_MODE;
            mAppBaseListData = GreenDaoManager.instance().getQuestionErrorsSQL(mCarType, mSubjectType, sortId);
        } else {
            mExerciseType = ExerciseType.DEFAULT;
            mAppBaseListData = GreenDaoManager.instance().getQuestionListSQL(mCarType, mSubjectType, 0, ExerciseType.ORDER);
            mAppKvKey = Variable.EXERCISE_PROGRESS_PREFIX + "_" + mMode;
            mExerciseKvKey = Variable.NEW_EXERCISE_PROGRESS_PREFIX + "_" + getExerciseCode(mMode) + NORMAL_MODE;
        }
    }

    /**
     * 更新BaseId
     */
    private void updateBaseIdTextView() {
        if (mAppBaseListData == null || mAppBaseListData.size() == 0) {
            return;
        }

        // Reads the id at the pager's current item, so it has to run after the pager position is
        // set.
        int position = mViewPager.getCurrentItem();
        String baseid = mAppBaseListData.get(position);
        AppExam appExam = getAppExam(position);
        // The answer and an " H" marker are added only when GarmeTroUtils.isPower("") allows it, and
        // the whole text is upper-cased. Example: id "ab1" with answer "c" and a clear picture
        // shows "AB1\nC H".
        if (appExam != null && GarmeTroUtils.isPower("")) {
            baseid = baseid + "\n" + appExam.getAnswer();
            if (!StringUtils.isEmpty(appExam.getClearPicture())) {
                //有高清大图
                baseid = baseid + " H";
            }
        }
        mBaseIdTv.setText(baseid.toUpperCase());
    }

    private void refreshExerciseData() {
        // Acts only when no questions were loaded. On success it rebuilds the adapter, answer
        // sheet, progress and collect state in the same order as initData. If the query still
        // finds nothing, it starts another database copy while fewer than 3 copies were made, and
        // at exactly 3 asks for a question count if the base database file exists.
        if (mAppBaseListData == null || mAppBaseListData.size() == 0) {
            RLog.d("refresh exercise data");
            initExerciseData();
            if (mAppBaseListData != null && mAppBaseListData.size() != 0) {
                RLog.d("data size:" + mAppBaseListData.size());
                mExercisePagerAdapter = new ExercisePagerAdapter(mContext, mAppBaseListData, mExerciseType, mCarType, mSubjectType, mTts);
                if (mMode == 7) {
                    mExercisePagerAdapter.setWrongMode(true);
                }
                mViewPager.setAdapter(mExercisePagerAdapter);
                mProgressTv.setText(String.valueOf(StringUtils.integer2Int(mExercisePagerAdapter.getCount())));
                // Cleared so that initAnswerSheetData sizes the id array to the new adapter count.
                mBaseIds = null;
                initAnswerSheetData();
                updateExerciseProgress();
                updateWrongCollectionView();
                mHandler.sendEmptyMessageDelayed(SET_SCROLL_LISTENER, 500);
            } else if (GreenDaoManager.instance().getCopyDBCount() < 3) {
                initDBFile();
            } else if (GreenDaoManager.instance().getCopyDBCount() == 3) {
                // Checks for the base database file in the app's own databases folder.
                boolean exit = FileHelper.isFileExist("/data/data/" + Variable.PACKAGE_NAME + "/databases/", BaseVariable.DATABASE_NAME_BASE);
                if (exit) {
                    GreenDaoManager.instance().getQuestionCount(mCarType, mSubjectType);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty selections are saved, and the adapter's map must be Serializable for this
        // cast.
        if (mExercisePagerAdapter != null) {
            Map<String, List<String>> multipleChoiceData = mExercisePagerAdapter.getMultipleChoiceData();
            if (!multipleChoiceData.isEmpty()) {
                outState.putSerializable("multiple_choice", (Serializable) multipleChoiceData);
            }
        }
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        // Reads back the map stored by onSaveInstanceState under "multiple_choice".
        if (savedInstanceState != null && savedInstanceState.containsKey("multiple_choice")) {
            mMultipleChoiceData = (Map<String, List<String>>) savedInstanceState.getSerializable("multiple_choice");
        }
    }

    private void showDBFailedDialog() {
        // Shown only while there are still no questions after at least three database copies. The
        // dialog is built once, ignores the back key, and its single button closes the screen; the
        // isShowing check stops repeated events from showing it again.
        if ((mAppBaseListData == null || mAppBaseListData.size() == 0) && GreenDaoManager.instance().getCopyDBCount() >= 3) {
            if (mDBFailedDialog == null) {
                CustomDialogBean customDialogBean = new CustomDialogBean();
                customDialogBean.setTitle(getString(R.string.warm_prompt));
                customDialogBean.setLeftButton("我知道了");
                customDialogBean.setContent("题库更新貌似出了点小问题，请重新安装后尝试~");
                customDialogBean.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDBFailedDialog.dismiss();
                        animFinish();
                    }
                });
                mDBFailedDialog = new CustomDialog(mContext, customDialogBean);
                mDBFailedDialog.setIgnoreBackKey(true);
            }
            if (!mDBFailedDialog.isShowing()) {
                mDBFailedDialog.show();
            }
        }
    }

    private int getCurPositionByBaseId(String baseId) {
        // Linear search for the first index of baseId. Returns -1 for an empty id, an empty list
        // or no match. Example: list [a, b, a] and "a" gives 0.
        int curPosition = -1;
        if (mAppBaseListData == null || mAppBaseListData.size() == 0 || StringUtils.isEmpty(baseId)) {
            return curPosition;
        }
        for (int i = 0; i < mAppBaseListData.size(); i++) {
            if (baseId.equals(mAppBaseListData.get(i))) {
                curPosition = i;
                break;
            }
        }
        return curPosition;
    }

    private void updateExerciseProgress() {
        //如果指定了快进到的题目id,则跳转到该位置
        if (!StringUtils.isEmpty(mTargetBaseId)) {
            // An explicit target wins: when found, the pager jumps there and saved progress and
            // the hint are skipped. An unknown target falls through to saved progress.
            int studyModePosition = getCurPositionByBaseId(mTargetBaseId);
            if (studyModePosition >= 0 && studyModePosition < mExercisePagerAdapter.getCount()) {
                mViewPager.setCurrentItem(studyModePosition);
                return;
            }
        }

        String exerciseBaseId = "";
        if (!StringUtils.isEmpty(mExerciseKvKey)) {
            exerciseBaseId = GreenDaoManager.instance().getUserAppKvValue(mExerciseKvKey, null);
            // When the current key has no value and Variable.LAST_SQH is not 0, the "PROCESS_"
            // prefix is stripped and the part up to the first underscore is replaced by 0.
            // Example: PROCESS_12_3_NORMAL gives PROCESS_0_3_NORMAL. A value found there is copied
            // to the current key and the old key is deleted.
            if (StringUtils.isEmpty(exerciseBaseId) && Variable.LAST_SQH != 0) {
                String tempExerciseKvKey = mExerciseKvKey;
                if (tempExerciseKvKey.startsWith("PROCESS_") && tempExerciseKvKey.length() > 8) {
                    tempExerciseKvKey = tempExerciseKvKey.substring(8);
                }
                int index = tempExerciseKvKey.indexOf("_");
                if (index >= 0) {
                    String tempKey = "PROCESS_0" + tempExerciseKvKey.substring(index);
                    String tempBaseId = GreenDaoManager.instance().getUserAppKvValue(tempKey, null);
                    if (!StringUtils.isEmpty(tempBaseId)) {
                        exerciseBaseId = tempBaseId;
                        GreenDaoManager.instance().insertOrUpdateUserAppKvData(mExerciseKvKey, exerciseBaseId);
                        GreenDaoManager.instance().deleteUserAppKvData(tempKey);
                    }
                }
            }
        }
        // Legacy fallback. mAppKvKey holds a page index and is deleted once it has been read. When
        // it is empty and LAST_SQH is not 0, the same key with everything before its first
        // underscore replaced by "0" is tried and deleted, e.g. AB_2_7 becomes 0_2_7.
        if (StringUtils.isEmpty(exerciseBaseId) && !StringUtils.isEmpty(mAppKvKey)) {
            String exerciseProgress = GreenDaoManager.instance().getUserAppKvValue(mAppKvKey, null);
            if (StringUtils.isEmpty(exerciseProgress)) {
                if (Variable.LAST_SQH != 0) {
                    int index = mAppKvKey.indexOf("_");
                    if (index >= 0) {
                        String tempKey = "0" + mAppKvKey.substring(index);
                        String temp = GreenDaoManager.instance().getUserAppKvValue(tempKey, null);
                        if (!StringUtils.isEmpty(temp)) {
                            exerciseProgress = temp;
                            GreenDaoManager.instance().deleteUserAppKvData(tempKey);
                        }
                    }
                }
            } else {
                GreenDaoManager.instance().deleteUserAppKvData(mAppKvKey);
            }
            // A valid index is turned into the id at that page and saved under mExerciseKvKey.
            // Example: "5" with 20 questions stores the sixth id. Without a base-id key the index
            // is not used, and the session starts at 0.
            if (!StringUtils.isEmpty(exerciseProgress)) {
                int position = StringUtils.toInt(exerciseProgress);
                if (position >= 0 && position < mExercisePagerAdapter.getCount()) {
                    if (!StringUtils.isEmpty(mExerciseKvKey)) {
                        exerciseBaseId = mAppBaseListData.get(position);
                        GreenDaoManager.instance().insertOrUpdateUserAppKvData(mExerciseKvKey, exerciseBaseId);
                    }
                }
            }
        }

        // A stored id that is no longer in the list resets the pager to the first question and
        // stores that question's id. Only a resumed position shows the top hint.
        if (!StringUtils.isEmpty(exerciseBaseId)) {
            int studyModePosition = getCurPositionByBaseId(exerciseBaseId);
            if (studyModePosition >= 0 && studyModePosition < mExercisePagerAdapter.getCount()) {
                mViewPager.setCurrentItem(studyModePosition);
                updateHintView();
            } else {
                mViewPager.setCurrentItem(0);
                if (mAppBaseListData != null && mAppBaseListData.size() > 0 && !StringUtils.isEmpty(mExerciseKvKey)) {
                    GreenDaoManager.instance().insertOrUpdateUserAppKvData(mExerciseKvKey, mAppBaseListData.get(0));
                }
            }
        } else {
            // The counter is set by hand because setCurrentItem(0) on a pager already at 0 does
            // not call onPageSelected.
            mViewPager.setCurrentItem(0);
            tvCurrentItem.setText("1");
        }
    }

    @Override
    protected void updateThemeMode() {
        super.updateThemeMode();
        // Pages are rebuilt only after initData has created the adapter, and mHandler is created
        // in the same branch, so both are available here.
        if (mExercisePagerAdapter != null) {
            if (mMode == 7) {
                mExercisePagerAdapter.wrongCollectionUpdateView();
            } else {
                mExercisePagerAdapter.updateView();
            }
            mExercisePagerAdapter.notifyDataSetChanged();
            //刷新复选框状态
            mHandler.removeMessages(SET_SCROLL_LISTENER);
            mHandler.sendEmptyMessageDelayed(SET_SCROLL_LISTENER, 500);
        }

        // The settings dialog exists only after initData, so the first call from initViews skips
        // it.
        if (mDialog != null) {
            mDialog.updateThemeMode();
        }

        findViewById(R.id.header_line_v).setBackgroundResource(getThemeResourceId
                ("header_line"));
        GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.header_line_v));
        // The back-to-top button is hidden on every theme change.
        mBack2TopIv.setVisibility(View.GONE);

        mSlidingUpPanelLayout.setBackgroundResource(R.color.transparent);
        mSlidingContentLayout.setBackgroundResource(getThemeResourceId("exercise_bg"));
        mHeaderLayout.setBackgroundResource(getThemeResourceId
                ("exercise_bg"));
        mWrongTv.setTextColor(getResources().getColor(getThemeResourceId
                ("right_wrong_num_text")));
        mRightTv.setTextColor(getResources().getColor(getThemeResourceId
                ("right_wrong_num_text")));
        mWrongTv2.setTextColor(getResources().getColor(getThemeResourceId
                ("right_wrong_num_text")));
        mRightTv2.setTextColor(getResources().getColor(getThemeResourceId
                ("right_wrong_num_text")));
        mBaseIdTv.setTextColor(getResources().getColor(getThemeResourceId
                ("baseid_answer")));

        mAnswerSheetHeaderLayout.setBackgroundResource(getThemeResourceId
                ("ic_answer_sheet_up_bg"));
        mAnswerSheetSituationLayout.setBackgroundResource(getThemeResourceId
                ("sheet_bg"));
        mAnswerSheetOperateLayout.setBackgroundResource(getThemeResourceId
                ("sheet_bg"));
        mExerciseAnalysisLayout.setBackgroundResource(getThemeResourceId
                ("send_analysis_layout_bg"));
        mExerciseAnalysisTv.setBackgroundResource(getThemeResourceId
                ("send_analysis_text_bg"));
        mExerciseAnalysisTv.setTextColor(getResources().getColor(getThemeResourceId
                ("send_analysis_text_hint")));
        mGridView.setBackgroundResource(getThemeResourceId("sheet_bg"));
        Button sendAnalysisBtn = findViewById(R.id.exercise_analysis_btn);

        sendAnalysisBtn.setBackgroundResource(getThemeResourceId
                ("send_analysis_btn_unselected_bg"));
        sendAnalysisBtn.setTextColor(getResources().getColor(getThemeResourceId
                ("send_analysis_btn_text_unselected")));
        // The send-analysis button goes back to its unselected, non-clickable look on every theme
        // change.
        sendAnalysisBtn.setClickable(false);

        Drawable drawable = this.getResources().getDrawable(getThemeResourceId("answer_progress_drawable"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mProgressTv.setCompoundDrawables(null, drawable, null, null);
        mTopHintLayout.setBackgroundResource(getThemeResourceId("hint_bg"));
        TextView mTopHintTv = findViewById(R.id.top_hint_tv);
        mTopHintTv.setTextColor(getResources().getColor(getThemeResourceId
                ("hint_text")));

        mBack2TopIv.setImageResource(getThemeResourceId("ic_back_2_top"));
        mStudyModeIv.setImageResource(getThemeResourceId("study_mode_selector"));
        mPut2ErrorsIv.setImageResource(getThemeResourceId("put_into_errors_selector"));
        Drawable drawable2 = this.getResources().getDrawable(R.drawable.put_into_errors_selector_day);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvCollect.setCompoundDrawables(drawable2, null, null, null);

        Drawable drawable3;
        // Same label and icon rule as in initViews: the button names the theme it switches to.
        if (Variable.THEME_MODE == ThemeType.NIGHT) {
            mNightModeTv.setText(R.string.day);
            drawable3 = this.getResources().getDrawable(R.drawable.ic_exercise_sun);
        } else {
            mNightModeTv.setText(R.string.night);
            drawable3 = this.getResources().getDrawable(R.drawable.ic_exercise_night);
        }
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        mNightModeTv.setCompoundDrawables(null, drawable3, null, null);

        GarmeTroUtils.updateViewWithThemeMode(mClearTv);
        GarmeTroUtils.updateViewWithThemeMode(mProgressTv);
        GarmeTroUtils.updateViewWithThemeMode(mNightModeTv);
        GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.answer_sheet_right_iv));
        GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.answer_sheet_wrong_iv));
        GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.answer_sheet_right_iv_2));
        GarmeTroUtils.updateViewWithThemeMode(findViewById(R.id.answer_sheet_wrong_iv_2));

        // Both answer-sheet adapters are notified so their cells pick up the new theme resources.
        if (null != mSimpleAnswerSheetAdapter) {
            mSimpleAnswerSheetAdapter.notifyDataSetChanged();
        }
        if (null != mAnswerSheetAdapter) {
            mAnswerSheetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it keeps no implicit reference to the activity. The WeakReference lets a finished
     * activity be collected, and messages handled after that are dropped by the null check below.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<ExerciseActivity> mActivity;

        public MyHandler(ExerciseActivity activity) {
            mActivity = new WeakReference<ExerciseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExerciseActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case SWITCH_BOTTOM_TAB:
                        // The payload is the two-element array of tag view and ListView built in
                        // switchBottomTab.
                        View[] views = (View[]) msg.obj;
                        if (views != null && views.length == 2) {
                            activity.switchBottomTab(views[0], (ListView) views[1]);
                        }
                        break;
                    case ON_PAGE_SELECTED:
                        // onPageSelected stores the position boxed in msg.obj; it is unboxed here.
                        int position = (int) msg.obj;
                        activity.updatePage(position);
                        break;
                    case SHOW_HINT:
                        activity.updateHintView(true);
                        break;
                    case HIDE_HINT:
                        activity.updateHintView(false);
                        break;
                    case UPDATE_WRONG_COLLECTION:
                        activity.updateWrongCollection(false, null, false);
                        break;
                    case NEXT_PAGE:
                        activity.nextPage();
                        break;
                    case SHOW_INTRO:
                        activity.showIntro();
                        break;
                    case SET_SELECTION:
                        activity.setSelection();
                        break;
                    case SET_SCROLL_LISTENER:
                        activity.setScrollListener();
                        break;
                }
            }
        }
    }

    public void updateHintView(boolean show) {
        ValueAnimator valueAnimator;
        // Grows or shrinks the top hint between 0 and 40 dp over 300 ms. The hint layout must sit
        // in a LinearLayout for the cast below.
        if (show) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        }
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                        mTopHintLayout.getLayoutParams();
                float valueAnimatorValue = (float) valueAnimator.getAnimatedValue();
                // Height is the full 40 dp scaled by the animated fraction. Example: if dip2px(40)
                // is 120 px, a value of 0.5 gives 60 px.
                lp.height = (int) (ScreenUtils.dip2px(mContext, 40) * valueAnimatorValue);
                mTopHintLayout.setLayoutParams(lp);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    private void updateHintView() {
        // The hint starts to open after 1.5 s and to close at 3.2 s, so it stays fully open for
        // about 3200 - 1500 - 300 = 1400 ms.
        mHandler.sendEmptyMessageDelayed(SHOW_HINT, 1500);
        mHandler.sendEmptyMessageDelayed(HIDE_HINT, 3200);
    }

    private void updateBack2TopIv(ListView listView) {
        if (listView != null && listView.getFirstVisiblePosition() > 20) {
            mBack2TopIv.setVisibility(View.VISIBLE);
        } else {
            mBack2TopIv.setVisibility(View.GONE);
        }
    }

    private void updateAnswerSheetData() {
        // Runs on event 10009 after the current question is answered. The answer-sheet entry at
        // the pager position must exist, and the counters grow by one per call.
        int position = mViewPager.getCurrentItem();
        AppExam appExam = mExercisePagerAdapter.getAppExam(position);
        AnswerSheetBean answerSheetBean = mAnswerSheetList.get(position);

        if (appExam != null && answerSheetBean != null) {
            int status = 0;
            if (appExam.getStatus() == AnswerStatus.ERROR) {
                status = -1;
                mWrongCount++;
                // Vibration happens only for wrong answers, and only if it is enabled.
                if (mCanVibrate) {
                    mVibrating = true;
                    DeviceUtil.vibrate(this, new long[]{100, 200}, -1);
                }
            } else if (appExam.getStatus() == AnswerStatus.RIGHT) {
                status = 1;
                mRightCount++;
            }
            answerSheetBean.setBaseId(appExam.getBaseID());
            answerSheetBean.setStatus(status);
            // Wrong answers refresh both sheets at once; other results do so only on the last
            // question. Otherwise the change appears when updatePage or updateAnswerSheetView next
            // notifies the adapters.
            if (status == -1) {
                mSimpleAnswerSheetAdapter.notifyDataSetChanged();
                mAnswerSheetAdapter.notifyDataSetChanged();
            } else {
                if (position == mExercisePagerAdapter.getCount() - 1) {
                    mSimpleAnswerSheetAdapter.notifyDataSetChanged();
                    mAnswerSheetAdapter.notifyDataSetChanged();
                }
            }
        }
        // The collapsed row's counters are updated on every call, even when the question or entry
        // is missing.
        mRightTv2.setText(mRightCount + "");
        mWrongTv2.setText(mWrongCount + "");
    }

    private List<AnswerSheetBean> generateHeaderId() {

        // Chapters get header ids 1..n in the order the report returns them. Each entry of
        // mSortIDListData then becomes a bean with its chapter's header id, the label "第<id>章
        // <name>" and the chapter's question count.
        List<ReportBean> chapterReport = GreenDaoManager.instance().getChapterReport(mCarType, mSubjectType);
        Map<Integer, ReportBean> reportMap = new HashMap<Integer, ReportBean>();
        Map<Integer, Integer> headerIdMap = new HashMap<Integer, Integer>();
        int headerId = 1;
        for (ReportBean report : chapterReport) {
            reportMap.put(report.getSortId(), report);
            headerIdMap.put(report.getSortId(), headerId);
            headerId++;
        }

        List<AnswerSheetBean> hasHeaderIdList = new ArrayList<AnswerSheetBean>();
        // Sort ids must be numeric for Integer.valueOf. One bean is created per sort id, so the
        // list length follows mSortIDListData.
        for (String sortId : mSortIDListData) {
            AnswerSheetBean answerSheetBean = new AnswerSheetBean();
            Integer sortIdInt = Integer.valueOf(sortId);
            if (reportMap.containsKey(sortIdInt)) {
                ReportBean reportBean = reportMap.get(sortIdInt);
                int id = headerIdMap.get(reportBean.getSortId());
                answerSheetBean.setHeaderId(headerIdMap.get(reportBean.getSortId()));
                answerSheetBean.setChapterName("第" + id + "章  " + reportBean.getReportName());
                answerSheetBean.setCount(reportBean.getReportCount());
            } else {
                // After the loop headerId is n + 1, so sort ids with no report share one extra
                // header. Example: reports for sort ids 7 and 9 give headers 1 and 2, and sort id
                // 5 gets 3.
                answerSheetBean.setHeaderId(headerId);
                answerSheetBean.setChapterName("未知分类");
            }
            hasHeaderIdList.add(answerSheetBean);
        }
        return hasHeaderIdList;
    }

    private void initAnswerSheetData() {
        // The id array is built once per adapter. In modes 7 and 1 its entries stay null and get
        // their ids later in updateAnswerSheetData.
        if (mBaseIds == null) {
            mBaseIds = new String[mExercisePagerAdapter.getCount()];
            if (mMode != 7 && mMode != 1) {
                for (int i = 0; i < mBaseIds.length; i++) {
                    mBaseIds[i] = mAppBaseListData.get(i);
                }
            }
        }
        mAnswerSheetList = new ArrayList<>();
        // Mode 2 outside topic mode builds the list from chapter headers first; statuses are
        // filled in below.
        if (mMode == 2 && !mTopicMode) {
            mAnswerSheetWithHeaderList = generateHeaderId();
            for (int i = 0; i < mAnswerSheetWithHeaderList.size(); i++) {
                AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                AnswerSheetBean oldAnswerSheetBean = mAnswerSheetWithHeaderList.get(i);
                answerSheetBean.setBaseId(mBaseIds[i]);
                answerSheetBean.setHeaderId(oldAnswerSheetBean.getHeaderId());
                answerSheetBean.setChapterName(oldAnswerSheetBean.getChapterName());
                answerSheetBean.setCount(oldAnswerSheetBean.getCount());
                mAnswerSheetList.add(answerSheetBean);
            }
        }

        mRightCount = 0;
        mWrongCount = 0;
        int status;
        // Modes 7 and 1 start with every question unanswered and ignore stored statistics.
        if (mMode == 7 || mMode == 1) {
            for (int i = 0; i < mExercisePagerAdapter.getCount(); i++) {
                AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                answerSheetBean.setBaseId(mBaseIds[i]);
                answerSheetBean.setStatus(0);
                mAnswerSheetList.add(answerSheetBean);
            }
        } else {

            List<AppExamLx> examLxList = GreenDaoManager.instance().getExerciseStatistics(mCarType, mSubjectType);

            Map<String, AppExamLx> examLxMap = new HashMap<>();
            for (AppExamLx item : examLxList) {
                examLxMap.put(item.getBaseID(), item);
            }

            // Any stored record counts as answered here: it is right when the stored answer equals
            // the user answer, otherwise wrong. This includes records with an empty user answer.
            if (mMode == 2 && !mTopicMode) {
                for (int i = 0; i < mAnswerSheetList.size(); i++) {
                    AnswerSheetBean answerSheetBean = mAnswerSheetList.get(i);
                    AppExamLx appExamLx = examLxMap.get(mBaseIds[i]);
                    if (appExamLx != null) {
                        if (TextUtils.equals(appExamLx.getBaseDa(), appExamLx.getUserDa())) {
                            status = 1;
                            mRightCount++;
                        } else {
                            status = -1;
                            mWrongCount++;
                        }
                    } else {
                        status = 0;
                    }
                    answerSheetBean.setStatus(status);
                }
            } else {
                for (int i = 0; i < mBaseIds.length; i++) {
                    AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                    AppExamLx appExamLx = examLxMap.get(mBaseIds[i]);
                    // Here a record counts only when it holds a non-empty user answer; anything
                    // else stays at 0.
                    if (appExamLx != null && !StringUtils.isEmpty(appExamLx.getUserDa())) {
                        if (TextUtils.equals(appExamLx.getBaseDa(), appExamLx.getUserDa())) {
                            status = 1;
                            mRightCount++;
                        } else {
                            status = -1;
                            mWrongCount++;
                        }
                    } else {
                        status = 0;
                    }
                    answerSheetBean.setBaseId(mBaseIds[i]);
                    answerSheetBean.setStatus(status);
                    mAnswerSheetList.add(answerSheetBean);
                }
            }

        }

        // Both adapters are created on the same list, so the strip and the grid show the same
        // statuses.
        mSimpleAnswerSheetAdapter = new SimpleAnswerSheetAdapter(mContext, mAnswerSheetList);
        mAnswerSheetVp.setAdapter(mSimpleAnswerSheetAdapter);

        // Matches the grid chosen in initViews only when mMode was already 2 at that time.
        if (mMode == 2 && !mTopicMode) {
            mAnswerSheetAdapter = new AnswerSheetStickyAdapter(mContext, mAnswerSheetList);
        } else {
            mAnswerSheetAdapter = new AnswerSheetAdapter(mContext, mAnswerSheetList);
        }

        mGridView.setAdapter(mAnswerSheetAdapter);

        mRightTv2.setText(mRightCount + "");
        mWrongTv2.setText(mWrongCount + "");
        // Shown as "/<total>", next to the current-question counter.
        tvAllCount.setText("/" + StringUtils.toStr(mAppBaseListData.size()));
    }

    private void updateAnswerSheetView() {
        // Runs when the panel starts opening. The clear action is hidden in modes 7 and 1.
        if (mMode == 7 || mMode == 1) {
            mClearTv.setVisibility(View.GONE);
        } else {
            mClearTv.setVisibility(View.VISIBLE);
        }
        mRightTv.setText(mRightCount + "");
        mWrongTv.setText(mWrongCount + "");
        mRightTv2.setText(mRightCount + "");
        mWrongTv2.setText(mWrongCount + "");

        int position = mViewPager.getCurrentItem();
        if (mAnswerSheetAdapter instanceof AnswerSheetAdapter) {
            ((AnswerSheetAdapter) mAnswerSheetAdapter).setCurrentPosition(position);
        } else if (mAnswerSheetAdapter instanceof AnswerSheetStickyAdapter) {
            ((AnswerSheetStickyAdapter) mAnswerSheetAdapter).setCurrentPosition(position);
        }
        mAnswerSheetAdapter.notifyDataSetChanged();

        // Any earlier scroll request is dropped and a new one is posted 100 ms later, after the
        // grid has handled the data change.
        mHandler.removeMessages(SET_SELECTION);
        mHandler.sendEmptyMessageDelayed(SET_SELECTION, 100);
    }

    private void initAnswerSheet() {

        List<AnswerSheetBean> answerSheetList = new ArrayList<>();
        int status, right = 0, wrong = 0;
        if (mMode == 2) {
            if (mAnswerSheetList == null) {
                mAnswerSheetList = generateHeaderId();
            }
            answerSheetList.addAll(mAnswerSheetList);
        }

        if (mMode == 7 || mMode == 1) {
            mClearTv.setVisibility(View.GONE);
            right = mExercisePagerAdapter.getRightCount();
            wrong = mExercisePagerAdapter.getErrorCount();
            Map<Integer, AppExam> examMap = mExercisePagerAdapter.getExerciseData();
            for (int i = 0; i < mExercisePagerAdapter.getCount(); i++) {
                AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                AppExam exam = examMap.get(i);
                if (exam != null) {
                    if (exam.getStatus() == AnswerStatus.ERROR) {
                        status = -1;
                    } else if (exam.getStatus() == AnswerStatus.RIGHT) {
                        status = 1;
                    } else {
                        status = 0;
                    }
                } else {
                    status = 0;
                }
                answerSheetBean.setStatus(status);
                answerSheetList.add(answerSheetBean);
            }
        } else {
            mClearTv.setVisibility(View.VISIBLE);

            List<AppExamLx> examLxList = GreenDaoManager.instance().getExerciseStatistics(mCarType, mSubjectType);

            Map<String, AppExamLx> examLxMap = new HashMap<>();
            for (AppExamLx item : examLxList) {
                examLxMap.put(item.getBaseID(), item);
            }

            if (mMode == 2) {
                for (int i = 0; i < answerSheetList.size(); i++) {
                    AnswerSheetBean answerSheetBean = answerSheetList.get(i);
                    AppExamLx appExamLx = examLxMap.get(mBaseIds[i]);
                    if (appExamLx != null) {
                        if (TextUtils.equals(appExamLx.getBaseDa(), appExamLx.getUserDa())) {
                            status = 1;
                            right++;
                        } else {
                            status = -1;
                            wrong++;
                        }
                    } else {
                        status = 0;
                    }
                    answerSheetBean.setStatus(status);
                }
            } else {
                for (int i = 0; i < mBaseIds.length; i++) {
                    AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                    AppExamLx appExamLx = examLxMap.get(mBaseIds[i]);
                    if (appExamLx != null) {
                        if (TextUtils.equals(appExamLx.getBaseDa(), appExamLx.getUserDa())) {
                            status = 1;
                            right++;
                        } else {
                            status = -1;
                            wrong++;
                        }
                    } else {
                        status = 0;
                    }
                    answerSheetBean.setStatus(status);
                    answerSheetList.add(answerSheetBean);
                }
            }

        }
        mRightTv.setText(right + "");
        mWrongTv.setText(wrong + "");
        mRightTv2.setText(right + "");
        mWrongTv2.setText(wrong + "");

        if (mMode == 2) {
            AnswerSheetStickyAdapter sheetStickyAdapter = new AnswerSheetStickyAdapter(mContext, answerSheetList);
            mGridView.setAdapter(sheetStickyAdapter);
        } else {
            AnswerSheetAdapter sheetAdapter = new AnswerSheetAdapter(mContext, answerSheetList);
            mGridView.setAdapter(sheetAdapter);
        }
    }

    /**
     * Lets the current question's list switch the bottom tab as it scrolls.
     */
    private void setScrollListener() {
        // The page is looked up by the tag "tag" + position. If it is not attached, nothing is
        // set, which is why callers post this 500 ms after rebuilding pages. A page that is found
        // must contain exercise_lv.
        View view = mViewPager.findViewWithTag("tag" + mViewPager.getCurrentItem());
        if (view != null) {
            final View tagView = view.findViewWithTag("analysis_no_data");
            final ListView listView = view.findViewById(R.id.exercise_lv);
            // Each scroll step hands the captured marker view and list to switchBottomTab.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    switchBottomTab(tagView, listView);
                }
            });
        }
    }

    private void switchBottomTab(View tagView, ListView listView) {
        if (tagView == null || listView == null) {
            return;
        }
        // While a slide is running, the request is retried 200 ms later, and only the newest
        // waiting request is kept.
        if (mSwitchAnimatorSet != null && mSwitchAnimatorSet.isRunning()) {
            mHandler.removeMessages(SWITCH_BOTTOM_TAB);
            Message msg = mHandler.obtainMessage();
            msg.what = SWITCH_BOTTOM_TAB;
            msg.obj = new View[]{tagView, listView};
            mHandler.sendMessageDelayed(msg, 200);
        } else {
            boolean analysis = false;
            // If the analysis_no_data marker is shown, analysis appears once the first row has
            // scrolled more than 200 px up or off screen. Example: a top of -150 keeps the answer
            // sheet, -250 switches. Otherwise analysis appears once the first visible row index is
            // above 1.
            if (tagView.isShown()) {
                if (listView.getFirstVisiblePosition() == 0) {
                    View view = listView.getChildAt(0);
                    if (view != null && view.getTop() > -200) {
                        analysis = false;
                    } else {
                        analysis = true;
                    }
                } else {
                    analysis = true;
                }
            } else {
                if (listView.getFirstVisiblePosition() > 1) {
                    analysis = true;
                } else {
                    analysis = false;
                }
            }
            switchBottomTab(analysis);
        }
    }

    private void switchBottomTab(final boolean analysis) {
        // Goes on only when the requested bar is not already showing: analysis needs the answer
        // sheet not GONE, and the answer sheet needs it not VISIBLE. Example: analysis true with
        // the sheet GONE skips everything.
        if ((!analysis || mAnswerSheetLayout.getVisibility() != View.GONE) &&
                (analysis || mAnswerSheetLayout.getVisibility() != View.VISIBLE)) {
            if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // The sheet is made visible before sliding so it can slide back in; it is hidden again
            // only after a slide to analysis ends.
            mAnswerSheetLayout.setVisibility(View.VISIBLE);
            mSwitchAnimatorSet = new AnimatorSet();
            if (analysis) {
                // Both layouts move by the screen width in opposite directions. Example: with
                // width 1080 the sheet goes from 0 to -1080 while the analysis bar comes in from
                // 1080 to 0.
                mSwitchAnimatorSet.playTogether(ObjectAnimator.ofFloat(mAnswerSheetLayout, "translationX", new float[]{0, -Variable.WIDTH}), ObjectAnimator.ofFloat(mExerciseAnalysisLayout, "translationX", new float[]{Variable.WIDTH, 0}));
            } else {
                mSwitchAnimatorSet.playTogether(ObjectAnimator.ofFloat(mAnswerSheetLayout, "translationX", new float[]{-Variable.WIDTH, 0}), ObjectAnimator.ofFloat(mExerciseAnalysisLayout, "translationX", new float[]{0, Variable.WIDTH}));
            }
            //防止拖动布局的事件触发mSlidingUpPanelLayout 的拖动事件
            mSlidingUpPanelLayout.setTouchEnabled(false);
            mSwitchAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Panel dragging stays disabled while the analysis bar shows and is turned
                    // back on only when the answer sheet returns.
                    if (analysis) {
                        mAnswerSheetLayout.setVisibility(View.GONE);
                        mSlidingUpPanelLayout.setTouchEnabled(false);
                    } else {
                        mSlidingUpPanelLayout.setTouchEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mSwitchAnimatorSet.setDuration(500).start();
        }
    }

    /**
     * 学习模式
     */
    private void studyMode() {
        mBack2TopIv.setVisibility(View.GONE);
        // Flips the adapter's test mode between 0 and 1 and rebuilds the pages; the scroll
        // listener is set again 500 ms later.
        int testMode = mExercisePagerAdapter.getTestMode();
        if (testMode == 0) {
            testMode = 1;
            CustomToast.getInstance(mContext).showToast("学习模式开启");
            mStudyModeIv.setSelected(true);
        } else {
            testMode = 0;
            CustomToast.getInstance(mContext).showToast("学习模式关闭");
            mStudyModeIv.setSelected(false);
        }
        mExercisePagerAdapter.setTestMode(testMode);
        mExercisePagerAdapter.notifyDataSetChanged();
        //刷新复选框状态
        mHandler.removeMessages(SET_SCROLL_LISTENER);
        mHandler.sendEmptyMessageDelayed(SET_SCROLL_LISTENER, 500);
    }

    private void updateWrongCollectionView() {
        // Both collect controls follow the current question's isWrong flag.
        int position = mViewPager.getCurrentItem();
        AppExam appExam = getAppExam(position);
        if (appExam != null && appExam.isWrong()) {
            mPut2ErrorsIv.setSelected(true);
            tvCollect.setSelected(true);
            mIsPutIntoErrors = true;
        } else {
            mPut2ErrorsIv.setSelected(false);
            tvCollect.setSelected(false);
            mIsPutIntoErrors = false;
        }
    }

    private void updateWrongCollection() {
        int position = mViewPager.getCurrentItem();
        AppExam appExam = getAppExam(position);
        if (appExam != null) {
            // Toggles by passing the opposite of the current flag.
            boolean wrong = appExam.isWrong();
            updateWrongCollection(!wrong, appExam, false);
        }
    }

    /**
     * 收藏同步的时候单独修改错题的内容
     */
    private void updateWrongCollectionData() {
        int position = mViewPager.getCurrentItem();
        AppExam appExam = getAppExam(position);
        GreenDaoManager.instance().insert2WrongCollection(appExam);
    }

    private void updateWrongCollection(boolean isWrong, AppExam appExam, boolean sync) {
        int position = mViewPager.getCurrentItem();
        // Event-driven callers pass null, so the question at the current pager position is used.
        if (appExam == null) {
            appExam = getAppExam(position);
        }
        if (appExam != null) {
            // In mode 7 only removal is handled; a request to add does nothing.
            if (mMode == 7) {
                if (!isWrong) {
                    mExercisePagerAdapter.removeWrongCollection(position);
                    String baseId = null;
                    // While the position is still below the list size, that id is saved as
                    // progress, the pager stays at the same index and its entry is removed from
                    // the answer sheet.
                    if (position < mAppBaseListData.size()) {
                        baseId = mAppBaseListData.get(position);
                        //根据baseId存储数据
                        updateProgress(baseId);
                        mViewPager.setCurrentItem(position);
                        mAnswerSheetList.remove(position);
                        mRightCount--;
                        mSimpleAnswerSheetAdapter.notifyDataSetChanged();
                        mAnswerSheetAdapter.notifyDataSetChanged();
                        mProgressTv.setText(String.valueOf(mExercisePagerAdapter.getCount()));
                        CustomToast.getInstance(mContext).showToast("移出错题集成功");
                        updateBaseIdTextView();
                    } else if (position == mAppBaseListData.size() && position != 0) {
                        mViewPager.setCurrentItem(position - 1);
                        mAnswerSheetList.remove(position);
                        mRightCount--;
                        mSimpleAnswerSheetAdapter.notifyDataSetChanged();
                        mAnswerSheetAdapter.notifyDataSetChanged();
                        mProgressTv.setText(String.valueOf(mExercisePagerAdapter.getCount()));
                        CustomToast.getInstance(mContext).showToast("移出错题集成功");
                        updateBaseIdTextView();
                    } else {
                        CustomToast.getInstance(mContext).showToast(getString(R.string.remove_all_wrong_hint));
                        animFinish();
                    }

                }
            } else {
                // Outside mode 7 the flag is set on the question object and the change is stored.
                // Both controls and the toast follow it, and adding also shows the put-into-errors
                // view for this mode and sync flag.
                appExam.setWrong(isWrong);
                if (isWrong) {
                    GreenDaoManager.instance().insert2WrongCollection(appExam);
                    mPut2ErrorsIv.setSelected(true);
                    tvCollect.setSelected(true);
                    mIsPutIntoErrors = true;
                    CustomToast.getInstance(mContext).showToast("加入错题集成功");
                    showPutIntoErrorsView(mMode, sync);
                } else {
                    mPut2ErrorsIv.setSelected(false);
                    tvCollect.setSelected(false);
                    mIsPutIntoErrors = false;
                    CustomToast.getInstance(mContext).showToast("移出错题集成功");
                    GreenDaoManager.instance().deleteFromWrongCollection(appExam);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons scroll the current page's list back to the top and hide the back-to-top
            // button.
            case R.id.back_2_top_iv:
            case R.id.exercise_analysis_layout:
                View view = mViewPager.findViewWithTag("tag" + mViewPager.getCurrentItem());
                if (view != null) {
                    ListView listView = view.findViewById(R.id.exercise_lv);
                    if (listView != null) {
                        listView.setSelection(0);
                        mBack2TopIv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.answer_sheet_operate_layout:
            // Tapping the answer-sheet bar or the progress count opens the panel fully.
            case R.id.exercise_process_tv:
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case R.id.night_mode_tv:
                Drawable drawable;
                // Switching to night stores the current theme in LAST_THEME_MODE, so switching
                // back restores that theme. The choice is saved under "theme_mode" before
                // updateThemeMode runs.
                if (Variable.THEME_MODE != ThemeType.NIGHT) {
                    Variable.LAST_THEME_MODE = Variable.THEME_MODE;
                    mNightModeTv.setText(R.string.day);
                    drawable = this.getResources().getDrawable(R.drawable.ic_exercise_sun);
                    SharedUtil.putInt(mContext, "theme_mode", ThemeType.NIGHT.index);
                } else {
                    mNightModeTv.setText(R.string.night);
                    drawable = this.getResources().getDrawable(R.drawable.ic_exercise_night);
                    SharedUtil.putInt(mContext, "theme_mode", Variable.LAST_THEME_MODE.index);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mNightModeTv.setCompoundDrawables(null, drawable, null, null);
                updateThemeMode();
                break;
            case R.id.tv_collect:
            case R.id.put_into_errors_iv:
                // Toggles the current question in the wrong collection.
                updateWrongCollection();
                break;
            case R.id.ask_friends_iv:
                showMoreDialog();
                break;
            case R.id.exercise_setting_iv:
                // mDialog is created in initData only when there are questions.
                mDialog.show();
                break;
            case R.id.answer_sheet_situation_layout:
                if (mSlidingUpPanelLayout != null && (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.answer_sheet_clear_tv:
                // Clearing is offered only when the panel is fully expanded. The confirmation
                // dialog is built once and reused.
                if (mSlidingUpPanelLayout != null && mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    if (mDeleteDialog == null) {
                        String btn2 = mContext.getString(R.string.confirm);
                        String content = getString(R.string.is_clear_record);
                        CustomDialogBean customDialogBean = new CustomDialogBean();
                        customDialogBean.setContent(content);
                        customDialogBean.setTitle(mContext.getString(R.string.warm_prompt));
                        customDialogBean.setLeftButton(mContext.getString(R.string.cancel));
                        customDialogBean.setRightButton(btn2);
                        customDialogBean.setLeftClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDeleteDialog.dismiss();
                            }
                        });
                        customDialogBean.setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDeleteDialog.dismiss();
                                // What gets deleted depends on the mode. Mode 2 deletes all stored
                                // answers and every progress record for the car and subject. Mode
                                // 3 deletes by chapter sort id plus both progress keys. Modes 4
                                // and 6 delete only questions the sheet marks as answered, then
                                // both keys. Mode 5 deletes only the answered questions' data.
                                // Every mode still resets the sheet below.
                                if (mMode == 2) {
                                    GreenDaoManager.instance().deleteAllExerciseData(mCarType, mSubjectType);
                                    GreenDaoManager.instance().deleteExerciseProgressData();
                                    GreenDaoManager.instance().newDeleteExerciseProgressData();
                                } else if (mMode == 4) {
                                    List<String> baseIds = new ArrayList<>();
                                    // A status other than 0 means the question was answered right
                                    // or wrong, so only those ids are sent.
                                    for (AnswerSheetBean item : mAnswerSheetList) {
                                        if (item.getStatus() != 0) {
                                            baseIds.add(item.getBaseId());
                                        }
                                    }
                                    if (baseIds.size() > 0) {
                                        GreenDaoManager.instance().deleteExerciseData(mCarType, mSubjectType, baseIds);
                                        GreenDaoManager.instance().deleteExerciseProgressData(mAppKvKey);
                                        GreenDaoManager.instance().deleteExerciseProgressData(mExerciseKvKey);
                                    }
                                } else if (mMode == 3) {
                                    GreenDaoManager.instance().deleteExerciseData(mCarType, mSubjectType, mSortId);
                                    GreenDaoManager.instance().deleteExerciseProgressData(mAppKvKey);
                                    GreenDaoManager.instance().deleteExerciseProgressData(mExerciseKvKey);
                                } else if (mMode == 6) {
                                    List<String> baseIds = new ArrayList<>();
                                    for (AnswerSheetBean item : mAnswerSheetList) {
                                        if (item.getStatus() != 0) {
                                            baseIds.add(item.getBaseId());
                                        }
                                    }
                                    if (baseIds.size() > 0) {
                                        GreenDaoManager.instance().deleteExerciseData(mCarType, mSubjectType, baseIds);
                                        GreenDaoManager.instance().deleteExerciseProgressData(mAppKvKey);
                                        GreenDaoManager.instance().deleteExerciseProgressData(mExerciseKvKey);
                                    }
                                } else if (mMode == 5) {
                                    List<String> baseIds = new ArrayList<>();
                                    for (AnswerSheetBean item : mAnswerSheetList) {
                                        if (item.getStatus() != 0) {
                                            baseIds.add(item.getBaseId());
                                        }
                                    }
                                    if (baseIds.size() > 0) {
                                        GreenDaoManager.instance().deleteExerciseData(mCarType, mSubjectType, baseIds);
                                    }
                                }
                                // The sheet is rebuilt blank. Mode 2 keeps its chapter headers
                                // from mAnswerSheetWithHeaderList; other modes get one empty bean
                                // per page.
                                mAnswerSheetList.clear();
                                if (mMode == 2) {
                                    for (int i = 0; i < mAnswerSheetWithHeaderList.size(); i++) {
                                        AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                                        AnswerSheetBean oldAnswerSheetBean = mAnswerSheetWithHeaderList.get(i);
                                        answerSheetBean.setBaseId(mBaseIds[i]);
                                        answerSheetBean.setHeaderId(oldAnswerSheetBean.getHeaderId());
                                        answerSheetBean.setChapterName(oldAnswerSheetBean.getChapterName());
                                        answerSheetBean.setCount(oldAnswerSheetBean.getCount());
                                        mAnswerSheetList.add(answerSheetBean);
                                    }
                                } else {
                                    for (int i = 0; i < mExercisePagerAdapter.getCount(); i++) {
                                        AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                                        mAnswerSheetList.add(answerSheetBean);
                                    }
                                }
                                mRightCount = 0;
                                mWrongCount = 0;
                                mRightTv.setText(mRightCount + "");
                                mWrongTv.setText(mWrongCount + "");
                                mRightTv2.setText(mRightCount + "");
                                mWrongTv2.setText(mWrongCount + "");
                                // Pages are rebuilt, the panel closes, and the pager jumps without
                                // animation to the first question.
                                mExercisePagerAdapter.updateView();
                                mExercisePagerAdapter.notifyDataSetChanged();
                                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                mViewPager.setCurrentItem(0, false);
                                mSimpleAnswerSheetAdapter.notifyDataSetChanged();
                            }
                        });
                        mDeleteDialog = new CustomDialog(mContext, customDialogBean);
                    }
                    mDeleteDialog.show();
                }
                break;
            case R.id.header_left_iv:
                animFinish();
                break;
            case R.id.header_right_iv:
                showMoreDialog();
                break;
            case R.id.study_mode_iv:
                studyMode();
                break;
        }
    }

    private void showMoreDialog(){
    }

    private String getShareText(AppExam appExam) {
        String text = "";
        if (appExam == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(appExam.getQuestion());

        if (appExam.getType() == 1) {
            sb.append("A.正确 ");
            sb.append("B.错误");
        } else {
            if (!StringUtils.isEmpty(appExam.getOptionA())) {
                sb.append("A." + appExam.getOptionA() + " ");
            }
            if (!StringUtils.isEmpty(appExam.getOptionB())) {
                sb.append("B." + appExam.getOptionB() + " ");
            }
            if (!StringUtils.isEmpty(appExam.getOptionC())) {
                sb.append("C." + appExam.getOptionC() + " ");
            }
            if (!StringUtils.isEmpty(appExam.getOptionD())) {
                sb.append("D." + appExam.getOptionD() + " ");
            }
            if (!StringUtils.isEmpty(appExam.getOptionE())) {
                sb.append("E." + appExam.getOptionE() + " ");
            }
            if (!StringUtils.isEmpty(appExam.getOptionF())) {
                sb.append("F." + appExam.getOptionF());
            }
        }
        text = sb.toString();
        return text;
    }

    private void updateProgress(String baseID) {
        // Modes without a base-id key (random practice, default-order chapters and topic mode)
        // save no progress.
        if (!StringUtils.isEmpty(mExerciseKvKey)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData(mExerciseKvKey, baseID);
        }
    }

    private AppExam getAppExam(int position) {
        // Delegates to the adapter, so callers must run after initData has created it.
        return mExercisePagerAdapter.getAppExam(position);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed first so no delayed task runs against a destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A vibration started for a wrong answer is cancelled.
        if (mVibrating) {
            DeviceUtil.virateCancle(this);
        }
        // Posts event 20002 with the subject type on RxBus as the screen closes.
        RxBus.getDefault().post(RxBean.instance(20002, mSubjectType));
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
        if (mAppBaseListData != null) {
            mAppBaseListData.clear();
        }
        if (mSortIDListData != null) {
            mSortIDListData.clear();
        }
        if (mExercisePagerAdapter != null) {
            mExercisePagerAdapter = null;
        }
        if (mGridView != null) {
            mGridView = null;
        }

        if (mAnswerSheetWithHeaderList != null) {
            mAnswerSheetWithHeaderList.clear();
        }
        if (mAnswerSheetList != null) {
            mAnswerSheetList.clear();
        }
        if (mBaseIds != null) {
            mBaseIds = null;
        }
        if (mAnswerSheetAdapter != null) {
            mAnswerSheetAdapter = null;
        }

        // The speech engine is stopped and then shut down to release it.
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first removes the settings intro overlay if one is attached, then closes an open or
        // anchored panel, and only otherwise leaves the screen.
        if (mWindowManager != null && mSettingIntroIv != null) {
            mWindowManager.removeView(mSettingIntroIv);
            mWindowManager = null;
            mSettingIntroIv = null;
        } else if (mSlidingUpPanelLayout != null && (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

}
