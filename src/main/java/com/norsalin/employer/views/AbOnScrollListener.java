package com.norsalin.employer.views;

/**
 * 滚动视图的监听器
 */
public interface AbOnScrollListener {

    /**
     * 停止滚动
     */
    public void onScrollStoped();

    /**
     * 正在滚动视图
     */
    public void onScroll(int visibleItemCount);

    /**
     * 滚动到最左边视图.
     */
    public void onScrollToLeft();

    /**
     * 滚动到最右边视图.
     */
    public void onScrollToRight();
}
