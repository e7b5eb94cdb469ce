/*
 * Fills the attendance fragment's view fields from its inflated layout and clears them again. bind
 * looks up each of the seven views by its id, casts it to the field's type and assigns it. unbind
 * sets the same seven fields back to null. The fragment calls these through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView. Its network callbacks test mPtr against
 * null because of that reset.
 */
package com.norsalin.employer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.norsalin.employer.R;

public class ModifyAttendanceFragment$$ViewBinder<T extends ModifyAttendanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from the layout, so a view removed from
    // the layout shows up on the first bind.
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll'");
    target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
    view = finder.findRequiredView(source, R.id.one_button_to_work, "field 'mOneButtonToWork'");
    target.mOneButtonToWork = finder.castView(view, R.id.one_button_to_work, "field 'mOneButtonToWork'");
    view = finder.findRequiredView(source, R.id.modify_all, "field 'mModifyAll'");
    target.mModifyAll = finder.castView(view, R.id.modify_all, "field 'mModifyAll'");
    view = finder.findRequiredView(source, R.id.one_button_knock_off, "field 'mOneButtonKnockOff'");
    target.mOneButtonKnockOff = finder.castView(view, R.id.one_button_knock_off, "field 'mOneButtonKnockOff'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.lv_modify_attendance, "field 'mLvModifyAttendance'");
    target.mLvModifyAttendance = finder.castView(view, R.id.lv_modify_attendance, "field 'mLvModifyAttendance'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.mPtr = null;
    target.mCheckAll = null;
    target.mOneButtonToWork = null;
    target.mModifyAll = null;
    target.mOneButtonKnockOff = null;
    target.mContent = null;
    target.mLvModifyAttendance = null;
  }
}
