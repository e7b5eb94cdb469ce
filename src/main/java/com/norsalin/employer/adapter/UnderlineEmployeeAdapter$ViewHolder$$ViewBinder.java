/*
 * Fills the nine view fields of UnderlineEmployeeAdapter.ViewHolder from one item row and clears
 * them again. For each id, bind looks the view up in source with findRequiredView, which fails and
 * names the field if the id is missing, and then casts it to the field's type with castView.
 * unbind sets the same nine fields back to null so the holder no longer holds on to the row's
 * views.
 */
package com.norsalin.employer.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalin.employer.R;

public class UnderlineEmployeeAdapter$ViewHolder$$ViewBinder<T extends UnderlineEmployeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.employer_info, "field 'mEmployerInfo'");
    target.mEmployerInfo = finder.castView(view, R.id.employer_info, "field 'mEmployerInfo'");
    view = finder.findRequiredView(source, R.id.start_work, "field 'mStartWork'");
    target.mStartWork = finder.castView(view, R.id.start_work, "field 'mStartWork'");
    view = finder.findRequiredView(source, R.id.end_work, "field 'mEndWork'");
    target.mEndWork = finder.castView(view, R.id.end_work, "field 'mEndWork'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.work_hours, "field 'mWorkHours'");
    target.mWorkHours = finder.castView(view, R.id.work_hours, "field 'mWorkHours'");
    view = finder.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mSure = finder.castView(view, R.id.sure, "field 'mSure'");
    view = finder.findRequiredView(source, R.id.modify, "field 'mModify'");
    target.mModify = finder.castView(view, R.id.modify, "field 'mModify'");
  }

  /**
   * Clears exactly the fields that bind set; no other part of the holder changes.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mCheckbox = null;
    target.mEmployerInfo = null;
    target.mStartWork = null;
    target.mEndWork = null;
    target.mPrice = null;
    target.mWorkHours = null;
    target.mSure = null;
    target.mModify = null;
  }
}
