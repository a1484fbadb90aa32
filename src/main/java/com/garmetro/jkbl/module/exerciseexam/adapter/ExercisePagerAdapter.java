/*
 * Drives a ViewPager of practice questions. Each page looks up the question ID at its position and
 * inflates a ListView whose two header views hold the question, options, media, answer and
 * statistics, with further analysis entries as list rows. getExam loads questions through a
 * three-slot cache and restores an earlier answer from a supplied map, the practice record table
 * or the in-memory userAnswers map. Unanswered pages get option listeners that lead to
 * submitAnswer, which grades, saves, updates shared counters and posts EventBus events. setMode,
 * reset and markRefresh set needsRefresh so that getItemPosition rebuilds each page once.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.AppExamLxCount;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.exerciseexam.bean.ExerciseAnalysisBean;
import com.garmetro.jkbl.module.exerciseexam.bean.ExerciseAnalysisMainBean;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.ExamViewHelper;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.exerciseexam.Mp4Resource;
import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 试题练习的ViewPager适配器
 */
public class ExercisePagerAdapter extends PagerAdapter {

    /**
     * Cast to BaseExerciseActivity for themed resource IDs during binding and highlighting, and to
     * Activity in buildShareImage, so those paths need such an activity.
     */
    Context context;

    /**
     * Question IDs in page order. The constructor keeps the caller's list by reference, so
     * removeWrongExam also removes from the caller's list.
     */
    private List<String> baseIds;
    /**
     * Selects how getExam restores earlier answers and how getItemPosition reports pages; WRONG
     * also enables removeWrongExam.
     */
    ExerciseType exerciseType;
    /**
     * Holds up to three loaded questions keyed by position % 3. An entry is reused only while its
     * base ID still matches the requested position; for example, positions 1 and 4 share key 1 and
     * evict each other.
     */
    private Map<Integer, AppExam> examCache;
    /**
     * Answers given while isRemoveMode is on, keyed by base ID. getExam reads them back for WRONG
     * lists, where the practice record table is not consulted.
     */
    private Map<String, String> userAnswers;
    /**
     * Page views already reported as POSITION_NONE during the current refresh, so each page is
     * rebuilt once rather than on every getItemPosition call.
     */
    private List<Object> updatedItems;
    /**
     * Positions that were bound while still unanswered; only the keys carry meaning, since every
     * stored value is 0.
     */
    SparseIntArray unansweredPositions = new SparseIntArray();
    /**
     * Multi-choice options picked but not yet submitted, as letters keyed by base ID. bindExam
     * re-checks them when a page is rebuilt, and setCheckedAnswers can replace the whole map.
     */
    Map<String, List<String>> checkedAnswers;

    private TextToSpeech textToSpeech;

    /**
     * When on, submitAnswer also records answers in userAnswers and uses the right_remove
     * preference to choose the events posted after a right answer.
     */
    private boolean isRemoveMode = false;
    /**
     * Set by setMode, reset and markRefresh; getItemPosition clears it once every page has been
     * reported once.
     */
    private boolean needsRefresh = false;
    /**
     * Value 1 reveals correct answers on unanswered pages and hides the multi-choice submit
     * button; any other value lets the user answer.
     */
    private int mode = 0;
    private CarType carType;
    private SubjectType subjectType;
    /**
     * Answers graded by this adapter since the last reset, split by result; getTotalAnswered
     * returns their sum.
     */
    private int rightCount = 0;
    private int errorCount = 0;
    /**
     * Optional source of answers and statuses set through setExamMap. When it is present, getExam
     * copies both from the entry with the same base ID instead of reading the practice record.
     */
    private Map<String, AppExam> examMap;
    /**
     * Base IDs whose analysis list has been filled; each stored value is 0.
     */
    private Map<String, Integer> analysisLoaded = new HashMap<>();
    private Map<String, ExerciseAnalysisMainBean> analysisMainBeans = new HashMap<>();
    /**
     * Backing list handed to each page's AnalysisAdapter, keyed by base ID.
     */
    private Map<String, List<ExerciseAnalysisBean>> analysisBeans = new HashMap<>();
    /**
     * Base IDs answered wrongly, in answer order and possibly repeated; getWrongIdsString joins
     * them.
     */
    private List<String> wrongBaseIds = new ArrayList<>();

    /**
     * Allocates the per-session maps. A null car or subject type falls back to the global AppState
     * value, which then drives the record lookup in getExam and the event posted on wrong answers.
     */
    public ExercisePagerAdapter(Context context, List<String> baseIds, ExerciseType type, CarType carType, SubjectType subjectType,
                                TextToSpeech textToSpeech) {
        this.context = context;
        this.baseIds = baseIds;
        exerciseType = type;
        this.carType = carType;
        this.subjectType = subjectType;
        examCache = new HashMap<>();
        userAnswers = new HashMap<>();
        updatedItems = new ArrayList<>();
        checkedAnswers = new HashMap<>();
        if (null == this.carType) {
            this.carType = AppState.carType;
        }
        if (null == this.subjectType) {
            this.subjectType = AppState.subjectType;
        }
        this.textToSpeech = textToSpeech;
    }

    public void setExamMap(Map<String, AppExam> examMap) {
        this.examMap = examMap;
    }

    public void setRemoveMode(boolean isRemoveMode) {
        this.isRemoveMode = isRemoveMode;
    }

    /**
     * Changing the mode makes every page rebuild, so options, the submit button and the answer
     * reveal follow the new value. Clearing updatedItems restarts the once-per-page count.
     */
    public void setMode(int mode) {
        this.needsRefresh = true;
        this.updatedItems.clear();
        this.mode = mode;
    }

    /**
     * Besides forcing a rebuild, drops all cached questions so answers are reread from storage,
     * and zeroes the right and error counters.
     */
    public void reset() {
        this.needsRefresh = true;
        updatedItems.clear();
        examCache.clear();
        rightCount = 0;
        errorCount = 0;
    }

    /**
     * Forces every page to rebuild the next time the pager asks getItemPosition, without touching
     * the cache or the counters.
     */
    public void markRefresh() {
        this.needsRefresh = true;
        updatedItems.clear();
    }

    public int getMode() {
        return mode;
    }

