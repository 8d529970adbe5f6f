/*
 * Binds a list of type entries to swipeable RecyclerView rows. Each row shows a title, a tappable
 * content area, and delete and edit buttons. Clicks on these three views go to one optional
 * listener set through setOnItemClickListener, together with the row position; with no listener
 * set, clicks do nothing. The list passed to the constructor is kept by reference, so changes the
 * caller makes to it show after the adapter is notified.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.widget.SwipeMenuView;

import java.util.List;

public class TypeManageAdapter extends ListBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; getItemCount reads its size on every call, so it must not be null.
     */
    private List<TypeBean.DataBean> data;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public TypeManageAdapter(Context context, List<TypeBean.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id returned by getItemViewType, so it can be
        // inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row root is cast to SwipeMenuView, so the item layout's root must be that widget;
        // swipe options are set again each time a recycled holder is rebound.
        MyViewHolder myHolder = (MyViewHolder) holder;
        ((SwipeMenuView) myHolder.itemView).setIos(false).setLeftSwipe(true);
        myHolder.tvTitle.setText(data.get(position).getTitle());
        // Each listener captures the position given at bind time, so the index reported is the one
        // from the row's latest bind.
        myHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onDel(position);
            }
        });
        myHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onEdit(position);
            }
        });
        myHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, whose id doubles as the view type handed to
        // onCreateViewHolder.
        return R.layout.item_type_manage;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener longClickListener) {
        this.mItemClickListener = longClickListener;
    }

    /**
     * Receives the clicks of a row's three clickable parts; only onItemClick also gets the tapped
     * content view.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);

        void onEdit(int position);

        void onDel(int position);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        private Button btnDel, btnEdit;
        private View contentView;

        public MyViewHolder(View view) {
            super(view);

            // The title and content view are found from the row root; the buttons are found
            // through itemView, which is the same view once super(view) has run.
            tvTitle = (TextView) view.findViewById(R.id.tvShopManageName);
            contentView = view.findViewById(R.id.goods_item);
            btnDel = (Button) itemView.findViewById(R.id.btnDelete);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
        }
    }
}
