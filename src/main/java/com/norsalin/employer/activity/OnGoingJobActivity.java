/*
 * Shows the employer's jobs fetched with status "01" in a list that supports pull-down refresh and
 * pull-up paging, and opens a job's detail screen on tap. onCreate builds the views and starts the
 * first fetch. The pull handler either resets the paging state and refetches, or asks for the next
 * page. GetJobList posts employerId, the status and pageNum, appends the parsed jobs to list,
 * stores the pageNum the server returns and closes the refresh indicator. The pull handler and the
 * response callback share list, pageNum and adapter, so each fetch builds on the state the
 * previous one left.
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
import com.norsalin.employer.adapter.PastJobsAdapter;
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

import org.json.JSONObject;

public class OnGoingJobActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView refresh;
    private ListView listview;
    private PtrClassicFrameLayout refresh_layout;
    private PastJobsAdapter adapter;
    /**
     * Backing list handed to adapter by reference; every change to it must be followed by
     * adapter.notifyDataSetChanged() before the ListView shows it.
     */
    private List<JobBean> list=new ArrayList<>();
    /**
     * Paging cursor sent with each request. It is empty on the first load and after a pull-down
     * refresh, then replaced by the pageNum field of each successful response; the value "0" makes
     * pull-up stop fetching.
     */
    private String pageNum="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_going_job);
        initview();
        // Without a network the list stays empty until the user pulls down to refresh.
        if(NetWorkCheckUtils.isNetworkAvailable(this)){
            GetJobList();
        }else{
            ToastUtils.ShowText(this,"当前网络不可用");
        }

    }

    private void initview() {
        back=(ImageView)findViewById(R.id.ongoing_job_back);
        listview=(ListView)findViewById(R.id.ongoing_job_listview);
        refresh_layout=(PtrClassicFrameLayout)findViewById(R.id.ongoing_job_refresh_layout);
        initlistener();
        adapter=new PastJobsAdapter(this,list,false);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(OnGoingJobActivity.this,PositionDetailActivity.class);
                // The flag extra is 2 here and 3 from PastJobsActivity, so the detail screen can
                // tell the two callers apart.
                intent.putExtra("flag",2);
                // position indexes list directly, which lines up with the rows because the adapter
                // was built on this same list.
                intent.putExtra("jobId",list.get(position).getJobId());
                startActivity(intent);
            }
        });
        refresh_layout.setLastUpdateTimeRelateObject(this);
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the user releases the pull rather than
        // as soon as it passes the header threshold.
        refresh_layout.setPullToRefresh(false);

        // PtrDefaultHandler2 gives both a pull-down (onRefreshBegin) and a pull-up
        // (onLoadMoreBegin) callback. Every path must end in refreshComplete(), either directly
        // here or from GetJobList's callbacks, or the indicator stays open.
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The server's "0" ends paging, while the initial empty value still fetches.
                // Example: after a response carrying pageNum "3", a pull-up sends pageNum 3; after
                // one carrying "0", it only closes the indicator.
                if(!"0".equals(pageNum)){
                    if(NetWorkCheckUtils.isNetworkAvailable(OnGoingJobActivity.this)){
                        GetJobList();
                    }else{
                        ToastUtils.ShowText(OnGoingJobActivity.this,"当前网络不可用");
                        refresh_layout.refreshComplete();
                    }
                }else{
                    refresh_layout.refreshComplete();
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(NetWorkCheckUtils.isNetworkAvailable(OnGoingJobActivity.this)){
                    // Resetting pageNum and clearing list before the fetch makes the response
                    // replace the old rows instead of being appended after them.
                    pageNum="";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetJobList();
                }else{
                    ToastUtils.ShowText(OnGoingJobActivity.this,"当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    private void initlistener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ongoing_job_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Appends one page to list; callers must reset pageNum and list first when they want a fresh
     * load. mbaseloadtost is shown here and ended by success() or error() on every callback path.
     */
    private void GetJobList(){
        mbaseloadtost.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetJobList)
                .addParams("employerId",employerId)
                .addParams("jobStatus","01")
                .addParams("pageNum",pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(OnGoingJobActivity.this,"加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();
                        refresh_layout.refreshComplete();

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj=new JSONObject(response);
                            // If the response has no head object, optJSONObject returns null and
                            // the NullPointerException is handled by the catch below.
                            String code=obj.optJSONObject("head").optString("code");
                            // Only code "1000" counts as success. Any other code shows a failure
                            // toast and leaves list and pageNum unchanged.
                            if("1000".equals(code)){
                                JSONObject body=obj.optJSONObject("body");
                                // A missing jobList array also throws here and ends in the catch.
                                List<JobBean> mlist= JSON.parseArray(body.optJSONArray("jobList").toString(),JobBean.class);
                                list.addAll(mlist);
                                // Clearing mlist does not touch list, because addAll already
                                // copied the element references into it.
                                mlist.clear();
                                pageNum=body.optString("pageNum");
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            }else{
                                ToastUtils.ShowText(OnGoingJobActivity.this,"加载数据失败");
                                mbaseloadtost.error();

                            }
                            // Closes the indicator for both the success branch and the non-1000
                            // branch.
                            refresh_layout.refreshComplete();
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(OnGoingJobActivity.this,"加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();
                            refresh_layout.refreshComplete();
                        }
                    }
                });
    }
}
