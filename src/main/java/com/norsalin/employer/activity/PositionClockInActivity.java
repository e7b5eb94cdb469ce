/*
 * Shows the employee list and QR code that the server returns for one job and type. onCreate reads
 * the title, type and job id from the intent and builds the views. Only when a network is
 * available does it post those values, with the employer id, to the server. The response callback
 * fills the shared list that the adapter displays, loads the QR image from the returned path and
 * ends the loading indicator. Tapping a row opens that employee's details, and tapping the detail
 * text opens the job's details.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.ClockInAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.ClockJobEmployeeBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PositionClockInActivity extends BaseActivity implements View.OnClickListener{

    private TextView title,positiondetail;
    private ImageView back,qr_code;
    private MyListView listview;
    private String Title;
    private String jobId;
    /**
     * Sent unchanged as the request's type parameter.
     */
    private String clock_type;
    private int pageNum;
    /**
     * Path of the QR image, filled only by a successful response before loadQr runs.
     */
    private String qr_path;
    /**
     * Same list instance the adapter reads, so rows appear only after entries are appended here
     * and the adapter is notified.
     */
    private List<ClockJobEmployeeBean> list = new ArrayList<ClockJobEmployeeBean>();
    private ClockInAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in);
        GetExtras();
        initview();
        if(NetWorkCheckUtils.isNetworkAvailable(this)){
            GetJobClockInfo();
        }else{
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }
    private void GetExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            Title = extras.getString("title");
            clock_type = extras.getString("type");
            jobId = extras.getString("jobId");
        }
    }
    private void initview(){
        title = (TextView) findViewById(R.id.clock_in_title);
        positiondetail = (TextView) findViewById(R.id.clock_in_position_detail);
        back = (ImageView) findViewById(R.id.clock_in_back);
        qr_code = (ImageView) findViewById(R.id.clock_in_qr_code);
        listview = (MyListView) findViewById(R.id.clock_in_listview);
        initlistener();
        title.setText(Title);
        listview.setFocusable(false);
        adapter = new ClockInAdapter(PositionClockInActivity.this,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PositionClockInActivity.this, EmployeeInfomationActivity.class);
                intent.putExtra("employeeId", list.get(position).getEmployeeId());
                startActivity(intent);
            }
        });
    }

    private void loadQr(){
        Glide.with(this).load(HttpURLUtils.ImageUrl + qr_path)
                .placeholder(R.mipmap.qr_code_icon)
                .into(qr_code);
    }

    private void initlistener(){
        back.setOnClickListener(this);
        positiondetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the detail text are registered with this listener in
        // initlistener, so other ids never reach this switch.
        switch (v.getId()){
            case R.id.clock_in_back:
                onBackPressed();
                break;
            case R.id.clock_in_position_detail:
                Intent intent = new Intent(this, PositionDetailActivity.class);
                intent.putExtra("flag",2);
                intent.putExtra("jobId",jobId);
                startActivity(intent);
                break;
        }
    }

    //请求数据
    private void GetJobClockInfo(){
        // Shown before the request; each callback branch ends it with success or error.
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.GetJobClockInfo)
                .addParams("employerId", employerId)
                .addParams("type",clock_type)
                .addParams("jobId",jobId)

                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(PositionClockInActivity.this,"加载数据异常");
                mbaseloadtost.setText("!");
                mbaseloadtost.setBackgroundColor(R.color.red1);
                mbaseloadtost.setTextColor(R.color.white);
                mbaseloadtost.error();

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // optJSONObject returns null when head is missing, and the resulting
                    // NullPointerException falls into the catch below. Only the code 1000 counts
                    // as success.
                    String code = obj.optJSONObject("head").optString("code");
                    if("1000".equals(code)){
                        JSONObject body = obj.optJSONObject("body");
                        qr_path = body.optString("qrcode");
                        // fastjson turns the employeeList array into beans; a missing array
                        // likewise throws and is handled by the catch.
                        List<ClockJobEmployeeBean> mlist = JSON.parseArray(body.optJSONArray("employeeList").toString(),ClockJobEmployeeBean.class);
                        // Appends rather than replaces; the request runs once per onCreate, so the
                        // list starts empty. Clearing mlist afterwards leaves the copied elements
                        // in list.
                        list.addAll(mlist);
                        mlist.clear();
                        // qr_path is set just above, so this call site never loads the initial
                        // null path.
                        loadQr();
                        adapter.notifyDataSetChanged();
                        mbaseloadtost.success();
                    }else{
                        ToastUtils.ShowText(PositionClockInActivity.this,"加载数据失败");
                        mbaseloadtost.error();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.ShowText(PositionClockInActivity.this,"加载数据失败");
                    mbaseloadtost.setText("!");
                    mbaseloadtost.setBackgroundColor(R.color.red1);
                    mbaseloadtost.setTextColor(R.color.white);
                    mbaseloadtost.error();
                }

            }
        });
    }
}
