/*
 * Base activity that hides the title bar, sets up a loading toast, registers itself with
 * MyApplication and reads the employer id from preferences when created. It keeps the screen in
 * portrait and forwards resume and pause to the push and analytics SDKs.
 */
package com.norsalin.employer.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.customeView.ProgressBarDialog;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.zhy.autolayout.AutoLayoutActivity;

import net.steamcrafted.loadtoast.LoadToast;

public class BaseActivity extends AutoLayoutActivity {

    protected LoadToast mbaseloadtost;
    protected ProgressBarDialog dialog;
    public String employerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and before subclasses set their layouts.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mbaseloadtost = new LoadToast(this);
        mbaseloadtost.setText("加载中...");
        // Moves the loading toast 500 pixels down from its default position, with a light gray
        // background.
        mbaseloadtost.setTranslationY(500);
        mbaseloadtost.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // Adds the activity to the application-wide list MyApplication keeps.
        MyApplication.AddActivitys(this);
        // Only the first value read for "employerId" is kept, so subclasses can use employerId
        // once onCreate has returned.
        employerId= SharedpreferencesHelp.read(this,"employerId","employerId").get(0);
    }

    @Override
    protected void onResume() {
        // Portrait is requested only when it isn't already the requested orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Dismisses the progress dialog if a subclass has created one; when dialog is null, nothing
     * happens.
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
