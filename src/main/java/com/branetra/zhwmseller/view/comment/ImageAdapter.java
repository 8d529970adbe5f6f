/*
 * Shows a list of image addresses as fixed-height, center-cropped ImageViews built in code without
 * a layout file, one per cell, each loaded through ImageLoad.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branetra.zhwmseller.utils.DisplayUtil;
import com.branetra.zhwmseller.utils.ImageLoad;

import java.util.List;

/**
 * 评价图片，每格一张 (三列网格)。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private Context context;
    private List<String> images;

    public ImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter before the cells change.
     */
    public void setImage(List<String> images) {
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each cell is as wide as its grid column and 100dp high; the 4dp margin on every side
        // leaves the visible image 8dp narrower and shorter than the cell.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 100));
        int margin = DisplayUtil.dip2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageLoad.load(context, (ImageView) holder.itemView, images.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder is never asked for a position.
        return images == null ? 0 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
