/*
 * Provides a title menu inside a FrameLayout: the constructor reads the styleable attributes into
 * package-private fields and inflates the layout, then onFinishInflate puts a CommonNavigator fed
 * by a TitleAdapter into the MagicIndicator. TitleAdapter and TitleClickListener read these fields
 * directly, so the menu and both helpers share one state. Selection either follows a bound
 * ViewPager or, with none bound, is pushed straight into the indicator by setCurrentItem and title
 * clicks.
 */
package com.garmetro.yblayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garmetro.yblayout.R;
import com.garmetro.yblayout.widget.magicindicator.MagicIndicator;
import com.garmetro.yblayout.widget.magicindicator.ViewPagerBinder;
import com.garmetro.yblayout.widget.magicindicator.buildins.UIUtil;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动菜单
 */

public class YBScrollMenu extends FrameLayout {

    //Magic Indicator
    protected Context context;
    MagicIndicator magicIndicator;
    CommonNavigator navigator;
    List<String> titles = new ArrayList<>();
    ViewPager viewPager;

    //styleable 属性
    int indicatorMode;
    float normalTextSize, selectedTextSize;
    int normalColor, selectedColor;
    int lineColor;
    float lineHeight, lineWidth, spacing;
    boolean viewPagerSmooth;

    public YBScrollMenu(Context context) {
        this(context, null);
        // Creating the view in code does not trigger onFinishInflate, so it is called here;
        // without it magicIndicator and navigator stay null and setTitle would throw.
        onFinishInflate();
    }

    public YBScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YBScrollMenu);

        indicatorMode = typedArray.getInteger(R.styleable.YBScrollMenu_type, 0);
        normalColor = typedArray.getColor(R.styleable.YBScrollMenu_text_color_normal, 0xff4a4a4a);
        // When no selected colour is given, it falls back to the normal colour.
        selectedColor = typedArray.getColor(R.styleable.YBScrollMenu_text_color_selected, normalColor);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, and dividing by scaledDensity turns them back into scaled
        // pixels; with scaledDensity 3 the default 48px becomes 16.
        normalTextSize = typedArray.getDimension(R.styleable.YBScrollMenu_text_size_normal, 16 * scaledDensity) / scaledDensity;
        // The default selected size equals the normal size, which makes the scale ratio 1.
        selectedTextSize = typedArray.getDimension(R.styleable.YBScrollMenu_text_size_selected, normalTextSize * scaledDensity) / scaledDensity;
        lineColor = typedArray.getColor(R.styleable.YBScrollMenu_line_color, 0xffff5005);
        // These defaults go through getDimension unchanged, so they are raw pixels, not dp.
        lineHeight = typedArray.getDimension(R.styleable.YBScrollMenu_line_height, 2);
        lineWidth = typedArray.getDimension(R.styleable.YBScrollMenu_line_width, 10);
        spacing = typedArray.getDimension(R.styleable.YBScrollMenu_spacing, 0);
        viewPagerSmooth = typedArray.getBoolean(R.styleable.YBScrollMenu_view_pager_smooth, true);
        // Every attribute has to be read before recycle, since the TypedArray must not be used
        // after this.
        typedArray.recycle();

        // Inflating into this frame provides the magic_indicator child that onFinishInflate looks
        // up.
        inflate(context, R.layout.layout_yb_scrollmenu, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //获取控件
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        //设置indicator
        navigator = new CommonNavigator(context);
        CommonNavigatorAdapter adapter = new TitleAdapter(this);
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
    }

    //绑定ViewPager
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager is stored before binding, so later clicks and setCurrentItem go through it
        // instead of the indicator.
        ViewPagerBinder.bind(magicIndicator, this.viewPager);
    }

    //设置是否平分屏幕
    public void setAdjustMode(boolean adjustMode) {
        navigator.setAdjustMode(adjustMode);
        // The refresh makes the new adjust mode take effect on the titles already shown.
        navigator.notifyDataSetChanged();
    }

    //设置标题内容
    public void setTitle(List<String> titles) {
        this.titles.clear();
        // The titles are copied into the menu's own list, so later edits to the caller's list need
        // another setTitle call.
        this.titles.addAll(titles);
        navigator.notifyDataSetChanged();
    }

    //监听点击事件
    public void setOnClickListener(OnItemClickListener2 clickListener) {
        // The stored listener is called by TitleClickListener after the page change on each title
        // tap.
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    OnItemClickListener2 itemClickListener;

    //切换下标
    public void setCurrentItem(int index) {
        if (viewPager != null) { //有ViewPager
            viewPager.setCurrentItem(index);
        } else {
            //没有ViewPager，手动处理
            magicIndicator.onPageSelected(index);
            navigator.notifyDataSetChanged();
        }
    }

}
