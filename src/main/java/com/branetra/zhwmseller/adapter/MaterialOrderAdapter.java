/*
 * Shows a mixed list of order rows in a RecyclerView, where each element of one data list is a
 * ListTitle header, a ListOrder goods line or a ListBtn action row. getItemViewType maps each
 * element's class to a layout resource id, onCreateViewHolder inflates that id and picks the
 * matching holder, and onBindViewHolder casts the element back according to the holder's class.
 * Clicks from all three holder kinds go to a single OnItemClickListener, which each holder copies
 * in its constructor, so the listener must be set before holders are created to reach them.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.ListBtn;
import com.branetra.zhwmseller.entity.ListOrder;
import com.branetra.zhwmseller.entity.ListTitle;

import java.util.List;

public class MaterialOrderAdapter extends ListBaseAdapter {

    public MaterialOrderAdapter.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Callback for the three row kinds; each method receives the model object that the holder
     * reads back from the clicked view's tag.
     */
    public interface OnItemClickListener{
        void onTitleClick(ListTitle listTitle);
        void onOrderClick(ListOrder listOrder);
        void onButtonOneClick(ListBtn listBtn);
        void onButtonTwoClick(ListBtn listBtn);
    }
    /**
     * Read only when a holder is constructed, so replacing it later does not reach holders that
     * already exist.
     */
    public OnItemClickListener mItemClickListener;
    private Context context;
    /**
     * Elements that are neither ListTitle nor ListOrder are treated as ListBtn, so any other type
     * fails with a ClassCastException when bound.
     */
    private List<Object> data;
    private LayoutInflater inflater;

    public MaterialOrderAdapter(Context context, List<Object> data){
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id from getItemViewType, so it can be inflated directly, and
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(viewType,parent,false);
        RecyclerView.ViewHolder holder;
        // This choice must mirror getItemViewType; the else branch takes item_material_btn and any
        // other id.
        if (viewType == R.layout.item_material_title){
            holder = new TitleViewHolder(view,mItemClickListener);
        }else if (viewType == R.layout.item_material_order_list){
            holder = new OrderViewHolder(view,mItemClickListener);
        }else {
            holder = new ButtonViewHolder(view,mItemClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the element, which works because the
        // holder was created from the view type of this same element.
        if (holder instanceof TitleViewHolder){
            ((TitleViewHolder) holder).bind((ListTitle) data.get(position));
        }else if (holder instanceof ButtonViewHolder){
            ((ButtonViewHolder) holder).bind((ListBtn)data.get(position));
        }else{
            ((OrderViewHolder) holder).bind((ListOrder)data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For data [ListTitle, ListOrder, ListBtn], positions 0, 1 and 2 get the title, order and
        // button layouts.
        Object object = data.get(position);
        if(object instanceof ListTitle){
            return R.layout.item_material_title;
        } else if(object instanceof ListOrder){
            return R.layout.item_material_order_list;
        }
        return R.layout.item_material_btn;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return data == null ? 0 : data.size();
    }
    /**
     * Header row with the order number and a status label; the whole row is clickable.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llTitle;
        private TextView tvOrderSn,tvOrderStatus;
        private MaterialOrderAdapter.OnItemClickListener mListener;

        public TitleViewHolder(View view,MaterialOrderAdapter.OnItemClickListener mItemClickListener) {
            super(view);

            llTitle = view.findViewById(R.id.maLtitle);
            tvOrderSn = view.findViewById(R.id.tvOrderSn);
            tvOrderStatus = view.findViewById(R.id.tvOrderState);

            mListener = mItemClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onTitleClick((ListTitle) view.getTag());
            }
        }

        public void bind(ListTitle listTitle) {
            // The tag stores the bound model so that a click can hand it back without keeping a
            // position.
            llTitle.setTag(listTitle);
            tvOrderSn.setText(listTitle.getOrder_sn() == null ? "" : listTitle.getOrder_sn());
            String status = listTitle.getOrder_status();
            // Status "0", "1" and "2" each get their own label, and every other value gets a
            // fourth label; status must be non-null because equals is called on it.
            if (status.equals("0")){
                tvOrderStatus.setText("待支付");
            }else if (status.equals("1")){
                tvOrderStatus.setText("配送中");
            }else if (status.equals("2")){
                tvOrderStatus.setText("已完成");
            }else {
                tvOrderStatus.setText("已取消");
            }
        }


    }

    /**
     * Goods line with image, name, attribute text, price and quantity.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout llOrder;
        private ImageView imageView;
        private TextView tvTitle,tvAttrs,tvNums,tvPrice;
        private MaterialOrderAdapter.OnItemClickListener mListener;

        public OrderViewHolder(View view,MaterialOrderAdapter.OnItemClickListener mItemClickListener) {
            super(view);

            llOrder = view.findViewById(R.id.materialOrders);
            imageView = view.findViewById(R.id.imMaterialOrderAvatar);
            tvTitle =view.findViewById(R.id.tvMaterialOrderTitle);
            tvAttrs = view.findViewById(R.id.tvAttrs);
            tvNums = view.findViewById(R.id.tvMaterialNums);
            tvPrice = view.findViewById(R.id.tvMaterialOrderPrice);
            mListener = mItemClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onOrderClick((ListOrder) view.getTag());
            }
        }

        public void bind(ListOrder listOrder) {
            llOrder.setTag(listOrder);
            // Glide loads the image asynchronously, with the relative path from getGoods_img
            // appended to a fixed base address.
            Glide.with(context).load("http://www.shop.example/"+listOrder.getGoods_img()).into(imageView);
            tvTitle.setText(listOrder.getGoods_name() == null ? "" : listOrder.getGoods_name());
            tvAttrs.setText(listOrder.getGoods_attr_value() == null ? "" : listOrder.getGoods_attr_value());
            tvPrice.setText(listOrder.getGoods_price() == null ? "" : listOrder.getGoods_price());
            // Null text fields show as blank; a quantity of "3" is shown as "x3".
            tvNums.setText(listOrder.getGoods_number() == null ? "" : "x"+listOrder.getGoods_number());
        }


    }

    /**
     * Action row with up to two buttons whose labels and visibility depend on the row's status.
     */
    private class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MaterialOrderAdapter.OnItemClickListener mListener;
        private Button btnOne,btnTwo;

        public ButtonViewHolder(View view,MaterialOrderAdapter.OnItemClickListener mItemClickListener) {
            super(view);
            btnOne = view.findViewById(R.id.buttonOrderOne);
            btnTwo = view.findViewById(R.id.buttonOrderTwo);

            mListener = mItemClickListener;
            btnOne.setOnClickListener(this);
            btnTwo.setOnClickListener(this);
        }


        public void bind(ListBtn listBtn) {
            // Both buttons carry the same ListBtn, so onClick tells them apart only by view id.
            btnOne.setTag(listBtn);
            btnTwo.setTag(listBtn);
            String status = listBtn.getStatus();
            // "0" shows both buttons, "1" and "3" show only the first with different labels, and
            // any other value, "2" included, hides both; status must be non-null.
            if (status.equals("0")){
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.VISIBLE);
                btnOne.setText("立即支付");
                btnTwo.setText("取消订单");
            }else if (status.equals("1")){
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.GONE);
                btnOne.setText("确认收货");
            }else if (status.equals("3")){
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.GONE);
                btnOne.setText("删除订单");
            }else {
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is the ListBtn from the last bind, and the view id decides which of the two
            // callbacks receives it.
            ListBtn listBtn = (ListBtn) view.getTag();
            switch (view.getId()) {
                case R.id.buttonOrderOne:
                    mListener.onButtonOneClick(listBtn);
                    break;
                case R.id.buttonOrderTwo:
                    mListener.onButtonTwoClick(listBtn);
                    break;
            }
        }
    }
}
