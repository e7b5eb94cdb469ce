/*
 * Connects the four text fields of ViewReportAdapter.ReportHolder to their views by id when a
 * report row is bound, and nulls them on unbind. A missing id makes findRequiredView fail and name
 * the field in its error.
 */
package com.norsalin.employer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalin.employer.R;

public class ViewReportAdapter$ReportHolder$$ViewBinder<T extends ViewReportAdapter.ReportHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data, "field 'mData'");
    target.mData = finder.castView(view, R.id.data, "field 'mData'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'mPersonNumber'");
    target.mPersonNumber = finder.castView(view, R.id.person_number, "field 'mPersonNumber'");
    view = finder.findRequiredView(source, R.id.work_hours, "field 'mWorkHours'");
    target.mWorkHours = finder.castView(view, R.id.work_hours, "field 'mWorkHours'");
    view = finder.findRequiredView(source, R.id.banlance, "field 'mBanlance'");
    target.mBanlance = finder.castView(view, R.id.banlance, "field 'mBanlance'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mData = null;
    target.mPersonNumber = null;
    target.mWorkHours = null;
    target.mBanlance = null;
  }
}
