/*
 * Finds the title and content TextViews in the source by id, casts them and stores them in the
 * target activity's fields, naming the field in the error if a view is missing. unbind clears both
 * fields.
 */
package com.branetra.zhwmseller.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class MsgDetailsActivity$$ViewBinder<T extends MsgDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_message_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_message_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
