/*
 * Shows the employer's jobs with status "00" in a list that pages from the server. The list is
 * reset and reloaded from the first page (empty pageNum) on pull-down, on onResume and through
 * Refresh. Pull-up sends the pageNum from the previous reply and stops when that value is "0".
 * Each reply appends its jobs to the shared list and notifies the adapter. Tapping a row opens the
 * job detail with flag 1 and the job ID.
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
import com.norsalin.employer.adapter.ReleasingPositionAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.JobBean;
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

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

public class ReleasingPositionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView back;
    private ListView listview;
    private ReleasingPositionAdapter adapter;
    private PtrClassicFrameLayout refresh_layout;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<JobBean> list = new ArrayList<>();
    /**
     * An empty value requests the first page. Afterwards it holds the pageNum from the last reply,
     * and "0" stops further loading.
     */
    private String pageNum = "";
    public LoadToast mdialog;
    private TextView refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasing_position);
        mdialog = new LoadToast(this);
        initview();
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.releasing_position_back);
        listview = (ListView) findViewById(R.id.releasing_position_listview);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.releasing_position_refresh_layout);
        initlistener();
        adapter = new ReleasingPositionAdapter(ReleasingPositionActivity.this, list);
        listview.setAdapter(adapter);
        refresh_layout.setLastUpdateTimeRelateObject(this);
        // Pull resistance 1.7; the refresh triggers after pulling 1.2 times the header height.
        // Because pull-to-refresh is false, it triggers on release rather than while dragging.
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        refresh_layout.setPullToRefresh(false);
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When pageNum is "0" no request is made, but refreshComplete is still called so
                // the footer closes.
                if (!"0".equals(pageNum)) {
                    if (NetWorkCheckUtils.isNetworkAvailable(ReleasingPositionActivity.this)) {
                        GetJobList();
                    } else {
                        ToastUtils.ShowText(ReleasingPositionActivity.this, "当前网络不可用");
                        refresh_layout.refreshComplete();
                    }
                } else {
                    refresh_layout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(ReleasingPositionActivity.this)) {
                    // Resets paging and empties the list before fetching, so the reloaded first
                    // page does not append to old rows.
                    pageNum = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetJobList();
                } else {
                    ToastUtils.ShowText(ReleasingPositionActivity.this, "当前网络不可用");
                    refresh_layout.refreshComplete();
                }

            }
        });
    }

    private void initlistener() {
        back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.releasing_position_back:
                // Back opens the inquiry screen instead of finishing this one.
                Intent intent = new Intent(ReleasingPositionActivity.this, PositionInquiryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ReleasingPositionActivity.this, PositionDetailActivity.class);
        intent.putExtra("flag", 1);
        // The row position indexes the shared list directly to pick the job ID.
        intent.putExtra("jobId", list.get(position).getJobId());
        startActivity(intent);
    }

    /**
     * Uses employerId and mbaseloadtost, both inherited from BaseActivity. Every path ends with
     * success or error on the loading toast and a call to refreshComplete.
     */
    private void GetJobList() {
        mbaseloadtost.show();
        OkHttpUtils.post()
                .url(HttpURLUtils.GetJobList)
                .addParams("employerId", employerId)
                .addParams("jobStatus", "00")
                .addParams("pageNum", pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(ReleasingPositionActivity.this, "加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(getResources().getColor(R.color.red1));
                        mbaseloadtost.setTextColor(getResources().getColor(R.color.white));
                        mbaseloadtost.error();
                        refresh_layout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                // A missing jobList makes toString fail on null; the catch then
                                // shows the error state.
                                List<JobBean> mlist = JSON.parseArray(body.optJSONArray("jobList").toString(), JobBean.class);
                                list.addAll(mlist);
                                // The items are already copied into list, so clearing the parsed
                                // list does not affect the display.
                                mlist.clear();
                                pageNum = body.optString("pageNum");
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            } else {
                                ToastUtils.ShowText(ReleasingPositionActivity.this, "加载数据失败");
                                mbaseloadtost.error();
                            }
                            refresh_layout.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(ReleasingPositionActivity.this, "加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(getResources().getColor(R.color.red1));
                            mbaseloadtost.setTextColor(getResources().getColor(R.color.white));
                            mbaseloadtost.error();
                            refresh_layout.refreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = "";
        list.clear();
        adapter.notifyDataSetChanged();
        if (NetWorkCheckUtils.isNetworkAvailable(ReleasingPositionActivity.this)) {
            GetJobList();
        } else {
            ToastUtils.ShowText(ReleasingPositionActivity.this, "当前网络不可用");
        }
    }

    /**
     * Public entry point that performs the same first-page reload as onResume.
     */
    public void Refresh() {
        pageNum = "";
        list.clear();
        adapter.notifyDataSetChanged();
        if (NetWorkCheckUtils.isNetworkAvailable(ReleasingPositionActivity.this)) {
            GetJobList();
        } else {
            ToastUtils.ShowText(ReleasingPositionActivity.this, "当前网络不可用");
        }
    }

}
