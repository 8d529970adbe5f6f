/*
 * Binds the two image views of the image row holder by looking each one up as a required view in
 * the source, casting it and storing it in the holder's fields. unbind clears both fields again.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class GoodsDetailsImgAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailsImgAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_img, "field 'imgImg'");
    target.imgImg = finder.castView(view, R.id.img_img, "field 'imgImg'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'imgDel'");
    target.imgDel = finder.castView(view, R.id.img_del, "field 'imgDel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.imgImg = null;
    target.imgDel = null;
  }
}
