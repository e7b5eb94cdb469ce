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
 * Image grid of a comment (feed row and detail). Each item is the text of one image object, cut to
 * its path the way PictureViewActivity cuts it: the first 11 and the last 2 characters dropped.
 */
public class FragCommentImageAdapter extends MBaseAdapter<String> {

    private List<String> list;

    private Context mcontext;

    public FragCommentImageAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
        mcontext = context;
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_image, position);
        ImageView imageView = (ImageView) holder.getView(R.id.item_comment_iamge_image);
        // The path is appended to HttpURLUtils.ImageUrl, and the placeholder fills the view while
        // loading.
        String path = list.get(position);
        Glide.with(mcontext).load(HttpURLUtils.ImageUrl + path.substring(11, path.length() - 2)).placeholder(R.mipmap.xianwo_).into(imageView);
        return holder.getConvertView();
    }
}
