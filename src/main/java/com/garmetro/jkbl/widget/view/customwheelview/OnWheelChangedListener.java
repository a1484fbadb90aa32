package com.garmetro.jkbl.widget.view.customwheelview;

/**
 * 数据在改变时响应的事件接口
 *
 */
public interface OnWheelChangedListener {
    /**
     * 调用回调函数，响应WheelView数据改变事件
     *
     * @param wheel    发生改变的那个WheelView对象
     * @param oldValue 改变之前的数据下标
     * @param newValue 改变之后的数据下标
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
