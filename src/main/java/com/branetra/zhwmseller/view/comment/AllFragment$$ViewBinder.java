/*
 * Connects AllFragment's four @Bind fields to the views of its inflated layout. bind finds each id
 * in source as a required view, casts it to the field's type and assigns it. unbind sets all four
 * fields to null, so the fragment no longer holds those views.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without one of these ids fails at this lookup, naming the field, instead of leaving
    // it null.
    view = finder.findRequiredView(source, R.id.commentLRV, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.commentLRV, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBody'");
    target.mEditTextBody = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBody'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.circleEt, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'");
    target.sendTv = finder.castView(view, R.id.sendTv, "field 'sendTv'");
  }

  public void unbind(T target) {
    target.recyclerView = null;
    target.mEditTextBody = null;
    target.mEditText = null;
    target.sendTv = null;
  }
}
