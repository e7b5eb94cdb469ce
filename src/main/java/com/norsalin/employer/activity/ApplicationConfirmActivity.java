/*
 * Lists job applications for the employer page by page and lets the user confirm several of them
 * in one request. getApplications fills the shared applylist, which the adapter displays, and
 * pageNum carries the paging value from one response to the next request; it is reset to empty
 * whenever the list is rebuilt. The confirm label doubles as the mode flag. Its text decides
 * whether a tap toggles a checkbox or opens an applicant, and onClick, onItemClick and
 * ConfirmApply all read or reset it. A successful batch confirm ends in Refresh, which reloads the
 * list from scratch.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.ApplicationConfirmAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.ApplyedBean;
import com.norsalin.employer.data.ConfirOrRefuseBean;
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

public class ApplicationConfirmActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView back;
    private TextView confirm;
    private ListView listview;
    /**
     * Passed to the adapter when it is created. The code here changes it in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<ApplyedBean> applylist = new ArrayList<ApplyedBean>();
    private ApplicationConfirmAdapter adapter;
    private LinearLayout checkall_layout;
    private PtrClassicFrameLayout refresh_layout;
    private Button checkall;
    /**
     * Sent with each list request and replaced by the value in each successful response. It is set
     * to empty before a full reload, and the value "0" stops load-more.
     */
    private String pageNum = "";
    /**
     * Public alias of the base class's load toast, assigned in onCreate; the code here calls
     * mbaseloadtost directly.
     */
    public  LoadToast mdialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_confirm);
        mdialog = mbaseloadtost;
        // The views and the adapter must exist before the first request, because its callbacks use
        // refresh_layout and the adapter.
        initview();
        // Without a network no request is made and the list stays empty; the user can pull to
        // retry.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            mbaseloadtost.show();
            getApplications();
        }else {
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }
    private void initview() {
        back = (ImageView) findViewById(R.id.application_confirm_back);
        confirm = (TextView) findViewById(R.id.application_confirm_all_confirm);
        listview = (ListView) findViewById(R.id.application_confirm_listview);
        checkall_layout = (LinearLayout) findViewById(R.id.application_confirm_checkall_layout);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.application_confirm_refreshlayout);
        checkall = (Button) findViewById(R.id.application_confirm_checkall);

        back.setOnClickListener(this);
        checkall.setOnClickListener(this);
        confirm.setOnClickListener(this);
        listview.setOnItemClickListener(this);

        adapter = new ApplicationConfirmAdapter(this, applylist);
        listview.setAdapter(adapter);

        refresh_layout.setLastUpdateTimeRelateObject(this);
        // Pull distance is divided by 1.7, and the header must be dragged to 1.2 times its height
        // to trigger. The close animations take 200 and 1000 ms.
        refresh_layout.setResistance(1.7f);
        refresh_layout.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_layout.setDurationToClose(200);
        refresh_layout.setDurationToCloseHeader(1000);
        // Refresh starts when the finger is released past the threshold, not as soon as the
        // threshold is reached.
        refresh_layout.setPullToRefresh(false);
        refresh_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A pageNum of "0" means no request is sent. The frame must still be told the
                // refresh is complete, or the footer stays open.
                if (!"0".equals(pageNum)) {
                    if (NetWorkCheckUtils.isNetworkAvailable(ApplicationConfirmActivity.this)) {
                        mbaseloadtost.show();
                        getApplications();
                    }else {
                        ToastUtils.ShowText(ApplicationConfirmActivity.this,"当前网络不可用");
                        refresh_layout.refreshComplete();
                    }

                } else {
                    refresh_layout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWorkCheckUtils.isNetworkAvailable(ApplicationConfirmActivity.this)) {
                    // Clearing pageNum and the list first makes the response replace the rows
                    // instead of being appended after the old ones.
                    pageNum = "";
                    applylist.clear();
                    adapter.notifyDataSetChanged();
                    mbaseloadtost.show();
                    getApplications();
                }else {
                    ToastUtils.ShowText(ApplicationConfirmActivity.this,"当前网络不可用");
                    refresh_layout.refreshComplete();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.application_confirm_back:
                onBackPressed();
                break;
            case R.id.application_confirm_all_confirm:
                // Selection mode cannot be entered or submitted while nothing is loaded.
                if (applylist.size() == 0) {
                    ToastUtils.ShowText(this, "没有可操作内容");
                    break;
                }
                String text = confirm.getText().toString().trim();
                // The label text is the mode state. The batch label enters selection mode: it
                // shows the checkboxes and switches the label to the confirm text. The confirm
                // text submits the selection.
                if ("批量确认".equals(text)) {
                    confirm.setText("确认");
                    checkall_layout.setVisibility(View.VISIBLE);
                    if(applylist==null||applylist.size()==0){
                        checkall_layout.setVisibility(View.GONE);
                    }
                    adapter.SetShowCheckeBox(true);
                    adapter.notifyDataSetChanged();
                } else if ("确认".equals(text)) {
                    if(applylist==null||applylist.size()==0){
                        confirm.setText("批量确认");
                        break;
                    }
                    List<ConfirOrRefuseBean> mlist = new ArrayList<>();
                    // Collects a job id and employee id pair for every checked row and unchecks
                    // each row along the way, so the selection is cleared whether or not the
                    // request later succeeds.
                    for (int i = 0; i < applylist.size(); i++) {
                        if (applylist.get(i).isChecked()) {
                            ConfirOrRefuseBean bean = new ConfirOrRefuseBean(applylist.get(i).getJobId(),
                                    applylist.get(i).getEmployeeId());

                            mlist.add(bean);
                        }
                        applylist.get(i).setChecked(false);
                    }
                    if (mlist.size() == 0) {
                        ToastUtils.ShowText(this, "暂未选中确认项");
                        break;
                    }
                    // Wraps the array in an object sent as a single form parameter; for example,
                    // two checked rows give {"batchList":[{...},{...}]}.
                    String batchList = "{ \"batchList\":" + JSON.toJSONString(mlist)+"}";
                    mbaseloadtost.show();
                    ConfirmApply(batchList);
                    // The labels and checkbox mode are reset only in ConfirmApply on success; here
                    // only the select-all bar is hidden.
                    checkall_layout.setVisibility(View.GONE);
                }

                break;
            case R.id.application_confirm_checkall:
                // Sets every row to the same state and flips the button label, so the label names
                // what the next press will do.
                if(checkall.getText().equals("全选")){
                    checkall.setText("取消");
                    for (int i = 0; i < applylist.size(); i++) {
                        applylist.get(i).setChecked(true);
                    }
                }else {
                    checkall.setText("全选");
                    for (int i = 0; i < applylist.size(); i++) {
                        applylist.get(i).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In selection mode a tap flips that row's check; otherwise it opens the applicant's
        // details by employee id.
        if ("确认".equals(confirm.getText().toString().trim())) {
            applylist.get(position).setChecked(!applylist.get(position).isChecked());
            adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, EmployeeInfomationActivity.class);
            intent.putExtra("employeeId", applylist.get(position).getEmployeeId());
            startActivity(intent);

        }

    }

    /**
     * Posts employerId from the base class and the current pageNum. Results are appended to
     * applylist, so a caller that wants a fresh list must clear the list and pageNum first, as
     * onRefreshBegin and Refresh do.
     */
    private void getApplications() {
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetApplyList)
                .addParams("employerId", employerId)
                .addParams("pageNum", pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // Every failure path completes the refresh frame so a pull gesture does
                        // not stay stuck, then shows the error toast.
                        refresh_layout.refreshComplete();
showError();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.optJSONObject("head").optString("code");
                            // Only a head code of "1000" is treated as success. Any other code, a
                            // missing head or body, or a parse error ends in the error handling.
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                Log.e("confirm", body.toString());
                                List<ApplyedBean> list = JSON.parseArray(body.optJSONArray("applyList").toString(), ApplyedBean.class);
                                applylist.addAll(list);
                                // Clearing the parsed list does not affect the rows, because
                                // ArrayList.addAll has already copied its elements into applylist.
                                list.clear();
                                // The next load-more sends this value. For example, a response
                                // pageNum of "2" makes the next pull send 2, while "0" blocks
                                // further loads.
                                pageNum = body.optString("pageNum");
                                adapter.notifyDataSetChanged();
                                mbaseloadtost.success();
                                refresh_layout.refreshComplete();
                            } else {
                                refresh_layout.refreshComplete();
showError();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            refresh_layout.refreshComplete();
showError();
                        }
                    }
                });
    }
