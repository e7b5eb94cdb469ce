/*
 * Shows past jobs in grey with name, release time, weekday and start time, plus an
 * employed/applied/required count. The constructor's flag decides only whether the state label is
 * hidden, and the button area is hidden in every row. getView reads the JobBean at that position
 * from the list also held by MBaseAdapter, and formats times through TimeUtils.TimeSub.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.JobBean;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PastJobsAdapter extends MBaseAdapter<JobBean> {

    private Context mcontext;
    /**
     * The empty list is replaced by mDatas in the constructor.
     */
    private List<JobBean> list = new ArrayList<>();

    /**
     * When false, the state label is hidden. When true, its visibility is left as it is.
     */
    private boolean isfinished = false;

    public PastJobsAdapter(Context context, List<JobBean> mDatas, boolean flag) {
        super(context, mDatas);
        mcontext = context;
        this.list = mDatas;
        this.isfinished = flag;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_past_jobs, position);
        TextView jobName = holder.getView(R.id.item_releasing_position_position);
        TextView releaseTime = holder.getView(R.id.item_releasing_position_release_time);
        TextView workTime = holder.getView(R.id.item_releasing_position_work_time);
        TextView personNum = holder.getView(R.id.item_releasing_position_person_num);

        TextView state = holder.getView(R.id.item_past_jobs_textview);
        TextView personNumLabel = holder.getView(R.id.item_releasing_position_person_num_);
        RelativeLayout layout = holder.getView(R.id.item_releasing_position_btn_relayout);
        layout.setVisibility(View.GONE);

        JobBean model = list.get(position);


        // "#8f8f88" is parsed as #RRGGBB and applied to all five labels, the same for every row.
        jobName.setTextColor(Color.parseColor("#8f8f88"));
        releaseTime.setTextColor(Color.parseColor("#8f8f88"));
        workTime.setTextColor(Color.parseColor("#8f8f88"));
        personNum.setTextColor(Color.parseColor("#8f8f88"));
        state.setTextColor(Color.parseColor("#8f8f88"));

        // Both branches write the same count text, so the flag changes only the state label.
        if (!isfinished) {
            state.setVisibility(View.GONE);
            // The order is employed / applied / required, so counts of 2, 5 and 10 show as "2 / 5
            // / 10".
            personNum.setText(model.getEmployCount() + " / " + model.getApplyCount() + " / " + model.getRequireCount());
        } else {
            personNum.setText(model.getEmployCount() + " / " + model.getApplyCount() + " / " + model.getRequireCount());
        }

        jobName.setText(model.getJobName());
        releaseTime.setText(TimeUtils.TimeSub(model.getReleaseDate()));
        // The weekday goes in brackets before the start time, so a weekday value W gives "(W)"
        // followed by the converted time.
        workTime.setText("(" + model.getWeekday() + ")" + TimeUtils.TimeSub(model.getWorkStartTime()));

        return holder.getConvertView();
    }
}
