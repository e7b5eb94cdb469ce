/*
 * Declares a single click callback that receives an int id.
 */
package com.norsalin.employer.views;

/**
 * 点击某个视图监听
 */
public interface AbOnItemClickListener {

    public void onClick(int id);

}
