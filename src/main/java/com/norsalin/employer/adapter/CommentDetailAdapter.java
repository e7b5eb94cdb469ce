/*
 * Binds reply records to list rows that show the replier's name, the creation date, the reply text
 * and an avatar. Glide loads each avatar from HttpURLUtils.ImageUrl followed by the reply's
 * head-icon path. Rows follow the view-holder pattern, so a recycled row view skips inflation and
 * its child views are looked up only once.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.data.RePlyModel;
import com.norsalin.employer.utils.HttpURLUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseAdapter {

    private List<RePlyModel> list = new ArrayList<RePlyModel>();

    private Context mcontext;

    public CommentDetailAdapter(Context context, List<RePlyModel> lists) {
        super();
        mcontext = context;
        // Keeps the caller's list itself, not a copy, so the list must be non-null for getCount to
        // work and the caller must call notifyDataSetChanged after changing it.
        list = lists;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag that later reuse reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_comment_detail_comment, parent, false);
            holder.content = (TextView) convertView.findViewById(R.id.item_comment_detail_comment_content);
            holder.UserName = (TextView) convertView.findViewById(R.id.item_comment_detail_comment_username);
            holder.time = (TextView) convertView.findViewById(R.id.item_comment_detail_comment_time);
            holder.UserIcon = (ImageView) convertView.findViewById(R.id.item_comment_detail_comment_user_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RePlyModel model = list.get(position);
        holder.UserName.setText(model.getReplyEmployeeName());
        holder.time.setText(model.getReplyCreateDate());
        holder.content.setText(model.getReplyCcontent());
        // The placeholder icon shows while the request for this row's avatar is still loading.
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl + list.get(position).getReplyHeadIcon()).placeholder(R.mipmap.user_icon).into(holder.UserIcon);
        return convertView;
    }

    private class ViewHolder {
        TextView UserName;
        TextView time;
        TextView content;
        ImageView UserIcon;
    }

}
