/*
 * Fills GoodsManageActivity's annotated view fields when ButterKnife.bind(this) runs in onCreate:
 * each id is looked up in the inflated layout and cast to the field's type. findRequiredView fails
 * with the given description if an id is missing, so the layout must contain all six ids. The mask
 * is the only view wired to a method, and unbind clears every field the bind step set.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GoodsManageActivity$$ViewBinder<T extends GoodsManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.goods_gridview, "field 'gridView'");
        target.gridView = (LRecyclerView) finder.castView(view, R.id.goods_gridview, "field 'gridView'");
        view = (View) finder.findRequiredView(source, R.id.typeV, "field 'llPopup'");
        target.llPopup = (FrameLayout) finder.castView(view, R.id.typeV, "field 'llPopup'");
        view = (View) finder.findRequiredView(source, R.id.lv_type, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.lv_type, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
        target.llContentListView = (LinearLayout) finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
        // The mask is stored without a cast, and its clicks go through DebouncingOnClickListener
        // before reaching the activity's onClick.
        view = (View) finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg' and method 'onClick'");
        target.viewMaskBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goods_tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.goods_tabLayout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
        target.llPopup = null;
        target.listView = null;
        target.llContentListView = null;
        target.viewMaskBg = null;
        target.tabLayout = null;
    }
}
