/*
 * Draws a rounded bar under the titles whose left and right ends each slide from the current
 * title's bounds toward the next title's as the pager scrolls. onPositionDataProvide stores the
 * list of title bounds. Each onPageScrolled call then recomputes the paint color and the bar
 * rectangle and calls invalidate, and onDraw only paints that stored rectangle. Until bounds
 * arrive, scroll calls return early and the rectangle keeps its zero size.
 */
package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.garmetro.yblayout.widget.magicindicator.PositionDataHelper;
import com.garmetro.yblayout.widget.magicindicator.buildins.UIUtil;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the navigator that slides from title to title with the pager. The start
 * interpolator moves its left end and the end interpolator its right end.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** the line spans the whole title */
    public static final int MODE_MATCH_EDGE = 0;
    /** the line spans the title's text */
    public static final int MODE_WRAP_CONTENT = 1;
    /** the line is lineWidth wide, centred under the title */
    public static final int MODE_EXACTLY = 2;

    /**
     * ArgbEvaluator keeps no per-call state, so every instance shares one.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /**
     * Starts at 0, which is MODE_MATCH_EDGE; any value other than 1 or 2 also gets the whole-title
     * bounds from lineLeft and lineRight.
     */
    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No bounds yet means nothing to place the bar against, so the stored rectangle and color
        // stay as they were.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Colors repeat cyclically: with 3 colors, position 4 blends index 1 into index 2, and
            // position 2 blends index 2 into index 0. Without colors the paint keeps whatever
            // color it last had.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }

        PositionData current = PositionDataHelper.getPositionData(mPositionDataList, position);
        PositionData next = PositionDataHelper.getPositionData(mPositionDataList, position + 1);

        float leftX = lineLeft(current);
        float nextLeftX = lineLeft(next);
        float rightX = lineRight(current);
        float nextRightX = lineRight(next);

        // Each end uses its own interpolator, so unequal curves stretch the bar and then shrink it
        // mid-scroll. With linear curves, offset 0.25 moves a left end from 125 toward 225 to 150.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar sits on the view's bottom, raised by mYOffset: height 40, line height 6 and
        // offset 2 give top 32 and bottom 38.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;

        invalidate();
    }

    private float lineLeft(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        } else if (mMode == MODE_EXACTLY) {
            // Centres a bar of mLineWidth under the title. For mLeft 100, width 80 and line width
            // 30, this gives 125, and lineRight gives 155.
            return data.mLeft + (data.width() - mLineWidth) / 2;
        }
        return data.mLeft;
    }

    private float lineRight(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        } else if (mMode == MODE_EXACTLY) {
            return data.mLeft + (data.width() + mLineWidth) / 2;
        }
        return data.mRight;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    /**
     * Neither this setter nor the ones below redraw; new values show from the next onPageScrolled.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * An empty call leaves an empty list, which the color step skips.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
