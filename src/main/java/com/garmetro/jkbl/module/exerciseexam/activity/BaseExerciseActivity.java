/*
 * Sets up the shared state for exercise and exam screens: it works out the car type and subject
 * from intent extras, saved state or AppState, builds title text and module codes from them, and
 * keeps a table of per-theme resource ids keyed by strings. onCreate resolves both fields first,
 * then derives the AppState progress keys and builds the theme table, so car type and subject must
 * be set before initProgressKeys runs. getThemeColor and getThemeDrawable choose one of four ids
 * stored per key according to the shared AppState.themeType, which initThemeColors and
 * initThemeMode set from preferences. onAnswerResult uses a mode number and one-time preference
 * flags to decide whether to show a swipe hint overlay, added as its own window through
 * WindowManager, or the error-collection dialog. onDestroy removes any overlay still showing and
 * empties the theme table.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.CarTypeBean;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.mylibrary.storage.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 练习界面基类
 */
public abstract class BaseExerciseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved in onCreate from the "car" or "cx" extras, falling back to AppState.carType;
     * restoreData replaces it from saved state. onSaveInstanceState, initProgressKeys and
     * buildTitle all dereference it, so it has to be non-null by the time those run.
     */
    protected CarType carType;//考试车型
    /**
     * Resolved the same way from "subject" or "km", falling back to AppState.subjectType;
     * getSubjectName picks its label from this value's index.
     */
    protected SubjectType subjectType;//考试科目

    /**
     * Null until initWindow runs. onDestroy skips overlay removal while it is still null, because
     * then no overlay was ever added.
     */
    protected WindowManager windowManager;

    /**
     * Holds whichever explain overlay showSettingExplain or showExamExplain added last, since both
     * write this one field; its click listener and onDestroy remove it through windowManager.
     */
    protected View maskView;
    /**
     * Swipe-forward hint overlay, set by showNextHint and cleared to null when tapped or in
     * onDestroy; showBeforeView works the same way for showBeforeHint.
     */
    View showNextView;
    View showBeforeView;
    /**
     * Overlay parameters built by LinkUtils in initWindow and passed to every addView call in this
     * class.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Maps a string key to its per-theme resource ids; filled by initThemeColors, read by
     * getThemeColor and getThemeDrawable, and emptied by clearThemeColors.
     */
    private Map<String, ThemeColors> themeColorMap;
    /**
     * Last dialog built by showErrorsDialog; the dismiss listener reads this field at click time
     * rather than capturing a local.
     */
    CustomDialog dialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read in two passes: first the serializable "car" and "subject" extras,
        // then the string codes "km" and "cx", so a recognised code overrides an enum passed in
        // the same intent.
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("car")){
            carType = (CarType) getIntent().getSerializableExtra("car");
        }
        if (getIntent().hasExtra("subject")){
            subjectType = (SubjectType) getIntent().getSerializableExtra("subject");
        }
        if (getIntent().hasExtra("km")) {
            String km = getIntent().getStringExtra("km");
            // Codes outside the four cases leave subjectType as it was, so "km2" keeps whatever
            // "subject" supplied, or null. "kmy" and "km1" both give ONE; "kms" and "km4" both
            // give FOUR.
            switch (km) {
                case "kmy":
                    subjectType = SubjectType.ONE;
                    break;
                case "km1":
                    subjectType = SubjectType.ONE;
                    break;
                case "kms":
                    subjectType = SubjectType.FOUR;
                    break;
                case "km4":
                    subjectType = SubjectType.FOUR;
                    break;
            }
        }

        if (getIntent().hasExtra("cx")) {
            String cx = getIntent().getStringExtra("cx");
            // The same rule applies to car codes: only the five listed strings change carType.
            // Anything else leaves it unchanged, and it may then fall through to the AppState
            // default below.
            switch (cx) {
                case "xc":
                    carType = CarType.CAR;
                    break;
                case "kc":
                    carType = CarType.BUS;
                    break;
                case "hc":
                    carType = CarType.TRUCK;
                    break;
                case "mtc":
                    carType = CarType.MOTOR;
                    break;
                case "zgz":
                    carType = CarType.CERTIFICATE;
                    break;
            }
        }
        // AppState values are used only when neither kind of extra produced a value, so an intent
        // always takes precedence over the app-wide selection.
        if (carType == null) {
            carType = AppState.carType;
        }
        if (subjectType == null) {
            subjectType = AppState.subjectType;
        }
        // Order matters: initProgressKeys reads carType.name and subjectType.name, so it must come
        // after both fields are resolved. initThemeColors then sets AppState.themeType and fills
        // the table that views read through getThemeColor and getThemeDrawable.
        initProgressKeys();
        initThemeColors();
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
        // Only acts when there is saved state. The ints written by onSaveInstanceState are turned
        // back into the two fields here and nothing else changes, so the AppState keys set by
        // initProgressKeys keep whatever values they already had.
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, which falls to the default branches below
            // and yields CAR with ONE.
            int _carType = savedInstanceState.getInt("m_car");
            int _subjectType = savedInstanceState.getInt("m_subject");
            // Indices 1 to 4 also set subjectType to ONE, but the second switch reassigns
            // subjectType in every case, so only the car mapping from this switch lasts. Any index
            // other than 1, 2, 3, 4 or 51 becomes CAR.
            switch (_carType) {
                case 1:
                    carType = CarType.CAR;
                    subjectType = SubjectType.ONE;
                    break;
                case 2:
                    carType = CarType.BUS;
                    subjectType = SubjectType.ONE;
                    break;
                case 3:
                    carType = CarType.TRUCK;
                    subjectType = SubjectType.ONE;
                    break;
                case 4:
                    carType=CarType.MOTOR;
                    subjectType = SubjectType.ONE;
                    break;
                // Example: m_car 51 with m_subject 4 restores CERTIFICATE with FOUR; m_car 51 with
                // m_subject 6 restores CERTIFICATE with ONE, because only 1 and 4 are mapped
                // below.
                case 51:
                    carType = CarType.CERTIFICATE;
                    break;
                default:
                    carType=CarType.CAR;
                    break;
            }

            // Every other stored index, including the 5 to 10 that getSubjectName gives labels
            // for, becomes ONE on restore.
            switch (_subjectType) {
                case 1://科目一
                    subjectType = SubjectType.ONE;
                    break;
                case 4://科目四
                    subjectType = SubjectType.FOUR;
                    break;
                default://科目一
                    subjectType = SubjectType.ONE;
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields are dereferenced here, so a null carType or subjectType at this point
        // throws. The keys match the ones restoreData reads back.
        outState.putInt("m_car", carType.index);
        outState.putInt("m_subject", subjectType.index);
    }

    /**
     * Empty override of the BaseActivity hook; car type, subject and theme setup happen in
     * onCreate instead.
     */
    @Override
    protected void initBaseData() {

    }

    protected void initProgressKeys() {
        // Both keys join the stored lastSqh with the car and subject names. With lastSqh "A", car
        // name "B" and subject name "C", userName becomes "A_B_C_exercise" and userKey becomes
        // "PROCESS_A_B_C". They are static AppState fields, so the values hold app-wide until the
        // next call replaces them.
        AppState.userName = AppState.lastSqh + "_" + carType.name + "_" + subjectType.name + "_exercise";
        AppState.userKey = "PROCESS" + "_" + AppState.lastSqh + "_" + carType.name + "_" + subjectType.name;
    }

    /**
     * 获取标题
     *
     * @param practiceType 练习类型
     * @return 标题
     */
    protected String buildTitle(int practiceType) {
        // Pieces are joined with single spaces. A certificate title is the subject label directly
        // followed by "资格证", then the module, with no car label. Any other car gives subject, car
        // label and module; for example, practiceType 2 gives the subject label, a space, the car
        // label, a space and the exam_module_order string.
        StringBuilder sb = new StringBuilder();
        if (carType == CarType.CERTIFICATE) {
            sb.append(getSubjectName(subjectType));
            sb.append("资格证");
        } else {
            sb.append(getSubjectName(subjectType));
            sb.append(" ");
            sb.append(getCarTypeName(carType));
        }
        sb.append(" ");
        sb.append(getModuleName(practiceType));
        return sb.toString();
    }

    /**
     * 获取科目名称
     *
     * @return 科目名称
     */
    public String getSubjectName(SubjectType subjectType) {
        // Uses the parameter's index, not the field. Indices 1 and 4 come from string resources,
        // and 5 to 10 return fixed Chinese labels. Any other index returns an empty string, which
        // leaves a non-certificate buildTitle result starting with a space.
        if (subjectType.index == 1) {//科目一
            return getString(R.string.subject_one_);
        } else if (subjectType.index == 4) {//科目四
            return getString(R.string.subject_four_);
        } else if (subjectType.index == 5) {//教练员
            return "教练员";
        } else if (subjectType.index == 6) {//客运
            return "客运";
        } else if (subjectType.index == 7) {//货运
            return "货运";
        } else if (subjectType.index == 8) {//危险品
            return "危险品";
        } else if (subjectType.index == 9) {//出租车
            return "出租车";
        } else if (subjectType.index == 10) {//网约车
            return "网约车";
        } else {
            return "";
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void initViews2() {

    }


    /**
     * 获得车类型
     *
     * @param ct 车类型
     * @return 车类型名称
     */
    public String getCarTypeName(CarType ct) {
        // Looks up the display label through CarTypeBean using the car type's name, so the text
        // depends entirely on that lookup table.
        return CarTypeBean.getLabelFromId(ct.name);
    }

    /**
     * 获取模式名称
     *
     * @param index 模式index
     * @return 模式名称
     */
    protected String getModuleName(int index) {
        String modulName;
        // Indices 1 to 7 map to the seven exam_module strings. Anything else, including 8, falls
        // back to the generic exercise string; for example, 5 gives exam_module_random and 0 gives
        // exercise.
        switch (index) {
            case 1:
                modulName = getString(R.string.exam_module_practice);
                break;
            case 2:
                modulName = getString(R.string.exam_module_order);
                break;
            case 3:
                modulName = getString(R.string.exam_module_chapter);
                break;
            case 4:
                modulName = getString(R.string.exam_module_special);
                break;
            case 5:
                modulName = getString(R.string.exam_module_random);
                break;
            case 6:
                modulName = getString(R.string.exam_module_strengthen);
                break;
            case 7:
                modulName = getString(R.string.exam_module_wrong);
                break;
            default:
                modulName = getString(R.string.exercise);
                break;
        }
        return modulName;
    }

    /**
     * Returns a short code for the same practice index that getModuleName labels; for example, 3
     * gives "ZJLX". Index 8 has a code ("KNOWLEDGE") but no label of its own in getModuleName, and
     * unknown indices give "" rather than null.
     */
    protected String getModuleCode(int index) {
        String modulCode;
        switch (index) {
            case 1:
                modulCode = "MNKS";
                break;
            case 2:
                modulCode = "SXLX";
                break;
            case 3:
                modulCode = "ZJLX";
                break;
            case 4:
                modulCode = "ZXLX";
                break;
            case 5:
                modulCode = "SJLX";
                break;
            case 6:
                modulCode = "QHLX";
                break;
            case 7:
                modulCode = "CTJ";
                break;
            case 8:
                modulCode = "KNOWLEDGE";
                break;
            default:
                modulCode = "";
                break;
        }
        return modulCode;
    }

    protected void initThemeMode() {
        // This version recognises CLASSICAL and WOMEN as well as EYE. A missing theme_mode reads
        // as DAY's index, and any unrecognised stored value also ends as DAY.
        int themeIndex = PreferencesHelper.getIntWithDefault(mContext, "theme_mode", ThemeType.DAY.index);
        // Night mode is stored on its own under "night_mode" (QuestionSetupDialog) and wins over
        // the colour theme.
        if (PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index) == ThemeType.NIGHT.index) {
            AppState.themeType = ThemeType.NIGHT;
        } else if (themeIndex == ThemeType.EYE.index) {
            AppState.themeType = ThemeType.EYE;
        } else if (themeIndex == ThemeType.CLASSICAL.index) {
            AppState.themeType = ThemeType.CLASSICAL;
        } else if (themeIndex == ThemeType.WOMEN.index ) {
            AppState.themeType = ThemeType.WOMEN;
        } else{
            AppState.themeType = ThemeType.DAY;
        }
    }

    private void initThemeColors() {
        // Sets AppState.themeType before building the table, but only to NIGHT, EYE or DAY: a
        // stored CLASSICAL or WOMEN theme_mode lands on DAY here. Because onCreate calls this,
        // AppState.themeType after creation is one of those three unless initThemeMode runs
        // afterwards.
        int themeIndex = PreferencesHelper.getIntWithDefault(mContext, "theme_mode", ThemeType.DAY.index);
        // Night mode is stored on its own under "night_mode" (QuestionSetupDialog) and wins over
        // the colour theme.
        if (PreferencesHelper.getIntWithDefault(mContext, "night_mode", ThemeType.DAY.index) == ThemeType.NIGHT.index) {
            AppState.themeType = ThemeType.NIGHT;
        } else if (themeIndex == ThemeType.EYE.index) {
            // Unlike initThemeMode, there is no CLASSICAL or WOMEN branch, so those stored values
            // fall to the else below.
            AppState.themeType = ThemeType.EYE;
        } else {
            AppState.themeType = ThemeType.DAY;
        }

        // A fresh map is created on each call, so rebuilding discards any earlier entries. Keys
        // are string literals that callers of getThemeColor and getThemeDrawable must match
        // exactly.
        themeColorMap = new HashMap<>();
        //答题背景色
        ThemeColors exerciseBg = new ThemeColors();
        // The same white in every slot, so this background looks the same in every theme.
        exerciseBg.setDayColor(R.color.white);
        exerciseBg.setEyeColor(R.color.white);
        exerciseBg.setNightColor(R.color.white);
        //提示背景色
        ThemeColors hintBg = new ThemeColors();
        hintBg.setDayColor(R.color.hint_bg_day);
        // The slot names don't follow the resource suffixes: the eye slot gets the _night resource
        // and the night slot gets the _eye resource. getThemeColor reads the eye slot under NIGHT
        // and the night slot under EYE, so NIGHT resolves to hint_bg_night and EYE to hint_bg_eye.
        // Most entries below use the same pairing.
        hintBg.setEyeColor(R.color.hint_bg_night);
        hintBg.setNightColor(R.color.hint_bg_eye);
        //提示文字色
        ThemeColors hintText = new ThemeColors();
        hintText.setDayColor(R.color.hint_text_day);
        hintText.setEyeColor(R.color.hint_text_night);
        hintText.setNightColor(R.color.hint_text_eye);
        //试题内容字色
        ThemeColors questionContent = new ThemeColors();
        questionContent.setDayColor(R.color.question_content_day);
        questionContent.setEyeColor(R.color.question_content_night);
        questionContent.setNightColor(R.color.question_content_eye);
        //题目序号背景色
        ThemeColors baseidAnswer = new ThemeColors();
        baseidAnswer.setDayColor(R.color.baseid_answer_day);
        baseidAnswer.setEyeColor(R.color.baseid_answer_night);
        baseidAnswer.setNightColor(R.color.baseid_answer_eye);
        //选项聚焦外框色
        ThemeColors optionFocusText = new ThemeColors();
        optionFocusText.setDayColor(R.color.option_focus_text_day);
        optionFocusText.setEyeColor(R.color.option_focus_text_night);
        optionFocusText.setNightColor(R.color.option_focus_text_eye);
        //选项正确外框色
        ThemeColors optionRightText = new ThemeColors();
        // The right and wrong outlines use the _day colour in all three slots, so they don't
        // change with the theme.
        optionRightText.setDayColor(R.color.option_right_text_day);
        optionRightText.setEyeColor(R.color.option_right_text_day);
        optionRightText.setNightColor(R.color.option_right_text_day);
        //选项错误外框色
        ThemeColors optionWrongText = new ThemeColors();
        optionWrongText.setDayColor(R.color.option_wrong_text_day);
        optionWrongText.setEyeColor(R.color.option_wrong_text_day);
        optionWrongText.setNightColor(R.color.option_wrong_text_day);
        //选项文字色
        ThemeColors optionText = new ThemeColors();
        optionText.setDayColor(R.color.option_text_day);
        optionText.setEyeColor(R.color.option_text_night);
        optionText.setNightColor(R.color.option_text_eye);
        //多选按钮颜色
        ThemeColors multipleChoiceBtn = new ThemeColors();
        multipleChoiceBtn.setDayColor(R.color.multiple_choice_btn_day);
        multipleChoiceBtn.setEyeColor(R.color.multiple_choice_btn_night);
        multipleChoiceBtn.setNightColor(R.color.multiple_choice_btn_eye);
        //多选提交按钮文字颜色
        ThemeColors multipleChoiceText = new ThemeColors();
        multipleChoiceText.setDayColor(R.color.multiple_choice_text_day);
        multipleChoiceText.setEyeColor(R.color.multiple_choice_text_night);
        multipleChoiceText.setNightColor(R.color.multiple_choice_text_eye);
        //答题卡进度文字色
        ThemeColors nightProgressText = new ThemeColors();
        nightProgressText.setDayColor(R.color.night_progress_text_day);
        nightProgressText.setEyeColor(R.color.night_progress_text_night);
        nightProgressText.setNightColor(R.color.night_progress_text_eye);
        //答题卡进度结果文字色
        ThemeColors progressItemDefaultText = new ThemeColors();
        progressItemDefaultText.setDayColor(R.color.progress_item_default_text_day);
        progressItemDefaultText.setEyeColor(R.color.progress_item_default_text_night);
        progressItemDefaultText.setNightColor(R.color.progress_item_default_text_eye);
        //发送点评布局背景色
        ThemeColors sendAnalysisLayoutBg = new ThemeColors();
        sendAnalysisLayoutBg.setDayColor(R.color.send_analysis_layout_bg_day);
        sendAnalysisLayoutBg.setEyeColor(R.color.send_analysis_layout_bg_night);
        sendAnalysisLayoutBg.setNightColor(R.color.send_analysis_layout_bg_eye);
        //发送点评文字色
        ThemeColors sendAnalysisText = new ThemeColors();
        sendAnalysisText.setDayColor(R.color.send_analysis_text_day);
        sendAnalysisText.setEyeColor(R.color.send_analysis_text_night);
        sendAnalysisText.setNightColor(R.color.send_analysis_text_eye);
        //发送点评输入框文字色
        ThemeColors sendAnalysisTextHint = new ThemeColors();
        sendAnalysisTextHint.setDayColor(R.color.send_analysis_text_hint_day);
        sendAnalysisTextHint.setEyeColor(R.color.send_analysis_text_hint_night);
        sendAnalysisTextHint.setNightColor(R.color.send_analysis_text_hint_eye);
        //发送点评输入框背景色
        ThemeColors sendAnalysisTextBg = new ThemeColors();
        // This entry stores drawable ids, not colours. Both kinds share one map, and the caller
        // chooses getThemeColor or getThemeDrawable according to what the key holds.
        sendAnalysisTextBg.setDayColor(R.drawable.send_analysis_btn_unselected_bg_day);
        sendAnalysisTextBg.setEyeColor(R.drawable.send_analysis_btn_unselected_bg_night);
        sendAnalysisTextBg.setNightColor(R.drawable.send_analysis_btn_unselected_bg_eye);
        //点评未选中按钮文字色
        ThemeColors sendAnalysisBtnTextUnselected = new ThemeColors();
        sendAnalysisBtnTextUnselected.setDayColor(R.color.send_analysis_btn_text_unselected_day);
        sendAnalysisBtnTextUnselected.setEyeColor(R.color.send_analysis_btn_text_unselected_night);
        sendAnalysisBtnTextUnselected.setNightColor(R.color.send_analysis_btn_text_unselected_eye);
        //点评选中按钮文字色
        ThemeColors sendAnalysisBtnText = new ThemeColors();
        sendAnalysisBtnText.setDayColor(R.color.send_analysis_btn_text_day);
        sendAnalysisBtnText.setEyeColor(R.color.send_analysis_btn_text_night);
        sendAnalysisBtnText.setNightColor(R.color.send_analysis_btn_text_eye);
        //考试界面背景色
        ThemeColors chapterBg = new ThemeColors();
        chapterBg.setDayColor(R.color.chapter_bg_day);
        chapterBg.setEyeColor(R.color.chapter_bg_night);
        chapterBg.setNightColor(R.color.chapter_bg_eye);
        //答题卡背景色
        ThemeColors sheetBg = new ThemeColors();
        sheetBg.setDayColor(R.color.sheet_bg_day);
        sheetBg.setEyeColor(R.color.sheet_bg_night);
        sheetBg.setNightColor(R.color.sheet_bg_eye);
        //考试结果正确率数字色
        ThemeColors rightWrongNumText = new ThemeColors();
        rightWrongNumText.setDayColor(R.color.right_wrong_num_text_day);
        rightWrongNumText.setEyeColor(R.color.right_wrong_num_text_night);
        rightWrongNumText.setNightColor(R.color.right_wrong_num_text_eye);
        //解析提示文字色
        ThemeColors analysisHint = new ThemeColors();
        analysisHint.setDayColor(R.color.analysis_hint_day);
        analysisHint.setEyeColor(R.color.analysis_hint_night);
        analysisHint.setNightColor(R.color.analysis_hint_eye);
        //解析内容题目文字色
        ThemeColors answerTitle = new ThemeColors();
        answerTitle.setDayColor(R.color.answer_title_day);
        answerTitle.setEyeColor(R.color.answer_title_night);
        answerTitle.setNightColor(R.color.answer_title_eye);
        //解析内容答案文字色
        ThemeColors answerContent = new ThemeColors();
        answerContent.setDayColor(R.color.answer_content_day);
        answerContent.setEyeColor(R.color.answer_content_night);
        answerContent.setNightColor(R.color.answer_content_eye);
        //解析内容文字色
        ThemeColors analysisContent = new ThemeColors();
        analysisContent.setDayColor(R.color.analysis_content_day);
        analysisContent.setEyeColor(R.color.analysis_content_night);
        analysisContent.setNightColor(R.color.analysis_content_eye);
        //解析点评昵称色
        ThemeColors analysisNickName = new ThemeColors();
        analysisNickName.setDayColor(R.color.analysis_nick_name_day);
        analysisNickName.setEyeColor(R.color.analysis_nick_name_night);
        analysisNickName.setNightColor(R.color.analysis_nick_name_eye);
        //解析点赞数量色
        ThemeColors praiseNum = new ThemeColors();
        praiseNum.setDayColor(R.color.praise_num_day);
        praiseNum.setEyeColor(R.color.praise_num_night);
        praiseNum.setNightColor(R.color.praise_num_eye);
        // From here on, most entries are put into the map as soon as they are built. The earlier
        // ones are added in one batch at the end of the method.
        themeColorMap.put("praise_num", praiseNum);
        //解析点评时间色
        ThemeColors practiceTimeText = new ThemeColors();
        practiceTimeText.setDayColor(R.color.practice_time_text_day);
        practiceTimeText.setEyeColor(R.color.practice_time_text_night);
        practiceTimeText.setNightColor(R.color.practice_time_text_eye);
        themeColorMap.put("practice_time_text", practiceTimeText);
        //解析Line
        ThemeColors line = new ThemeColors();
        // Divider lines use the shared baseLine colour by day and fixed grey text colours in the
        // eye and night slots.
        line.setDayColor(R.color.baseLine);
        line.setEyeColor(R.color.text_color_666666);
        line.setNightColor(R.color.text_color_D9D9D9);
        themeColorMap.put("line", line);

        ThemeColors headerLine = new ThemeColors();
        headerLine.setDayColor(R.color.baseLine);
        headerLine.setEyeColor(R.color.text_color_333333);
        headerLine.setNightColor(R.color.text_color_D9D9D9);
        themeColorMap.put("header_line", headerLine);
        //答题卡上部背景图片
        ThemeColors icAnswerSheetUpBg = new ThemeColors();
        // Both answer-sheet backgrounds use the same bg_transport_1 drawable by day and separate
        // _night and _eye drawables otherwise.
        icAnswerSheetUpBg.setDayColor(R.drawable.bg_transport_1);
        icAnswerSheetUpBg.setEyeColor(R.drawable.ic_answer_sheet_up_bg_night);
        icAnswerSheetUpBg.setNightColor(R.drawable.ic_answer_sheet_up_bg_eye);
        themeColorMap.put("ic_answer_sheet_up_bg", icAnswerSheetUpBg);
        //答题卡下部背景图片
        ThemeColors icAnswerSheetDownBg = new ThemeColors();
        icAnswerSheetDownBg.setDayColor(R.drawable.bg_transport_1);
        icAnswerSheetDownBg.setEyeColor(R.drawable.ic_answer_sheet_down_bg_night);
        icAnswerSheetDownBg.setNightColor(R.drawable.ic_answer_sheet_down_bg_eye);
        themeColorMap.put("ic_answer_sheet_down_bg", icAnswerSheetDownBg);
        //发送点评按钮背景
        ThemeColors sendAnalysisBtnBg = new ThemeColors();
        sendAnalysisBtnBg.setDayColor(R.drawable.send_analysis_btn_bg_day);
        sendAnalysisBtnBg.setEyeColor(R.drawable.send_analysis_btn_bg_night);
        sendAnalysisBtnBg.setNightColor(R.drawable.send_analysis_btn_bg_eye);
        themeColorMap.put("send_analysis_btn_bg", sendAnalysisBtnBg);
        //答题正确圆文字色
        ThemeColors circleRightText = new ThemeColors();
        circleRightText.setDayColor(R.color.circle_right_day);
        circleRightText.setEyeColor(R.color.circle_right_night);
        circleRightText.setNightColor(R.color.circle_right_eye);
        themeColorMap.put("circle_right_text", circleRightText);
        //答题错误圆文字色
        ThemeColors circleWrongText = new ThemeColors();
        circleWrongText.setDayColor(R.color.circle_wrong_day);
        circleWrongText.setEyeColor(R.color.circle_wrong_night);
        circleWrongText.setNightColor(R.color.circle_wrong_eye);
        themeColorMap.put("circle_wrong_text", circleWrongText);
        //圆未回答图
        ThemeColors circleNormal = new ThemeColors();
        // The six circle entries cover unanswered, selected, right and wrong states plus selected
        // variants of right and wrong. Each has its own day, _night and _eye drawable.
        circleNormal.setDayColor(R.drawable.progress_item_undo_day);
        circleNormal.setEyeColor(R.drawable.progress_item_undo_night);
        circleNormal.setNightColor(R.drawable.progress_item_undo_eye);
        themeColorMap.put("circle_normal", circleNormal);
        //圆选中未做答图
        ThemeColors circleSelect = new ThemeColors();
        circleSelect.setDayColor(R.drawable.progress_item_selected_day);
        circleSelect.setEyeColor(R.drawable.progress_item_selected_night);
        circleSelect.setNightColor(R.drawable.progress_item_selected_eye);
        themeColorMap.put("circle_select", circleSelect);
        //圆对图
        ThemeColors circleRight = new ThemeColors();
        circleRight.setDayColor(R.drawable.progress_item_right_day);
        circleRight.setEyeColor(R.drawable.progress_item_right_night);
        circleRight.setNightColor(R.drawable.progress_item_right_eye);
        themeColorMap.put("circle_right", circleRight);
        //圆对选中图
        ThemeColors circleSelectRight = new ThemeColors();
        circleSelectRight.setDayColor(R.drawable.progress_item_right_select_day);
        circleSelectRight.setEyeColor(R.drawable.progress_item_right_select_night);
        circleSelectRight.setNightColor(R.drawable.progress_item_right_select_eye);
        themeColorMap.put("circle_select_right", circleSelectRight);
        //圆错图
        ThemeColors circleWrong = new ThemeColors();
        circleWrong.setDayColor(R.drawable.progress_item_wrong_day);
        circleWrong.setEyeColor(R.drawable.progress_item_wrong_night);
        circleWrong.setNightColor(R.drawable.progress_item_wrong_eye);
        themeColorMap.put("circle_wrong", circleWrong);
        //圆错选中图
        ThemeColors circleSelectWrong = new ThemeColors();
        circleSelectWrong.setDayColor(R.drawable.progress_item_wrong_select_day);
        circleSelectWrong.setEyeColor(R.drawable.progress_item_wrong_select_night);
        circleSelectWrong.setNightColor(R.drawable.progress_item_wrong_select_eye);
        themeColorMap.put("circle_select_wrong", circleSelectWrong);
        //答案正确图标
        ThemeColors icRight = new ThemeColors();
        // Answer icons repeat one drawable in every set slot, so they don't vary between DAY, EYE
        // and NIGHT. Under WOMEN or CLASSICAL, getThemeDrawable reads the unset women slot and
        // gets 0.
        icRight.setDayColor(R.drawable.cell_icon_answer_right);
        icRight.setEyeColor(R.drawable.cell_icon_answer_right);
        icRight.setNightColor(R.drawable.cell_icon_answer_right);
        themeColorMap.put("ic_right", icRight);
        //答案错误图标
        ThemeColors icWrong = new ThemeColors();
        icWrong.setDayColor(R.drawable.cell_icon_answer_error);
        icWrong.setEyeColor(R.drawable.cell_icon_answer_error);
        icWrong.setNightColor(R.drawable.cell_icon_answer_error);
        themeColorMap.put("ic_wrong", icWrong);
        //答案选项A图标
        ThemeColors icA = new ThemeColors();
        icA.setDayColor(R.drawable.cell_icon_answer_a_n);
        icA.setEyeColor(R.drawable.cell_icon_answer_a_n);
        icA.setNightColor(R.drawable.cell_icon_answer_a_n);
        themeColorMap.put("ic_a", icA);
        //答案选项B图标
        ThemeColors icB = new ThemeColors();
        icB.setDayColor(R.drawable.cell_icon_answer_b_n);
        icB.setEyeColor(R.drawable.cell_icon_answer_b_n);
        icB.setNightColor(R.drawable.cell_icon_answer_b_n);
        themeColorMap.put("ic_b", icB);
        //答案选项C图标
        ThemeColors icC = new ThemeColors();
        icC.setDayColor(R.drawable.cell_icon_answer_c_n);
        icC.setEyeColor(R.drawable.cell_icon_answer_c_n);
        icC.setNightColor(R.drawable.cell_icon_answer_c_n);
        themeColorMap.put("ic_c", icC);
        //答案选项D图标
        ThemeColors icD = new ThemeColors();
        icD.setDayColor(R.drawable.cell_icon_answer_d_n);
        icD.setEyeColor(R.drawable.cell_icon_answer_d_n);
        icD.setNightColor(R.drawable.cell_icon_answer_d_n);
        themeColorMap.put("ic_d", icD);
        //答案选项E图标
        ThemeColors icE = new ThemeColors();
        icE.setDayColor(R.drawable.cell_icon_answer_e_n);
        icE.setEyeColor(R.drawable.cell_icon_answer_e_n);
        icE.setNightColor(R.drawable.cell_icon_answer_e_n);
        themeColorMap.put("ic_e", icE);
        //答案选项F图标
        ThemeColors icF = new ThemeColors();
        icF.setDayColor(R.drawable.cell_icon_answer_f_n);
        icF.setEyeColor(R.drawable.cell_icon_answer_f_n);
        icF.setNightColor(R.drawable.cell_icon_answer_f_n);
        themeColorMap.put("ic_f", icF);
        //答案选项A图标
        ThemeColors icASelected = new ThemeColors();
        icASelected.setDayColor(R.drawable.cell_icon_answer_a_s);
        icASelected.setEyeColor(R.drawable.cell_icon_answer_a_s);
        icASelected.setNightColor(R.drawable.cell_icon_answer_a_s);
        themeColorMap.put("ic_a_selected", icASelected);
        //答案选项B图标
        ThemeColors icBSelected = new ThemeColors();
        icBSelected.setDayColor(R.drawable.cell_icon_answer_b_s);
        icBSelected.setEyeColor(R.drawable.cell_icon_answer_b_s);
        icBSelected.setNightColor(R.drawable.cell_icon_answer_b_s);
        themeColorMap.put("ic_b_selected", icBSelected);
        //答案选项C图标
        ThemeColors icCSelected = new ThemeColors();
        icCSelected.setDayColor(R.drawable.cell_icon_answer_c_s);
        icCSelected.setEyeColor(R.drawable.cell_icon_answer_c_s);
        icCSelected.setNightColor(R.drawable.cell_icon_answer_c_s);
        themeColorMap.put("ic_c_selected", icCSelected);
        //答案选项D图标
        ThemeColors icDSelected = new ThemeColors();
        icDSelected.setDayColor(R.drawable.cell_icon_answer_d_s);
        icDSelected.setEyeColor(R.drawable.cell_icon_answer_d_s);
        icDSelected.setNightColor(R.drawable.cell_icon_answer_d_s);
        themeColorMap.put("ic_d_selected", icDSelected);
        //答案选项E图标
        ThemeColors icESelected = new ThemeColors();
        icESelected.setDayColor(R.drawable.cell_icon_answer_e_s);
        icESelected.setEyeColor(R.drawable.cell_icon_answer_e_s);
        icESelected.setNightColor(R.drawable.cell_icon_answer_e_s);
        themeColorMap.put("ic_e_selected", icESelected);
        //答案选项F图标
        ThemeColors icFSelected = new ThemeColors();
        icFSelected.setDayColor(R.drawable.cell_icon_answer_f_s);
        icFSelected.setEyeColor(R.drawable.cell_icon_answer_f_s);
        icFSelected.setNightColor(R.drawable.cell_icon_answer_f_s);
        themeColorMap.put("ic_f_selected", icFSelected);
        //答案选项A图标
        ThemeColors icAMul = new ThemeColors();
        icAMul.setDayColor(R.drawable.cell_icon_answer_a_ss);
        icAMul.setEyeColor(R.drawable.cell_icon_answer_a_ss);
        icAMul.setNightColor(R.drawable.cell_icon_answer_a_ss);
        themeColorMap.put("ic_a_mul", icAMul);
        //答案选项B图标
        ThemeColors icBMul = new ThemeColors();
        icBMul.setDayColor(R.drawable.cell_icon_answer_b_ss);
        icBMul.setEyeColor(R.drawable.cell_icon_answer_b_ss);
        icBMul.setNightColor(R.drawable.cell_icon_answer_b_ss);
        themeColorMap.put("ic_b_mul", icBMul);
        //答案选项C图标
        ThemeColors icCMul = new ThemeColors();
        icCMul.setDayColor(R.drawable.cell_icon_answer_c_ss);
        icCMul.setEyeColor(R.drawable.cell_icon_answer_c_ss);
        icCMul.setNightColor(R.drawable.cell_icon_answer_c_ss);
        themeColorMap.put("ic_c_mul", icCMul);

        //答案选项D图标
        ThemeColors icDMul = new ThemeColors();
        icDMul.setDayColor(R.drawable.cell_icon_answer_d_ss);
        icDMul.setEyeColor(R.drawable.cell_icon_answer_d_ss);
        icDMul.setNightColor(R.drawable.cell_icon_answer_d_ss);
        themeColorMap.put("ic_d_mul", icDMul);

        //答案选项E图标
        ThemeColors icEMul = new ThemeColors();
        icEMul.setDayColor(R.drawable.cell_icon_answer_e_ss);
        icEMul.setEyeColor(R.drawable.cell_icon_answer_e_ss);
        icEMul.setNightColor(R.drawable.cell_icon_answer_e_ss);
        themeColorMap.put("ic_e_mul", icEMul);

        //答案选项F图标
        ThemeColors icFMul = new ThemeColors();
        icFMul.setDayColor(R.drawable.cell_icon_answer_f_ss);
        icFMul.setEyeColor(R.drawable.cell_icon_answer_f_ss);
        icFMul.setNightColor(R.drawable.cell_icon_answer_f_ss);
        themeColorMap.put("ic_f_mul", icFMul);

        //单选
        ThemeColors icSingle = new ThemeColors();
        icSingle.setDayColor(R.drawable.ic_single_day);
        icSingle.setEyeColor(R.drawable.ic_single_day);
        icSingle.setNightColor(R.drawable.ic_single_day);
        themeColorMap.put("ic_single", icSingle);

        //多选
        ThemeColors icMul = new ThemeColors();
        icMul.setDayColor(R.drawable.ic_mul_day);
        icMul.setEyeColor(R.drawable.ic_mul_day);
        icMul.setNightColor(R.drawable.ic_mul_day);
        themeColorMap.put("ic_mul", icMul);

        //对错
        ThemeColors icTfng = new ThemeColors();
        icTfng.setDayColor(R.drawable.ic_tfng_day);
        icTfng.setEyeColor(R.drawable.ic_tfng_day);
        icTfng.setNightColor(R.drawable.ic_tfng_day);
        themeColorMap.put("ic_tfng", icTfng);
        //评论点赞
        ThemeColors icHeart = new ThemeColors();
        icHeart.setDayColor(R.drawable.ic_heart_day);
        icHeart.setEyeColor(R.drawable.ic_heart_day);
        icHeart.setNightColor(R.drawable.ic_heart_day);
        themeColorMap.put("ic_heart", icHeart);
        //评论点赞
        ThemeColors icHeartSolid = new ThemeColors();
        icHeartSolid.setDayColor(R.drawable.ic_heart_solid_day);
        icHeartSolid.setEyeColor(R.drawable.ic_heart_solid_day);
        icHeartSolid.setNightColor(R.drawable.ic_heart_solid_day);
        themeColorMap.put("ic_heart_solid", icHeartSolid);
        //评论
        ThemeColors icCommentGreen = new ThemeColors();
        // The night slot reuses the day drawable here. Only the eye slot, which NIGHT reads, holds
        // a separate _night image, so EYE shows the day icon.
        icCommentGreen.setDayColor(R.drawable.ic_comment_green_day);
        icCommentGreen.setEyeColor(R.drawable.ic_comment_green_night);
        icCommentGreen.setNightColor(R.drawable.ic_comment_green_day);
        themeColorMap.put("ic_comment_green", icCommentGreen);
        //点评
        ThemeColors icSmartComment = new ThemeColors();
        icSmartComment.setDayColor(R.drawable.ic_smart_comment_day);
        icSmartComment.setEyeColor(R.drawable.ic_smart_comment_night);
        icSmartComment.setNightColor(R.drawable.ic_smart_comment_day);
        themeColorMap.put("ic_smart_comment", icSmartComment);
        //发表评论
        ThemeColors icAnalysisMsg = new ThemeColors();
        icAnalysisMsg.setDayColor(R.drawable.ic_analysis_msg_day);
        icAnalysisMsg.setEyeColor(R.drawable.ic_analysis_msg_night);
        icAnalysisMsg.setNightColor(R.drawable.ic_analysis_msg_day);
        themeColorMap.put("ic_analysis_msg", icAnalysisMsg);
        //回复内容背景
        ThemeColors replyContent = new ThemeColors();
        replyContent.setDayColor(R.drawable.text_analysis_recnt_bg_day);
        replyContent.setEyeColor(R.drawable.text_analysis_recnt_bg_night);
        replyContent.setNightColor(R.drawable.text_analysis_recnt_bg_day);
        themeColorMap.put("reply_content", replyContent);
        //回到顶部
        ThemeColors icBack2Top = new ThemeColors();
        icBack2Top.setDayColor(R.drawable.ic_back_2_top_day);
        icBack2Top.setEyeColor(R.drawable.ic_back_2_top_night);
        icBack2Top.setNightColor(R.drawable.ic_back_2_top_eye);
        themeColorMap.put("ic_back_2_top", icBack2Top);

        //提交按钮的背景色
        ThemeColors btnConfirmBg = new ThemeColors();
        btnConfirmBg.setDayColor(R.drawable.btn_confirm_bg_day);
        btnConfirmBg.setEyeColor(R.drawable.btn_confirm_bg_night);
        btnConfirmBg.setNightColor(R.drawable.btn_confirm_bg_eye);
        themeColorMap.put("btn_confirm_bg",btnConfirmBg);

        //提交按钮的禁用时背景色
        ThemeColors btnConfirmDisableBg = new ThemeColors();
        // One of only three entries that set the women slot; the others are study_mode_selector
        // and settings_title. Only these keys give getThemeDrawable a non-zero result under WOMEN
        // and CLASSICAL.
        btnConfirmDisableBg.setDayColor(R.drawable.btn_confirm_disable_bg_day);
        btnConfirmDisableBg.setEyeColor(R.drawable.btn_confirm_disable_bg_night);
        btnConfirmDisableBg.setNightColor(R.drawable.btn_confirm_disable_bg_day);
        btnConfirmDisableBg.setWomenColor(R.drawable.btn_confirm_disable_bg_day);
        themeColorMap.put("btn_confirm_disable_bg",btnConfirmDisableBg);

        ThemeColors icCancel = new ThemeColors();
        icCancel.setDayColor(R.drawable.ic_cancel);
        icCancel.setEyeColor(R.drawable.ic_cancel);
        icCancel.setNightColor(R.drawable.ic_cancel);
        themeColorMap.put("ic_cancel",icCancel);

        //收藏按钮的文字图片
        ThemeColors favorTextTopDrawable = new ThemeColors();
        favorTextTopDrawable.setDayColor(R.drawable.favor_text_selector_day);
        favorTextTopDrawable.setEyeColor(R.drawable.favor_text_selector_night);
        favorTextTopDrawable.setNightColor(R.drawable.favor_text_selector_day);
        themeColorMap.put("favor_text_top_drawable",favorTextTopDrawable);

        //学习模式按钮的文字图片
        ThemeColors studyModeSelector = new ThemeColors();
        studyModeSelector.setDayColor(R.drawable.study_mode_selector_day);
        studyModeSelector.setEyeColor(R.drawable.study_mode_selector_night);
        studyModeSelector.setNightColor(R.drawable.study_mode_selector_day);
        studyModeSelector.setWomenColor(R.drawable.study_mode_selector_women);
        themeColorMap.put("study_mode_selector",studyModeSelector);

        //显示做题时间按钮的文字图片
        ThemeColors icPracticeTimeTopDrawable = new ThemeColors();
        icPracticeTimeTopDrawable.setDayColor(R.drawable.practice_time_selector_day);
        icPracticeTimeTopDrawable.setEyeColor(R.drawable.practice_time_selector_night);
        icPracticeTimeTopDrawable.setNightColor(R.drawable.practice_time_selector_day);
        themeColorMap.put("ic_practice_time_top_drawable",icPracticeTimeTopDrawable);

        ThemeColors sendAnalysisBtnUnselectedBg = new ThemeColors();
        sendAnalysisBtnUnselectedBg.setDayColor(R.drawable.send_analysis_btn_unselected_bg_day);
        sendAnalysisBtnUnselectedBg.setEyeColor(R.drawable.send_analysis_btn_unselected_bg_night);
        sendAnalysisBtnUnselectedBg.setNightColor(R.drawable.send_analysis_btn_unselected_bg_eye);
        themeColorMap.put("send_analysis_btn_unselected_bg",sendAnalysisBtnUnselectedBg);

        ThemeColors answerProgressDrawable = new ThemeColors();
        answerProgressDrawable.setDayColor(R.drawable.ic_exercise_process_day);
        answerProgressDrawable.setEyeColor(R.drawable.ic_exercise_process_night);
        answerProgressDrawable.setNightColor(R.drawable.ic_exercise_process_day);
        themeColorMap.put("answer_progress_drawable",answerProgressDrawable);

        //返回
        ThemeColors backTitle = new ThemeColors();
        backTitle.setDayColor(R.drawable.navbar_icon_back_4a);
        backTitle.setEyeColor(R.drawable.navbar_icon_back_ff);
        backTitle.setNightColor(R.drawable.navbar_icon_back_4a);
        themeColorMap.put("back_title",backTitle);

        //设置
        ThemeColors settingsTitle = new ThemeColors();
        // The settings icon is the 4a drawable in the day, eye and night slots and the ff drawable
        // only in the women slot.
        settingsTitle.setDayColor(R.drawable.navbar_icon_set_4a);
        settingsTitle.setEyeColor(R.drawable.navbar_icon_set_4a);
        settingsTitle.setNightColor(R.drawable.navbar_icon_set_4a);
        settingsTitle.setWomenColor(R.drawable.navbar_icon_set_ff);
        themeColorMap.put("settings_title",settingsTitle);

        ThemeColors hotAnalysisDrawable = new ThemeColors();
        hotAnalysisDrawable.setDayColor(R.drawable.ic_hot_analysis_day);
        hotAnalysisDrawable.setEyeColor(R.drawable.ic_hot_analysis_night);
        hotAnalysisDrawable.setNightColor(R.drawable.ic_hot_analysis_day);
        themeColorMap.put("hot_analysis_drawable",hotAnalysisDrawable);

        // This batch adds the entries built before the immediate puts began. circle_normal,
        // circle_select, circle_right, circle_wrong and send_analysis_btn_bg were already put
        // above with the same objects, so those puts replace each value with itself.
        themeColorMap.put("exercise_bg", exerciseBg);
        themeColorMap.put("hint_bg", hintBg);
        themeColorMap.put("hint_text", hintText);
        themeColorMap.put("question_content", questionContent);
        themeColorMap.put("baseid_answer", baseidAnswer);
        themeColorMap.put("option_focus_text", optionFocusText);
        themeColorMap.put("option_right_text", optionRightText);
        themeColorMap.put("option_wrong_text", optionWrongText);
        themeColorMap.put("option_text", optionText);
        themeColorMap.put("multiple_choice_btn", multipleChoiceBtn);
        themeColorMap.put("multiple_choice_text", multipleChoiceText);
        themeColorMap.put("night_progress_text", nightProgressText);
        themeColorMap.put("progress_item_default_text", progressItemDefaultText);
        themeColorMap.put("circle_normal", circleNormal);
        themeColorMap.put("circle_select", circleSelect);
        themeColorMap.put("circle_right", circleRight);
        themeColorMap.put("circle_wrong", circleWrong);
        themeColorMap.put("send_analysis_layout_bg", sendAnalysisLayoutBg);
        themeColorMap.put("send_analysis_text", sendAnalysisText);
        themeColorMap.put("send_analysis_text_hint", sendAnalysisTextHint);
        // send_analysis_text_bg holds the same three drawables as send_analysis_btn_unselected_bg.
        themeColorMap.put("send_analysis_text_bg", sendAnalysisTextBg);
        themeColorMap.put("send_analysis_btn_bg", sendAnalysisBtnBg);
        themeColorMap.put("send_analysis_btn_text_unselected", sendAnalysisBtnTextUnselected);
        themeColorMap.put("send_analysis_btn_text", sendAnalysisBtnText);
        themeColorMap.put("chapter_bg", chapterBg);
        themeColorMap.put("sheet_bg", sheetBg);
        themeColorMap.put("right_wrong_num_text", rightWrongNumText);
        themeColorMap.put("analysis_hint", analysisHint);
        themeColorMap.put("answer_title", answerTitle);
        themeColorMap.put("answer_content", answerContent);
        themeColorMap.put("analysis_content", analysisContent);
        themeColorMap.put("analysis_nick_name", analysisNickName);
    }

    public int getThemeColor(String colorKey) {
        // Returns 0 when the key is null or empty, when the map is null or has been cleared, or
        // when the key is absent. 0 is not a valid Android resource id, so callers have to check
        // for it before passing the result to a resource lookup.
        if (!TextUtils.isEmpty(colorKey) && themeColorMap != null && !themeColorMap.isEmpty()) {
            ThemeColors colors = themeColorMap.get(colorKey);
            if (colors != null) {
                // Slot choice by AppState.themeType: NIGHT reads the eye slot, EYE reads the night
                // slot, WOMEN and CLASSICAL also read the eye slot, and anything else reads the
                // day slot. Example: key hint_text under EYE returns hint_text_eye, and under
                // NIGHT returns hint_text_night.
                return AppState.themeType == ThemeType.NIGHT ? colors.getEyeColor() : AppState.themeType == ThemeType.EYE ?
                        colors.getNightColor() :AppState.themeType == ThemeType.WOMEN?
                        colors.getEyeColor(): AppState.themeType == ThemeType.CLASSICAL?
                        colors.getEyeColor():colors.getDayColor();
            }
        }
        return 0;
    }

    /**
     * Same guards and the same NIGHT and EYE mapping as getThemeColor. WOMEN and CLASSICAL read
     * the women slot instead, which stays 0 for every key except the three that set it.
     */
    public int getThemeDrawable(String colorKey) {
        if (!TextUtils.isEmpty(colorKey) && themeColorMap != null && !themeColorMap.isEmpty()) {
            ThemeColors colors = themeColorMap.get(colorKey);
            if (colors != null) {
                return AppState.themeType == ThemeType.NIGHT ? colors.getEyeColor() : AppState.themeType == ThemeType.EYE ?
                        colors.getNightColor() :AppState.themeType == ThemeType.WOMEN?
                        colors.getWomenColor(): AppState.themeType == ThemeType.CLASSICAL?
                        colors.getWomenColor():colors.getDayColor();
            }
        }
        return 0;
    }

    /**
     * Afterwards, getThemeColor and getThemeDrawable return 0 for every key until initThemeColors
     * runs again.
     */
    protected void clearThemeColors() {
        if (themeColorMap != null) {
            themeColorMap.clear();
        }
    }

    /**
     * Plain holder of four resource ids for one key, one slot per theme. Slots that are never set
     * keep Java's default of 0.
     */
    private class ThemeColors {
        int dayColor;//日间
        int eyeColor;
        int nightColor;
        /**
         * Set for only three keys in initThemeColors; getThemeDrawable reads it under WOMEN and
         * CLASSICAL.
         */
        int womenColor;//女生

        public int getWomenColor() {
            return womenColor;
        }

        public void setWomenColor(int womenColor) {
            this.womenColor = womenColor;
        }

        public int getDayColor() {
            return dayColor;
        }

        public void setDayColor(int dayColor) {
            this.dayColor = dayColor;
        }

        public int getEyeColor() {
            return eyeColor;
        }

        public void setEyeColor(int eyeColor) {
            this.eyeColor = eyeColor;
        }

        public int getNightColor() {
            return nightColor;
        }

        public void setNightColor(int nightColor) {
            this.nightColor = nightColor;
        }
    }

    //答对答错相关操作
    protected void onAnswerResult(int mode, boolean isRight) {
        // Mode 1: a right answer shows the swipe hint while show_next_when_first_wrong is still
        // true. Only once that flag is off can it show the error-collection dialog, once, under
        // show_put_into_errors_practice_auto. A wrong answer shows that dialog once under its own
        // show_put_into_errors_practice flag.
        if (mode == 1) {
            if (isRight) {
                // Trace with fresh preferences: the first right answer calls showNextHint, which
                // clears show_next_when_first_wrong. The second right answer shows the dialog and
                // clears the auto flag, and later right answers show nothing.
                if (PreferencesHelper.getBoolean(mContext, "show_next_when_first_wrong", true)) {
                    //显示 下一题
                    showNextHint();
                } else if (PreferencesHelper.getBoolean(mContext, "show_put_into_errors_practice_auto", true)) {
                    //还没有提示 移入错题集
                    showErrorsDialog();
                    //关闭提示
                    PreferencesHelper.putBoolean(mContext, "show_put_into_errors_practice_auto", false);
                }
            } else {
                if (PreferencesHelper.getBoolean(mContext, "show_put_into_errors_practice", true)) {
                    //还没有提示 移入错题集
                    showErrorsDialog();
                    //关闭提示
                    PreferencesHelper.putBoolean(mContext, "show_put_into_errors_practice", false);
                }
            }
        } else if (mode == 1002) {
            //显示 移入错题集
            if (PreferencesHelper.getBoolean(mContext, "show_put_into_errors_exercise", true)) {
                // Mode 1002 ignores isRight and shows the dialog once, until the flag is reset. It
                // shares show_put_into_errors_exercise with the default branch, so showing the
                // dialog in either suppresses it in the other.
                showErrorsDialog();
                //关闭提示
                PreferencesHelper.putBoolean(mContext, "show_put_into_errors_exercise", false);
            }
        } else {
            // Every other mode reacts only to right answers; a wrong answer does nothing here. The
            // swipe hint flag is shared with mode 1, so the hint appears only once across all
            // modes.
            if (isRight) {
                if (PreferencesHelper.getBoolean(mContext, "show_next_when_first_wrong", true)) {
                    //显示向左滑，即 下一题
                    showNextHint();
                } else if (PreferencesHelper.getBoolean(mContext, "show_put_into_errors_exercise", true)) {
                    //显示 移入错题集
                    showErrorsDialog();
                    //关闭提示
                    PreferencesHelper.putBoolean(mContext, "show_put_into_errors_exercise", false);
                }
            }
        }
    }

    protected void showNextHint() {

        // The flag is cleared before the overlay is built, and this method has no guard of its
        // own, so callers must check the flag first, as onAnswerResult does.
        PreferencesHelper.putBoolean(mContext, "show_next_when_first_wrong", false);
        // initWindow must run first: it sets windowManager and layoutParams, which addView below
        // and the click listener both use.
        initWindow();
        showNextView = LayoutInflater.from(mContext).inflate(R.layout.layout_show_next, null);
        ImageView imgRightOne = (ImageView) showNextView.findViewById(R.id.img_right_one);
        ImageView imgRightTwo = (ImageView) showNextView.findViewById(R.id.img_right_two);
        startBlinkAnimation(imgRightOne, imgRightTwo);
        showNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the overlay removes it and drops the reference, so onDestroy
                // won't try to remove it again.
                windowManager.removeView(showNextView);
                showNextView = null;
            }
        });
        // Added as its own window rather than as a child of the activity's views, so it has to be
        // removed explicitly, either here on tap or in onDestroy.
        windowManager.addView(showNextView, layoutParams);
    }

    /**
     * 移入错题集的弹框
     */
    protected void showErrorsDialog() {
        // Builds a dialog showing the popup_photo_collect cover; only the right-hand button's
        // listener is set here.
        CustomDialogBean dialogBean = new CustomDialogBean();
        dialogBean.setCoverId(R.drawable.popup_photo_collect);
        dialogBean.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the dialog field when clicked. This works because the field is assigned
                // just below, before show is called.
                dialog.dismiss();
            }
        });
        dialog = new CustomDialog(mContext,dialogBean);
        dialog.show();
    }

    protected void showBeforeHint() {
        // Shown only the first time: the flag is read and cleared before the overlay is built,
        // following showNextHint but with the guard inside the method.
        if (PreferencesHelper.getBoolean(mContext, "show_before_when_first_right", true)) {
            PreferencesHelper.putBoolean(mContext, "show_before_when_first_right", false);
            initWindow();
            showBeforeView = LayoutInflater.from(mContext).inflate(R.layout.layout_show_before, null);
            ImageView imgLeftOne = (ImageView) showBeforeView.findViewById(R.id.img_left_one);
            ImageView imgLeftTwo = (ImageView) showBeforeView.findViewById(R.id.img_left_two);
            // Same blink as the forward hint, applied to the left-pointing images.
            startBlinkAnimation(imgLeftOne, imgLeftTwo);
            showBeforeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    windowManager.removeView(showBeforeView);
                    showBeforeView = null;
                }
            });
            // Stays until tapped or until onDestroy removes it.
            windowManager.addView(showBeforeView, layoutParams);
        }
    }

    /**
     * 闪烁动画
     *
     * @param imgOne 1
     * @param imgTwo 2
     */
    private void startBlinkAnimation(ImageView imgOne, ImageView imgTwo) {
        // The two images fade in opposite directions (1 to 0 and 0 to 1) over 400 ms and reverse
        // forever, so one brightens while the other dims. A full blink cycle takes 800 ms.
        AlphaAnimation alphaAnimation;
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // The animations are set on the views before their window is added, so they run once the
        // overlay is drawn.
        imgOne.setAnimation(alphaAnimation);

        // The second image starts transparent, so the two images alternate rather than blink
        // together.
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        imgTwo.setAnimation(alphaAnimation);
    }

    protected void showSettingExplain() {
        // Shown once, guarded by setting_explain. The mask is stored in maskView, so its click
        // handler and onDestroy remove whichever mask was added last.
        if (PreferencesHelper.getBoolean(mContext, "setting_explain", true)) {
            PreferencesHelper.putBoolean(mContext, "setting_explain", false);
            initWindow();
            maskView = LayoutInflater.from(mContext).inflate(R.layout.layout_mask, null);
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    windowManager.removeView(maskView);
                    maskView = null;
                }
            });
            windowManager.addView(maskView, layoutParams);
        }
    }

    protected void showExamExplain() {
        // Same pattern as showSettingExplain, with the exam_explain flag and the layout_exam_mask
        // layout.
        if (PreferencesHelper.getBoolean(mContext, "exam_explain", true)) {
            PreferencesHelper.putBoolean(mContext, "exam_explain", false);
            initWindow();
            maskView = LayoutInflater.from(mContext).inflate(R.layout.layout_exam_mask, null);
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    windowManager.removeView(maskView);
                    maskView = null;
                }
            });
            windowManager.addView(maskView, layoutParams);
        }
    }

    private void initWindow() {
        // Fetched on each call. The window manager and overlay parameters are kept in fields
        // because the click listeners and onDestroy need them later.
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = LinkUtils.buildOverlayLayoutParams(this);
    }

    @Override
    protected void onDestroy() {
        // Each overlay is removed only if it still exists and is shown, so overlays already tapped
        // away (and nulled) are skipped. The windowManager check covers the case where initWindow
        // never ran.
        super.onDestroy();
        if (windowManager != null) {
            // isShown also guards against calling removeView on a view that is not attached to a
            // window.
            if (maskView != null && maskView.isShown()) {
                windowManager.removeView(maskView);
                maskView.setVisibility(View.GONE);
                maskView = null;
            }
            if (showNextView != null && showNextView.isShown()) {
                windowManager.removeView(showNextView);
                showNextView.setVisibility(View.GONE);
                showNextView = null;
            }
            if (showBeforeView != null && showBeforeView.isShown()) {
                windowManager.removeView(showBeforeView);
                showBeforeView.setVisibility(View.GONE);
                showBeforeView = null;
            }
        }
        // The theme table is emptied last; after this, theme lookups on this activity return 0.
        clearThemeColors();
    }
}
