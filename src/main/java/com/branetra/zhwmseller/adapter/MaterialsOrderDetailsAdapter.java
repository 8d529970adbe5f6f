/*
 * Lists the goods of a submitted order in a RecyclerView, one row per GoodsListBean. All rows use
 * a single layout, so onCreateViewHolder inflates the id returned by getItemViewType into a
 * MyViewHolder, and onBindViewHolder fills its text and image views from the bean at that
 * position. A tap on a row is forwarded to mOnItemClickListener with the bound position; onEdit
 * and onDel are declared but this adapter never calls them.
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
import com.branetra.zhwmseller.entity.SubmitOrderBean;

import java.util.List;

public class MaterialsOrderDetailsAdapter extends ListBaseAdapter {

    public mOnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(MaterialsOrderDetailsAdapter.mOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface mOnItemClickListener{
        void onEdit(int position);
        void onDel(int position);
        void onItemClickListener(int position);
    }
    /**
     * The click handlers read this field at click time, so a listener set after binding still
     * receives taps.
     */
    private MaterialsOrderDetailsAdapter.mOnItemClickListener mOnItemClickListener;


    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<SubmitOrderBean.DataBean.GoodsListBean> data;

    public MaterialsOrderDetailsAdapter(Context contexts, List<SubmitOrderBean.DataBean.GoodsListBean> datas){
        context = contexts;
        data = datas;
        inflater = LayoutInflater.from(context);
    }
    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, inflated without attaching it to the
        // parent.
        View view = inflater.inflate(viewType,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder)holder;

        // Null strings show as blank; an attribute value gets a label prefix only when it is
        // non-empty, so "" shows nothing, and a number of "2" shows as "x2".
        final SubmitOrderBean.DataBean.GoodsListBean result = data.get(position);
        //名字
        myHolder.tvName.setText(result.getTitle()==null ? "" : result.getTitle());
        //价格
        myHolder.tvPrice.setText(result.getPrice()==null ? "" : result.getPrice());
        //规格
        myHolder.tvAttr.setText(result.getAttr_value()!=null && !result.getAttr_value().equals("")? "规格:"+result.getAttr_value():"");
        //数量
        myHolder.tvNums.setText(result.getNumber()==null ? "" : "x"+result.getNumber());

        // Glide loads the image asynchronously, with the relative path appended to a fixed base
        // address.
        Glide.with(context).load("http://www.shop.example/"+result.getImg()).into(myHolder.image);


        //條目點擊事件
        myHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored while no listener is set.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }




    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so this layout id is also the resource that
        // onCreateViewHolder inflates.
        return R.layout.item_material_order;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    //ViewHolder
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private ImageView image;
        private TextView tvPrice;
        private TextView tvAttr;
        private TextView tvNums;
        private View contentView;
        /**
         * The child views are looked up once per holder and reused on every rebind.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.materialOrder);
            tvName = itemView.findViewById(R.id.tvMaterialTitle);
            image = itemView.findViewById(R.id.imMaterialAvatar);
            tvPrice = itemView.findViewById(R.id.tvMaterialPrice);
            tvAttr = itemView.findViewById(R.id.tvAttrInfo);
            tvNums = itemView.findViewById(R.id.tvNums);

        }
    }
}
