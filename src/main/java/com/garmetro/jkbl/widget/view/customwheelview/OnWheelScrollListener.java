package com.garmetro.jkbl.widget.view.customwheelview;

/**
 * 在滚动时采取动作的事件接口
 *
 */
public interface OnWheelScrollListener {

    /**
     * 在滚动开始之前响应的事件
     *
     * @param wheel WheelView对象
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 在滚动结束之后响应的事件
     *
     * @param wheel WheelView对象
     */
    void onScrollingFinished(WheelView wheel);
}
