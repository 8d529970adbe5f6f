/*
 * Connects an AddAttrActivity to its layout through ButterKnife. bind looks up the three required
 * views in source, casts them into the target's fields, and routes clicks on the save button to
 * target.onClick. unbind clears those fields afterwards.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddAttrActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.goodsmanage.AddAttrActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_goods_attr_layout, "field 'add_attr_layout'");
        target.add_attr_layout = finder.castView(view, R.id.add_goods_attr_layout, "field 'add_attr_layout'");
        view = finder.findRequiredView(source, R.id.dataAttr, "field 'data'");
        target.data = finder.castView(view, R.id.dataAttr, "field 'data'");
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method in that error.
        view = finder.findRequiredView(source, R.id.btn_goods_attr_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_goods_attr_save, "field 'btnSave'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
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
        // Only the field references are cleared; the save button's click listener stays attached.
        target.add_attr_layout = null;
        target.data = null;
        target.btnSave = null;
    }
}
