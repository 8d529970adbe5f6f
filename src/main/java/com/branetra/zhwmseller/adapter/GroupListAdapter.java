/*
 * Lists goods entries from GroupListBean in a RecyclerView, keeping its own list that starts empty
 * and grows through addAll. Each bound row shows a logo, the name, a sales and stock line and the
 * price. The entry's status decides whether tvXiajia is shown and what the shelf button reads. The
 * row body and its three buttons each forward the row's bean to the matching callback of one
 * optional onSwipeListener, which leaves list changes to the caller.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GroupListBean;
import com.branetra.zhwmseller.utils.ImageLoad;
import com.loper7.pricetextviewlibrary.PriceTextView;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends ListBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never null, since the constructor creates it.
     */
    private List<GroupListBean.DataBean> datas;

    //条目点击及各按钮的监听接口
    private onSwipeListener mOnSwipeListener;

    public GroupListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Appends to the end and redraws every row.
     */
    public void addAll(List<GroupListBean.DataBean> beans) {
        datas.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Only the removed row is animated out. The other rows keep their bound handlers, which stay
     * correct because they hold the bean rather than the index.
     */
    @Override
    public void remove(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Does not notify, so the caller has to refresh the view after clearing.
     */
    @Override
    public void clear() {
        datas.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row layout id from getItemViewType, passed straight to inflate.
        View view = inflater.inflate(viewType, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myHolder = (MyViewHolder) holder;

        myHolder.setData(datas.get(position));
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_group_list;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName, tvDesc;
        PriceTextView tvPrice;
        LinearLayout linearContent;
        TextView btnSoldOut, btnEdit, btnRemove, tvXiajia;

        MyViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvPrice = itemView.findViewById(R.id.tv_price);
            linearContent = itemView.findViewById(R.id.linear_content);
            btnSoldOut = itemView.findViewById(R.id.btn_sold_out);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnRemove = itemView.findViewById(R.id.btn_remove);
            tvXiajia = itemView.findViewById(R.id.tv_xiajia);
        }

        public void setData(GroupListBean.DataBean data) {
            ImageLoad.loadRound(context, ivLogo, data.getIcon());
            tvName.setText(data.getName());
            // Stock shows 无限 when is_limited is 2 and the quantity otherwise. For example, sales
            // 5, is_limited 1 and quantity 20 give 销量：5    |    库存：20.
            tvDesc.setText("销量：" + data.getSale_quantity() + "    |    库存：" + (data.getIs_limited() == 2 ? "无限" : data.getQuantity()));
            tvPrice.setText("￥" + data.getPrice());

            // Status 1 shows tvXiajia and sets the button to 上架, while any other status hides
            // tvXiajia and shows 下架. Both are set on every bind because rows are reused.
            tvXiajia.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
            btnSoldOut.setText(data.getStatus() == 1 ? "上架" : "下架");

            // Each handler captures the bean bound here, so a reused row reports the item it
            // currently shows.
            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onItemClick(data);
                    }
                }
            });

            // The shelf button only reports the bean, and changing its status and rebinding are
            // left to the listener.
            btnSoldOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onOperation(data);
                    }
                }
            });

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onEdit(data);
                    }
                }
            });

            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onRemove(data);
                    }
                }
            });
        }
    }

    public void setOnSwipeListener(onSwipeListener mDelListener) {
        this.mOnSwipeListener = mDelListener;
    }

    /**
     * Each callback receives the row's bean, and none receives a position.
     */
    public interface onSwipeListener {
        void onOperation(GroupListBean.DataBean data);

        void onEdit(GroupListBean.DataBean data);

        void onRemove(GroupListBean.DataBean data);

        void onItemClick(GroupListBean.DataBean data);
    }

}
