/*
 * Shows goods as RecyclerView tiles with a name and a picture, taken from a caller-supplied list
 * kept by reference in the public data field. Every position uses the same item layout, and that
 * layout's id doubles as the view type that onCreateViewHolder inflates. Each bind reads the item
 * and picks either a bundled icon or a remote picture. It then attaches click and long-click
 * handlers that forward the bound position to optional listeners.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GoodsManageEntity;

import java.util.List;

public class GoodsManageAdapter extends ListBaseAdapter {

    /**
     * Shared with the caller, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public List<GoodsManageEntity.DataBean> data;
    private onItemLongClickListener OnItemlongClickListener;
    private onItemClickListener OnItemClickListener;
    private LayoutInflater inflater;

    private Context mContext;

    public GoodsManageAdapter(Context context, List<GoodsManageEntity.DataBean> data) {
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be passed
        // straight to inflate.
        View view = inflater.inflate(viewType, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl = (MyViewHolder) holder;
        GoodsManageEntity.DataBean item = data.get(position);
        holderl.tvName.setText(item.getTitle());
        // A tile titled 添加商品 shows the local add-picture icon, and every other tile loads its
        // picture from the network.
        if (item.getTitle().equals("添加商品")) {
            Glide.with(mContext).load(R.mipmap.icon_addpic_unfocused).into(holderl.image);
        } else {
            // The stored img_url is treated as a path and appended to the fixed host prefix.
            Glide.with(mContext).load("http://www.takeout-shop.example/" + item.getImg_url()).into(holderl.image);
        }
        // The handlers capture the position as it was when bound, so if items move without a
        // rebind they report the old index.
        holderl.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.onCommentListener(position);
                }
            }
        });
        holderl.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true only when a listener handled the long press. Returning false leaves
                // the press unconsumed, so the normal click can still follow on release.
                if (OnItemlongClickListener != null) {
                    OnItemlongClickListener.onLongClikListener(position);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public void setOnItemlongClickListener(onItemLongClickListener onItemlongClickListener) {
        this.OnItemlongClickListener = onItemlongClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        OnItemClickListener = onItemClickListener;
    }

    //长按事件
    public static interface onItemLongClickListener {
        void onLongClikListener(int position);
    }

    public static interface onItemClickListener {
        void onCommentListener(int position);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView image;

        private View contentView;

        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.llGoodsManage);
            tvName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            image = (ImageView) itemView.findViewById(R.id.im_goods);
        }


    }

    /**
     * Every row shares one layout, so its id serves as the single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_goods_manage;
    }
}
