/*
 * Builds the title views and the line indicator that the navigator shows for a YBScrollMenu,
 * reading all styling from the menu's fields each time a view is built. The count comes from the
 * menu's live titles list, so the navigator has to be refreshed after that list changes. The
 * menu's indicatorMode picks one of three pairings: 1 gives scaling titles with a zero-height
 * line, 2 gives colour-flip titles with a rounded fixed-width line, and any other value gives
 * colour-transition titles with a plain line. Each title gets its own TitleClickListener holding
 * its index.
 */
package com.garmetro.yblayout.widget;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.garmetro.yblayout.widget.magicindicator.buildins.UIUtil;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class TitleAdapter extends CommonNavigatorAdapter {

    final YBScrollMenu menu;

    TitleAdapter(YBScrollMenu menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView;
        if (menu.indicatorMode == 1) {
            // The minimum scale is the ratio of normal to selected size; both are floats, so 16
            // and 20 give 0.8 rather than 0 from integer division.
            simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            ((ScaleTransitionPagerTitleView) simplePagerTitleView).setMinScale(menu.normalTextSize / menu.selectedTextSize);
        } else if (menu.indicatorMode == 2) {
            simplePagerTitleView = new ColorFlipPagerTitleView(context);
        } else {
            simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        }
        // The spacing is split into equal left and right padding, so two neighbouring titles end
        // up a full spacing apart; spacing 21px gives 10px per side after the cast truncates.
        simplePagerTitleView.setPadding((int) (menu.spacing / 2), 0, (int) (menu.spacing / 2), 0);
        // normalTextSize was divided by scaledDensity in the menu constructor, so it is a
        // scaled-pixel value rather than raw pixels.
        simplePagerTitleView.setTextSize(menu.normalTextSize);
        simplePagerTitleView.setText(menu.titles.get(index));
        simplePagerTitleView.setNormalColor(menu.normalColor);
        simplePagerTitleView.setSelectedColor(menu.selectedColor);
        // The listener reaches the menu through adapter.menu, so it always sees the menu's current
        // ViewPager and item listener.
        simplePagerTitleView.setOnClickListener(new TitleClickListener(TitleAdapter.this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        if (menu.indicatorMode == 1) {
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
            indicator.setYOffset(UIUtil.dip2px(context, 39));
            // In scale mode the line height is 0, and the line height set on the menu is ignored.
            indicator.setLineHeight(0);
        } else if (menu.indicatorMode == 2) {
            indicator.setMode(2);
            indicator.setRoundRadius(UIUtil.dip2px(context, 3));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            // Only this mode uses menu.lineWidth; the other modes leave the width unset.
            indicator.setLineWidth(menu.lineWidth);
            indicator.setLineHeight(menu.lineHeight);
        } else {
            indicator.setMode(1);
            indicator.setLineHeight(menu.lineHeight);
        }
        // The colour is applied in every mode, after the mode-specific setup.
        indicator.setColors(menu.lineColor);
        return indicator;
    }

}
