/*
 * Connects the image-picker cell's four view fields to their views by id. bind looks up each
 * required view and casts it to the field's type, with the quoted field name used for error
 * reports. unbind sets all four fields back to null.
 */
package com.branetra.zhwmseller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class ImageGridAdapter$ViewHolder$$ViewBinder<T extends ImageGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view ids come from item_image_choose, which the adapter inflates for each cell.
        view = finder.findRequiredView(source, R.id.itemImage_image, "field 'image'");
        target.image = finder.castView(view, R.id.itemImage_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.itemImage_remove, "field 'imageRemove'");
        target.imageRemove = finder.castView(view, R.id.itemImage_remove, "field 'imageRemove'");
        view = finder.findRequiredView(source, R.id.itemImage_image_add, "field 'add'");
        target.add = finder.castView(view, R.id.itemImage_image_add, "field 'add'");
        view = finder.findRequiredView(source, R.id.itemImage_parent, "field 'relativeParent'");
        target.relativeParent = finder.castView(view, R.id.itemImage_parent, "field 'relativeParent'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder holds no views, and it must be bound again before setData is used.
        target.image = null;
        target.imageRemove = null;
        target.add = null;
        target.relativeParent = null;
    }
}
