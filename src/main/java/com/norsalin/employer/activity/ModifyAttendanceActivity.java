/*
 * Shows attendance for two periods, morning and afternoon, as tabs over a ViewPager. Each page is
 * a ModifyAttendanceFragment created with the period code "01" or "02". The fragments are made
 * once and kept in fragmentList, which the pager adapter serves by position. A toolbar menu item
 * toggles a batch mode. Entering it first checks that the selected tab's fragment has data, then
 * changes the menu title and tells both fragments to show their checkboxes; leaving it reverses
 * both steps.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.norsalin.employer.R;
import com.norsalin.employer.fragment.ModifyAttendanceFragment;
import com.norsalin.employer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyAttendanceActivity extends AppCompatActivity {

    private Toolbar toolbarModifyAttendance; // 标题栏
    private TabLayout tablayoutModifyAttendance; // tablayout
    private ViewPager vpModifyAttendance; // ViewPager
    /**
     * True while batch mode is on. It decides which branch the menu item takes and matches the
     * menu title shown.
     */
    private boolean isBatchOperation = false; // 批量操作
    MyFragmentAdapter adapter; // viewpager适配器
    /**
     * Period codes passed to newInstance: the morning code goes to pager index 0 and the afternoon
     * code to index 1.
     */
    final String PERIOD_MORINING = "01"; // 时间段：上午
    final String PERIOD_AFTERNOON = "02"; // 时间段: 下午
    ModifyAttendanceFragment fragmentMorning; // 上午出勤界面
    ModifyAttendanceFragment fragmentAfternoon; // 下午出勤界面
    private List<Fragment> fragmentList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_attendance);
        initView();
    }

    private void initView() {
        toolbarModifyAttendance = (Toolbar) findViewById(R.id.toolbar_modify_attendance);
        initToolbar();

        tablayoutModifyAttendance = (TabLayout) findViewById(R.id.tablayout_modify_attendance);
        vpModifyAttendance = (ViewPager) findViewById(R.id.vp_modify_attendance);

        // The fragments must exist before the adapter is set, since getItem reads from
        // fragmentList.
        initFragment();
        initTabLyoutAndViewPager();
    }
    private void initFragment() {
        fragmentList = new ArrayList<Fragment>();
        // Morning is added first and afternoon second, in line with fragmentTitle, so tab 0 reads
        // "上午".
        fragmentMorning = ModifyAttendanceFragment.newInstance(PERIOD_MORINING);
        fragmentList.add(fragmentMorning);
        fragmentAfternoon = ModifyAttendanceFragment.newInstance(PERIOD_AFTERNOON);
        fragmentList.add(fragmentAfternoon);

    }

    private void initToolbar() {
        toolbarModifyAttendance.setTitle("");
        toolbarModifyAttendance.setNavigationIcon(R.drawable.icon_return);
        // The title is cleared before setSupportActionBar so the toolbar shows no activity title;
        // the navigation icon closes the screen.
        setSupportActionBar(toolbarModifyAttendance);

        toolbarModifyAttendance.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initTabLyoutAndViewPager() {
        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        vpModifyAttendance.setAdapter(adapter);

        // Fixed mode shows both tabs at once instead of letting them scroll.
        tablayoutModifyAttendance.setTabMode(TabLayout.MODE_FIXED);
        tablayoutModifyAttendance.setupWithViewPager(vpModifyAttendance);

        tablayoutModifyAttendance.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without the scroll animation; setupWithViewPager already links
                // tabs and pages, and this listener makes the jump instant.
                vpModifyAttendance.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        String[] fragmentTitle = new String[]{
                "上午","下午"
        };

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances rather than new ones, so fragmentMorning and
            // fragmentAfternoon stay the same objects the menu code reads.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title array, so fragmentTitle and fragmentList must keep
            // the same length, or getItem goes out of range.
            return fragmentTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return fragmentTitle[position];
        }

        /**
         * Applies to both periods at once, not only the visible page.
         */
        public void setShowCheckBox(boolean isShow) {
           fragmentMorning.setShowCheckBox(isShow);
           fragmentAfternoon.setShowCheckBox(isShow);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_attendance, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // 批量操作
            case R.id.item_batch_operation:
                if (!isBatchOperation){
                    if (tablayoutModifyAttendance.getSelectedTabPosition() == 0){
                        // Only the selected tab's fragment is checked. An empty list shows a toast
                        // and returns false, leaving the mode and the title unchanged.
                        if (fragmentMorning.mData.size() == 0){
                            ToastUtils.ShowText(this,"没有可批量操作内容");
                            return false;
                        }
                    }else {
                        if (fragmentAfternoon.mData.size() == 0){
                            ToastUtils.ShowText(this,"没有可批量操作内容");
                            return false;
                        }
                    }
                    item.setTitle("取消");
                    isBatchOperation = true;
                    adapter.setShowCheckBox(true);
                }else {
                    item.setTitle("批量操作");
                    isBatchOperation = false;
                    adapter.setShowCheckBox(false);
                }
                break;
            default:
                break;
        }
        // Both toggle branches reach the superclass call, which also handles any item not matched
        // above.
        return super.onOptionsItemSelected(item);
    }
}
