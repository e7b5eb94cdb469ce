/*
 * Shows the applicants of one job in a ListView and lets the employer act on those still waiting.
 * getView fills each row from the EmployeeBean at that position. It also hooks the confirm and
 * refuse buttons to POST requests that carry the job id given at construction. Both requests go
 * through callback, which calls show, success or error on the activity's lt and, on success, the
 * activity's Refresh. That is why the adapter needs EmployeeActivity and not a plain Context.
 */
package com.norsalin.employer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.EmployeeActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.data.ConfirOrRefuseBean;
import com.norsalin.employer.data.EmployeeBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applicants of a recruiting job (EmployeeActivity, flag 1). An unconfirmed applicant (confirmFlag
 * "00") can be confirmed or refused; the others show their state. Both requests report through
 * the activity's LoadToast and reload its list.
 */
public class ReleasingJobsAdapter extends MBaseAdapter<EmployeeBean> {

    /**
     * Typed as EmployeeActivity because the click handlers and callback use its lt field and
     * Refresh method.
     */
    private EmployeeActivity mcontext;
    private List<EmployeeBean> list;
    private String jobId;

    public ReleasingJobsAdapter(EmployeeActivity context, List<EmployeeBean> datas, String jobId) {
        super(context, datas);
        mcontext = context;
        list = datas;
        this.jobId = jobId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view below is set on each call, because ListView may hand back a row that last
        // showed another applicant.
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_releasing_jobs, position);
        RelativeLayoutWithImage usericon = (RelativeLayoutWithImage) holder.getView(R.id.item_releasing_jobs_usericon);
        TextView name = (TextView) holder.getView(R.id.item_releasing_jobs_name);
        TextView age = (TextView) holder.getView(R.id.item_releasing_jobs_age);
        TextView score = (TextView) holder.getView(R.id.item_releasing_jobs_score);
        TextView applyTime = (TextView) holder.getView(R.id.item_releasing_jobs_apply_time);
        TextView state = (TextView) holder.getView(R.id.item_releasing_jobs_state);
        TextView confirm = (TextView) holder.getView(R.id.item_releasing_jobs_confirm);
        TextView refuse = (TextView) holder.getView(R.id.item_releasing_jobs_refuse);

        final EmployeeBean item = list.get(position);
        usericon.setIv(HttpURLUtils.ImageUrl + item.getEmployeeHead());
        usericon.setIvIcon(item.getBreach());
        name.setText(item.getEmployeeName());
        age.setText("年龄:" + item.getAge());
        score.setText("评分:" + item.getAverageScore());
        applyTime.setText("申请时间:" + TimeUtils.TimeSub(item.getApplyTime()));

        // Only flag "00" counts as pending: it shows both buttons and hides the state label. Every
        // other flag does the reverse; for example "01" hides the buttons and shows 已录用.
        boolean pending = "00".equals(item.getConfirmFlag());
        confirm.setVisibility(pending ? View.VISIBLE : View.GONE);
        refuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        state.setVisibility(pending ? View.GONE : View.VISIBLE);
        if ("01".equals(item.getConfirmFlag())) {
            state.setText("已录用");
        } else if ("02".equals(item.getConfirmFlag())) {
            state.setText("已取消");
        } else if ("03".equals(item.getConfirmFlag())) {
            state.setText("已拒绝");
        }

        // Listeners are attached on every bind, even while the buttons are hidden, so a reused row
        // acts on the item captured here and not on the applicant it showed before.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm endpoint takes a batch. Here the batch holds one entry for this job
                // and applicant, and it is sent as the text {"batchList":[...]} in a single form
                // parameter.
                List<ConfirOrRefuseBean> batch = new ArrayList<>();
                batch.add(new ConfirOrRefuseBean(jobId, item.getEmployeeId()));
                // show is called before the request starts; each path through callback then ends
                // with success or error on the same object.
                mcontext.lt.show();
                OkHttpUtils.post().url(HttpURLUtils.ApplyConfirm)
                        .addParams("batchList", "{\"batchList\":" + JSON.toJSONString(batch) + "}")
                        .build()
                        .execute(callback("确认成功", "确认失败"));
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal uses no batch wrapper: the employee id and job id go as two plain form
                // fields.
                mcontext.lt.show();
                OkHttpUtils.post().url(HttpURLUtils.RefuseJobApply)
                        .addParams("employeeId", item.getEmployeeId())
                        .addParams("jobId", jobId)
                        .build()
                        .execute(callback("拒绝成功", "拒绝失败"));
            }
        });
        return holder.getConvertView();
    }

    /**
     * On code "1000" toasts success and reloads the activity's list; otherwise toasts the server's
     * message, or the failure text on a transport or parse error.
     */
    private StringCallback callback(final String success, final String failure) {
        return new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Transport failures show the fixed failure text passed in, not a server message.
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, failure);
                mcontext.lt.error();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // If head is missing, optJSONObject returns null and the next line throws.
                    // Invalid JSON throws here too, and both land in the catch below with the
                    // failure text.
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    if ("1000".equals(head.optString("code"))) {
                        ToastUtils.ShowText(mcontext, success);
                        mcontext.lt.success();
                        // Refresh runs only after code "1000", so the list is reloaded only when
                        // the server accepted the change.
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                        mcontext.lt.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(mcontext, failure);
                    mcontext.lt.error();
                }
            }
        };
    }
}
