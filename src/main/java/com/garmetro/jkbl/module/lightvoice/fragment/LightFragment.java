/*
 * Shows a grid of light exercises and, once one is chosen, the list of its rules, highlighting and
 * scrolling to each rule in step with the audio. newRuleMode, read from the "is_new_rule"
 * argument, selects the older eight-item set or the six-item new set. selectLight loads the chosen
 * item's rules from assets and starts LyricScrollRunnable on the shared handler. The handler,
 * lyricIndex and lyrics fields link the two classes, and each step is timed against the
 * MediaPlayer position obtained from the hosting LightVoiceActivity. stopPlayback pauses the timer
 * and keeps the position, while resetPlayback clears it.
 */
package com.garmetro.jkbl.module.lightvoice.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.module.lightvoice.model.LightRule;
import com.garmetro.jkbl.module.lightvoice.model.VoiceData;
import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;
import com.garmetro.jkbl.module.lightvoice.adapter.LightDetailAdapter;
import com.garmetro.jkbl.module.lightvoice.adapter.LightVoiceAdapter;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class LightFragment extends LazyFragment{

    @BindView(R.id.rv_listen)
    RecyclerView rvListen;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.ly_detail)
    LinearLayout lyDetail;

    /**
     * The three arrays are parallel and indexed together by loadLightItems; each key is also the
     * asset folder name under light/ read by loadLyrics.
     */
    private String[] lightKeys={"light1","light2","light3","light4","light5","light6",
            "light7","light8"};
    private String[] lightTitles={"灯光一","灯光二","灯光三","灯光四","灯光五","灯光六","灯光七","灯光八"};
    private int[] lightRawIds={R.raw.light1,R.raw.light2,R.raw.light3,R.raw.light4,R.raw.light5,
            R.raw.light6,R.raw.light7,R.raw.light8};

    /**
     * Parallel arrays for the new-rule set, used the same way by loadNewLightItems.
     */
    private String[] newLightKeys={"new_light1","new_light2","new_light3","new_light4","new_light5","new_light6"};
    private String[] newLightTitles={"灯光一","灯光二","灯光三","灯光四","灯光五","灯光六"};
    private int[] newLightRawIds={R.raw.new_light1,R.raw.new_light2,R.raw.new_light3,R.raw.new_light4,R.raw.new_light5,R.raw.new_light6};

    /**
     * The same list instance is handed to voiceAdapter, so it must be filled before that adapter
     * is created in initViews.
     */
    List<VoiceData> voiceItems = new ArrayList<>();
    /**
     * Shared with detailAdapter and LyricScrollRunnable. It is cleared and refilled in place for
     * each newly selected light.
     */
    List<LightRule> lyrics = new ArrayList<>();

    private LightVoiceAdapter voiceAdapter;
    LightDetailAdapter detailAdapter;
    LinearLayoutManager detailLayoutManager;

    /**
     * Index of the light whose rules are loaded; -1 means none.
     */
    private int currentLightIndex=-1;
    /**
     * Index of the next rule whose time is scheduled by LyricScrollRunnable; the rule before it is
     * the one highlighted.
     */
    int lyricIndex=0;
    /**
     * Bound to the looper of the thread that creates the fragment; the runnable posted here
     * touches views.
     */
    Handler handler=new Handler();
    Runnable lyricRunnable=new LyricScrollRunnable(this);

    private boolean newRuleMode;

    /**
     * Sets only the lazy-load flag; new-rule mode requires the caller to add "is_new_rule" to
     * these same arguments.
     */
    public static LightFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        LightFragment myExamFragment = new LightFragment();
        myExamFragment.setArguments(bundle);
        return myExamFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_light);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        Bundle bundle=this.getArguments();
        if(bundle!=null){
            // A missing key leaves new-rule mode off.
            newRuleMode=bundle.getBoolean("is_new_rule",false);
        }
    }

    @Override
    protected void initViews() {
        if(newRuleMode){
            loadNewLightItems();
        }else{
            loadLightItems();
        }
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,4);
        rvListen.setLayoutManager(layoutManager);
        voiceAdapter = new LightVoiceAdapter(mContext, voiceItems);
        rvListen.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new LightItemClickListener(this));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each tile stores its asset key in content, its icon in code and its raw audio id in count.
     */
    private void loadLightItems(){
        for(int i=0;i<lightKeys.length;i++){
            VoiceData item=new VoiceData();
            item.setContent(lightKeys[i]);
            item.setName(lightTitles[i]);
            item.setCode(R.drawable.trafficsigns_30_dengguang);
            item.setCount(lightRawIds[i]);
            voiceItems.add(item);
        }
    }

    private void loadNewLightItems(){
        for(int i=0;i<newLightKeys.length;i++){
            VoiceData item=new VoiceData();
            item.setContent(newLightKeys[i]);
            item.setName(newLightTitles[i]);
            item.setCode(R.drawable.trafficsigns_30_xingui);
            item.setCount(newLightRawIds[i]);
            voiceItems.add(item);
        }
    }

    /**
     * A different index restarts rule tracking for that light. The same index resumes after
     * stopPlayback without reloading anything.
     */
    public void selectLight(int index){
        if(voiceAdapter!=null){
            if(currentLightIndex!=index){
                lyricIndex=0;
                // Setting -1 first clears the old highlight before the list is replaced, and the
                // index is only recorded once loading and scheduling are done.
                currentLightIndex=-1;
                handler.removeCallbacks(lyricRunnable);
                if(detailAdapter!=null){
                    detailAdapter.setSelectedPosition(currentLightIndex);
                }
                loadLyrics(voiceItems.get(index).getContent());
                voiceAdapter.startPlaying(index);
                // With lyricIndex at 0, the first run highlights nothing and schedules rule 0 at
                // its start time minus the current playback position.
                handler.post(lyricRunnable);
                currentLightIndex=index;
            }else{
                voiceAdapter.startPlaying(index);
                MediaPlayer player=((LightVoiceActivity)mContext).getMediaPlayer();
                // stopPlayback cancelled a callback for rule lyricIndex-1. Stepping back
                // reschedules that rule: after stopping at lyricIndex 3, rule 2 at 12 s with the
                // player at 9500 ms gives a 2500 ms delay. A negative delay runs as soon as
                // possible.
                if(lyricIndex>0){
                    lyricIndex--;
                }
                if(player!=null&&!lyrics.isEmpty()){
                    LightRule lyric=lyrics.get(lyricIndex);
                    int position=player.getCurrentPosition();
                    handler.postDelayed(lyricRunnable,lyric.getType()*1000-position);
                }
            }
        }
    }

    /**
     * Keeps lyricIndex and currentLightIndex so that a later selectLight with the same index can
     * resume.
     */
    public void stopPlayback(){
        if(voiceAdapter!=null){
            voiceAdapter.stopPlaying();
            handler.removeCallbacks(lyricRunnable);
        }
    }

    /**
     * The highlight is cleared even when voiceAdapter is null, because currentLightIndex is passed
     * as it stands.
     */
    public void resetPlayback(){
        if(voiceAdapter!=null){
            voiceAdapter.clearPlaying();
            lyricIndex=0;
            currentLightIndex=-1;
            handler.removeCallbacks(lyricRunnable);
        }
        if(detailAdapter!=null){
            detailAdapter.setSelectedPosition(currentLightIndex);
        }
    }

    /**
     * Reads light/<key>/lyric.txt and light/<key>/desc.txt and pairs them line by line. Only when
     * their line counts match does it fill lyrics and attach a new detail adapter; otherwise
     * lyrics stays empty and the views are left unchanged.
     */
    private void loadLyrics(String lightName){
        lyrics.clear();
        String lyricText=FileUtils.readAssetText(getApplicationContext(),"light/"+lightName+"/lyric.txt");
        String descText=FileUtils.readAssetText(getApplicationContext(),"light/"+lightName+"/desc.txt");
        String[] lyricList=lyricText.split("\n");
        String[] descList=descText.split("\n");
        if(lyricList.length==descList.length){
            lyDetail.setVisibility(View.VISIBLE);
            for(int i=0,j=lyricList.length;i<j;i++){
                String lyric=lyricList[i];
                String desc=descList[i];
                LightRule item=new LightRule();
                // each lyric line starts with the time in seconds before the "-"
                item.setType(StringUtils.toInt(lyric.split("-")[0].trim()));
                // Fields are "|"-separated in the order title, answer, explanation and
                // comma-separated option image names, so "T|A|E|a.png,b.png" gives two options.
                // Missing trailing fields are left unset.
                List<String> descData=StringUtils.str2List(desc,"\\|");
                int size=descData.size();
                if(size>0){
                    item.setTitle(descData.get(0));
                }
                if(size>1){
                    item.setAnswer(descData.get(1));
                }
                if(size>2){
                    item.setExplanation(descData.get(2));
                }
                if(size>3){
                    List<String> options=StringUtils.str2List(descData.get(3),"\\,");
                    if(options!=null&&options.size()>0){
                        item.setOptions(options);
                    }
                }
                lyrics.add(item);
            }
            // LyricScrollRunnable scrolls through detailLayoutManager and detailAdapter, so both
            // fields are replaced together with the new list.
            detailLayoutManager=new LinearLayoutManager(mContext);
            rvDetail.setLayoutManager(detailLayoutManager);
            detailAdapter=new LightDetailAdapter(mContext,lyrics,newRuleMode);
            rvDetail.setAdapter(detailAdapter);
        }
    }
}
