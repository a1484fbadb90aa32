/*
 * Shows a grid of nineteen spoken-instruction tiles. Each tile is built from parallel arrays of
 * title, icon and raw audio id, and taps are handled by VoiceItemClickListener. The host marks the
 * tile being played through startVoice, stopVoice and resetVoice, which pass straight to
 * LightVoiceAdapter. Unlike LightFragment, there is no rule list or timer here.
 */
package com.garmetro.jkbl.module.lightvoice.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.module.lightvoice.model.VoiceData;
import com.garmetro.jkbl.module.lightvoice.adapter.LightVoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragment extends LazyFragment{

    @BindView(R.id.rv_listen)
    RecyclerView rvListen;

    /**
     * voiceTitles, voiceIconIds and voiceRawIds each hold 19 entries and are read together by
     * index; changing one array means changing the other two at the same positions.
     */
    private String[] voiceTitles={"考前准备","起步","路口直行","变更车道","公共汽车站","学校","直线行驶",
        "左转","右转","加减档","会车","超车","减速","限速","人行横道","人行横道-有行人通过","隧道",
        "掉头","靠边停车"};
    private int[] voiceIconIds={R.drawable.trafficsigns_30_zhunbei,R.drawable.trafficsigns_30_qibu,
            R.drawable.trafficsigns_30_lukouzhixing,R.drawable.trafficsigns_30_biandao,R.drawable.trafficsigns_30_gonggongqiche,
            R.drawable.trafficsigns_30_xuexiao,R.drawable.trafficsigns_30_zhixian,R.drawable.trafficsigns_30_zuozhuan,
            R.drawable.trafficsigns_30_youzhuan,R.drawable.trafficsigns_30_jiadang,R.drawable.trafficsigns_30_huiche,
            R.drawable.trafficsigns_30_chaoche,R.drawable.trafficsigns_30_jiansu,R.drawable.trafficsigns_30_xiansu,
            R.drawable.trafficsigns_30_renxinghengdao,R.drawable.trafficsigns_30_renxinghengdaoren,
            R.drawable.trafficsigns_30_suidao,R.drawable.trafficsigns_30_diaotou,R.drawable.trafficsigns_30_kaobiantingche};
    private int[] voiceRawIds={R.raw.voice0,R.raw.voice1,R.raw.voice2,R.raw.voice3,R.raw.voice4,R.raw.voice5,
            R.raw.voice6,R.raw.voice7,R.raw.voice8,R.raw.voice9,R.raw.voice10,R.raw.voice11,
            R.raw.voice12,R.raw.voice13,R.raw.voice14,R.raw.voice15,R.raw.voice16,R.raw.voice17,
            R.raw.voice18};

    /**
     * Passed as-is to voiceAdapter, so it is filled before the adapter is created.
     */
    List<VoiceData> voiceItems = new ArrayList<>();


    private LightVoiceAdapter voiceAdapter;

    /**
     * Stores the lazy-load flag in the fragment arguments; no other argument is read by this
     * fragment.
     */
    public static VoiceFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        VoiceFragment myExamFragment = new VoiceFragment();
        myExamFragment.setArguments(bundle);
        return myExamFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_voice);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    /**
     * Tiles get a name, an icon id in code and a raw audio id in count, but no content key,
     * because no assets are loaded per tile.
     */
    @Override
    protected void initViews() {
        for(int i=0;i<voiceTitles.length;i++){
            VoiceData item=new VoiceData();
            item.setName(voiceTitles[i]);
            item.setCode(voiceIconIds[i]);
            item.setCount(voiceRawIds[i]);
            voiceItems.add(item);
        }
        // Four columns, so the 19 tiles fill four full rows and a last row of three.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,4);
        rvListen.setLayoutManager(layoutManager);
        voiceAdapter = new LightVoiceAdapter(mContext, voiceItems);
        rvListen.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new VoiceItemClickListener(this));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The null checks in these three methods cover calls made before the lazily created view has
     * built the adapter; such calls are ignored.
     */
    public void startVoice(int index){
        if(voiceAdapter!=null){
            voiceAdapter.startPlaying(index);
        }
    }

    public void stopVoice(){
        if(voiceAdapter!=null){
            voiceAdapter.stopPlaying();
        }
    }

    public void resetVoice(){
        if(voiceAdapter!=null){
            voiceAdapter.clearPlaying();
        }
    }
}
