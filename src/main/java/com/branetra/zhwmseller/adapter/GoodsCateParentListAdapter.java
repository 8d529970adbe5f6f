/*
 * ListView adapter for a list of top-level goods categories, with at most one row marked as
 * chosen. The caller fills the list with addAll, empties it with clear, and moves the mark with
 * setChoice. Each of these refreshes the view. getView recycles rows through a ButterKnife-bound
 * holder that shows the title and shows the mark only on the chosen position.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCateParentListAdapter extends BaseAdapter {

    private Context context;
    private List<TypeBean.DataBean> parentList = new ArrayList<>();
    /**
     * A value of -1 means no row is chosen; any position outside the list also leaves every mark
     * hidden.
     */
    private int choice = -1;

    public GoodsCateParentListAdapter(Context context) {
        this.context = context;
    }

    public List<TypeBean.DataBean> getAllData() {
        return parentList;
    }

    /**
     * New data is appended after the existing items, so call clear first to replace the list
     * rather than extend it.
     */
    public void addAll(List<TypeBean.DataBean> data) {
        parentList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        // Removing the list's own elements from itself empties it while keeping the same list
        // object that getAllData returned.
        parentList.removeAll(parentList);
        notifyDataSetChanged();
    }

    public void setChoice(int position) {
        choice = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parentList == null ? 0 : parentList.size();
    }

    @Override
    public Object getItem(int position) {
        return parentList == null ? null : parentList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodscate_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(parentList.get(position), position);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_org_list_tv_name)
        TextView name;
        @Bind(R.id.item_org_list_img_choice)
        ImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(TypeBean.DataBean data, int position) {
            name.setText(data.getTitle());
            // The mark is shown or hidden on every bind, so a recycled row never keeps the mark
            // from another position.
            img.setVisibility(position == choice ? View.VISIBLE : View.GONE);
        }
    }
}
