/*
 * Connects the view fields of UnderLineInputActivity to the views of its inflated layout, wires
 * click handling, and later releases those references. bind looks up each required view by
 * resource id and casts it into the matching field of the target. For back, make_sure, modify_all,
 * cancel and modify it also installs a listener that forwards to the target's single onViewClicked
 * method, which switches on the view id. unbind must run after bind, and it nulls every field that
 * bind set, so the activity no longer holds its views.
 */
package com.norsalin.employer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.norsalin.employer.R;

/**
 * The type parameter lets the same binder serve UnderLineInputActivity or any subclass, because
 * only the bound fields and onViewClicked of the target are touched.
 */
public class UnderLineInputActivity$$ViewBinder<T extends UnderLineInputActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the error ButterKnife raises when a required view is
   * missing from source or has the wrong type. bind therefore fails at once rather than leaving a
   * field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'mImgShow'");
    target.mImgShow = finder.castView(view, R.id.img_show, "field 'mImgShow'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been cleared on the next frame, so a fast double tap opens a dialog or starts a request
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.make_sure, "field 'mMakeSure' and method 'onViewClicked'");
    target.mMakeSure = finder.castView(view, R.id.make_sure, "field 'mMakeSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.time_ymd, "field 'mTimeYmd'");
    target.mTimeYmd = finder.castView(view, R.id.time_ymd, "field 'mTimeYmd'");
    view = finder.findRequiredView(source, R.id.time_hm, "field 'mTimeHm'");
    target.mTimeHm = finder.castView(view, R.id.time_hm, "field 'mTimeHm'");
    view = finder.findRequiredView(source, R.id.u_price, "field 'mUPrice'");
    target.mUPrice = finder.castView(view, R.id.u_price, "field 'mUPrice'");
    view = finder.findRequiredView(source, R.id.modify_all, "field 'mModifyAll' and method 'onViewClicked'");
    target.mModifyAll = finder.castView(view, R.id.modify_all, "field 'mModifyAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_employee, "field 'mRvEmployee'");
    target.mRvEmployee = finder.castView(view, R.id.rv_employee, "field 'mRvEmployee'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.modify, "field 'mModify' and method 'onViewClicked'");
    target.mModify = finder.castView(view, R.id.modify, "field 'mModify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.bottom, "field 'mBottom'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
  }

  @Override
  public void unbind(T target) {
    target.mImgShow = null;
    target.mBack = null;
    target.mMakeSure = null;
    target.mTimeYmd = null;
    target.mTimeHm = null;
    target.mUPrice = null;
    target.mModifyAll = null;
    target.mRvEmployee = null;
    target.mCancel = null;
    target.mModify = null;
    target.mBottom = null;
    target.mCheckbox = null;
    target.mPtr = null;
  }
}
