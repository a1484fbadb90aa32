/*
 * Shows a practice-exam history screen for one car type and subject: a line chart of the recent
 * scores, their average, and a tappable list of past exams, with an empty-state layout when there
 * are none. onCreate resolves the car and subject from the arguments or from AppState,
 * onViewCreated finds and styles the views and builds the list adapter, and each onResume reloads
 * the exams from SQLiteManager. The chart and the list read the same loaded exams, so they stay in
 * step. clearRecords asks for confirmation in a dialog before records are cleared, and tapping a
 * row opens ResultExamActivity for that exam.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseFragment;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ResultExamActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExamStatisticFragment extends BaseFragment {

    /**
     * This is the same list instance that ExamHistoryAdapter holds, so refreshData changes it in
     * place with clear and addAll. If the field were pointed at a new list, the adapter would keep
     * showing the old one.
     */
    private List<AppExamKs> examList;
    private RecyclerView recyclerView;
    private ExamHistoryAdapter historyAdapter;
    private  ConstraintLayout   emptyLayout;
    private LinearLayout contentLayout;
    private ImageView emptyImage;
    private TextView subjectScoreView;
    private TextView averageScoreView;
    /**
     * Configured once in onViewCreated. Each refresh gives it a new data set through updateChart.
     */
    private com.github.mikephil.charting.charts.LineChart lineChart;

    /**
     * Both types default to the AppState values when the arguments leave them out. They also pick
     * which exams are loaded and the heading text.
     */
    protected SubjectType subjectType;
    protected CarType carType;

    /**
     * Stores the car and subject as serializable arguments under the keys "car" and "subject".
     * onCreate reads them back under the same keys.
     */
    public static ExamStatisticFragment newInstance(CarType car, SubjectType subject) {
        ExamStatisticFragment fragment = new ExamStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        bundle.putSerializable("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle or key leaves the field null, and the lines below then fill it from
        // AppState.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("car")) {
                carType =  (CarType)arguments.getSerializable("car");
            }
            if (arguments.containsKey("subject")) {
                subjectType =  (SubjectType)arguments.getSerializable("subject");
            }
        }

        if (carType == null) carType = AppState.carType;
        if (subjectType == null) subjectType = AppState.subjectType;
    }


    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflater in the inherited mInflater field before inflating the record layout.
        this.mInflater = mInflater;
        return mInflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view is looked up before setListeners and initData run, because initData uses
        // recyclerView and subjectScoreView straight away.
        contentLayout = (LinearLayout) view.findViewById(R.id.svExam);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview_log_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new TopSpaceItemDecoration(this));
        emptyLayout = (ConstraintLayout) view.findViewById(R.id.reportExerciseLayout_none);
        emptyImage = (ImageView) view.findViewById(R.id.maotouying);
        subjectScoreView = (TextView) view.findViewById(R.id.tv_subject_score);
        averageScoreView = (TextView) view.findViewById(R.id.tv_average_score);
        lineChart = (LineChart) view.findViewById(R.id.lineChartView);

        lineChart.setFocusable(true);
        lineChart.setFocusableInTouchMode(true);
        lineChart.requestFocus();
        lineChart.setDrawBorders(false);
        // The description and the no-data description are blank. Only the no-data text is shown,
        // prompting the user to take an exam.
        lineChart.setDescription("");

        lineChart.setNoDataTextDescription("");
        lineChart.setNoDataText("您还没有考试记录，赶紧参加考试吧！");
        lineChart.setDrawGridBackground(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        // The chart can be dragged sideways, but its scale stays fixed.
        lineChart.setScaleEnabled(false);

        lineChart. setDragDecelerationFrictionCoef(0.9f);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);

        // The fully transparent colour lets the layout background show through the chart.
        lineChart.setBackgroundColor(Color.parseColor("#00000000"));

        lineChart.setExtraTopOffset(15f);
        // Animates the points along the x axis over 2500 ms each time the view is created.
        lineChart.animateX(2500);

        Legend legend = lineChart.getLegend();
        // modify the legend ...
        legend. setEnabled(false);

        // The x axis sits at the bottom with light grey grid lines, matching the left axis below.
        XAxis xl = lineChart.getXAxis();
        xl.setTextSize(14f);
        xl.setTextColor( ContextCompat.getColor(mContext, R.color.text_color_999999));
        xl.setDrawGridLines(true);
        xl.setAxisLineWidth(1f);
        xl.setAxisLineColor(Color.parseColor("#F2F2F2"));
        xl.setGridColor(Color.parseColor("#F2F2F2"));
        xl.setDrawAxisLine(true);
        xl.setSpaceBetweenLabels(1);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor( ContextCompat.getColor(mContext, R.color.text_color_999999));

        leftAxis.setValueFormatter(new LargeValueFormatter());

        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(14f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(Color.parseColor("#F2F2F2"));
        leftAxis.setGridColor(Color.parseColor("#F2F2F2"));
        // The left axis is not forced to include zero. updateChart sets its exact range from the
        // scores.
        leftAxis.setStartAtZero(false);

        // The right axis draws only a faint line, with no labels or grid lines.
        YAxis rightAxis = lineChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setAxisLineColor(Color.parseColor( "#40FFFFFF"));
        rightAxis.setGridColor(Color.parseColor("#F2F2F2"));
        rightAxis.setDrawAxisLine(true);

        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // A fresh empty list is created and handed to the adapter here. From then on, refreshData
        // only changes this list's contents.
        examList = new ArrayList<>();
        historyAdapter = new ExamHistoryAdapter(this.mContext, examList);
        recyclerView.setAdapter(historyAdapter);

        // Certificate exams use the subject's chineseName in the heading. Other car types get a
        // fixed heading for subject one or four, and a generic one for anything else.
        if (carType == CarType.CERTIFICATE) {
            subjectScoreView.setText(subjectType.chineseName+ "资格证考试成绩");
        }
        else {
            if (subjectType == SubjectType.ONE) {
                subjectScoreView.setText ("科一考试成绩");
            }
            else if (subjectType == SubjectType.FOUR){
                subjectScoreView.setText("科四考试成绩");
            }
            else {
                subjectScoreView.setText("考试成绩");
            }
        }
    }

    @Override
    public void onResume() {
        // Data is reloaded on every resume, so results saved elsewhere show up on return.
        // updateEmptyView must run after refreshData because it counts the adapter's items.
        super.onResume();
        refreshData();
        updateEmptyView();
    }


    final void refreshData() {
        // Loads up to AppState.pageSize exams for the current car and subject, then reverses the
        // order of what the query returned before it is shown.
        List<AppExamKs> exams = SQLiteManager.getInstance().getRecentExams(carType, subjectType, AppState.pageSize);
        Collections.reverse(exams);

        this.examList.clear();
        this.examList.addAll(exams);
        // Clears the old chart values only when some are present, before updateChart sets the new
        // data.
        if (!lineChart.isEmpty()) {
            lineChart.clearValues();
        }

        // The adapter is notified after its shared list has been refilled.
        historyAdapter.notifyDataSetChanged();
        updateChart(exams);
    }

    /**
     * Computes the lowest, highest and integer average scores in one pass, plots each exam as a
     * point, and fits the left axis around the scores. With no exams, all three stay 0.
     */
    private void updateChart(List<AppExamKs> exams) {

        int lowScore = 0;
        int highScore = 0;
        int averageScore = 0;

        YAxis leftAxis = lineChart.getAxisLeft();
        List<String> xValues = new ArrayList<>();
        List<Entry> yValues = new ArrayList<>();

        //x轴数据
        for (int i = 0; i < 10; i ++) {
            xValues.add( (i +1) + "");
        }

        //y轴数据
        if (exams !=null && exams.size() > 0) {
            int  totalScore = 0;
            int size = exams.size();
            for(int i = 0 ; i < size; i ++) {
                int point = exams.get(i).getExamPoint();
                totalScore += point;
                // The first exam sets both the low and the high score. Later exams only widen that
                // range.
                if (i == 0) {
                    lowScore = point;
                    highScore = point;
                }
                else if (i > 0 ){
                    if (point > highScore) {
                        highScore = point;
                    }
                    if (point < lowScore){
                        lowScore = point;
                    }
                }

                // Each score becomes a point at x index i, so exam i sits over label i+1.
                yValues.add(new Entry(point, i));
            }
            // Integer division drops the fraction. For example, scores 85, 90 and 92 total 267,
            // and 267 / 3 gives 89.
            averageScore = totalScore / size;
        }

        averageScoreView.setText(StringUtils.toStr( averageScore));

        //最高分加10，不超过100
        int tempInt  = (highScore+ 10 > 100 ? 100 : highScore+ 10);
        //四舍五入到10的倍数
        int topValue = (int) (Math.round(tempInt / 10.0) * 10L);

        //最低分减10，不低于0
        tempInt  = (lowScore  - 10 < 0 ? 0: lowScore - 10);
        int lowValue = (int) (Math.round(tempInt / 10.0) * 10L);

        leftAxis.setAxisMaxValue(topValue);
        leftAxis.setAxisMinValue(lowValue);

        // All exams are drawn as one data set on the left axis, as a dark line with solid dots.
        LineDataSet mDataSet0 = new LineDataSet(yValues, "");
        mDataSet0.setValueFormatter(new LargeValueFormatter());
        mDataSet0.setAxisDependency(YAxis.AxisDependency.LEFT);
        mDataSet0.setColor(Color.parseColor("#222831"));
        mDataSet0.setCircleColor(Color.parseColor("#222831"));
        mDataSet0.setLineWidth(1f);
        mDataSet0.setCircleSize(4f);
        mDataSet0.setFillAlpha(65);
        mDataSet0.setFillColor(ColorTemplate.getHoloBlue());
        // The highlight colour and the value text colour are fully transparent. Touching a point
        // marks nothing, and the score numbers are not drawn over the points.
        mDataSet0.setHighLightColor(Color.parseColor("#00000000"));
        mDataSet0.setDrawCircleHole(false);

        LineData mChartData = new LineData(xValues, mDataSet0);
        mChartData.setValueTextColor(Color.parseColor("#00000000"));
        mChartData.setValueTextSize(10f);

        lineChart.setData(mChartData);
    }


    /**
     * Switches between the empty-state layout and the content layout, based on how many items the
     * adapter has.
     */
    final void updateEmptyView()  {
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**********************************************************************/
    /* 以下是删除考试的代码 */
    /**********************************************************************/
    CustomDialog dialog;
    /**
     * An empty or null list only shows a toast. Otherwise the subject name is put into the prompt
     * text, and a two-button dialog is shown.
     */
    public void clearRecords( ) {
        if (examList== null || examList.size() == 0) {
            CompatToast.getInstance(this.mContext).show("您还没有考试记录哦");
            return;
        }
        String title = this.getString(R.string.warm_prompt);
        String content = "你确定要清除{km}考试记录吗？";
        // The cast requires this fragment to be hosted by a BaseExerciseActivity. Any other host
        // throws ClassCastException.
        content = content.replace("{km}",((BaseExerciseActivity)mContext).getSubjectName(subjectType));
        CustomDialogBean dialogBean = new CustomDialogBean();
        dialogBean.setTitle(title);
        dialogBean.setContent(content);
        // The left button is wired to DismissDialogClickListener and the right button to
        // ClearRecordClickListener, and both are given this fragment.
        dialogBean.setLeftClickListener(new DismissDialogClickListener(this));
        dialogBean.setRightClickListener(new ClearRecordClickListener(this));
        dialogBean.setLeftButton(this.getString(R.string.cancel));
        dialogBean.setRightButton(this.getString(R.string.clear));
        // The dialog is kept in the dialog field, so it stays reachable after show returns.
        this.dialog = new CustomDialog(this.mContext, dialogBean);
        this.dialog.show();
    }

    /**********************************************************************/
    /* 以下是考试历史记录的代码 */
    /**********************************************************************/
    private static int[] iconResIds = new int[]{ R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3, R.drawable.ic_4, R.drawable.ic_5,
                                                 R.drawable.ic_6, R.drawable.ic_7, R.drawable.ic_8, R.drawable.ic_9, R.drawable.ic_10};

    /**
     * Binds each exam to a row showing its rank label, time taken, end date and score. It reads
     * the fragment's shared exam list directly.
     */
    private class ExamHistoryAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AppExamKs> exams;

        public ExamHistoryAdapter(Context context, List<AppExamKs> exams) {
            this.context = context;
            this.exams = exams;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only HistoryViewHolder rows are bound, and that is the only holder type
            // onCreateViewHolder creates.
            if (holder instanceof HistoryViewHolder) {
                AppExamKs exam = exams.get(position);

                // Score bands: exactly 100, 90 to 99, 50 to 89, and below 50. The last two bands
                // share the same label text but use different colours.
                if (exam.getExamPoint() == 100 ) {
                    ((HistoryViewHolder)holder).scoreLabelView.setTextColor( ContextCompat.getColor(mContext, R.color.bg_2BC517));
                    ((HistoryViewHolder)holder).scoreLabelView.setText("部落车神");
                }
                else if (exam.getExamPoint() > 89) {
                    ((HistoryViewHolder)holder).scoreLabelView.setText("部落之星");
                    ((HistoryViewHolder)holder).scoreLabelView.setTextColor( ContextCompat.getColor(mContext, R.color.bg_007AFF));
                }
                else if (exam.getExamPoint() > 49) {
                    ((HistoryViewHolder)holder).scoreLabelView.setText("部落菜鸟");
                    ((HistoryViewHolder)holder).scoreLabelView.setTextColor( ContextCompat.getColor(mContext, R.color.text_color_FF5005));
                }
                else {
                    ((HistoryViewHolder)holder).scoreLabelView.setText("部落菜鸟");
                    ((HistoryViewHolder)holder).scoreLabelView.setTextColor( ContextCompat.getColor(mContext, R.color.bg_FF3100));
                }

                // Both differences are taken between the begin and end values, one with the "mm"
                // pattern and one with "ss".
                int minutes =(int) DateUtils.getDiff(exam.getBeginDtValue(), exam.getEndDtValue(), "mm");
                int seconds =(int) DateUtils.getDiff(exam.getBeginDtValue(), exam.getEndDtValue(), "ss");

                ((HistoryViewHolder)holder).durationView.setText("用时 " + (minutes != 0 ? minutes + "分" : "") + (seconds != 0 ? seconds + "秒" : "钟"));
                ((HistoryViewHolder)holder).dateView.setText(DateUtils.format(DateUtils.parseDate(StringUtils.toStr(exam.getEndDtValue()), "yyyy-MM-dd HH:mm:ss"), "MM-dd  HH:mm"));
                ((HistoryViewHolder)holder).scoreView.setText(exam.getExamPoint() + "分");

                // A new listener that holds this row's exam is attached on every bind, so recycled
                // rows open the exam they are showing now.
                holder.itemView.setOnClickListener(new ItemClickListener(exam));
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which updateEmptyView reads as the empty state.
            return exams == null ? 0 : exams.size();
        }


        /**
         * Looks up the four row text views once per holder, so binding doesn't repeat
         * findViewById.
         */
        private class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView scoreLabelView;
            TextView durationView;
            TextView dateView;
            TextView scoreView;

            public HistoryViewHolder(View itemView) {
                super(itemView);

                dateView = (TextView) itemView.findViewById(R.id.tvDtt);
                durationView = (TextView) itemView.findViewById(R.id.tvSeconds);
                scoreView = (TextView) itemView.findViewById(R.id.tvScore);
                scoreLabelView = (TextView) itemView.findViewById(R.id.tvScoreLabel);
            }
        }

        /**
         * Opens the result screen for one exam. It passes the score, the elapsed seconds, the
         * start time in milliseconds, and the fragment's car and subject.
         */
        private class ItemClickListener implements View.OnClickListener {
            private AppExamKs exam;

            public ItemClickListener(AppExamKs exam) {
                this.exam = exam;
            }

            @Override
            public void onClick(View v) {
                // The begin-to-end difference is in milliseconds. For example, 5 minutes 30
                // seconds is 330000 ms, which becomes 330 after the division by 1000 below.
                int createTime = (int) (exam.getEndDt().getTime() - exam.getBeginDt().getTime());

                Intent intent = new Intent(ExamStatisticFragment.this.mContext, ResultExamActivity.class);
                intent.putExtra("score_key", exam.getExamPoint());
                intent.putExtra("elapsed_key", createTime / 1000);
                intent.putExtra("start_time_key", exam.getBeginDt().getTime());

                // The car and subject go under the same "car" and "subject" keys that newInstance
                // uses.
                intent.putExtra("car", carType);
                intent.putExtra("subject", subjectType);
                startAnimActivity(intent);
            }
        }
    }
}
