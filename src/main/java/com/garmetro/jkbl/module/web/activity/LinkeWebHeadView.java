/*
 * Text header that follows the pull-to-refresh frame's callbacks and shows a label for each phase.
 * Once setHeadText has stored non-empty text, showState shows that text in every phase instead of
 * the labels; null or empty brings the labels back. The text is grey, centred, 13sp and on one
 * line, cut in the middle so both ends of a long address stay visible.
 */
package com.garmetro.jkbl.module.web.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of the web screen. It shows the refresh state, and for test accounts the
 * address being reloaded (setHeadText).
 */
public class LinkeWebHeadView extends TextView implements PtrUIHandler {

    /**
     * Empty means show the state labels. It is never null, since setHeadText turns null into "".
     */
    private String headText = "";

    public LinkeWebHeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#8A8A8A"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 14 dp of padding turned into pixels by screen density, so density 3 gives 42 px on each
        // side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 14);
        setPadding(padding, padding, padding, padding);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setHeadText(String text) {
        headText = text == null ? "" : text;
        // Shown at once instead of waiting for the next refresh callback.
        setText(headText);
    }

    private void showState(String state) {
        setText(TextUtils.isEmpty(headText) ? state : headText);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showState("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        showState("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        showState("正在刷新…");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        showState("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The label only changes while a finger is down in the prepare phase. It switches to the
        // release text once the pull passes the refresh offset, and back to the pull text if the
        // finger moves back.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            showState(ptrIndicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
