/*
 * Binds the category row's single name text view into the holder's tvName field by a required-view
 * lookup and cast, and clears that field on unbind.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class GroupCategoryAdapter$ReceivingAddressViewHolder$$ViewBinder<T extends GroupCategoryAdapter.ReceivingAddressViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.item_area_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_area_tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
    }
}
