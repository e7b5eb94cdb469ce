/*
 * Fills each row of an employee's job-history list from one EmployeeHistoryJobBean with the job
 * name, employer name, appraisal score and working hours. The shared ViewHolder helper gets the
 * context, convertView, layout and position and supplies the child views and the row view that is
 * returned.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.EmployeeHistoryJobBean;
import com.norsalin.employer.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends MBaseAdapter<EmployeeHistoryJobBean> {

    private List<EmployeeHistoryJobBean> list = new ArrayList<>();

    private Context mcontext;

    public EmployeeAdapter(Context context, List<EmployeeHistoryJobBean> lists) {
        super(context, lists);
        mcontext = context;
        // Rows are read from the caller's list, the same list handed to the superclass, so changes
        // to it show after notifyDataSetChanged.
        list = lists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_employee_detail, position);

        TextView jobs = (TextView) holder.getView(R.id.item_employee_detail_position);
        TextView hotel = (TextView) holder.getView(R.id.item_employee_detail_hotel);
        TextView hours = (TextView) holder.getView(R.id.item_employee_detail_hours);
        TextView evaluate = (TextView) holder.getView(R.id.item_employee_detail_evaluate);

        EmployeeHistoryJobBean bean = list.get(position);

        jobs.setText(bean.getJobName());
        hotel.setText(bean.getEmployerName());
        evaluate.setText(bean.getAppraiseScore());
        // Appends a fixed "小时" unit suffix to the working time, so a value of 8 shows as "8小时".
        hours.setText(bean.getWorkingTime() + "小时");

        return holder.getConvertView();
    }

}
