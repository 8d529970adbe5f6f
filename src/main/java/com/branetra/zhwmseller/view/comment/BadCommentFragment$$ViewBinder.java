/*
 * Connects BadCommentFragment's four @Bind fields to the views of its inflated layout. bind finds
 * each id in source as a required view, casts it to the field's type and stores it in the
 * fragment. unbind sets each of the four fields back to null, so the fragment keeps no reference
 * to those views afterward.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class BadCommentFragment$$ViewBinder<T extends BadCommentFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails at once with the field's name instead of
    // leaving the field null.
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
