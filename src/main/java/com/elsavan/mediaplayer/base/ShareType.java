package com.elsavan.mediaplayer.base;

/**
 * Share targets offered by the player: WeChat friend, WeChat moments, QQ, WeChat favourites, QQ
 * zone and Weibo.
 */
public enum ShareType {
    WX, PYQ, QQ, SC, ZONE, WB
}
