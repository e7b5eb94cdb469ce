/*
 * An image banner built on a horizontal RecyclerView with a PagerSnapHelper, so each scroll
 * settles on a single page, and a row of dot views laid over the bottom. The field current links
 * the parts: the scroll listener sets it from the snapped view whenever scrolling goes idle, and
 * it decides both the highlighted dot and the next autoplay target. autoPlay reposts itself
 * through the Handler every time milliseconds. startPlay first clears any pending post and then
 * schedules one only when there are at least two urls and the view is attached; detaching removes
 * the callback.
 */
package com.norsalin.employer.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 RecyclerView 的图片轮播：逐页吸附，按设定间隔自动翻页，底部圆点指示当前页，点击回调图片地址和位置
 */
public class RecyclerBanner extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    /**
     * Handler() binds to the looper of the thread that builds the view, so autoPlay runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final List<String> datas = new ArrayList<String>();
    private OnPagerClickListener listener;
    private int current;
    private int time = 3000;
    private int selectedColor = 0xFFFFFFFF;

    /**
     * The target wraps around: with 3 urls and current 2, (2 + 1) % 3 = 0 goes back to the first
     * page. current is not changed here; the scroll listener updates it once the smooth scroll
     * settles.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            recyclerView.smoothScrollToPosition((current + 1) % datas.size());
            handler.postDelayed(this, time);
        }
    };

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BannerAdapter());
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                View snap = snapHelper.findSnapView(layoutManager);
                // Only the idle state is counted, so the dot moves once the page has snapped
                // rather than during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snap != null) {
                    current = layoutManager.getPosition(snap);
                    refreshIndicator();
                }
            }
        });
        // The RecyclerView is added first, so the indicator added after it draws on top.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        // These are FrameLayout.LayoutParams, whose third argument is the gravity that places the
        // dots at the bottom centre.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setDatas(List<String> urls) {
        datas.clear();
        // The urls are copied into this banner's own list, so later changes to the caller's list
        // have no effect until setDatas is called again.
        datas.addAll(urls);
        current = 0;
        recyclerView.getAdapter().notifyDataSetChanged();
        // The banner returns to the first page to match current = 0.
        recyclerView.scrollToPosition(0);
        indicator.removeAllViews();
        // One 8dp dot with 3dp side margins is added per url; refreshIndicator supplies their
        // colors.
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        refreshIndicator();
        // Restarts the timer, so a single url or a detached view gets no autoplay.
        startPlay();
    }

    /**
     * 指示圆点的水平位置，如 Gravity.RIGHT(5)
     */
    public void setGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        // Gravity.BOTTOM stays OR-ed in, so passing Gravity.RIGHT puts the dots in the bottom
        // right corner.
        indicator.requestLayout();
    }

    /**
     * 当前页圆点的颜色
     */
    public void setSelectedDrawable(int color) {
        // This takes an ARGB color int, not a color resource id.
        selectedColor = color;
        refreshIndicator();
    }

    /**
     * 自动翻页间隔（毫秒）
     */
    public void setTime(int time) {
        this.time = time;
        // Restarts the countdown, so the new interval applies from now on.
        startPlay();
    }

    public void setOnPagerClickListener(OnPagerClickListener listener) {
        this.listener = listener;
    }

    private void startPlay() {
        handler.removeCallbacks(autoPlay);
        // A null window token means the view is not attached; onAttachedToWindow calls this again
        // once it is.
        if (datas.size() > 1 && getWindowToken() != null) {
            handler.postDelayed(autoPlay, time);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repost loop so the Handler does not keep scrolling a detached view.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void refreshIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new oval drawable is made for each dot, so changing one dot's color cannot affect
            // the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? selectedColor : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // The result is truncated: at density 2.75, dp(3) is 8.25, which becomes 8.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final String url = datas.get(position);
            Glide.with(getContext()).load(url).placeholder(R.mipmap.home_banner).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, not from the bound position,
                        // so it stays right after the data shifts; it can be
                        // RecyclerView.NO_POSITION while a layout update is pending.
                        listener.onClick(url, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    public interface OnPagerClickListener {
        void onClick(String url, int position);
    }
}
