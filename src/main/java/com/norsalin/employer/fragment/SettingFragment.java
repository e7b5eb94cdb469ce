/*
 * Builds the settings screen, which shows the app's version name and cache size and sends its
 * buttons to cache clearing, update checking, password change, the about page and logout. The
 * update check depends on the static MainActivity.mConfigBean. When it is loaded, isNewestVersion
 * compares the server version with the installed one, and UpdateManager is asked to update when
 * the local version is older; otherwise the "newest version" dialog appears. Cache clearing
 * empties Glide's memory cache on the main thread, then CleanCache clears the disk caches in the
 * background and shows the new size. Logout removes the stored employer id after a confirm dialog.
 */
package com.norsalin.employer.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.MainActivity;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.AboutUsActivity;
import com.norsalin.employer.activity.ChangePasswordActivity;
import com.norsalin.employer.activity.LoginActivity;
import com.norsalin.employer.utils.DataCleanManager;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.UpdateManager;
import com.norsalin.employer.views.MyDialog;

/**
 * 设置的Fragment
 */

public class SettingFragment extends Fragment implements View.OnClickListener {

    private Button btn_clear_cache, btn_check_edition, btn_exit;
    private LinearLayout change_pw, about_us;
    private TextView cache, edition;
    /**
     * Created once in onCreate from the config available at that moment, so the update URL is not
     * re-read when the button is clicked.
     */
    private UpdateManager mUpdateManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.mConfigBean != null) {
            mUpdateManager = new UpdateManager(getActivity(), MainActivity.mConfigBean.getErAndroidUpdateUrl());
        } else {
            // Without config the manager gets no URL from it; onClick then never reaches
            // checkUpdateInfo, because the check-edition branch also requires the config.
            mUpdateManager = new UpdateManager(getActivity(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        initview(view);
        return view;
    }

    private void initview(View view) {
        btn_clear_cache = (Button) view.findViewById(R.id.setting_clear_cache);
        btn_check_edition = (Button) view.findViewById(R.id.setting_check_edition);
        btn_exit = (Button) view.findViewById(R.id.setting_exit);
        change_pw = (LinearLayout) view.findViewById(R.id.setting_change_pw);
        about_us = (LinearLayout) view.findViewById(R.id.setting_about_us);
        cache = (TextView) view.findViewById(R.id.setting_cache);
        edition = (TextView) view.findViewById(R.id.setting_edition);

        // The version name is filled in only when the config has been loaded; otherwise the field
        // keeps its layout text.
        if (MainActivity.mConfigBean != null) {
            edition.setText(getVerSionName(getActivity()));
        }
        initlistener();

        //设置缓存
        try {
            // Measured on the main thread while the view is built; if it throws, the field keeps
            // its layout text.
            String totalsize = DataCleanManager.getTotalCacheSize(getActivity());
            cache.setText(totalsize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initlistener() {
        btn_clear_cache.setOnClickListener(this);
        btn_check_edition.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        change_pw.setOnClickListener(this);
        about_us.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_clear_cache:
                // Glide requires clearMemory on the main thread, so it runs here, before the
                // background task starts.
                Glide.get(getActivity()).clearMemory();
                new CleanCache().execute();
                break;
            case R.id.setting_check_edition:
                // A missing config and an up-to-date version both end in the same "no update"
                // dialog.
                if (MainActivity.mConfigBean != null) {
                    if (!isNewestVersion()) {
                        mUpdateManager.checkUpdateInfo();
                    } else noupdate();
                } else noupdate();
                break;
            case R.id.setting_change_pw:
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_about_us:
                Intent intent1 = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_exit:
                exitAlertDialog();
                break;
        }
    }

    private void exitAlertDialog() {
        final MyDialog myDialog = new MyDialog(getActivity());
        myDialog.setTitle("确定注销");
        myDialog.setMessage("确定注销当前账号？");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //选择确定的按钮
                SharedpreferencesHelp.delete(getActivity(), "employerId");
                // The stored "employerId" that message requests send is deleted just above.
                // FragNum is reset to 0, and after LoginActivity is started the host activity is
                // finished, so Back does not lead back to it.
                MyApplication.FragNum = 0;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //选择取消的按钮
                myDialog.dismiss();
            }
        });
        // The dialog stays open until one of its two buttons is pressed; only the cancel button
        // dismisses it here.
        myDialog.show();
    }

    /**
     * 获取版本号
     *
     * @return 版本号，获取失败时为 -1
     */
    public int getVerCode(Context context) {
        int verCode = -1;
        try {
            // Looks up the versionCode of the fixed package name given here, while getVerSionName
            // uses context.getPackageName(); when no such package is installed the exception is
            // logged and -1 is returned.
            verCode = context.getPackageManager().getPackageInfo("com.mobile.xianbuxianemployer", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verCode;
    }


    private String getVerSionName(Context context) {
        String verName = "";
        try {
            // Reads the running app's own version name; on NameNotFoundException it logs and
            // returns the empty string set above.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verName;
    }

    /**
     * Compares dotted version parts numerically from left to right; the first differing part
     * decides. Local "1.2.3" against server "1.3.0" gives false, since 2 < 3. Local "1.10" against
     * "1.9" gives true, since 10 > 9. A part missing from the shorter one counts as 0, so "1.2"
     * against "1.2.1" gives false. A non-numeric part throws NumberFormatException, which is not
     * caught here.
     */
    private boolean isNewestVersion() {
        // Starts as true, so equal versions such as "1.2" against "1.2.0" finish the loop without
        // a break and count as newest.
        boolean isNewest = true;
        //判断是否最新版本,如果有最新版本值版本
        String version = MainActivity.mConfigBean.getErAndroidPhoneVersion();
        // A null or empty server version is treated as newest, so no update is offered.
        if (version != null && !version.isEmpty()) {
            String[] localVersions = getVerSionName(getActivity()).split("\\.");
            String[] hostVersions = version.split("\\.");
            // Runs to the length of the longer array; the two lines below pad the shorter one with
            // 0.
            for (int i = 0; i < localVersions.length || i < hostVersions.length; i++) {
                int localVersionNum = i < localVersions.length ? Integer.parseInt(localVersions[i]) : 0;
                int hostVersionNum = i < hostVersions.length ? Integer.parseInt(hostVersions[i]) : 0;
                // When the local part is ahead at the first difference, the loop ends with true
                // even if later parts are behind, e.g. "2.0" against "1.9.5".
                if (localVersionNum > hostVersionNum) {
                    break;
                }
                if (localVersionNum < hostVersionNum) {
                    isNewest = false;
                    break;
                }
            }
        } else {
            isNewest = true;
        }
        return isNewest;
    }

    private void noupdate() {
        // A plain dialog whose single button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("已是最新版本，无需更新");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //选择确定的按钮
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Runs the cleanup off the main thread. Glide's clearDiskCache must not run on the main
     * thread; clearMemory, which must, runs before the task starts.
     */
    private class CleanCache extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Stays null if any step throws; onPostExecute then passes null to setText, which
            // TextView shows as empty text.
            String size = null;
            try {
                // Clears the app caches through DataCleanManager, then Glide's disk cache, and
                // then measures again, so the size shown reflects the cleanup.
                DataCleanManager.clearAllCache(getActivity());
                Glide.get(getActivity()).clearDiskCache();
                size = DataCleanManager.getTotalCacheSize(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
        }

        @Override
        protected void onPostExecute(String size) {
            super.onPostExecute(size);
            // Runs on the main thread, so the TextView can be updated here.
            cache.setText(size);
        }
    }
}
