/*
 * Backs a grid of goods-detail images held as ImageItem entries in an internal list, and every
 * mutator refreshes the view after changing that list. getView reuses a row's holder through the
 * view tag. Each bind loads the picture and wires the row's delete icon to the optional
 * OnImageRemoveListener with the item and its position. A tap on the delete icon is only reported:
 * the list changes only when a caller invokes remove, clear or one of the add methods.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsImgAdapter extends BaseAdapter {
    private List<ImageItem> imgList = new ArrayList<>();
    private Context context;

    public GoodsDetailsImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so changes made through it skip notifyDataSetChanged and the
     * grid stays stale until the next refresh.
     */
    public List<ImageItem> getAllData() {
        return imgList;
    }

    public void addAll(List<ImageItem> imgLists) {
        imgList.addAll(imgLists);
        notifyDataSetChanged();
    }

    public void add(ImageItem imgLists) {
        imgList.add(imgLists);
        notifyDataSetChanged();
    }

    /**
     * List.remove drops only the first element equal to the argument. If there is no such element
     * nothing is removed, but the view is still refreshed.
     */
    public void remove(ImageItem imgLists) {
        imgList.remove(imgLists);
        notifyDataSetChanged();
    }

    public void clear() {
        imgList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList == null ? null : imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout parameters are not resolved
            // against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(imgList.get(position), position);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img_img)
        ImageView imgImg;
        @Bind(R.id.img_del)
        ImageView imgDel;

        ViewHolder(final View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(final ImageItem data, final int position) {
            // A mimeType of "1" goes through load with the default image as placeholder, and any
            // other value goes through loadNative.
            if (data.mimeType.equals("1")) {
                GlideImageLoader.load(((Context) context), imgImg, data.path, R.mipmap.default_image);
            } else {
                GlideImageLoader.loadNative(context, imgImg, data.path);
            }
            // The listener is set again on every bind, so a reused row reports its current item
            // and position rather than the ones it first showed.
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageRemoveListener != null) {
                        imageRemoveListener.remove(data, position);
                    }
                }
            });


        }


    }

    private OnImageRemoveListener imageRemoveListener;

    public void setImageRemoveListener(OnImageRemoveListener listener) {
        this.imageRemoveListener = listener;
    }

    public interface OnImageRemoveListener {
        void remove(ImageItem data, int position);
    }
}
