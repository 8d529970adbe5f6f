/*
 * Connects a GroupUseDescActivity to its layout: bind looks up the required et_use_desc view and
 * stores it in the target's etUseDesc field, and unbind sets that field back to null.
 */
package com.branetra.zhwmseller.view.group;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class GroupUseDescActivity$$ViewBinder<T extends GroupUseDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_use_desc, "field 'etUseDesc'");
    target.etUseDesc = finder.castView(view, R.id.et_use_desc, "field 'etUseDesc'");
  }

  @Override public void unbind(T target) {
    target.etUseDesc = null;
  }
}
