/*
 * Shows the employer's jobs fetched with status "02" in a list with pull-down refresh and pull-up
 * paging, and opens a job's detail screen on tap. onCreate builds the views and starts the first
 * fetch. The pull handler either resets the paging state and refetches, or asks for the next page
 * once enough rows are shown. GetJobList posts employerId, the status and pageNum, appends the
 * parsed jobs to list, stores the returned pageNum and closes the indicator. list, pageNum and
 * adapter are shared between the pull handler and the response callback, so each fetch continues
 * from what the previous one left.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class PastJobsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView refresh;
    private ListView listview;
    private PtrClassicFrameLayout refresh_layout;
    private PastJobsAdapter adapter;
    /**
     * Backing list shared by reference with adapter; each change to it is followed by
     * notifyDataSetChanged() so the ListView redraws.
     */
    private List<JobBean> list=new ArrayList<>();
    /**
     * Paging cursor: empty for the first page and after a pull-down refresh, then set from each
     * successful response; "0" stops further pull-up fetches.
     */
    private String pageNum="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_jobs);
        initview();
        // Without a network nothing loads until the user pulls down.
        if(NetWorkCheckUtils.isNetworkAvailable(this)){
            GetJobList();
        }else{
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }

    private void initview() {
        back=(ImageView)findViewById(R.id.past_jobs_back);
        listview=(ListView)findViewById(R.id.past_jobs_listview);
        refresh_layout=(PtrClassicFrameLayout)findViewById(R.id.past_jobs_refresh_layout);
        initlistener();
        adapter=new PastJobsAdapter(this,list,true);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(PastJobsActivity.this,PositionDetailActivity.class);
                // The flag extra is 3 here and 2 from OnGoingJobActivity, so the detail screen can
                // tell which screen opened it.
                intent.putExtra("flag",3);
                // position maps straight into list because the adapter draws its rows from this
                // same list.
                intent.putExtra("jobId",list.get(position).getJobId());
                startActivity(intent);
            }
        });
        refresh_layout.setLastUpdateTimeRelateObject(this);
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        // The refresh starts when the pull is released, not when it first passes the header
        // threshold.
        refresh_layout.setPullToRefresh(false);

        // Every branch of both callbacks must end in refreshComplete(), either here or in
        // GetJobList's callbacks, or the pull indicator stays open.
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more acts only when at least 9 rows are shown. Example: with 8 rows it
                // does not fetch and the indicator just closes.
                if(list.size()>=9){
                    // Even with enough rows, a pageNum of "0" from the last response means no
                    // further page is requested. Example: a response with pageNum "2" lets the
                    // next pull-up send 2.
                    if(!"0".equals(pageNum)){
                        if(NetWorkCheckUtils.isNetworkAvailable(PastJobsActivity.this)){
                            GetJobList();
                        }else{
                            ToastUtils.ShowText(PastJobsActivity.this,"当前网络不可用");
                            refresh_layout.refreshComplete();
                        }
                    }else{
                        refresh_layout.refreshComplete();
                    }

                }else{
                    refresh_layout.refreshComplete();
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(NetWorkCheckUtils.isNetworkAvailable(PastJobsActivity.this)){
                    // Clearing pageNum and list before fetching makes the new first page replace
                    // the old rows instead of following them.
                    pageNum="";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetJobList();
                }else{
                    ToastUtils.ShowText(PastJobsActivity.this,"当前网络不可用");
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
            case R.id.past_jobs_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Loads one page and appends it to list; a fresh load needs pageNum and list reset by the
     * caller first. mbaseloadtost is shown here and ended with success() or error() on every
     * callback path.
     */
    private void GetJobList(){
        mbaseloadtost.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetJobList)
                .addParams("employerId",employerId)
                .addParams("jobStatus","02")
                .addParams("pageNum",pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(PastJobsActivity.this,"加载数据异常");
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
                            // A missing head object gives null here, and the NullPointerException
                            // is handled by the catch below.
                            String code=obj.optJSONObject("head").optString("code");
                            // Only "1000" takes the success branch; any other code shows a toast
                            // and leaves list and pageNum as they were.
                            if("1000".equals(code)){
                                JSONObject body=obj.optJSONObject("body");
                                // Logs the whole body at error level on every successful load.
                                Log.e("jobList",body.toString());
                                // A missing jobList array throws here and is handled by the catch.
                                List<JobBean> mlist= JSON.parseArray(body.optJSONArray("jobList").toString(),JobBean.class);
                                list.addAll(mlist);
                                // list keeps the jobs after this clear, since addAll already
                                // copied the references into it.
                                mlist.clear();
                                pageNum=body.optString("pageNum");
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            }else{
                                ToastUtils.ShowText(PastJobsActivity.this,"加载数据失败");
                                mbaseloadtost.error();

                            }
                            // Runs for both the success branch and the non-1000 branch, closing
                            // the indicator either way.
                            refresh_layout.refreshComplete();
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(PastJobsActivity.this,"加载数据失败");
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
