package com.norsalin.employer.utils;

import android.app.Activity;

/**
 * Date and time picking for a screen, starting from a given "yyyy-MM-dd HH:mm" time. The screen
 * that creates it only keeps it; no picking is started from it.
 */
public class DateTimePickDialogUtil {

    private Activity activity;
    private String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }
}
