/*
 * Shows the details of one expenditure record passed in as the parcelable extra "bean", in online
 * mode when cashType is 1 and offline mode otherwise. onCreate fills the fields that come straight
 * from the bean: title, type, balance, trade time and, online only, the job number. getCashInfo
 * then loads the job time, job name, headcount and unit price from the server. The view_detail
 * button forwards the texts currently displayed to PayDetailActivity, so what it receives depends
 * on whether that request has finished.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.AccountHistoryBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

public class ExpenditureDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.balance)
    TextView mBalance;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.trade_time)
    TextView mTradeTime;
    @Bind(R.id.job_no)
    TextView mJobNo;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.job_name)
    TextView mJobName;
    @Bind(R.id.job_time)
    TextView mJobTime;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.unit_rice)
    TextView mUnitRice;
    @Bind(R.id.wage_expenditure)
    TextView mWageExpenditure;
    @Bind(R.id.ll_job_no)
    LinearLayout mLlJobNo;
    private AccountHistoryBean bean;
    /**
     * A value of 1 means online and is the default when the extra is missing; any other value
     * means offline.
     */
    private int cashType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenditure_detail);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        bean = getIntent().getParcelableExtra("bean");
        cashType = getIntent().getIntExtra("cashType", 1);
        // Online mode queries with flag "00", the bean's job id and an empty job time. Offline
        // mode queries with flag "04", an empty job id and the bean's job time, and it hides the
        // job-number row.
        if (cashType == 1) {//线上选择的00  线下选择的04
            mTitle.setText("线上支出明细");
            mType.setText("线上支出");

            mJobNo.setText(bean.getJobDetailId());
            getCashInfo(bean.getJobId(), "00","");
        } else {
            mTitle.setText("线下支出明细");
            mType.setText("线下支出");
            mLlJobNo.setVisibility(View.GONE);
            getCashInfo("", "04", bean.getJobTime());
        }
        // For example, a balance of "25" shows as "-25元" in the header and "25元" as the wage
        // expenditure.
        mBalance.setText(String.format("-%s元", bean.getBalance()));
        mTradeTime.setText(bean.getCreateDate());
        mWageExpenditure.setText(String.format("%s元", bean.getBalance()));
    }

    /**
     * All four parameters are always sent, with empty strings for the ones the chosen mode does
     * not use. employerId is an inherited field.
     */
    private void getCashInfo(final String jobId, final String flag, final String jobTime) {
        OkHttpUtils
                .get()
                .url(HttpURLUtils.CashJobPaymentHistory)
                .addParams("jobId", jobId)
                .addParams("employerId", employerId)
                .addParams("flag", flag)
                .addParams("jobTime", jobTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error the stack trace is only printed, and the loaded
                        // fields keep their layout text.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            final String code = obj.optJSONObject("head").optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                // The online response supplies the job time and name itself. The
                                // offline path reuses the passed jobTime and a fixed 线下 label.
                                if (flag.equals("00")) {
                                    mJobTime.setText(body.optString("jobTime"));
                                    mJobName.setText(body.optString("professionJobName"));
                                } else {
                                    mJobTime.setText(jobTime);
                                    mJobName.setText("线下");
                                }
                                String employeeNum = body.optString("employeeNum");
                                // optString returns "" for a missing key, so the text reads "人"
                                // alone. For example, employeeNum "3" gives "3人", and perPrice
                                // "20" gives "20/元小时".
                                mNumber.setText(String.format("%s人", employeeNum));
                                String perPrice = body.optString("perPrice");
                                mUnitRice.setText(String.format("%s/元小时", perPrice));
                            } else {
                                ToastUtils.ShowText(ExpenditureDetailActivity.this, "加载数据失败");
                                mbaseloadtost.error();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(ExpenditureDetailActivity.this, "加载数据失败");

                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.view_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_detail:
                // The extras are read from the TextViews, so a tap before getCashInfo completes
                // passes their layout text.
                Intent i = new Intent(this, PayDetailActivity.class);
                i.putExtra("cashType", cashType);
                i.putExtra("jobId", bean.getJobId());
                i.putExtra("jobName", mJobName.getText().toString());
                i.putExtra("unitPrice", mUnitRice.getText().toString());
                i.putExtra("jobTime", mJobTime.getText().toString());
                i.putExtra("number", mNumber.getText().toString());
                startActivity(i);
                break;
        }
    }
}
