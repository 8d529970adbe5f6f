/*
 * Makes each tag a TextView built in code, with 12sp grey text, padding and a rounded outlined
 * background. Recycled views keep that styling and only get new text.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.zhwmseller.utils.DisplayUtil;

import java.util.List;

/**
 * 评价标签：每个标签一个带边框的 TextView (CustomListView 流式排列)。
 */
public class TagAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public TagAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged before the tags change.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a TextView made by this adapter, so it is cast
        // directly.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#666666"));
            // 8dp of padding on the left and right and 3dp on the top and bottom.
            int h = DisplayUtil.dip2px(context, 8), v = DisplayUtil.dip2px(context, 3);
            tv.setPadding(h, v, h, v);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DisplayUtil.dip2px(context, 12));
            // The stroke width of 1 is in raw pixels, not dp, so the border stays one pixel thick
            // at every screen density.
            bg.setStroke(1, Color.parseColor("#cccccc"));
            tv.setBackground(bg);
        }
        tv.setText(list.get(position));
        return tv;
    }
}
