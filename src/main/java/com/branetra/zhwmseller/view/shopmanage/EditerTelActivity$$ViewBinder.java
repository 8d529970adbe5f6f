/*
 * Connects EditerTelActivity's tvYuan and etTel fields to their views on bind and clears them on
 * unbind.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class EditerTelActivity$$ViewBinder<T extends EditerTelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the layout lacks the id, so both views
        // must exist in editer_tel.
        view = finder.findRequiredView(source, R.id.tvYuan, "field 'tvYuan'");
        target.tvYuan = finder.castView(view, R.id.tvYuan, "field 'tvYuan'");
        view = finder.findRequiredView(source, R.id.etTel, "field 'etTel'");
        target.etTel = finder.castView(view, R.id.etTel, "field 'etTel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's view references once unbinding happens.
        target.tvYuan = null;
        target.etTel = null;
    }
}
