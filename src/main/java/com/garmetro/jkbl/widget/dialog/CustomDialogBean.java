/*
 * Plain holder of getter and setter pairs with no logic: a caller fills in what it needs and the
 * dialog reads it back. Int fields start at 0, and strings and listeners start as null, so
 * anything left unset reads as 0 or null. Nothing checks how fields relate to each other, for
 * example that showValue is at most maxValue, or that a button with text also has a listener.
 */
package com.garmetro.jkbl.widget.dialog;

import android.view.View;

/**
 * CustomDialog 及模拟考试弹窗的显示内容：封面、标题、内容、按钮文字与点击事件、分数与结果
 */
public class CustomDialogBean {

    /**
     * An int id, 0 when no cover was set.
     */
    private int coverId;
    private String title;
    private String content;
    /**
     * Button texts are separate from their listeners, so a button can have text but a null
     * listener.
     */
    private String leftButton;
    private String middleButton;
    private String rightButton;
    /**
     * Listeners are held by reference, so keeping this bean also keeps alive whatever the
     * listeners refer to.
     */
    private View.OnClickListener leftClickListener;
    private View.OnClickListener middleClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * showValue and maxValue are independent ints; no range or order is enforced between them.
     */
    private int showValue;
    private int maxValue;
    /**
     * result and resultTips are free text and are null when unset.
     */
    private String result;
    private String resultTips;
    /**
     * Plain int with no range check, 0 unless set.
     */
    private int highLightNum;

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
    }

    public String getMiddleButton() {
        return middleButton;
    }

    public void setMiddleButton(String middleButton) {
        this.middleButton = middleButton;
    }

    public String getRightButton() {
        return rightButton;
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
    }

    public View.OnClickListener getLeftClickListener() {
        return leftClickListener;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public View.OnClickListener getMiddleClickListener() {
        return middleClickListener;
    }

    public void setMiddleClickListener(View.OnClickListener middleClickListener) {
        this.middleClickListener = middleClickListener;
    }

    public View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public int getShowValue() {
        return showValue;
    }

    public void setShowValue(int showValue) {
        this.showValue = showValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultTips() {
        return resultTips;
    }

    public void setResultTips(String resultTips) {
        this.resultTips = resultTips;
    }

    public int getHighLightNum() {
        return highLightNum;
    }

    public void setHighLightNum(int highLightNum) {
        this.highLightNum = highLightNum;
    }
}
