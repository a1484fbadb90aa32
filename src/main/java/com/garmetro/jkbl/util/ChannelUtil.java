package com.garmetro.jkbl.util;

import android.content.Context;

import com.garmetro.mylibrary.utils.ChannelUtils;

/**
 * 应用的渠道名：安装包 META-INF 下 "channel_" 开头的渠道文件，没有时为空
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context, "channel");
    }
}
