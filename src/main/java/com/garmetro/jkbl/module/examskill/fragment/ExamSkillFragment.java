/*
 * Shows one tab's list of exam-skill articles in a pull-to-refresh RecyclerView. The fragment owns
 * the item list that both the adapter and the item click listener read. The presenter fetches
 * pages and hands its whole accumulated list back: through showItems for page one and through
 * appendItems for later pages, and each of these also ends the matching spinner. The refresh and
 * load-more listeners only forward to the presenter, so all paging state lives there.
 */
package com.garmetro.jkbl.module.examskill.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.module.examskill.adapter.ExamSkillAdapter;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.presenter.ExamSkillListPresenter;
import com.garmetro.jkbl.module.examskill.view.ExamSkillView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ExamSkillFragment extends LazyFragment implements ExamSkillView {

    @BindView(R.id.rv_exam_skill)
    RecyclerView rvExamSkill;
    @BindView(R.id.rl_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ExamSkillAdapter adapter;
    ExamSkillListPresenter presenter;
    /**
     * Backing list for the adapter and for ExamSkillItemClickListener's position lookup; it is
     * refilled in place with clear and addAll, so both keep seeing the same object.
     */
    List<ExamSkillBean> items = new ArrayList<>();

    /**
     * 车型和科目
     */
    private String model;
    /**
     * 实例化
     */
    public static ExamSkillFragment newInstance(boolean lazyLoad){
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        ExamSkillFragment fragment = new ExamSkillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_exam_skill);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key leaves model empty. This must run before initViews, because the
            // presenter captures model when it is constructed there.
            model = bundle.getString("extra_model","");
        }
    }
    @Override
    protected void initViews() {
        presenter = new ExamSkillListPresenter(mContext,this,model);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvExamSkill.setLayoutManager(layoutManager);
        adapter = new ExamSkillAdapter(mContext,items);
        rvExamSkill.setAdapter(adapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));//刷新监听
        mRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));//加载监听
    }
    @Override
    protected void setListeners() {
        // The adapter is created in initViews, so this must run after it; onCreateViewLazy keeps
        // that order.
        adapter.setOnItemClickListener(new ExamSkillItemClickListener(this));//item点击监听
    }
    @Override
    protected void initData() {
        presenter.initData();
    }

    @Override
    public void showItems(List<ExamSkillBean> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
        // Clears any no-more-data state left by an earlier last page, so load-more works again
        // after a refresh.
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void appendItems(boolean hasMore, List<ExamSkillBean> items) {
        // the presenter passes every page loaded so far
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // With hasMore false the footer is marked finished and offers no further pages until the
        // next refresh resets it.
        if(hasMore){
            mRefreshLayout.finishLoadMore();
        }else{
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

}
