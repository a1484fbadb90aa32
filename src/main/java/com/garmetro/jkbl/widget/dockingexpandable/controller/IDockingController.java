package com.garmetro.jkbl.widget.dockingexpandable.controller;

/**
 * 停靠控制器
 */
public interface IDockingController {

    /**
     * These values must stay distinct. DockingExpandableListView switches on them, and any other
     * value leaves the header unchanged.
     */
    int DOCKING_HEADER_HIDDEN = 1;// 隐藏
    int DOCKING_HEADER_DOCKING = 2;// 允许停靠上边界，也允许隐藏

    int DOCKING_HEADER_DOCKED = 3;// 停靠上边界

    /**
     * Get the docking state of the dockinged header. return
     * {@link #DOCKING_HEADER_DOCKED} for docked header on top, return
     * {@link #DOCKING_HEADER_DOCKING} for permitting Docking, hidden at last
     * return {@link #DOCKING_HEADER_HIDDEN} for hidden header.
     * 
     * @param firstVisibleGroupPosition
     *            之一个group 位置。每次调用的时候都会变换。
     * @param firstVisibleChildPosition
     *            之一个group对应的第一个child的位置。如果该group没有展开，则返回值是{@link AdapterView#INVALID_POSITION}
     * @return header state.
     */
    int getDockingState(int firstVisibleGroupPosition,
            int firstVisibleChildPosition);

}
