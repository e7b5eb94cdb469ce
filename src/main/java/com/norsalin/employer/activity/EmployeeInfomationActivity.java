/*
 * Shows one employee's profile and work history, fetched from the server using the employee id
 * passed in the intent extras. onCreate starts with an empty bean, reads the id, binds the views
 * and attaches the adapter to the shared datas list, and then posts the request only if the
 * network check passes. On a success code the response body is parsed into the bean, its work
 * records are appended to datas, the profile views are filled and the adapter is notified. Tapping
 * the phone row opens the dialer with the number currently shown.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.EmployeeAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.data.EmployeeHistoryJobBean;
import com.norsalin.employer.data.EmployeeInfoBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EmployeeInfomationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private RelativeLayoutWithImage usericon;
    private TextView title, username, sex, age, professional, phone, danliang, evaluate;
    private MyListView listView;
    private EmployeeAdapter adapter;
    /**
     * This is the same list instance the adapter receives in initview; onResponse appends to it
     * and then calls notifyDataSetChanged, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<EmployeeHistoryJobBean> datas = new ArrayList<EmployeeHistoryJobBean>();
    private String employeeId;
    private EmployeeInfoBean employeeInfoBean;
    private LinearLayout llTel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        // Gives the field a non-null value before the response arrives; onResponse replaces the
        // whole object.
        employeeInfoBean=new EmployeeInfoBean();
        getExtras();
        initview();
        // With no network only a toast is shown, and nothing retries the request later.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            GetEmployeeInfomation();
        } else {
            ToastUtils.ShowText(this, "当前网络不可用");
        }
    }

    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras, employeeId stays null and is still passed as the request
            // parameter.
            employeeId = bundle.getString("employeeId");
        }
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        usericon = (RelativeLayoutWithImage) findViewById(R.id.employee_detail_userIcon);
        title = (TextView) findViewById(R.id.layout_title_title);
        username = (TextView) findViewById(R.id.employee_detail_name);
        sex = (TextView) findViewById(R.id.employee_detail_sex);
        age = (TextView) findViewById(R.id.employee_detail_age);
        professional = (TextView) findViewById(R.id.employee_detail_professional);
        phone = (TextView) findViewById(R.id.employee_detail_phone);
        danliang = (TextView) findViewById(R.id.employee_detail_danliang);
        evaluate = (TextView) findViewById(R.id.employee_detail_evaluate);
        listView = (MyListView) findViewById(R.id.employee_detail_listview);
        back.setOnClickListener(this);
        title.setText("雇员信息");
        adapter=new EmployeeAdapter(this,datas);
        listView.setAdapter(adapter);
        llTel= (LinearLayout) findViewById(R.id.ll_tel);
        llTel.setOnClickListener(this);
    }

    /**
     * Runs only after a successful parse. Sex code "01" shows 男 and "02" shows 女. Occupation codes
     * "01", "02" and "03" map to 学生, 自由职业 and 蓝领. Any other code leaves that TextView with its
     * layout text.
     */
    private void SetDatasforViews() {
        // The avatar URL is HttpURLUtils.ImageUrl with the head icon path appended.
        usericon.setIv(HttpURLUtils.ImageUrl+employeeInfoBean.getHeadIcon());
        usericon.setIvIcon(employeeInfoBean.getBreach());
        username.setText(employeeInfoBean.getEmployeeName());
        age.setText(employeeInfoBean.getAge());
        phone.setText(employeeInfoBean.getMobilePhone());
        danliang.setText(employeeInfoBean.getOrderCount());
        evaluate.setText(employeeInfoBean.getScore());
        switch (employeeInfoBean.getSex()){
            case "01":
                sex.setText("男");
                break;
            case "02":
                sex.setText("女");
                break;
        }
        switch (employeeInfoBean.getOccupation()){
            case "01":
                professional.setText("学生");
                break;
            case "02":
                professional.setText("自由职业");
                break;
            case "03":
                professional.setText("蓝领");
                break;
        }

    }

    /**
     * 返回，或打开拨号界面
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.ll_tel:
                // The number is read from the phone TextView, so before the response arrives it is
                // the layout's text. ACTION_DIAL only fills in the dialer and does not place the
                // call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString()));
                startActivity(dialIntent);
                break;
        }
    }

    /**
     * 获取详细信息
     */
    private void GetEmployeeInfomation() {
        // The loading toast is shown before the request, and every path through the callbacks ends
        // with success() or error().
        mbaseloadtost.show();
        OkHttpUtils.post()
                .url(HttpURLUtils.GetEmployeeInfo)
                .addParams("employeeId",employeeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(EmployeeInfomationActivity.this,"加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj=new JSONObject(response);
                            // The envelope carries head.code, and only "1000" counts as success.
                            // If head is missing, optJSONObject returns null, and the resulting
                            // NullPointerException is handled by the catch block below.
                            final String code=obj.optJSONObject("head").optString("code");
                            if ("1000".equals(code)){
                                JSONObject employeeData=obj.optJSONObject("body");
                                Log.e("employeeData", employeeData.toString());
                              EmployeeInfomationActivity.this.employeeInfoBean= JSON.parseObject(employeeData.toString(),EmployeeInfoBean.class);
                                // addAll appends the work records to whatever datas already holds.
                                datas.addAll(employeeInfoBean.getWorkRecordList());
                                SetDatasforViews() ;
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            }else{
                                ToastUtils.ShowText(EmployeeInfomationActivity.this,"加载数据失败");
                                mbaseloadtost.error();
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(EmployeeInfomationActivity.this,"加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();
                        }

                    }
                });


    }
}
