/*
 * Connects CheckAttesActivity's annotated fields to its layout. bind looks up each view id in the
 * source, casts the view to the field's type and assigns it, and unbind clears the same fields.
 * The fields are package-private, which lets this class in the same package set them directly.
 */
package com.branetra.zhwmseller.view.attesation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class CheckAttesActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.attesation.CheckAttesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the inflated layout, using the description
   * string to name the field. castView then checks the view against the field type, so a wrong
   * view class in the layout also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the field assignment keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.etShopNameCheck, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.etShopNameCheck, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.etNameCheck, "field 'etName'");
    target.etName = finder.castView(view, R.id.etNameCheck, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etShopAddressCheck, "field 'etShopAddress'");
    target.etShopAddress = finder.castView(view, R.id.etShopAddressCheck, "field 'etShopAddress'");
    view = finder.findRequiredView(source, R.id.etShopTelCheck, "field 'etShopTel'");
    target.etShopTel = finder.castView(view, R.id.etShopTelCheck, "field 'etShopTel'");
    view = finder.findRequiredView(source, R.id.im_IDCardfrontCheck, "field 'imIDCardefront'");
    target.imIDCardefront = finder.castView(view, R.id.im_IDCardfrontCheck, "field 'imIDCardefront'");
    view = finder.findRequiredView(source, R.id.im_IDCardbackCheck, "field 'imIDCardeBack'");
    target.imIDCardeBack = finder.castView(view, R.id.im_IDCardbackCheck, "field 'imIDCardeBack'");
    view = finder.findRequiredView(source, R.id.im_licenseCheck, "field 'imLicense'");
    target.imLicense = finder.castView(view, R.id.im_licenseCheck, "field 'imLicense'");
    view = finder.findRequiredView(source, R.id.im_food_licenseCheck, "field 'imFoodLicense'");
    target.imFoodLicense = finder.castView(view, R.id.im_food_licenseCheck, "field 'imFoodLicense'");
    view = finder.findRequiredView(source, R.id.tvAddressCheck, "field 'tvAddrssChoice'");
    target.tvAddrssChoice = finder.castView(view, R.id.tvAddressCheck, "field 'tvAddrssChoice'");
    view = finder.findRequiredView(source, R.id.imIsRenzheng, "field 'imIsRenzheng'");
    target.imIsRenzheng = finder.castView(view, R.id.imIsRenzheng, "field 'imIsRenzheng'");
    view = finder.findRequiredView(source, R.id.etDoorNumber, "field 'tvDoorNumber'");
    target.tvDoorNumber = finder.castView(view, R.id.etDoorNumber, "field 'tvDoorNumber'");
  }

  /**
   * Nulling every field drops the activity's hold on the views, so code touching them after unbind
   * must expect null.
   */
  @Override public void unbind(T target) {
    target.etShopName = null;
    target.etName = null;
    target.etShopAddress = null;
    target.etShopTel = null;
    target.imIDCardefront = null;
    target.imIDCardeBack = null;
    target.imLicense = null;
    target.imFoodLicense = null;
    target.tvAddrssChoice = null;
    target.imIsRenzheng = null;
    target.tvDoorNumber = null;
  }
}
