/*
 * Displays the payment details of one job. The header values come straight from intent extras, and
 * the detail rows come from one GET request to GetHistoryDetail. The cashType extra picks online
 * or offline mode, which sets the title, the query parameters and how PayDetailAdapter renders
 * rows. Rows are appended to mList, which the adapter shares, and they are loaded once per screen.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.PayDetailAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.PayDetailBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity {

    @Bind(R.id.job_name)
    TextView mJobName;
    @Bind(R.id.unit_rice)
    TextView mUnitRice;
    @Bind(R.id.job_time)
    TextView mJobTime;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.rv_detail)
    RecyclerView mRvDetail;
    private PayDetailAdapter mAdapter;
    List<PayDetailBean> mList = new ArrayList<>();
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate and before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);

        // Must come before the setText calls below, because it fills mJobName and the other bound
        // fields, which are null until then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing cashType counts as 1, the online case.
        int cashType = intent.getIntExtra("cashType", 1);
        mJobName.setText(intent.getStringExtra("jobName"));
        mUnitRice.setText(intent.getStringExtra("unitPrice"));
        mJobTime.setText(intent.getStringExtra("jobTime"));
        mNumber.setText(intent.getStringExtra("number"));
        //线上
        if (cashType == 1) {
            mTitle.setText("线上支付详情");
            getHistoryDetail("", intent.getStringExtra("jobId"), "00");
        } else {
            mTitle.setText("线下支付详情");
            getHistoryDetail(intent.getStringExtra("jobTime"), "", "04");
        }
        // mAdapter is created after the request has started; onResponse calls
        // mAdapter.notifyDataSetChanged, so it relies on these lines having run before the
        // response is handled.
        mAdapter = new PayDetailAdapter(this, mList, cashType);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(mAdapter);

    }

    /**
     * Sends employerId plus the three given values as query parameters, including any that are
     * empty.
     */
    private void getHistoryDetail(String jobTime, String jobId, String flag) {
        OkHttpUtils
                .get()
                .url(HttpURLUtils.GetHistoryDetail)
                .addParams("employerId", employerId)
                .addParams("jobTime", jobTime)
                .addParams("jobId", jobId)
                .addParams("flag", flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject obj = new JSONObject(response);
                            String code = obj.optJSONObject("head").optString("code");
                            if ("1000".equals(code)) {
                                // Here body is an array of detail rows, not an object. A missing
                                // head or body throws and is handled below with the same toast as
                                // a non-1000 code.
                                JSONArray body = obj.optJSONArray("body");

                                // Rows are appended to mList and never cleared, matching the
                                // single request made in onCreate.
                                mList.addAll(JSON.parseArray(body.toString(), PayDetailBean.class));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.ShowText(PayDetailActivity.this, "获取信息失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.ShowText(PayDetailActivity.this, "获取信息失败");
                        }
                    }
                });
    }

    @OnClick(R.id.pay_detail_back)
    public void onViewClicked() {
        finish();
    }
}
