/*
 * Connects every view field of CouponSettingActivity to its layout. bind finds each required view
 * by id, fails if one is missing, and casts it into the matching field. The save button also gets
 * a click listener that forwards to the activity's onClick. unbind clears every field.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class CouponSettingActivity$$ViewBinder<T extends CouponSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etReachOne, "field 'etReach1'");
    target.etReach1 = finder.castView(view, R.id.etReachOne, "field 'etReach1'");
    view = finder.findRequiredView(source, R.id.etReachTwo, "field 'etReach2'");
    target.etReach2 = finder.castView(view, R.id.etReachTwo, "field 'etReach2'");
    view = finder.findRequiredView(source, R.id.etReachThree, "field 'etReach3'");
    target.etReach3 = finder.castView(view, R.id.etReachThree, "field 'etReach3'");
    view = finder.findRequiredView(source, R.id.favorableThree, "field 'etFavThree'");
    target.etFavThree = finder.castView(view, R.id.favorableThree, "field 'etFavThree'");
    view = finder.findRequiredView(source, R.id.favorableOne, "field 'etFavOne'");
    target.etFavOne = finder.castView(view, R.id.favorableOne, "field 'etFavOne'");
    view = finder.findRequiredView(source, R.id.favorableTwo, "field 'etFavTwo'");
    target.etFavTwo = finder.castView(view, R.id.favorableTwo, "field 'etFavTwo'");
    view = finder.findRequiredView(source, R.id.couponTB, "field 'buttonFv'");
    target.buttonFv = finder.castView(view, R.id.couponTB, "field 'buttonFv'");
    view = finder.findRequiredView(source, R.id.groupTB, "field 'groupTB'");
    target.groupTB = finder.castView(view, R.id.groupTB, "field 'groupTB'");
    view = finder.findRequiredView(source, R.id.etVoucher, "field 'etVoucher'");
    target.etVoucher = finder.castView(view, R.id.etVoucher, "field 'etVoucher'");
    view = finder.findRequiredView(source, R.id.etVoucherTime, "field 'etVoucherTime'");
    target.etVoucherTime = finder.castView(view, R.id.etVoucherTime, "field 'etVoucherTime'");
    view = finder.findRequiredView(source, R.id.voucherTB, "field 'voucherTB'");
    target.voucherTB = finder.castView(view, R.id.voucherTB, "field 'voucherTB'");
    view = finder.findRequiredView(source, R.id.hongbaoTB, "field 'toggleBtnHB'");
    target.toggleBtnHB = finder.castView(view, R.id.hongbaoTB, "field 'toggleBtnHB'");
    // The save button is looked up once for both its field and its click handler, so the same view
    // gets the listener.
    view = finder.findRequiredView(source, R.id.butSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.butSave, "field 'btnSave'");
    // DebouncingOnClickListener ignores quick repeat taps, so one press leads to one setCoupon
    // call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etFirst, "field 'etFirst'");
    target.etFirst = finder.castView(view, R.id.etFirst, "field 'etFirst'");
    view = finder.findRequiredView(source, R.id.firstTB, "field 'firstTB'");
    target.firstTB = finder.castView(view, R.id.firstTB, "field 'firstTB'");
    view = finder.findRequiredView(source, R.id.etMax, "field 'etMax'");
    target.etMax = finder.castView(view, R.id.etMax, "field 'etMax'");
    view = finder.findRequiredView(source, R.id.etMin, "field 'etMin'");
    target.etMin = finder.castView(view, R.id.etMin, "field 'etMin'");
  }

  /**
   * Clearing the fields releases the views; the activity must not read them after unbind.
   */
  @Override public void unbind(T target) {
    target.etReach1 = null;
    target.etReach2 = null;
    target.etReach3 = null;
    target.etFavThree = null;
    target.etFavOne = null;
    target.etFavTwo = null;
    target.buttonFv = null;
    target.groupTB = null;
    target.etVoucher = null;
    target.etVoucherTime = null;
    target.voucherTB = null;
    target.toggleBtnHB = null;
    target.btnSave = null;
    target.etFirst = null;
    target.firstTB = null;
    target.etMax = null;
    target.etMin = null;
  }
}
