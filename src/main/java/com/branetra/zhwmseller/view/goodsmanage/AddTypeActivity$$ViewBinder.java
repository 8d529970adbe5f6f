/*
 * Connects AddTypeActivity's annotated fields to views in the inflated layout by id. It routes
 * clicks on the finish button and on both category labels to the activity's single onClick. Each
 * view is looked up as required, cast to the field's type and stored on the target, and unbind
 * clears those references. The click listeners are debounced, so rapid repeated taps do not run
 * onClick several times.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddTypeActivity$$ViewBinder<T extends AddTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.etType, "field 'etType'");
    target.etType = finder.castView(view, R.id.etType, "field 'etType'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addType_tv_parentCate, "field 'tvParentCate' and method 'onClick'");
    target.tvParentCate = finder.castView(view, R.id.addType_tv_parentCate, "field 'tvParentCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addType_tv_childCate, "field 'tvChildCate' and method 'onClick'");
    target.tvChildCate = finder.castView(view, R.id.addType_tv_childCate, "field 'tvChildCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only clears the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etType = null;
    target.btnFinish = null;
    target.tvParentCate = null;
    target.tvChildCate = null;
  }
}
