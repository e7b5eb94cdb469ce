/*
 * Lists the employees linked to one job for the employer. It picks one of three list adapters from
 * the "position_state" extra and loads pages from the job-employee endpoint into the shared list
 * field. Only GetJobEmployeeList fills the list: it appends each page and keeps the pageNum string
 * the server returns as the cursor for the next call. Pull-down refresh and Refresh both clear the
 * list and reset the cursor to empty first. The header button sends one batch request, covering
 * either every listed employee (state 1) or the clock entries still waiting for confirmation
 * (other states), and a successful batch reloads the list from the start.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.OnGoingEmploteeAdapter;
import com.norsalin.employer.adapter.PastJobsDetailAdapter;
import com.norsalin.employer.adapter.ReleasingJobsAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.ConfirOrRefuseBean;
import com.norsalin.employer.data.EmployeeBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private TextView title,all_confirm;
    /**
     * Taken from the "position_state" extra. Values 1, 2 and 3 choose the adapter and the header
     * button's visibility and batch action. It stays 0 when the extra is absent.
     */
    private int flag;
    /**
     * jobId keys every list request and every batch entry. my_employerId is a copy of the
     * inherited employerId, taken in onCreate.
     */
    public String jobId,my_employerId;
    private ListView listView;
    /**
     * Built once in setAdapter over the same list instance. Since list is never reassigned, each
     * append or clear followed by notifyDataSetChanged shows up in the adapter.
     */
    private BaseAdapter adapter;
    private PtrClassicFrameLayout refresh_layout;
    /**
     * Paging cursor sent as the pageNum parameter. Empty asks for the start; after a load it holds
     * the body's pageNum string, and "0" makes load-more stop without sending a request.
     */
    private String pageNum = "";
    /**
     * Backs both the adapter and the row clicks. Pages are appended in place, and within each page
     * the normal entries come before those with status 07 to 10.
     */
    private List<EmployeeBean> list=new ArrayList<EmployeeBean>();
    public LoadToast lt;
    /**
     * Rebuilt on each press of the "confirm all" button in the non-1 states; it is read only
     * inside onClick.
     */
    List<ConfirOrRefuseBean> confirmList=new ArrayList<ConfirOrRefuseBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        my_employerId=employerId;
        initextras();
        lt=new LoadToast(this);
        lt.setText("加载中...");
        lt.setTranslationY(500);
        initview();
        // The only automatic load. Returning to this screen does not reload; only pull-to-refresh,
        // load-more and a successful batch request fetch again.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            GetJobEmployeeList();
        } else {
            ToastUtils.ShowText(this, "当前网络不可用");
        }
    }

    /**
     * Missing extras leave flag at 0 and jobId null.
     */
    private void initextras() {
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            flag=extras.getInt("position_state");
            jobId=extras.getString("jobId");
        }
    }
    private void initview(){
        back=(ImageView)findViewById(R.id.activity_employee_back);
        title=(TextView)findViewById(R.id.activity_employee_title);
        refresh_layout=(PtrClassicFrameLayout)findViewById(R.id.activity_employee_refresh_layout);
        all_confirm=(TextView)findViewById(R.id.activity_employee_all_confirm);
        listView=(ListView)findViewById(R.id.activity_employee_listview);
        title.setText("雇员详情");
        // State 1 changes the header button's label; the other states keep the text from the
        // layout.
        if (flag==1)
            all_confirm.setText("全部通过");
        back.setOnClickListener(this);
        all_confirm.setOnClickListener(this);
        setAdapter();
        refresh_layout.setLastUpdateTimeRelateObject(this);
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        // With pull-to-refresh turned off, the refresh starts when the user releases the pulled
        // header rather than while still pulling.
        refresh_layout.setPullToRefresh(false);
        // PtrDefaultHandler2 adds a pull-up load-more callback beside the pull-down refresh. Every
        // path must end in refreshComplete, either here or in the request callbacks, or the header
        // or footer stays open.
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more is skipped once the last response returned pageNum "0". An empty
                // cursor, as before any successful load, still fetches.
                if(!"0".equals(pageNum)){
                    if (NetWorkCheckUtils.isNetworkAvailable(EmployeeActivity.this)) {
                        GetJobEmployeeList();
                    }else {
                        ToastUtils.ShowText(EmployeeActivity.this,"当前网络不可用");
                        refresh_layout.refreshComplete();
                    }
                }else {
                    refresh_layout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(EmployeeActivity.this)) {
                    // The list is cleared before the request, so it is blank while loading and
                    // stays empty if the request fails.
                    pageNum = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    GetJobEmployeeList();
                } else {
                    ToastUtils.ShowText(EmployeeActivity.this, "当前网络不可用");
                    refresh_layout.refreshComplete();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_employee_back:
                onBackPressed();
                break;
            case R.id.activity_employee_all_confirm:

                // The batch covers every employee currently loaded, including rows added by
                // earlier load-more pages.
                if (flag == 1) {
                    // 全部通过
                    List<ConfirOrRefuseBean> mlist = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ConfirOrRefuseBean bean = new ConfirOrRefuseBean(jobId, list.get(i).getEmployeeId());
                        mlist.add(bean);
                    }
                    // Wraps the array as {"batchList":[...]} and sends that whole string as a
                    // single form parameter. An empty list still sends an empty array.
                    String batchList = "{\"batchList\":" + JSON.toJSONString(mlist) + "}";
                    ConfirmApply(batchList);
                } else {
                    // 全部确认
                    confirmList.clear();
                    // Only rows with a non-empty work total time and a confirm flag of "00"
                    // qualify. For example, with three rows whose times are "8", "" and "6" and
                    // whose flags are "00", "00" and "01", only the first row is sent.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getWorkTotalTime()!=null
                                && !list.get(i).getWorkTotalTime().equals("")
                                && list.get(i).getConfirmFlag().equals("00")) {
                            ConfirOrRefuseBean bean = new ConfirOrRefuseBean(jobId,
                                    list.get(i).getEmployeeId(), " "," ");
                            confirmList.add(bean);
                        }
                    }
                    // If no row qualifies, no request is made.
                    if (confirmList.size()==0) {
                        ToastUtils.ShowText(EmployeeActivity.this, "暂无可确认项");
                        break;
                    }
                    String batchList = "{\"batchList\":" + JSON.toJSONString(confirmList) + "}";
                    JobClockConfirm(batchList);
                }
                break;

        }
    }
    /**
     * jobId must already be read by initextras, because two of the adapters receive it when they
     * are built.
     */
    private void setAdapter(){
        switch (flag){
            case 1:
                all_confirm.setVisibility(View.VISIBLE);
                adapter=new ReleasingJobsAdapter(this,list,jobId);
                break;
            case 2:
                all_confirm.setVisibility(View.VISIBLE);
                adapter=new OnGoingEmploteeAdapter(this,list,jobId);
                break;
            case 3:
                all_confirm.setVisibility(View.GONE);
                adapter=new PastJobsDetailAdapter(this,list);
                break;
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EmployeeActivity.this, EmployeeInfomationActivity.class);
                intent.putExtra("employeeId", list.get(position).getEmployeeId());
                startActivity(intent);
            }
        });
    }
    /**
     * Posts employerId, jobId and the current cursor. On head code "1000" it splits the page so
     * entries with status 07, 08, 09 or 10 come after the rest, and appends both groups behind the
     * existing rows. For example, a page with statuses 01, 08 and 02 is appended as 01, 02, 08. A
     * missing employeeList array or a null status throws and is handled in the catch block.
     */
    private void GetJobEmployeeList(){
        lt.show();
        String url=HttpURLUtils.GetJobEmployeeList;
        Log.d("aa","a=="+employerId+"==="+"job=="+jobId);
        OkHttpUtils.post().url(url)
                .addParams("employerId",employerId)
                .addParams("jobId",jobId)
                .addParams("pageNum",pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(EmployeeActivity.this, "获取信息失败");
                        lt.error();
                        lt.setBackgroundColor(getResources().getColor(R.color.red1));
                        lt.setText("!");
                        lt.setTextColor(getResources().getColor(R.color.white));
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
                                Log.e("employList", body.toString());
                                JSONArray array = body.optJSONArray("employeeList");

                                List<EmployeeBean> mlist = new ArrayList<>();
                                mlist = JSON.parseArray(array.toString(), EmployeeBean.class);
                                // The cursor is updated before any rows are added.
                                pageNum =body.optString("pageNum");
                                List<EmployeeBean> nomal=new ArrayList<>(); //处理被取消的人员
                                List<EmployeeBean> cancle=new ArrayList<>();
                                for (EmployeeBean employeeBean:mlist){
                                    if (employeeBean.getStatus().equals("07")||employeeBean.getStatus().equals("08")
                                            ||employeeBean.getStatus().equals("09")||employeeBean.getStatus().equals("10")){
                                        cancle.add(employeeBean);
                                    }else {
                                        nomal.add(employeeBean);
                                    }
                                }
                                list.addAll(nomal);
                                list.addAll(cancle);
                                // Clearing the parsed page does not affect list, which already
                                // holds its own references to the entries.
                                mlist.clear();
                                adapter.notifyDataSetChanged();
                                lt.success();
                            } else {
                                ToastUtils.ShowText(EmployeeActivity.this, head.optString("message"));
                                lt.error();
                            }
                            // Reached on both the success branch and the server-error branch, so
                            // the pull layout closes either way.
                            refresh_layout.refreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(EmployeeActivity.this, "获取信息失败");
                            lt.error();
                            lt.setBackgroundColor(getResources().getColor(R.color.red1));
                            lt.setText("!");
                            lt.setTextColor(getResources().getColor(R.color.white));
                            refresh_layout.refreshComplete();
                        }
                    }

                });
    }

    /**
     * Drops all loaded rows and restarts paging from the empty cursor. Both batch requests call it
     * after a successful response.
     */
    public void Refresh(){
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum="";
        GetJobEmployeeList();
    }
    //全部确认
    private void JobClockConfirm(String batchList) {
        // Sends the qualifying clock entries as one batchList parameter. On "1000" it reloads
        // through Refresh; otherwise it shows the server's message. Unlike the list request, it
        // does not touch the pull layout.
        lt.show();
        OkHttpUtils.post().url(HttpURLUtils.JobClockConfirm)
                .addParams("batchList", batchList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(EmployeeActivity.this, "确认失败");
                        lt.error();
                        lt.setBackgroundColor(getResources().getColor(R.color.red1));
                        lt.setText("!");
                        lt.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject head = new JSONObject(response).optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                ToastUtils.ShowText(EmployeeActivity.this, "确认成功");
                                lt.success();
                                Refresh();
                            } else {
                                ToastUtils.ShowText(EmployeeActivity.this, head.optString("message"));
                                lt.error();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(EmployeeActivity.this, "确认失败");
                            lt.error();
                            lt.setBackgroundColor(getResources().getColor(R.color.red1));
                            lt.setText("!");
                            lt.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                });
    }
    //报名确认
    private  void ConfirmApply(String batchList){
        // Handles the request and response the same way as JobClockConfirm, but posts to the
        // apply-confirm endpoint with the batch built from every listed employee.
        lt.show();
        OkHttpUtils.post().url(HttpURLUtils.ApplyConfirm)
                .addParams("batchList",batchList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(EmployeeActivity.this,"确认失败");
                        lt.error();
                        lt.setBackgroundColor(getResources().getColor(R.color.red1));
                        lt.setText("!");
                        lt.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject head=new JSONObject(response).optJSONObject("head");
                            String code=head.optString("code");

                            if("1000".equals(code)){

                                ToastUtils.ShowText(EmployeeActivity.this,"确认成功");
                                lt.success();
                                Refresh();
                            }else{
                                ToastUtils.ShowText(EmployeeActivity.this,head.optString("message"));
                                lt.error();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(EmployeeActivity.this,"确认失败");
                            lt.error();
                            lt.setBackgroundColor(getResources().getColor(R.color.red1));
                            lt.setText("!");
                            lt.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                });
    }
}
