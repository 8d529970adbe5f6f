/*
 * Generated binder that fills GoodFragment's four view fields by id from the inflated layout and
 * clears them again. bind looks each view up as required, so a missing id fails at bind time with
 * the quoted field name in the message, and then casts it to the field's type; unbind nulls the
 * same four fields so the fragment stops holding the views.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GoodFragment$$ViewBinder<T extends GoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.commentLRV, "field 'recyclerView'");
    target.recyclerView = (LRecyclerView) finder.castView(view, R.id.commentLRV, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBody'");
    target.mEditTextBody = (LinearLayout) finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBody'");
    view = (View) finder.findRequiredView(source, R.id.circleEt, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.circleEt, "field 'mEditText'");
    view = (View) finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'");
    target.sendTv = (TextView) finder.castView(view, R.id.sendTv, "field 'sendTv'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.sendTv = null;
  }
}
