/*
 * Binds each BaseInfoModel into an item_base_info row through the shared ViewHolder helper. The
 * adapter holds the caller's list, so the owner updates a row by changing its model and notifying
 * the adapter.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.BaseInfoModel;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * Store-info rows: the field's icon, its name and its current text.
 */
public class BaseInfoAdapter extends MBaseAdapter<BaseInfoModel> {

    private Context mcontext;
    private List<BaseInfoModel> list;

    public BaseInfoAdapter(Context context, List<BaseInfoModel> mDatas) {
        super(context, mDatas);
        mcontext = context;
        // Same list instance as the caller's, not a copy.
        list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_base_info, position);
        ImageView icon = (ImageView) holder.getView(R.id.item_base_info_icon);
        TextView classname = (TextView) holder.getView(R.id.item_base_info_classname);
        TextView content = (TextView) holder.getView(R.id.item_base_info_content);

        BaseInfoModel model = list.get(position);
        // getIcon supplies a drawable resource id, which is why setImageResource is used instead
        // of a URL load.
        icon.setImageResource(model.getIcon());
        classname.setText(model.getClassname());
        // The content is set on every bind, so a recycled row never keeps another field's text.
        content.setText(model.getContent());
        return holder.getConvertView();
    }
}
