/*
 * Shows the score screen after an exercise run. onCreate binds the views, creates and attaches a
 * ResultExcisePresenter, then asks it for data. The presenter is expected to call back showData,
 * which fills the counts, the time and the arc progress bar. onDestroy detaches the presenter and
 * drops the reference.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.ResultExciseInfo;
import com.garmetro.jkbl.module.exerciseexam.presenter.ResultExcisePresenter;
import com.garmetro.jkbl.module.exerciseexam.view.IResultExciseView;
import com.garmetro.jkbl.widget.view.ColorArcProgressBar;

/**
 * 成绩界面
 */

public class ResultExciseActivity extends BaseActivity implements IResultExciseView {
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.tv_excise_sum)
    TextView tvExciseSum;
    @BindView(R.id.tv_excise_time)
    TextView tvExciseTime;
    @BindView(R.id.tv_error_num)
    TextView tvErrorNum;
    @BindView(R.id.tv_error_steady)
    TextView tvErrorSteady;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.bar)
    ColorArcProgressBar bar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    private ResultExcisePresenter mPresenter;

    /**
     * The intent carries no extras, so every figure shown comes from the presenter, not from the
     * caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ResultExciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excise_result);
        // Binding must happen before initData, because showData writes straight into these bound
        // views.
        mUnbinder = ButterKnife.bind(this);
        // initViews must run before initData: it creates mPresenter, and initData calls getData on
        // it, which would throw if the order were swapped.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        mPresenter = new ResultExcisePresenter();
        mPresenter.attach(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    public void showData(ResultExciseInfo exciseInfo) {
        tvErrorNum.setText(getString(R.string.error_num, exciseInfo.getErrorNum()));
        tvExciseSum.setText(getString(R.string.num_sum, exciseInfo.getSumNum()));
        tvExciseTime.setText(getString(R.string.time_format_one, exciseInfo.getMinute(), exciseInfo.getSecond()));
        tvLast.setText(getString(R.string.last_num, exciseInfo.getLastNum()));
        tvTopicNum.setText(String.valueOf(exciseInfo.getTopicNum()));
        bar.setCurrentValues(exciseInfo.getCorrectNum());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before its reference is cleared, so it no longer points at
        // this view once the activity is gone.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    /**
     * Only the back icon acts, by closing the screen. The other bound ids reach a break with no
     * effect.
     */
    @OnClick({R.id.iv_left, R.id.iv_share, R.id.tv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.tv_last:
                break;
            default:
                break;
        }
    }
}
