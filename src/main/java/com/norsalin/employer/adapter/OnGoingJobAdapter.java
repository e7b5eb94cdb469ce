/*
 * Shows each ongoing job with its name, start time and arrival time, plus clock-in and clock-out
 * controls. getView gets its row through the shared ViewHolder utility for item_go_to_work and
 * binds the JobBean at that position. It reads the JobBean from the list also given to
 * MBaseAdapter, and attaches listeners that open PositionClockInActivity. The two controls differ
 * only in the "title" extra they send.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.activity.PositionClockInActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.JobBean;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

public class OnGoingJobAdapter extends MBaseAdapter<JobBean> {

    private Context mcontext;
    /**
     * This is the same list object handed to the superclass, and getView reads it by index.
     */
    private List<JobBean> list;

    public OnGoingJobAdapter(Context context, List<JobBean> mDatas) {
        super(context, mDatas);
        mcontext = context;
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_go_to_work, position);
        TextView jobName = holder.getView(R.id.item_go_to_work_jobName);
        TextView workTime = holder.getView(R.id.item_go_to_work_workTime);
        TextView arriveTime = holder.getView(R.id.item_go_to_work_arriveTime);
        TextView personNumView = holder.getView(R.id.item_go_to_work_personNum);
        TextView workingNumView = holder.getView(R.id.item_go_to_work_workingNum);
        TextView workfinishedNumView = holder.getView(R.id.item_go_to_work_workfinishedNum);
        TextView btn_clock_in = holder.getView(R.id.item_go_to_work_clock_in);
        TextView btn_clock_out = holder.getView(R.id.item_go_to_work_clock);


        btn_clock_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, PositionClockInActivity.class);
                // "上班打卡" marks clock-in, while the clock-out listener below sends "下班打卡" instead.
                // The title is the only extra passed.
                intent.putExtra("title", "上班打卡");

                // Started from the adapter's context, which needs to be an Activity unless
                // FLAG_ACTIVITY_NEW_TASK is added to the intent.
                mcontext.startActivity(intent);
            }
        });

        btn_clock_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, PositionClockInActivity.class);
                intent.putExtra("title", "下班打卡");
                mcontext.startActivity(intent);
            }
        });


        // position must be within the list, since get throws otherwise.
        JobBean data = list.get(position);

        jobName.setText(data.getJobName());
        // The start time is shown as stored, with no formatting.
        workTime.setText(data.getWorkStartTime());
        arriveTime.setText(data.getArriveTime());
        jobName.setText(data.getJobName());
        jobName.setText(data.getJobName());
        return holder.getConvertView();
    }
}
