/*
 * A single callback an implementer receives once an ad has finished loading.
 */
package com.garmetro.basead;

/**
 * 广告加载的回调。
 */
public interface BaseAdCallBack {
    void onAdLoaded();
}
