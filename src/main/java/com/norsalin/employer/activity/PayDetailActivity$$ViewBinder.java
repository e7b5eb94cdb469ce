/*
 * Connects PayDetailActivity's annotated view fields and its back-button click to the inflated
 * layout when ButterKnife.bind is called on the activity, and clears those fields again in unbind.
 * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails at bind
 * time instead of leaving a null field.
 */
package com.norsalin.employer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norsalin.employer.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_name, "field 'mJobName'");
    target.mJobName = finder.castView(view, R.id.job_name, "field 'mJobName'");
    view = finder.findRequiredView(source, R.id.unit_rice, "field 'mUnitRice'");
    target.mUnitRice = finder.castView(view, R.id.unit_rice, "field 'mUnitRice'");
    view = finder.findRequiredView(source, R.id.job_time, "field 'mJobTime'");
    target.mJobTime = finder.castView(view, R.id.job_time, "field 'mJobTime'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.rv_detail, "field 'mRvDetail'");
    target.mRvDetail = finder.castView(view, R.id.rv_detail, "field 'mRvDetail'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The back view is looked up only to attach the click; it is not stored in any field.
    view = finder.findRequiredView(source, R.id.pay_detail_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mJobName = null;
    target.mUnitRice = null;
    target.mJobTime = null;
    target.mNumber = null;
    target.mRvDetail = null;
    target.mTitle = null;
  }
}
