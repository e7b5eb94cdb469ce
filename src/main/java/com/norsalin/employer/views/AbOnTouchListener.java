package com.norsalin.employer.views;

import android.view.MotionEvent;

/**
 * 触屏事件监听
 */
public interface AbOnTouchListener {

    /**
     * 触屏
     */
    public void onTouch(MotionEvent event);
}
