package com.norsalin.employer.views;

/**
 * 滚轮变化监听器
 */
public interface AbOnChangeListener {

    /**
     * 正在滚动视图
     */
    public void onChange(int id);

}
