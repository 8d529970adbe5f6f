/*
 * Connects GroupDetailsActivity to its layout. bind finds the image grid, the entry list and the
 * two add buttons as required views and casts each into its field. It gives both buttons a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked. unbind clears the four
 * fields but does not remove the click listeners from the views.
 */
package com.branetra.zhwmseller.view.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.widget.MyGridView;

public class GroupDetailsActivity$$ViewBinder<T extends GroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView_image, "field 'gridViewImage'");
    target.gridViewImage = finder.castView(view, R.id.gridView_image, "field 'gridViewImage'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onViewClicked'");
    target.btnText = finder.castView(view, R.id.btn_text, "field 'btnText'");
    // Both buttons share one handler, and passing p0 lets onViewClicked choose its action by the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'");
    // Same forwarding as for btn_text; onViewClicked tells the two buttons apart only by id, so
    // both must stay registered with it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridViewImage = null;
    target.recyclerView = null;
    target.btnText = null;
    target.btnImage = null;
  }
}
