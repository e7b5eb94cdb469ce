/*
 * Menu screen for attendance actions. Its four buttons open the clock-in or punch-out screen, the
 * modify screen, or a two-step offline entry. Offline entry first asks for an amount in
 * InputUnderlineDialog, then opens TimeSelectDialog preset from the times saved in SpUtils. When
 * the picked start date is yesterday, today or tomorrow, the times and amount are saved again and
 * passed to UnderLineInputActivity. ButterKnife binds the views and the click handler after the
 * layout is set.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalin.employer.R;
import com.norsalin.employer.customeView.InputUnderlineDialog;
import com.norsalin.employer.customeView.TimeSelectDialog;
import com.norsalin.employer.utils.SpUtils;
import com.norsalin.employer.utils.TimeUtils;

import java.util.Date;

/**
 * 出勤
 *
 */

public class PunchAttendanceActivity extends AppCompatActivity {

    @Bind(R.id.root)
    LinearLayout mRoot;
    private String mPrice;
    private InputUnderlineDialog priceDialog;
    private TimeSelectDialog timeDialog;
    private String startTime;
    private String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_attendance);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.clock_in, R.id.punch_out, R.id.modify_attendance, R.id.input_underline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clock_in:
                //打卡上班
                Intent intent = new Intent(this, ClockAndPunchActivity.class);
                // The same target screen serves both actions; activity_type 0 here and 1 below is
                // the only difference.
                intent.putExtra("activity_type", 0);
                startActivity(intent);
                break;
            case R.id.punch_out:
                //打卡下班
                Intent intent1 = new Intent(this, ClockAndPunchActivity.class);
                intent1.putExtra("activity_type", 1);
                startActivity(intent1);


                break;
            case R.id.modify_attendance:
                //修改出勤
                startActivity(new Intent(this, ModifyAttendanceActivity.class));
                break;
            case R.id.input_underline:
                //线下录入
                // 1. 输入金额
                priceDialog = new InputUnderlineDialog(this);
                priceDialog.show();
                priceDialog.setOnNextClickListener(new InputUnderlineDialog.OnNextClickListener() {
                    @Override
                    public void onNextClick(String price) {
                        //设置时间
                        startTime = SpUtils.getString("startTime");
                        endTime = SpUtils.getString("endTime");
                        mPrice = price;
                        timeDialog = new TimeSelectDialog(PunchAttendanceActivity.this);
                        timeDialog.show();
                        if (startTime == null || startTime.length() == 0) {
                            //未保存过时间时默认显示当前时间
                            timeDialog.setSelectedTime();
                        } else {
                            //显示上次保存的时间
                            timeDialog.setSelectedTime(startTime, endTime);
                        }
                        // 2. 选择时间
                        initDialogEvent();
                    }
                });

                break;
        }
    }

    private void initDialogEvent() {
        timeDialog.setOnNextClickListener(new TimeSelectDialog.OnNextClickListener() {
            @Override
            public void onNextClick(int type, String startTime, String endTime) {
                //上班日期只能是昨天、今天或明天
                String timeYMD = TimeUtils.getStringByString(startTime, TimeUtils.dateFormatYMDHM, TimeUtils.dateFormatYMD);
                //得到当前日期
                String currentYMD = TimeUtils.getStringByDate(TimeUtils.dateFormatYMD, new Date());
                // Accepts only three dates. A start time two days ahead matches none of them, and
                // only the toast appears.
                if (timeYMD.equals(currentYMD) || timeYMD.equals(TimeUtils.getTomorrowYMD()) || timeYMD.equals(TimeUtils.getYesterDayYMD())) {
                    Intent intent = new Intent(PunchAttendanceActivity.this, UnderLineInputActivity.class);
                    // Saved so the next offline entry opens the time dialog with these values.
                    SpUtils.putString("startTime", startTime);
                    SpUtils.putString("endTime", endTime);
                    SpUtils.putString("price", mPrice);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("price", mPrice);
                    startActivity(intent);
                    // Both dialogs close only on an accepted date; on rejection they stay open for
                    // another choice.
                    timeDialog.dismiss();
                    priceDialog.dismiss();
                } else {
                    Toast.makeText(PunchAttendanceActivity.this, "上班时间不在可选时间范围之内", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
