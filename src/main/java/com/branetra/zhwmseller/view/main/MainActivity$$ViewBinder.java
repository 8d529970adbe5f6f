/*
 * Wires the home screen's views into MainActivity's fields and its click handler. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target. It also
 * attaches debounced click listeners to the shop logo and to the certification row, and both
 * listeners call target.onClick. unbind later clears the same nineteen fields that bind filled.
 */
package com.branetra.zhwmseller.view.main;

import android.view.View;

import com.branetra.zhwmseller.R;

public class MainActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.main.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so bind throws if the layout lacks any of these
   * ids. The quoted string names the field, and the method where there is one, for that error
   * message. The single local view is reused for every lookup, so each listener has to be attached
   * right after its own lookup and before view is reassigned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.company_gridview, "field 'gridView'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.shop_logo, "field 'shop_logo' and method 'onClick'");
    target.shop_logo = finder.castView(view, R.id.shop_logo, "field 'shop_logo'");
    // DebouncingOnClickListener ignores a click that comes too soon after another one, so a quick
    // double tap opens the next screen only once. p0 is the tapped view, and onClick switches on
    // its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMerchantName, "field 'tvMerchantName'");
    target.tvMerchantName = finder.castView(view, R.id.tvMerchantName, "field 'tvMerchantName'");
    view = finder.findRequiredView(source, R.id.tvMerchantAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvMerchantAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.pingf, "field 'pingf'");
    target.pingf = finder.castView(view, R.id.pingf, "field 'pingf'");
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tvSellNum, "field 'tvSellNum'");
    target.tvSellNum = finder.castView(view, R.id.tvSellNum, "field 'tvSellNum'");
    view = finder.findRequiredView(source, R.id.tvTotalNum, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tvTotalNum, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.llRenzheng, "field 'llRenzheng'");
    target.llRenzheng = finder.castView(view, R.id.llRenzheng, "field 'llRenzheng'");
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvRenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
    // This is the second of the two views with a click handler, and it shares target.onClick with
    // the logo.
    view = finder.findRequiredView(source, R.id.ll_hp_attestation, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = finder.castView(view, R.id.ll_hp_attestation, "field 'linearLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRenName, "field 'tvRenInfo'");
    target.tvRenInfo = finder.castView(view, R.id.tvRenName, "field 'tvRenInfo'");
    view = finder.findRequiredView(source, R.id.sellnumunit, "field 'tvsellnumunit'");
    target.tvsellnumunit = finder.castView(view, R.id.sellnumunit, "field 'tvsellnumunit'");
    view = finder.findRequiredView(source, R.id.TotalNumunit, "field 'tvtotalnumunit'");
    target.tvtotalnumunit = finder.castView(view, R.id.TotalNumunit, "field 'tvtotalnumunit'");
    view = finder.findRequiredView(source, R.id.divider_1, "field 'divider'");
    // The divider field is declared as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.main_swipeRefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.main_swipeRefresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_main, "field 'scrollMain'");
    target.scrollMain = finder.castView(view, R.id.scroll_main, "field 'scrollMain'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views and keep
   * their reference to target.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.shop_logo = null;
    target.tvMerchantName = null;
    target.tvAddress = null;
    target.tvPercent = null;
    target.pingf = null;
    target.tvStart = null;
    target.tvOrderNum = null;
    target.tvSellNum = null;
    target.tvTotalNum = null;
    target.llRenzheng = null;
    target.tvRenzheng = null;
    target.linearLayout = null;
    target.tvRenInfo = null;
    target.tvsellnumunit = null;
    target.tvtotalnumunit = null;
    target.divider = null;
    target.refreshLayout = null;
    target.scrollMain = null;
  }
}
