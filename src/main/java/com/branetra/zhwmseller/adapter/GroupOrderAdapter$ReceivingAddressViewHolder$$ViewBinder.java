/*
 * Binds the nine view fields of the group-order row holder to views found by id in the source, and
 * clears them again on unbind. For each field, bind first looks the view up with findRequiredView,
 * which fails when the id is absent. It then converts the view to the field's declared type with
 * castView. The quoted text names the field so that a failed lookup or cast can report which one
 * it was.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;

public class GroupOrderAdapter$ReceivingAddressViewHolder$$ViewBinder<T extends GroupOrderAdapter.ReceivingAddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored in its field right
        // after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
        target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.linear_desc, "field 'linearDesc'");
        target.linearDesc = finder.castView(view, R.id.linear_desc, "field 'linearDesc'");
        // castView is generic, so the same call yields the SuperButton type of btnScan as it does
        // the TextView types above.
        view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan'");
        target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
        view = finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'");
        target.linearContent = finder.castView(view, R.id.linear_content, "field 'linearContent'");
    }

    /**
     * Nulls every field bound above, so the holder stops referring to the row's views; bind must
     * run again before the fields are used.
     */
    @Override
    public void unbind(T target) {
        target.ivLogo = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvUser = null;
        target.tvDesc = null;
        target.linearDesc = null;
        target.btnScan = null;
        target.linearContent = null;
    }
}