    public int getTotalAnswered() {
        return errorCount + rightCount;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public int getRightCount() {
        return this.rightCount;
    }

    @Override
    public int getCount() {
        // A null ID list yields an empty pager.
        return baseIds == null ? 0 : baseIds.size();
    }

    public Map<String, List<String>> getCheckedAnswers() {
        return checkedAnswers;
    }

    public void setCheckedAnswers(Map<String, List<String>> checkedAnswers) {
        this.checkedAnswers = checkedAnswers;
    }

    @Override
    public int getItemPosition(Object object) {
        int position;
        // While a refresh is pending, each distinct page object gets POSITION_NONE exactly once.
        // When the recorded count reaches getCount the flag clears; for example, with 3 pages the
        // third distinct object clears it, and later calls fall through to the branches below.
        if (this.needsRefresh && !this.updatedItems.contains(object)) {
            this.updatedItems.add(object);
            if (this.updatedItems.size() == getCount()) {
                this.needsRefresh = false;
            }
            position = POSITION_NONE;
        } else if (this.exerciseType == ExerciseType.WRONG) {
            // For WRONG lists the page object is looked up in baseIds. An object not found there
            // gives POSITION_NONE, so the pager discards that page and re-creates it.
            int index = this.baseIds.indexOf(object);
            position = index >= 0 ? index : POSITION_NONE;
        } else {
            // Otherwise uses the base PagerAdapter result, which keeps existing pages.
            position = super.getItemPosition(object);
        }
        return position;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call fetches the question, then inflates a fresh page and holder. A null question
        // skips binding, but the empty page is still added so the page count stays consistent.
        AppExam exam = getExam(position);
        View view = LayoutInflater.from(this.context).inflate(R.layout.exercise_item_list_layout, null);
        // The tag has the form tag<position>, for example tag5, and identifies the page view by
        // its position.
        view.setTag("tag" + position);
        ExerciseViewHolder holder = createViewHolder(view);
        if (null != exam) {
            bindExam(holder, exam, position);
        }
        // The view is added to the container and also returned as the page object.
        container.addView(view);
        return view;
    }

    /**
     * Returns null for an out-of-range position or an ID missing from the base table. On a cache
     * miss it builds an AppExam from the base row and restores any earlier answer: from examMap
     * when set, otherwise from the exact practice record for non-WRONG lists, otherwise from
     * userAnswers for WRONG lists.
     */
    public AppExam getExam(int position) {
        AppExam exam = null;
        if (position >= 0 && position < baseIds.size()) {
            // Example: positions 4, 5 and 6 use slots 1, 2 and 0, so three consecutive pages never
            // collide.
            int cachekey = position % 3;
            exam = examCache.get(cachekey);
            String baseId = baseIds.get(position);
            // A cached entry belonging to another question in the same slot is discarded.
            if (exam == null || !TextUtils.equals(baseId, exam.getBaseID())) {
                exam = null;
            }
            if (exam == null) {
                AppExamBase base = SQLiteManager.getInstance().getExamBase(baseId);
                if (base != null) {
                    exam = new AppExam(base);
                    if (examMap != null) {
                        AppExam tempExam = examMap.get(exam.getBaseID());
                        exam.setAnswer2User(tempExam.getAnswer2User());
                        exam.setStatus(tempExam.getStatus());
                    } else {
                        if (exerciseType != ExerciseType.WRONG) {
                            AppExamLx appExamLx = SQLiteManager.getInstance().getLxRecordExact(carType, subjectType, exam.getBaseID());
                            if (appExamLx != null) {
                                exam.setAnswer2User(appExamLx.getUserDa());
                                // Status comes from an exact string comparison, so a stored user
                                // answer "AC" is RIGHT only against a stored correct answer "AC";
                                // any difference gives ERROR.
                                if (TextUtils.equals(appExamLx.getBaseDa(), appExamLx.getUserDa())) {
                                    exam.setStatus(AnswerStatus.RIGHT);
                                } else {
                                    exam.setStatus(AnswerStatus.ERROR);
                                }
                            }
                        } else {
                            // Only a non-empty stored answer is applied, and no status is set on
                            // this path.
                            String userAnswer = userAnswers.get(exam.getBaseID());
                            if (!StringUtils.isEmpty(userAnswer)) {
                                exam.setAnswer2User(userAnswer);
                            }
                        }
                    }
                } else {
                    Logger.error("Base表中查不到指定题目 BaseID：" + baseId);
                }
                // A null result is cached as well, overwriting whatever the slot held.
                examCache.put(cachekey, exam);
            }
        }
        return exam;
    }

    /**
     * Acts only for WRONG lists. It clears the question's error flag in the database, removes its
     * ID, and re-keys cached entries so that later positions move down by one. Example: cache keys
     * {0, 1, 2} with selection 1 become {0: old 0, 1: old 2}.
     */
    public void removeWrongExam(int selectedPosition) {
        if (exerciseType == ExerciseType.WRONG) {
            AppExam exam = getExam(selectedPosition);
            SQLiteManager.getInstance().clearErrorStatus(exam);
            Map<Integer, AppExam> newExams = new HashMap<>();
            for (Integer position : examCache.keySet()) {
                if (position < selectedPosition) {
                    newExams.put(position, examCache.get(position));
                } else if (position > selectedPosition) {
                    newExams.put(position - 1, examCache.get(position));
                }
            }
            examCache.clear();
            examCache.putAll(newExams);
            // Removing by index changes the shared ID list, so getCount drops by one.
            baseIds.remove(selectedPosition);
            // Pages then re-query getItemPosition, where the WRONG branch re-creates the pages
            // that shifted.
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the question at this position as loaded and scrolls the list to the index equal to the
     * analysis entry count. It only works when the list's adapter is the HeaderViewListAdapter
     * that ListView creates because createViewHolder adds header views before any adapter is set.
     */
    public void updateExerciseAnalysis(ListView exerciseLv, int position) {
        if (exerciseLv != null) {
            ListAdapter listAdapter = exerciseLv.getAdapter();
            if (listAdapter == null) {
                Logger.error("updateExerciseAnalysis error");
            } else if (listAdapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) listAdapter;
                if (adapter.getWrappedAdapter() != null && adapter.getWrappedAdapter() instanceof AnalysisAdapter) {
                    AnalysisAdapter analysisAdapter = (AnalysisAdapter) adapter.getWrappedAdapter();
                    AppExam exam = getExam(position);
                    if (exam != null) {
                        analysisLoaded.put(exam.getBaseID(), 0);
                        createViewHolder(LayoutInflater.from(context).inflate(R.layout.exercise_item_list_layout, null));
                        List<AppExamFx> fxs = analysisAdapter.getExamList();
                        if (fxs != null) {
                            exerciseLv.setSelection(fxs.size());
                        }
                    }
                }
            }
        }
    }

    private void loadAnalysis(final ExerciseViewHolder holder, final String baseId, AnalysisAdapter adapter, List<AppExamFx> fxs) {
        List<AppExamFx> details = new ArrayList<>();
        // The header's fxView already shows the first analysis entry, so only entries from index 1
        // onward go into the list. Zero or one entry empties the list; four entries give three
        // rows.
        if (null != fxs && fxs.size() > 1) {
            details.addAll(fxs.subList(1, fxs.size()));
        }
        analysisLoaded.put(baseId, 0);
        adapter.setExamList(details);
        // Filling the list also makes the analysis block visible.
        showAnalysis(holder);
    }

    private void hideAnalysis(ExerciseViewHolder holder) {
        holder.lyAnalysis.setVisibility(View.GONE);
    }

    private void showAnalysis(ExerciseViewHolder holder) {
        holder.lyAnalysis.setVisibility(View.VISIBLE);
    }

    /**
     * Fills one page in order. First-time setup covers the analysis adapter, error rate, counts
     * and knowledge labels. Then come theme colours, font size, option texts, media and the first
     * analysis entry. Finally the page gets either the answered view, the mode-1 reveal or answer
     * listeners. Type 1 is true/false on options A and B, type 2 is single choice, and any other
     * type is multi-choice.
     */
    private void bindExam(final ExerciseViewHolder holder, final AppExam exam, final int position) {
        ThemeBean.KYBThemeModeDayStandardBean themeBean = LinkUtils.getThemeStandardBean(context);

        AnalysisAdapter analysisAdapter;
        final BaseExerciseActivity baseExerciseActivity = (BaseExerciseActivity) context;
        // A freshly inflated page has no adapter yet, so this branch runs once per page and sets
        // up the parts that depend only on the question.
        if (holder.exerciseLv.getAdapter() == null) {
            List<ExerciseAnalysisBean> datas = new ArrayList<>();
            // A new empty list is registered under the base ID and shared with the new adapter.
            analysisBeans.put(exam.getBaseID(), datas);
            analysisAdapter = new AnalysisAdapter(context, datas);
            analysisAdapter.setPaperId(exam.getBaseID());
            analysisAdapter.setSubjectId(StringUtils.toStr(exam.getThemeId()));
            holder.exerciseLv.setAdapter(analysisAdapter);

            // Reads the base row again for its error rate and knowledge IDs.
            AppExamBase base = SQLiteManager.getInstance().getExamBase(exam.getBaseID());
            if (themeBean != null) {
                // The error rate is a fraction shown as a percentage with two decimals; for
                // example, 0.1234 gives "12.34%".
                holder.tvErrorPercent.setText(String.format("%s%%", String.format("%.2f", base.getErrRate() * 100)));
                holder.tvErrorPercent.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.tvErrorPercentTitle.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.dividerForKnowledge.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            }
            bindErrorStats(holder, exam);

            // Labels appear only when at least one knowledge entry matches the base row's IDs.
            List knows = SQLiteManager.getInstance().getKnowsByIds(base.getKnow());
            if (null != knows && knows.size() > 0) {
                // The labels adapter and the click listener receive the same list, so label order
                // and click targets match.
                holder.knowledgeLabels.setLabels(knows, new KnowledgeLabelsAdapter(this, themeBean, knows));
                holder.knowledgeLabels.setOnLabelClickListener(new ExerciseKnowledgeLabelClickListener(this, knows));
            }
        } else {
            analysisAdapter = (AnalysisAdapter) holder.exerciseLv.getAdapter();
        }

        // Image-like views get the theme alpha here. The option icons get it again after the type
        // switch, because their backgrounds are replaced there.
        LinkUtils.applyThemeAlpha(context, holder.tpView);
        LinkUtils.applyThemeAlpha(context, holder.gifView);
        LinkUtils.applyThemeAlpha(context, holder.nanduRating);
        LinkUtils.applyThemeAlpha(context, holder.noDataIv);
        LinkUtils.applyThemeAlpha(context, holder.aImageView);
        LinkUtils.applyThemeAlpha(context, holder.bImageView);
        LinkUtils.applyThemeAlpha(context, holder.cImageView);
        LinkUtils.applyThemeAlpha(context, holder.dImageView);
        LinkUtils.applyThemeAlpha(context, holder.eImageView);
        LinkUtils.applyThemeAlpha(context, holder.fImageView);
        LinkUtils.applyThemeAlpha(context, holder.imgAnalysis);
        LinkUtils.applyThemeAlpha(context, holder.imgAnalysisTop);
        // A tap on the animation view goes to a listener that holds this question.
        holder.gifView.setOnClickListener(new VideoClickListener(this, exam));

        // Without a theme bean these views keep their layout colours.
        if (themeBean != null) {
            holder.topContainer.setBackgroundColor(Color.parseColor(themeBean.getGlobalBackgroundColor()));
            holder.separateArea1.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorAreaColor()));
            holder.separateArea2.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorAreaColor()));
            holder.lyAnalysis.setBackgroundColor(Color.parseColor(themeBean.getGlobalBackgroundColor()));
            holder.analysisLeftLine.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            holder.analysisRightLine.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            holder.dividerLeftShare.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            holder.dividerRightShare.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            holder.tvShareFriends.setTextColor(Color.parseColor(themeBean.getAnalyzeShareTitleColor()));
            holder.lineView.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
            holder.exerciseLv.setBackgroundColor(Color.parseColor(themeBean.getGlobalBackgroundColor()));
            LinkUtils.applyThemeAlpha(context, holder.markView);

