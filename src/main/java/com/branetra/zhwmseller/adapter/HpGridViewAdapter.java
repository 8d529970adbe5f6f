/*
 * Supplies the home-page grid with ten fixed entries. Each entry pairs the label in img_text with
 * the icon in imgs at the same index, plus a badge count in dot. getView inflates a cell or reuses
 * a recycled one, then sets its icon and label. It shows the badge with the count only when the
 * count is above zero. setDot only changes the array, so the grid has to be refreshed before the
 * new badge appears.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

public class HpGridViewAdapter extends BaseAdapter {
    /**
     * getCount uses this array's length, so imgs and dot must have at least as many entries, or
     * getView will index past their ends.
     */
    public String img_text[] = new String[]{
            "全部订单",
            "商品管理",
            "店铺管理",
            "财务统计",
            "我的消息",
            "店铺评价",
            "我的账户",
            "商家认证",
            "团购管理",
            "物料采购"
    };
    public int imgs[] = new int[]{
            R.mipmap.icon_hp_all,
            R.mipmap.icon_hp_sp,
            R.mipmap.icon_hp_dp,
            R.mipmap.icon_hp_cw,
            R.mipmap.icon_hp_message,
            R.mipmap.icon_hp_comment,
            R.mipmap.icon_hp_zh,
            R.mipmap.icon_hp_rz,
            R.mipmap.ic_home_group,
            R.mipmap.icon_hp_sp
    };
    /**
     * Badge counts for each entry; a value of zero or less keeps the badge hidden.
     */
    public int dot[] = new int[]{
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
    };

    /**
     * 设置小红点
     *
     * @param index
     * @param number
     */
    public void setDot(int index, int number) {
        // The index is not range-checked, so any value outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        dot[index] = number;
    }

    private Context mContext;

    public HpGridViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        // There is no item object, so the position itself is returned as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_homepage_grideview, parent, false);
        }
        TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
        ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
        TextView messages = BaseViewHolder.get(convertView, R.id.messge_badge);
        iv.setImageResource(imgs[position]);
        tv.setText(img_text[position]);

        // For example, a count of 3 shows a badge reading "3". The else branch is needed because a
        // recycled cell may still show a badge from an earlier entry.
        if (dot[position] > 0) {
            messages.setVisibility(View.VISIBLE);
            messages.setText(dot[position] + "");
        } else {
            messages.setVisibility(View.GONE);
        }
        return convertView;
    }
}
