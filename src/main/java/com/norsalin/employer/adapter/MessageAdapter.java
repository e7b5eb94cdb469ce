/*
 * Shows pushed messages in a list, one row per MessageBean with its message text and modification
 * date. Rows come from the shared ViewHolder helper using the item_message_home layout, and the
 * data is read from the list given to the constructor.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.MessageBean;
import com.norsalin.employer.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends MBaseAdapter<MessageBean> {

    private List<MessageBean> list = new ArrayList<>();

    private Context mcontext;

    public MessageAdapter(Context context, List<MessageBean> lists) {
        super(context, lists);
        mcontext = context;
        // Stores the caller's list by reference, so adding messages to it and then calling
        // notifyDataSetChanged updates the rows.
        list = lists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_message_home, position);

        TextView message = (TextView) holder.getView(R.id.fragment_message_message);
        TextView time = (TextView) holder.getView(R.id.fragment_message_time);

        MessageBean bean = list.get(position);

        message.setText(bean.getMessagePush());
        time.setText(bean.getModifyDate());
        return holder.getConvertView();
    }

}
