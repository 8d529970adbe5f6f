/*
 * Connects the activity's bound fields to their layout views and sends clicks on llChoiceType,
 * button, llGoodsDetails and llAttrs to its single onClick. findRequiredView fails when an id is
 * missing from the layout, and DebouncingOnClickListener ignores rapid repeat taps. unbind clears
 * every field, so the activity no longer holds views after teardown.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddGoodsManageActivity$$ViewBinder<T extends AddGoodsManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When a field also has a click binding, the same looked-up view gets both the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.llChoiceType, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.llChoiceType, "field 'llType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTypename, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypename, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.etGoodsName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etGoodsName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.editText, "field 'edPrice'");
    target.edPrice = finder.castView(view, R.id.editText, "field 'edPrice'");
    view = finder.findRequiredView(source, R.id.togDoBussiness, "field 'togDoBussiness'");
    target.togDoBussiness = finder.castView(view, R.id.togDoBussiness, "field 'togDoBussiness'");
    view = finder.findRequiredView(source, R.id.addllParent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.addllParent, "field 'llParent'");
    // The save button is routed through the same onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.button, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.button, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGoodsDetails, "field 'llGoodsDetails' and method 'onClick'");
    target.llGoodsDetails = finder.castView(view, R.id.llGoodsDetails, "field 'llGoodsDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etGoodsDesc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.etGoodsDesc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.edLunchPrice, "field 'edLunchPrice'");
    target.edLunchPrice = finder.castView(view, R.id.edLunchPrice, "field 'edLunchPrice'");
    view = finder.findRequiredView(source, R.id.ll_goods_price, "field 'llGoodsPrice'");
    target.llGoodsPrice = finder.castView(view, R.id.ll_goods_price, "field 'llGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tvEdAttrs, "field 'tvAttrs'");
    target.tvAttrs = finder.castView(view, R.id.tvEdAttrs, "field 'tvAttrs'");
    // llAttrs has no field; it is looked up only to attach its click listener.
    view = finder.findRequiredView(source, R.id.llAttrs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind. The listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llType = null;
    target.tvTypeName = null;
    target.etName = null;
    target.edPrice = null;
    target.togDoBussiness = null;
    target.llParent = null;
    target.btnSave = null;
    target.llGoodsDetails = null;
    target.etDesc = null;
    target.edLunchPrice = null;
    target.llGoodsPrice = null;
    target.tvAttrs = null;
  }
}
