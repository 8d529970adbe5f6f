/*
 * Connects ShopNoticeActivity's etNotice field to the notice EditText on bind and clears it on
 * unbind.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class ShopNoticeActivity$$ViewBinder<T extends ShopNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws when the layout has no etNotice view, so ui_noice must contain it.
        view = finder.findRequiredView(source, R.id.etNotice, "field 'etNotice'");
        target.etNotice = finder.castView(view, R.id.etNotice, "field 'etNotice'");
    }

    @Override
    public void unbind(T target) {
        // Releases the view reference on unbind.
        target.etNotice = null;
    }
}
