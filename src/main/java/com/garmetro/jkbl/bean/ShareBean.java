package com.garmetro.jkbl.bean;

/**
 * 分享面板的一项
 */
public class ShareBean {
}
