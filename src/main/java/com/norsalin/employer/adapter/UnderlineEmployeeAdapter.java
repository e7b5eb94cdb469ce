/*
 * Shows employee work records in a RecyclerView. Each row has a photo, name, gender and phone,
 * start and end times, hours worked, and an hourly price derived from the total, plus confirm and
 * modify buttons. Button clicks are passed by position to an optional OnButtonClickListener. Check
 * boxes write their state back into each bean and are shown or hidden for all rows at once through
 * modifyCheckBoxVisibility.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.data.UnderlineEmployeeBean;
import com.norsalin.employer.utils.HtmlUtils;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;

import java.util.List;

public class UnderlineEmployeeAdapter extends RecyclerView.Adapter<UnderlineEmployeeAdapter.ViewHolder> {

    private Context context;
    private List<UnderlineEmployeeBean> mList;
    /**
     * Shared by every row. It starts false, so check boxes stay hidden until the first toggle.
     */
    private boolean checkBoxShow;
    /**
     * Optional click receiver; it stays null until setOnButtonClickListener is called, and then
     * clicks do nothing.
     */
    public OnButtonClickListener listener;

    public UnderlineEmployeeAdapter(Context context, List<UnderlineEmployeeBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_underline_employee_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UnderlineEmployeeBean underlineEmployeeBean = mList.get(position);
        // The old listener is removed before setChecked. Otherwise restoring the state of a
        // recycled holder would fire the previous row's listener and overwrite another bean's
        // checked flag.
        holder.mCheckbox.setOnCheckedChangeListener(null);
        holder.mCheckbox.setChecked(underlineEmployeeBean.isCheckBoxChecked());
        holder.mCheckbox.setVisibility(checkBoxShow ? View.VISIBLE : View.GONE);
        // A gender of "01" shows 男 (male) and any other value shows 女 (female); a null gender
        // throws NullPointerException.
        holder.mEmployerInfo.setText(String.format("%s %s  %s", underlineEmployeeBean.getEmployeeName(),
                underlineEmployeeBean.getGender().equals("01") ? "男" : "女", underlineEmployeeBean.getMobilePhone()));
        holder.mStartWork.setText(String.format("上班：%s", underlineEmployeeBean.getJobStartTime()));
        holder.mEndWork.setText(String.format("下班：%s", underlineEmployeeBean.getJobEndTime()));
        // Hours are worked out from end time minus start time, both parsed with the
        // year-month-day-hour-minute-second format, and come back as a string.
        String hours = TimeUtils.getOffsetHour(TimeUtils.dateFormatYMDHMS, underlineEmployeeBean.getJobEndTime(), underlineEmployeeBean.getJobStartTime());
        holder.mWorkHours.setText(HtmlUtils.fromHtml("<font color='#333333' size='26'>工时：</font><font color='#FF0000' size='26'>" + hours + "</font>"));
        // The unit price is total divided by hours, truncated to int: for example, total "250"
        // over hours "8" gives 31.25, shown as 31. Text that is not numeric throws
        // NumberFormatException. Hours of "0" make the float division infinite, and the cast then
        // gives Integer.MAX_VALUE for a positive total.
        float total = Float.parseFloat(underlineEmployeeBean.getTotalPrice());
        int unitPrice = (int)(total / Float.parseFloat(hours));
        holder.mPrice.setText(HtmlUtils.fromHtml("<font color='#333333' size='26'>单价：</font><font color='#FF0000' size='26'>" + unitPrice + "元/小时</font>"));
        // The photo path is appended to the ImageUrl base, and the image placeholder shows while
        // it loads.
        Glide.with(context).load(HttpURLUtils.ImageUrl + underlineEmployeeBean.getPhoto()).placeholder(R.mipmap.image).into(holder.mImage);
        // Reports the position this row was bound at; with no listener set, the click does
        // nothing.
        holder.mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMakeSureClick(position);
                }
            }
        });
        holder.mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onModifyClick(position);
                }
            }
        });
        // Attached only after setChecked above, so from here on only user changes reach this row's
        // bean.
        holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                underlineEmployeeBean.setCheckBoxChecked(isChecked);
            }
        });
    }

    /**
     * Flips visibility for all rows together and redraws every row, so each bind applies the new
     * flag.
     */
    public void modifyCheckBoxVisibility() {
        checkBoxShow = !checkBoxShow;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView mImage;
        @Bind(R.id.checkbox)
        CheckBox mCheckbox;
        @Bind(R.id.employer_info)
        TextView mEmployerInfo;
        @Bind(R.id.start_work)
        TextView mStartWork;
        @Bind(R.id.end_work)
        TextView mEndWork;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.work_hours)
        TextView mWorkHours;
        @Bind(R.id.sure)
        TextView mSure;
        @Bind(R.id.modify)
        TextView mModify;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the adapter position of the row whose button was tapped.
     */
    public interface OnButtonClickListener {
        void onMakeSureClick(int position);
        void onModifyClick(int position);
    }
}
