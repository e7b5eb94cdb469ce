/*
 * Lays out a report as a table in a RecyclerView, one row per ReportBean, with date, head count,
 * work hours and amount columns. The first entry is drawn as the header row and the last as the
 * totals row. Only the entries in between show their own date.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norsalin.employer.R;
import com.norsalin.employer.data.ReportBean;
import com.norsalin.employer.utils.TimeUtils;

import java.util.List;

public class ViewReportAdapter extends RecyclerView.Adapter<ViewReportAdapter.ReportHolder> {

    private Context context;
    private List<ReportBean> mList;

    public ViewReportAdapter(Context mContext, List<ReportBean> mList) {
        this.context = mContext;
        this.mList = mList;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(LayoutInflater.from(context).inflate(R.layout.item_view_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        ReportBean reportBean = mList.get(position);
        // With five entries, position 0 shows the column title 日期 (date), position 4 shows 合计
        // (total), and positions 1 to 3 show CREATEDATE changed from year-month-day to month-day.
        // With a single entry, position 0 wins and only the header appears.
        if (position == 0) {
            holder.mData.setText("日期");
        } else if (position == mList.size() - 1) {
            holder.mData.setText("合计");
        } else {
            holder.mData.setText(TimeUtils.getStringByString(reportBean.getCREATEDATE(), TimeUtils.dateFormatYMD, TimeUtils.dateFormatMD));
        }
        // The header row shows the column titles 人数, 工时 and 金额 (head count, hours, amount) instead
        // of data. Every other row, including the totals row, shows its bean's values with a unit
        // added; for example, NUM "3" becomes "3人".
        holder.mPersonNumber.setText(position == 0 ? "人数" : String.format("%s人", reportBean.getNUM()));
        holder.mWorkHours.setText(position == 0 ? "工时" : String.format("%s小时", reportBean.getWORKTIME()));
        holder.mBanlance.setText(position == 0 ? "金额" : String.format("%s元", reportBean.getMONEY()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.data)
        TextView mData;
        @Bind(R.id.person_number)
        TextView mPersonNumber;
        @Bind(R.id.work_hours)
        TextView mWorkHours;
        @Bind(R.id.banlance)
        TextView mBanlance;

        ReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
