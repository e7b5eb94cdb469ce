package com.norsalin.employer.utils;

import android.app.Activity;

/**
 * Kept by a screen with its start time ("yyyy-MM-dd HH:mm"); no picking is started from it.
 */
public class DateTimePickDialogUtil {

    private Activity activity;
    private String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }
}
