/*
 * Binds paid-employee records to RecyclerView rows. The list and one payment kind are fixed when
 * the adapter is built, so every row carries the same online or offline label. onCreateViewHolder
 * inflates a row, and its PayHolder looks up the seven views once. After that, onBindViewHolder
 * only fills those views from the bean at that position.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.data.PayDetailBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;

import java.util.List;

/**
 * One row per paid employee of a job: photo, name, sex, phone, clock times, hours and the amount,
 * labelled online (cashType 1) or offline payment.
 */
public class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.PayHolder> {

    private Context context;
    private List<PayDetailBean> mList;
    /**
     * Compared with 1 only: any other value, such as 0 or 2, prints the offline label on every
     * row.
     */
    private int cashType;

    public PayDetailAdapter(Context context, List<PayDetailBean> mList, int cashType) {
        this.context = context;
        this.mList = mList;
        this.cashType = cashType;
    }

    @Override
    public PayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(PayHolder holder, int position) {
        PayDetailBean bean = mList.get(position);
        Glide.with(context).load(HttpURLUtils.ImageUrl + bean.getPhoto()).placeholder(R.mipmap.user_icon).into(holder.photo);
        holder.name.setText(bean.getEmployeeName());
        // "01" gives 男 and "02" gives 女. Any other code, null included, sets empty text, so a
        // reused row never keeps the previous employee's gender.
        holder.gender.setText("01".equals(bean.getGender()) ? "男" : "02".equals(bean.getGender()) ? "女" : "");
        holder.phone.setText(bean.getTelephone());
        holder.time.setText(TimeUtils.TimeSub(bean.getJobStartTime()) + " - " + TimeUtils.TimeSub(bean.getJobEntTime()));
        holder.hours.setText(String.format("%s小时", bean.getTotalTime()));
        // For example, cashType 1 and a total price of "120" give "线上支付 120元". Hours of "8" on the
        // line above give "8小时". Both values are printed as sent, with no rounding.
        holder.money.setText(String.format("%s%s元", cashType == 1 ? "线上支付 " : "线下支付 ", bean.getTotalprice()));
    }

    @Override
    public int getItemCount() {
        // The count is read from the list given at construction, which is held by reference, so
        // items added to it appear once the caller notifies the adapter.
        return mList.size();
    }

    static class PayHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name, gender, phone, time, hours, money;

        PayHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.item_pay_detail_photo);
            name = (TextView) itemView.findViewById(R.id.item_pay_detail_name);
            gender = (TextView) itemView.findViewById(R.id.item_pay_detail_gender);
            phone = (TextView) itemView.findViewById(R.id.item_pay_detail_phone);
            time = (TextView) itemView.findViewById(R.id.item_pay_detail_time);
            hours = (TextView) itemView.findViewById(R.id.item_pay_detail_hours);
            money = (TextView) itemView.findViewById(R.id.item_pay_detail_money);
        }
    }
}
