/*
 * Builds one swipeable page per exam id in baseIds and turns each page into an answerable
 * question. getExam loads an AppExam for a page position from SQLiteManager and caches it by
 * position; instantiateItem inflates a page, createViewHolder collects its views, and bindItem
 * fills them and wires the option listeners. Answers are graded either by applyAnswer, called from
 * those listeners, or by submitAnswer, called from outside after setPosition. Both set the exam's
 * status, add to the right/wrong counters and scores, and post numbered EventBus events. The
 * adapter keeps shared state (examCache, selectedCounts, currentHolder, the counters) that several
 * pages and callers read and write. prepareRefresh together with getItemPosition forces the pager
 * to rebuild the pages that are currently attached.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.greendao.AppExamLxCount;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.ExamViewHelper;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.TextFormatUtil;
import com.garmetro.jkbl.widget.exerciseexam.Mp4Resource;
import com.garmetro.jkbl.widget.exerciseexam.MyScrollView;
import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 练习模拟考PagerAdapter
 */
public class PracticeTestPagerAdapter extends PagerAdapter {
    /**
     * Set by prepareRefresh and cleared by getItemPosition once refreshTarget distinct page
     * objects have been reported as POSITION_NONE.
     */
    private boolean refreshPending = false;
    /**
     * Number of page views currently attached to the container. instantiateItem adds one and
     * destroyItem removes one, so the two calls must stay paired for prepareRefresh to snapshot
     * the right count.
     */
    private int livePageCount = 0;
    /**
     * Snapshot of livePageCount taken by prepareRefresh. For example, with three pages attached it
     * is 3, and the refresh ends after the third distinct page object has been reported.
     */
    private int refreshTarget = 0;
    /**
     * Exam base ids in page order. The page at position p shows baseIds.get(p), and getCount is
     * its size. The caller's list is stored as given, so later changes the caller makes to it are
     * seen here.
     */
    private List<String> baseIds;
    /**
     * Page objects (the page Views) that getItemPosition has already reported as POSITION_NONE
     * during the current refresh. prepareRefresh empties it.
     */
    private List<Object> refreshedItems;
    /**
     * Exams keyed by page position, not by base id. getExam therefore checks that a cached entry's
     * baseID still matches the id now at that position before reusing it.
     */
    private Map<Integer, AppExam> examCache;
    /**
     * Exam that submitAnswer most recently looked up. submitAnswer grades it and reads it again in
     * its later checks.
     */
    private AppExam currentExam;
    /**
     * Cast to BaseExerciseActivity in bindItem, the listeners and showOptionState, and to Activity
     * in createShareBitmap. Those paths need it to be such an activity.
     */
    Context context;
    /**
     * Compared only with 1001 and 1002. With 1001, a single-choice tap grades at once and the
     * explanation area is shown. With 1002, options act as radio buttons and grading is left to
     * submitAnswer.
     */
    int mode;
    private CarType carType;
    private SubjectType subjectType;
    /**
     * Page position that submitAnswer grades. Only setPosition changes it.
     */
    int position;
    /**
     * Holder of the page whose option was last tapped in mode 1002. submitAnswer reads the checked
     * boxes from it and sets it back to null after grading, so a second submit without a new tap
     * takes the branch that posts event 40001.
     */
    PracticeItemHolder currentHolder;
    /**
     * Picked letters per base id ("A" to "F"). bindItem re-checks these boxes on unanswered
     * multiple-choice pages. The map is shared by reference through the getter and setter.
     */
    Map<String, List<String>> userAnswers;

    /**
     * Incremented by submitAnswer and applyAnswer on a right answer. setExams recounts it from the
     * cached exams. rightScore is only added to or set from outside.
     */
    private int rightCount = 0;
    private int rightScore;
    private int wrongCount = 0;
    /**
     * Wrong-answer counterparts of the right-answer fields, kept the same way. wrongScore grows by
     * the exam's score (1 or 2) for each wrong answer.
     */
    private int wrongScore;

    /**
     * Keyed by page position. SparseIntArray.get returns 0 for a missing key, so a position
     * removed by submitAnswer reads as zero picks. Example: tick A and C to get 2, untick C to get
     * 1, which is below the two-pick minimum.
     */
    SparseIntArray selectedCounts = new SparseIntArray(); // 记录多选题选择答案数量

    /**
     * Null carType or subjectType falls back to the AppState value, so getExam can always read a
     * name and a score rule from them. The maps start empty, and examCache is filled lazily by
     * getExam.
     */
    public PracticeTestPagerAdapter(Context context, List<String> arrayList, CarType carType, SubjectType subjectType, int mode) {
        this.context = context;
        baseIds = arrayList;
        refreshedItems = new ArrayList<>();
        examCache = new HashMap<>();
        userAnswers = new HashMap<>();
        this.carType = carType;
        this.subjectType = subjectType;
        if (this.carType == null) this.carType = AppState.carType;
        if (this.subjectType == null) this.subjectType = AppState.subjectType;
        this.mode = mode;
    }

    /**
     * Call before the pager re-queries getItemPosition (after the data set is reported changed).
     * Example: with 4 pages attached, the next 4 distinct page objects queried come back as
     * POSITION_NONE and are rebuilt, which rebinds them from the current cache and answer state.
     */
    public void prepareRefresh() {
        refreshPending = true;
        refreshedItems.clear();
        refreshTarget = livePageCount;
    }

