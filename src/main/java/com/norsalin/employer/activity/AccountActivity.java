/*
 * Shows the balance, deposit and paged money history. onCreate takes balance and deposit from the
 * extras or requests them, then always starts the first history request when online. list is
 * shared by reference with AccountAdapter, so each change to it is followed by
 * notifyDataSetChanged. pageNum is the paging cursor shared by pull-down, pull-up and the history
 * callback. Every history reply path ends with refreshComplete, so the pull indicator is always
 * released. Row taps choose a detail screen from cashType, then type.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.AccountAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.AccountHistoryBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The employer's account: balance and deposit (the "balance" and "deposit" extras, or loaded from
 * R_EmployerAccountHistory when they are absent), the paged money history, and the monthly report.
 * An income row opens ChargeDetailActivity, an online or offline expense ExpenditureDetailActivity.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView back;
    private TextView title, mBalance, mDeposit, report;
    private ListView listView;
    private PtrClassicFrameLayout refresh_layout;
    private AccountAdapter adapter;
    /**
     * The same instance is handed to AccountAdapter, so it must be changed in place (clear,
     * addAll) and never reassigned, or the ListView would keep showing the old list.
     */
    private List<AccountHistoryBean> list = new ArrayList<AccountHistoryBean>();
    /**
     * "" asks for the first page; later requests send the pageNum the server returned, and "0"
     * means there are no more pages.
     */
    private String pageNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initview();
        String balance = getIntent().getStringExtra("balance");
        // The balance extra decides both branches: with it, the deposit also comes from the extras
        // and no account request is made.
        if (balance != null) {
            mBalance.setText(balance);
            mDeposit.setText(getIntent().getStringExtra("deposit"));
        }
        // Offline, nothing is requested and the list stays empty; a later pull-down retries once
        // the network is back.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            if (balance == null) {
                GetAccountInfo();
            }
            GetAccountHistory();
        } else {
            ToastUtils.ShowText(this, "当前网络不可用");
        }
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        mBalance = (TextView) findViewById(R.id.account_balance);
        mDeposit = (TextView) findViewById(R.id.account_deposit);
        report = (TextView) findViewById(R.id.account_report);
        listView = (ListView) findViewById(R.id.account_listview);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.account_refresh_layout);
        title.setText("我的账户");
        back.setOnClickListener(this);
        report.setOnClickListener(this);
        adapter = new AccountAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refresh_layout.setLastUpdateTimeRelateObject(this);
        // PtrDefaultHandler2 adds pull-up load-more to the usual pull-down refresh, so both
        // gestures come through this one handler.
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A "0" cursor stops paging. refreshComplete is still called so the footer does
                // not stay stuck in its loading state.
                if (!"0".equals(pageNum) && NetWorkCheckUtils.isNetworkAvailable(AccountActivity.this)) {
                    GetAccountHistory();
                } else {
                    refresh_layout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(AccountActivity.this)) {
                    // The cursor is reset and the rows are cleared before the request, so the
                    // first page is not appended after the old rows. Notifying right away keeps
                    // the adapter in step with the emptied list.
                    pageNum = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetAccountHistory();
                } else {
                    ToastUtils.ShowText(AccountActivity.this, "当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.account_report:
                startActivity(new Intent(this, ViewReportActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly because the ListView has no header views.
        AccountHistoryBean item = list.get(position);
        Intent intent;
        // cashType "00" is checked first, so such a row opens ChargeDetailActivity whatever its
        // type value.
        if ("00".equals(item.getCashType())) {
            intent = new Intent(this, ChargeDetailActivity.class);
        } else if ("00".equals(item.getType()) || "04".equals(item.getType())) {
            intent = new Intent(this, ExpenditureDetailActivity.class);
            // 1 is an online payment (type "00"), any other value an offline one (type "04").
            intent.putExtra("cashType", "00".equals(item.getType()) ? 1 : 0);
        } else {
            // A service fee ("03") has no detail screen.
            return;
        }
        // The whole row goes along, so the detail screen can show it without a new request.
        intent.putExtra("bean", item);
        startActivity(intent);
    }

    /**
     * Balance and deposit, when the screen was opened without them.
     */
    private void GetAccountInfo() {
        // employerId is inherited, not set in this class.
        OkHttpUtils.get().url(HttpURLUtils.AccountInfo)
                .addParams("employerId", employerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(AccountActivity.this, "加载数据异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Unlike the history request, a non-"1000" code shows a generic
                            // failure toast here, not the server's message.
                            if ("1000".equals(obj.optJSONObject("head").optString("code"))) {
                                JSONObject body = obj.optJSONObject("body");
                                mBalance.setText(body.optString("balance"));
                                mDeposit.setText(body.optString("deposit"));
                            } else {
                                ToastUtils.ShowText(AccountActivity.this, "加载数据失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(AccountActivity.this, "加载数据失败");
                        }
                    }
                });
    }

    /**
     * Appends one page of body.historyList to list; refreshing clears list and pageNum first.
     */
    private void GetAccountHistory() {
        // The inherited loading indicator is shown for each page, and every callback path below
        // ends it with success or error.
        mbaseloadtost.show();
        OkHttpUtils.get().url(HttpURLUtils.AccountHistoryUrl)
                .addParams("employerId", employerId)
                .addParams("pageNum", pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(AccountActivity.this, "加载数据异常");
                        // refreshComplete is also needed on a network error, or the pull gesture
                        // would stay in its refreshing state.
                        mbaseloadtost.error();
                        refresh_layout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            if ("1000".equals(head.optString("code"))) {
                                JSONObject body = obj.optJSONObject("body");
                                // Pages accumulate: each reply's historyList is added after the
                                // rows already shown.
                                list.addAll(JSON.parseArray(body.optJSONArray("historyList").toString(), AccountHistoryBean.class));
                                // The cursor changes only on success, so a failed page is retried
                                // with the same value. Example: if the first reply carries pageNum
                                // "2", the next pull-up sends "2"; a reply carrying "0" makes
                                // onLoadMoreBegin stop requesting.
                                pageNum = body.optString("pageNum");
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            } else {
                                ToastUtils.ShowText(AccountActivity.this, head.optString("message"));
                                mbaseloadtost.error();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(AccountActivity.this, "加载数据失败");
                            mbaseloadtost.error();
                        }
                        // Runs after success, a server error code and a caught exception alike.
                        refresh_layout.refreshComplete();
                    }
                });
    }
}
