/*
 * Ad calls that show no ads: init does nothing, and splash loading immediately reports onAdLoaded
 * to the callback without touching the given views.
 */
package com.garmetro.noad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.basead.BaseAdCallBack;

/**
 * 无广告版本的假广告
 * 
 */
public class AdUtils {

    public static void init(Context context, String appId){

    }

    public static void doLoadSplashAd(Context context, String posId, ViewGroup adParent, View skipView, BaseAdCallBack baseAdCallBack) {
        baseAdCallBack.onAdLoaded();
    }
}
