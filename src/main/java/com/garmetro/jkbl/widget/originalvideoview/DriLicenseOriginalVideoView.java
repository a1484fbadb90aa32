/*
 * A compound FrameLayout that shows a title bar, a horizontal RecyclerView of video albums inside
 * a BounceScrollView, and a trailing "more" panel. show and updateData pass two category codes to
 * getData. getData first delivers the locally cached response, then issues a network request under
 * the same key. handleData parses the JSON "data" array into mList and refreshes the adapter,
 * hiding the section when nothing parses. Overscrolling the strip widens rlMore and scales the eye
 * icon. A drag last reported beyond 85 dp makes the release perform the title's click, which only
 * opens a link once show has installed the listener.
 */
package com.garmetro.jkbl.widget.originalvideoview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.cache.DataCallback;
import com.garmetro.mylibrary.cache.NetCache;
import com.garmetro.mylibrary.cache.YBNetCacheMethod;
import com.garmetro.mylibrary.cache.YBNetCacheOperation;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DriLicenseOriginalVideoView extends FrameLayout {

    Context mContext;

    /**
     * 科目一
     */
    public static final String KM1 = "101";
    /**
     * 科目二
     */
    public static final String KM2 = "102";
    /**
     * 科目三
     */
    public static final String KM3 = "103";
    /**
     * 科目四
     */
    public static final String KM4 = "104";
    public static final String NZ = "105";
    /**
     * 小车
     */
    public static final String CAR = "201";
    /**
     * 卡车
     */
    public static final String TRUCK = "202";
    /**
     * 客车
     */
    public static final String BUS = "203";
    /**
     * 摩托车
     */
    public static final String MOTOR = "204";
    /**
     * 合格证
     */
    public static final String CERTIFICATE = "205";


    private TextView tvMtitle;
    private TextView tvTitle;
    private LinearLayout lyOriginalVideo;
    private RecyclerView rvOriginalVideo;


    private OriginalVideoAdapter mAdapter;
    /**
     * Shared by handleData and the adapter. It is cleared and refilled on every response,
     * including both the cached and the network delivery.
     */
    private List<VideoAlbumBean> mList = new ArrayList<>();

    /**
     * The last category codes. Item clicks read these fields at click time, so a later updateData
     * changes where existing items link to.
     */
    String mKm, mCx;

    BounceScrollView mScrollView;
    RelativeLayout rlMore;
    ImageView ivEye;
    TextView tvMore;
    LinearLayout lyTitle;

    public DriLicenseOriginalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout is inflated into this view. Child lookups wait for onFinishInflate, which the
        // framework only calls when this view is itself inflated from XML.
        inflate(context, R.layout.layout_dri_license_original_video, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();

    }

    private void initView() {
        lyOriginalVideo = (LinearLayout) findViewById(R.id.ly_original_video);
        lyTitle = (LinearLayout) findViewById(R.id.ly_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMtitle = (TextView) findViewById(R.id.tv_mtitle);
        mScrollView = (BounceScrollView) findViewById(R.id.bounce_scroll_view);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        tvMore = (TextView) findViewById(R.id.tv_more);

        // The eye icon's base size in pixels (46 dp), which the scale factor below multiplies.
        final float originalWidth = AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 46);

        mScrollView.setScrollCallBack(new BounceScrollView.ScrollCallBack() {
            @Override
            public void callback(int dir) {
                //距离
                if (dir > AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 160)) {
                    return;
                }

                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlMore.getLayoutParams();
                // The panel width follows the reported drag distance directly, in pixels.
                rlParams.width = dir;
                rlMore.setLayoutParams(rlParams);

                // 按拖动距离缩放眼睛图标，最小 0.9 倍
                if (dir < AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 93)) {
                    FrameLayout.LayoutParams eyeParams = (FrameLayout.LayoutParams) ivEye.getLayoutParams();
                    // scale is dir divided by 62 dp, floored at 0.9, and only reached while dir is
                    // below 93 dp. For example, at density 2 with dir=100 px, 100/124 gives 0.806,
                    // which is floored to 0.9, so the icon becomes (int)(92*0.9)=82 px.
                    float scale = (dir) / AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 62);
                    if (scale < 0.9) {
                        scale = 0.9f;
                    }

                    eyeParams.width = (int) (originalWidth * scale);
                    eyeParams.height = (int) (originalWidth * scale);
                    ivEye.setLayoutParams(eyeParams);
                }

                //第一次出现"放开我"
                if (dir > AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 85)) {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tvMore.getLayoutParams();
                    relativeParams.setMargins(0, 0, 10, 0);
                    tvMore.setLayoutParams(relativeParams);

                    tvMore.setText("放开我");

                    mScrollView.setFinishCallBack(new BounceScrollView.FinishCallBack() {
                        @Override
                        public void callback() {
                            lyTitle.performClick();
                        }
                    });

                } else {

                    //查看更多
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tvMore.getLayoutParams();
                    relativeParams.setMargins((int) AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 50), 0, 0, 0);
                    tvMore.setLayoutParams(relativeParams);

                    tvMore.setText("查看更多");

                    mScrollView.setFinishCallBack(null);


                    // The "查看更多" text is visible only while dir lies between 50 and 85 dp.
                    if (dir > AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 50)) {
                        tvMore.setVisibility(VISIBLE);
                    } else {
                        tvMore.setVisibility(GONE);
                    }
                }


            }
        });

        // Runs on every release. It slides rlMore out with push_right_out over 200 ms, then
        // collapses its width to 0 so the next drag starts from nothing.
        mScrollView.setCallBack(new BounceScrollView.Callback() {
            @Override
            public void callback() {


                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_right_out);
                anim.setDuration(200);
                rlMore.startAnimation(anim);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlMore.getLayoutParams();
                        rlParams.width = (int) AppUtils.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 0);
                        rlMore.setLayoutParams(rlParams);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        // rlMore is looked up after the callbacks are registered. That is fine because they only
        // dereference it later, during touch handling.
        rlMore = (RelativeLayout) findViewById(R.id.rl_more);
        rvOriginalVideo = (RecyclerView) findViewById(R.id.rv_original_video);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOriginalVideo.setLayoutManager(linearLayoutManager);

        mAdapter = new OriginalVideoAdapter();
        rvOriginalVideo.setAdapter(mAdapter);

        // Puts a 10 dp gap before every album card except the first.
        rvOriginalVideo.addItemDecoration(
                new SpaceItemDecoration(
                        SpaceItemDecoration.HORIZONTAL,
                        (int) AppUtils.applyDimension(mContext,
                                TypedValue.COMPLEX_UNIT_DIP, 10)));

        rvOriginalVideo.setFocusableInTouchMode(false);
        rvOriginalVideo.setFocusable(false);
    }

    public void show(final String km, final String kCx) {
        mKm = km;
        mCx = kCx;
        // The maximum cache age is 15*60*1000 = 900000 ms, fifteen minutes.
        getData(km, kCx, 15 * 60 * 1000L);

        // The listener captures the km and kCx arguments rather than the fields, so updateData
        // does not change where the title links.
        lyTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkUtils.openLink(mContext, "ybjk://ybvideo/?sort=" + StringUtils.formatParam(km + "," + kCx, ","));
            }
        });
    }

    public void updateData(String km, String kCx) {
        mKm = km;
        mCx = kCx;
        // Same fetch as show but with a maximum age of 0, and it does not touch the title's click
        // listener.
        getData(km, kCx, 0L);
    }


    private void getData(String km, String kCx, long maxTime) {

        mKm = km;
        mCx = kCx;

        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("act", "all");
        param.put("isRecommend", "1");
        param.put("videoClass", StringUtils.formatParam(km + "," + kCx, ","));
        // For example, km "101" and kCx "201" give "original_video_101,201_" followed by the app
        // version code. This keeps each category pair and app version in separate entries.
        String cacheKey = "original_video_" + km + "," + kCx + "_" + AppState.versionCode;
        // The cached copy and the network response can each reach handleData. Because handleData
        // clears mList first, a second delivery replaces the first rather than duplicating it.
        NetCache.fetchLocal(cacheKey, new DataCallback() {
            @Override
            public void callBack(Object data) {
                String dataStr = StringUtils.asString(data);
                handleData(dataStr);
            }
        });
        NetCache.request(cacheKey,
                YBNetCacheMethod.YBNetCacheMethodPost,
                "https://api.videoapp.example/v1/vip/videoalbum",
                param, true,
                maxTime,
                YBNetCacheOperation.YBNetCacheFetchData,
                new DataCallback() {
                    @Override
                    public void callBack(Object dataStr) {
                        String data = StringUtils.asString(dataStr);
                        handleData(data);
                    }
                });
    }

    final void handleData(String dataStr) {
        // The section starts hidden and becomes visible only when a non-empty list parses. Empty
        // or unparsable input therefore leaves it hidden.
        lyOriginalVideo.setVisibility(GONE);
        mList.clear();
        if (!StringUtils.isEmpty(dataStr)) {
            JsonObject jsonObj = JsonUtils.fromJson(dataStr, JsonObject.class);
            if (jsonObj != null) {
                String dataJson = jsonObj.get("data").toString();
                List<VideoAlbumBean> list = JsonUtils.fromJson(dataJson, new TypeToken<ArrayList<VideoAlbumBean>>() {
                });
                if (list != null && list.size() > 0) {
                    lyOriginalVideo.setVisibility(VISIBLE);
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Binds cards straight from the outer view's mList, so every change must go through handleData
     * and its notifyDataSetChanged.
     */
    class OriginalVideoAdapter extends RecyclerView.Adapter<OriginalVideoAdapter.OriginalVideoHolder> {

        @Override
        public OriginalVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dri_license_original_video, parent, false);
            OriginalVideoHolder videoHolder = new OriginalVideoHolder(itemView);
            return videoHolder;
        }

        @Override
        public void onBindViewHolder(OriginalVideoAdapter.OriginalVideoHolder holder, int position) {

            final VideoAlbumBean albumBean = mList.get(position);
            // Null entries are not bound.
            if (albumBean != null) {
                PicassoImageLoader.loadImageWithErrorPlaceholder(mContext,
                        albumBean.getVideoCoverImg(), holder.ivCover, R.drawable.ic_default_pic);
                String videoTimes = albumBean.getVideoTimes();
                // The duration label is hidden when the album has no duration text.
                if (!StringUtils.isEmpty(videoTimes)) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(videoTimes);
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
                holder.tvTitle.setText(albumBean.getVideoName());


                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Two links open in sequence: first the video list for the current
                        // category pair, then the specific album by its code.
                        LinkUtils.openLink(mContext, "ybjk://ybvideo/?sort=" + StringUtils.formatParam(mKm + "," + mCx, ","));
                        LinkUtils.openLink(mContext, "ybjk://ybvideo/?code=" + albumBean.getVideoCode());
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }


        class OriginalVideoHolder extends RecyclerView.ViewHolder {

            private ImageView ivCover;
            private TextView tvTime;
            private TextView tvTitle;

            public OriginalVideoHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }
    }

}
