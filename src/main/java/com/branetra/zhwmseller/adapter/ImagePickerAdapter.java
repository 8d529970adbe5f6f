/*
 * Grid of chosen images backed by a private copy of the caller's list: setImages copies in and
 * getImages copies out. getItemCount adds one trailing add cell while fewer than maxImgCount
 * images are held. Each holder shows either its image or the add button from the same layout, and
 * remembers the position to report (-1 for the add cell), which onClick passes to the listener.
 */
package com.branetra.zhwmseller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格，图片数少于 maxImgCount 时末尾多一个添加格；
 * 点击添加格回调 position -1，点击图片回调它的序号。mimeType 为 "net" 的是服务器上的图片
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Activity context;
    private int maxImgCount;
    private ArrayList<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        // setImages copies the list, so data must not be null here.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 复制一份：调用者会继续修改传入的列表
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // A copy, so the caller's edits do not change the grid until setImages is called.
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // For example, with a maximum of 9: 3 images give 4 cells with the add cell last; 9 images
        // give 9 cells and no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image, add;
        private int clickPosition;

        SelectedPicViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.itemImage_image);
            add = view.findViewById(R.id.itemImage_image_add);
            // The remove button is hidden for every holder, so this grid offers no delete.
            view.findViewById(R.id.itemImage_remove).setVisibility(View.GONE);
            add.setImageResource(R.mipmap.ic_upload_image);
            // Both views share one listener. The view passed on tells which one was tapped, and
            // clickPosition tells the row.
            image.setOnClickListener(this);
            add.setOnClickListener(this);
        }

        void bind(int position) {
            // A position at or past the image count is the add cell; by the count rule in
            // getItemCount there is at most one such position.
            boolean isAdd = position >= mData.size();
            image.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            // Stored at bind time, so a click reports the position as last bound.
            clickPosition = isAdd ? -1 : position;
            if (!isAdd) {
                ImageItem item = mData.get(position);
                // Server images are loaded by path with 0 as the last argument; local files go
                // through loadNative.
                if ("net".equals(item.mimeType)) {
                    GlideImageLoader.load(context, image, item.path, 0);
                } else {
                    GlideImageLoader.loadNative(context, image, item.path);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks that come before a listener is set are dropped.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
