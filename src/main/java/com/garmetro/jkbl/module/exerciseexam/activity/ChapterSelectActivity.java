/*
 * Lists chapter reports for the current car and subject and opens ExerciseAndExamActivity for the
 * tapped chapter. examType chooses the variant. With 7, the rows come from getErrorSortReport and
 * are reloaded on every resume, with a spacer row and a switch row added; the right button becomes
 * a clear action behind a confirm dialog. With 3, the right button toggles between random and
 * sequential order. Any other value loads getSortReport once. The activity and its inner adapter
 * share one reports list and the randomMode flag. The adapter's own randomSort flag is saved on
 * stop and restored when the screen is next built.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.exerciseexam.bean.ReportBean;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.jkbl.widget.exerciseexam.SwitchView;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 代开考随机/顺序选择章节界面
 * 错题/分类练习
 */
public class ChapterSelectActivity extends BaseExerciseActivity{
    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView leftButton,rightButton;
    /**
     * Read once from the exam_type extra; the branches below single out only 3 and 7.
     */
    private int examType;
    /**是否随机排序,true:代表随机;false:顺序*/
    private boolean randomMode = false;
    private AppExamSortAdapter adapter;
    /**
     * The adapter holds this same list object, so updates must clear and refill it in place rather
     * than assign a new list.
     */
    private List<ReportBean> reports;
    /**
     * Confirm dialog for clearing the error list; it is built once in initData and shown from
     * onClick.
     */
    CustomDialog dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_select);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For examType 7, initData leaves the list empty and this fills it; the rows are read from
        // the database again each time the screen returns to the foreground.
        if(examType == 7){
            List<ReportBean> reportBeens = SQLiteManager.getInstance().getErrorSortReport(carType, subjectType);
            reports.clear();
            reports.addAll(reportBeens);
            //添加一个类型,用于占位
            ReportBean spaceBean = new ReportBean();
            spaceBean.setSpace(true);
            // The two synthetic rows go after all chapter rows, spacer first, so the switch row
            // ends the list; getItemViewType maps them to view types 3 and 2.
            reports.add(spaceBean);

            //添加一个类型,用于自动移除选中状态的控件
            ReportBean switchBean = new ReportBean();
            switchBean.setSwithc(true);
            reports.add(switchBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        leftButton = (ImageView) findViewById(R.id.iv_left_1);
        rightButton = (ImageView) findViewById(R.id.iv_right_2);
        rightButton.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The default is 0 when the extra is missing, which falls into the getSortReport branch.
        examType = getIntent().getIntExtra("exam_type",0);
        // A link's title names the page; without one the title is built from subject and car.
        String pageTitle = getIntent().getStringExtra("title");
        titleView.setText(TextUtils.isEmpty(pageTitle) ? buildTitle(examType) : pageTitle);

        if(examType == 7){
            //错题集动态获取
            reports = new ArrayList<>();
            rightButton.setImageResource(R.drawable.navbar_icon_delete_4a);
        }else{
            //除错题集外，其他从数据库获取
            reports = SQLiteManager.getInstance().getSortReport(carType, subjectType);
            rightButton.setImageResource(R.drawable.ic_random);
        }

        // The third argument restores the switch flag that onStop saved under right_remove; it is
        // false on first use.
        adapter = new AppExamSortAdapter(this,reports
                ,PreferencesHelper.getBoolean(mContext, "right_remove", false));
        recyclerView.setAdapter(adapter);

        String subjectString = ((BaseExerciseActivity) mContext).getSubjectName(subjectType);
        CustomDialogBean dialogBean2 = new CustomDialogBean();
        dialogBean2.setLeftButton(getString(R.string.cancel));
        dialogBean2.setLeftClickListener(new ChapterSelectHideClickListener(this));
        dialogBean2.setRightButton(getString(R.string.clear));
        dialogBean2.setRightClickListener(new ChapterSelectRefreshHideClickListener(this)
        );
        dialogBean2.setTitle(getString(R.string.clear_hint));
        dialogBean2.setContent("是否清空{km}错题集？".replace("{km}", subjectString));
        dialog2 = new CustomDialog(this, dialogBean2);
        // A link naming a chapter (zid) opens its practice at once, on the question it names
        // (target_baseid); the practice screen reads these extras under the same names.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("zid"))) {
            // putExtras copies every extra of this intent, so whatever this screen was started
            // with reaches the practice screen unchanged.
            startAnimActivity(new Intent(this, ExerciseAndExamActivity.class).putExtras(getIntent()));
        }
    }

    /**
     * Clears the error list in this order: it stores the current time under a per-user key, made
     * by putting UserSession.getSqhString() into the key template; it resets exam status for this
     * car and subject; it rebuilds reports as onResume does, with the spacer and switch rows
     * appended; it refreshes the adapter; and it posts event 20003.
     */
    final void initThemeColors() {
        SQLiteManager.getInstance()
                .putUserKv("user_ctj_operate_time_sqh".replace("sqh",
                        UserSession.getSqhString()), System.currentTimeMillis());
        // The reset comes before the report is read again, so the rebuilt list is taken from the
        // updated data.
        SQLiteManager.getInstance().resetExamStatus(carType, subjectType);
        reports.clear();
        List<ReportBean> reportBeens = SQLiteManager.getInstance().getErrorSortReport(carType, subjectType);
        reports.addAll(reportBeens);
        //添加一个类型,用于占位
        ReportBean spaceBean = new ReportBean();
        spaceBean.setSpace(true);
        reports.add(spaceBean);
        //添加一个类型,用于自动移除选中状态的控件
        ReportBean switchBean = new ReportBean();
        switchBean.setSwithc(true);
        reports.add(switchBean);
        adapter.notifyDataSetChanged();
        //发送通知
        EventBus.getInstance().post(EventFactory.create(20003));
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.iv_left_1:
                animFinish();
                break;
            case R.id.iv_right_2:
                //随机顺序切换
                if(examType == 3){
                    // Only examType 3 toggles. The icon then shows the other mode: ic_sequential
                    // while random is on, ic_random while sequential is on.
                    randomMode = !randomMode;
                    //更新列表
                    if(randomMode){
                        CompatToast.getInstance(mContext).show("切换至随机模式");
                        rightButton.setImageResource(R.drawable.ic_sequential);
                    }else{
                        rightButton.setImageResource(R.drawable.ic_random);
                        CompatToast.getInstance(mContext).show("切换至顺序模式");
                    }
                    // Setting the same adapter again makes the RecyclerView rebind every row, so
                    // each row's order-type label follows the new mode.
                    recyclerView.setAdapter(adapter);
                }else if(examType == 7){
                    //错题集清空操作，所有题重置未答
                    //判断当前错题集中是否有错题，如果有，显示清空提示框，否则提示：您还没有错题哦，先去做题吧~
                    int sum = 0;
                    // Only examType 7 reaches here. The counts of all rows are summed,
                    // synthetic rows included, and the dialog opens only for a nonzero total.
                    for(ReportBean bean : reports){
                        sum += bean.getReportCount();
                    }
                    if(sum!=0) {
                        dialog2.show();
                    }else{
                        CompatToast.getInstance(mContext).show("您还没有错题哦，先去做题吧~");
                    }
                }
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if(adapter!=null){
            // Saves the adapter's switch flag, not randomMode; randomMode is not stored and starts
            // false on each launch.
            PreferencesHelper.putBoolean(mContext, "right_remove", adapter.isRandomSort());
        }
    }

    /**
     * 代开考随机/顺序选择章节界面-列表适配器
     */
    public class AppExamSortAdapter extends RecyclerView.Adapter{
        /**
         * The same list object as the activity's reports, assigned without copying.
         */
        private List<ReportBean> reports;
        private Context context;
        /**
         * Switch-row flag, separate from the activity's randomMode; it is seeded from preferences
         * and read back by onStop.
         */
        boolean randomSort ;
        public AppExamSortAdapter(Context context, List<ReportBean> reports, boolean database_result) {
            this.reports = reports;
            this.context = context;
            randomSort = database_result;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // View types 2 and 3 come from getItemViewType for the switch and spacer rows; every
            // other type gets a chapter row.
            if(viewType == 2){
                viewHolder =  new SwitchViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .error_switch_view, parent, false));
            } else if(viewType==3){
                viewHolder = new SpaceViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .item_space_view, parent, false));
            }else{
                viewHolder = new WrongViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .wrong_content_item, parent, false));
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            ReportBean bean = reports.get(position);
            // isSwithc is tested first, so a row flagged both ways renders as the switch.
            if(bean.isSwithc()){
                return 2;
            }else if(bean.isSpace()){
                return 3;
            }else{
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
            if(holder instanceof WrongViewHolder){
                ReportBean bean = reports.get(position);
                String orderStr = bean.getReportOrder();
                // An order of "0" shows as 全 in smaller text. Both branches set the size because a
                // recycled holder keeps the size from its last bind.
                if(TextUtils.equals("0", orderStr)){
                    orderStr = "全";
                    ((WrongViewHolder)holder).numView.setTextSize(18);
                }else{
                    ((WrongViewHolder)holder).numView.setTextSize(22);
                }
                ((WrongViewHolder)holder).numView.setText(orderStr);
                ((WrongViewHolder)holder).errorNumView.setText(bean.getReportCount()+"题");
                ((WrongViewHolder)holder).contentView.setText(bean.getReportName());
                // The order-type label is shown only for examType 3, and its text is read from
                // randomMode at bind time.
                if(examType == 3){
                    ((WrongViewHolder)holder).orderTypeView.setVisibility(View.VISIBLE);
                    if(randomMode){
                        ((WrongViewHolder)holder).orderTypeView.setText("随机练习");
                    }else{
                        ((WrongViewHolder)holder).orderTypeView.setText("顺序练习");
                    }
                }else{
                    ((WrongViewHolder)holder).orderTypeView.setVisibility(View.GONE);
                }
                // A new listener on each bind captures this row's bean, so a recycled view opens
                // the chapter it now shows.
                holder.itemView.setOnClickListener(new ItemClickListener(bean));
            }else if(holder instanceof SwitchViewHolder){
                // setState(randomSort) runs only when randomSort is true and the state is not 4,
                // or when it is false and the state is not 1; otherwise the current state is kept.
                SwitchView autoYiChuSwitch = ((SwitchViewHolder)holder).switchView;
                //初始化状态
                if((autoYiChuSwitch.getState() != 4
                        && randomSort) || (autoYiChuSwitch.getState() != 1
                        && !randomSort)){
                    autoYiChuSwitch.setState(randomSort);
                }
                //添加监听
                autoYiChuSwitch.setOnStateChangedListener(new SortSwitchStateListener(this,position));
            }
        }
        public boolean isRandomSort() {
            return randomSort;
        }

        @Override
        public int getItemCount() {
            return reports == null ? 0 : reports.size();
        }

        //空白占位item
        private class SpaceViewHolder extends RecyclerView.ViewHolder{
            public SpaceViewHolder(View itemView){
                super(itemView);
            }
        }

        //是否自动移除已选项控件item
        private class SwitchViewHolder extends RecyclerView.ViewHolder{
            private SwitchView switchView;
            public SwitchViewHolder(View itemView){
                super(itemView);
                switchView = (SwitchView) itemView.findViewById(R.id.btnAutoYichu);
            }
        }

        //对应的列表项
        private class WrongViewHolder extends RecyclerView.ViewHolder{
            private TextView numView,contentView,errorNumView, orderTypeView;
            public WrongViewHolder(View itemView){
                super(itemView);
                numView = (TextView) itemView.findViewById(R.id.tv_num);
                contentView = (TextView) itemView.findViewById(R.id.tv_content);
                errorNumView = (TextView) itemView.findViewById(R.id.tv_error_num);
                orderTypeView = (TextView) itemView.findViewById(R.id.tv_order_type);
            }
        }

        //点击列表事件
        private class ItemClickListener implements View.OnClickListener{
            private ReportBean report;
            public ItemClickListener(ReportBean report){
                this.report = report;
            }
            @Override
            public void onClick(View v){
                int sortId = report.getSortId();
                String sortName = report.getReportName();
                int count = report.getReportCount();
                // Only the error list (examType 7) blocks a chapter whose count is 0; every other
                // type opens it even then.
                if(examType == 7 && count == 0){
                    CompatToast.getInstance(context).show("本章无错题");
                }else{
                    Intent intent = new Intent(context, ExerciseAndExamActivity.class);
                    intent.putExtra("exam_type", examType);
                    intent.putExtra("key_sort_id", sortId);
                    intent.putExtra("title",sortName);
                    // randomMode is read at click time, so a toggle made after the row was bound
                    // still applies.
                    intent.putExtra("key_sort_type", randomMode);
                    intent.putExtra("key_report_count", count);
                    intent.putExtra("car", carType);
                    intent.putExtra("subject", subjectType);
                    startAnimActivity(intent);
                }
            }
        }
    }



}
