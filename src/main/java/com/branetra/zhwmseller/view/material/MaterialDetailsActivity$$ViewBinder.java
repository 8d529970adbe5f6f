/*
 * Binds MaterialDetailsActivity's view fields to views in its layout and sends their clicks to its
 * onClick. bind looks up each id with findRequiredView, casts the view into the matching field,
 * and gives every clickable id a DebouncingOnClickListener that forwards to target.onClick. unbind
 * sets the same fields back to null.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

/**
 * T is bounded to the activity, so bind can assign the activity's package-visible fields directly
 * from this same package.
 */
public class MaterialDetailsActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.material.MaterialDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imLogo, "field 'imLogo'");
    target.imLogo = finder.castView(view, R.id.imLogo, "field 'imLogo'");
    view = finder.findRequiredView(source, R.id.tv_materialTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_materialTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMaterialStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvMaterialStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvList, "field 'tvList'");
    target.tvList = finder.castView(view, R.id.tvList, "field 'tvList'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webNewsContent'");
    target.webNewsContent = finder.castView(view, R.id.web_content, "field 'webNewsContent'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.goods_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.buttom_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.buttom_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tvAlread, "field 'tvAlread'");
    target.tvAlread = finder.castView(view, R.id.tvAlread, "field 'tvAlread'");
    view = finder.findRequiredView(source, R.id.buttom_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.buttom_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.buttom_jian_number, "field 'tvSub' and method 'onClick'");
    target.tvSub = finder.castView(view, R.id.buttom_jian_number, "field 'tvSub'");
    // Every clickable view gets its own listener, but all of them call the same onClick, which
    // tells them apart by view id. The debouncing listener drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttom_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.buttom_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.buttom_add_number, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.buttom_add_number, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttom_kucun, "field 'buttomKucun'");
    target.buttomKucun = finder.castView(view, R.id.buttom_kucun, "field 'buttomKucun'");
    view = finder.findRequiredView(source, R.id.buttom_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = finder.castView(view, R.id.buttom_add_car, "field 'btnAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zanwei_view, "field 'viewBg' and method 'onClick'");
    // viewBg is declared as a plain View, so it is assigned without a cast.
    target.viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddShoppingCar, "field 'tvAddShopingCar' and method 'onClick'");
    target.tvAddShopingCar = finder.castView(view, R.id.tvAddShoppingCar, "field 'tvAddShopingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tBuyNow, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = finder.castView(view, R.id.tBuyNow, "field 'tvBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_view, "field 'dataView' and method 'onClick'");
    target.dataView = finder.castView(view, R.id.data_view, "field 'dataView'");
    // data_view also forwards to onClick, but onClick has no case for its id, so a tap on the
    // panel itself changes nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attr_layout, "field 'attr_layout'");
    target.attr_layout = finder.castView(view, R.id.attr_layout, "field 'attr_layout'");
    view = finder.findRequiredView(source, R.id.attr_listview, "field 'buttomAttrListview'");
    target.buttomAttrListview = finder.castView(view, R.id.attr_listview, "field 'buttomAttrListview'");
    view = finder.findRequiredView(source, R.id.shoppingNum, "field 'tvShoppingNum'");
    target.tvShoppingNum = finder.castView(view, R.id.shoppingNum, "field 'tvShoppingNum'");
    // buttom_close_img and imShoppingCar get only a click listener and no field, because the
    // activity handles them only by id inside onClick.
    view = finder.findRequiredView(source, R.id.buttom_close_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imShoppingCar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the click listeners set in bind are not removed from the
    // views.
    target.imLogo = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvList = null;
    target.tvArea = null;
    target.webNewsContent = null;
    target.imageView = null;
    target.tvGoodsName = null;
    target.tvAlread = null;
    target.tvGoodsPrice = null;
    target.tvSub = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.buttomKucun = null;
    target.btnAddCar = null;
    target.viewBg = null;
    target.tvAddShopingCar = null;
    target.tvBuyNow = null;
    target.dataView = null;
    target.attr_layout = null;
    target.buttomAttrListview = null;
    target.tvShoppingNum = null;
  }
}
