/*
 * Binds the views of ExpenditureDetailActivity in the ButterKnife style. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. It
 * routes clicks on the back and view_detail views to target.onViewClicked. unbind nulls the view
 * fields again. The bind and unbind methods must run in that order around the activity's use of
 * its fields.
 */
package com.norsalin.employer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norsalin.employer.R;

public class ExpenditureDetailActivity$$ViewBinder<T extends ExpenditureDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field or method, so a missing id or a wrong view
   * type can be reported against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.trade_time, "field 'mTradeTime'");
    target.mTradeTime = finder.castView(view, R.id.trade_time, "field 'mTradeTime'");
    view = finder.findRequiredView(source, R.id.job_no, "field 'mJobNo'");
    target.mJobNo = finder.castView(view, R.id.job_no, "field 'mJobNo'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.job_name, "field 'mJobName'");
    target.mJobName = finder.castView(view, R.id.job_name, "field 'mJobName'");
    view = finder.findRequiredView(source, R.id.job_time, "field 'mJobTime'");
    target.mJobTime = finder.castView(view, R.id.job_time, "field 'mJobTime'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.unit_rice, "field 'mUnitRice'");
    target.mUnitRice = finder.castView(view, R.id.unit_rice, "field 'mUnitRice'");
    view = finder.findRequiredView(source, R.id.wage_expenditure, "field 'mWageExpenditure'");
    target.mWageExpenditure = finder.castView(view, R.id.wage_expenditure, "field 'mWageExpenditure'");
    view = finder.findRequiredView(source, R.id.ll_job_no, "field 'mLlJobNo'");
    target.mLlJobNo = finder.castView(view, R.id.ll_job_no, "field 'mLlJobNo'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Both click views share the target's onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve view fields are cleared; the click listeners stay set on the back and
   * view_detail views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBalance = null;
    target.mType = null;
    target.mTradeTime = null;
    target.mJobNo = null;
    target.mStatus = null;
    target.mJobName = null;
    target.mJobTime = null;
    target.mNumber = null;
    target.mUnitRice = null;
    target.mWageExpenditure = null;
    target.mLlJobNo = null;
  }
}
