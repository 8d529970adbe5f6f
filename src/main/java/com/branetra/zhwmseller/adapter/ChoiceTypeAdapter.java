/*
 * Shows each TypeBean.DataBean title in a reused item_goodscate_list row with the check icon
 * removed. The list is held by reference, so edits the caller makes appear once the list is
 * redrawn.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.TypeBean;

import java.util.List;

/**
 * 选择商品分类的列表，每行显示分类名称；getItem 返回该行的分类
 */
public class ChoiceTypeAdapter extends BaseAdapter {

    private Context context;
    private List<TypeBean.DataBean> data;

    public ChoiceTypeAdapter(Context context, List<TypeBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodscate_list, parent, false);
            // The check icon is hidden once, at inflation; nothing in this adapter shows it again,
            // so recycled rows stay without it.
            convertView.findViewById(R.id.item_org_list_img_choice).setVisibility(View.GONE);
        }
        TextView name = convertView.findViewById(R.id.item_org_list_tv_name);
        name.setText(data.get(position).getTitle());
        return convertView;
    }
}
