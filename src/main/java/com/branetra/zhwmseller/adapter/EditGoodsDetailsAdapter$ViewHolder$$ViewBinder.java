/*
 * Binds the four views of an EditGoodsDetailsAdapter row to the holder's fields, failing if a
 * required view id is not in the layout. It sends debounced clicks on the delete area to the
 * holder's onViewClicked. unbind clears every bound field.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class EditGoodsDetailsAdapter$ViewHolder$$ViewBinder<T extends EditGoodsDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
        target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
        view = finder.findRequiredView(source, R.id.image_img, "field 'imageImg'");
        target.imageImg = finder.castView(view, R.id.image_img, "field 'imageImg'");
        view = finder.findRequiredView(source, R.id.btn_drop, "field 'btnDrop'");
        target.btnDrop = finder.castView(view, R.id.btn_drop, "field 'btnDrop'");
        view = finder.findRequiredView(source, R.id.linear_delete, "field 'linearDelete' and method 'onViewClicked'");
        target.linearDelete = finder.castView(view, R.id.linear_delete, "field 'linearDelete'");
        // DebouncingOnClickListener drops taps that follow too soon after one it has already
        // handled, so a rapid double tap does not remove an item twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.editContent = null;
        target.imageImg = null;
        target.btnDrop = null;
        target.linearDelete = null;
    }
}
