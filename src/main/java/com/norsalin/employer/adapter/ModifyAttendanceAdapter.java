/*
 * Fills each row of an attendance list from a ModifyAttendanceListData item and lets the user rate
 * a finished shift with a popup picker. getView reuses or inflates the row and sets its texts from
 * string templates. It then chooses which action buttons and score label show, based on whether
 * the clock-in and punch-out times are empty strings. The evaluate button calls PickerPop, which
 * builds a new popup each time and writes the chosen rating into the shared evaluateScore field as
 * a string from "1" to "5".
 */
package com.norsalin.employer.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norsalin.employer.R;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.views.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

public class ModifyAttendanceAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView read the caller's current list.
     */
    private List<ModifyAttendanceListData> mList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The popup and its inflated content are replaced on every PickerPop call, and only the latest
     * pair is held. The button listener dismisses whichever popup is stored here at click time.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;
    /**
     * Uses the same "1".."5" scale as the item scores read in getView. It starts at "5", the value
     * matching the picker's first label, and is shared by all rows rather than kept per item.
     */
    String evaluateScore = "5";

    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    ModifyAttendanceAdapter(List<ModifyAttendanceListData> data, Context context) {
        mList = data;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        Log.e("TAG", "load" + position);
        final ViewHolder viewHolder;
        // A new row is inflated only when no view is handed back for reuse. The holder is stored
        // as the view's tag and read back on reuse, which saves the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_modify_attendance, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The checkbox shows only for items flagged by isShow whose clock-in and punch-out are
        // both non-empty. Every other row hides it, so a reused row never keeps it.
        if (mList.get(position).isShow()) {
            // Times must be non-null, with "" meaning not recorded, because each equals call on a
            // null value throws NullPointerException.
            if (!mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
                viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });

            } else {
                viewHolder.mCheckBox.setVisibility(View.GONE);
            }

        } else {
            viewHolder.mCheckBox.setVisibility(View.GONE);
        }
        // The image address is HttpURLUtils.ImageUrl followed directly by the item's image path,
        // with no separator added.
        viewHolder.mIvUser.setIv(HttpURLUtils.ImageUrl + mList.get(position).getEmployeeImgUrl());
        System.out.println("-----打印数据雇员标识-----" + mList);
        viewHolder.mIvUser.setIvIcon(mList.get(position).getBreach());
        // Each label fills a string resource template with one item value through String.format,
        // so each template needs a placeholder that accepts that value.
        viewHolder.mTvJobTime.setText(String.format(context.getResources().getString(R.string.tv_job_time), mList.get(position).getJobTime()));
        viewHolder.mTvClockIn.setText(String.format(context.getResources().getString(R.string.tv_clock_in), mList.get(position).getClockInTime()));
        viewHolder.mTvPunchOut.setText(String.format(context.getResources().getString(R.string.tv_punch_out), mList.get(position).getPunchOutTime()));
        viewHolder.mTvWorkTime.setText(String.format(context.getResources().getString(R.string.tv_working_hours), mList.get(position).getWorkTime()));
        viewHolder.mTvJobName.setText(String.format(context.getResources().getString(R.string.tv_job_name), mList.get(position).getJobName()));
        viewHolder.mTvUsername.setText(mList.get(position).getEmployeeName());

        // Neither time is recorded, so clock-in and breach are the action buttons shown.
        if (mList.get(position).getClockInTime().equals("") && mList.get(position).getPunchOutTime().equals("")) {
            // All six action views get an explicit visibility here, because a reused row may come
            // from a state that showed different ones.
            viewHolder.mBtnClockIn.setVisibility(View.VISIBLE);
            viewHolder.mBtnPunchOut.setVisibility(View.GONE);
            viewHolder.mBtnEvaluate.setVisibility(View.GONE);
            viewHolder.mBtnModify.setVisibility(View.GONE);
            viewHolder.mBtnBreachOfContract.setVisibility(View.VISIBLE);
            viewHolder.mTvScore.setVisibility(View.GONE);

            viewHolder.mBtnClockIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewHolder.mBtnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
            // Punch-out is recorded without a clock-in, and clock-in and breach are still offered.
            Log.e("modify", "00");
            viewHolder.mBtnClockIn.setVisibility(View.VISIBLE);
            viewHolder.mBtnPunchOut.setVisibility(View.GONE);
            viewHolder.mBtnEvaluate.setVisibility(View.GONE);
            viewHolder.mBtnModify.setVisibility(View.GONE);
            viewHolder.mBtnBreachOfContract.setVisibility(View.VISIBLE);
            viewHolder.mTvScore.setVisibility(View.GONE);

            viewHolder.mBtnClockIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewHolder.mBtnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (!mList.get(position).getClockInTime().equals("") && mList.get(position).getPunchOutTime().equals("")) {
            // Clocked in but not out, so punch-out and breach are the actions offered.
            Log.e("modify", "01");
            viewHolder.mBtnClockIn.setVisibility(View.GONE);
            viewHolder.mBtnPunchOut.setVisibility(View.VISIBLE);
            viewHolder.mBtnEvaluate.setVisibility(View.GONE);
            viewHolder.mBtnModify.setVisibility(View.GONE);
            viewHolder.mBtnBreachOfContract.setVisibility(View.VISIBLE);
            viewHolder.mTvScore.setVisibility(View.GONE);
            viewHolder.mBtnPunchOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            viewHolder.mBtnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (!mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
            // Both times are recorded. Clock-in, punch-out and breach are hidden, modify is shown,
            // and the item's score decides between the evaluate button and the score label.
            Log.e("modify", "02");
            viewHolder.mBtnBreachOfContract.setVisibility(View.GONE);
            viewHolder.mBtnClockIn.setVisibility(View.GONE);
            viewHolder.mBtnPunchOut.setVisibility(View.GONE);
            // An empty score means the shift has not been rated yet.
            if (mList.get(position).getScore().equals("")) {
                viewHolder.mBtnEvaluate.setVisibility(View.VISIBLE);
                viewHolder.mTvScore.setVisibility(View.GONE);
                viewHolder.mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and parent are final and captured, so the click uses this row's
                        // item and shows the popup over the list's window.
                        PickerPop(mList.get(position), parent);
                    }
                });
            } else {
                viewHolder.mTvScore.setVisibility(View.VISIBLE);
                viewHolder.mBtnEvaluate.setVisibility(View.GONE);
                String score = null;
                // Maps score "1" to "极差" up through "5" to "优秀". Any other non-empty value matches
                // no case and leaves score null when it is formatted.
                switch (mList.get(position).getScore()) {
                    case "1":
                        score = "极差";
                        break;
                    case "2":
                        score = "差";
                        break;
                    case "3":
                        score = "一般";
                        break;
                    case "4":
                        score = "良好";
                        break;
                    case "5":
                        score = "优秀";
                        break;

                }
                // For example, a score of "4" puts "良好" into the tv_score template.
                viewHolder.mTvScore.setText(String.format(context.getResources().getString(R.string.tv_score), score));
            }


            // Modify is shown only in this branch. The first three branches hide it, so a reused
            // row from this state does not keep it.
            viewHolder.mBtnModify.setVisibility(View.VISIBLE);
            viewHolder.mBtnModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            Log.e("modify", "03");
            viewHolder.mBtnBreachOfContract.setVisibility(View.VISIBLE);
            viewHolder.mBtnEvaluate.setVisibility(View.GONE);
            viewHolder.mBtnModify.setVisibility(View.GONE);
            viewHolder.mBtnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_user)
        RelativeLayoutWithImage mIvUser;
        @Bind(R.id.check_box)
        CheckBox mCheckBox;
        @Bind(R.id.tv_username)
        TextView mTvUsername;
        @Bind(R.id.tv_job_name)
        TextView mTvJobName;
        @Bind(R.id.tv_job_time)
        TextView mTvJobTime;
        @Bind(R.id.tv_clock_in)
        TextView mTvClockIn;
        @Bind(R.id.tv_punch_out)
        TextView mTvPunchOut;
        @Bind(R.id.tv_work_time)
        TextView mTvWorkTime;
        @Bind(R.id.btn_breach_of_contract)
        Button mBtnBreachOfContract;
        @Bind(R.id.btn_evaluate)
        Button mBtnEvaluate;
        @Bind(R.id.btn_modify)
        Button mBtnModify;
        @Bind(R.id.btn_clock_in)
        Button mBtnClockIn;
        @Bind(R.id.btn_punch_out)
        Button mBtnPunchOut;
        @Bind(R.id.tv_score)
        TextView mTvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a centered picker of the five rating labels. Selecting one updates evaluateScore,
     * and the button only closes the popup.
     */
    private void PickerPop(ModifyAttendanceListData item, ViewGroup parent) {
        // Labels run from best to worst, and the listener below turns a position into a score with
        // 5 - position. Reordering or resizing this list changes which score each label gives.
        List<String> evaluates = new ArrayList<String>();
        evaluates.add("优秀");
        evaluates.add("良好");
        evaluates.add("一般");
        evaluates.add("差");
        evaluates.add("极差");

        // The old references are dropped, and a new content view and window are built on every
        // call.
        mPopupView = null;
        mPopupWindow = null;

        mPopupView = LayoutInflater.from(context).inflate(R.layout.item_cunstompickerview_pop, null);
        // The popup is full width, with its height taken from the inflated content.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null background drawable lets the popup take key input and be
        // closed by the back key or a touch outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);
        ScrollPickerView pickerView = (ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
        pickerView.setData(evaluates);
        // Index 0 is "优秀", which matches the default "5" in evaluateScore.
        pickerView.setSelectedPosition(0);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        pickerView.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> data, int position) {
                // list runs from best to worst, score runs 5..1
                int score = 5 - position;
                // Example: choosing "一般" at position 2 gives 5 - 2 = 3, stored as "3".
                evaluateScore = "" + score;
            }
        });

        // The popup is centered in the window that holds parent, with zero offsets.
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

}
