/*
 * Lists job applications waiting for the employer's decision and lets each row be confirmed or
 * refused over HTTP. getView fills a row from ApplyedBean and makes the avatar open the employee's
 * profile. It shows either a checkbox or the per-row buttons, depending on showcheckbox as set
 * through SetShowCheckeBox. Confirm wraps one job/employee pair in a batchList JSON and posts it;
 * refuse posts employeeId and jobId. Both requests show the activity's mdialog first. A head code
 * "1000" calls the activity's Refresh and dialog success; any other code or failure shows a toast
 * and dialog error.
 */
package com.norsalin.employer.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.ApplicationConfirmActivity;
import com.norsalin.employer.activity.EmployeeInfomationActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.data.ApplyedBean;
import com.norsalin.employer.data.ConfirOrRefuseBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplicationConfirmAdapter extends MBaseAdapter<ApplyedBean> {
    /**
     * Typed as the concrete activity, not Context, because the request callbacks use its mdialog
     * and Refresh.
     */
    private ApplicationConfirmActivity mcontext;
    /**
     * False by default, so rows show the confirm and refuse buttons until SetShowCheckeBox(true)
     * is called.
     */
    private boolean showcheckbox=false;
    private List<ApplyedBean> list;
    private List<ConfirOrRefuseBean> confirmlist=new ArrayList<>();
    public ApplicationConfirmAdapter(ApplicationConfirmActivity context, List<ApplyedBean> mDatas) {
        super(context, mDatas);
        this.mcontext=context;
        this.list=mDatas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_application_confirm, position);
         ImageView checkbox = (ImageView) holder.getView(R.id.item_application_confirm_checkbox);//选择框
        RelativeLayoutWithImage userIcon = (RelativeLayoutWithImage) holder.getView(R.id.item_application_confirm_userIcon);//用户头像
        TextView userName = (TextView) holder.getView(R.id.item_application_confirm_userName);//工人名字
        TextView jobName = (TextView) holder.getView(R.id.application_confirm_jobName);//工作名字
        TextView age=(TextView) holder.getView(R.id.item_application_confirm_age);
        TextView sex=(TextView) holder.getView(R.id.item_application_confirm_sex);
        TextView jobnum=(TextView) holder.getView(R.id.item_application_confirm_danliang);
        TextView tell=(TextView) holder.getView(R.id.item_application_confirm_tell);
        TextView applyTime=(TextView) holder.getView(R.id.item_application_confirm_apply_time);//报名时间
        TextView startTime=(TextView) holder.getView(R.id.item_application_confirm_arrive_time);//到岗时间
        Button confirm = (Button) holder.getView(R.id.item_application_confirm_confirm);//确认
        Button refuse = (Button) holder.getView(R.id.item_application_confirm_refuse);//拒绝
        RelativeLayout btnLayout=(RelativeLayout)holder.getView(R.id.item_application_confirm_btn_layout);
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext,EmployeeInfomationActivity.class);
                // The list is read when the avatar is clicked, so the id comes from the current
                // contents at that index.
                intent.putExtra("employeeId",list.get(position).getEmployeeId());
                mcontext.startActivity(intent);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Even a single confirmation is sent as a one-element batch.
               ConfirOrRefuseBean bean=new ConfirOrRefuseBean(list.get(position).getJobId(),list.get(position).getEmployeeId());
               List<ConfirOrRefuseBean> batch=new ArrayList<>();
               batch.add(bean);
               // fastjson serialises the list to a JSON array, which is wrapped in an object under
               // "batchList". That whole string is then sent as the form parameter of the same
               // name.
               String batchList="{ \"batchList\":"+ JSON.toJSONString(batch) +"}";
                ConfirmApply(batchList);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow RefuseApply's order, with employeeId first and jobId second.
                RefuseApply(list.get(position).getEmployeeId(),list.get(position).getJobId());
            }
        });

        // The checkbox and the button layout are never visible at the same time.
        if (showcheckbox) {//选择框出现
            checkbox.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
        } else {//选择框不出现
            checkbox.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
        }
        // The image only reflects the bean's isChecked flag; it is re-read every time the row is
        // bound.
        if (list.get(position).isChecked()) {
            checkbox.setImageResource(R.mipmap.confirm_checked);//选中
        } else {
            checkbox.setImageResource(R.mipmap.confirm_unchecked);//未选中
        }
        ApplyedBean item= list.get(position);
        userName.setText(item.getEmployeeName());
        jobName.setText(item.getJobName());
        age.setText("年龄:"+item.getAge());
        // "01" shows male and "02" female; any other value also shows male. A null sex throws
        // NullPointerException in the switch.
        switch (item.getSex()){
            case "01":
                sex.setText("性别:男");
                break;
            case "02":
                sex.setText("性别:女");
                break;
            default:
                sex.setText("性别:男");
                break;

        }
        jobnum.setText("单量:"+item.getOrderCount());
        tell.setText("电话:"+item.getMobile());
        // Drops the last three characters, so "08:30:00" becomes "08:30". A string shorter than
        // three characters throws StringIndexOutOfBoundsException.
        applyTime.setText("申请时间:"+item.getApplyTime().substring(0,item.getApplyTime().length()-3));
        startTime.setText("岗位时间:"+item.getJobStartTime().substring(0,item.getJobStartTime().length()-3));
        // The full image URL is the shared ImageUrl prefix followed by the employee's head path.
        userIcon.setIv(HttpURLUtils.ImageUrl+item.getEmployeeHead());
        userIcon.setIvIcon(item.getBreach());
        return holder.getConvertView();
    }

    /**
     * 设置是否需要选择框
     *
     * @param isshow
     */
    public void SetShowCheckeBox(boolean isshow) {
        showcheckbox=isshow;
    }
    /*******************************************************************工作报名确认*************************************************/
    private void ConfirmApply(String batchList){
        // The dialog is shown before the request, and every callback path ends in success() or
        // error().
        mcontext.mdialog.show();
        OkHttpUtils.post()
                .url(HttpURLUtils.ApplyConfirm)
                .addParams("batchList",batchList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(mcontext,"确认失败");
                        mcontext.mdialog.setText("!");
                        mcontext.mdialog.setBackgroundColor(R.color.red1);
                        mcontext.mdialog.setTextColor(R.color.white);
                        mcontext.mdialog.error();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a body like {"head":{"code":..,"message":..}}. If "head" is
                            // missing, optJSONObject returns null and the next line throws; the
                            // catch then treats it as a failure.
                            JSONObject head=new JSONObject(response).optJSONObject("head");
                            String code=head.optString("code");
                            // Comparing from the literal side means a missing code just falls into
                            // the else branch.
                            if("1000".equals(code)){
                                ToastUtils.ShowText(mcontext,"确认成功");
                                // Asks the activity to reload, so the confirmed application drops
                                // out of the list.
                                mcontext.Refresh();
                                mcontext.mdialog.success();
                            }
                            else {
                                ToastUtils.ShowText(mcontext,head.optString("message"));
                                mcontext.mdialog.error();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(mcontext,"确认失败");
                            mcontext.mdialog.setText("!");
                            mcontext.mdialog.setBackgroundColor(R.color.red1);
                            mcontext.mdialog.setTextColor(R.color.white);
                            mcontext.mdialog.error();
                        }
                    }
                });
    }
    /**
     * 拒绝
     * @param employeeId     工人id
     * @param jobId     工作id
     */
    private void RefuseApply(String employeeId,String jobId) {
        // Same dialog and response handling as ConfirmApply, but with the refuse URL and two plain
        // form parameters.
        mcontext.mdialog.show();
        OkHttpUtils.post()
                .url(HttpURLUtils.RefuseJobApply)
                .addParams("employeeId", employeeId)
                .addParams("jobId", jobId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(mcontext,"拒绝失败");
                        mcontext.mdialog.setText("!");
                        mcontext.mdialog.setBackgroundColor(R.color.red1);
                        mcontext.mdialog.setTextColor(R.color.white);
                        mcontext.mdialog.error();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A missing head object leads to an exception that the catch below
                            // reports as a refusal failure.
                            JSONObject head=new JSONObject(response).optJSONObject("head");
                            String code=head.optString("code");
                            if("1000".equals(code)){
                                ToastUtils.ShowText(mcontext,"拒绝成功");
                                mcontext.Refresh();
                                mcontext.mdialog.success();
                            }
                            else {
                                ToastUtils.ShowText(mcontext,head.optString("message"));
                                mcontext.mdialog.error();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(mcontext,"拒绝失败");
                            mcontext.mdialog.setText("!");
                            mcontext.mdialog.setBackgroundColor(R.color.red1);
                            mcontext.mdialog.setTextColor(R.color.white);
                            mcontext.mdialog.error();
                        }
                    }
                });
    }
}
