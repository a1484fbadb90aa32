/*
 * Screen with three swipeable pages (new-rule lights, light operation and voice simulation),
 * switched by a scroll menu bound to a ViewPager. Page setup waits for permissions: onCreate asks
 * for four, and initViews, setListeners and initData then run from PermissionCallback or from
 * onRequestPermissionsResult. playAudio owns the single MediaPlayer. It toggles pause and resume
 * when the same resource is requested again and swaps players for a new one. It then updates the
 * page fragments so that only the current page shows playback. Clip completion and a bus event
 * reset or pause that state.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.lightvoice.fragment.LightFragment;
import com.garmetro.jkbl.module.lightvoice.fragment.VoiceFragment;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.yblayout.widget.YBScrollMenu;

import java.util.ArrayList;
import java.util.List;

public class LightVoiceActivity extends BaseActivity {

    @BindView(R.id.yb_scroll_menu)
    YBScrollMenu ybScrollMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * These fields are null until initViews runs. playAudio and PlaybackCompletionListener call
     * into them, so playback expects the pages to be built first.
     */
    LightFragment newRuleFragment, lightOperateFragment;
    VoiceFragment voiceFragment;
    /**
     * Comes from the is_light extra. True opens on the first page and false opens on the voice
     * page.
     */
    private boolean lightMode;
    MediaPlayer mediaPlayer;
    /**
     * Raw resource of the current or paused clip, or 0 when there is none. playAudio compares
     * against it to choose between toggling and switching, and PlaybackCompletionListener clears
     * it when a clip ends.
     */
    int playingResId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_voice);
        mUnbinder = ButterKnife.bind(this);

        ((BaseActivity)mContext).checkPermission(new PermissionCallback(this), R.string.ask_again,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Page setup also runs here once the system permission dialog returns, whatever the grant
        // results are.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        //是否直接进入新规灯光页
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle or the extra is missing, lightMode stays false.
            lightMode = bundle.getBoolean("is_light", false);
        }
    }

    @Override
    protected void initViews() {
        List fragments = new ArrayList<>();

        //新规灯光
        newRuleFragment = new LightFragment();
        // The newInstance result replaces the instance created above. Only is_new_rule tells this
        // fragment apart from the light-operation one.
        newRuleFragment = LightFragment.newInstance(false);
        // Takes the argument Bundle that newInstance built and adds is_new_rule to it.
        Bundle bundle = newRuleFragment.getArguments();
        bundle.putBoolean("is_new_rule", true);
        newRuleFragment.setArguments(bundle);
        fragments.add(newRuleFragment);

        //灯光操作
        lightOperateFragment = new LightFragment();
        lightOperateFragment = LightFragment.newInstance(false);
        Bundle bundle3 = lightOperateFragment.getArguments();
        lightOperateFragment.setArguments(bundle3);
        fragments.add(lightOperateFragment);

        //语音模拟
        voiceFragment = new VoiceFragment();
        voiceFragment = VoiceFragment.newInstance(false);
        Bundle bundle2 = voiceFragment.getArguments();
        voiceFragment.setArguments(bundle2);
        fragments.add(voiceFragment);


        // The page order here must match the titles below and the 0, 1 and 2 cases in playAudio
        // and PlaybackCompletionListener.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position. This lets
        // playAudio reset the fragments of pages that are not shown.
        mViewPager.setOffscreenPageLimit(2);

        List<String> titles = new ArrayList<>();
        titles.add("新规灯光");
        titles.add("灯光操作");
        titles.add("语音模拟");
        ybScrollMenu.setTitle(titles);
        ybScrollMenu.bindViewPager(mViewPager);

        if (lightMode) {
            ybScrollMenu.setCurrentItem(0);
        } else {
            ybScrollMenu.setCurrentItem(2);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        // Subscribes RxEventListener so that a bus event can pause the current clip.
        registRxBus(new RxEventListener(this));

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * index is passed to the page fragment to mark which item is playing, and resId is the raw
     * audio to play. For example, calling with clip A three times creates and starts a player,
     * then pauses it, then resumes it.
     */
    public void playAudio(int index, int resId) {
        boolean isPlaying = false;
        // The page open now decides which fragment is updated, not the page that started the clip.
        int titleIndex = mViewPager.getCurrentItem();
        try {
            // Same clip: a playing player is paused and isPlaying stays false. Otherwise it is
            // resumed and isPlaying is set true.
            if (playingResId == resId) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    isPlaying = true;
                    mediaPlayer.start();
                }
            } else {
                // Different clip: the old player is stopped and released before a new one is
                // created for resId, so only one player exists at a time.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }
                playingResId = resId;
                // MediaPlayer.create returns null if the resource cannot be opened. In that case
                // no completion listener is attached and nothing starts.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), resId);
                if (mediaPlayer != null) {
                    // The listener keeps the page index from the moment this clip started.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, titleIndex));
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                }
                isPlaying = true;
            }

            // The current page shows the play or stop state and the other two pages are reset. For
            // example, titleIndex 2 with a new clip calls startVoice(index) and resets both light
            // pages.
            switch (titleIndex) {
                case 0:
                    if (isPlaying) {
                        newRuleFragment.selectLight(index);
                    } else {
                        newRuleFragment.stopPlayback();
                    }
                    lightOperateFragment.resetPlayback();
                    voiceFragment.resetVoice();
                    break;
                case 1:
                    newRuleFragment.resetPlayback();
                    if (isPlaying) {
                        lightOperateFragment.selectLight(index);
                    } else {
                        lightOperateFragment.stopPlayback();
                    }
                    voiceFragment.resetVoice();
                    break;
                case 2:
                    newRuleFragment.resetPlayback();
                    lightOperateFragment.resetPlayback();
                    if (isPlaying) {
                        voiceFragment.startVoice(index);
                    } else {
                        voiceFragment.stopVoice();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released before the fragments are reset and before
        // super.onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The fragments exist only after initViews, which has not run if permission setup never
        // finished.
        if (newRuleFragment != null && lightOperateFragment != null && voiceFragment != null) {
            newRuleFragment.resetPlayback();
            lightOperateFragment.resetPlayback();
            voiceFragment.resetVoice();
        }

        super.onDestroy();
    }
}
