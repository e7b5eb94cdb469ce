/*
 * Wires HomeFragment's two annotated TextViews. bind looks up each id in the source and casts it
 * into the matching field, failing with the quoted field name when an id is absent. unbind sets
 * both fields back to null.
 */
package com.norsalin.employer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalin.employer.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mBalance = null;
    target.mTvTitle = null;
  }
}
