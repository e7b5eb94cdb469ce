/*
 * The main screen, with four bottom tabs that each show one fragment. The selected tab index lives
 * in the static MyApplication.FragNum, and Chose(i) marks tab i selected and replaces the fragment
 * container with fragment i. onResume rebuilds both lists from scratch in the same order (home,
 * message, xianwo, setting), reads the filter extras and reselects tab FragNum. Pressing back
 * twice within two seconds exits the app.
 */
package com.norsalin.employer.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.MyApplication;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.fragment.HomeFragment;
import com.norsalin.employer.fragment.MessageFragment;
import com.norsalin.employer.fragment.SettingFragment;
import com.norsalin.employer.fragment.XianwoFragment;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String ACTION = "com.norsalin.employer.update.data";


    private LinearLayout home, message, setting, xianwo;
    private HomeFragment homeFragment;
    private List<Fragment> fragmentlist = new ArrayList<>();
    private List<LinearLayout> layoutList = new ArrayList<>();
    /**
     * These start empty. Getextras overwrites them from the intent extras, and Bundle.getString
     * returns null for a key that is absent.
     */
    public String cityId = "";
    public String sexCode = "";
    public String labelId = "";

    public LoadToast mdialog;
    /**
     * oldTime holds the time of the last back press that showed the exit toast; nowTime holds the
     * current press.
     */
    private long oldTime = 0;
    private long nowTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mdialog = new LoadToast(this);
        mdialog.setText("加载中...");
        mdialog.setTranslationY(500);
        mdialog.setBackgroundColor(getResources().getColor(R.color.light_gray));
        initview();
    }


    private void initview() {
        home = (LinearLayout) findViewById(R.id.home_activity_home);
        message = (LinearLayout) findViewById(R.id.home_activity_messege);
        setting = (LinearLayout) findViewById(R.id.home_activity_detting);
        xianwo = (LinearLayout) findViewById(R.id.home_activity_xianwo);
        // This only sets the selection state; no fragment is shown until onResume calls Chose.
        home.setSelected(true);
        initlistener();
    }

    private void initlistener() {
        home.setOnClickListener(this);
        message.setOnClickListener(this);
        setting.setOnClickListener(this);
        xianwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_activity_home://主页
                MobclickAgent.onEvent(this,"homeview","homeview");
                // Each tab stores its index in the static FragNum so that the next onResume
                // reselects the same tab.
                MyApplication.FragNum = 0;
                Chose(0);
                break;
            case R.id.home_activity_messege://消息
                MobclickAgent.onEvent(this,"message","message");
                MyApplication.FragNum = 1;
                Chose(1);
                break;
            case R.id.home_activity_xianwo://闲我
                MobclickAgent.onEvent(this,"idle","idle");
                MyApplication.FragNum = 2;
                Chose(2);
                break;
            case R.id.home_activity_detting://设置
                MobclickAgent.onEvent(this,"set_up","set_up");
                MyApplication.FragNum = 3;
                Chose(3);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nowTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and records 10000. A press at 11500 ms
            // differs by 1500, which is not above 2000, so the app exits. A press at 12500 ms
            // would show the toast again. Returning true consumes the key in both cases.
            if (nowTime - oldTime > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                oldTime = nowTime;
            } else {
                MyApplication.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment is currently in the container before adding this one.
        transaction.replace(R.id.home_activity_fragment, fragment);
        transaction.commit();
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        fragmentlist.add(homeFragment);
        fragmentlist.add(new MessageFragment());
        fragmentlist.add(new XianwoFragment());
        fragmentlist.add(new SettingFragment());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The order here must match fragmentlist and the FragNum values in onClick: 0 home, 1 message,
     * 2 xianwo, 3 setting.
     */
    private void layout() {
        layoutList.add(home);
        layoutList.add(message);
        layoutList.add(xianwo);
        layoutList.add(setting);
    }

    /**
     * When the lists are empty the loop does nothing. A num outside 0 to 3 deselects every tab and
     * leaves the current fragment in place.
     */
    public void Chose(int num) {
        for (int i = 0; i < layoutList.size(); i++) {
            if (i == num) {
                layoutList.get(i).setSelected(true);
                setFragment(fragmentlist.get(i));
            } else {
                layoutList.get(i).setSelected(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops the lists from growing on each resume, and every resume creates new
        // fragment instances.
        fragmentlist.clear();
        layoutList.clear();
        layout();
        initFragment();
        Getextras();
        Chose(MyApplication.FragNum);

    }

    private void Getextras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cityId = bundle.getString("cityId");
            sexCode = bundle.getString("sexCode");
            labelId = bundle.getString("labelId");
        }
        // Together with the call in onResume, this selects the same tab and commits a replace
        // twice on each resume.
        Chose(MyApplication.FragNum);
    }


}
