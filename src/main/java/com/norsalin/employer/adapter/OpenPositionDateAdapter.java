/*
 * Lists the dates of an open position, each with either its hourly salary or, when there is none,
 * a right arrow. getView reads the PositionDateModel at that position from the list also given to
 * MBaseAdapter. The salary string then chooses which of the two appears.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.PositionDateModel;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

public class OpenPositionDateAdapter extends MBaseAdapter<PositionDateModel> {

    private Context mcontext;
    private List<PositionDateModel> list;

    public OpenPositionDateAdapter(Context mcontext, List<PositionDateModel> mDatas) {
        super(mcontext, mDatas);
        this.mcontext = mcontext;
        // This is the same list object the superclass holds, and getView reads it by position.
        list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_open_position_date, position);
        TextView date = holder.getView(R.id.item_open_position_date);
        TextView salary = holder.getView(R.id.item_open_position_salery);
        ImageView imageView = holder.getView(R.id.item_open_position_arrow_right);
        PositionDateModel model = list.get(position);
        date.setText(model.getDate());
        // "无" marks no salary: the arrow shows and the salary is empty. Any other value hides the
        // arrow and shows the value with a per-hour unit, so "20" becomes "20元/小时".
        if (!"无".equals(model.getSalary())){
            // Both branches set the arrow and the text, so no value from an earlier item bound to
            // the same views is left over.
            imageView.setVisibility(View.GONE);
            salary.setText(model.getSalary() + "元/小时");
        } else {
            imageView.setVisibility(View.VISIBLE);
            salary.setText("");
        }

        return holder.getConvertView();
    }
}
