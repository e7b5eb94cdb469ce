/*
 * Binds each reply under a comment to a row showing the replier's avatar, name, reply text and
 * date. XianwoAdapter creates one of these for each comment row it draws.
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
import com.norsalin.employer.data.CommentReplyBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

public class XianwoChildAdapter extends MBaseAdapter<CommentReplyBean> {
    private Context mcontext;
    private List<CommentReplyBean> list;

    public XianwoChildAdapter(Context mcontext, List<CommentReplyBean> mDatas) {
        super(mcontext, mDatas);
        this.mcontext=mcontext;
        this.list=mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built from item_xianwo_child through the shared ViewHolder helper, and the
        // views below are all looked up from that holder.
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_xianwo_child, position);
        ImageView usericon = (ImageView) holder.getView(R.id.item_comment_child_userIcon);
        TextView username = (TextView) holder.getView(R.id.item_comment_child_username);
        TextView content = (TextView) holder.getView(R.id.item_comment_child_comment);
        TextView time = (TextView) holder.getView(R.id.item_comment_child_commenttime);

        CommentReplyBean item = list.get(position);
        // The avatar URL is the ImageUrl base joined with the head icon path, and xianwo_ shows
        // until the image loads.
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl+item.getHeadIcon()).placeholder(R.mipmap.xianwo_).into(usericon);
        username.setText(item.getEmployeeName());
        content.setText(item.getReplyContent());
        time.setText(item.getCreateDate());
        return holder.getConvertView();
    }
}
