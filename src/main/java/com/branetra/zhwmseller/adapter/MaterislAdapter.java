/*
 * Shows a list of materials in a RecyclerView, one row per MaterialListBean.DataBean.ListBean with
 * name, price, unit, sales count and image. The class declares MaterislModel as the base adapter's
 * type argument, but its rows come from its own data list. onCreateViewHolder inflates the single
 * layout id from getItemViewType, onBindViewHolder fills the views, and a tap on a row is sent to
 * mOnItemClickListener with that row's position.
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
import com.branetra.zhwmseller.entity.MaterialListBean;
import com.branetra.zhwmseller.entity.MaterislModel;

import java.util.List;

public class MaterislAdapter extends ListBaseAdapter<MaterislModel> {
    private Context context;

    public mOnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(mOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface mOnItemClickListener{
        void onEdit(int position);
        void onDel(int position);
        void onItemClickListener(int position);
    }
    /**
     * Read at click time by the row handlers, so it can be set or replaced after binding.
     */
    private mOnItemClickListener mOnItemClickListener;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<MaterialListBean.DataBean.ListBean> data;

    public MaterislAdapter(Context context, List<MaterialListBean.DataBean.ListBean> data){
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }
    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated directly and not attached to the parent.
        View view = inflater.inflate(viewType,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder)holder;

        // Null fields show as blank, except a null price, which shows "0"; a sale_num of "15" is
        // shown after a sales label.
        final MaterialListBean.DataBean.ListBean result = data.get(position);
        //名字
        myHolder.tvName.setText(result.getTitle()==null ? "" : result.getTitle());
        //价格
        myHolder.tvPrice.setText(result.getPrices()==null ? "0" : result.getPrices());
        //単位
        myHolder.tvUnit.setText(result.getUnit()==null ? "" : result.getUnit());
        //銷售數量
        myHolder.tvSales.setText(result.getSale_num()==null ? "" : "已售："+result.getSale_num());

        // Glide loads the image asynchronously, with the relative path from getImg appended to a
        // fixed base address.
        Glide.with(context).load("http://www.shop.example/"+result.getImg()).into(myHolder.image);


        //條目點擊事件
        myHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reports the position captured at bind time and is ignored while no
                // listener is set.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }




    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, and its id is the layout inflated in onCreateViewHolder.
        return R.layout.item_material;
    }

    @Override
    public int getItemCount() {
        // Assumes data is non-null.
        return data.size();
    }
    //ViewHolder
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private ImageView image;
        private TextView tvPrice;
        private TextView tvUnit;
        private TextView tvSales;
        private View contentView;
        /**
         * The views are found once here and reused each time the holder is rebound.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.llMaterial);
            tvName = itemView.findViewById(R.id.tv_material_name);
            image = itemView.findViewById(R.id.im_material);
            tvPrice = itemView.findViewById(R.id.tv_material_price);
            tvUnit = itemView.findViewById(R.id.tv_material_unit);
            tvSales = itemView.findViewById(R.id.tvSales);

        }
    }
}
