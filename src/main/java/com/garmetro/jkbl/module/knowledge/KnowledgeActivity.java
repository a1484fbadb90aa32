/*
 * Lets the user browse knowledge points in two linked panes: a side list of top-level categories
 * and a grid with sticky headers that groups each category's children. initData loads every entry
 * for the car and subject type and takes those with pid 0 as categories. Each other entry goes
 * under the category whose id equals its pid, and the position in topKnowledge serves as the group
 * index for both adapters. SideItemClickListener and StickyScrollListener share scrollPosition and
 * headerSelectionLocked to keep the panes aligned, and a know_id extra makes onCreate jump to a
 * category or open a child's detail page.
 */
package com.garmetro.jkbl.module.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.knowledge.adapter.SideKnowledgeAdapter;
import com.garmetro.jkbl.module.knowledge.adapter.StickyKnowledgeAdapter;
import com.garmetro.jkbl.widget.exerciseexam.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeActivity extends BaseExerciseActivity {
    /**
     * Shared by the side list and by onCreate, which scrolls it directly; it exists only after
     * initData has run.
     */
    private LinearLayoutManager layoutManager;

    //记录stickyGridHeaderView的滑动位置的变量
    int scrollPosition;
    //点击侧边图标的同时锁定滑动视图上的index的变量
    boolean headerSelectionLocked;

    @BindView(R.id.side_knowledge_recycler)
    RecyclerView mSideKnowledgeRecycler;
    @BindView(R.id.sub_knowledge_sticky_gv)
    StickyGridHeadersGridView mSubKnowledgeHeaderView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private SideKnowledgeAdapter sideAdapter;
    private StickyKnowledgeAdapter subAdapter;

    private List<AppExamKnow> topKnowledge;

    private List<AppExamKnow> allKnowledge;
    private String knowId;
    private List<AppExamKnow> parentKnowledge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        // initData must run before the know_id handling, because that code uses layoutManager and
        // the grid adapter that initData sets up.
        initData();

        if (getIntent() != null) {
            knowId = getIntent().getStringExtra("know_id");
            if (knowId != null && !knowId.isEmpty()) {
                List<AppExamKnow> knows = SQLiteManager.getInstance().getKnowsByIds(knowId);
                AppExamKnow know = null;
                // Only an exact single match is used; zero or several matches leave the screen at
                // its start.
                if (knows != null && knows.size() == 1) {
                    know = knows.get(0);
                }
                if (know == null) {
                    return;
                }
                // The category index is pid minus 1001, so pid 1003 gives index 2. A category
                // itself (pid 0) uses its own id in the same way.
                int pId = know.getPid();
                //所属一级分类的下标
                int i = pId - 1001;
                if (pId == 0) {
                    //自身即为一级分类
                    i = know.getId().intValue() - 1001;
                } else {
                    //子知识点直接打开详情页
                    Intent intent = new Intent();
                    // For a child entry, the detail page opens and the list below still scrolls to
                    // its parent category behind it.
                    intent.setClass(this, KnowledgeTipsActivity.class);
                    intent.putExtra("app_exam_know", know);
                    startAnimActivity(intent);
                }
                // Indexes up to 12 select grid position i*2, so 2 selects 4. Indexes 13 to 15 also
                // scroll the side list to i, select grid position 24 and lock the header, and any
                // larger index does the same with 14 in place of i.
                if (i <= 12) {
                    mSubKnowledgeHeaderView.setSelection(i * 2);
                } else if (i <= 15) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    mSubKnowledgeHeaderView.setSelection(24);
                    scrollPosition = i;
                    headerSelectionLocked = true;
                } else {
                    layoutManager.scrollToPositionWithOffset(14, 0);
                    mSubKnowledgeHeaderView.setSelection(24);
                    scrollPosition = 14;
                    headerSelectionLocked = true;
                }
            }
        }
    }

    @Override
    protected void initViews() {
        mTitleTv.setText("知识点");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        allKnowledge = new ArrayList<>();
        List<List<AppExamKnow>> childKnowledge = new ArrayList<>();
        parentKnowledge = new ArrayList<>();
        topKnowledge = new ArrayList<>();
        // Either extra may be missing, in which case the current car and subject type from
        // AppState are used.
        String carType = getIntent().getStringExtra("car_type");
        String subjectType = getIntent().getStringExtra("subject_type");
        allKnowledge = SQLiteManager.getInstance().getKnowList(carType != null ? carType : AppState.carType.name,
                subjectType != null ? subjectType : AppState.subjectType.name);
        // If the query returns null, all lists stay empty and both adapters show nothing.
        if (allKnowledge != null) {
            for (int i = 0; i < allKnowledge.size(); i++) {
                //pid=0分类,pid是指当前分类的父id
                if (allKnowledge.get(i).getPid().intValue() == 0) {
                    topKnowledge.add(allKnowledge.get(i));
                }
            }

            for (int i = 0; i < topKnowledge.size(); i++) {
                List<AppExamKnow> children = new ArrayList<>();
                for (int j = 0; j < allKnowledge.size(); j++) {
                    // Each category scans every entry, so the cost is categories times entries,
                    // and children keep the query order.
                    if (allKnowledge.get(j).getPid().intValue() == topKnowledge.get(i).getId().longValue()) {
                        children.add(allKnowledge.get(j));
                    }
                }
                childKnowledge.add(children);
            }
        }

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // topKnowledge and childKnowledge run in parallel: group i of the grid holds the children
        // of category i.
        subAdapter = new StickyKnowledgeAdapter(mContext, topKnowledge, childKnowledge);
        mSubKnowledgeHeaderView.setAdapter(subAdapter);

        mSubKnowledgeHeaderView.setOnScrollListener(new StickyScrollListener(this));

        mSideKnowledgeRecycler.setLayoutManager(layoutManager);
        sideAdapter = new SideKnowledgeAdapter(mContext, topKnowledge);
        mSideKnowledgeRecycler.setAdapter(sideAdapter);

        sideAdapter.setOnItemClickListener(new SideItemClickListener(this));
    }

    /**
     * Returns the index of the first category with exactly that name, or 0 when none matches,
     * which is the same as the first category.
     */
    int findGroupIndex(String k1cName) {
        for (int i = 0; i < topKnowledge.size(); i++) {
            if (topKnowledge.get(i).getName().equals(k1cName)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(final View v) {
    }

    @OnClick({R.id.iv_left_1})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_1:
                finish();
                break;
        }
    }
}
