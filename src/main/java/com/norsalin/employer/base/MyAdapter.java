/*
 * Adapter over a list of strings whose rows come from ViewHolder.GetViewHolder with layout id 111;
 * no string is bound to any view.
 */
package com.norsalin.employer.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

public class MyAdapter extends MBaseAdapter<String>{

    private Context mcontext;
    private List<String> list;

    /**
     * The first context and list go to the base adapter, while the fourth argument is what gets
     * stored in list.
     */
    public MyAdapter(Context mcontext, List<String> mDatas, Context mcontext1, List<String> list) {
        super(mcontext, mDatas);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, 111, position);

        return holder.getConvertView();
    }

}
