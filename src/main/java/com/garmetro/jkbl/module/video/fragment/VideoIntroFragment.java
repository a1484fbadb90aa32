/*
 * Lazily created fragment that shows a video's introduction page in a WebView. newInstance puts
 * only the lazy-load flag in the arguments. initBaseData reads the page address from the
 * "extra_video_intro_url" argument, so a caller must add that key to the same bundle. When the
 * lazy view is created, ButterKnife binds the WebView before initData loads the address, because
 * loading needs the bound view.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.mylibrary.utils.StringUtils;

public class VideoIntroFragment extends LazyFragment {

    @BindView(R.id.webView)
    WebView webView;

    private String videoIntroUrl;

    public static VideoIntroFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        VideoIntroFragment fragment = new VideoIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_video_intro);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoIntroUrl = arguments.getString("extra_video_intro_url");
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // 加载数据
        webView.loadUrl(StringUtils.toStr(videoIntroUrl));
    }
}
