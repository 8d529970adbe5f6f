/*
 * Owns its own list of child categories, filled with addAll and emptied with clear, and marks one
 * row with a check icon chosen by setChoice; each of these three calls redraws the list. The
 * choice is a plain position that neither clear nor addAll resets, so it marks whatever row ends
 * up at that index.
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
import com.branetra.zhwmseller.entity.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 次分类的选择列表，选中的一行显示对勾（choice 为 -1 时没有选中）
 */
public class GoodsCateChildListAdapter extends BaseAdapter {

    private Context context;
    private List<TypeBean.DataBean.ChildtypeBean> childList = new ArrayList<>();
    private int choice = -1;

    public GoodsCateChildListAdapter(Context context) {
        this.context = context;
    }

    public List<TypeBean.DataBean.ChildtypeBean> getAllData() {
        // Returns the live list, not a copy, so a caller that edits it must trigger the redraw
        // itself.
        return childList;
    }

    public void addAll(List<TypeBean.DataBean.ChildtypeBean> data) {
        // null is ignored. Items are appended after the existing ones, so a reload needs clear()
        // first.
        if (data != null) {
            childList.addAll(data);
        }
        // Redraws even when nothing was added.
        notifyDataSetChanged();
    }

    public void clear() {
        childList.clear();
        notifyDataSetChanged();
    }

    public void setChoice(int position) {
        choice = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childList.size();
    }

    @Override
    public Object getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodscate_list, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_org_list_tv_name);
        ImageView img = convertView.findViewById(R.id.item_org_list_img_choice);
        name.setText(childList.get(position).getTitle());
        // Set on every bind, to visible or gone, because a recycled row may still show an earlier
        // row's icon. For example, choice 2 shows the check only in the third row.
        img.setVisibility(position == choice ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
