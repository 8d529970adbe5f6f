/*
 * Shows the goods lines of one order in a RecyclerView, reading from the list handed to the
 * constructor. The adapter keeps that list itself, not a copy. Every row uses item_material_order:
 * getItemViewType returns that layout id, and onCreateViewHolder inflates whatever id arrives as
 * the view type. Each row shows the name, price, spec, quantity, and an image loaded with Glide
 * from a fixed base address joined to the goods image path. Taps on the row container go to
 * mOnItemClickListener with the bound position; only onItemClickListener is called from this
 * adapter.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.MOrderDetailsBean;

import java.util.List;

public class MOrderDetailsAdapter extends ListBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private mOnItemClickListener mOnItemClickListener;
    /**
     * The caller's list; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<MOrderDetailsBean.DataBean.GoodsListBean> data;

    public MOrderDetailsAdapter(Context contexts, List<MOrderDetailsBean.DataBean.GoodsListBean> data) {
        this.context = contexts;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   //获取不同布局

        // The view type is a layout resource id, because getItemViewType returns
        // R.layout.item_material_order.
        View view = inflater.inflate(viewType, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl = (MyViewHolder) holder;
        MOrderDetailsBean.DataBean.GoodsListBean result = data.get(position);
        // A null name or price shows as empty text rather than "null".
        holderl.tvName.setText(result.getGoods_name() == null ? "" : result.getGoods_name());
        holderl.tvPrice.setText(result.getGoods_price() == null ? "" : result.getGoods_price());
        // A spec of "Red" shows as "规格:Red"; an empty or null spec leaves the field blank.
        holderl.tvAttr.setText(TextUtils.isEmpty(result.getGoods_attr_value()) ? "" : "规格:" + result.getGoods_attr_value());
        // A quantity of "2" shows as "x2"; a null quantity shows nothing.
        holderl.tvNums.setText(result.getGoods_number() == null ? "" : "x" + result.getGoods_number());
        // The stored image path is appended to a fixed base address to form the full image
        // address.
        Glide.with(context).load("http://www.shop.example/" + result.getGoods_img())  //外部链接加载图片,需要添加访问网络权限
                .into(holderl.image);
        // The position is captured when the row is bound, and the listener is looked up at tap
        // time, so a listener set later still gets taps.
        holderl.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, and its value is reused as the layout id in
        // onCreateViewHolder.
        return R.layout.item_material_order;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private View contentView;
        private TextView tvName, tvPrice, tvAttr, tvNums;

        private ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_material_order, or the fields stay null and binding
            // fails.
            contentView = itemView.findViewById(R.id.materialOrder);
            tvName = (TextView) itemView.findViewById(R.id.tvMaterialTitle);
            image = (ImageView) itemView.findViewById(R.id.imMaterialAvatar);
            tvPrice = (TextView) itemView.findViewById(R.id.tvMaterialPrice);
            tvAttr = (TextView) itemView.findViewById(R.id.tvAttrInfo);
            tvNums = (TextView) itemView.findViewById(R.id.tvNums);
        }
    }

    public MOrderDetailsAdapter.mOnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(MOrderDetailsAdapter.mOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface mOnItemClickListener {

        /**
         * Called with the tapped row's position when its container is clicked.
         */
        void onItemClickListener(int pos);

        void onDel(int pos);

        void onEdit(int pos);
    }

}
