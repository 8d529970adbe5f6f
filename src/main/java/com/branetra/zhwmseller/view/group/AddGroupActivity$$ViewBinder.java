/*
 * ButterKnife.bind(this) in AddGroupActivity runs this binder. It looks up each required view by
 * id, stores it in the matching activity field, and sends clicks on the category label, logo,
 * description label, details label and add button to onViewClicked. The remaining fields (inputs,
 * switch and limit row) are only stored. unbind sets every field back to null.
 */
package com.branetra.zhwmseller.view.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddGroupActivity$$ViewBinder<T extends AddGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_category, "field 'tvGoodsCategory' and method 'onViewClicked'");
    target.tvGoodsCategory = finder.castView(view, R.id.tv_goods_category, "field 'tvGoodsCategory'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // one child screen or one submit, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Logo clicks also go to onViewClicked, whose switch has no case for this id, so they fall
    // through to the default branch.
    view = finder.findRequiredView(source, R.id.iv_goods_logo, "field 'ivGoodsLogo' and method 'onViewClicked'");
    target.ivGoodsLogo = finder.castView(view, R.id.iv_goods_logo, "field 'ivGoodsLogo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The text inputs, switch and limit row get no listener here; AddGroupActivity reads them or
    // adds its own listener.
    view = finder.findRequiredView(source, R.id.tet_goods_name, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.tet_goods_name, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.tet_goods_price, "field 'etGoodsPrice'");
    target.etGoodsPrice = finder.castView(view, R.id.tet_goods_price, "field 'etGoodsPrice'");
    view = finder.findRequiredView(source, R.id.et_goods_market_price, "field 'etGoodsMarketPrice'");
    target.etGoodsMarketPrice = finder.castView(view, R.id.et_goods_market_price, "field 'etGoodsMarketPrice'");
    view = finder.findRequiredView(source, R.id.switch_limited, "field 'switchLimited'");
    target.switchLimited = finder.castView(view, R.id.switch_limited, "field 'switchLimited'");
    view = finder.findRequiredView(source, R.id.et_limited_number, "field 'etLimitedNumber'");
    target.etLimitedNumber = finder.castView(view, R.id.et_limited_number, "field 'etLimitedNumber'");
    view = finder.findRequiredView(source, R.id.linear_limited, "field 'linearLimited'");
    target.linearLimited = finder.castView(view, R.id.linear_limited, "field 'linearLimited'");
    view = finder.findRequiredView(source, R.id.tv_use_desc, "field 'tvUseDesc' and method 'onViewClicked'");
    target.tvUseDesc = finder.castView(view, R.id.tv_use_desc, "field 'tvUseDesc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_details, "field 'tvGoodsDetails' and method 'onViewClicked'");
    target.tvGoodsDetails = finder.castView(view, R.id.tv_goods_details, "field 'tvGoodsDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(final T target) {
    target.tvGoodsCategory = null;
    target.ivGoodsLogo = null;
    target.etGoodsName = null;
    target.etGoodsPrice = null;
    target.etGoodsMarketPrice = null;
    target.switchLimited = null;
    target.etLimitedNumber = null;
    target.linearLimited = null;
    target.tvUseDesc = null;
    target.tvGoodsDetails = null;
    target.btnAdd = null;
  }
}