            holder.difficulty.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.daNameView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.daView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.tvTitlePublic.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.fxView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));

            holder.dtButton.setBackgroundResource(baseExerciseActivity.getThemeColor("btn_confirm_disable_bg"));
            holder.tvErrorPercent.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.tvErrorPercentTitle.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            holder.answerDivider.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
        }

        // A stored size of 0 keeps the layout defaults. Otherwise every option uses that size and
        // the analysis text uses two less.
        int viewSize = PreferencesHelper.getInt(context, "font_size");
        if (0 != viewSize) {
            holder.tmView.setTextSize(viewSize);
            holder.aView.setTextSize(viewSize);
            holder.bView.setTextSize(viewSize);
            holder.cView.setTextSize(viewSize);
            holder.dView.setTextSize(viewSize);
            holder.eView.setTextSize(viewSize);
            holder.fView.setTextSize(viewSize);
            holder.fxView.setTextSize(viewSize - 2);
            // Option icons scale linearly from the base dimension, which is taken as the size for
            // text size 14. Example: a 28px base at size 18 gives 28 / 14 * 18 = 36px.
            float imageSize = (context.getResources().getDimension(R.dimen.answer_image_size) / 14) * viewSize;

            RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) holder.aImageView.getLayoutParams();
            aParams.width = (int) imageSize;
            aParams.height = (int) imageSize;
            // The icon size changes, so each icon is re-centred vertically in its row.
            aParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.aImageView.setLayoutParams(aParams);

            RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) holder.bImageView.getLayoutParams();
            bParams.width = (int) imageSize;
            bParams.height = (int) imageSize;
            bParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.bImageView.setLayoutParams(bParams);

            RelativeLayout.LayoutParams cParams = (RelativeLayout.LayoutParams) holder.cImageView.getLayoutParams();
            cParams.width = (int) imageSize;
            cParams.height = (int) imageSize;
            cParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.cImageView.setLayoutParams(cParams);

            RelativeLayout.LayoutParams dParams = (RelativeLayout.LayoutParams) holder.dImageView.getLayoutParams();
            dParams.width = (int) imageSize;
            dParams.height = (int) imageSize;
            dParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.dImageView.setLayoutParams(dParams);

            RelativeLayout.LayoutParams eParams = (RelativeLayout.LayoutParams) holder.eImageView.getLayoutParams();
            eParams.width = (int) imageSize;
            eParams.height = (int) imageSize;
            eParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.eImageView.setLayoutParams(eParams);

            RelativeLayout.LayoutParams fParams = (RelativeLayout.LayoutParams) holder.fImageView.getLayoutParams();
            fParams.width = (int) imageSize;
            fParams.height = (int) imageSize;
            fParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.fImageView.setLayoutParams(fParams);

            // The left padding changes by the icon's growth beyond size 14, so the text clears the
            // larger icon. With 36px icons at size 18 it adds 36 / 18 * 4 = 8px, and below 14 it
            // shrinks. Option A's padding is the base for all six options.
            int lp0 = (int) (holder.aView.getPaddingLeft() + (imageSize / viewSize) * (viewSize - 14));
            int pTop = holder.aView.getPaddingTop();
            int pRight = holder.aView.getPaddingRight();
            int pBottom = holder.aView.getPaddingBottom();
            holder.aView.setPadding(lp0, pTop, pRight, pBottom);
            holder.bView.setPadding(lp0, pTop, pRight, pBottom);
            holder.cView.setPadding(lp0, pTop, pRight, pBottom);
            holder.dView.setPadding(lp0, pTop, pRight, pBottom);
            holder.eView.setPadding(lp0, pTop, pRight, pBottom);
            holder.fView.setPadding(lp0, pTop, pRight, pBottom);
        }

        // The question is set plain first; answered or revealed pages replace it with a
        // keyword-highlighted version further down.
        ExamViewHelper.setQuestion(holder.markView, holder.tmView, exam.getQuestion(), false);
        holder.daView.setText("  " + exam.getAnswer());
        // A difficulty rank of 0 or below still shows one star.
        int nandu = exam.getEasyRank();
        if (nandu <= 0) {
            nandu = 1;
        }
        holder.nanduRating.setRating(nandu);
        // The no-data layout starts hidden.
        holder.analysisNoDataLayout.setVisibility(View.GONE);
        holder.analysisNoDataLayout.setOnClickListener(new NoOpClickListener(this));
        // The feedback and share listeners each capture this question, so every page acts on its
        // own question.
        holder.tvFeedBack.setOnClickListener(new ExerciseFeedbackClickListener(this, exam));
        holder.tvWeChat.setOnClickListener(new ExerciseMiniProgramShareClickListener(this, exam));
        holder.tvQq.setOnClickListener(new ExerciseQQShareClickListener(this, exam));
        holder.tvWeChatCircle.setOnClickListener(new ExerciseWeChatMomentsShareClickListener(this, exam));
        holder.tvQqZone.setOnClickListener(new ExerciseQZoneShareClickListener(this, exam));
        holder.tvWeiBo.setOnClickListener(new ExerciseWeiboShareClickListener(this, exam));
        // Options with empty text are hidden. Each page has freshly inflated views, so hidden
        // options never need to be made visible again.
        switch (exam.getType()) {
            case 1:// 判断题
                holder.aView.setText("正确");
                holder.aView.setChecked(false);
                holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_a"));
                holder.bView.setText("错误");
                holder.bView.setChecked(false);
                holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_b"));
                holder.cView.setVisibility(View.GONE);
                holder.cImageView.setVisibility(View.GONE);
                holder.dView.setVisibility(View.GONE);
                holder.dImageView.setVisibility(View.GONE);
                holder.eView.setVisibility(View.GONE);
                holder.eImageView.setVisibility(View.GONE);
                holder.fView.setVisibility(View.GONE);
                holder.fImageView.setVisibility(View.GONE);
                holder.dtButton.setVisibility(View.GONE);
                break;
            case 2:// 单选
                if (!TextUtils.isEmpty(exam.getOptionA())) {
                    holder.aView.setText(exam.getOptionA());
                    holder.aView.setChecked(false);
                    holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_a"));
                } else {
                    holder.aView.setVisibility(View.GONE);
                    holder.aImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionB())) {
                    holder.bView.setText(exam.getOptionB());
                    holder.bView.setChecked(false);
                    holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_b"));
                } else {
                    holder.bView.setVisibility(View.GONE);
                    holder.bImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionC())) {
                    holder.cView.setText(exam.getOptionC());
                    holder.cView.setChecked(false);
                    holder.cImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_c"));
                } else {
                    holder.cView.setVisibility(View.GONE);
                    holder.cImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionD())) {
                    holder.dView.setText(exam.getOptionD());
                    holder.dView.setChecked(false);
                    holder.dImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_d"));
                } else {
                    holder.dView.setVisibility(View.GONE);
                    holder.dImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionE())) {
                    holder.eView.setText(exam.getOptionE());
                    holder.eView.setChecked(false);
                    holder.eImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_e"));
                } else {
                    holder.eView.setVisibility(View.GONE);
                    holder.eImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionF())) {
                    holder.fView.setText(exam.getOptionF());
                    holder.fView.setChecked(false);
                    holder.fImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_f"));
                } else {
                    holder.fView.setVisibility(View.GONE);
                    holder.fImageView.setVisibility(View.GONE);
                }
                // The mark icon tells single choice apart from multiple choice; true/false keeps
                // the layout's default icon.
                holder.markView.setImageResource(baseExerciseActivity.getThemeColor("ic_single"));
                holder.dtButton.setVisibility(View.GONE);
                break;
            default:// 多选
                if (!TextUtils.isEmpty(exam.getOptionA())) {
                    holder.aView.setText(exam.getOptionA());
                    holder.aView.setChecked(false);
                    holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_a"));
                } else {
                    holder.aView.setVisibility(View.GONE);
                    holder.aImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionB())) {
                    holder.bView.setText(exam.getOptionB());
                    holder.bView.setChecked(false);
                    holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_b"));
                } else {
                    holder.bView.setVisibility(View.GONE);
                    holder.bImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionC())) {
                    holder.cView.setText(exam.getOptionC());
                    holder.cView.setChecked(false);
                    holder.cImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_c"));
                } else {
                    holder.cView.setVisibility(View.GONE);
                    holder.cImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionD())) {
                    holder.dView.setText(exam.getOptionD());
                    holder.dView.setChecked(false);
                    holder.dImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_d"));
                } else {
                    holder.dView.setVisibility(View.GONE);
                    holder.dImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionE())) {
                    holder.eView.setText(exam.getOptionE());
                    holder.eView.setChecked(false);
                    holder.eImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_e"));
                } else {
                    holder.eView.setVisibility(View.GONE);
                    holder.eImageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(exam.getOptionF())) {
                    holder.fView.setText(exam.getOptionF());
                    holder.fView.setChecked(false);
                    holder.fImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_f"));
                } else {
                    holder.fView.setVisibility(View.GONE);
                    holder.fImageView.setVisibility(View.GONE);
                }
                holder.markView.setImageResource(baseExerciseActivity.getThemeColor("ic_mul"));
                // Mode 1 hides the multi-choice submit button because answers are revealed rather
                // than asked for.
                if (mode == 1) {
                    holder.dtButton.setVisibility(View.GONE);
                } else {
                    holder.dtButton.setVisibility(View.VISIBLE);
                }
                break;
        }

        LinkUtils.applyThemeAlpha(context, holder.aImageView);
        LinkUtils.applyThemeAlpha(context, holder.bImageView);
        LinkUtils.applyThemeAlpha(context, holder.cImageView);
        LinkUtils.applyThemeAlpha(context, holder.dImageView);
        LinkUtils.applyThemeAlpha(context, holder.eImageView);
        LinkUtils.applyThemeAlpha(context, holder.fImageView);
        // Images are looked up in this order: a bundled asset, then the first stored file row with
        // that name decoded from bytes, then a file under AppState.filePath/images. If all three
        // fail, the view is hidden and a log line is written.
        String teImageFileName = exam.getImageFile();
        if (!TextUtils.isEmpty(teImageFileName)) { // assets中读取
            String imagePath = AppState.examImagePath + teImageFileName;
            holder.tpView.setVisibility(View.VISIBLE);
            if (!FileUtils.assetExists(context, imagePath)) {
                // When the exact asset is missing, the extension is swapped; for example, q12.png
                // becomes q12.webp.
                imagePath = imagePath.replace(".jpg", ".webp").replace(".png", ".webp");
            }
            Bitmap bitmap = PicassoImageLoader.loadAssetBitmap(context, imagePath,
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height),
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin));
            if (null == bitmap) {
                List<AppFile> files = SQLiteManager.getInstance().getFilesByName(teImageFileName);
                if (null != files && files.size() > 0) {
                    AppFile file = files.get(0);
                    byte[] data = file.getContent();
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
            if (null != bitmap) {
                holder.tpView.setImageBitmap(bitmap);
                // A decoded bitmap with a zero dimension is still shown, but the case is logged.
                if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                    FileUtils.writeLogFile("试题图片展示错误 position:" + position + " baseId:" + exam.getBaseID() + " image path:" + imagePath + " image width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
                }
            } else { // 外部目录读取
                String localImagePath = AppState.filePath + "images/" + teImageFileName;
                if (new File(localImagePath).exists()) {
                    PicassoImageLoader.loadImageNoTransform(context, "file://" + localImagePath, holder.tpView);
                } else {
                    holder.tpView.setVisibility(View.GONE);
                    FileUtils.writeLogFile("试题图片展示错误 position:" + position + " baseId:" + exam.getBaseID() + " image path:" + imagePath + " image is null");
                }
            }
        } else {
            holder.tpView.setVisibility(View.GONE);
        }
        // The image tap listener is attached even when the image view is hidden.
        holder.tpView.setOnClickListener(new PictureClickListener(this, exam));
        // Video questions first try a prebuilt animation in mounted external storage, named by
        // getGifFileName. Only when that file is absent or fails to open does the page play the
        // video on the SurfaceView.
        if (!TextUtils.isEmpty(exam.getVideoFile())) {
            boolean isShow = false;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File gifFile = new File(AppState.filePath + "gif/" + getGifFileName(exam.getVideoFile()));
                if (gifFile.exists()) {
                    try {
                        GifDrawable mDrawable = new GifDrawable(gifFile);
                        holder.gifView.setVisibility(View.VISIBLE);
                        holder.gifView.setImageDrawable(mDrawable);
                        // GifDrawable is a MediaPlayerControl, so a standard MediaController can
                        // drive it.
                        MediaController mc = new MediaController(context);
                        mc.setMediaPlayer((GifDrawable) holder.gifView.getDrawable());
                        mc.show();
                        isShow = true;
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                }
            }

            // The animation view is hidden before falling back, so only one media view is shown.
            if (!isShow) {
                holder.gifView.setVisibility(View.GONE);
                Mp4Resource mp4Resource = new Mp4Resource();
                mp4Resource.setContext(context);
                Uri videoUri = mp4Resource.getUri(exam.getVideoFile());
                if (videoUri != null) {
                    playVideo(holder, videoUri);
                }
            }
        } else {
            holder.surfaceView.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.GONE);
        }

        // Analysis entries are read once here and handed to setAnalysis and the answer listeners,
        // so those need not query again.
        List<AppExamFx> fxs = SQLiteManager.getInstance().getFxList(exam.getBaseID());
        if (null != fxs && fxs.size() > 0) {
            // Only the first entry's content goes into the header; empty content hides the
            // analysis block.
            AppExamFx fx = fxs.get(0);


            holder.fxLayout.setVisibility(View.VISIBLE);
            String fxText = fx.getContent();
            if (!StringUtils.isEmpty(fxText)) {
                if (AppState.isEnabled) {
                    // HTML rendering uses half of AppState.textSize. The plain-text path
                    // keeps the size set earlier from the font preference.
                    LinkUtils.setHtmlText(context, holder.fxView, fxText, AppState.textSize / 2);
                } else {
                    holder.fxView.setText(fxText);
                }
            } else {
                holder.fxLayout.setVisibility(View.GONE);
            }
        } else {
            holder.fxLayout.setVisibility(View.GONE);
        }
        // A non-empty stored answer means the question was answered. The options are locked, the
        // submit button hidden, and the right/wrong colouring applied from the stored answer.
        if (!TextUtils.isEmpty(exam.getAnswer2User())) { // 做过了
            holder.explainLayout.setVisibility(View.VISIBLE);
            // 统计解析展示
            StatService.onEvent(context, "analysis_show", "pass", 1);

            setAnalysis(holder, exam, fxs);
            // Keywords from the question's tags are highlighted only once the answer is visible.
            String question = LinkUtils.highlightKeywords(exam.getQuestion(), exam.getTags());
            ExamViewHelper.setQuestion(holder.markView, holder.tmView, question, false);
            holder.aView.setEnabled(false);
            holder.bView.setEnabled(false);
            holder.cView.setEnabled(false);
            holder.dView.setEnabled(false);
            holder.eView.setEnabled(false);
            holder.fView.setEnabled(false);
            holder.dtButton.setVisibility(View.GONE);
            highlightAnswers(holder, exam.getAnswer(), exam.getAnswer2User(), exam.getType());
        } else { // 没做过
            // Recorded before the mode check, so revealed pages also count as unanswered.
            unansweredPositions.put(position, 0);
            if (mode == 1) { // 直接展示答案且没做过
                holder.explainLayout.setVisibility(View.VISIBLE);
                String question = LinkUtils.highlightKeywords(exam.getQuestion(), exam.getTags());
                ExamViewHelper.setQuestion(holder.markView, holder.tmView, question, false);
                StatService.onEvent(context, "analysis_show", "pass", 1);
                setAnalysis(holder, exam, fxs);
                // Backgrounds are cleared and only the correct options are coloured; nothing is
                // stored as the user's answer.
                holder.aView.setBackgroundDrawable(null);
                holder.bView.setBackgroundDrawable(null);
                holder.cView.setBackgroundDrawable(null);
                holder.dView.setBackgroundDrawable(null);
                holder.eView.setBackgroundDrawable(null);
                holder.fView.setBackgroundDrawable(null);
                if (exam.getType() == 1 || exam.getType() == 2) {// 判断题、单选题
                    if (exam.getType() == 1) {// 判断题
                        // True/false answers are stored as the option words and map onto options A
                        // and B.
                        if ("正确".equals(exam.getAnswer())) {
                            holder.aView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        }
                        if ("错误".equals(exam.getAnswer())) {
                            holder.bView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        }
                    } else {// 单选题
                        // A single-choice answer is one letter, so at most one branch matches.
                        if ("A".equals(exam.getAnswer())) {
                            holder.aView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        } else if ("B".equals(exam.getAnswer())) {
                            holder.bView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        } else if ("C".equals(exam.getAnswer())) {
                            holder.cView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.cImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        } else if ("D".equals(exam.getAnswer())) {
                            holder.dView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.dImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        } else if ("E".equals(exam.getAnswer())) {
                            holder.eView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.eImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        } else if ("F".equals(exam.getAnswer())) {
                            holder.fView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                            holder.fImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                        }
                    }
                } else {// 多选题
                    // A multi-choice answer is a letter string, and each contained letter colours
                    // its option; for example, "ABD" colours A, B and D.
                    if (exam.getAnswer().indexOf("A") > -1) {
                        holder.aView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.aImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                    if (exam.getAnswer().indexOf("B") > -1) {
                        holder.bView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.bImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                    if (exam.getAnswer().indexOf("C") > -1) {
                        holder.cView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.cImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                    if (exam.getAnswer().indexOf("D") > -1) {
                        holder.dView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.dImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                    if (exam.getAnswer().indexOf("E") > -1) {
                        holder.eView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.eImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                    if (exam.getAnswer().indexOf("F") > -1) {
                        holder.fView.setTextColor(context.getResources().getColor(baseExerciseActivity.getThemeColor("option_right_text")));
                        holder.fImageView.setBackgroundResource(baseExerciseActivity.getThemeColor("ic_right"));
                    }
                }
            } else { // 作答模式且没做过
                // Answer mode with no earlier answer: the answer and analysis are hidden.
                holder.explainLayout.setVisibility(View.GONE);
                hideAnalysis(holder);
                // Clears analysis rows left from an earlier binding, so an unanswered page shows
                // none.
                if (analysisAdapter.getCount() > 0) {
                    analysisAdapter.clearAll();
                }
                // The boxes are unchecked before listeners are attached, so this reset triggers
                // none of them.
                holder.aView.setChecked(false);
                holder.bView.setChecked(false);
                holder.cView.setChecked(false);
                holder.dView.setChecked(false);
                holder.eView.setChecked(false);
                holder.fView.setChecked(false);
                if (exam.getType() == 1 || exam.getType() == 2) {// 判断题、单选题
                    // True/false and single choice share one listener. True/false wires only A and
                    // B because its other options are hidden.
                    final AnswerCheckedListener listener = new AnswerCheckedListener(this, holder, exam, position, fxs);
                    holder.aView.setOnCheckedChangeListener(listener);
                    holder.bView.setOnCheckedChangeListener(listener);
                    if (exam.getType() == 2) {// 单选题
                        holder.cView.setOnCheckedChangeListener(listener);
                        holder.dView.setOnCheckedChangeListener(listener);
                        holder.eView.setOnCheckedChangeListener(listener);
                        holder.fView.setOnCheckedChangeListener(listener);
                    }
                } else {// 多选题
                    // Multi-choice uses a check listener, a click listener and the submit button;
                    // grading waits for the button rather than the first tap.
                    final OptionCheckListener listener = new OptionCheckListener(this, position, holder, baseExerciseActivity);
                    holder.aView.setOnCheckedChangeListener(listener);
                    holder.bView.setOnCheckedChangeListener(listener);
                    holder.cView.setOnCheckedChangeListener(listener);
                    holder.dView.setOnCheckedChangeListener(listener);
                    holder.eView.setOnCheckedChangeListener(listener);
                    holder.fView.setOnCheckedChangeListener(listener);
                    final AnswerSelectListener selectListener = new AnswerSelectListener(this, exam, holder);
                    holder.aView.setOnClickListener(selectListener);
                    holder.bView.setOnClickListener(selectListener);
                    holder.cView.setOnClickListener(selectListener);
                    holder.dView.setOnClickListener(selectListener);
                    holder.eView.setOnClickListener(selectListener);
                    holder.fView.setOnClickListener(selectListener);
                    // The restore runs after the listeners are attached, so each restored check
                    // also reaches the check listener as a change.
                    if (checkedAnswers.containsKey(exam.getBaseID())) {
                        List<String> answers = checkedAnswers.get(exam.getBaseID());
                        for (String answer : answers) {
                            switch (answer) {
                                case "A":
                                    holder.aView.setChecked(true);
                                    break;
                                case "B":
                                    holder.bView.setChecked(true);
                                    break;
                                case "C":
                                    holder.cView.setChecked(true);
                                    break;
                                case "D":
                                    holder.dView.setChecked(true);
                                    break;
                                case "E":
                                    holder.eView.setChecked(true);
                                    break;
                                case "F":
                                    holder.fView.setChecked(true);
                                    break;
                            }
                        }
                    }
                    // The submit button grades using the boxes' state at the moment it is tapped.
                    holder.dtButton.setOnClickListener(new SubmitClickListener(this, position, holder, exam, fxs));
                }
            }
        }
    }

    /**
     * Shows the analysis only when AppState.isNightMode is set and hides it otherwise. On the
     * first call for a page whose list is still empty, it fills the list through loadAnalysis,
     * which also shows it. When the adapter is a different type, loading is skipped but the block
     * is still shown.
     */
    private void setAnalysis(ExerciseViewHolder holder, AppExam exam, List<AppExamFx> fxs) {
        if (AppState.isNightMode) {
            ListAdapter listAdapter = holder.exerciseLv.getAdapter();
            if (listAdapter == null) {
                Logger.error("setAnalysis error");
            } else {
                if (listAdapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter adapter = (HeaderViewListAdapter) listAdapter;
                    if (adapter.getWrappedAdapter() != null && adapter.getWrappedAdapter() instanceof AnalysisAdapter) {
                        AnalysisAdapter analysisAdapter = (AnalysisAdapter) adapter.getWrappedAdapter();
                        // Loads only while the list is empty, so repeated calls on a page do not
                        // fill it again.
                        if (analysisAdapter.getCount() == 0) {
                            loadAnalysis(holder, exam.getBaseID(), analysisAdapter, fxs);
                            Logger.info("getAnalysisData");
                            return;
                        }
                    }
                }
                showAnalysis(holder);
            }
        } else {
            hideAnalysis(holder);
        }
    }

    /**
     * Grades the options checked on the page: locks the options, builds the answer string, colours
     * the options, saves the record and counts, then posts events. It relies on the six option
     * boxes' check state at the moment it is called.
     */
    void submitAnswer(ExerciseViewHolder holder, AppExam exam, int position, List<AppExamFx> fxs) {
        // Analysis visibility is settled before the options are coloured.
        setAnalysis(holder, exam, fxs);
        String question = LinkUtils.highlightKeywords(exam.getQuestion(), exam.getTags());
        ExamViewHelper.setQuestion(holder.markView, holder.tmView, question, false);
        holder.aView.setEnabled(false);
        holder.bView.setEnabled(false);
        holder.cView.setEnabled(false);
        holder.dView.setEnabled(false);
        holder.eView.setEnabled(false);
        holder.fView.setEnabled(false);
        holder.dtButton.setVisibility(View.GONE);
        // Letters are appended in A to F order whatever the tap order; for example, checking C
        // then A gives "AC", and nothing checked gives an empty string.
        String userAnswer = "";
        int type = exam.getType();
        if (type == 1) {// 判断题
            // For true/false, A is tested before B, so A wins if both are checked.
            if (holder.aView.isChecked()) {
                userAnswer += "正确";
            } else if (holder.bView.isChecked()) {
                userAnswer += "错误";
            }
        } else {
            if (holder.aView.isChecked())
                userAnswer += "A";
            if (holder.bView.isChecked())
                userAnswer += "B";
            if (holder.cView.isChecked())
                userAnswer += "C";
            if (holder.dView.isChecked())
                userAnswer += "D";
            if (holder.eView.isChecked())
                userAnswer += "E";
            if (holder.fView.isChecked())
                userAnswer += "F";
        }
        holder.explainLayout.setVisibility(View.VISIBLE);
        // 统计解析展示
        StatService.onEvent(context, "analysis_show", "pass", 1);
        // Colouring uses the freshly built string, because the exam still holds its previous
        // answer at this point.
        highlightAnswers(holder, exam.getAnswer(), userAnswer, type);
        // The answer is set on the exam before saving, so the stored record carries it.
        exam.setAnswer2User(userAnswer);
        if (isRemoveMode) {
            // In remove mode the answer is also kept in memory, so getExam can restore it for
            // WRONG lists after the cache slot is reused.
            userAnswers.put(exam.getBaseID(), userAnswer);
            SQLiteManager.getInstance().saveLxFromExam(exam);
        } else {
            SQLiteManager.getInstance().saveLxFromExam(exam);
        }
        // The comparison is exact, so a multi-choice answer counts as right only when it equals
        // the stored letters; "A" against "AC" is wrong.
        if (TextUtils.equals(exam.getAnswer(), userAnswer)) {
            exam.setStatus(AnswerStatus.RIGHT);
            // Stored counts are updated before bindErrorStats reads them again, so the count line
            // shows the new totals.
            SQLiteManager.getInstance().updateLxCount(exam.getBaseID(), 1, 0);
            bindErrorStats(holder, exam);
            rightCount++;
            // auto_next defaults to true, so a right answer advances unless the user has turned it
            // off.
            boolean isAutoNext = PreferencesHelper.getBoolean(context, "auto_next", true);
            if (isRemoveMode) {
                boolean isRemove = PreferencesHelper.getBoolean(context, "right_remove", false);
                // With right_remove on, only event 10013 is posted and the auto-advance event is
                // not.
                if (isRemove) {
                    EventBus.getInstance().post(EventFactory.create(10013, ""));
                } else {
                    EventBus.getInstance().post(EventFactory.create(10021, ""));
                    if (isAutoNext) {
                        EventBus.getInstance().post(EventFactory.create(10010, ""));
                    }
                }
            } else {
                EventBus.getInstance().post(EventFactory.create(10021, ""));
                if (isAutoNext) {
                    EventBus.getInstance().post(EventFactory.create(10010, ""));
                }
            }
        } else {
            // A wrong answer increases the session and stored error counts, refreshes the count
            // line and remembers the ID before the status is set.
            errorCount++;
            SQLiteManager.getInstance().updateLxCount(exam.getBaseID(), 0, 1);
            bindErrorStats(holder, exam);
            wrongBaseIds.add(exam.getBaseID());
            exam.setStatus(AnswerStatus.ERROR);
            // Auto-advance after a wrong answer uses its own preference, which defaults to false.
            boolean isAutoNext = PreferencesHelper.getBoolean(context, "wrong_auto_next", false);
            if (!isRemoveMode) {
                EventBus.getInstance().post(EventFactory.create(30004, subjectType));
            }
            if (isAutoNext) {
                EventBus.getInstance().post(EventFactory.create(10010, ""));
            }
            // Posted after every wrong answer, whatever the mode or preference.
            EventBus.getInstance().post(EventFactory.create(10011, ""));
        }
        // Posted after every graded answer, right or wrong.
        EventBus.getInstance().post(EventFactory.create(10009, ""));
    }

    /**
     * Joins the wrong IDs with commas and trims the trailing separator; for example, [a, b] gives
     * "a,b". Returns null rather than an empty string when no wrong ID was recorded.
     */
    public String getWrongIdsString() {
        if (wrongBaseIds != null && wrongBaseIds.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String wrongBaseId : wrongBaseIds) {
                builder.append(wrongBaseId).append(",");
            }
            String result = builder.toString();
            return result.substring(0, result.length() - ",".length());
        } else {
            return null;
        }
    }

    /**
     * Runs every option label through highlightOption; the true/false words map onto the A and B
     * views. A label absent from both strings leaves its view unchanged, and both strings must be
     * non-null.
     */
    public void highlightAnswers(ExerciseViewHolder holder, String exactAnswer, String answers, int type) {
        highlightOption(holder, exactAnswer, answers, "A", type);
        highlightOption(holder, exactAnswer, answers, "B", type);
        highlightOption(holder, exactAnswer, answers, "C", type);
        highlightOption(holder, exactAnswer, answers, "D", type);
        highlightOption(holder, exactAnswer, answers, "E", type);
        highlightOption(holder, exactAnswer, answers, "F", type);
        highlightOption(holder, exactAnswer, answers, "正确", type);
        highlightOption(holder, exactAnswer, answers, "错误", type);
    }

    /**
     * Colours one option by membership in the two strings. Chosen and correct turns right. Correct
     * but not chosen turns the text right, and for type 3 uses a per-letter icon for the missed
     * option. Chosen but not correct turns wrong. Example: correct "AC" and chosen "AB" give A
     * right, C missed and B wrong.
     */
    private void highlightOption(ExerciseViewHolder holder, String exactAnswer, String answers, String option,
                                 int type) {
        CheckBox checkBox = getCheckBox(holder, option);
        ImageView imageView = getOptionImage(holder, option);
        if (answers.contains(option) && exactAnswer.contains(option)) {
            checkBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_right_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_right"));
        }
        // The theme alpha is reapplied after the first background change and before the other two.
        LinkUtils.applyThemeAlpha(context, imageView);
        LinkUtils.applyThemeAlpha(context, checkBox);
        if (!answers.contains(option) && exactAnswer.contains(option)) {
            checkBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_right_text")));
            if (type == 3) {
                String iconResource = null;
                if ("A".equals(option)) {
                    iconResource = "ic_a_mul";
                } else if ("B".equals(option)) {
                    iconResource = "ic_b_mul";
                } else if ("C".equals(option)) {
                    iconResource = "ic_c_mul";
                } else if ("D".equals(option)) {
                    iconResource = "ic_d_mul";
                } else if ("E".equals(option)) {
                    iconResource = "ic_e_mul";
                } else if ("F".equals(option)) {
                    iconResource = "ic_f_mul";
                }
                imageView.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor(iconResource));
            } else {
                imageView.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_right"));
            }
        }
        if (answers.contains(option) && !exactAnswer.contains(option)) {
            checkBox.setTextColor(context.getResources().getColor(((BaseExerciseActivity) context).getThemeColor("option_wrong_text")));
            imageView.setBackgroundResource(((BaseExerciseActivity) context).getThemeColor("ic_wrong"));
        }
    }

    /**
     * Maps an option label to its box. The true/false words share the A and B boxes, and any other
     * label gives null.
     */
    private CheckBox getCheckBox(ExerciseViewHolder holder, String option) {
        if ("A".equals(option)) {
            return holder.aView;
        } else if ("B".equals(option)) {
            return holder.bView;
        } else if ("C".equals(option)) {
            return holder.cView;
        } else if ("D".equals(option)) {
            return holder.dView;
        } else if ("E".equals(option)) {
            return holder.eView;
        } else if ("F".equals(option)) {
            return holder.fView;
        } else if ("正确".equals(option)) {
            return holder.aView;
        } else if ("错误".equals(option)) {
            return holder.bView;
        } else {
            return null;
        }
    }

    /**
     * Same mapping as getCheckBox, for the icon beside each option.
     */
    private ImageView getOptionImage(ExerciseViewHolder holder, String option) {
        if ("A".equals(option)) {
            return holder.aImageView;
        } else if ("B".equals(option)) {
            return holder.bImageView;
        } else if ("C".equals(option)) {
            return holder.cImageView;
        } else if ("D".equals(option)) {
            return holder.dImageView;
        } else if ("E".equals(option)) {
            return holder.eImageView;
        } else if ("F".equals(option)) {
            return holder.fImageView;
        } else if ("正确".equals(option)) {
            return holder.aImageView;
        } else if ("错误".equals(option)) {
            return holder.bImageView;
        } else {
            return null;
        }
    }

    /**
     * Builds a holder: inflates the question header and the analysis header, looks up every view,
     * and adds both to the ListView as headers, question first. Because the headers are added
     * before any adapter, ListView later wraps its adapter in a HeaderViewListAdapter, which
     * setAnalysis and updateExerciseAnalysis expect.
     */
    public ExerciseViewHolder createViewHolder(View view) {
        ExerciseViewHolder holder = new ExerciseViewHolder();
        holder.exerciseLv = (ListView) view.findViewById(R.id.exercise_lv);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View topLayout = layoutInflater.inflate(R.layout.exercise_top_layout, null);
        View topAnalisisLayout = layoutInflater.inflate(R.layout.exercise_analyze_top_layout, null);
        holder.topContainer = topLayout.findViewById(R.id.ll_tm);
        holder.separateArea1 = topLayout.findViewById(R.id.view_separate_area_1);
        holder.separateArea2 = topLayout.findViewById(R.id.view_separate_area_2);
        holder.dividerLeftShare = topLayout.findViewById(R.id.divider_left_share);
        holder.dividerRightShare = topLayout.findViewById(R.id.divider_right_share);
        holder.tvShareFriends = (TextView) topLayout.findViewById(R.id.tv_share_friends);
        holder.tvErrorPercent = (TextView) topLayout.findViewById(R.id.tv_error_percent);
        holder.tvErrorPercentTitle = (TextView) topLayout.findViewById(R.id.tv_error_percent_title);
        holder.tvDoneErrorCount = (TextView) topLayout.findViewById(R.id.tv_done_error_count);
        holder.knowledgeLabels = (LabelsView) topLayout.findViewById(R.id.knowledge_labels);
        holder.rlKnowledgeLabels = topLayout.findViewById(R.id.rl_knowledge_labels);
        holder.rlDoneError = topLayout.findViewById(R.id.rl_done_error);
        holder.dividerForKnowledge = topLayout.findViewById(R.id.divider_for_knowledge);
        holder.answerDivider = topLayout.findViewById(R.id.answer_divider);
        // These rows are forced visible regardless of the layout's defaults.
        holder.rlKnowledgeLabels.setVisibility(View.VISIBLE);
        holder.rlDoneError.setVisibility(View.VISIBLE);
        holder.dividerForKnowledge.setVisibility(View.VISIBLE);
        holder.lyAnalysis = topAnalisisLayout.findViewById(R.id.lyAnalysis);
        holder.imgAnalysis = topLayout.findViewById(R.id.img_analysis);
        // Both header layouts contain a view with the id img_analysis, and each is kept
        // separately.
        holder.imgAnalysisTop = topAnalisisLayout.findViewById(R.id.img_analysis);
        holder.markView = (ImageView) topLayout.findViewById(R.id.markView);
        holder.tmView = (TextView) topLayout.findViewById(R.id.tmView);
        holder.tpView = (ImageView) topLayout.findViewById(R.id.tpView);
        holder.gifView = (GifImageView) topLayout.findViewById(R.id.gifView);
        holder.surfaceView = (SurfaceView) topLayout.findViewById(R.id.surface_view);
        holder.aView = (CheckBox) topLayout.findViewById(R.id.aView);
        holder.aImageView = (ImageView) topLayout.findViewById(R.id.aImageView);
        holder.bView = (CheckBox) topLayout.findViewById(R.id.bView);
        holder.bImageView = (ImageView) topLayout.findViewById(R.id.bImageView);
        holder.cView = (CheckBox) topLayout.findViewById(R.id.cView);
        holder.cImageView = (ImageView) topLayout.findViewById(R.id.cImageView);
        holder.dView = (CheckBox) topLayout.findViewById(R.id.dView);
        holder.dImageView = (ImageView) topLayout.findViewById(R.id.dImageView);
        holder.eView = (CheckBox) topLayout.findViewById(R.id.eView);
        holder.eImageView = (ImageView) topLayout.findViewById(R.id.eImageView);
        holder.fView = (CheckBox) topLayout.findViewById(R.id.fView);
        holder.fImageView = (ImageView) topLayout.findViewById(R.id.fImageView);
        holder.dtButton = (Button) topLayout.findViewById(R.id.dtBotton);
        holder.explainLayout = (LinearLayout) topLayout.findViewById(R.id.explainLayout);
        holder.daView = (TextView) topLayout.findViewById(R.id.daView);
        holder.fxLayout = (RelativeLayout) topLayout.findViewById(R.id.fxLayout);
        holder.fxView = (TextView) topLayout.findViewById(R.id.fxView);
        holder.answerLayout = (LinearLayout) topLayout.findViewById(R.id.answer_layout);
        holder.nanduRating = (RatingBar) topLayout.findViewById(R.id.nanduRating);
        holder.analysisLayout = (LinearLayout) topLayout.findViewById(R.id.analysis_layout);
        holder.analysisHintTv = (TextView) topLayout.findViewById(R.id.analysis_hint_tv);
        holder.analysisAdIv = (ImageView) topLayout.findViewById(R.id.analysis_ad_iv);
        holder.tvFeedBack = (TextView) topLayout.findViewById(R.id.tv_feed_back);
        holder.tvQq = (TextView) topLayout.findViewById(R.id.tv_qq);
        holder.tvWeChat = (TextView) topLayout.findViewById(R.id.tv_we_chat);
        holder.tvWeChatCircle = (TextView) topLayout.findViewById(R.id.tv_we_chat_circle);
        holder.tvQqZone = (TextView) topLayout.findViewById(R.id.tv_qq_zone);
        holder.tvWeiBo = (TextView) topLayout.findViewById(R.id.tv_wei_bo);
        holder.analysisLeftLine = topLayout.findViewById(R.id.analysis_left_line);
        holder.analysisRightLine = topLayout.findViewById(R.id.analysis_right_line);
        holder.daNameView = (TextView) topLayout.findViewById(R.id.daNameView);
        holder.difficulty = (TextView) topLayout.findViewById(R.id.difficulty);
        holder.tvTitlePublic = (TextView) topLayout.findViewById(R.id.tv_title_public);
        holder.analysisNoDataLayout = (RelativeLayout) topAnalisisLayout.findViewById(R.id.analysis_no_data_layout);
        holder.lineView = topAnalisisLayout.findViewById(R.id.lineView);
        holder.noDataIv = topAnalisisLayout.findViewById(R.id.no_data_iv);
        // Tagged so the no-data layout can be found by its tag.
        holder.analysisNoDataLayout.setTag("analysis_no_data");
        holder.exerciseLv.addHeaderView(topLayout);
        holder.exerciseLv.addHeaderView(topAnalisisLayout);
        // Theme colours need a BaseExerciseActivity context and a theme bean; otherwise the layout
        // defaults stay.
        if (context != null && context instanceof BaseExerciseActivity) {
            ThemeBean.KYBThemeModeDayStandardBean themeBean = LinkUtils.getThemeStandardBean(context);
            if (themeBean != null) {
                holder.tmView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.aView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.bView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.cView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.dView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.eView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.fView.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));

                LinkUtils.applyThemeAlpha(context, holder.aView);
                LinkUtils.applyThemeAlpha(context, holder.bView);
                LinkUtils.applyThemeAlpha(context, holder.cView);
                LinkUtils.applyThemeAlpha(context, holder.dView);
                LinkUtils.applyThemeAlpha(context, holder.eView);
                LinkUtils.applyThemeAlpha(context, holder.fView);

                // The feedback button gets a 1px outline in the theme's border colour.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(1, Color.parseColor(themeBean.getCorrectButtonBorderColor()));
                holder.tvFeedBack.setBackground(gradientDrawable);
                holder.tvWeiBo.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.tvQq.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.tvQqZone.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.tvWeChat.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
                holder.tvWeChatCircle.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));

                holder.answerDivider.setBackgroundColor(Color.parseColor(themeBean.getGlobalSeperatorLineColor()));
                LinkUtils.applyThemeAlpha(context, holder.imgAnalysis);
                LinkUtils.applyThemeAlpha(context, holder.imgAnalysisTop);
            }
        }
        return holder;
    }

    /**
     * Names the animation file by the MD5 of the video name; when hashing returns empty, it falls
     * back to the video name plus a fixed suffix.
     */
    private String getGifFileName(String videoFileName) {
        String result = HashUtils.md5(videoFileName);
        return StringUtils.isEmpty(result) ? (videoFileName + ".ybjk") : result;
    }

    /**
     * 拼接题干和选项文字
     */
    String buildQuestionText(AppExam exam) {
        // A null question gives an empty string.
        if (exam == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(exam.getQuestion());
        // True/false always lists both fixed options. Other types list only options with text,
        // each as letter, dot and text followed by a space, except F. There is no separator after
        // the question: question Q with options x and y gives "QA.x B.y ".
        if (exam.getType() == 1) {
            builder.append("A.正确 ");
            builder.append("B.错误");
        } else {
            if (!StringUtils.isEmpty(exam.getOptionA())) {
                builder.append("A." + exam.getOptionA() + " ");
            }

            if (!StringUtils.isEmpty(exam.getOptionB())) {
                builder.append("B." + exam.getOptionB() + " ");
            }

            if (!StringUtils.isEmpty(exam.getOptionC())) {
                builder.append("C." + exam.getOptionC() + " ");
            }

            if (!StringUtils.isEmpty(exam.getOptionD())) {
                builder.append("D." + exam.getOptionD() + " ");
            }

            if (!StringUtils.isEmpty(exam.getOptionE())) {
                builder.append("E." + exam.getOptionE() + " ");
            }

            if (!StringUtils.isEmpty(exam.getOptionF())) {
                builder.append("F." + exam.getOptionF());
            }
        }
        return builder.toString();
    }

    //生成分享图片
    public Bitmap buildShareImage(AppExam exam) {
        // Renders the question into an off-screen share layout sized to the screen and returns it
        // as a bitmap. Options mirror bindExam, and the image follows the same lookup order. A
        // question with no image but a video shows a frame from the video instead. The context
        // must be an Activity.
        Bitmap bitmap;
        LayoutInflater inflater = LayoutInflater.from(context);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int viewWidth = outMetrics.widthPixels;
        int viewHeight = outMetrics.heightPixels;
        View view = inflater.inflate(R.layout.layout_we_chat_mini_project, null);
        TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        LinearLayout lyAnswerA = (LinearLayout) view.findViewById(R.id.ly_answer_a);
        TextView tvAnswerA = (TextView) view.findViewById(R.id.tv_answer_a);
        LinearLayout lyAnswerB = (LinearLayout) view.findViewById(R.id.ly_answer_b);
        TextView tvAnswerB = (TextView) view.findViewById(R.id.tv_answer_b);
        LinearLayout lyAnswerC = (LinearLayout) view.findViewById(R.id.ly_answer_c);
        TextView tvAnswerC = (TextView) view.findViewById(R.id.tv_answer_c);
        LinearLayout lyAnswerD = (LinearLayout) view.findViewById(R.id.ly_answer_d);
        TextView tvAnswerD = (TextView) view.findViewById(R.id.tv_answer_d);
        LinearLayout lyAnswerE = (LinearLayout) view.findViewById(R.id.ly_answer_e);
        TextView tvAnswerE = (TextView) view.findViewById(R.id.tv_answer_e);
        LinearLayout lyAnswerF = (LinearLayout) view.findViewById(R.id.ly_answer_f);
        TextView tvAnswerF = (TextView) view.findViewById(R.id.tv_answer_f);
        ImageView tpView = (ImageView) view.findViewById(R.id.tpView);

        tvQuestion.setText(exam.getQuestion());
        // True/false fills A and B with the fixed words and hides C to F.
        if (exam.getType() == 1) {
            tvAnswerA.setText("正确");
            tvAnswerB.setText("错误");
            lyAnswerC.setVisibility(View.GONE);
            lyAnswerD.setVisibility(View.GONE);
            lyAnswerE.setVisibility(View.GONE);
            lyAnswerF.setVisibility(View.GONE);
        } else {
            // Other types hide each option row whose text is empty.
            if (!TextUtils.isEmpty(exam.getOptionA())) {
                tvAnswerA.setText(exam.getOptionA());
            } else {
                lyAnswerA.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(exam.getOptionB())) {
                tvAnswerB.setText(exam.getOptionB());
            } else {
                lyAnswerB.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(exam.getOptionC())) {
                tvAnswerC.setText(exam.getOptionC());
            } else {
                lyAnswerC.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(exam.getOptionD())) {
                tvAnswerD.setText(exam.getOptionD());
            } else {
                lyAnswerD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(exam.getOptionE())) {
                tvAnswerE.setText(exam.getOptionE());
            } else {
                lyAnswerE.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(exam.getOptionF())) {
                tvAnswerF.setText(exam.getOptionF());
            } else {
                lyAnswerF.setVisibility(View.GONE);
            }

        }

        String teImageFileName = exam.getImageFile();
        // 优先读取图片展示
        if (!TextUtils.isEmpty(teImageFileName)) { // assets中读取
            String imagePath = AppState.examImagePath + teImageFileName;
            tpView.setVisibility(View.VISIBLE);
            if (!FileUtils.assetExists(context, imagePath)) {
                imagePath = imagePath.replace(".jpg", ".webp").replace(".png", ".webp");
            }
            Bitmap teBitmap = PicassoImageLoader.loadAssetBitmap(context, imagePath,
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_height),
                    BaseApplication.getInstance().getResources().getDimension(R.dimen.exam_image_margin));
            if (null == teBitmap) {
                List<AppFile> files = SQLiteManager.getInstance().getFilesByName(teImageFileName);
                if (null != files && files.size() > 0) {
                    AppFile file = files.get(0);
                    byte[] data = file.getContent();
                    teBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
            if (null != teBitmap) {
                tpView.setImageBitmap(teBitmap);
                if (teBitmap.getWidth() <= 0 || teBitmap.getHeight() <= 0) {
                    FileUtils.writeLogFile("试题图片展示错误 baseId:" + exam.getBaseID() + " image path:" + imagePath + " image width:" + teBitmap.getWidth() + " height:" + teBitmap.getHeight());
                }
            } else { // 外部目录读取
                String localImagePath = AppState.filePath + "images/" + teImageFileName;
                if (new File(localImagePath).exists()) {
                    PicassoImageLoader.loadImageNoTransform(context, "file://" + localImagePath, tpView);
                } else {
                    tpView.setVisibility(View.GONE);
                    FileUtils.writeLogFile("试题图片展示错误 baseId:" + exam.getBaseID() + " image path:" + imagePath + " image is null");
                }
            }
        } else if (!TextUtils.isEmpty(exam.getVideoFile())) { // 没有图片时取视频帧
            tpView.setVisibility(View.VISIBLE);
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            Mp4Resource mp4Resource = new Mp4Resource();
            mp4Resource.setContext(context);
            Uri videoUri = mp4Resource.getUri(exam.getVideoFile());
            if (videoUri != null) {
                media.setDataSource(context, videoUri);
                // getFrameAtTime with no argument returns a representative frame chosen by the
                // platform.
                tpView.setImageBitmap(media.getFrameAtTime());
            }
            // The retriever is released even when no URI was found; release errors are only
            // logged.
            try {
                media.release();
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            tpView.setVisibility(View.GONE);
        }
        //同一界面多数imageView的，再获取Bitmap之前，要确保imageView先measure
        ExamViewHelper.layoutView(view, viewWidth, viewHeight);
        //将试题布局转换为bitmap
        bitmap = ExamViewHelper.viewToBitmap(view);
        return bitmap;
    }

    /**
     * Reads the stored right and error counts and writes a done/wrong line with both numbers
     * coloured, using span ranges taken from the prefix lengths. Example: 3 right and 2 wrong give
     * "我做过 5 次,做错 2 次。" with "5" and "2" coloured. Without a theme bean the text is left unset.
     */
    private void bindErrorStats(ExerciseViewHolder holder, AppExam exam) {
        ThemeBean.KYBThemeModeDayStandardBean themeBean = LinkUtils.getThemeStandardBean(context);
        AppExamLxCount lxCount = SQLiteManager.getInstance().getLxCount(exam.getBaseID());
        int error = lxCount.getErrCount();
        // The total done is the right count plus the error count.
        int all = lxCount.getRightCount() + error;
        String countAll = String.valueOf(all);
        String countError = String.valueOf(error);
        if (themeBean != null) {
            holder.tvDoneErrorCount.setTextColor(Color.parseColor(themeBean.getGlobalTextColor()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我做过 " + countAll + " 次,做错 " + countError + " 次。");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(themeBean.getPractiseTotalCountColor()));
            spannableStringBuilder.setSpan(foregroundColorSpan, "我做过 ".length(), ("我做过 " + countAll).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan errorColorSpan = new ForegroundColorSpan(Color.parseColor(themeBean.getPractiseErrorCountColor()));
            spannableStringBuilder.setSpan(errorColorSpan, ("我做过 " + countAll + " 次,做错 ").length(), ("我做过 " + countAll + " 次,做错 " + countError).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvDoneErrorCount.setText(spannableStringBuilder);
        }
    }

    /**
     * Shows the SurfaceView and plays the video in a loop. The display is attached once the
     * surface is created, playback starts when asynchronous preparation finishes, and the player
     * is released when the view detaches. Exceptions during setup are caught, leaving the surface
     * shown without playback.
     */
    private void playVideo(final ExerciseViewHolder holder, Uri videoUri) {// 播放视频
        holder.surfaceView.setVisibility(View.VISIBLE);
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            // The page's player is released when the page leaves the pager.
            holder.surfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Releasing on detach frees the player once the page's view leaves the window.
                    mediaPlayer.release();
                }
            });
            holder.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The player renders only after the surface exists, because setDisplay needs a
                    // live holder.
                    mediaPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after asynchronous preparation completes.
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.prepareAsync();
            // Looping is set after prepareAsync, so the playback started in onPrepared repeats.
            mediaPlayer.setLooping(true);
        } catch (IllegalArgumentException | IOException | IllegalStateException e) {
        }
    }

    /**
     * Holds the views of one page: the page's ListView plus views from the question header and the
     * analysis header inflated in createViewHolder.
     */
    public static class ExerciseViewHolder {
        View lyAnalysis;
        View imgAnalysis;
        View imgAnalysisTop;
        ImageView markView;
        TextView tmView;
        GifImageView gifView;
        ImageView tpView;
        SurfaceView surfaceView;
        CheckBox aView;
        ImageView aImageView;
        CheckBox bView;
        ImageView bImageView;
        CheckBox cView;
        ImageView cImageView;
        CheckBox dView;
        ImageView dImageView;
        CheckBox eView;
        ImageView eImageView;
        CheckBox fView;
        ImageView fImageView;
        Button dtButton;
        LinearLayout explainLayout;
        TextView daView;
        RelativeLayout fxLayout;
        TextView fxView;
        LinearLayout answerLayout;
        RatingBar nanduRating;
        LinearLayout analysisLayout;
        ListView exerciseLv;
        TextView analysisHintTv;
        ImageView analysisAdIv;
        TextView tvFeedBack;
        TextView tvQq;
        TextView tvWeChat;
        TextView tvWeChatCircle;
        TextView tvQqZone;
        TextView tvWeiBo;
        View analysisLeftLine;
        View analysisRightLine;
        View topContainer;
        View separateArea1;
        View separateArea2;
        View dividerLeftShare;
        View dividerRightShare;
        TextView tvShareFriends;
        TextView tvErrorPercent;
        TextView tvErrorPercentTitle;
        TextView tvDoneErrorCount;
        LabelsView knowledgeLabels;
        View rlKnowledgeLabels;
        View rlDoneError;
        View dividerForKnowledge;
        View answerDivider;
        RelativeLayout analysisNoDataLayout;
        View noDataIv;
        View lineView;
        TextView daNameView;
        TextView difficulty;
        TextView tvTitlePublic;
    }
}
