/*
 * Supplies banner pages to a StaticPagerAdapter-based pager. Each URL in imagelist becomes a
 * centre-cropped ImageView that Glide loads, with the home_banner image shown as a placeholder
 * until the load finishes.
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.norsalin.employer.R;

import java.util.ArrayList;
import java.util.List;

public class RollPagerViewAdapter extends StaticPagerAdapter{
	/**
	 * The empty initial list is replaced by the constructor argument; an empty list gives a count
	 * of zero, so no pages appear.
	 */
	private List<String> imagelist = new ArrayList<String>();
	private Context mcontext;
	public RollPagerViewAdapter(Context context,List<String> imagelist){
		this.mcontext=context;
		this.imagelist=imagelist;
	}
	@Override
	public int getCount() {
		return imagelist.size();
	}

	@Override
	public View getView(ViewGroup container, int position) {
		// A fresh ImageView is made for each page call, using the container's context.
		ImageView view = new ImageView(container.getContext());
		Glide.with(container.getContext()).load(imagelist.get(position)).placeholder(R.mipmap.home_banner).into(view);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
}
