/*
 * A dialog for choosing a shift's start and end date-time with two rows of scroll pickers,
 * returning both as formatted strings. onCreate inflates the layout, initView fills every picker
 * except the day pickers, and initEvent wires the buttons. After show(), callers use one of the
 * setSelectedTime overloads; these fill the day pickers for a month, set the starting positions
 * and rebuild a day list when its month changes. On confirm, the pair is checked for order and a
 * twelve-hour limit before the listener gets it along with the caller's type.
 */
package com.norsalin.employer.customeView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.norsalin.employer.R;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.views.ScrollPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeSelectDialog extends AppCompatDialog {

    private Context context;
    private OnNextClickListener listener;
    private Button mCancel, mMakeSure;
    private ScrollPickerView mStartYear, mStartMonth, mStartDay, mStartHour, mStartMinute;
    private ScrollPickerView mEndYear, mEndMonth, mEndDay, mEndHour, mEndminute;
    private int type;
    /**
     * Computed once, at construction. For a current year Y it is Y - 1, so years holds Y - 1, Y
     * and Y + 1, and a year maps to position year - firstYear, which puts Y at 1.
     */
    private int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    private List<String> years = Arrays.asList(String.valueOf(firstYear), String.valueOf(firstYear + 1), String.valueOf(firstYear + 2));

    public TimeSelectDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public TimeSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.item_ongoing_confirm_time_pop);
        setupDialog();
        initView();
        initEvent();
    }

    private void initEvent() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelectDialog.this.dismiss();
            }
        });

        mMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks sit inside the listener test, so with no listener the confirm button
                // neither checks nor reports anything.
                if (listener != null) {
                    String startTime = String.format("%s-%s-%s %s:%s", mStartYear.getSelectedItem(),
                            mStartMonth.getSelectedItem(), mStartDay.getSelectedItem(),
                            mStartHour.getSelectedItem(), mStartMinute.getSelectedItem());

                    String endTime = String.format("%s-%s-%s %s:%s", mEndYear.getSelectedItem(),
                            mEndMonth.getSelectedItem(), mEndDay.getSelectedItem(),
                            mEndHour.getSelectedItem(), mEndminute.getSelectedItem());
                    // When compareDate returns false, a toast says the end time may not be earlier
                    // than the start, and nothing is reported.
                    if (!TimeUtils.compareDate(TimeUtils.dateFormatYMDHM,endTime,startTime)) {
                        Toast.makeText(context, "下班时间不可早于上班时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // A pair that passes the first check is still rejected with a toast if the
                        // work hours exceed twelve. The dialog stays open in every case.
                        if(TimeUtils.compart12Hours(TimeUtils.dateFormatYMDHM,endTime,startTime)){
                            Toast.makeText(context, "工时不能大于12小时", Toast.LENGTH_SHORT).show();
                        }else {
                            listener.onNextClick(type, startTime, endTime);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        mCancel = findViewById(R.id.cancel);
        mMakeSure = findViewById(R.id.make_sure);
        mStartYear = findViewById(R.id.start_year);
        mStartMonth = findViewById(R.id.start_month);
        mStartDay = findViewById(R.id.start_day);
        mStartHour = findViewById(R.id.start_hour);
        mStartMinute = findViewById(R.id.start_minute);
        mEndYear = findViewById(R.id.end_year);
        mEndMonth = findViewById(R.id.clock_end_time_month);
        mEndDay = findViewById(R.id.clock_end_time_date);
        mEndHour = findViewById(R.id.clock_start_end_h);
        mEndminute = findViewById(R.id.clock_start_end_m);
        // The day pickers are left empty here because their length depends on the month; a
        // setSelectedTime overload fills them.
        mStartYear.setData(years);
        mStartMonth.setData(TimeUtils.getMonthList());
        mStartHour.setData(TimeUtils.GetHoursList());
        mStartMinute.setData(TimeUtils.getMinutesList());
        mEndYear.setData(years);
        mEndMonth.setData(TimeUtils.getMonthList());
        mEndHour.setData(TimeUtils.GetHoursList());
        mEndminute.setData(TimeUtils.getMinutesList());
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * mCancel exists only after onCreate, so this must be called after show().
     */
    public void setCancelText(String text) {
        mCancel.setText(text);
    }

    /**
     * 设置选中的开始和结束时间
     *
     */
    public void setSelectedTime(String startTime, String endTime) {
        //开始时间
        Calendar c = Calendar.getInstance();
        // The string must parse with dateFormatYMDHM. Calendar.MONTH is zero-based, so it serves
        // directly as the month position, while DATE is one-based and needs the minus one.
        c.setTime(TimeUtils.getDateByFormat(startTime, TimeUtils.dateFormatYMDHM));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        mStartYear.setSelectedPosition(year-firstYear);
        mStartMonth.setSelectedPosition(month);
        // Changing the start month reloads the start day list with getDayList for the new month
        // position.
        mStartMonth.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> data, int position) {
                mStartDay.setData(TimeUtils.getDayList(position));
            }
        });
        // The day is preselected as it is loaded; for example, the 15th becomes position 14.
        mStartDay.setData(TimeUtils.getDayList(month), day - 1);
        mStartHour.setSelectedPosition(hour);
        // Minutes map to position minute / 15, so 47 minutes selects position 3 and 10 minutes
        // selects position 0.
        mStartMinute.setSelectedPosition(minute / 15);
        //结束时间
        c.setTime(TimeUtils.getDateByFormat(endTime, TimeUtils.dateFormatYMDHM));
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        mEndYear.setSelectedPosition(year-firstYear);
        mEndMonth.setSelectedPosition(month);
        mEndMonth.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> data, int position) {
                mEndDay.setData(TimeUtils.getDayList(position));
            }
        });
        // Setting the list and then the position in two calls reaches the same state as the single
        // setData call used for the start day.
        mEndDay.setData(TimeUtils.getDayList(month));
        mEndDay.setSelectedPosition(day-1);
        mEndHour.setSelectedPosition(hour);
        mEndminute.setSelectedPosition(minute / 15);
    }

    public void setSelectedTime() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        //设置默认时间
        mStartYear.setSelectedPosition(1);
        mEndYear.setSelectedPosition(1);
        mStartDay.setData(TimeUtils.getDayList(month));
        mEndDay.setData(TimeUtils.getDayList(month));
        mStartMonth.setSelectedPosition(month);
        mStartMonth.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> data, int position) {
                mStartDay.setData(TimeUtils.getDayList(position));
            }
        });
        mStartDay.setSelectedPosition(day-1);
        mEndMonth.setSelectedPosition(month);
        mEndMonth.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> data, int position) {
                mEndDay.setData(TimeUtils.getDayList(position));
            }
        });
        mEndDay.setSelectedPosition(day-1);
        // With hour as the position and minute / 15 as in the other overload, these positions
        // stand for 10:30 to 15:30 in the morning case and 16:30 to 21:30 otherwise.
        if (TimeUtils.isAm()) {
            mStartHour.setSelectedPosition(10);
            mStartMinute.setSelectedPosition(2);
            mEndHour.setSelectedPosition(15);
            mEndminute.setSelectedPosition(2);
        } else {
            mStartHour.setSelectedPosition(16);
            mStartMinute.setSelectedPosition(2);
            mEndHour.setSelectedPosition(21);
            mEndminute.setSelectedPosition(2);
        }
    }

    private void setupDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the value given to setType unchanged, together with the start and end strings.
     */
    public interface OnNextClickListener {
        void onNextClick(int type, String startTime, String endTime);
    }
}
