/*
 * Lists jobs for attendance, one row per ClockJobBean, showing the job name, start time, arrival
 * time and three counts, each shown against the number employed. Each row has three buttons that
 * start screens through mcontext. Two of them open PositionClockInActivity for clock-in or
 * clock-out and pass a title, a type code and the job id. The third opens EmployeeActivity with
 * the job id. Listeners are set again on every getView call, so a recycled row always acts on the
 * bean at its current position.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.activity.EmployeeActivity;
import com.norsalin.employer.activity.PositionClockInActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.ClockJobBean;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

public class GoToWorkAdapter extends MBaseAdapter<ClockJobBean> {

    private List<ClockJobBean> list;

    private Context mcontext;

    public GoToWorkAdapter(Context context, List<ClockJobBean> mDatas) {
        super(context, mDatas);
        mcontext = context;
        // Holds the caller's list without copying it, so rows reflect its contents after
        // notifyDataSetChanged.
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_go_to_work, position);

        TextView jobName = (TextView) holder.getView(R.id.item_go_to_work_jobName);
        TextView workTime = (TextView) holder.getView(R.id.item_go_to_work_workTime);
        TextView arriveTime = (TextView) holder.getView(R.id.item_go_to_work_arriveTime);

        TextView goout_person = (TextView) holder.getView(R.id.item_go_to_work_personNum);
        TextView clock_in_num = (TextView) holder.getView(R.id.item_go_to_work_workingNum);
        TextView clock_out_num = (TextView) holder.getView(R.id.item_go_to_work_workfinishedNum);

        TextView btn_clock_in = (TextView) holder.getView(R.id.item_go_to_work_clock_in);
        TextView btn_clock_out = (TextView) holder.getView(R.id.item_go_to_work_clock);
        TextView btn_todetail = (TextView) holder.getView(R.id.item_go_to_work_clock_detial);

        // Declared final so the anonymous click listeners below can capture it.
        final ClockJobBean item = list.get(position);

        btn_clock_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mcontext, PositionClockInActivity.class);
                it.putExtra("title", item.getJobName() + " - 上班打卡");
                // The clock-in button sends type "01" and the clock-out button below sends "02";
                // their titles carry different suffixes after the job name.
                it.putExtra("type", "01");
                it.putExtra("jobId", item.getJobId());
                mcontext.startActivity(it);
            }
        });

        btn_clock_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mcontext, PositionClockInActivity.class);
                it.putExtra("title", item.getJobName() + " - 下班打卡");
                it.putExtra("type", "02");
                it.putExtra("jobId", item.getJobId());
                mcontext.startActivity(it);
            }
        });

        btn_todetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mcontext, EmployeeActivity.class);
                // position_state is passed as an int, unlike the string type extra, so the
                // receiving screen has to read it as an int.
                it.putExtra("position_state", 2);
                it.putExtra("jobId", item.getJobId());
                mcontext.startActivity(it);
            }
        });

        jobName.setText(item.getJobName());
        workTime.setText(item.getJobStartTime());
        arriveTime.setText(item.getArriveTime());

        // Each count is shown as part/total; for example, 3 gone out of 5 employed displays "3/5",
        // and the two rows below use the same total.
        goout_person.setText(item.getGoOutCount() + "/" + item.getEmployCount());
        clock_in_num.setText(item.getWorkStartCount() + "/" + item.getEmployCount());
        clock_out_num.setText(item.getWorkEndCount() + "/" + item.getEmployCount());


        return holder.getConvertView();
    }
}
