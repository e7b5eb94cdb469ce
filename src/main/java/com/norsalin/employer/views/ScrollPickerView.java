/*
 * A custom-drawn vertical picker. mSelected is the centred row, and mOffset is the drag distance
 * not yet turned into whole rows. Each move adds to mOffset; whenever it passes half a row height,
 * mSelected steps one row and a full row is taken back off the offset, stopping at both ends of
 * the list. On release, a touch that moved less than the touch slop counts as a tap on the row
 * under the finger. The offset then returns to zero, and the listener fires only if the row
 * differs from the one at touch down. setData and setSelectedPosition clamp the index and never
 * call the listener.
 */
package com.norsalin.employer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动选择器：选中项居中显示，上下拖动或点击上下的条目来选择，松手后回调 OnSelectedListener
 */
public class ScrollPickerView extends View {

    /**
     * Sets the default height in rows; onDraw also paints one extra row past each edge so rows
     * sliding in are visible.
     */
    private static final int VISIBLE_COUNT = 5;

    private List<String> mData = new ArrayList<String>();
    /**
     * An index into mData, kept in 0..size-1, or 0 when the list is empty.
     */
    private int mSelected;
    private float mOffset;
    private float mDownY, mLastY;
    private int mDownSelected;
    private int mItemHeight;
    private int mTouchSlop;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener mListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (36 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(density);
    }

    public void setData(List<String> data) {
        // The list is kept by reference, not copied.
        mData = data;
        // For an empty list size - 1 is -1, and the outer max holds the index at 0.
        mSelected = Math.max(0, Math.min(mSelected, data.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setData(List<String> data, int selectedPosition) {
        setData(data);
        setSelectedPosition(selectedPosition);
    }

    /**
     * 直接选中某一项（超出范围时取最近的一项），不回调监听
     */
    public void setSelectedPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public String getSelectedItem() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a width of two rows and a height of five rows, within the parent's limits.
        int width = resolveSize(mItemHeight * 2, widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        // Two divider lines, one row apart, frame the centred row.
        canvas.drawLine(0, cy - mItemHeight / 2f, getWidth(), cy - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, cy + mItemHeight / 2f, getWidth(), cy + mItemHeight / 2f, mPaint);
        // half is 5 / 2 + 1 = 3, so rows -3..3 around the selection are drawn, one beyond each
        // visible edge.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = cy + i * mItemHeight + mOffset;
            boolean selected = i == 0;
            mPaint.setColor(Color.parseColor(selected ? "#333333" : "#999999"));
            mPaint.setTextSize(mItemHeight * (selected ? 0.5f : 0.42f));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent + descent centres the glyphs vertically on y rather than
            // sitting them on a baseline.
            canvas.drawText(mData.get(index), cx, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once it starts here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = mLastY = y;
                mDownSelected = mSelected;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += y - mLastY;
                mLastY = y;
                // With 100px rows, a 130px downward drag gives offset 130 > 50, so the selection
                // moves up one and the offset becomes 30. At the first row the loop stops and the
                // offset keeps growing until release.
                while (mOffset > mItemHeight / 2f && mSelected > 0) {
                    mSelected--;
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2f && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(y - mDownY) < mTouchSlop) {
                    // 点击选中被点的那一行
                    int rows = Math.round((y - getHeight() / 2f) / mItemHeight);
                    mSelected = Math.max(0, Math.min(mDownSelected + rows, mData.size() - 1));
                    // Reports the tap as a click, so accessibility services see it.
                    performClick();
                }
                mOffset = 0;
                invalidate();
                // The comparison uses the row at touch down, so dragging away and back gives no
                // callback; ACTION_CANCEL keeps the dragged row and reports it.
                if (mSelected != mDownSelected && mListener != null) {
                    mListener.onSelected(mData, mSelected);
                }
                break;
        }
        return true;
    }

    public interface OnSelectedListener {
        void onSelected(List<String> data, int position);
    }
}
