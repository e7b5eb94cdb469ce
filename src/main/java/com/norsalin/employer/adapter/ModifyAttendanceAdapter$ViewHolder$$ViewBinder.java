/*
 * Binds the fourteen views of one attendance row to the same-named fields of
 * ModifyAttendanceAdapter.ViewHolder, and clears them again. bind looks up each view by resource
 * id inside source through ButterKnife's Finder, then casts it to the field's declared type.
 * unbind sets each of those fields back to null. ButterKnife.bind(this, view) in the ViewHolder
 * constructor reaches this class, so every field is filled before getView first reads the holder.
 */
package com.norsalin.employer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalin.employer.R;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;

/**
 * The bound on T lets this binder serve ViewHolder or a subclass of it. The fields are written
 * directly because they are package-private and this class is in the same package.
 */
public class ModifyAttendanceAdapter$ViewHolder$$ViewBinder<T extends ModifyAttendanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it into its field.
    View view;
    // findRequiredView throws an exception naming "field 'mIvUser'" when the row layout lacks this
    // id. Renaming an id in item_modify_attendance therefore needs the same change here and in the
    // @Bind annotation.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'mIvUser'");
    // castView converts to the field's type, RelativeLayoutWithImage here, and a layout element of
    // another type fails at this point with the same field description.
    target.mIvUser = finder.castView(view, R.id.iv_user, "field 'mIvUser'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.check_box, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_job_name, "field 'mTvJobName'");
    target.mTvJobName = finder.castView(view, R.id.tv_job_name, "field 'mTvJobName'");
    view = finder.findRequiredView(source, R.id.tv_job_time, "field 'mTvJobTime'");
    target.mTvJobTime = finder.castView(view, R.id.tv_job_time, "field 'mTvJobTime'");
    view = finder.findRequiredView(source, R.id.tv_clock_in, "field 'mTvClockIn'");
    target.mTvClockIn = finder.castView(view, R.id.tv_clock_in, "field 'mTvClockIn'");
    view = finder.findRequiredView(source, R.id.tv_punch_out, "field 'mTvPunchOut'");
    target.mTvPunchOut = finder.castView(view, R.id.tv_punch_out, "field 'mTvPunchOut'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.btn_breach_of_contract, "field 'mBtnBreachOfContract'");
    target.mBtnBreachOfContract = finder.castView(view, R.id.btn_breach_of_contract, "field 'mBtnBreachOfContract'");
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'mBtnEvaluate'");
    target.mBtnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'mBtnEvaluate'");
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify'");
    target.mBtnModify = finder.castView(view, R.id.btn_modify, "field 'mBtnModify'");
    view = finder.findRequiredView(source, R.id.btn_clock_in, "field 'mBtnClockIn'");
    target.mBtnClockIn = finder.castView(view, R.id.btn_clock_in, "field 'mBtnClockIn'");
    view = finder.findRequiredView(source, R.id.btn_punch_out, "field 'mBtnPunchOut'");
    target.mBtnPunchOut = finder.castView(view, R.id.btn_punch_out, "field 'mBtnPunchOut'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so a new bound field needs a line in both methods.
    target.mIvUser = null;
    target.mCheckBox = null;
    target.mTvUsername = null;
    target.mTvJobName = null;
    target.mTvJobTime = null;
    target.mTvClockIn = null;
    target.mTvPunchOut = null;
    target.mTvWorkTime = null;
    target.mBtnBreachOfContract = null;
    target.mBtnEvaluate = null;
    target.mBtnModify = null;
    target.mBtnClockIn = null;
    target.mBtnPunchOut = null;
    target.mTvScore = null;
  }
}
