/*
 * Renders each hired worker of one job as a list row and sends the employer's actions on that
 * worker to the server. getView sets the visibility, text and colors of the row's views from the
 * EmployeeBean fields (go-out time, work start and end times, appraise score, confirm flag,
 * status). It then wires each view to a request method or a popup. The two popup methods share the
 * mPopupWindow and mPopupView fields, so only the most recently opened popup is reachable through
 * them. Every request method reads head.code from the JSON reply, treats 1000 as success and then
 * calls mcontext.Refresh() to reload the data.
 */
package com.norsalin.employer.adapter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.EmployeeActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.data.ConfirOrRefuseBean;
import com.norsalin.employer.data.EmployeeBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.ViewHolder;
import com.norsalin.employer.views.MyDialog;
import com.norsalin.employer.views.ScrollPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows are EmployeeBean objects. The context is typed as EmployeeActivity because the code reads
 * that activity's jobId, my_employerId and lt fields and calls its Refresh().
 */
public class OnGoingEmploteeAdapter extends MBaseAdapter<EmployeeBean> {

    private EmployeeActivity mcontext;
    /**
     * Holds the same list object that was passed to the constructor; getView and cancelJob both
     * index into it by row position.
     */
    private List<EmployeeBean> list = new ArrayList<>();

    //评价Popwindow相关
    private PopupWindow mPopupWindow;
    /**
     * PickerPop and ConfirmTime both overwrite this field and mPopupWindow. Their button listeners
     * dismiss through the field, so a listener closes whichever popup was created last.
     */
    private View mPopupView;
    /**
     * Rating labels in picker order. The label at index i maps to score 5 - i, so the first entry
     * sends 5 and the last sends 1.
     */
    private List<String> evaluates = new ArrayList<>();
    /**
     * Score string that CommentScore sends. It starts at 5 and is reset to 5 every time the rating
     * popup opens.
     */
    private String evaluateScore = "5";

    /**
     * Job id given at construction. Only cancelJob sends this value; the other requests read
     * mcontext.jobId instead.
     */
    private String jobId;

    /**
     * Keeps the caller's activity and list. evaluates must end up with exactly these five entries
     * in this order for the 5 - index scoring to produce 5 down to 1.
     */
    public OnGoingEmploteeAdapter(EmployeeActivity context, List<EmployeeBean> datas, String jobId) {
        super(context, datas);
        mcontext = context;
        list = datas;
        evaluates.add("优秀");
        evaluates.add("良好");
        evaluates.add("一般");
        evaluates.add("差");
        evaluates.add("极差");
        this.jobId = jobId;
    }

