package com.garmetro.jkbl.widget.view.CustomRecycleView;

/**
 * Lets one adapter choose a layout id per item, from the item, its position, or both.
 */
public interface MultiTypeSupport<T> {
    /**
     * 根据当前位置或者条目数据返回布局
     * @param item 当前的数据源
     * @param position 当前的位置
     * @return 返回我们的布局id
     */
    int getLayoutId(T item, int position);
}
