/*
 * Shows a title as one centred line that switches color only on selection: onSelected applies the
 * selected color and onDeselected the normal one. The scroll callbacks are left empty for
 * subclasses to fill in.
 */
package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title that switches between the normal and the selected color when its page is selected.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both stay 0 until their setters run.
     */
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Text too long for one line is cut at its end.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // The normal color takes effect at once, while the selected color only shows at the next
        // onSelected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
