/*
 * Connects MyBankListActivity's @Bind fields to views found in source and sends taps on title_back
 * and title_add to the activity's single onClick, which tells them apart by view id. unbind nulls
 * the fields.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.widget.SegmentView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyBankListActivity$$ViewBinder<T extends MyBankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.lvBank, "field 'listView'");
    target.listView = finder.castView(view, R.id.lvBank, "field 'listView'");
    // The description covers both the field and the click method, because this one view provides
    // both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Taps on title_back reach onClick, which finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_segmentView, "field 'titleSegmentView'");
    target.titleSegmentView = finder.castView(view, R.id.title_segmentView, "field 'titleSegmentView'");
    view = finder.findRequiredView(source, R.id.title_add, "field 'titleAdd' and method 'onClick'");
    target.titleAdd = finder.castView(view, R.id.title_add, "field 'titleAdd'");
    // The debounced listener drops a click that comes too close after another, so a fast double
    // tap on title_add does not start two add screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.empty_view = null;
    target.listView = null;
    target.titleBack = null;
    target.titleSegmentView = null;
    target.titleAdd = null;
  }
}
