/*
 * Shows the subject-three home tab. Once LazyFragment calls onCreateViewLazy, it inflates the
 * layout, binds views with ButterKnife, builds a SubjectThreePresenter and two RecyclerViews, one
 * for videos and one for exam skills, and then asks the presenter for data. The MainHomeView
 * callbacks showVideos, showSkills and showEmpty refill the lists the adapters share with this
 * fragment, or hide the skills section. Clicks open the exam-skill, light/voice or video-play
 * screens, and becoming visible records SubjectType.THREE in AppState.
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
import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;
import com.garmetro.jkbl.module.main.adapter.VideoAdapter;
import com.garmetro.jkbl.module.main.presenter.SubjectThreePresenter;
import com.garmetro.jkbl.module.main.view.MainHomeView;
import com.garmetro.jkbl.module.video.activity.VideoPlayActivity;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.MainHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectThreeFragment extends LazyFragment implements MainHomeView {
    @BindView(R.id.video_rv)
    RecyclerView rvVideo;
    @BindView(R.id.exam_skill_rv)
    RecyclerView rvExamSkill;
    @BindView(R.id.btn_light)
    View btnLight;
    @BindView(R.id.btn_voice)
    View btnVoice;
    @BindView(R.id.more_exam_skill_tv)
    TextView tvMoreExamSkill;
    @BindView(R.id.ly_exam_skill)
    LinearLayout lyExamSkill;

    private VideoAdapter videoAdapter;
    private ExamSkillAdapter examSkillAdapter;
    /**
     * These lists are handed to the adapters in initViews(), so their contents are changed in
     * place and the fields are never reassigned. A new list would not reach the adapters.
     */
    List<VideoBean.DataBean> videoList = new ArrayList<>();
    List<ExamSkillBean> examSkillList = new ArrayList<>();
    SubjectThreePresenter presenter;

    /**
     * The lazyLoad flag goes into the arguments Bundle rather than a field, because arguments are
     * restored when the system recreates the fragment.
     */
    public static SubjectThreeFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        SubjectThreeFragment subjectThreeFragment = new SubjectThreeFragment();
        subjectThreeFragment.setArguments(bundle);
        return subjectThreeFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters here. The content view must exist before bind() looks up ids, initViews()
        // creates the adapters that setListeners() uses, and the presenter made in initViews() is
        // needed by initData().
        setContentView(R.layout.fragment_subject_three);
        // The returned Unbinder is kept in mUnbinder; its unbind() nulls the bound view fields
        // again.
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        presenter = new SubjectThreePresenter(mContext, this);

        //视频
        SubjectThreeGridLayoutManager videoLayoutManager = new SubjectThreeGridLayoutManager(this, mContext, 2);
        rvVideo.setLayoutManager(videoLayoutManager);
        videoAdapter = new VideoAdapter(mContext, videoList, R.layout.item_video);
        rvVideo.setAdapter(videoAdapter);
        // Both focus flags are turned off, so the video list cannot take focus either through key
        // navigation or in touch mode.
        rvVideo.setFocusable(false);
        rvVideo.setFocusableInTouchMode(false);

        //科目3专项
        SubjectThreeLinearLayoutManager examSkillLayoutManager = new SubjectThreeLinearLayoutManager(this, mContext);
        rvExamSkill.setLayoutManager(examSkillLayoutManager);
        examSkillAdapter = new ExamSkillAdapter(mContext, examSkillList);
        rvExamSkill.setAdapter(examSkillAdapter);
    }

    @Override
    protected void setListeners() {
        examSkillAdapter.setOnItemClickListener(new SubjectThreeExamSkillClickListener(this));
        videoAdapter.setOnItemClickListener(new SubjectThreeVideoClickListener(this));
    }

    @Override
    protected void initData() {
        presenter.initData();

        // Runs SubjectThreeDismissLoadingTask 500 ms later through MainHandler, whether or not the
        // presenter has delivered data by then.
        MainHandler.postDelayed(new SubjectThreeDismissLoadingTask(this), 500L);

        // The event subscriber is registered each time this method runs, which is once per
        // onCreateViewLazy call.
        registRxBus(new SubjectThreeEventSubscriber(this));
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
        // The skills section is shown only here and hidden only by showEmpty(), so it stays in
        // whichever state the later of the two calls left it.
        lyExamSkill.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        lyExamSkill.setVisibility(View.GONE);
    }

    @OnClick({R.id.more_exam_skill_tv, R.id.btn_light, R.id.btn_voice, R.id.rl_video, R.id.rl_more_exam_skill})
    public void onViewClicked(View view) {
        Intent intent;
        // The more-skills row and its label both open the same screen with model "km3". The light
        // and voice buttons share LightVoiceActivity and differ only in the is_light flag.
        switch (view.getId()) {
            case R.id.rl_more_exam_skill:
            case R.id.more_exam_skill_tv:
                intent = new Intent(mContext, ExamSkillActivity.class);
                intent.putExtra("extra_model", "km3");
                startAnimActivity(intent);
                break;
            case R.id.btn_light:
                intent = new Intent(mContext, LightVoiceActivity.class);
                intent.putExtra("is_light", true);
                startAnimActivity(intent);
                break;
            case R.id.btn_voice:
                intent = new Intent(mContext, LightVoiceActivity.class);
                intent.putExtra("is_light", false);
                startAnimActivity(intent);
                break;
            // Opens the first video and passes the whole list with it. Nothing opens until at
            // least one video has been shown, because get(0) throws on an empty list.
            case R.id.rl_video:
                if (videoList.isEmpty()) {
                    break;
                }
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("extra_video_info", videoList.get(0));
                // The cast holds because videoList is initialised as an ArrayList, which
                // implements Serializable.
                intent.putExtra("extra_video_list", (Serializable) videoList);
                startAnimActivity(intent);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the shown state is recorded. Hiding the tab leaves AppState.subjectType unchanged,
        // so it reflects the subject tab most recently made visible.
        if (isVisibleToUser) {
            AppState.subjectType = SubjectType.THREE;
        }
    }
}