    /**
     * Counts only exams graded in this adapter or recounted by setExams. Unanswered exams are not
     * included.
     */
    public int getAnsweredCount() {
        return wrongCount + rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getRightScore() {
        return rightScore;
    }

    public void setRightScore(int rightScore) {
        this.rightScore = rightScore;
    }

    public int getWrongScore() {
        return wrongScore;
    }

    public void setWrongScore(int wrongScore) {
        this.wrongScore = wrongScore;
    }

    /**
     * Replaces the position-keyed cache with the given map and recounts both counters from the
     * stored user answers. Scores are left unchanged. Example: answer "AB" with user answer "AB"
     * gives RIGHT, "A" gives ERROR, and an empty user answer gives NONE. A null map leaves the
     * counters as they were, and getExam later creates a fresh map.
     */
    public void setExams(HashMap<Integer, AppExam> exams) {
        this.examCache = exams;
        if (this.examCache != null) {
            wrongCount = 0;
            rightCount = 0;
            for (Map.Entry<Integer, AppExam> e : this.examCache.entrySet()) {

                AppExam exam = e.getValue();
                //未答题
                if (StringUtils.isEmpty(exam.getAnswer2User())) {
                    exam.setStatus(AnswerStatus.NONE);
                } else if (TextUtils.equals(exam.getAnswer(), exam.getAnswer2User())) {
                    exam.setStatus(AnswerStatus.RIGHT);
                    rightCount++;
                } else {
                    exam.setStatus(AnswerStatus.ERROR);
                    wrongCount++;
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy, so the caller sees later changes.
     */
    public Map<String, List<String>> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(Map<String, List<String>> userAnswers) {
        this.userAnswers = userAnswers;
    }

    @Override
    public int getCount() {
        // A null id list gives an empty pager instead of an error.
        return baseIds == null ? 0 : baseIds.size();
    }

    /**
     * Returns the exam for a page, or null when the position is past the end or no base row
     * exists. The base table is queried on every call, even on a cache hit, so the cached object
     * is checked against the current id. Both hits and misses leave examCache holding an entry for
     * the position.
     */
    public AppExam getExam(int position) {
        AppExam exam = null;
        if (examCache == null) {
            examCache = new HashMap<>();
        }
        AppExamBase simpleBase = null;
        // A position at or past the end of baseIds skips the lookup, so the method returns null.
        if (position < baseIds.size()) {
            simpleBase = SQLiteManager.getInstance().getExamBase(baseIds.get(position));
        }
        if (simpleBase != null) {
            if (examCache.containsKey(position)) {
                exam = examCache.get(position);
                // A cached exam for a different base id (the id list changed at this position) is
                // thrown away and rebuilt.
                if (exam != null && !TextUtils.equals(exam.getBaseID(), simpleBase.getBaseID())) {
                    exam = null;
                }
            }
            if (exam == null) {
                String src = null;
                // Only the first analysis row is used as the exam's src text. When there is none,
                // src stays null.
                List<AppExamFx> tmpList = SQLiteManager.getInstance().getFxList(simpleBase.getBaseID());
                if (tmpList != null && tmpList.size() > 0) {
                    src = tmpList.get(0).getContent();
                }
                AppExamBase examBase = SQLiteManager.getInstance().getExamBase(simpleBase.getBaseID());
                // The exam starts as AnswerStatus.NONE with no user answer. A later setExams or
                // grading call moves it on.
                if (examBase != null)
                    exam = new AppExam(examBase.getBaseID(), examBase.getTm(), examBase.getTp(), examBase.getDa(), examBase.getTx(), examBase.getEasyRank(), examBase.getSpecialID(),
                            src, examBase.getTpb(), subjectType.name, simpleBase.getSortID(), AnswerStatus.NONE, carType.name, examBase.getErrRate(), examBase.getTags());
                else {
                    Logger.debug("Base表中查不到指定题目 BaseID：" + simpleBase.getBaseID());
                }
                // A null result is cached too. containsKey is then true but the entry is null, so
                // the next call tries the lookup again.
                examCache.put(position, exam);
            }
            if (exam != null) {
                // Recomputed on each call. For example, subject FOUR or a MOTOR car type scores 2
                // per question; any other combination scores 1.
                exam.setScore(subjectType == SubjectType.FOUR || carType == CarType.MOTOR ? 2 : 1);
            }

        }
        return exam;
    }

    @Override
    public int getItemPosition(Object object) {
        // After prepareRefresh, each distinct page object is reported as POSITION_NONE once, which
        // makes the pager rebuild it. The flag clears once as many distinct objects have been seen
        // as there were live pages when prepareRefresh was called; until then, pages already
        // rebuilt fall back to the default answer.
        if (refreshPending && !refreshedItems.contains(object)) {
            refreshedItems.add(object);
            if (refreshedItems.size() >= refreshTarget) {
                refreshPending = false;
            }
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page View itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the View, so the cast always matches what instantiateItem returned.
        container.removeView((View) object);
        livePageCount--;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated and attached even when getExam returns null, in which case it stays
        // empty because bindItem is skipped. A fresh view is inflated for each call, so visibility
        // changes made by bindItem never carry over to another page.
        AppExam appExam = getExam(position);

        View view = LayoutInflater.from(context).inflate(R.layout.practice_item_layout, null);
        // The tag is "tag" plus the position, for example "tag3" for position 3, so the page can
        // be found later with findViewWithTag.
        view.setTag("tag" + position);
        PracticeItemHolder itemHolder = createViewHolder(view);
        if (appExam != null) {
            bindItem(itemHolder, position);
        }
        container.addView(view);
        livePageCount++;
        return view;
    }

    /**
     * Fills one freshly inflated page and wires its listeners. The order matters: the option texts
     * and visibility are set first, then answered pages are locked and coloured by
     * showAnswerStates, and only unanswered pages get checked-change and click listeners.
     */
    private void bindItem(final PracticeItemHolder holder, final int position) {
        // Null when no theme is available. Every theme colour step below is then skipped and the
        // layout's own colours remain.
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(context);

        final AppExam appExam = getExam(position);
        if (appExam != null) {
            // The activity supplies the resource ids through getThemeColor. Those ids are passed
            // straight to setImageResource, setBackgroundResource and getColor.
            BaseExerciseActivity activity = (BaseExerciseActivity) context;
            // The plain question is shown first. Answered pages later replace it with the version
            // that has keywords highlighted.
            ExamViewHelper.setQuestion(holder.markImage, holder.questionText, appExam.getQuestion(), true);
            holder.answerText.setText("  " + appExam.getAnswer());
            // The analysis text, error rate, practice stats and knowledge labels are only filled
            // in mode 1001. They stay inside explainLayout, which is made visible only after
            // answering.
            if (mode == 1001) {
                // 设置解析
                List<AppExamFx> fenxiangList = SQLiteManager.getInstance().getFxList(appExam.getBaseID());
                if (fenxiangList != null && fenxiangList.size() > 0) {
                    String fx = fenxiangList.get(0).getContent();
                    if (!StringUtils.isEmpty(fx)) {
                        if (AppState.isEnabled) {
                            // When AppState.isEnabled is set, the analysis is rendered as HTML at
                            // half of AppState.textSize. Otherwise it is shown as plain text.
                            LinkUtils.setHtmlText(context, holder.analysisText, fx, AppState.textSize / 2);
                        } else {
                            holder.analysisText.setText(fx);
                        }
                    }
                    AppExamBase examBase = SQLiteManager.getInstance().getExamBase(appExam.getBaseID());
                    if (standardBean != null) {
                        // The error rate is a fraction, so it is multiplied by 100 and printed
                        // with two decimals. For example, 0.1234 shows as "12.34%".
                        holder.errorPercent.setText(String.format("%s%%", String.format("%.2f", examBase.getErrRate() * 100)));
                        showPracticeStats(holder, appExam);

                        // Loads the knowledge points whose ids are stored on the base row.
                        final List<AppExamKnow> knowsList = SQLiteManager.getInstance().getKnowsByIds(examBase.getKnow());

                        holder.knowledgeDivider.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorAreaColor()));

                        if (knowsList != null && knowsList.size() > 0) {
                            // Each label takes its text from knowsList at its own index, and a tap
                            // opens the knowledge point's tips.
                            holder.knowledgeLabels.setLabels(knowsList, new KnowledgeLabelStyler(this, standardBean, knowsList));
                            holder.knowledgeLabels.setOnLabelClickListener(new KnowledgeLabelClickListener(this, knowsList));
                        }
                    }
                }
            }
            // The easy rank is shown directly as the rating bar's star count further below.
            final int rako = appExam.getEasyRank();

            LinkUtils.applyThemeAlpha(context, holder.questionImage);
            LinkUtils.applyThemeAlpha(context, holder.gifImage);

            // 显示动画
            holder.gifImage.setOnClickListener(new VideoPlayClickListener(this, appExam));

            // 反馈
            holder.feedbackText.setOnClickListener(new FeedBackClickListener(this, appExam));
            // 微信
            holder.weChatShare.setOnClickListener(new ShareImageClickListener(this, appExam));
            // QQ
            holder.qqShare.setOnClickListener(new QQShareClickListener(this, appExam));
            // 朋友圈
            holder.weChatCircleShare.setOnClickListener(new WeChatShareClickListener(this, appExam));
            // QQ空间
            holder.qqZoneShare.setOnClickListener(new QZoneShareClickListener(this, appExam));
            // 新浪微博
            holder.weiboShare.setOnClickListener(new WeiboShareClickListener(this, appExam));


            // Theme colours are applied only when a theme bean exists. separatorArea2 is hidden
            // here on each bind.
            if (standardBean != null) {
                holder.questionLayout.setBackgroundColor(Color.parseColor(standardBean.getGlobalBackgroundColor()));

                holder.separatorArea1.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorAreaColor()));
                holder.separatorArea2.setVisibility(View.GONE);
                holder.leftShareDivider.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
                holder.rightShareDivider.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
                holder.shareFriendsTitle.setTextColor(Color.parseColor(standardBean.getAnalyzeShareTitleColor()));
                holder.answerDivider.setBackgroundColor(Color.parseColor(standardBean.getGlobalSeperatorLineColor()));
                LinkUtils.applyThemeAlpha(context, holder.optionImageA);
                LinkUtils.applyThemeAlpha(context, holder.optionImageB);
                LinkUtils.applyThemeAlpha(context, holder.optionImageC);
                LinkUtils.applyThemeAlpha(context, holder.optionImageD);
                LinkUtils.applyThemeAlpha(context, holder.optionImageE);
                LinkUtils.applyThemeAlpha(context, holder.optionImageF);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckA);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckB);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckC);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckD);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckE);
                LinkUtils.applyThemeAlpha(context, holder.optionCheckF);
                LinkUtils.applyThemeAlpha(context, holder.feedbackText);
                LinkUtils.applyThemeAlpha(context, holder.ratingBar);

