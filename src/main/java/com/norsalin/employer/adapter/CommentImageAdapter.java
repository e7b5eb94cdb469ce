/*
 * Binds each entry of the caller's list into an item_comment_image cell. Uploaded paths are loaded
 * with Glide against the startup image base, and an empty entry shows the add label over a blank
 * image.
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
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * Images attached to a new comment: each item is an uploaded image path, and an "" item is the
 * add-picture cell.
 */
public class CommentImageAdapter extends MBaseAdapter<String> {

    private List<String> list;

    private Context mcontext;

    public CommentImageAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
        mcontext = context;
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_comment_image, position);
        ImageView imageView = (ImageView) holder.getView(R.id.item_comment_image_image);
        TextView add = (TextView) holder.getView(R.id.item_comment_image_add);
        String path = list.get(position);
        if ("".equals(path)) {
            // Clearing first stops a pending load for a recycled cell from filling the add cell;
            // setting a null drawable removes the picture it showed before.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            add.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches because cells are recycled: a cell that was the
            // add cell must hide its label when it shows a real image.
            add.setVisibility(View.GONE);
            Glide.with(mcontext).load(HttpURLUtils.ImageUrl + path).placeholder(R.mipmap.xianwo_).into(imageView);
        }
        return holder.getConvertView();
    }
}
