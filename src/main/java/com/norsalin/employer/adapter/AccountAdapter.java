/*
 * Renders account history rows. For each AccountHistoryBean it picks a label and colour from
 * cashType and type, then writes the label, creation date and signed balance into the item_account
 * views. With cashType "00", types "00" and "04" are shown green with a plus sign. With cashType
 * "01", types "00", "04" and "03" are shown red with a minus sign. getView stores the row's three
 * TextViews in fields first, and setViewValue writes into whatever those fields hold, so the two
 * calls must run in that order.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.AccountHistoryBean;
import com.norsalin.employer.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends MBaseAdapter<AccountHistoryBean> {
    private List<AccountHistoryBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * These fields are overwritten on each getView call and only point at the row being bound
     * during that call.
     */
    private TextView action, mTime, mMoney;

    public AccountAdapter(Context mContext, List<AccountHistoryBean> list) {
        super(mContext, list);
        mcontext = mContext;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, view, viewGroup, R.layout.item_account, position);
        action = (TextView) holder.getView(R.id.item_account_action);
        mTime = (TextView) holder.getView(R.id.item_account_time);
        mMoney = (TextView) holder.getView(R.id.item_account_money);

        AccountHistoryBean item = list.get(position);

        // A switch on a null String throws NullPointerException. A combination not listed sets
        // nothing, so a recycled view keeps the texts of the row it last showed.
        switch (item.getCashType()) {
            //收入
            case "00":

                switch (item.getType()) {
                    case "00":
                        setViewValue("充值", "#73C20E",
                                item.getCreateDate(),
                                String.format("＋%s元", item.getBalance()));
                        break;
                    case "04":
                        setViewValue("历史余额转入", "#73C20E",
                                item.getCreateDate(),
                                String.format("＋%s元", item.getBalance()));
                        break;

                }
                break;
            //支出
            case "01":
                switch (item.getType()) {
                    case "00":
                        setViewValue("线上支出", "#FF0000",
                                item.getCreateDate(),
                                String.format("－%s元", item.getBalance()));
                        break;
                    case "04":
                        setViewValue("线下支出", "#FF0000",
                                item.getCreateDate(),
                                String.format("－%s元", item.getBalance()));
                        break;
                    case "03":
                        setViewValue("服务费", "#FF0000",
                                item.getCreateDate(),
                                String.format("－%s元", item.getBalance()));
                        break;

                }
                break;
        }

        return holder.getConvertView();
    }

    private void setViewValue(String actionText, String actionColor, String time, String money) {
        action.setText(actionText);
        // The same colour is used for the label and the amount; parseColor accepts the "#RRGGBB"
        // strings passed above.
        action.setTextColor(Color.parseColor(actionColor));
        mTime.setText(time);
        mMoney.setText(money);
        mMoney.setTextColor(Color.parseColor(actionColor));
    }
}
