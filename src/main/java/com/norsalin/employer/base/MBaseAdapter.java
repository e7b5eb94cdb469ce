package com.norsalin.employer.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: rows are the given list, kept by reference, so changes to it show
 * after notifyDataSetChanged. Subclasses only build the row in getView.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context mcontext;
    protected List<T> mDatas;

    public MBaseAdapter(Context context, List<T> mDatas) {
        this.mcontext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
