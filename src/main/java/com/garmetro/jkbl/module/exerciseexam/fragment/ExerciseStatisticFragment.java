/*
 * Shows practice statistics for one car type and subject: right, wrong and unanswered counts,
 * completion and accuracy percentages, and a ring-shaped pie chart. onCreate reads the arguments
 * set by newInstance and falls back to AppState. onViewCreated binds the views, configures the
 * chart and calls initData, which runs updateStatistics and may prompt the user once every
 * question is answered. updateStatistics stores its counts in fields that updatePieChart, initData
 * and showClearDialog read afterwards. The dialog listeners in this package use the
 * package-visible carType, subjectType, remindDialog and clearDialog, and call updateStatistics
 * after deleting records.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseFragment;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.TextFormatUtil;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExerciseStatisticFragment extends BaseFragment {
    /**
     * Package-visible so the dialog listeners delete records for the same car and subject this
     * fragment shows.
     */
    protected CarType carType;
    protected SubjectType subjectType;
    private TextView completePercentText, rightText, rightRatioText, errorText, errorRatioText, answerText, answerRatioText;
    private PieChart pieChart;
    /**
     * Written by updateStatistics; blankCount is derived as totalCount minus rightCount minus
     * errorCount.
     */
    private  int rightCount=0;
    private  int errorCount=0;
    private  int blankCount=0;
    private  int totalCount=0;
    /**
     * Built on the first all-answered prompt and reused; the two remind listeners dismiss it.
     */
    CustomDialog remindDialog;
    /**
     * Arguments go in a Bundle so a system-recreated fragment keeps the same car and subject;
     * onCreate reads them back under "car" and "subject".
     */
    public static ExerciseStatisticFragment newInstance(CarType carType, SubjectType subjectType) {
        ExerciseStatisticFragment fragment = new ExerciseStatisticFragment();
        Bundle bundles = new Bundle();
        bundles.putSerializable("car", carType);
        bundles.putSerializable("subject", subjectType);
        fragment.setArguments(bundles);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("car"))
                carType = (CarType) bundle.getSerializable("car");
            if (bundle.containsKey("subject"))
                subjectType = (SubjectType) bundle.getSerializable("subject");
        }
        // Missing arguments fall back to the app-wide current selection.
        if (carType == null) carType = AppState.carType;
        if (subjectType == null) subjectType = AppState.subjectType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return mInflater.inflate(R.layout.fragment_exercise_statistic, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        completePercentText= (TextView) view.findViewById(R.id.tv_complete_percent);
        rightText = (TextView) view.findViewById(R.id.rightTextView);
        rightRatioText = (TextView) view.findViewById(R.id.rightRatioTextView);
        errorText = (TextView) view.findViewById(R.id.errorTextView);
        errorRatioText = (TextView) view.findViewById(R.id.errorRatioTextView);
        answerText = (TextView) view.findViewById(R.id.answerTextView);
        answerRatioText = (TextView) view.findViewById(R.id.answerRatioTextView);
        pieChart = (PieChart) view.findViewById(R.id.pieChartView);
        // Percent values size the slices by their share of the counts, and a hole radius of 72
        // percent of the chart radius leaves only a thin ring.
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(72);
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(-90);
        // Rotation is disabled so the slices stay in the fixed position set by the -90 degree
        // angle.
        pieChart.setRotationEnabled(false);
        pieChart.setCenterTextSize(30);
        pieChart.setCenterTextColor(getResources().getColor(R.color.text_color_666666));
        pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        l.setFormSize(12f); // set the size of the legend forms/shapes
        l.setForm(Legend.LegendForm.CIRCLE); // set what type of form/shape should be used
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(12f);
        l.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_666666));
        // initData must come after the view lookups because updateStatistics writes into these
        // text views and the chart.
        setListeners();
        initData();
    }
    @Override
    protected void initViews() {
    }

    /**
     * Package-private so the listeners can recompute after deleting records. Example: a bank of
     * 1000 with 380 records, 342 matching, gives right 342, wrong 38, blank 620, completion 38.0,
     * accuracy 90.0 and error rate 10.0.
     */
    final void updateStatistics() {
        /**
         * 1.未做题目 = 题库数量 - 答对数量 - 答错数量
         * 2.完成率 = (答对题目 +答错题目)/ 总题数
         * 3.正确率 = 答对数量/(答对数量 + 答错数量)
         * ·错误率 = 答错数量/(答对数量 + 答错数量)
         */
        //答对/答错数量
        List<AppExamLx> list= SQLiteManager.getInstance().getLxRecords(carType,subjectType);
            // Each stored record counts as answered; it is right when the base answer equals the
            // user's answer, and TextUtils.equals also treats two nulls as equal.
            if (list!=null&&list.size()>0){
                int right=0;
                for (AppExamLx appExamLx:list){
                    right=TextUtils.equals(appExamLx.getBaseDa(),appExamLx.getUserDa())?++right:right;
                }
                rightCount=right;
                errorCount=list.size()-right;
            }else {
                rightCount=0;
                errorCount=0;
            }
            //总数量
        totalCount=   SQLiteManager.getInstance().countBaseExams(carType,subjectType);

            blankCount= totalCount-rightCount-errorCount;
        int answerCount=rightCount+errorCount;
               // With an empty bank the completion rate is 0 instead of dividing by zero; 380
               // answered of 1000 gives 38.0.
               double  finishRate = totalCount!= 0 ? (answerCount / (totalCount * 1D) * 100) : 0;//完成率
        double rightRate=0;
        double errorRate =0;
        // Accuracy is measured against answered questions only, not the whole bank, and stays 0
        // when nothing is answered.
        if (answerCount!=0){
                 rightRate=(rightCount*1D/(answerCount*1D)*100);
                 errorRate=(errorCount*1D/(answerCount*1D)*100);
             }
        // Zero rates show as plain "0%" rather than passing through TextFormatUtil.
        String finishs=finishRate==0? "0%" :TextFormatUtil.formatDecimal(finishRate)+"%";
        String rights= rightRate==0? "0%" :TextFormatUtil.formatDecimal(rightRate)+"%";
        String errors= errorRate==0? "0%" :TextFormatUtil.formatDecimal(errorRate)+"%";
        rightText.setText(rightCount+"");
        rightRatioText.setText(rights);
        errorText.setText(errorCount+"");
        errorRatioText.setText(errors);
        answerText.setText((rightCount+errorCount)+"");
        answerRatioText.setText(finishs);
        if (StringUtils.isEmpty(finishs)&&finishs.length()<=1){
            completePercentText.setText("0");
        }else {
            // Drops the trailing "%" so the large completion view shows just the figure.
            completePercentText.setText(finishs.substring(0,finishs.length()-1));
        }

         // Replays the animation on every recompute, including after a clear.
         pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        updatePieChart();
    }
    /**
     * Builds three slices in the order right, wrong, unanswered; each Entry's index 0 to 2 ties it
     * to the label in xVals and the color in colors at the same position.
     */
    private void updatePieChart(){
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        yVals1.add(new Entry(rightCount, 0));
        yVals1.add(new Entry(errorCount, 1));
        yVals1.add(new Entry(blankCount, 2));

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // No gaps, no selection shift and no drawn values, so the ring shows only colored
        // proportions.
        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(0);
        dataSet.setDrawValues(false);

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("答对  ");
        xVals.add("答错  ");
        xVals.add("未做");

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#2BC517"));
        colors.add(Color.parseColor("#FF595B"));
        colors.add(Color.parseColor("#EEEEEE"));

        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clears any highlighted slice before invalidate redraws with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.setDrawSliceText(false);
    }
    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        updateStatistics();
            // The prompt needs every question in the bank to have a record.
            if (errorCount+rightCount==totalCount){
                String okLastRemindTime = SQLiteManager.getInstance().getUserKvValue("answer_all_remind_time", (Date) null);
                // A missing stored time counts as 0, so the first all-answered visit prompts.
                long answerAllRemindTime = StringUtils.isEmpty(okLastRemindTime) ? 0 : Long.valueOf(okLastRemindTime);
                // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, and fits in an int
                // without overflow.
                if (System.currentTimeMillis() - answerAllRemindTime > 3 * 24 * 60 * 60 * 1000) {
                    // The casts require the host activity to be a BaseExerciseActivity.
                    if (remindDialog==null){
                        String title = "您已经完成了" + ((BaseExerciseActivity) mContext).getCarTypeName(carType) + ((BaseExerciseActivity) mContext).getSubjectName(subjectType) + "的所有习题，是否要清空做题记录重新开始？";
                        // Certificate wording leaves out the car type name and names only the
                        // subject.
                        if (carType == CarType.CERTIFICATE) {
                            title = "您已经完成了" + ((BaseExerciseActivity) mContext).getSubjectName(subjectType) + "资格证的所有习题，是否要清空做题记录重新开始？";
                        }
                        CustomDialogBean remindDialogBean = new CustomDialogBean();
                        // Cancel postpones the prompt by storing the current time; confirm deletes
                        // the practice records.
                        remindDialogBean.setLeftClickListener(new RemindLaterClickListener(this));
                        remindDialogBean.setRightClickListener(new ResetRecordClickListener(this));
                        remindDialogBean.setLeftButton(getString(R.string.cancel));
                        remindDialogBean.setRightButton(getString(R.string.confirm));
                        remindDialogBean.setTitle(getString(R.string.warm_prompt));
                        remindDialogBean.setContent(title);
                        remindDialog = new CustomDialog(mContext, remindDialogBean);
                    }
                    remindDialog.show();
                }
            }
    }
    /**
     * Recreated on each showClearDialog call; the clear listeners dismiss whichever instance is
     * current.
     */
    CustomDialog clearDialog;
    public void showClearDialog() {
        // Equal totals mean nothing was answered, so a toast replaces the dialog; this relies on
        // updateStatistics having set both counts.
        if (totalCount == blankCount) {
            CompatToast.getInstance(mContext).show("您还没有练习记录哦");
            return;
        }
        String content = "你确定要清空{km}练习记录吗？";
        // {km} is replaced with the subject name supplied by the host activity.
        content = content.replace("{km}",  ((BaseExerciseActivity)mContext).getSubjectName(subjectType));
        CustomDialogBean dialogBean = new CustomDialogBean();
        dialogBean.setContent(content);
        dialogBean.setTitle(getString(R.string.warm_prompt));
        dialogBean.setLeftButton(getString(R.string.cancel));
        dialogBean.setRightButton(getString(R.string.clear));
        dialogBean.setLeftClickListener(new CancelClearClickListener(this));
        dialogBean.setRightClickListener(new ConfirmClearClickListener(this));
        clearDialog = new CustomDialog(mContext, dialogBean);
        clearDialog.show();
    }
}
