/*
 * Keeps a list of picked images for a grid; entries are Files or Strings, stored as Object. While
 * fewer than maxNum images are held, an extra "add" cell is appended after them. A maxNum of
 * ONLY_SHOW makes the grid display-only, with no add cell and no remove icons. Each cell's holder
 * sizes the cell to a square, then either loads the image or shows the add icon. Taps are
 * forwarded to OnHandleListener with the cell position. The adapter does not remove anything on
 * onRemove; the listener has to call remove(position), which refreshes the grid.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.callback.GsonUtils;
import com.branetra.zhwmseller.utils.DisplayUtil;
import com.branetra.zhwmseller.utils.ImageLoad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Passed as maxNum to show images only; getCount and setData both test for it.
     */
    public static final int ONLY_SHOW = -1;
    /**
     * Both constructors assign maxNum, so this default of 1 is always overwritten.
     */
    private int maxNum = 1;   //默认一张
    /**
     * Icon for the add cell; the three-argument constructor can replace it.
     */
    private int addIcon = R.mipmap.ic_upload_image;
    /**
     * Mixed list: addAll puts in Files, while addAllToString and add can put in Strings or any
     * other object.
     */
    private List<Object> list = new ArrayList<>();
    private Context context;
    private OnHandleListener onHandleListener;

    public ImageGridAdapter(Context context, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
    }

    public ImageGridAdapter(Context context, int maxNum, int addIcon) {
        this.context = context;
        this.maxNum = maxNum;
        this.addIcon = addIcon;
    }

    /**
     * 添加数据
     */
    public void addAll(List<File> data) {
        // A null list is ignored and the grid is not refreshed.
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * 添加数据
     */
    public void addAllToString(List<String> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void add(Object data) {
        if (data != null) {
            list.add(data);
            notifyDataSetChanged();
        }
    }


    /**
     * 获取所有数据
     *
     * @return
     */
    public List<Object> getAllData() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged.
        return list;
    }


    /**
     * 获取所有数据
     *
     * @return
     */
    public String getDatasJson() {
        return GsonUtils.toJson(list);
    }

    /**
     * 获取所有数据的地址
     *
     * @return
     */
    public List<String> getAllDataToString() {
        // This local list hides the field; only non-empty String entries are kept. For example,
        // [File, "a.jpg", ""] gives ["a.jpg"].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i) instanceof String && !TextUtils.isEmpty("" + getAllData().get(i)))
                list.add("" + getAllData().get(i));
        }
        return list;
    }

    public void remove(int position) {
        // A position at or past the end removes nothing, but the grid is still refreshed.
        if (list.size() > position)
            list.remove(position);
        notifyDataSetChanged();
    }


    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * 获取剩余大小
     *
     * @return
     */
    public int getSurplus() {
        // Never goes below zero. With maxNum 3 and one image held it returns 2; with 4 held it
        // returns 0; with ONLY_SHOW it always returns 0.
        return maxNum - list.size() > 0 ? maxNum - list.size() : 0;
    }

    @Override
    public int getCount() {
        // With maxNum 3, two images give 3 cells, the last being the add cell, and three images
        // also give 3 cells. ONLY_SHOW gives exactly the number of images.
        return maxNum == ONLY_SHOW ? list.size() : (list.size() < maxNum ? list.size() + 1 : list.size());
    }


    /**
     * 获取数据条数
     *
     * @return
     */
    public int getDataCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position is past the list's end, so it returns null.
        return position < list.size() && list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag so that a recycled view can reuse its bound fields
            // in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }


    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    class ViewHolder {
        @Bind(R.id.itemImage_image)
        ImageView image;

        @Bind(R.id.itemImage_remove)
        ImageView imageRemove;

        @Bind(R.id.itemImage_image_add)
        ImageView add;

        @Bind(R.id.itemImage_parent)
        RelativeLayout relativeParent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final int position) {
            // Three columns share the window width minus 66dp. For example, a 1080px window where
            // 66dp converts to 198px gives (1080 - 198) / 3 = 294px cells.
            int mWidth = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 66)) / 3;
            // The cast requires relativeParent's parent in item_image_choose to be a LinearLayout;
            // any other parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeParent.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            relativeParent.setLayoutParams(layoutParams);
            // The add icon is set on every bind, so recycled cells always show the adapter's icon.
            add.setImageResource(addIcon);

            // Positions below the list size are image cells, and the one position after them is
            // the add cell.
            if (position < list.size()) {
                ImageLoad.loadRound(context, image, list.get(position), R.drawable.ic_default_icon);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
                // In display-only mode the remove icon is made invisible, but it still takes up
                // its space in the cell.
                imageRemove.setVisibility(maxNum != ONLY_SHOW ? View.VISIBLE : View.INVISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                // INVISIBLE, not GONE, keeps the add cell laid out the same as the image cells.
                imageRemove.setVisibility(View.INVISIBLE);
            }
            // All three listeners are set again on each bind, so they report this cell's current
            // position; a hidden view receives no taps.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onClick(position);
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onAdd();
                }
            });

            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onRemove(position);
                }
            });
        }
    }

    /**
     * 监听事件
     */
    public interface OnHandleListener {
        /**
         * Sent from the add cell; the caller is expected to pick images and add them, for example
         * with addAll.
         */
        void onAdd();

        /**
         * Sent when a shown image is tapped, with its index in the list.
         */
        void onClick(int position);

        /**
         * Sent from the remove icon; the list is unchanged until remove is called.
         */
        void onRemove(int position);
    }
}
