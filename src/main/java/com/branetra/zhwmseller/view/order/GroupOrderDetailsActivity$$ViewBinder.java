/*
 * Connects GroupOrderDetailsActivity's annotated fields to views in the layout and wires the scan
 * button to onViewClicked. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target; unbind clears the same fields. Every view is required, so a
 * layout missing any id makes findRequiredView fail, and the description string names the field in
 * that error.
 */
package com.branetra.zhwmseller.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.loper7.pricetextviewlibrary.PriceTextView;

public class GroupOrderDetailsActivity$$ViewBinder<T extends GroupOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each view is found first and then cast separately, so
    // a wrong view type is reported with the field named in its description.
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_yuji_shouru, "field 'tvYuJiShouRu'");
    target.tvYuJiShouRu = finder.castView(view, R.id.tv_yuji_shouru, "field 'tvYuJiShouRu'");
    view = finder.findRequiredView(source, R.id.tv_daijinquan_price, "field 'tvDaijinquanPrice'");
    target.tvDaijinquanPrice = finder.castView(view, R.id.tv_daijinquan_price, "field 'tvDaijinquanPrice'");
    view = finder.findRequiredView(source, R.id.tv_gongbao_price, "field 'tvGongbaoPrice'");
    target.tvGongbaoPrice = finder.castView(view, R.id.tv_gongbao_price, "field 'tvGongbaoPrice'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_method, "field 'tvOrderMethod'");
    target.tvOrderMethod = finder.castView(view, R.id.tv_order_method, "field 'tvOrderMethod'");
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'");
    // The description names both the field and the click method because this single view feeds
    // btnScan and the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    // DebouncingOnClickListener ignores a second click until the main thread has handled the
    // first, so a quick double tap opens the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvYuJiShouRu = null;
    target.tvDaijinquanPrice = null;
    target.tvGongbaoPrice = null;
    target.tvRemark = null;
    target.tvOrderNo = null;
    target.tvOrderMethod = null;
    target.tvPayMethod = null;
    target.btnScan = null;
    target.scrollView = null;
  }
}
