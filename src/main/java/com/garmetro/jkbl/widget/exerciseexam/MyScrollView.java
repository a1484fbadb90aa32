/*
 * A ScrollView that adds no behaviour: each of its three constructors passes its arguments
 * straight to ScrollView, so layouts can name this class and get plain ScrollView scrolling.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 模拟考试试题页的滚动容器
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