/**
 * Puts the shared load toast into its error state with a red background and white text. Both
 * requests' failure paths call it.
 */
private void showError() {
    mbaseloadtost.setText("!");
    mbaseloadtost.setBackgroundColor(getResources().getColor(R.color.red1));
    mbaseloadtost.setTextColor(getResources().getColor(R.color.white));
    mbaseloadtost.error();
}
    /**
     * Rebuilds the list without the pull animation; the adapter is notified when a response
     * succeeds.
     */
    public void Refresh() {
        applylist.clear();
        pageNum = "";
        getApplications();
    }

    /**
     * Sends the batch JSON. On success it leaves selection mode by restoring both button labels
     * and hiding the checkboxes, then reloads the list through Refresh.
     */
    private void ConfirmApply(String batchList) {
        OkHttpUtils.post().url(HttpURLUtils.ApplyConfirm)
                .addParams("batchList", batchList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
// This request is started by a click rather than a pull, so there is no refresh frame to complete;
// only the error toast is shown.
showError();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String code = obj.optJSONObject("head").optString("code");
                            if ("1000".equals(code)) {
                                confirm.setText("批量确认");
                                checkall.setText("全选");
                                adapter.SetShowCheckeBox(false);
                                Refresh();
                            } else {
                                showError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }
}
