/*
 * Binds the category name text and the choice-mark image of a GoodsCateParentListAdapter row to
 * the holder's fields, failing if either view id is missing. unbind clears both fields.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class GoodsCateParentListAdapter$ViewHolder$$ViewBinder<T extends GoodsCateParentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_org_list_tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_org_list_tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_org_list_img_choice, "field 'img'");
    target.img = finder.castView(view, R.id.item_org_list_img_choice, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