                LinkUtils.applyThemeAlpha(context, holder.analysisImage);
                //解析染色
                holder.analysisText.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
                holder.titleText.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            }

            // The answer button starts with its disabled style. Its text colour goes through
            // getColor, while the background is set as a drawable resource.
            holder.answerButton.setTextColor(context.getResources().getColor(activity.getThemeColor("multiple_choice_text")));
            holder.answerButton.setBackgroundResource(activity.getThemeColor("btn_confirm_disable_bg"));

            holder.ratingBar.setRating(rako);

            // 设置字体大小
            int fontSize = PreferencesHelper.getInt(context, "font_size");
            if (fontSize != 0) {
                holder.questionText.setTextSize(fontSize + 1);
                holder.optionCheckA.setTextSize(fontSize);
                holder.optionCheckB.setTextSize(fontSize);
                holder.optionCheckC.setTextSize(fontSize);
                holder.optionCheckD.setTextSize(fontSize);
                holder.optionCheckE.setTextSize(fontSize);
                holder.optionCheckF.setTextSize(fontSize);

                // The option marker scales linearly with the font size, with 14 as the base.
                // Example: a 28px dimension at font size 16 gives 28 / 14 * 16 = 32px square
                // markers.
                float imageSize = context.getResources().getDimension(R.dimen.answer_image_size) / 14 * fontSize;

                // Each marker keeps its RelativeLayout params. Only width and height change, and
                // it stays vertically centred next to its option.
                RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) holder.optionImageA.getLayoutParams();
                aParams.width = (int) imageSize;
                aParams.height = (int) imageSize;
                aParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageA.setLayoutParams(aParams);

                RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) holder.optionImageB.getLayoutParams();
                bParams.width = (int) imageSize;
                bParams.height = (int) imageSize;
                bParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageB.setLayoutParams(bParams);

                RelativeLayout.LayoutParams cParams = (RelativeLayout.LayoutParams) holder.optionImageC.getLayoutParams();
                cParams.width = (int) imageSize;
                cParams.height = (int) imageSize;
                cParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageC.setLayoutParams(cParams);

                RelativeLayout.LayoutParams dParams = (RelativeLayout.LayoutParams) holder.optionImageD.getLayoutParams();
                dParams.width = (int) imageSize;
                dParams.height = (int) imageSize;
                dParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageD.setLayoutParams(dParams);

                RelativeLayout.LayoutParams eParams = (RelativeLayout.LayoutParams) holder.optionImageE.getLayoutParams();
                eParams.width = (int) imageSize;
                eParams.height = (int) imageSize;
                eParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageE.setLayoutParams(eParams);

                RelativeLayout.LayoutParams fParams = (RelativeLayout.LayoutParams) holder.optionImageF.getLayoutParams();
                fParams.width = (int) imageSize;
                fParams.height = (int) imageSize;
                fParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.optionImageF.setLayoutParams(fParams);
            }

            // The exam type picks the layout. Type 1 shows only A and B, labelled 正确/错误. Type 2
            // shows each non-empty option without a submit button. Any other type is treated as
            // multiple choice and shows the answer button.
            int da = appExam.getType();
            if (da == 1) {//判断
                holder.markImage.setImageResource(activity.getThemeColor("ic_tfng"));
                holder.optionCheckA.setText("正确");
                holder.optionCheckA.setChecked(false);
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionCheckB.setText("错误");
                holder.optionCheckB.setChecked(false);
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                holder.optionCheckC.setVisibility(View.GONE);
                holder.optionImageC.setVisibility(View.GONE);
                holder.optionCheckD.setVisibility(View.GONE);
                holder.optionImageD.setVisibility(View.GONE);
                holder.optionCheckE.setVisibility(View.GONE);
                holder.optionImageE.setVisibility(View.GONE);
                holder.optionCheckF.setVisibility(View.GONE);
                holder.optionImageF.setVisibility(View.GONE);
                holder.answerButton.setVisibility(View.GONE);
            } else if (da == 2) {//单选
                // An empty option text hides both its checkbox and its marker. Because pages are
                // never rebound, a hidden option stays hidden.
                if (!TextUtils.isEmpty(appExam.getOptionA())) {
                    holder.optionCheckA.setText(appExam.getOptionA());
                    holder.optionCheckA.setChecked(false);
                    holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                } else {
                    holder.optionCheckA.setVisibility(View.GONE);
                    holder.optionImageA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionB())) {
                    holder.optionCheckB.setText(appExam.getOptionB());
                    holder.optionCheckB.setChecked(false);
                    holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                } else {
                    holder.optionCheckB.setVisibility(View.GONE);
                    holder.optionImageB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionC())) {
                    holder.optionCheckC.setText(appExam.getOptionC());
                    holder.optionCheckC.setChecked(false);
                    holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                } else {
                    holder.optionCheckC.setVisibility(View.GONE);
                    holder.optionImageC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionD())) {
                    holder.optionCheckD.setText(appExam.getOptionD());
                    holder.optionCheckD.setChecked(false);
                    holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                } else {
                    holder.optionCheckD.setVisibility(View.GONE);
                    holder.optionImageD.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionE())) {
                    holder.optionCheckE.setText(appExam.getOptionE());
                    holder.optionCheckE.setChecked(false);
                    holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                } else {
                    holder.optionCheckE.setVisibility(View.GONE);
                    holder.optionImageE.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionF())) {
                    holder.optionCheckF.setText(appExam.getOptionF());
                    holder.optionCheckF.setChecked(false);
                    holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                } else {
                    holder.optionCheckF.setVisibility(View.GONE);
                    holder.optionImageF.setVisibility(View.GONE);
                }
                holder.markImage.setImageResource(activity.getThemeColor("ic_single"));
                holder.answerButton.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(appExam.getOptionA())) {
                    holder.optionCheckA.setText(appExam.getOptionA());
                    holder.optionCheckA.setChecked(false);
                    holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                } else {
                    holder.optionCheckA.setVisibility(View.GONE);
                    holder.optionImageA.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionB())) {
                    holder.optionCheckB.setText(appExam.getOptionB());
                    holder.optionCheckB.setChecked(false);
                    holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                } else {
                    holder.optionCheckB.setVisibility(View.GONE);
                    holder.optionImageB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionC())) {
                    holder.optionCheckC.setText(appExam.getOptionC());
                    holder.optionCheckC.setChecked(false);
                    holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                } else {
                    holder.optionCheckC.setVisibility(View.GONE);
                    holder.optionImageC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionD())) {
                    holder.optionCheckD.setText(appExam.getOptionD());
                    holder.optionCheckD.setChecked(false);
                    holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                } else {
                    holder.optionCheckD.setVisibility(View.GONE);
                    holder.optionImageD.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionE())) {
                    holder.optionCheckE.setText(appExam.getOptionE());
                    holder.optionCheckE.setChecked(false);
                    holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                } else {
                    holder.optionCheckE.setVisibility(View.GONE);
                    holder.optionImageE.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(appExam.getOptionF())) {
                    holder.optionCheckF.setText(appExam.getOptionF());
                    holder.optionCheckF.setChecked(false);
                    holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                } else {
                    holder.optionCheckF.setVisibility(View.GONE);
                    holder.optionImageF.setVisibility(View.GONE);
                }
                holder.markImage.setImageResource(activity.getThemeColor("ic_mul"));
                holder.answerButton.setVisibility(View.VISIBLE);
            }

            // 图片
            if (!TextUtils.isEmpty(appExam.getImageFile())) {
                String mExamImagePath = AppState.examImagePath + appExam.getImageFile();

                holder.questionImage.setVisibility(View.VISIBLE);

                // When the asset is missing, its .jpg or .png extension is swapped for .webp. For
                // example, "q12.png" becomes "q12.webp", and that name is used from here on,
                // including in the log lines.
                if (!FileUtils.assetExists(context, mExamImagePath)) {
                    mExamImagePath = mExamImagePath.replace(".jpg", ".webp").replace(".png", ".webp");
                }
                Bitmap bitmap = PicassoImageLoader.loadAssetBitmap(context,
                        mExamImagePath,
                        BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height),
                        BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin));

                if (bitmap == null) {
                    //尝试从数据库查找
                    List<AppFile> files = SQLiteManager.getInstance().getFilesByName(appExam.getImageFile());
                    // Only the first stored file with that name is decoded. decodeByteArray
                    // returns null for bytes it cannot decode, which leads to the file fallback.
                    if (files != null && files.size() > 0) {
                        byte[] codes = files.get(0).getContent();
                        bitmap = BitmapFactory.decodeByteArray(codes, 0, codes.length);
                    }
                }
                if (bitmap != null) {
                    holder.questionImage.setImageBitmap(bitmap);
                    // A decoded bitmap with no width or height is still shown, but the failure is
                    // written to the log file with the path and size.
                    if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                        FileUtils.writeLogFile("试题图片展示错误 position:" + position + " baseId:" + appExam.getBaseID() +
                                " image path:" + mExamImagePath + " image width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                    }
                } else {
                    String path = AppState.filePath + "images/" + appExam.getImageFile();
                    File file = new File(path);
                    if (file.exists()) {
                        // Loading from a local file is asynchronous through PicassoImageLoader, so
                        // the image may appear after bindItem returns.
                        PicassoImageLoader.loadImageNoTransform(context, "file://" + path, holder.questionImage);
                    } else {
                        holder.questionImage.setVisibility(View.GONE);
                        FileUtils.writeLogFile("试题图片展示错误 position:" + position + " baseId:" + appExam.getBaseID() + " image path:" + mExamImagePath + " image is null");
                    }

                }
            } else {
                holder.questionImage.setVisibility(View.GONE);
            }

            // Attached on each bind, even when the image view was hidden above.
            holder.questionImage.setOnClickListener(new ExamImageClickListener(this, position));


            // 动画
            if (!TextUtils.isEmpty(appExam.getVideoFile())) {
                String videoFile = appExam.getVideoFile();
                boolean isGifSuccess = false;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File gifFile = new File(AppState.filePath + "gif/" + getVideoCacheName(videoFile));

                    if (gifFile.exists()) {
                        try {
                            // Any failure building the GifDrawable is logged and leaves
                            // isGifSuccess false, so the video path runs instead.
                            GifDrawable gifDrawable = new GifDrawable(gifFile);
                            holder.gifImage.setVisibility(View.VISIBLE);
                            holder.gifImage.setImageDrawable(gifDrawable);
                            // The controller drives playback of the GifDrawable now set on
                            // gifImage, and show() displays it at once.
                            MediaController controller = new MediaController(context);
                            controller.setMediaPlayer((GifDrawable) holder.gifImage.getDrawable());
                            controller.show();
                            isGifSuccess = true;
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                }

                if (!isGifSuccess) {
                    holder.gifImage.setVisibility(View.GONE);
                    // 播放
                    Mp4Resource resource = new Mp4Resource();
                    resource.setContext(context);
                    // A null URI means no video source is found. The video view is then left at
                    // its layout visibility and nothing is played.
                    Uri uri = resource.getUri(appExam.getVideoFile());
                    appExam.getVideoFile();
                    if (uri != null) {
                        // The error handler removes the error, prepared and completion listeners
                        // from the player and returns false, so the error is not reported as
                        // handled.
                        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.setOnErrorListener(null);
                                mp.setOnPreparedListener(null);
                                mp.setOnCompletionListener(null);
                                return false;
                            }
                        });
                        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    @Override
                                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                                        // Only the rendering-start info event is marked as
                                        // consumed. All other info codes return false.
                                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }
                        });
                        // Restarting the player on completion makes the clip loop until the page
                        // is destroyed.
                        holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//循环播放
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });
                        holder.videoView.setVideoURI(uri);
                        holder.videoView.start();
                        holder.videoView.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.videoView.setVisibility(View.GONE);
                }
            } else {
                holder.gifImage.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
            }

            // Answered pages are locked. All options are disabled, the button is hidden, and the
            // stored user answer is coloured against the correct one. The question is then redrawn
            // with the exam's tags highlighted.
            if (getExam(position).getStatus() != AnswerStatus.NONE) {
                holder.optionCheckA.setEnabled(false);
                holder.optionCheckB.setEnabled(false);
                holder.optionCheckC.setEnabled(false);
                holder.optionCheckD.setEnabled(false);
                holder.optionCheckE.setEnabled(false);
                holder.optionCheckF.setEnabled(false);
                holder.answerButton.setVisibility(View.GONE);
                showAnswerStates(holder, appExam.getAnswer(), getExam(position).getAnswer2User(), da);
                if (mode == 1001) {
                    holder.explainLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.explainLayout.setVisibility(View.GONE);
                }

                String desc = LinkUtils.highlightKeywords(appExam.getQuestion(), appExam.getTags());
                ExamViewHelper.setQuestion(holder.markImage, holder.questionText, desc, true);
            } else {
                // For an unanswered page, the multiple-choice pick count is reset to 0 before any
                // box can fire a listener, and the explanation stays hidden until grading.
                holder.explainLayout.setVisibility(View.GONE);
                selectedCounts.put(position, 0); //初始化 多选选择题的答案数量
                holder.optionCheckA.setChecked(false);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckF.setChecked(false);
                // True/false (type 1) and single-choice (type 2) share one listener. Type 1 wires
                // only A and B because the other options are hidden.
                if (da == 1 || da == 2) { //单选题型
                    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            BaseExerciseActivity activity = (BaseExerciseActivity) context;
                            // Unchecking fires this listener with isChecked false and is ignored.
                            // This is why the setChecked(false) calls inside it do not loop back.
                            if (isChecked) {
                                switch (buttonView.getId()) {
                                    case R.id.aView:
                                        holder.optionCheckA.setEnabled(false);
                                        // In mode 1001, the first option ticked is disabled,
                                        // marked as selected, and graded right away by
                                        // applyAnswer, which disables the rest. In mode 1002 the
                                        // option stays enabled so the choice can still change.
                                        if (mode == 1001) {
                                            holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckA.setEnabled(true);
                                            holder.optionImageA.setVisibility(View.VISIBLE);
                                            holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a_selected"));
                                        }
                                        break;
                                    case R.id.bView:
                                        holder.optionCheckB.setEnabled(false);
                                        if (mode == 1001) {
                                            holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckB.setEnabled(true);
                                            holder.optionImageB.setVisibility(View.VISIBLE);
                                            holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b_selected"));
                                        }
                                        break;
                                    case R.id.cView:
                                        holder.optionCheckC.setEnabled(false);
                                        if (mode == 1001) {
                                            holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckC.setEnabled(true);
                                            holder.optionImageC.setVisibility(View.VISIBLE);
                                            holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c_selected"));
                                        }
                                        break;
                                    case R.id.dView:
                                        holder.optionCheckD.setEnabled(false);
                                        if (mode == 1001) {
                                            holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckD.setEnabled(true);
                                            holder.optionImageD.setVisibility(View.VISIBLE);
                                            holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d_selected"));
                                        }
                                        break;
                                    case R.id.eView:
                                        holder.optionCheckE.setEnabled(false);
                                        if (mode == 1001) {
                                            holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckE.setEnabled(true);
                                            holder.optionImageE.setVisibility(View.VISIBLE);
                                            holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e_selected"));
                                        }
                                        break;
                                    case R.id.fView:
                                        holder.optionCheckF.setEnabled(false);
                                        if (mode == 1001) {
                                            holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f_selected"));
                                        } else if (mode == 1002) {
                                            holder.optionCheckF.setEnabled(true);
                                            holder.optionImageF.setVisibility(View.VISIBLE);
                                            holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f_selected"));
                                        }
                                        break;
                                }

                                if (mode == 1001) {
                                    applyAnswer(holder, appExam);
                                } else if (mode == 1002) {
                                    if (buttonView.getId() != R.id.aView) {
                                        holder.optionCheckA.setChecked(false);
                                        holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                                    }
                                    if (buttonView.getId() != R.id.bView) {
                                        holder.optionCheckB.setChecked(false);
                                        holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                                    }
                                    if (buttonView.getId() != R.id.cView) {
                                        holder.optionCheckC.setChecked(false);
                                        holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                                    }
                                    if (buttonView.getId() != R.id.dView) {
                                        holder.optionCheckD.setChecked(false);
                                        holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                                    }
                                    if (buttonView.getId() != R.id.eView) {
                                        holder.optionCheckE.setChecked(false);
                                        holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                                    }
                                    if (buttonView.getId() != R.id.fView) {
                                        holder.optionCheckF.setChecked(false);
                                        holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                                    }
                                }
                            }

                        }
                    };
                    holder.optionCheckA.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckB.setOnCheckedChangeListener(checkedChangeListener);
                    if (da == 2) {
                        holder.optionCheckC.setOnCheckedChangeListener(checkedChangeListener);
                        holder.optionCheckD.setOnCheckedChangeListener(checkedChangeListener);
                        holder.optionCheckE.setOnCheckedChangeListener(checkedChangeListener);
                        holder.optionCheckF.setOnCheckedChangeListener(checkedChangeListener);
                    }
                    // Mode 1002 also tracks taps. CheckBox toggles itself before onClick runs. The
                    // listener then clears the checked boxes of the previously tapped page's
                    // holder, makes this holder current for submitAnswer, and lets onOptionClick
                    // leave exactly the tapped option checked.
                    if (mode == 1002) {
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseExerciseActivity activity = (BaseExerciseActivity) context;
                                // When the tap is on the same page as the last one, this clears
                                // the box that was just toggled. onOptionClick then checks it
                                // again, so tapping a selected option keeps it selected.
                                if (currentHolder != null) {
                                    if (currentHolder.optionCheckA.isChecked()) {
                                        currentHolder.optionCheckA.setChecked(false);
                                        currentHolder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                                    }
                                    if (currentHolder.optionCheckB.isChecked()) {
                                        currentHolder.optionCheckB.setChecked(false);
                                        currentHolder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                                    }
                                    if (currentHolder.optionCheckC.isChecked()) {
                                        currentHolder.optionCheckC.setChecked(false);
                                        currentHolder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                                    }
                                    if (currentHolder.optionCheckD.isChecked()) {
                                        currentHolder.optionCheckD.setChecked(false);
                                        currentHolder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                                    }
                                    if (currentHolder.optionCheckE.isChecked()) {
                                        currentHolder.optionCheckE.setChecked(false);
                                        currentHolder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                                    }
                                    if (currentHolder.optionCheckF.isChecked()) {
                                        currentHolder.optionCheckF.setChecked(false);
                                        currentHolder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                                    }
                                }
                                currentHolder = holder;
                                onOptionClick(holder, v);
                            }
                        };
                        holder.optionCheckA.setOnClickListener(onClickListener);
                        holder.optionCheckB.setOnClickListener(onClickListener);
                        holder.optionCheckC.setOnClickListener(onClickListener);
                        holder.optionCheckD.setOnClickListener(onClickListener);
                        holder.optionCheckE.setOnClickListener(onClickListener);
                        holder.optionCheckF.setOnClickListener(onClickListener);
                    }
                } else {//多选
                    // Multiple-choice ticks only swap the marker icon and keep selectedCounts for
                    // this position in step. Example: ticking A, B and D gives 3, and unticking B
                    // gives 2.
                    CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            switch (buttonView.getId()) {
                                case R.id.aView:
                                    if (isChecked) {
                                        holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a_mul"));
                                        // Uses the position captured at bind time, not the field.
                                        // Each page counts its own picks even while another page
                                        // is current.
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                                case R.id.bView:
                                    if (isChecked) {
                                        holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b_mul"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                                case R.id.cView:
                                    if (isChecked) {
                                        holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c_mul"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                                case R.id.dView:
                                    if (isChecked) {
                                        holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d_mul"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                                case R.id.eView:
                                    if (isChecked) {
                                        holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e_mul"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                                case R.id.fView:
                                    if (isChecked) {
                                        holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f_mul"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count + 1);
                                    } else {
                                        holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                                        int count = selectedCounts.get(position);
                                        selectedCounts.put(position, count - 1);
                                    }
                                    break;
                            }
                        }
                    };
                    holder.optionCheckA.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckB.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckC.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckD.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckE.setOnCheckedChangeListener(checkedChangeListener);
                    holder.optionCheckF.setOnCheckedChangeListener(checkedChangeListener);

                    // Each tick adds its letter to the saved list and each untick removes it, so
                    // the saved picks hold every checked letter.
                    View.OnClickListener onClickListener = new MultiOptionToggleListener(this, appExam, holder);
                    holder.optionCheckA.setOnClickListener(onClickListener);
                    holder.optionCheckB.setOnClickListener(onClickListener);
                    holder.optionCheckC.setOnClickListener(onClickListener);
                    holder.optionCheckD.setOnClickListener(onClickListener);
                    holder.optionCheckE.setOnClickListener(onClickListener);
                    holder.optionCheckF.setOnClickListener(onClickListener);

                    // Restores saved picks by checking the boxes. setChecked fires the
                    // checked-change listener, not the click listener, so restored picks raise
                    // selectedCounts without changing userAnswers. A repeated letter does nothing
                    // the second time because the box is already checked.
                    if (userAnswers.containsKey(appExam.getBaseID())) {
                        List<String> answers = userAnswers.get(appExam.getBaseID());
                        for (String answer : answers) {
                            switch (answer) {
                                case "A":
                                    holder.optionCheckA.setChecked(true);
                                    break;
                                case "B":
                                    holder.optionCheckB.setChecked(true);
                                    break;
                                case "C":
                                    holder.optionCheckC.setChecked(true);
                                    break;
                                case "D":
                                    holder.optionCheckD.setChecked(true);
                                    break;
                                case "E":
                                    holder.optionCheckE.setChecked(true);
                                    break;
                                case "F":
                                    holder.optionCheckF.setChecked(true);
                                    break;
                            }
                        }
                    }

                    // Only mode 1001 shows a submit button for multiple choice. It needs at least
                    // two picks: 0 picks shows "请选择答案", 1 pick shows "至少选择两个答案", and anything more
                    // is graded by applyAnswer.
                    if (mode == 1001) {
                        holder.answerButton.setVisibility(View.VISIBLE);
                        holder.answerButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedCounts.get(position) == 0) {
                                    CompatToast.getInstance(context).show("请选择答案");
                                } else if (selectedCounts.get(position) == 1) {
                                    CompatToast.getInstance(context).show("至少选择两个答案");
                                } else {
                                    // The exam is fetched again by position, so grading uses the
                                    // cached object that getExam holds at the time of the tap.
                                    applyAnswer(holder, getExam(position));
                                }
                            }
                        });
                    } else {
                        holder.answerButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Must be called with the visible page before submitAnswer, which grades only the exam at this
     * position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Grades the page at position using the boxes in currentHolder, then posts event 10010. A
     * missing exam also posts 10010. An answered last page returns without posting. With no
     * current holder, or an exam already answered, it posts 40001 instead.
     */
    public void submitAnswer() {
        currentExam = getExam(position);
        if (currentExam == null) {
            EventBus.getInstance().post(EventFactory.create(10010, ""));
            return;
        }
        // On the last page, once its exam is answered, submitting again does nothing.
        if (position == baseIds.size() - 1 && currentExam.getStatus() != AnswerStatus.NONE) {
            return;
        }
        if (currentHolder != null && currentExam.getStatus() == AnswerStatus.NONE) {
            // Type 3 needs at least two picks, read from selectedCounts. An entry removed earlier
            // reads as 0 and shows the "请选择答案" toast.
            if (currentExam.getType() == 3) { //多选题
                int count = selectedCounts.get(position);
                if (count == 0) {
                    CompatToast.getInstance(context).show("请选择答案");
                    return;
                } else if (count == 1) {
                    CompatToast.getInstance(context).show("至少选择两个答案");
                    return;
                } else {
                    currentHolder.optionCheckA.setEnabled(false);
                    currentHolder.optionCheckB.setEnabled(false);
                    currentHolder.optionCheckC.setEnabled(false);
                    currentHolder.optionCheckD.setEnabled(false);
                    currentHolder.optionCheckE.setEnabled(false);
                    currentHolder.optionCheckF.setEnabled(false);
                    currentHolder.answerButton.setVisibility(View.GONE);
                    // The answer is built in fixed A to F order. For example, boxes C and A
                    // checked give "AC", which must match the stored answer string exactly, letter
                    // order included.
                    String yourAnswer = "";
                    if (currentHolder.optionCheckA.isChecked()) {
                        yourAnswer = yourAnswer + "A";
                    }
                    if (currentHolder.optionCheckB.isChecked()) {
                        yourAnswer = yourAnswer + "B";
                    }
                    if (currentHolder.optionCheckC.isChecked()) {
                        yourAnswer = yourAnswer + "C";
                    }
                    if (currentHolder.optionCheckD.isChecked()) {
                        yourAnswer = yourAnswer + "D";
                    }
                    if (currentHolder.optionCheckE.isChecked()) {
                        yourAnswer = yourAnswer + "E";
                    }
                    if (currentHolder.optionCheckF.isChecked()) {
                        yourAnswer = yourAnswer + "F";
                    }
                    showAnswerStates(currentHolder, currentExam.getAnswer(), yourAnswer, currentExam.getType());
                    currentExam.setAnswer2User(yourAnswer);
                    if (TextUtils.equals(currentExam.getAnswer(), yourAnswer)) {
                        rightScore += currentExam.getScore();
                        currentExam.setStatus(AnswerStatus.RIGHT);
                        rightCount++;
                    } else {
                        wrongScore += currentExam.getScore();
                        wrongCount++;
                        currentExam.setStatus(AnswerStatus.ERROR);
                        // A wrong answer also posts 10011 and 30004, the latter carrying the
                        // subject type. A right answer posts neither.
                        EventBus.getInstance().post(EventFactory.create(10011, ""));
                        EventBus.getInstance().post(EventFactory.create(30004, subjectType));
                    }
                    currentHolder = null;
                    // The pick count is removed once graded. A later read gives 0, and a rebind of
                    // an answered page never sets it again.
                    selectedCounts.delete(position);
                }
            } else {
                AppExam exam = getExam(position);
                currentHolder.optionCheckA.setEnabled(false);
                currentHolder.optionCheckB.setEnabled(false);
                currentHolder.optionCheckC.setEnabled(false);
                currentHolder.optionCheckD.setEnabled(false);
                currentHolder.optionCheckE.setEnabled(false);
                currentHolder.optionCheckF.setEnabled(false);
                currentHolder.answerButton.setVisibility(View.GONE);
                String yourAnswer = "";
                // True/false answers are the words 正确 or 错误 instead of letters. A is checked
                // first, so with both checked the answer is 正确.
                if (exam.getType() == 1) {
                    if (currentHolder.optionCheckA.isChecked()) {
                        yourAnswer = yourAnswer + "正确";
                    } else if (currentHolder.optionCheckB.isChecked()) {
                        yourAnswer = yourAnswer + "错误";
                    }
                } else {
                    if (currentHolder.optionCheckA.isChecked()) {
                        yourAnswer = yourAnswer + "A";
                    }
                    if (currentHolder.optionCheckB.isChecked()) {
                        yourAnswer = yourAnswer + "B";
                    }
                    if (currentHolder.optionCheckC.isChecked()) {
                        yourAnswer = yourAnswer + "C";
                    }
                    if (currentHolder.optionCheckD.isChecked()) {
                        yourAnswer = yourAnswer + "D";
                    }
                    if (currentHolder.optionCheckE.isChecked()) {
                        yourAnswer = yourAnswer + "E";
                    }
                    if (currentHolder.optionCheckF.isChecked()) {
                        yourAnswer = yourAnswer + "F";
                    }
                }
                // An empty answer, meaning nothing was checked, posts 10010 without grading. The
                // status stays NONE and the counters are unchanged.
                if (TextUtils.isEmpty(yourAnswer) || currentExam == null) {
                    EventBus.getInstance().post(EventFactory.create(10010, ""));
                    return;
                }
                showAnswerStates(currentHolder, currentExam.getAnswer(), yourAnswer, currentExam.getType());
                currentExam.setAnswer2User(yourAnswer);
                if (TextUtils.equals(currentExam.getAnswer(), yourAnswer)) {
                    rightScore += currentExam.getScore();
                    currentExam.setStatus(AnswerStatus.RIGHT);
                    rightCount++;
                } else {
                    wrongScore += currentExam.getScore();
                    wrongCount++;
                    currentExam.setStatus(AnswerStatus.ERROR);
                    EventBus.getInstance().post(EventFactory.create(10011, ""));
                    EventBus.getInstance().post(EventFactory.create(30004, subjectType));
                }
            }
            currentHolder = null;
            EventBus.getInstance().post(EventFactory.create(10010, ""));
        } else {
            EventBus.getInstance().post(EventFactory.create(40001, ""));
        }
    }

    /**
     * Grades from the boxes checked on the given holder. The question is highlighted and the
     * options locked first. In mode 1002 it stops after building the answer, leaving the status
     * and counters untouched. In mode 1001 it shows the explanation, grades, and posts a follow-up
     * event chosen by the auto-advance preferences.
     */
    void applyAnswer(PracticeItemHolder holder, AppExam exam) {
        // 填充答案
        String desc = LinkUtils.highlightKeywords(exam.getQuestion(), exam.getTags());
        ExamViewHelper.setQuestion(holder.markImage, holder.questionText, desc, true);
        holder.optionCheckA.setEnabled(false);
        holder.optionCheckB.setEnabled(false);
        holder.optionCheckC.setEnabled(false);
        holder.optionCheckD.setEnabled(false);
        holder.optionCheckE.setEnabled(false);
        holder.optionCheckF.setEnabled(false);
        holder.answerButton.setVisibility(View.GONE);
        String yourAnswer = "";
        int da = exam.getType();
        // Type 1 maps box A to 正确 and box B to 错误. Other types join the checked letters from A to
        // F, for example B and D give "BD".
        if (da == 1) {
            if (holder.optionCheckA.isChecked()) {
                yourAnswer = yourAnswer + "正确";
            } else if (holder.optionCheckB.isChecked()) {
                yourAnswer = yourAnswer + "错误";
            }
        } else {
            if (holder.optionCheckA.isChecked()) {
                yourAnswer = yourAnswer + "A";
            }
            if (holder.optionCheckB.isChecked()) {
                yourAnswer = yourAnswer + "B";
            }
            if (holder.optionCheckC.isChecked()) {
                yourAnswer = yourAnswer + "C";
            }
            if (holder.optionCheckD.isChecked()) {
                yourAnswer = yourAnswer + "D";
            }
            if (holder.optionCheckE.isChecked()) {
                yourAnswer = yourAnswer + "E";
            }
            if (holder.optionCheckF.isChecked()) {
                yourAnswer = yourAnswer + "F";
            }
        }
        if (mode == 1001) {
            holder.explainLayout.setVisibility(View.VISIBLE);
        } else if (mode == 1002) {
            return;
        }
        showAnswerStates(holder, exam.getAnswer(), yourAnswer, da);
        exam.setAnswer2User(yourAnswer);
        if (TextUtils.equals(exam.getAnswer(), yourAnswer)) {
            rightScore += exam.getScore();
            exam.setStatus(AnswerStatus.RIGHT);
            rightCount++;
            // After a right answer, "auto_next" (default true) chooses between event 10010 with
            // payload 1001 and event 10009.
            boolean isNext = PreferencesHelper.getBoolean(context, "auto_next", true);
            if (mode == 1001) {
                if (isNext) {
                    EventBus.getInstance().post(EventFactory.create(10010, 1001));
                } else {
                    EventBus.getInstance().post(EventFactory.create(10009));
                }
            }
        } else {
            wrongScore += exam.getScore();
            wrongCount++;
            exam.setStatus(AnswerStatus.ERROR);
            // After a wrong answer, "wrong_auto_next" (default false) makes the same choice. By
            // default a wrong answer stays on the page with event 10009.
            boolean isNextWrong = PreferencesHelper.getBoolean(context, "wrong_auto_next", false);
            if (mode == 1001) {
                if (isNextWrong) {
                    EventBus.getInstance().post(EventFactory.create(10010, 1001));
                } else {
                    EventBus.getInstance().post(EventFactory.create(10009));
                }
            }
            EventBus.getInstance().post(EventFactory.create(10011, ""));
            EventBus.getInstance().post(EventFactory.create(30004, subjectType));
        }
        if (mode != 1001 && mode == 1002) {
            EventBus.getInstance().post(EventFactory.create(10010, ""));
        }
    }

    /**
     * Checks all eight option labels against both strings. For letter types only A to F can match;
     * for true/false only 正确 and 错误, which map onto boxes A and B. Example: answer "AC" and pick
     * "AB" give A right, B wrong, and C marked as a missed correct option.
     */
    public void showAnswerStates(PracticeItemHolder holder, String answer, String myAnswer, int da) {
        showOptionState(holder, answer, myAnswer, "A", da);
        showOptionState(holder, answer, myAnswer, "B", da);
        showOptionState(holder, answer, myAnswer, "C", da);
        showOptionState(holder, answer, myAnswer, "D", da);
        showOptionState(holder, answer, myAnswer, "E", da);
        showOptionState(holder, answer, myAnswer, "F", da);
        showOptionState(holder, answer, myAnswer, "正确", da);
        showOptionState(holder, answer, myAnswer, "错误", da);
    }

    /**
     * Uses substring tests, so an option counts as picked or correct when its label appears
     * anywhere in the string. A label in neither string leaves its box and marker unchanged.
     */
    private void showOptionState(PracticeItemHolder holder, String answer, String myAnswer, String option, int da) {
        CheckBox optionCheckBox = getOptionCheckBox(holder, option);
        ImageView optionImage = getOptionImage(holder, option);

        // 正确选项，且自己选中了
        if (myAnswer.contains(option) && answer.contains(option)) {
            optionCheckBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_right_text")));
            optionImage.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_right"));
        }

        // 正确选项，但自己没选中
        if (!myAnswer.contains(option) && answer.contains(option)) {
            optionCheckBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_right_text")));
            // A correct option that was not picked gets the right text colour. In multiple choice
            // it shows the multi-pick icon instead of the right icon, which marks what was missed.
            if (da == 3) {
                String iconName = null;
                if ("A".equals(option)) {
                    iconName = "ic_a_mul";
                } else if ("B".equals(option)) {
                    iconName = "ic_b_mul";
                } else if ("C".equals(option)) {
                    iconName = "ic_c_mul";
                } else if ("D".equals(option)) {
                    iconName = "ic_d_mul";
                } else if ("E".equals(option)) {
                    iconName = "ic_e_mul";
                } else if ("F".equals(option)) {
                    iconName = "ic_f_mul";
                }
                optionImage.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor(iconName));
            } else {
                optionImage.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_right"));
            }
        }

        // 错误选项，但自己选中了
        if (myAnswer.contains(option) && !answer.contains(option)) {
            optionCheckBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_wrong_text")));
            optionImage.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_wrong"));
        }
    }

    /**
     * Maps an option label to its checkbox. 正确 and 错误 reuse boxes A and B. Any other label returns
     * null.
     */
    private CheckBox getOptionCheckBox(PracticeItemHolder holder, String option) {
        CheckBox checkBox = null;
        if ("A".equals(option)) {
            checkBox = holder.optionCheckA;
        } else if ("B".equals(option)) {
            checkBox = holder.optionCheckB;
        } else if ("C".equals(option)) {
            checkBox = holder.optionCheckC;
        } else if ("D".equals(option)) {
            checkBox = holder.optionCheckD;
        } else if ("E".equals(option)) {
            checkBox = holder.optionCheckE;
        } else if ("F".equals(option)) {
            checkBox = holder.optionCheckF;
        } else if ("正确".equals(option)) {
            checkBox = holder.optionCheckA;
        } else if ("错误".equals(option)) {
            checkBox = holder.optionCheckB;
        }
        return checkBox;
    }

    /**
     * Same mapping as getOptionCheckBox, for the marker images.
     */
    private ImageView getOptionImage(PracticeItemHolder holder, String option) {
        ImageView imageView = null;
        if ("A".equals(option)) {
            imageView = holder.optionImageA;
        } else if ("B".equals(option)) {
            imageView = holder.optionImageB;
        } else if ("C".equals(option)) {
            imageView = holder.optionImageC;
        } else if ("D".equals(option)) {
            imageView = holder.optionImageD;
        } else if ("E".equals(option)) {
            imageView = holder.optionImageE;
        } else if ("F".equals(option)) {
            imageView = holder.optionImageF;
        } else if ("正确".equals(option)) {
            imageView = holder.optionImageA;
        } else if ("错误".equals(option)) {
            imageView = holder.optionImageB;
        }
        return imageView;
    }

    /**
     * Finds each view of a freshly inflated page and applies the theme colours that do not depend
     * on the exam. The knowledge, done-error and divider areas are forced visible here. The theme
     * step runs only when the context is a BaseExerciseActivity and a theme bean exists.
     */
    private PracticeItemHolder createViewHolder(View view) {
        PracticeItemHolder holder = new PracticeItemHolder();
        holder.scrollView = (MyScrollView) view.findViewById(R.id.practice_sv);
        holder.knowledgeLabelsLayout = view.findViewById(R.id.rl_knowledge_labels);
        holder.doneErrorLayout = view.findViewById(R.id.rl_done_error);
        holder.knowledgeDivider = view.findViewById(R.id.divider_for_knowledge);
        holder.errorPercent = (TextView) view.findViewById(R.id.tv_error_percent);
        holder.doneErrorCount = (TextView) view.findViewById(R.id.tv_done_error_count);
        holder.knowledgeLabels = (LabelsView) view.findViewById(R.id.knowledge_labels);
        holder.knowledgeLabelsLayout.setVisibility(View.VISIBLE);
        holder.doneErrorLayout.setVisibility(View.VISIBLE);
        holder.knowledgeDivider.setVisibility(View.VISIBLE);
        holder.answerDivider = view.findViewById(R.id.answer_divider);
        holder.separatorArea1 = view.findViewById(R.id.view_separate_area_1);
        holder.separatorArea2 = view.findViewById(R.id.view_separate_area_2);
        holder.leftShareDivider = view.findViewById(R.id.divider_left_share);
        holder.rightShareDivider = view.findViewById(R.id.divider_right_share);
        holder.shareFriendsTitle = (TextView) view.findViewById(R.id.tv_share_friends);

        holder.questionLayout = (LinearLayout) view.findViewById(R.id.ll_tm);
        holder.markImage = (ImageView) view.findViewById(R.id.markView);
        holder.questionText = (TextView) view.findViewById(R.id.tmView);
        holder.questionImage = (ImageView) view.findViewById(R.id.tpView);
        holder.gifImage = (GifImageView) view.findViewById(R.id.gifView);
        holder.videoView = (VideoView) view.findViewById(R.id.spView);
        holder.optionCheckA = (CheckBox) view.findViewById(R.id.aView);
        holder.optionImageA = (ImageView) view.findViewById(R.id.aImageView);
        holder.optionCheckB = (CheckBox) view.findViewById(R.id.bView);
        holder.optionImageB = (ImageView) view.findViewById(R.id.bImageView);
        holder.optionCheckC = (CheckBox) view.findViewById(R.id.cView);
        holder.optionImageC = (ImageView) view.findViewById(R.id.cImageView);
        holder.optionCheckD = (CheckBox) view.findViewById(R.id.dView);
        holder.optionImageD = (ImageView) view.findViewById(R.id.dImageView);
        holder.optionCheckE = (CheckBox) view.findViewById(R.id.eView);
        holder.optionImageE = (ImageView) view.findViewById(R.id.eImageView);
        holder.optionCheckF = (CheckBox) view.findViewById(R.id.fView);
        holder.optionImageF = (ImageView) view.findViewById(R.id.fImageView);
        holder.answerButton = (Button) view.findViewById(R.id.dtBotton);
        holder.explainLayout = (LinearLayout) view.findViewById(R.id.explainLayout);
        holder.answerText = (TextView) view.findViewById(R.id.daView);
        holder.analysisText = (TextView) view.findViewById(R.id.fxView);
        holder.ratingBar = (RatingBar) view.findViewById(R.id.nanduRating);
        holder.shareFriendsLayout = view.findViewById(R.id.ll_share_friends);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title_public);
        holder.feedbackText = (TextView) view.findViewById(R.id.tv_feed_back);
        holder.analysisImage = view.findViewById(R.id.img_analysis);
        holder.qqShare = (TextView) view.findViewById(R.id.tv_qq);
        holder.weChatShare = (TextView) view.findViewById(R.id.tv_we_chat);
        holder.weChatCircleShare = (TextView) view.findViewById(R.id.tv_we_chat_circle);
        holder.qqZoneShare = (TextView) view.findViewById(R.id.tv_qq_zone);
        holder.weiboShare = (TextView) view.findViewById(R.id.tv_wei_bo);
        holder.answerNameText = (TextView) view.findViewById(R.id.daNameView);
        holder.difficultyText = (TextView) view.findViewById(R.id.difficulty);
        holder.errorPercentTitle = (TextView) view.findViewById(R.id.tv_error_percent_title);
        if (context != null && context instanceof BaseExerciseActivity) {
            ThemeBean.KYBThemeModeDayStandardBean mStandardBean = LinkUtils.getThemeStandardBean(context);
            if (mStandardBean != null) {
                holder.questionText.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckA.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckB.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckC.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckD.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckE.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.optionCheckF.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));

                holder.leftShareDivider.setBackgroundColor(Color.parseColor(mStandardBean.getGlobalSeperatorLineColor()));
                holder.rightShareDivider.setBackgroundColor(Color.parseColor(mStandardBean.getGlobalSeperatorLineColor()));
                holder.shareFriendsTitle.setTextColor(Color.parseColor(mStandardBean.getAnalyzeShareTitleColor()));
                holder.answerDivider.setBackgroundColor(Color.parseColor(mStandardBean.getGlobalSeperatorLineColor()));
                GradientDrawable shapeButton = new GradientDrawable();
                shapeButton.setStroke(1, Color.parseColor(mStandardBean.getCorrectButtonBorderColor()));
                // The feedback text, the share buttons and their row are shown only in this themed
                // branch. Without a theme they keep the layout's visibility.
                holder.feedbackText.setVisibility(View.VISIBLE);
                holder.weiboShare.setVisibility(View.VISIBLE);
                holder.qqShare.setVisibility(View.VISIBLE);
                holder.qqZoneShare.setVisibility(View.VISIBLE);
                holder.weChatShare.setVisibility(View.VISIBLE);
                holder.weChatCircleShare.setVisibility(View.VISIBLE);
                holder.shareFriendsLayout.setVisibility(View.VISIBLE);
                holder.answerNameText.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.answerText.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.difficultyText.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.errorPercentTitle.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
                holder.errorPercent.setTextColor(Color.parseColor(mStandardBean.getGlobalTextColor()));
            }
        }
        return holder;
    }

    /**
     * Builds the cached GIF file name from HashUtils.md5 of the video name. If that hash comes
     * back empty, the name plus ".ybjk" is used, for example "x.mp4" becomes "x.mp4.ybjk".
     */
    private String getVideoCacheName(String fileName) {
        String name = HashUtils.md5(fileName);
        if (StringUtils.isEmpty(name)) {
            name = fileName + ".ybjk";
        }
        return name;
    }

    /**
     * Forces exactly the tapped option to be checked and marked as selected, and resets every
     * other box and marker. In mode 1002 each setChecked here also fires the single-choice
     * checked-change listener.
     */
    void onOptionClick(PracticeItemHolder holder, View v) {
        BaseExerciseActivity activity = (BaseExerciseActivity) context;
        switch (v.getId()) {
            case R.id.aView:
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a_selected"));
                holder.optionCheckA.setChecked(true);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckF.setChecked(false);

                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                break;
            case R.id.bView:
                holder.optionCheckB.setChecked(true);
                holder.optionCheckA.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckF.setChecked(false);

                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b_selected"));
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                break;
            case R.id.cView:
                holder.optionCheckC.setChecked(true);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckA.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckF.setChecked(false);

                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c_selected"));
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                break;
            case R.id.dView:
                holder.optionCheckD.setChecked(true);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckA.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckF.setChecked(false);

                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d_selected"));
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                break;
            case R.id.eView:
                holder.optionCheckE.setChecked(true);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckA.setChecked(false);
                holder.optionCheckF.setChecked(false);

                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e_selected"));
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
                break;
            case R.id.fView:
                holder.optionCheckF.setChecked(true);
                holder.optionCheckB.setChecked(false);
                holder.optionCheckC.setChecked(false);
                holder.optionCheckD.setChecked(false);
                holder.optionCheckE.setChecked(false);
                holder.optionCheckA.setChecked(false);

                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f_selected"));
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
                break;
        }
    }

    /**
     * Shows how often this exam was answered and how often wrongly, from the stored practice
     * counts. errorCount actually holds the total of the wrong and right counts.
     */
    private void showPracticeStats(PracticeItemHolder holder, AppExam appExam) {
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(context);
        AppExamLxCount examLx = SQLiteManager.getInstance().getLxCount(appExam.getBaseID());
        int errorCount = examLx.getErrCount() + examLx.getRightCount();
        String total = String.valueOf(errorCount);
        String error = String.valueOf(examLx.getErrCount());
        if (standardBean != null) {

            holder.doneErrorCount.setTextColor(Color.parseColor(standardBean.getGlobalTextColor()));
            // Example: 2 wrong and 3 right give "我做过 5 次,做错 2 次。". The first span covers "5"
            // (chars 4 to 5) and the second covers "2" (chars 11 to 12), each in its theme colour.
            String style = "我做过 " + total + " 次,做错 " + error + " 次。";
            SpannableStringBuilder styleBuilder = new SpannableStringBuilder(style);

            ForegroundColorSpan totalSpan = new ForegroundColorSpan(Color.parseColor(standardBean.getPractiseTotalCountColor()));
            // SPAN_EXCLUSIVE_INCLUSIVE makes the colour also cover any text inserted right after
            // the number.
            styleBuilder.setSpan(totalSpan, "我做过 ".length(), ("我做过 " + total).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan errorSpan = new ForegroundColorSpan(Color.parseColor(standardBean.getPractiseErrorCountColor()));
            styleBuilder.setSpan(errorSpan, ("我做过 " + total + " 次,做错 ").length(), ("我做过 " + total + " 次,做错 " + error).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.doneErrorCount.setText(styleBuilder);
        } else {
            holder.doneErrorCount.setText("我做过 " + total + " 次,做错 " + error + " 次。");
        }

    }

    /**
     * Builds a share image off screen. It inflates a separate layout, fills the question and
     * options the same way bindItem does, finds the image with the same fallback order (or the
     * first video frame), then lays the view out at the display's pixel size and renders it to a
     * Bitmap.
     */
    public Bitmap createShareBitmap(AppExam appExam) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        View rootView = null;
        rootView = inflater.inflate(R.layout.layout_we_chat_mini_project, null);
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        TextView questionText = (TextView) rootView.findViewById(R.id.tv_question);
        LinearLayout layoutA = (LinearLayout) rootView.findViewById(R.id.ly_answer_a);
        TextView aText = (TextView) rootView.findViewById(R.id.tv_answer_a);
        LinearLayout layoutB = (LinearLayout) rootView.findViewById(R.id.ly_answer_b);
        TextView bText = (TextView) rootView.findViewById(R.id.tv_answer_b);
        LinearLayout layoutC = (LinearLayout) rootView.findViewById(R.id.ly_answer_c);
        TextView cText = (TextView) rootView.findViewById(R.id.tv_answer_c);
        LinearLayout layoutD = (LinearLayout) rootView.findViewById(R.id.ly_answer_d);
        TextView dText = (TextView) rootView.findViewById(R.id.tv_answer_d);
        LinearLayout layoutE = (LinearLayout) rootView.findViewById(R.id.ly_answer_e);
        TextView eText = (TextView) rootView.findViewById(R.id.tv_answer_e);
        LinearLayout layoutF = (LinearLayout) rootView.findViewById(R.id.ly_answer_f);
        TextView fText = (TextView) rootView.findViewById(R.id.tv_answer_f);
        ImageView questionImage = (ImageView) rootView.findViewById(R.id.tpView);

        //绘制...
        questionText.setText(appExam.getQuestion());

        //判断的情况
        if (appExam.getType() == 1) {
            aText.setText("正确");
            bText.setText("错误");
            layoutC.setVisibility(View.GONE);
            layoutD.setVisibility(View.GONE);
            layoutE.setVisibility(View.GONE);
            layoutF.setVisibility(View.GONE);

        } else {
            if (!TextUtils.isEmpty(appExam.getOptionA())) {
                aText.setText(appExam.getOptionA());
            } else {
                layoutA.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appExam.getOptionB())) {
                bText.setText(appExam.getOptionB());
            } else {
                layoutB.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appExam.getOptionC())) {
                cText.setText(appExam.getOptionC());
            } else {
                layoutC.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appExam.getOptionD())) {
                dText.setText(appExam.getOptionD());
            } else {
                layoutD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appExam.getOptionE())) {
                eText.setText(appExam.getOptionE());
            } else {
                layoutE.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appExam.getOptionF())) {
                fText.setText(appExam.getOptionF());
            } else {
                layoutF.setVisibility(View.GONE);
            }
        }

        // 图片
        if (!TextUtils.isEmpty(appExam.getImageFile())) {
            String mExamImagePath = AppState.examImagePath + appExam.getImageFile();

            questionImage.setVisibility(View.VISIBLE);

            // Same .webp fallback as bindItem. For example, "q3.jpg" becomes "q3.webp" when the
            // asset is missing.
            if (!FileUtils.assetExists(context, mExamImagePath)) {
                mExamImagePath = mExamImagePath.replace(".jpg", ".webp").replace(".png", ".webp");
            }

            Bitmap bitmap = PicassoImageLoader.loadAssetBitmap(context,
                    mExamImagePath,
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height),
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin));

            if (bitmap == null) {
                //尝试从数据库查找
                List<AppFile> files = SQLiteManager.getInstance().getFilesByName(appExam.getImageFile());
                if (files != null && files.size() > 0) {
                    byte[] codes = files.get(0).getContent();
                    bitmap = BitmapFactory.decodeByteArray(codes, 0, codes.length);
                }
            }
            if (bitmap != null) {
                questionImage.setImageBitmap(bitmap);
                if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                    FileUtils.writeLogFile("试题图片展示错误 baseId:" + appExam.getBaseID() +
                            " image path:" + mExamImagePath + " image width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                }
            } else {
                String path = AppState.filePath + "images/" + appExam.getImageFile();
                File file = new File(path);
                if (file.exists()) {
                    // This load is asynchronous, so the image may not be drawn yet when
                    // viewToBitmap renders the view below.
                    PicassoImageLoader.loadImageNoTransform(context, "file://" + path, questionImage);
                } else {
                    questionImage.setVisibility(View.GONE);
                    FileUtils.writeLogFile("试题图片展示错误 baseId:" + appExam.getBaseID() + " image path:" + mExamImagePath + " image is null");
                }
            }
        } else if (!TextUtils.isEmpty(appExam.getVideoFile())) {//视频文件
            questionImage.setVisibility(View.VISIBLE);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            Mp4Resource resource = new Mp4Resource();
            resource.setContext(context);
            Uri uri = resource.getUri(appExam.getVideoFile());
            if (uri != null) {
                mmr.setDataSource(context, uri);
                questionImage.setImageBitmap(mmr.getFrameAtTime());
            }
            try {
                mmr.release();
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            questionImage.setVisibility(View.GONE);
        }

        //先将界面绘制！
        ExamViewHelper.layoutView(rootView, width, height);
        //然后将界面转换成bitmap！
        return ExamViewHelper.viewToBitmap(rootView);
    }

    // 题目及选项的文字内容
    String getShareText(AppExam appExam) {
        // Joins the question and the labelled options with no separator after the question. For
        // example, a true/false question "Q" gives "QA.正确 B.错误". Each option except F is followed
        // by a space, and empty options are skipped. A null exam gives "".
        String text;
        if (appExam == null) {
            text = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(appExam.getQuestion());
            if (appExam.getType() == 1) {
                builder.append("A.正确 ");
                builder.append("B.错误");
            } else {
                if (!StringUtils.isEmpty(appExam.getOptionA())) {
                    builder.append("A." + appExam.getOptionA() + " ");
                }
                if (!StringUtils.isEmpty(appExam.getOptionB())) {
                    builder.append("B." + appExam.getOptionB() + " ");
                }
                if (!StringUtils.isEmpty(appExam.getOptionC())) {
                    builder.append("C." + appExam.getOptionC() + " ");
                }
                if (!StringUtils.isEmpty(appExam.getOptionD())) {
                    builder.append("D." + appExam.getOptionD() + " ");
                }
                if (!StringUtils.isEmpty(appExam.getOptionE())) {
                    builder.append("E." + appExam.getOptionE() + " ");
                }
                if (!StringUtils.isEmpty(appExam.getOptionF())) {
                    builder.append("F." + appExam.getOptionF());
                }
            }
            text = builder.toString();
        }
        return text;
    }

    /**
     * Holds the views of one page so the binding and grading code can reach them without searching
     * the layout again. Only createViewHolder fills it, once per inflated page. The private
     * constructor limits creation to this adapter.
     */
    static class PracticeItemHolder {
        MyScrollView scrollView;

        View knowledgeLabelsLayout;

        View doneErrorLayout;

        View knowledgeDivider;

        View answerDivider;

        View separatorArea1;

        View separatorArea2;

        View shareFriendsLayout;

        View leftShareDivider;

        View rightShareDivider;

        TextView shareFriendsTitle;

        TextView titleText;

        TextView errorPercent;

        TextView doneErrorCount;

        /**
         * Filled in mode 1001 from the knowledge points on the base row, and only when that list
         * is not empty.
         */
        LabelsView knowledgeLabels;//知识点

        TextView feedbackText;

        View analysisImage;

        LinearLayout questionLayout;

        RatingBar ratingBar;

        /**
         * Shows the question-type icon next to the question text. Answered pages redraw it
         * together with the highlighted question.
         */
        ImageView markImage;

        TextView questionText;

        ImageView questionImage;

        GifImageView gifImage;

        VideoView videoView;

        /**
         * The options come in pairs, a checkbox with its text and an image marker whose icon
         * changes with selection and with the grading result. For true/false questions, pairs A
         * and B hold 正确 and 错误.
         */
        CheckBox optionCheckA;

        ImageView optionImageA;

        CheckBox optionCheckB;

        ImageView optionImageB;

        CheckBox optionCheckC;

        ImageView optionImageC;

        CheckBox optionCheckD;

        ImageView optionImageD;

        CheckBox optionCheckE;
        ImageView optionImageE;

        CheckBox optionCheckF;

        ImageView optionImageF;

        /**
         * Shown only for unanswered multiple-choice pages in mode 1001. Grading hides it.
         */
        Button answerButton;

        /**
         * Holds the answer, analysis and statistics. It is made visible only in mode 1001, and
         * only after the exam is answered.
         */
        LinearLayout explainLayout;

        TextView answerText;

        TextView analysisText;

        TextView weChatShare;

        TextView qqShare;

        TextView weChatCircleShare;

        TextView weiboShare;

        TextView qqZoneShare;

        TextView answerNameText;

        TextView difficultyText;

        TextView errorPercentTitle;

        private PracticeItemHolder() {
        }
    }
}
