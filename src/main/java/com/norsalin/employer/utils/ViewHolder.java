/*
 * Inflates a list row once, stores the holder in the row's tag and caches child views by id in a
 * SparseArray, so repeated lookups skip findViewById. Adapters call GetViewHolder in getView and
 * return getConvertView.
 */
package com.norsalin.employer.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for list adapters: inflates the row once and caches its views by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Builds a new holder when the adapter has no recycled view; otherwise it returns the holder
     * kept in that view's tag. The position argument is not read.
     */
    public static ViewHolder GetViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found caches null, and the next call searches again.
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong T fails with a ClassCastException at the
        // caller.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
