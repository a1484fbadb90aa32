/*
 * Stand-in for com.bilibili.socialize.share.core.SocializeMedia of the bilibili socialize share
 * library (no registry here serves it): the share targets the exam pages name.
 */
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    WEIXIN,
    WEIXIN_MONMENT,
    QQ,
    QZONE,
    SINA
}
