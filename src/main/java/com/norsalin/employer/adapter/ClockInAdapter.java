/*
 * Shows the employees of a clock-in list, one item_clock_in row each, with avatar, name and time
 * taken from ClockJobEmployeeBean. The row views come from the ViewHolder helper, keyed by
 * position, and the data comes from the list passed to the constructor.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.ClockJobEmployeeBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClockInAdapter extends MBaseAdapter<ClockJobEmployeeBean> {
    private Context mcontext;
    private List<ClockJobEmployeeBean> list=new ArrayList<>();
    public ClockInAdapter(Context mcontext, List<ClockJobEmployeeBean> list) {
        super(mcontext, list);
        this.mcontext=mcontext;
        this.list=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_clock_in, position);
        ImageView usericon=(ImageView)holder.getView(R.id.item_clock_in_user_icon);
        TextView username=(TextView)holder.getView(R.id.item_clock_in_user_name);
        TextView time=(TextView)holder.getView(R.id.item_clock_in_time);
        ClockJobEmployeeBean item=list.get(position);
        // Glide loads the ImageUrl prefix plus the head path asynchronously and shows user_icon
        // while loading. A new load into a recycled ImageView replaces that view's earlier
        // request.
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl+item.getEmployeeHead()).placeholder(R.mipmap.user_icon).into(usericon);
        username.setText(item.getEmployeeName());
        // The check-out time string is shown exactly as the bean returns it, with no formatting.
        time.setText(item.getCheckOutTime());
        return holder.getConvertView();
    }
}
