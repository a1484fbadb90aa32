/*
 * Shows a single banner image ad. When the view is inflated from XML it finds its ImageView and
 * checks two conditions: no newer app version may be flagged, and the current time must fall
 * inside a fixed date window. If both hold, it builds a JSON request holding the ad size in
 * pixels, the package name, the device's Android ID, the time in seconds and an MD5 token. It
 * posts that JSON as one signed form field. The response is parsed into PanShiAdResponseBean, and
 * if the first ad is an image ad, the picture is shown and a tap opens its click link. On failure
 * the view stays as the layout declares it.
 */
package com.garmetro.jkbl.widget.view;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.widget.view.bean.PanShiAdResponseBean;
import com.garmetro.mylibrary.tools.AppUtils;
import com.garmetro.mylibrary.tools.DateUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.tools.JsonUtils;
import com.garmetro.mylibrary.tools.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;
import com.garmetro.mylibrary.network.ResponseCallback;

import java.util.LinkedHashMap;
import java.util.List;

public class PanShiAdView extends FrameLayout {

    Context mContext;

    ImageView ivPanshiAd;

    public PanShiAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.layout_panshi_ad, this);
    }

    /**
     * initView must run before initData, because the response callback writes to ivPanshiAd.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initData();
    }

    private void initView(){
        ivPanshiAd = (ImageView) findViewById(R.id.iv_panshi_ad);
    }

    /**
     * showAd ends up true only when LinkUtils reports no new version and the formatted current
     * time lies between the two bounds. Every other path leaves it false and sends no request.
     */
    private void initData(){
        boolean showAd = false;
        if (!LinkUtils.hasNewVersion()){
            String currentDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
            String startDate = "2018-11-02 00:00:00";
            String endDate = "2019-01-01 00:00:00";
            // Both the current time and the bounds are strings in the same pattern, and that
            // pattern is passed so isBetween can parse all three the same way.
            if (DateUtils.isBetween(currentDate, startDate, endDate, "yyyy-MM-dd HH:mm:ss")){
                //在时间段内才请求数据
                showAd = true;
            }else{
                showAd = false;
            }
        }else{
            showAd = false;
        }
        if (showAd){
            // Converts dp to pixels, so the requested size depends on screen density. At density
            // 2.0, 580dp becomes 1160px wide and 90dp becomes 180px high.
            int width = AppUtils.dpToPx(mContext, 580);
            int height = AppUtils.dpToPx(mContext, 90);

            String packageName = AppState.packageName;
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            int deviceType = 2;
            int osType = 2;
            // Time in whole seconds. The same value feeds both the token and the "time" field, so
            // the two match.
            long time = System.currentTimeMillis() / 1000;
            // The three constants are added to time as a long, the sum is turned into decimal
            // text, and the MD5 of that text is lowercased. Two of the constants are also sent
            // below as appid and adbarid.
            String token = HashUtils.md5(StringUtils.toText(4166623426L + 3356737536L + 2855477248L + time)).toLowerCase();
            int version = 4;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appid", 3356737536L);
            jsonObject.addProperty("adbarid", 2855477248L);
            jsonObject.addProperty("width", width);
            jsonObject.addProperty("height", height);
            jsonObject.addProperty("packagename", packageName);
            jsonObject.addProperty("adnum", 1);
            jsonObject.addProperty("udid", androidId);
            jsonObject.addProperty("device", deviceType);
            jsonObject.addProperty("os", osType);
            jsonObject.addProperty("time", time);
            jsonObject.addProperty("token", token);
            jsonObject.addProperty("version", version);
            // The whole JSON object is sent as the single "data" form parameter.
            String data = jsonObject.toString();

            String url = "http://t.adyun.com/sspapi";
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("data", data);
            SignedApi.postSigned(url, paramsMap, false, new ResponseCallback<JsonObject>() {
                @Override
                public void onNext(JsonObject t) {
                    // Any exception while parsing or showing the ad is caught and printed, so a
                    // malformed response cannot crash the view.
                    try{
                        if (t != null){
                            PanShiAdResponseBean responseBean = JsonUtils.fromJson(t.toString(), PanShiAdResponseBean.class);
                            // Only response code 100 counts as success; any other code shows
                            // nothing.
                            if (responseBean != null && responseBean.getCode() == 100){//成功
                                List<PanShiAdResponseBean.AdsBean> adsBeans = responseBean.getAds();
                                if (adsBeans != null && adsBeans.size() > 0){
                                    // Only the first ad is used, matching the adnum of 1 in the
                                    // request.
                                    PanShiAdResponseBean.AdsBean adsBean = adsBeans.get(0);
                                    if (adsBean != null){
                                        String adsUrl = adsBean.getImpurl();
                                        // Declared final so the click listener below can capture
                                        // it.
                                        final String clickUrl = adsBean.getClickurl();
                                        // Only adtype 2 with a non-empty image url is shown; other
                                        // ad types leave the view's visibility unchanged.
                                        if (adsBean.getAdtype() == 2 && !StringUtils.isEmpty(adsUrl)){//图片广告
                                            PicassoImageLoader.loadImageNoTransform(mContext, adsUrl, ivPanshiAd);
                                            ivPanshiAd.setVisibility(View.VISIBLE);
                                            ivPanshiAd.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    LinkUtils.openLink(mContext, clickUrl);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Network errors and completion are ignored, so a failed request leaves the view
                // as laid out.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }

}
