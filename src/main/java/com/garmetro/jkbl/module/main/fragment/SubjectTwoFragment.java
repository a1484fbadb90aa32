/*
 * Shows the subject-two home tab with the same flow as SubjectThreeFragment, minus the light and
 * voice buttons and the delayed task. After lazy creation it inflates fragment_subject_two, binds
 * views, and builds a SubjectTwoPresenter, a video list and an exam-skill list. It then asks the
 * presenter for data and registers an event subscriber. The MainHomeCallback methods refill the
 * adapters' lists or hide the skills section. Clicks open the exam-skill screen with model "km2"
 * or the video player, and becoming visible records SubjectType.TWO in AppState.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.examskill.adapter.ExamSkillAdapter;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.main.adapter.VideoAdapter;
import com.garmetro.jkbl.module.main.presenter.SubjectTwoPresenter;
import com.garmetro.jkbl.module.main.view.MainHomeCallback;
import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.type.SubjectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc ${科目2}
 */

public class SubjectTwoFragment extends LazyFragment implements MainHomeCallback {
    @BindView(R.id.video_rv)
    RecyclerView rvVideo;
    @BindView(R.id.exam_skill_rv)
    RecyclerView rvExamSkill;
    @BindView(R.id.more_exam_skill_tv)
    TextView tvMoreExamSkill;
    @BindView(R.id.ly_exam_skill)
    LinearLayout lyExamSkill;

    private VideoAdapter videoAdapter;
    private ExamSkillAdapter examSkillAdapter;
    /**
     * These lists are shared with the adapters created in initViews(), so they are only refilled
     * in place and never reassigned.
     */
    List<VideoBean.DataBean> videoList = new ArrayList<>();
    List<ExamSkillBean> examSkillList = new ArrayList<>();
    SubjectTwoPresenter presenter;

    /**
     * The lazyLoad flag is stored in the arguments Bundle, which survives recreation of the
     * fragment.
     */
    public static SubjectTwoFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        SubjectTwoFragment subjectTwoFragment = new SubjectTwoFragment();
        subjectTwoFragment.setArguments(bundle);
        return subjectTwoFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_subject_two);
        // bind() needs the content view set just above, and the three calls after it depend on
        // each other in this order: adapters and the presenter are made in initViews() before
        // listeners and data use them.
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        // The presenter receives this fragment as its callback, and it must exist before
        // initData() calls it.
        presenter = new SubjectTwoPresenter(mContext, this);

        //视频
        SubjectTwoGridLayoutManager videoLayoutManager = new SubjectTwoGridLayoutManager(this, mContext, 2);
        rvVideo.setLayoutManager(videoLayoutManager);
        videoAdapter = new VideoAdapter(mContext, videoList, R.layout.item_video);
        rvVideo.setAdapter(videoAdapter);

        //科目2专项
        SubjectTwoLinearLayoutManager examSkillLayoutManager = new SubjectTwoLinearLayoutManager(this, mContext);
        rvExamSkill.setLayoutManager(examSkillLayoutManager);
        examSkillAdapter = new ExamSkillAdapter(mContext, examSkillList);
        rvExamSkill.setAdapter(examSkillAdapter);
    }

    @Override
    protected void setListeners() {
        examSkillAdapter.setOnItemClickListener(new SubjectTwoExamSkillClickListener(this));
        videoAdapter.setOnItemClickListener(new SubjectTwoVideoClickListener(this));
    }

    @Override
    protected void initData() {
        presenter.initData();
        // The subscriber is registered once per onCreateViewLazy call, right after the data
        // request.
        registRxBus(new SubjectTwoEventSubscriber(this));
    }

    @Override
    public void showVideos(List<VideoBean.DataBean> videoList) {
        this.videoList.clear();
        this.videoList.addAll(videoList);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSkills(List<ExamSkillBean> examSkillList) {
        this.examSkillList.clear();
        this.examSkillList.addAll(examSkillList);
        examSkillAdapter.notifyDataSetChanged();
        // This is the only place the skills section becomes visible; showEmpty() hides it again.
        lyExamSkill.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        lyExamSkill.setVisibility(View.GONE);
    }

    /**
     * Only three ids are routed here. The more-skills row and its label both open
     * ExamSkillActivity with model "km2".
     */
    @OnClick({R.id.more_exam_skill_tv, R.id.rl_video, R.id.rl_more_exam_skill})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_more_exam_skill:
            case R.id.more_exam_skill_tv:
                intent = new Intent(mContext, ExamSkillActivity.class);
                intent.putExtra("extra_model", "km2");
                startAnimActivity(intent);
                break;
            case R.id.rl_video:
                // An empty list means no videos have been shown yet. Breaking out avoids get(0)
                // throwing IndexOutOfBoundsException.
                if (videoList.isEmpty()) {
                    break;
                }
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("extra_video_info", videoList.get(0));
                // The cast holds because videoList is created as an ArrayList, which is
                // Serializable.
                intent.putExtra("extra_video_list", (Serializable) videoList);
                startAnimActivity(intent);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The subject is set only when the tab becomes visible, so hiding it leaves the last
        // visible tab's subject in AppState.
        if (isVisibleToUser) {
            AppState.subjectType = SubjectType.TWO;
        }
    }
}
