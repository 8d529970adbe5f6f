/*
 * Connects MOrderListDetailsActivity's @Bind fields and its @OnClick handler to the views of its
 * layout. bind finds each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. Both buttons also get a listener that forwards clicks to
 * target.onClick. unbind clears the same fields, so the activity keeps no view references
 * afterwards. The description string given with each lookup names the field or method and only
 * appears in the Finder's error when a view is missing or has the wrong type.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class MOrderListDetailsActivity$$ViewBinder<T extends MOrderListDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn; the button lookups reuse it to attach their listeners.
    View view;
    // A required lookup does not return null. A missing id stops binding with an error that names
    // the field, so layout ids and field names must match.
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPice'");
    target.tvTotalPice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPice'");
    view = finder.findRequiredView(source, R.id.tvPayPrice, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tvPayPrice, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tvContactName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvContactName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvContactTel, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvContactTel, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvContactAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvContactAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderDSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderDSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvOrderDTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvOrderDTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tvPayStyle, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.detalRL, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.detalRL, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.motorcycle1, "field 'motorecycle1'");
    target.motorecycle1 = finder.castView(view, R.id.motorcycle1, "field 'motorecycle1'");
    view = finder.findRequiredView(source, R.id.motorcycle2, "field 'motorecycle2'");
    target.motorecycle2 = finder.castView(view, R.id.motorcycle2, "field 'motorecycle2'");
    view = finder.findRequiredView(source, R.id.motorcycle3, "field 'motorecycle3'");
    target.motorecycle3 = finder.castView(view, R.id.motorcycle3, "field 'motorecycle3'");
    view = finder.findRequiredView(source, R.id.nodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.nodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.nodeName2, "field 'tvNodeName2'");
    target.tvNodeName2 = finder.castView(view, R.id.nodeName2, "field 'tvNodeName2'");
    view = finder.findRequiredView(source, R.id.nodeName3, "field 'tvNodeName3'");
    target.tvNodeName3 = finder.castView(view, R.id.nodeName3, "field 'tvNodeName3'");
    view = finder.findRequiredView(source, R.id.tvStep, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.tvStep, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tvStep2, "field 'tvStep2'");
    target.tvStep2 = finder.castView(view, R.id.tvStep2, "field 'tvStep2'");
    view = finder.findRequiredView(source, R.id.tvStep3, "field 'tvStep3'");
    target.tvStep3 = finder.castView(view, R.id.tvStep3, "field 'tvStep3'");
    view = finder.findRequiredView(source, R.id.imagepoint, "field 'point1'");
    target.point1 = finder.castView(view, R.id.imagepoint, "field 'point1'");
    view = finder.findRequiredView(source, R.id.imagepoint2, "field 'point2'");
    target.point2 = finder.castView(view, R.id.imagepoint2, "field 'point2'");
    view = finder.findRequiredView(source, R.id.imagepoint3, "field 'point3'");
    target.point3 = finder.castView(view, R.id.imagepoint3, "field 'point3'");
    // The description names both the field and onClick, because this view fills btn1 and also gets
    // the click handler.
    view = finder.findRequiredView(source, R.id.btnDeatils1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btnDeatils1, "field 'btn1'");
    // DebouncingOnClickListener drops a click that follows right after one it has just handled, so
    // a quick double tap on cancel or pay sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view itself, so onClick tells the two buttons apart with getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDeatils2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btnDeatils2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTotalPice = null;
    target.tvPayPrice = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderSn = null;
    target.tvTime = null;
    target.tvPayStyle = null;
    target.recyclerView = null;
    target.motorecycle1 = null;
    target.motorecycle2 = null;
    target.motorecycle3 = null;
    target.tvNodeName = null;
    target.tvNodeName2 = null;
    target.tvNodeName3 = null;
    target.tvStep = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.btn1 = null;
    target.btn2 = null;
  }
}
