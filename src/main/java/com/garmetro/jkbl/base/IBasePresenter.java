package com.garmetro.jkbl.base;

/**
 * mvp模式下基类p层接口
 */
public interface IBasePresenter {

    /**
     * fragment初始化数据
     */
    void initData();

    /**
     * 清除mvp引用
     */
    void clear();

}
