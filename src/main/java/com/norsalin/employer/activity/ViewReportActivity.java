/*
 * Shows one month's employer report as a list and lets the user pick another month or export that
 * month's report by email. onCreate sets the current year-month, shows the progress dialog and
 * requests type "00". The success callback fills mList with an empty header item, the server rows
 * and a computed totals row, then refreshes the adapter. Picking a month clears the list and
 * repeats the request. Export asks for an address, sends type "01" and saves the address for the
 * next export. The time and emailAddress fields carry state between these steps.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.ViewReportAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.customeView.ExportReportDialog;
import com.norsalin.employer.customeView.ProgressBarDialog;
import com.norsalin.employer.data.ReportBean;
import com.norsalin.employer.http.BaseResponseCallBack;
import com.norsalin.employer.http.RetrofitFactory;
import com.norsalin.employer.utils.SpUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ViewReportActivity extends BaseActivity {
    @Bind(R.id.export)
    TextView mExport;
    @Bind(R.id.rv_report)
    RecyclerView mRvReport;
    @Bind(R.id.time)
    TextView mTime;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced. Order: header placeholder at index 0, the server rows, then the totals row last.
     */
    private List<ReportBean> mList = new ArrayList<>(); //列表数据
    private ViewReportAdapter mAdapter;
    TimePickerView pvTime;
    /**
     * Year-month string built with TimeUtils.dateFormatYM and sent as the month for both listing
     * and export.
     */
    private String time;//选择的时间
    /**
     * Null or empty means nothing is saved yet, and the export dialog is then not prefilled.
     */
    private String emailAddress;//邮箱地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_report);
        // Must run before mRvReport and mTime are used below, otherwise they are still null.
        ButterKnife.bind(this);
        //创建适配器对象
        mAdapter = new ViewReportAdapter(this, mList);
        //创建线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //为 RecyclerView 指定管理器
        mRvReport.setLayoutManager(manager);
        //为 RecyclerView 指定适配器
        mRvReport.setAdapter(mAdapter);
        //默认获取当月的时间
        time = TimeUtils.getStringByDate(TimeUtils.dateFormatYM, new Date());
        mTime.setText(time);
        emailAddress = SpUtils.getString("emailAddress");//读取保存的邮箱地址
        // Each callback path in getReport calls closeDialog, which dismisses this dialog.
        dialog = new ProgressBarDialog(this);
        dialog.show();//显示加载进度
        // Initial load for the current month; the address is empty because type "00" only lists.
        getReport("00", time, "");
    }

    /**
     * 获取报表
     *
     * @param type        查询类型 00:查询报表 01:导出报表到邮箱
     * @param month       月份
     * @param toMail      导出邮箱地址
     */
    private void getReport(final String type, String month, String toMail) {
        RetrofitFactory.getInstance().getApiService()
                .getReport(employerId, month, type, toMail).enqueue(new BaseResponseCallBack<ReportBean>(){
            @Override
            protected void onError(String errorMsg) {
                closeDialog();
                ToastUtils.ShowText(ViewReportActivity.this, "程序出错");
            }

            @Override
            protected void onHandleSuccess(List<ReportBean> t) {
                closeDialog();      //关闭加载等待框
                // type is final so the callback can read it; "00" rebuilds the list and any other
                // type is treated as a finished export.
                if (type.equals("00")) {
                    // This appends and does not clear, so the caller must empty mList first, as
                    // onTimeSelect does before each new request.
                    mList.add(new ReportBean());//添加头部空字段
                    mList.addAll(t);
                    // Totals are summed over t, not mList, so the placeholder and any old totals
                    // row are not counted. For example, NUM values "3" and "2.5" give number 5.5,
                    // stored as "5.5"; "3" and "2" give "5.0", because String.valueOf(float)
                    // always prints a decimal. A null or non-numeric field makes parseFloat throw
                    // here, before the totals row is added and before notifyDataSetChanged runs.
                    float number = 0, workhours = 0, money = 0;
                    //用循环获取总单量，总工时，总费用
                    for (int i = 0; i < t.size(); i++) {
                        number += Float.parseFloat(t.get(i).getNUM());
                        money += Float.parseFloat(t.get(i).getMONEY());
                        workhours += Float.parseFloat(t.get(i).getWORKTIME());
                    }
                    ReportBean bean = new ReportBean();
                    bean.setWORKTIME(String.valueOf(workhours));
                    bean.setMONEY(String.valueOf(money));
                    bean.setNUM(String.valueOf(number));
                    mList.add(bean); //底部统计返回一条数据
                    mAdapter.notifyDataSetChanged();//刷新列表
                } else {
                    closeDialog();  //关闭加载框
                    Toast.makeText(ViewReportActivity.this, "导出邮箱成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onHandleError(String message) {
                closeDialog();
                ToastUtils.ShowText(ViewReportActivity.this, message);
            }
        });
    }

    @OnClick({R.id.back, R.id.export, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.export:
                ExportReportDialog epDialog = new ExportReportDialog(this);
                epDialog.show();
                // The listener is attached after show, which still works because it only fires
                // when the user confirms. The export uses whatever month is currently selected.
                epDialog.setOnSureClickListener(new ExportReportDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(String address) {
                        getReport("01", time, address);
                        emailAddress = address;
                        SpUtils.putString("emailAddress", emailAddress);
                    }
                });
                // Prefills the dialog only when an address was saved by an earlier export.
                if (emailAddress != null && emailAddress.length() != 0) {
                    epDialog.setEmailAddress(emailAddress);
                }
                break;
            case R.id.time://日期选择器
                //可选范围：2018年1月至今
                Calendar startTime = Calendar.getInstance();
                // Calendar months are zero-based, so 0 is January; the day and time fields keep
                // today's values.
                startTime.set(Calendar.YEAR, 2018);
                startTime.set(Calendar.MONTH, 0);
                Calendar endTime = Calendar.getInstance();
                endTime.setTime(new Date());
                //时间选择器 ☆★
                pvTime = new TimePickerView.Builder(ViewReportActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The list is cleared and refreshed before the new request, so the
                        // previous month's rows disappear while loading.
                        time = TimeUtils.getStringByDate(TimeUtils.dateFormatYM, date);
                        mTime.setText(time);
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        getReport("00", time, "");
                        // The dialog is shown after the request is queued. onError,
                        // onHandleSuccess and onHandleError close it.
                        dialog.show();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .setRangDate(startTime, endTime)
                        .setLabel("", "", "",
                                "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .build();
                // A new picker is built on every tap, so the range always ends at the current
                // date.
                pvTime.show();
                break;
        }
    }
}
