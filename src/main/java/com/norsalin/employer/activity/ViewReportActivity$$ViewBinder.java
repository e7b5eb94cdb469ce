/*
 * Binds the report screen's views by resource id into the activity's fields. Clicks on export,
 * time and back all go to the activity's one onViewClicked handler. bind must run after the layout
 * is set, because the views are looked up in source. unbind then clears the three fields so the
 * activity stops holding those views.
 */
package com.norsalin.employer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norsalin.employer.R;

public class ViewReportActivity$$ViewBinder<T extends ViewReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.export, "field 'mExport' and method 'onViewClicked'");
    target.mExport = finder.castView(view, R.id.export, "field 'mExport'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_report, "field 'mRvReport'");
    target.mRvReport = finder.castView(view, R.id.rv_report, "field 'mRvReport'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mExport = null;
    target.mRvReport = null;
    target.mTime = null;
  }
}
