/*
 * Shows each posted job from the list as a row with its name, release date, weekday and start
 * time, and an employed / applied / required head count, and lets the employer cancel the job or
 * end sign-up. getView chooses which action buttons appear from the job's finish flag, and shows
 * the full image when applicants plus employees equal the required count. Both actions post to the
 * server through OkHttpUtils while the activity's mdialog is shown, then end that dialog with
 * success or error depending on the reply's head.code. A cancel removes the row from the local
 * list, while ending sign-up asks the activity to Refresh.
 */
package com.norsalin.employer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.ReleasingPositionActivity;
import com.norsalin.employer.base.MBaseAdapter;
import com.norsalin.employer.data.JobBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.json.JSONObject;

public class ReleasingPositionAdapter extends MBaseAdapter<JobBean> {
	/**
	 * Typed as the activity rather than a plain Context so the adapter can reach its mdialog and
	 * call Refresh after ending sign-up.
	 */
	private ReleasingPositionActivity mcontext;
	/**
	 * Holds the same list reference passed to the base adapter; rows are read from it by position,
	 * and a successful cancel removes from it.
	 */
	private List<JobBean> list;

	public ReleasingPositionAdapter(ReleasingPositionActivity mcontext,
			List<JobBean> mDatas) {
		super(mcontext, mDatas);
		this.mcontext = mcontext;
		this.list = mDatas;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// All child views below are looked up through this holder, which is built from convertView
		// and the item_releasing_position layout.
		ViewHolder holder = ViewHolder.GetViewHolder(mcontext, convertView,
				parent, R.layout.item_releasing_position, position);

		TextView jobName = (TextView) holder
				.getView(R.id.item_releasing_position_position);
		TextView release_time = (TextView) holder
				.getView(R.id.item_releasing_position_release_time);
		TextView work_time = (TextView) holder
				.getView(R.id.item_releasing_position_work_time);
		TextView person_num = (TextView) holder
				.getView(R.id.item_releasing_position_person_num);
		TextView cancel_job = (TextView) holder
				.getView(R.id.item_releasing_position_cancel);
		TextView end_apply = (TextView) holder
				.getView(R.id.item_releasing_position_end_apply);

		TextView cancel_job_single = (TextView) holder
				.getView(R.id.item_releasing_position_cancel_);
		TextView person_num_label = (TextView) holder
				.getView(R.id.item_releasing_position_person_num_);

		ImageView ivFull = (ImageView) holder.getView(R.id.item_job_fullimage);

		LinearLayout btnLayout = (LinearLayout) holder
				.getView(R.id.item_releasing_position_btn_layout);

		// Declared final so the click listeners below act on the job that was bound to this row.
		final JobBean item = list.get(position);
		jobName.setText(item.getJobName());
		release_time.setText(TimeUtils.TimeSub(item.getCreateDate()));
		release_time.setText(item.getReleaseDate());
		work_time.setText("(" + item.getWeekday() + ")"
				+ TimeUtils.TimeSub(item.getWorkStartTime()));
		// Reads employed / applied / required; for example, 2 employed, 3 applied and 5 required
		// shows "2 / 3 / 5".
		person_num.setText(item.getEmployCount() + " / "
				+ item.getApplyCount() + " / " + item.getRequireCount());

		// Every action view is hidden first so a recycled row does not keep the buttons of the job
		// it showed before; the switch then shows only what the flag allows.
		cancel_job_single.setVisibility(View.GONE);
		end_apply.setVisibility(View.GONE);
		cancel_job.setVisibility(View.GONE);
		end_apply.setVisibility(View.GONE);
		// Flag "00" shows the button layout with cancel and end-sign-up, and an empty flag shows
		// cancel_job_single instead; any other flag shows no action.
		// Switching on a null string throws NullPointerException.
		switch (item.getApplyFinishFlag()) {
		case "00":
			btnLayout.setVisibility(View.VISIBLE);
			cancel_job.setVisibility(View.VISIBLE);
			end_apply.setVisibility(View.VISIBLE);
			cancel_job_single.setVisibility(View.GONE);
			break;
		case "":
			btnLayout.setVisibility(View.GONE);
			cancel_job_single.setVisibility(View.VISIBLE);
			break;
		default:
			btnLayout.setVisibility(View.GONE);
			break;
		}
		// Both cancel views call CancelJob with the position captured when this row was bound.
		cancel_job.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CancelJob(item.getJobId(), position);
			}
		});

		cancel_job_single.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CancelJob(item.getJobId(), position);
			}
		});
		end_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records an Umeng analytics event before the request is sent.
				MobclickAgent.onEvent(mcontext, "end_sign_up", "end_sign_up");
				EndApplyJob(item.getJobId());
			}
		});
		// Integer.valueOf throws NumberFormatException if any count is not numeric. The match must
		// be exact: 3 applied + 2 employed against 5 required shows the image, but against 6
		// required, or against 4 required, it stays hidden.
		if (Integer.valueOf(item.getApplyCount())
				+ Integer.valueOf(item.getEmployCount()) == Integer
				.valueOf(item.getRequireCount())) {
			ivFull.setVisibility(View.VISIBLE);
		} else {
			ivFull.setVisibility(View.GONE);
		}
		return holder.getConvertView();
	}

	/**
	 * Sends the job id and the employer id, taken as the first entry of the stored "employerId"
	 * preference. The dialog is shown first, so each path below must close it with success or
	 * error.
	 */
	private void CancelJob(String jobId, final int position) {
		mcontext.mdialog.show();
		OkHttpUtils
				.post()
				.url(HttpURLUtils.CancelJobUrl)
				.addParams("employerId",
						SharedpreferencesHelp.read(mcontext, "employerId",
								"employerId").get(0))
				.addParams("jobId", jobId).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Request request, Exception e) {
						// Network failure: show a toast (cancel failed), style the dialog as a red
						// "!" and switch it to its error state.
						e.printStackTrace();
						ToastUtils.ShowText(mcontext, "取消职位失败");
						mcontext.mdialog.setText("!");
						mcontext.mdialog.setBackgroundColor(R.color.red1);
						mcontext.mdialog.setTextColor(R.color.white);
						mcontext.mdialog.error();
					}

					@Override
					public void onResponse(String response) {
						try {
							// Success needs head.code equal to "1000". Malformed JSON throws, and
							// a missing "head" leaves head null so optString throws; both land in
							// the catch below.
							JSONObject jsonObject = new JSONObject(response);
							JSONObject head = jsonObject.optJSONObject("head");
							String code = head.optString("code");
							if ("1000".equals(code)) {
								ToastUtils.ShowText(mcontext, "取消职位成功");
								// Removes the row at the position captured at bind time, then
								// redraws the list.
								list.remove(position);
								ReleasingPositionAdapter.this
										.notifyDataSetChanged();
								mcontext.mdialog.success();
							} else {
								// A reply with another code shows the failure toast and the error
								// state, without the red "!" styling used in the other failure
								// paths.
								ToastUtils.ShowText(mcontext, "取消职位失败");
								mcontext.mdialog.error();
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.ShowText(mcontext, "取消职位失败");
							mcontext.mdialog.setText("!");
							mcontext.mdialog.setBackgroundColor(R.color.red1);
							mcontext.mdialog.setTextColor(R.color.white);
							mcontext.mdialog.error();
						}

					}
				});

	}

	/**
	 * Unlike CancelJob, this sends only the job id. On success the whole list is reloaded through
	 * the activity instead of being changed locally.
	 */
	private void EndApplyJob(String jobId) {
		mcontext.mdialog.show();
		OkHttpUtils.post().url(HttpURLUtils.EndApplyJob)
				.addParams("jobId", jobId).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Request request, Exception e) {
						e.printStackTrace();
						ToastUtils.ShowText(mcontext, "结束报名失败");
						mcontext.mdialog.setText("!");
						mcontext.mdialog.setBackgroundColor(R.color.red1);
						mcontext.mdialog.setTextColor(R.color.white);
						mcontext.mdialog.error();
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONObject head = jsonObject.optJSONObject("head");
							String code = head.optString("code");
							if ("1000".equals(code)) {
								ToastUtils.ShowText(mcontext, "结束报名成功");
								mcontext.Refresh();
								mcontext.mdialog.success();
							} else {
								ToastUtils.ShowText(mcontext, "结束报名失败");
								mcontext.mdialog.error();
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.ShowText(mcontext, "结束报名失败");
							mcontext.mdialog.setText("!");
							mcontext.mdialog.setBackgroundColor(R.color.red1);
							mcontext.mdialog.setTextColor(R.color.white);
							mcontext.mdialog.error();
						}

					}
				});

	}
}
