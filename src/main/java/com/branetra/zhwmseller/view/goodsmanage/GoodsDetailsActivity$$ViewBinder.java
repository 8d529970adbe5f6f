/*
 * Binds GoodsDetailsActivity's add button, image list and save label to views in the layout by id.
 * Clicks on the add button and the save label are routed to the activity's onClick through
 * debounced listeners, while the list view gets no click handler. unbind nulls the three fields
 * but leaves the listeners on the views.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsDetails_img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = finder.castView(view, R.id.goodsDetails_img_add, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsDetails_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.goodsDetails_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.goodsDetails_txt_save, "field 'txt_save' and method 'onClick'");
    target.txt_save = finder.castView(view, R.id.goodsDetails_txt_save, "field 'txt_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.listView = null;
    target.txt_save = null;
  }
}
