package com.norsalin.employer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state shared by the screens, and the list of open activities that
 * exit() finishes.
 */
public class MyApplication extends Application {

    public static Context mContext;
    /** Tab that HomeActivity shows: 0 home, 1 messages, 2 comments, 3 settings. */
    public static int FragNum;
    public static String cityId;
    /** Row and page of the comment list that a reply was opened from. */
    public static int commentPosition;
    public static String commentPageNum;
    private static List<Activity> activitys = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        FragNum = 0;
        cityId = "";
        commentPosition = 0;
        commentPageNum = "";
        activitys = new ArrayList<>();
    }

    public static void AddActivitys(Activity activity) {
        activitys.add(activity);
    }

    /**
     * Finishes every activity added so far, which closes the app.
     */
    public static void exit() {
        for (Activity activity : activitys) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activitys.clear();
    }
}
