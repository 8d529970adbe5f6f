/*
 * Shows category names in an EasyRecyclerView list. RecyclerArrayAdapter keeps the items and hands
 * each one to its holder's setData, which puts the name into the row's text view.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GroupCategoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupCategoryAdapter extends RecyclerArrayAdapter<GroupCategoryBean.DataBean> {
    public GroupCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which inflates the area item layout.
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<GroupCategoryBean.DataBean> {
        @Bind(R.id.item_area_tv_name) TextView tvName;


        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_area);
            // Binding has to come after the super constructor, because itemView exists only once
            // that layout is inflated.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GroupCategoryBean.DataBean data) {
            super.setData(data);
            tvName.setText(data.getName());

        }
    }
}
