/*
 * Binds each SpecBean title into a plain TextView tag and colours the tag by comparing the row
 * position with the attr_index field of the hosting MaterialDetailsActivity. The adapter keeps no
 * selection of its own, so the caller changes attr_index and then redraws the list.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.SpecBean;
import com.branetra.zhwmseller.view.material.MaterialDetailsActivity;

import java.util.List;

/**
 * 耗材商品的规格标签；详情页 attr_index 指向的规格高亮显示
 */
public class AttrAdapter extends BaseAdapter {

    private Context context;
    private List<SpecBean> data;

    public AttrAdapter(Context context, List<SpecBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; otherwise a bare TextView is built in code, with no
        // layout file.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This is 8dp in pixels. At density 2.0 it is 16 px, which gives 32 px of horizontal
        // padding and 16 px of vertical padding.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(pad * 2, pad, pad * 2, pad);
        tag.setText(data.get(position).getTitle());
        // Under any other Context, no tag is ever highlighted.
        boolean selected = context instanceof MaterialDetailsActivity
                && ((MaterialDetailsActivity) context).attr_index == position;
        tag.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.colorAccent : R.color.greyE5));
        tag.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.text_color_black));
        return tag;
    }
}
