/*
 * Lists the jobs the current employer can clock in for, page by page, with pull-down refresh,
 * pull-up load-more and a refresh button. All three paths go through GetCanClockJobList, which
 * posts employerId and the pageNum cursor and appends the returned jobs to the list behind
 * GoToWorkAdapter. Each successful reply sets pageNum for the next call: an empty cursor asks for
 * the first page, and "0" is taken to mean there is no further page. Every reply, error and parse
 * failure ends with refreshComplete, so the pull header or footer closes.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.GoToWorkAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.ClockJobBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ClockInActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView refresh;
    private ListView listView;
    private GoToWorkAdapter adapter;
    private PtrClassicFrameLayout refresh_layout;
    /**数据源***/
    private List<ClockJobBean> list = new ArrayList<>();
    /**
     * Paging cursor sent to the server. It is empty for the first page and otherwise holds the
     * value from the last successful reply; "0" stops load-more.
     */
    private String pageNum = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in2);
        initview();
        // The first load runs only when the network is up; otherwise the list stays empty until a
        // refresh.
        if (NetWorkCheckUtils.isNetworkAvailable(this)){
            GetCanClockJobList();
        }else{
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.clock_in_2_back);
        refresh = (TextView) findViewById(R.id.clock_in_2_refresh);
        listView = (ListView) findViewById(R.id.clock_in_2_listview);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.clock_in_2_refresh_layout);
        back.setOnClickListener(this);
        refresh.setOnClickListener(this);
        /**适配器**/
        adapter = new GoToWorkAdapter(this,list);
        listView.setAdapter(adapter);
        refresh_layout.setLastUpdateTimeRelateObject(this);
        refresh_layout.setResistance(1.7F);//设置阻力系数。默认1.7f
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);//设置触发刷新时，下拉距离与HeaderView的高度比值。默认1.2f
        refresh_layout.setDurationToClose(200);//设置刷新完成后，回弹延时。默认200ms
        refresh_layout.setDurationToCloseHeader(1000);//设置刷新完成后，HeaderView回弹时间。默认1000ms。
        refresh_layout.setPullToRefresh(false);//设置下拉刷新机制。默认false。true：下拉到触发刷新位置立即触发刷新；false：下拉到触发刷新在释放后才触发刷新。
        //监听上拉和下拉拉加载更多
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {

            //加载更多方法执行
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When there is no further page or no network, the footer is closed at once
                // instead of sending a request.
                if (!"0".equals(pageNum)){
                    if (NetWorkCheckUtils.isNetworkAvailable(ClockInActivity.this)){
                        GetCanClockJobList();
                    }else{
                        ToastUtils.ShowText(ClockInActivity.this,"当前网络不可用");
                        refresh_layout.refreshComplete();
                    }
                }else {
                    refresh_layout.refreshComplete();
                }
            }
            //刷新数据方法 ，重新请求网络
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(ClockInActivity.this)){
                    // A refresh resets the cursor and empties the list before the request, so the
                    // first page does not land after stale rows.
                    pageNum = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetCanClockJobList();
                }else{
                    ToastUtils.ShowText(ClockInActivity.this, "当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clock_in_2_back:
                onBackPressed();
                break;
            case R.id.clock_in_2_refresh:
                // The refresh button does the same reset as pull-down refresh, but sends the
                // request without checking the network first, so a failure goes to onError.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = "";
                GetCanClockJobList();
                break;
        }
    }

    /**********请求接口（获取当前雇主可进行打卡上班的工作）*****/
    private void GetCanClockJobList(){
        // The loading indicator of the base activity is shown here and ended with success() or
        // error() on every callback path.
        mbaseloadtost.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetCanClockJobList)
                .addParams("employerId",employerId)
                .addParams("pageNum",pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(ClockInActivity.this,"获取信息失败");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();
                        refresh_layout.refreshComplete();
                    }
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            // Only head code "1000" counts as success. Any other code shows the
                            // server's message and leaves the list and the cursor unchanged.
                            if ("1000".equals(code)){
                                JSONObject body = obj.optJSONObject("body");
                                // The cursor is stored before the jobs are added, so the next
                                // load-more asks for the page the server named.
                                pageNum = body.optString("pageNum");
                                JSONArray array = body.optJSONArray("jobList");
                                List<ClockJobBean> mlist = new ArrayList<>();
                                // fastjson parses the jobList array into beans, which are
                                // appended, so load-more builds up pages. A missing head, body or
                                // jobList throws and lands in the catch below.
                                mlist = JSON.parseArray(array.toString(),ClockJobBean.class);
                                list.addAll(mlist);
                                mlist.clear();
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                            }else{
                                ToastUtils.ShowText(ClockInActivity.this,head.optString("message"));
                                mbaseloadtost.error();
                            }

                            refresh_layout.refreshComplete();
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(ClockInActivity.this,"获取信息失败");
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
