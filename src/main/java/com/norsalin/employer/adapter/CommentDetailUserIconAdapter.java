/*
 * Loads each liker's head icon with Glide into an item_comment_user_icon cell; each path is joined
 * to the image base set at startup.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.LikeModel;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * Avatars of the people who liked a comment, in the detail screen's grid.
 */
public class CommentDetailUserIconAdapter extends MBaseAdapter<LikeModel> {

    private List<LikeModel> list;

    private Context mcontext;

    public CommentDetailUserIconAdapter(Context context, List<LikeModel> mDatas) {
        super(context, mDatas);
        mcontext = context;
        // The caller's list is kept by reference, so likes added to it show once the adapter is
        // notified.
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_comment_user_icon, position);
        ImageView icon = (ImageView) holder.getView(R.id.item_comment_user_icon_image);
        // Every cell starts a load, so a recycled cell's old request is replaced and no clear is
        // needed; the default avatar shows while loading.
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl + list.get(position).getLikeHeadIcon()).placeholder(R.mipmap.user_icon).into(icon);
        return holder.getConvertView();
    }
}