    /**
     * Builds one row. The visibility rules are applied in sequence and later steps override
     * earlier ones, so the order of the blocks below decides what the user finally sees; moving a
     * block changes the result.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView, parent,
                R.layout.item_ongoing_detail_employee, position);
        RelativeLayoutWithImage userIcon = (RelativeLayoutWithImage) holder.getView(R.id.item_ongoing_detail_employee_usericon);
        TextView username = (TextView) holder.getView(R.id.item_ongoing_detail_employee_username);
        TextView set_out_time = (TextView) holder.getView(R.id.item_ongoing_detail_employee_set_out_time);
        TextView worktime = (TextView) holder.getView(R.id.item_ongoing_detail_employee_worktime);
        TextView aftter_work_time = (TextView) holder.getView(R.id.item_ongoing_detail_employee_affter_work_time);
        TextView total_work_time = (TextView) holder.getView(R.id.item_ongoing_detail_employee_total_work_time);
        TextView weiyue = (TextView) holder.getView(R.id.item_ongoing_detail_weiyue);
        TextView evaluate = (TextView) holder.getView(R.id.item_ongoing_detail_evaluate);
        TextView confirm = (TextView) holder.getView(R.id.item_ongoing_detail_confirm);
        TextView orderCode = (TextView) holder.getView(R.id.item_ongoing_detail_orderCode);
        TextView go_out = (TextView) holder.getView(R.id.item_ongoing_detail_employee_go_out);
        TextView go_to_work = (TextView) holder.getView(R.id.item_ongoing_detail_employee_go_to_work);
        TextView tvCancelJob = (TextView) holder.getView(R.id.item_cancel_job);
        TextView out_work = (TextView) holder.getView(R.id.item_ongoing_detail_employee_affter_work_btnt);
        RelativeLayout go_out_layout = (RelativeLayout) holder.getView(R.id.item_ongoing_detail_go_out_layout);
        RelativeLayout total_work_time_layout = (RelativeLayout) holder.getView(R.id.item_ongoing_detail_total_work_time_layout);
        LinearLayout evaluate_layout = (LinearLayout) holder.getView(R.id.item_ongoing_detail_evaluate_layout);

        // Every click listener below captures this item, so an action targets the worker that was
        // shown in the row when it was drawn.
        final EmployeeBean item = list.get(position);
        // The bean's head path is appended to the image base URL, and setIvIcon receives the
        // breach value.
        userIcon.setIv(HttpURLUtils.ImageUrl + item.getEmployeeHead());
        userIcon.setIvIcon(item.getBreach());
        set_out_time.setText(TimeUtils.TimeSub(item.getGoOutTime()));//set time
        // Three-way choice on clock state: no start time, started but not ended, or ended. Only
        // the ended case shows the total hours and the evaluate layout, and it hides the go-out
        // layout.
        if (item.getWorkStartTime() == null || item.getWorkStartTime().equals("")) {
            go_to_work.setVisibility(View.VISIBLE);
            out_work.setVisibility(View.GONE);
            go_out.setVisibility(View.GONE);
            total_work_time_layout.setVisibility(View.GONE);
        } else if (item.getWorkEndTime() == null || item.getWorkEndTime().equals("")) {
            out_work.setVisibility(View.VISIBLE);
            go_to_work.setVisibility(View.GONE);
            go_out.setVisibility(View.GONE);
            total_work_time_layout.setVisibility(View.GONE);
        } else {
            total_work_time_layout.setVisibility(View.VISIBLE);
            evaluate_layout.setVisibility(View.VISIBLE);

            go_out_layout.setVisibility(View.GONE);
            go_to_work.setVisibility(View.GONE);
            out_work.setVisibility(View.GONE);
            go_out.setVisibility(View.GONE);
            // Total hours are written only when present. For example, a total of 8.5 is shown as
            // 8.5 followed by the hours unit.
            if (item.getWorkTotalTime() != null && !item.getWorkTotalTime().equals("")) {
                total_work_time.setText(item.getWorkTotalTime() + "小时");
            }
        }

        // This runs after the branch above. A row with no go-out time therefore shows the go-out
        // button and hides the total, even when start or end times exist.
        if (item.getGoOutTime() == null || "".equals(item.getGoOutTime())) {
            go_out.setVisibility(View.VISIBLE);
            go_to_work.setVisibility(View.GONE);
            out_work.setVisibility(View.GONE);
            total_work_time_layout.setVisibility(View.GONE);
        }
        worktime.setText(TimeUtils.TimeSub(item.getWorkStartTime()));//work time
        aftter_work_time.setText(TimeUtils.TimeSub(item.getWorkEndTime()));//Time after work
        username.setText(item.getEmployeeName());//user name
        // With an order code, the tv_order_num string resource is formatted with it; without one,
        // a fixed label with no number is shown.
        if (item.getOrderCode() != null && !"".equals(item.getOrderCode())) {
            orderCode.setText(String.format(mcontext.getResources().getString(R.string.tv_order_num), item.getOrderCode()));
        } else {
            orderCode.setText("订单号");
        }

        //评价
        if (item.getAppraiseScore() != null && !"".equals(item.getAppraiseScore())) {
            // Already rated: the score itself is shown as red text on white.
            evaluate.setClickable(false);
            evaluate.setVisibility(View.VISIBLE);
            evaluate.setBackgroundColor(Color.WHITE);
            evaluate.setTextColor(Color.parseColor("#ff0000"));
            evaluate.setText(item.getAppraiseScore());
        } else {
            // Not yet rated: the view is styled as a button, but it is still set GONE here.
            evaluate.setClickable(true);
            evaluate.setBackgroundColor(Color.parseColor("#3eb3a7"));
            evaluate.setTextColor(Color.WHITE);
            evaluate.setText("评价");
            evaluate.setVisibility(View.GONE);
        }

        //确认签到
        if (item.getConfirmFlag().equals("01")) {
            // Confirm flag 01 shows the confirmed label; any other flag hides the confirm view.
            // getConfirmFlag() is dereferenced directly, so the flag must not be null.
            confirm.setClickable(false);
            confirm.setVisibility(View.VISIBLE);
            confirm.setBackgroundColor(Color.WHITE);
            confirm.setTextColor(Color.parseColor("#e65a5a"));
            confirm.setText("已确认");
        } else {
            confirm.setClickable(true);
            confirm.setBackgroundColor(Color.parseColor("#3eb3a7"));
            confirm.setTextColor(Color.WHITE);
            confirm.setText("确认");
            confirm.setVisibility(View.GONE);
        }

        go_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going out is reported through job_go with the activity's job id.
                job_go(item.getEmployeeId(), mcontext.jobId);
            }
        });

        //上班打卡
        go_to_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clock-in for this worker. A success reply calls Refresh(), so the row is drawn
                // again with its new start time.
                JobClockIn(item.getEmployeeId());
            }
        });
        //下班打卡
        out_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clock-out for this worker; it works the same way as clock-in but sets the end
                // time.
                JobClockOut(item.getEmployeeId());
            }
        });

        //评价
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded on every click, before the score check.
                MobclickAgent.onEvent(mcontext, "proceed_judge", "proceed_judge");
                // setOnClickListener makes the view clickable again, which undoes the
                // setClickable(false) above. This check is what stops a worker who already has a
                // score from being rated a second time.
                if (item.getAppraiseScore() == null || item.getAppraiseScore().equals("")) {
                    PickerPop(item, parent);
                }
            }
        });

        //确认工作时间
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the time popup in confirm mode; ConfirmTime then posts the chosen times
                // through JobClockConfirm.
                ConfirmTime(item, parent, "确认");
            }
        });

        // For any confirm flag other than 02, the violation view is reset to its red button look.
        // With 02 it keeps whatever styling it already had.
        if (!"02".equals(item.getConfirmFlag())) {  //不可确认时间
            weiyue.setTextColor(Color.WHITE);
            weiyue.setBackgroundColor(Color.parseColor("#e65a5a"));
            weiyue.setText("违约");
            weiyue.setClickable(true);
            weiyue.setEnabled(true);
            weiyue.setVisibility(View.GONE);
        }

        // Statuses 07 to 10 are end states. Each branch shows its own label in red on white,
        // disables the view and hides the work, go-out and evaluate areas. Any other status leaves
        // the row as set above. Switching on a String dereferences it, so the status must not be
        // null.
        switch (item.getStatus()) {
            case "07": //私自取消
                weiyue.setTextColor(Color.parseColor("#e65a5a"));
                weiyue.setBackgroundColor(Color.WHITE);
                weiyue.setText("私自取消");
                weiyue.setEnabled(false);
                total_work_time_layout.setVisibility(View.GONE);
                go_out_layout.setVisibility(View.GONE);
                evaluate_layout.setVisibility(View.GONE);
                go_to_work.setVisibility(View.GONE);
                out_work.setVisibility(View.GONE);
                go_out.setVisibility(View.GONE);
                break;
            case "08": //旷工违约
                weiyue.setTextColor(Color.parseColor("#e65a5a"));
                weiyue.setBackgroundColor(Color.WHITE);
                weiyue.setText("旷工违约");
                weiyue.setEnabled(false);
                total_work_time_layout.setVisibility(View.GONE);
                go_out_layout.setVisibility(View.GONE);
                evaluate_layout.setVisibility(View.GONE);
                go_to_work.setVisibility(View.GONE);
                out_work.setVisibility(View.GONE);
                go_out.setVisibility(View.GONE);
                break;
            case "09": //恶意取消
                weiyue.setTextColor(Color.parseColor("#e65a5a"));
                weiyue.setBackgroundColor(Color.WHITE);
                weiyue.setText("恶意取消");
                weiyue.setEnabled(false);
                total_work_time_layout.setVisibility(View.GONE);
                go_out_layout.setVisibility(View.GONE);
                evaluate_layout.setVisibility(View.GONE);
                go_to_work.setVisibility(View.GONE);
                out_work.setVisibility(View.GONE);
                go_out.setVisibility(View.GONE);
                break;
            case "10": //协商取消
                weiyue.setTextColor(Color.parseColor("#e65a5a"));
                weiyue.setBackgroundColor(Color.WHITE);
                weiyue.setText("协商取消");
                weiyue.setEnabled(false);
                total_work_time_layout.setVisibility(View.GONE);
                go_out_layout.setVisibility(View.GONE);
                evaluate_layout.setVisibility(View.GONE);
                go_to_work.setVisibility(View.GONE);
                out_work.setVisibility(View.GONE);
                go_out.setVisibility(View.GONE);
                break;
        }
        //员工下班后隐藏违约按钮
        if (item.getWorkEndTime() == null || "".equals(item.getWorkEndTime())) {
            // This is the last visibility decision for this view and overrides the GONE set above.
            // It stays visible while no end time exists and is hidden once the worker has clocked
            // out.
            weiyue.setVisibility(View.VISIBLE);
        } else {
            weiyue.setVisibility(View.GONE);
        }
        weiyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //01 表示可违约
                if ("01".equals(item.getShowBtnFlag())) {
                    // A breach is only requested when the bean's show-button flag is 01. Rows with
                    // status 07 to 10 were disabled above, so touches on them don't reach this
                    // listener.
                    jobbreak(item.getEmployeeId(), mcontext.jobId);
                }

            }
        });
        //取消员工
        tvCancelJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mcontext, "proceed_cancelposition", "proceed_cancelposition");
                // Opens a confirmation dialog. The cancel request is only sent after the user
                // agrees.
                cancelJobAlert(position, item.getEmployeeId());
            }
        });

        // These calls run after every block above, so the three clock buttons end up hidden in
        // every row.
        go_out.setVisibility(View.GONE);
        go_to_work.setVisibility(View.GONE);
        out_work.setVisibility(View.GONE);
        // Cancelling is offered only until the worker clocks out. It is also hidden whenever the
        // confirm flag is 02.
        if (item.getWorkEndTime() != null && !item.getWorkEndTime().equals("")) {
            tvCancelJob.setVisibility(View.GONE);
        } else {
            tvCancelJob.setVisibility(View.VISIBLE);
        }

        if ("02".equals(item.getConfirmFlag())) {
            tvCancelJob.setVisibility(View.GONE);
        }

        return holder.getConvertView();
    }

    /**
     * Both dialog buttons dismiss the dialog. Only the yes button goes on to cancelJob, passing
     * the row position and the worker id.
     */
    private void cancelJobAlert(final int position, final String employeeId) {
        final MyDialog myDialog = new MyDialog(mcontext);
        myDialog.setTitle("取消职位");
        myDialog.setMessage("您确定取消该员工工作吗");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                cancelJob(position, employeeId);
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 取消员工
     *
     * @param employeeId
     */
    private void cancelJob(final int position, final String employeeId) {
        // The cancel is sent as a GET using the constructor's jobId, not mcontext.jobId.
        Log.e("cancelJob", "jobId" + jobId + "employeeId" + employeeId);
        mcontext.lt.show();
        OkHttpUtils.get().url(HttpURLUtils.R_Job_e_cancel).addParams("jobId", jobId).addParams("employeeId", employeeId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, "取消失败error");
                mcontext.lt.error();
                mcontext.lt.setBackgroundColor(R.color.red1);
                mcontext.lt.setText("!");
                mcontext.lt.setTextColor(R.color.white);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("cancelResponse", response);
                    // If the reply has no head object, head is null and optString throws. The
                    // catch below then reports the failure.
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        ToastUtils.ShowText(mcontext, "取消成功");
                        // Marks the row's bean with apply flag 03 and redraws at once; Refresh()
                        // then reloads from the activity. position is the index captured when the
                        // row was drawn, so the list must not have been reordered in between.
                        list.get(position).setApplyFlag("03");
                        notifyDataSetChanged();
                        mcontext.lt.success();
                        mcontext.Refresh();
                    } else {
                        // On a non-1000 code the server's message is shown, and mcontext.lt gets
                        // error().
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                        mcontext.lt.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("cancel", e.toString());
                    ToastUtils.ShowText(mcontext, "取消失败");
                    mcontext.lt.error();
                    mcontext.lt.setBackgroundColor(R.color.red1);
                    mcontext.lt.setText("!");
                    mcontext.lt.setTextColor(R.color.white);
                }
            }
        });
    }

    /**
     * 工作时间确认
     *
     * @param batchList
     */
    private void JobClockConfirm(String batchList) {
        // batchList is the JSON text built in ConfirmTime. It is sent as a single form parameter.
        mcontext.lt.show();
        OkHttpUtils.post().url(HttpURLUtils.JobClockConfirm).addParams("batchList", batchList).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, "确认失败");
                mcontext.lt.error();
                mcontext.lt.setBackgroundColor(R.color.red1);
                mcontext.lt.setText("!");
                mcontext.lt.setTextColor(R.color.white);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        ToastUtils.ShowText(mcontext, "确认成功");
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                    // success() runs whenever the reply parses, including non-1000 codes, where
                    // only the server message is shown.
                    mcontext.lt.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(mcontext, "确认失败");
                    mcontext.lt.error();
                    mcontext.lt.setBackgroundColor(R.color.red1);
                    mcontext.lt.setText("!");
                    mcontext.lt.setTextColor(R.color.white);
                }
            }
        });
    }

    /**
     * 上班打卡
     *
     * @param employeeId
     */
    private void JobClockIn(String employeeId) {
        mcontext.lt.show();
        // Sends the employer, worker and job ids. The employer id and job id come from the
        // activity, not from this adapter.
        OkHttpUtils.post().url(HttpURLUtils.WorkStartClock).addParams("employerId", mcontext.my_employerId).addParams("employeeId", employeeId).addParams("jobId", mcontext.jobId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, "上班打卡失败");
                mcontext.lt.error();
                mcontext.lt.setBackgroundColor(R.color.red1);
                mcontext.lt.setText("!");
                mcontext.lt.setTextColor(R.color.white);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        ToastUtils.ShowText(mcontext, "上班打卡成功");
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                    mcontext.lt.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(mcontext, "上班打卡失败");
                    mcontext.lt.error();
                    mcontext.lt.setBackgroundColor(R.color.red1);
                    mcontext.lt.setText("!");
                    mcontext.lt.setTextColor(R.color.white);
                }
            }
        });
    }

    /**
     * 下班打卡
     *
     * @param employeeId
     */
    private void JobClockOut(String employeeId) {
        mcontext.lt.show();
        // Same flow as JobClockIn; only the endpoint and the messages differ.
        OkHttpUtils.post().url(HttpURLUtils.WorkEndClock).addParams("employerId", mcontext.my_employerId).addParams("employeeId", employeeId).addParams("jobId", mcontext.jobId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, "下班打卡失败");
                mcontext.lt.error();
                mcontext.lt.setBackgroundColor(R.color.red1);
                mcontext.lt.setText("!");
                mcontext.lt.setTextColor(R.color.white);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        ToastUtils.ShowText(mcontext, "下班打卡成功");
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                    mcontext.lt.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(mcontext, "下班打卡失败");
                    mcontext.lt.error();
                    mcontext.lt.setBackgroundColor(R.color.red1);
                    mcontext.lt.setText("!");
                    mcontext.lt.setTextColor(R.color.white);
                }
            }
        });
    }

    /**
     * 评价员工
     *
     * @param employeeId
     * @param appraiseScore
     */
    private void CommentScore(String employeeId, String appraiseScore) {
        mcontext.lt.show();
        // appraiseScore is the evaluateScore string, from 1 to 5, picked in PickerPop.
        OkHttpUtils.post().url(HttpURLUtils.JobEvaluateSource).addParams("appraiseScore", appraiseScore).addParams("employeeId", employeeId).addParams("jobId", mcontext.jobId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(mcontext, "评价失败");
                mcontext.lt.error();
                mcontext.lt.setBackgroundColor(R.color.red1);
                mcontext.lt.setText("!");
                mcontext.lt.setTextColor(R.color.white);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        ToastUtils.ShowText(mcontext, "评价成功");
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                    mcontext.lt.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.ShowText(mcontext, "评价失败");
                    mcontext.lt.error();
                    mcontext.lt.setBackgroundColor(R.color.red1);
                    mcontext.lt.setText("!");
                    mcontext.lt.setTextColor(R.color.white);
                }
            }
        });
    }

    /**
     * 评价员工
     *
     * @param item
     */
    private void PickerPop(final EmployeeBean item, final ViewGroup parent) {
        // A new popup and view are built on each call, replacing the shared fields. The popup is
        // made focusable and gets a background drawable so that it can be dismissed by touching
        // outside it.
        mPopupView = null;
        mPopupWindow = null;
        mPopupView = LayoutInflater.from(mcontext).inflate(R.layout.item_cunstompickerview_pop, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);
        ScrollPickerView picker = (ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
        picker.setData(evaluates);
        // The picker starts on the first label, so the score is reset to 5 to match. Without this
        // reset, the score from a previous popup would carry over when the user confirms without
        // scrolling.
        picker.setSelectedPosition(0);
        evaluateScore = "5";
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 评价员工
                 */
                CommentScore(item.getEmployeeId(), evaluateScore);
                // Submits the rating, then dismisses through the shared field.
                mPopupWindow.dismiss();
            }
        });
        picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(List<String> items, int position) {
                // Converts the picker index to a score. For example, position 2 gives 5 - 2 = 3.
                // The subtraction happens before the string concatenation, so the result is "3".
                evaluateScore = 5 - position + "";
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 确认上下班时间
     */
    private void ConfirmTime(final EmployeeBean item, final ViewGroup parent, final String flags) {
        // Replaces the shared popup fields with a time-editing popup that has month, day, hour and
        // minute pickers for both start and end.
        mPopupView = null;
        mPopupWindow = null;
        mPopupView = LayoutInflater.from(mcontext).inflate(R.layout.item_ongoing_confirm_time_pop, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        Button btn = (Button) mPopupView.findViewById(R.id.ongoing_time_set_btn);
        Button btnCancel = (Button) mPopupView.findViewById(R.id.btn_cancel);

        final ScrollPickerView start_h = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_time_h);
        final ScrollPickerView start_m = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_time_m);

        final ScrollPickerView start_month = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_time_month);
        final ScrollPickerView start_day = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_time_date);

        final ScrollPickerView end_h = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_end_h);
        final ScrollPickerView end_m = (ScrollPickerView) mPopupView.findViewById(R.id.clock_start_end_m);

        final ScrollPickerView end_month = (ScrollPickerView) mPopupView.findViewById(R.id.clock_end_time_month);
        final ScrollPickerView end_day = (ScrollPickerView) mPopupView.findViewById(R.id.clock_end_time_date);

        // Hour, minute, month and day pickers are filled from TimeUtils lists. There is no year
        // picker.
        start_h.setData(TimeUtils.GetHoursList());
        end_h.setData(TimeUtils.GetHoursList());
        start_m.setData(TimeUtils.GetMinuteList());
        end_m.setData(TimeUtils.GetMinuteList());

        start_month.setData(TimeUtils.getMonthList());
        start_day.setData(TimeUtils.getDayList());
        end_month.setData(TimeUtils.getMonthList());
        end_day.setData(TimeUtils.getDayList());

        String workstartTime = item.getWorkStartTime();
        String worksendTime = item.getWorkEndTime();
        // Times are expected to end in HH:mm:ss and be at least 8 characters long. For a value
        // ending in 08:30:00, the slices [length-8, length-6) and [length-5, length-3) give 8 and
        // 30, which are used directly as picker positions.
        if (workstartTime != null && workstartTime.length() > 5) {
            int sh = Integer.parseInt(workstartTime.substring(workstartTime.length() - 8, workstartTime.length() - 6));
            int sm = Integer.parseInt(workstartTime.substring(workstartTime.length() - 5, workstartTime.length() - 3));
            start_h.setSelectedPosition(sh);
            start_m.setSelectedPosition(sm);
        }
        if (worksendTime != null && worksendTime.length() > 5) {
            int eh = Integer.parseInt(worksendTime.substring(worksendTime.length() - 8, worksendTime.length() - 6));
            int em = Integer.parseInt(worksendTime.substring(worksendTime.length() - 5, worksendTime.length() - 3));
            end_h.setSelectedPosition(eh);
            end_m.setSelectedPosition(em);
        }

        // The date parts come from a separate parse with a minute-precision pattern. When that
        // parse yields null, the current date is used instead.
        Date start_date = TimeUtils.stringToDate(item.getWorkStartTime(), "yyyy-MM-dd HH:mm");
        Date end_date = TimeUtils.stringToDate(item.getWorkEndTime(), "yyyy-MM-dd HH:mm");

        if (start_date == null) {
            start_date = Calendar.getInstance().getTime();
        }
        if (end_date == null) {
            end_date = Calendar.getInstance().getTime();
        }
        // 年份不在选择器中，沿用原有日期的年份
        final int startYear = start_date.getYear() + 1900;
        final int endYear = end_date.getYear() + 1900;
        // getMonth() is 0-based and is used directly as the month picker position. getDate() is
        // 1-based, so day 15 selects position 14.
        int startMonth = start_date.getMonth();
        start_month.setSelectedPosition(startMonth);
        int startDay = start_date.getDate();
        start_day.setSelectedPosition(startDay - 1);

        int endMonth = end_date.getMonth();
        end_month.setSelectedPosition(endMonth);
        int endDay = end_date.getDate();
        end_day.setSelectedPosition(endDay - 1);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds year-month-day HH:mm:00 text from the saved year and the items currently
                // selected in each picker.
                String startDate = startYear + "-" + start_month.getSelectedItem() + "-" + start_day.getSelectedItem() + " ";
                String start_time = startDate + start_h.getSelectedItem() + ":" + start_m.getSelectedItem() + ":" + "00";

                String endDate = endYear + "-" + end_month.getSelectedItem() + "-" + end_day.getSelectedItem() + " ";
                String end_time = endDate + end_h.getSelectedItem() + ":" + end_m.getSelectedItem() + ":" + "00";
                // One bean is wrapped in a list, serialized with fastjson and nested under a
                // batchList key, giving text such as {"batchList":[{...}]}.
                ConfirOrRefuseBean bean = new ConfirOrRefuseBean(mcontext.jobId, item.getEmployeeId(), start_time, end_time);
                List<ConfirOrRefuseBean> batch = new ArrayList<>();
                batch.add(bean);
                String batchList = "{\"batchList\":" + JSON.toJSONString(batch) + "}";
                // The only caller in this class passes 确认, so that call reaches JobClockConfirm.
                // Any other flag would send the times through UpdateTime.
                if ("确认".equals(flags)) {
                    JobClockConfirm(batchList);
                } else {
                    UpdateTime(start_time, end_time, item.getEmployeeId());
                }
                // The popup closes immediately; the request's result arrives later through its
                // callback.
                mPopupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel closes the popup without sending anything.
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Reports a breach for the worker. Unlike the clock requests it doesn't call mcontext.lt, and
     * network errors are only printed.
     */
    private void jobbreak(String employeeId, String jobId) {
        OkHttpUtils.post().url(HttpURLUtils.R_JobBreakContract).
                addParams("jobId", jobId).
                addParams("employeeId", employeeId).

                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports the worker's departure. Success refreshes the activity; a non-1000 code shows the
     * server message; network and parse errors are only printed.
     */
    private void job_go(String employeeId, String jobId) {
        OkHttpUtils.post().url(HttpURLUtils.R_JobGo).
                addParams("jobId", jobId).
                addParams("employeeId", employeeId).

                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("------------------", response.toString());
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the edited start and end times as yyyy-MM-dd HH:mm:ss text of the kind ConfirmTime
     * builds. A network error shows a message, while a parse error is only printed.
     */
    private void UpdateTime(String jobStartTime, String jobEndTime, String employeeId) {
        OkHttpUtils.post().url(HttpURLUtils.R_JobUpdateCheckTime)
                .addParams("jobId", mcontext.jobId)
                .addParams("employeeId", employeeId)
                .addParams("jobStartTime", jobStartTime)
                .addParams("jobEndTime", jobEndTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.ShowText(mcontext, "更新上下班打卡时间失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("------------------", response.toString());
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)) {
                        mcontext.Refresh();
                    } else {
                        ToastUtils.ShowText(mcontext, head.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
