/*
 * Wires MyShopActivity's views for ButterKnife. bind looks up each id in the source and casts it
 * into the matching target field. For each id listed in the activity's @OnClick, it attaches a
 * listener that forwards to target.onClick. findRequiredView fails when an id is absent, so the
 * layout must contain every id named here. unbind clears only the fields; the listeners stay on
 * the views.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.CircleImg;
import com.branetra.zhwmseller.widget.MyScrollView;

public class MyShopActivity$$ViewBinder<T extends MyShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings are used only in the error raised when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.togDoBussiness, "field 'togDoBussiness'");
    target.togDoBussiness = finder.castView(view, R.id.togDoBussiness, "field 'togDoBussiness'");
    view = finder.findRequiredView(source, R.id.tvBusinessState, "field 'tvBusinessState'");
    target.tvBusinessState = finder.castView(view, R.id.tvBusinessState, "field 'tvBusinessState'");
    view = finder.findRequiredView(source, R.id.llShopScroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.llShopScroll, "field 'scrollView'");
    // imShopAvator, btnSave and tvNotice are both fields and click sources, so their views are
    // cast into a field and also given a listener.
    view = finder.findRequiredView(source, R.id.imShopAvator, "field 'imShopAvator' and method 'onClick'");
    target.imShopAvator = finder.castView(view, R.id.imShopAvator, "field 'imShopAvator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvShopName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvShopTimes, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvShopTimes, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvShopAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvShopAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvShopTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvShopTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tvShopPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvShopPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvShopAttes, "field 'tvAttes'");
    target.tvAttes = finder.castView(view, R.id.tvShopAttes, "field 'tvAttes'");
    view = finder.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_Save, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    // The views from here on are click sources only; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.llShopTimePicker, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tvStartPrice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.llQuan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.llRenzheng, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.llShopNotice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.llTel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    // LnLunchPrice also forwards to onClick, where its case does nothing.
    view = finder.findRequiredView(source, R.id.LnLunchPrice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled; the activity's other state and the views' listeners are
    // left as they are.
    target.togDoBussiness = null;
    target.tvBusinessState = null;
    target.scrollView = null;
    target.imShopAvator = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvPrice = null;
    target.tvAttes = null;
    target.btnSave = null;
    target.tvNotice = null;
  }
}
