/*
 * Connects AllCommentActivity's six @Bind fields to their views. bind looks up each id in source
 * as a required view, casts it to the field's type and stores it in the target. unbind sets every
 * one of those fields back to null, so the activity no longer refers to those views once it has
 * been unbound.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes a missing id fail here at bind time instead of leaving a null field;
    // the string names the field in that failure.
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollViews, "field 'view'");
    target.view = finder.castView(view, R.id.mColumnHorizontalScrollViews, "field 'view'");
    view = finder.findRequiredView(source, R.id.viewPagers, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPagers, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_columns, "field 'rl_column'");
    target.rl_column = finder.castView(view, R.id.rl_columns, "field 'rl_column'");
    view = finder.findRequiredView(source, R.id.ahade_left, "field 'shade_left'");
    target.shade_left = finder.castView(view, R.id.ahade_left, "field 'shade_left'");
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shade_right'");
    target.shade_right = finder.castView(view, R.id.shade_right, "field 'shade_right'");
    view = finder.findRequiredView(source, R.id.st_tabs, "field 'stTabs'");
    target.stTabs = finder.castView(view, R.id.st_tabs, "field 'stTabs'");
  }

  public void unbind(T target) {
    target.view = null;
    target.viewPager = null;
    target.rl_column = null;
    target.shade_left = null;
    target.shade_right = null;
    target.stTabs = null;
  }
}
