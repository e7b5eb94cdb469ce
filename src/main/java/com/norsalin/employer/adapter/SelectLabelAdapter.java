/*
 * Turns comment labels into ListView rows whose colours follow each label's isClicked flag. The
 * adapter only reads that flag, so a new selection appears once the flag is set on the model and
 * the rows are bound again.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.CommentLabelModle;
import com.norsalin.employer.utils.ViewHolder;

import java.util.List;

/**
 * Comment labels to pick from; the clicked one shows white on blue, the others black on white,
 * like the screens' "buxian" button.
 */
public class SelectLabelAdapter extends MBaseAdapter<CommentLabelModle> {

    /**
     * The same list the base class holds, read here directly by position.
     */
    private List<CommentLabelModle> list;

    private Context mcontext;

    public SelectLabelAdapter(Context context, List<CommentLabelModle> mDatas) {
        super(context, mDatas);
        mcontext = context;
        this.list = mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent, R.layout.item_select_label, position);
        TextView label = (TextView) holder.getView(R.id.item_select_label_text);
        CommentLabelModle item = list.get(position);
        label.setText(item.getLabelName());
        // Both branches set text and background colour, because a reused row may still carry the
        // colours of the label it showed before.
        if (item.isClicked()) {
            label.setTextColor(Color.parseColor("#FFFFFF"));
            label.setBackgroundColor(Color.parseColor("#1473C3"));
        } else {
            label.setTextColor(Color.parseColor("#000000"));
            label.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        return holder.getConvertView();
    }
}
