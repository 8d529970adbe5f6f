/*
 * Butter Knife binder: bind finds the required button and pager views in the source, assigns them
 * to the target's fields, and sends button clicks through a DebouncingOnClickListener to
 * target.click. unbind sets both fields to null. It throws when a required view is missing from
 * the layout.
 */
package com.branetra.zhwmseller.view.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class WelcomeGuideActivity$$ViewBinder<T extends WelcomeGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_guide_btn, "field 'btn' and method 'click'");
    target.btn = finder.castView(view, R.id.welcome_guide_btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_guide_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.welcome_guide_viewpager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.btn = null;
    target.pager = null;
  }
}
