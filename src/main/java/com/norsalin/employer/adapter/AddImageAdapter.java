/*
 * Renders each photo slot into item_add_image through the shared ViewHolder helper, loading server
 * paths with Glide against the base set at startup.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * The qualification photo slots. Each item is an image path on the server, or "" for an empty
 * slot, which shows the add-image picture.
 */
public class AddImageAdapter extends MBaseAdapter<String> {

    private Context mcontext;
    private List<String> list;

    public AddImageAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
        mcontext = context;
        // Keeps the caller's list, not a copy, so the caller's changes show on the next getView.
        list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_add_image, position);
        ImageView image = (ImageView) holder.getView(R.id.item_add_image_image);
        String path = list.get(position);
        if ("".equals(path)) {
            // Clearing cancels any load still pending on a recycled view, so an earlier photo
            // cannot arrive later and replace the add picture.
            Glide.clear(image);
            image.setImageResource(R.mipmap.image);
        } else {
            // The placeholder is the same picture as an empty slot, so a filled slot looks empty
            // until its image finishes loading.
            Glide.with(mcontext).load(HttpURLUtils.ImageUrl + path).placeholder(R.mipmap.image).into(image);
        }
        return holder.getConvertView();
    }
}
