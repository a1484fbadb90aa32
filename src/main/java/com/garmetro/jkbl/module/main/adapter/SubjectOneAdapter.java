/*
 * Drives a fixed two-row list. Row 0 is an item with three buttons and three pairs of image views,
 * and row 1 shows a nested list of exam-skill entries loaded through SubjectTwoSkillFetcher. The
 * adapter owns the state its helper classes share: the expanded flag, six AnimatorSets, two text
 * Animations and skillList. The expand and collapse listeners flip the flag and run the
 * animations, and the three button listeners read it on each click to pick a screen. Fetch results
 * come back through two callbacks into handleSkillResponse, which builds a fresh list and swaps in
 * a new nested adapter.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.t;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.examskill.adapter.ExamSkillAdapter;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.main.callback.impl.SubjectTwoSkillFetcher;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectOneAdapter extends RecyclerView.Adapter {
    /**
     * View type ids; getItemViewType also compares the position itself with TYPE_FIRST, so
     * position 0 is the only first row.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;

    /**
     * Must be non-null before onCreateViewHolder, since inflation, the FirstViewHolder constructor
     * and every listener use it.
     */
    Context context;
    /**
     * Starts false, the collapsed state. ExpandClickListener sets it true and
     * CollapseClickListener sets it back, and each acts only from the opposite state.
     */
    boolean expanded = false;
    /**
     * Replaced by handleSkillResponse each time it sets a new ExamSkillAdapter. ExamSkillItemClickListener reads it by index,
     * so it must stay in step with the list given to ExamSkillAdapter.
     */
    List<ExamSkillBean> skillList;
    private ExamSkillAdapter examSkillAdapter;

    /**
     * Shared by both transition listeners, which retarget them before each start, so at any moment
     * an instance may point at either view of its pair.
     */
    AnimatorSet examSkillAnimator;
    AnimatorSet randomExerciseAnimator;
    AnimatorSet examAnimator;
    AnimatorSet exerciseAnimator;
    AnimatorSet examRecordAnimator;
    AnimatorSet myWrongRecordAnimator;

    /**
     * Hide runs on the labels leaving, show on the labels entering after the 300 ms delay.
     */
    Animation hideTextAnimation;
    Animation showTextAnimation;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_FIRST gets the skills row.
        if (viewType == TYPE_FIRST) {
            return new FirstViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject_first, parent, false));
        } else {
            return new SkillsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 1 and any later position take this branch; with getItemCount fixed at 2, that is
        // only row 1.
        if (position != TYPE_FIRST) {
            SkillsViewHolder skillsViewHolder = (SkillsViewHolder) holder;
            // A new layout manager and a fresh fetch start on every bind, so rebinding this row
            // reloads the skills.
            skillsViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


            loadSkills(skillsViewHolder.recyclerView);

            skillsViewHolder.skillsLayout.setOnClickListener(new ExamSkillClickListener(this));

            // Only SubjectType.FOUR changes the header text; other subjects keep the layout's
            // text.
            if (AppState.subjectType == SubjectType.FOUR) {
                skillsViewHolder.contentText.setText("科目四考试技巧全解析");
            }

        } else if (position == TYPE_FIRST) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;

            // These listeners hold only the adapter, so each decides its target from expanded when
            // clicked.
            firstViewHolder.leftButton.setOnClickListener(new KnowledgeOrExamSkillClickListener(this));
            firstViewHolder.centerButton.setOnClickListener(new ExerciseOrPracticeClickListener(this));
            firstViewHolder.rightButton.setOnClickListener(new ChapterOrStatisticsClickListener(this));

        }


    }

    @Override
    public int getItemViewType(int position) {
        if (position == TYPE_FIRST) {
            return TYPE_FIRST;
        }
        return TYPE_SECOND;
    }

    @Override
    public int getItemCount() {
        // Always two rows: the button row and the skills row.
        return 2;
    }

    /**
     * A non-static inner class, so it can read context and pass the enclosing adapter to the
     * expand and collapse listeners.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_bottom_left)
        View leftButton;
        @BindView(R.id.fl_bottom_center)
        View centerButton;
        @BindView(R.id.fl_bottom_right)
        View rightButton;
        @BindView(R.id.iv_exam)
        ImageView ivExam;
        @BindView(R.id.iv_exercise)
        ImageView ivExercise;
        @BindView(R.id.ll_exercise)
        View container;
        @BindView(R.id.iv_exam_skill)
        ImageView ivExamSkill;
        @BindView(R.id.tv_exam_skill)
        TextView tvExamSkill;
        @BindView(R.id.iv_random_exercise)
        ImageView ivRandomExercise;
        @BindView(R.id.tv_random_exercise)
        TextView tvRandomExercise;
        @BindView(R.id.iv_my_wrong_record)
        ImageView ivMyWrongRecord;
        @BindView(R.id.tv_my_wrong_record)
        TextView tvMyWrongRecord;
        @BindView(R.id.iv_exam_record)
        ImageView ivExamRecord;
        @BindView(R.id.tv_exam_record)
        TextView tvExamRecord;

        public FirstViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field; the code below dereferences container and the six image
            // views, so this call must come first.
            ButterKnife.bind(this, itemView);

            // 试卷区域 设置高度
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // Fixed pixel offsets are subtracted from the screen height. For example, 1920 - 801 -
            // 500 = 619. Screens of 1301 pixels or less keep the layout's height.
            if (AppState.screenHeight > 801 + 500) {
                params1.height = AppState.screenHeight - 801 - 500;
                container.setLayoutParams(params1);
            }

            // Camera distance is set in pixels, so 16000 is scaled by density, e.g. 16000 × 3.0 =
            // 48000 on a screen of density 3.0.
            int distance = 16000;
            float scale = context.getResources().getDisplayMetrics().density;

            ivExercise.setCameraDistance(distance * scale);
            ivExam.setCameraDistance(distance * scale);

            ivRandomExercise.setCameraDistance(distance * scale);
            ivExamSkill.setCameraDistance(distance * scale);

            ivMyWrongRecord.setCameraDistance(distance * scale);
            ivExamRecord.setCameraDistance(distance * scale);

            // rb_exercise expands and rb_exam collapses. Both listeners get this holder, so the
            // animations and label swaps act on this row's views.
            itemView.findViewById(R.id.rb_exercise).setOnClickListener(new ExpandClickListener(this, SubjectOneAdapter.this));
            itemView.findViewById(R.id.rb_exam).setOnClickListener(new CollapseClickListener(this, SubjectOneAdapter.this));

        }
    }

    /**
     * Looks up its three views by id directly instead of through bindings.
     */
    class SkillsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View skillsLayout;
        TextView contentText;

        public SkillsViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.main_skills_recycler);
            skillsLayout = itemView.findViewById(R.id.rl_exam_skills);
            contentText = (TextView) itemView.findViewById(R.id.tv_skills_content);

        }
    }


    /**
     * Keeps the current list until handleSkillResponse replaces it. Both callbacks share this
     * list and the RecyclerView, so whichever answers last decides what is shown.
     */
    private void loadSkills(RecyclerView recyclerView) {
        // Ensures skillList is non-null before any response arrives; a list from an earlier load
        // is kept.
        if (skillList == null) {
            skillList = new ArrayList<>();
        }

        // A new fetcher is made for each bind, and both callbacks capture this adapter and this
        // row's RecyclerView.
        SubjectTwoSkillFetcher fetcher = new SubjectTwoSkillFetcher();
        fetcher.loadSubject2Skill(new SkillDataCallback(this, recyclerView), new SkillDataCacheCallback(this, recyclerView));
    }

    /**
     * Parses the payload in two steps: first into t, which JsonResultUtil.isSuccess checks, then
     * t's string form into ExamSkillResponseBean. A failed check changes nothing.
     */
    final void handleSkillResponse(Object o, RecyclerView recyclerView) {
        t result = (t) JsonUtils.fromJson(o, t.class);
        if (JsonResultUtil.isSuccess(result)) {
            // A new list is filled so a second callback replaces entries instead of appending
            // duplicates.
            List<ExamSkillBean> newList = new ArrayList<>();
            ExamSkillResponseBean resultData = (ExamSkillResponseBean) JsonUtils.fromJson(result.toString(),
                    ExamSkillResponseBean.class);
            if (resultData != null && resultData.getData() != null) {
                List<ExamSkillResponseBean.DataBean> list = resultData.getData();

                for (ExamSkillResponseBean.DataBean dataBean : list) {
                    ExamSkillBean skillBean = new ExamSkillBean(dataBean);
                    List<String> atlas = StringUtils.splitToList(dataBean.getImgs(), "\\|");
                    // The kind follows the images. Three or more entries from imgs give type 2,
                    // with the list kept. Otherwise an empty img gives type 0 and a present one
                    // gives type 1. E.g. two imgs entries and a non-empty img give type 1.
                    if (atlas.size() >= 3) {
                        skillBean.setType(2);
                        skillBean.setImageList(atlas);
                    } else if (StringUtils.isEmpty(dataBean.getImg())) {
                        skillBean.setType(0);
                    } else {
                        skillBean.setType(1);
                    }

                    // Only viewdt values longer than 9 characters are formatted. A 10-character
                    // value passes; a 9-character or empty one gets an empty date.
                    if (!StringUtils.isEmpty(dataBean.getViewdt()) && dataBean.getViewdt().length() > 9) {
                        skillBean.setDate(DateUtils.formatDate(dataBean.getViewdt()));
                    } else {
                        skillBean.setDate("");
                    }

                    newList.add(skillBean);
                }
            }

            // An empty result leaves the previous list and nested adapter in place, so an earlier
            // non-empty result stays shown.
            if (newList.size() > 0) {
                skillList = newList;
                // skillList is reassigned before the new ExamSkillAdapter is built on it, so the
                // item click listener indexes the same list the nested adapter shows.
                examSkillAdapter = new ExamSkillAdapter(context, skillList);
                recyclerView.setAdapter(examSkillAdapter);
                examSkillAdapter.setOnItemClickListener(new ExamSkillItemClickListener(this));

            }

        }
    }


}
