/*
 * Connects ApplyCashOutActivity's seven TextView fields to the views in its layout. bind runs when
 * the activity calls ButterKnife.bind(this). For each id it calls findRequiredView on source, then
 * castView into the matching target field. unbind sets every one of those fields back to null. A
 * view missing from the layout makes bind fail instead of leaving a null field behind.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class ApplyCashOutActivity$$ViewBinder<T extends ApplyCashOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when the id is absent or the
    // view has an incompatible type.
    view = finder.findRequiredView(source, R.id.tvDeTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvDeTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDeStatus, "field 'tvstatus'");
    target.tvstatus = finder.castView(view, R.id.tvDeStatus, "field 'tvstatus'");
    view = finder.findRequiredView(source, R.id.tvDeAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvDeAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvDeOpen, "field 'tvOpenBank'");
    target.tvOpenBank = finder.castView(view, R.id.tvDeOpen, "field 'tvOpenBank'");
    view = finder.findRequiredView(source, R.id.tvDeName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvDeName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDeNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvDeNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvDeTimes, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tvDeTimes, "field 'tvTimes'");
  }

  /**
   * After this call the activity must not touch the text views, since each field is null.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvstatus = null;
    target.tvAmount = null;
    target.tvOpenBank = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvTimes = null;
  }
}
