/*
 * Connects ChargeDetailActivity's annotated fields and click handler to views found in the given
 * source. bind looks up each required id, casts the view into the target field, and routes clicks
 * on dial and back to onViewClicked through debouncing listeners. unbind clears the six view
 * fields.
 */
package com.norsalin.employer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norsalin.employer.R;

public class ChargeDetailActivity$$ViewBinder<T extends ChargeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every listed view must exist.
        view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
        target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
        view = finder.findRequiredView(source, R.id.trade_time, "field 'mTradeTime'");
        target.mTradeTime = finder.castView(view, R.id.trade_time, "field 'mTradeTime'");
        view = finder.findRequiredView(source, R.id.trade_no, "field 'mTradeNo'");
        target.mTradeNo = finder.castView(view, R.id.trade_no, "field 'mTradeNo'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.dial, "field 'mDial' and method 'onViewClicked'");
        target.mDial = finder.castView(view, R.id.dial, "field 'mDial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is looked up only to attach its click listener and is not stored in any
        // field.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on the views; only the field references are cleared.
        target.mBalance = null;
        target.mTradeTime = null;
        target.mTradeNo = null;
        target.mTitle = null;
        target.mType = null;
        target.mDial = null;
    }
}
