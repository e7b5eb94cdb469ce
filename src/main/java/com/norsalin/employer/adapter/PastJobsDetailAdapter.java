/*
 * Binds each EmployeeBean into an item_past_jobs_detail row without any click actions. The head
 * path is joined to the startup image base, and the breach value goes unchanged to the custom
 * image view. Clock times are cut by TimeUtils.TimeSub. Hours and score fall back to fixed texts
 * when null or empty. The status picks an optional drop-out label.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.data.EmployeeBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * Read-only employee rows of a finished job (EmployeeActivity, flag 3): clock times, hours, the
 * score given and, for statuses "07" to "10", how the employee dropped out.
 */
public class PastJobsDetailAdapter extends MBaseAdapter<EmployeeBean> {

    private Context mcontext;
    private List<EmployeeBean> list;

    public PastJobsDetailAdapter(Context context, List<EmployeeBean> datas) {
        super(context, datas);
        mcontext = context;
        list = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_past_jobs_detail, position);
        RelativeLayoutWithImage usericon = (RelativeLayoutWithImage) holder.getView(R.id.item_past_jobs_detail_usericon);
        TextView name = (TextView) holder.getView(R.id.item_past_jobs_detail_name);
        TextView orderCode = (TextView) holder.getView(R.id.item_past_jobs_detail_order);
        TextView workTime = (TextView) holder.getView(R.id.item_past_jobs_detail_work_time);
        TextView totalTime = (TextView) holder.getView(R.id.item_past_jobs_detail_total_time);
        TextView evaluate = (TextView) holder.getView(R.id.item_past_jobs_detail_evaluate);
        TextView state = (TextView) holder.getView(R.id.item_past_jobs_detail_state);

        EmployeeBean item = list.get(position);
        // The breach value is passed as is; RelativeLayoutWithImage decides how it is drawn over
        // the avatar.
        usericon.setIv(HttpURLUtils.ImageUrl + item.getEmployeeHead());
        usericon.setIvIcon(item.getBreach());
        name.setText(item.getEmployeeName());
        // tv_order_num is a format string, and the order code fills its placeholder.
        orderCode.setText(String.format(mcontext.getResources().getString(R.string.tv_order_num), item.getOrderCode()));
        workTime.setText(TimeUtils.TimeSub(item.getWorkStartTime()) + " - " + TimeUtils.TimeSub(item.getWorkEndTime()));
        // Null and "" both give an empty view; otherwise "小时" is appended, so "8" shows as "8小时".
        totalTime.setText(item.getWorkTotalTime() == null || "".equals(item.getWorkTotalTime())
                ? "" : item.getWorkTotalTime() + "小时");
        // A missing score shows "未评价"; otherwise "5" shows as "评分:5".
        evaluate.setText(item.getAppraiseScore() == null || "".equals(item.getAppraiseScore())
                ? "未评价" : "评分:" + item.getAppraiseScore());

        // Stays null for every status other than "07" to "10", which hides the view below.
        String label = null;
        if ("07".equals(item.getStatus())) {
            label = "私自取消";
        } else if ("08".equals(item.getStatus())) {
            label = "旷工违约";
        } else if ("09".equals(item.getStatus())) {
            label = "恶意取消";
        } else if ("10".equals(item.getStatus())) {
            label = "协商取消";
        }
        // Both calls run on every bind because rows are recycled; setText(null) also clears a
        // label left by a previous row.
        state.setVisibility(label == null ? View.GONE : View.VISIBLE);
        state.setText(label);
        return holder.getConvertView();
    }
}
