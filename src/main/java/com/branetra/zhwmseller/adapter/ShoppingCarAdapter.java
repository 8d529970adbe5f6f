/*
 * Shows shopping-cart entries in swipeable rows of the item_shoppingcar layout, each with a title,
 * an attribute, a quantity, a price, an image and a selection checkbox. Binding writes the
 * checkbox state back into the entry and forwards selection changes to CheckInterface. Quantity
 * taps and the quantity view go to ModifyCountInterface, and row taps and swipe-menu deletes go to
 * the onSwipeListener. The position passed to every callback is the one captured when the row was
 * bound.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.ShoppingCarInfo;
import com.branetra.zhwmseller.view.material.CheckInterface;
import com.branetra.zhwmseller.view.material.ModifyCountInterface;
import com.branetra.zhwmseller.widget.SwipeMenuView;

import java.util.List;

public class ShoppingCarAdapter extends ListBaseAdapter {
    private List<ShoppingCarInfo.DataBean.ListBean> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used without a null check when a checkbox is tapped, so setCheckInterface must be called
     * first; the same holds for modifyCountInterface and the quantity buttons.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private onSwipeListener mOnSwipeListener;


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }


    public ShoppingCarAdapter(Context context, List<ShoppingCarInfo.DataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder holderl = (MyViewHolder) holder;
        ((SwipeMenuView) holderl.itemView).setIos(false).setLeftSwipe(true);
        final ShoppingCarInfo.DataBean.ListBean info = datas.get(position);

        holderl.tvTitle.setText(info.getTitle() == null ? "" : info.getTitle());
        holderl.tvAttr.setText(info.getAttr_value() == null ? "" : info.getAttr_value());
        // A null number is displayed as 1.
        holderl.etNums.setText(info.getNumber() == null ? "1" : info.getNumber());
        holderl.tvPrice.setText(info.getPrice() == null ? "" : "￥" + info.getPrice());
        Glide.with(context).load("http://www.shop.example/" + info.getImg()).into(holderl.imageView);
        // Restores the stored selection so a recycled checkbox does not keep the previous row's
        // state.
        holderl.checkBox.setChecked(info.isChoosed());

        holderl.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is updated before the callback, so the callback already sees the new
                // choosed flag in the data list.
                info.setChoosed(((CheckBox) view).isChecked());
                checkInterface.checkChild(position, ((CheckBox) view).isChecked());
            }
        });
        holderl.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity view itself is passed so the implementation can read and rewrite
                // the shown count; the adapter never changes number itself.
                modifyCountInterface.doDecrease(position, holderl.etNums, holderl.checkBox.isChecked());
            }
        });
        holderl.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyCountInterface.doIncrease(position, holderl.etNums, holderl.checkBox.isChecked());
            }
        });

        holderl.tvMessageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClickListener(position);
                }
            }
        });
        holderl.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the delete button does nothing and the menu stays open;
                // otherwise the swipe menu is closed before onDel runs.
                if (mOnSwipeListener != null) {
                    ((SwipeMenuView) holder.itemView).quickClose();
                    mOnSwipeListener.onDel(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_shoppingcar;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvAttr;
        private View tvMessageParent;
        private TextView tvPrice;
        private Button btnDelete;
        private ImageView imageView;
        private TextView etNums;
        private CheckBox checkBox;
        private TextView tvReduce;
        private TextView tvAdd;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_intro);
            tvAttr = itemView.findViewById(R.id.tv_attr);
            // tvMessageParent is the llShoppingCar container, which serves as the row's tap
            // target.
            tvMessageParent = itemView.findViewById(R.id.llShoppingCar);
            tvPrice = itemView.findViewById(R.id.tv_price);
            btnDelete = itemView.findViewById(R.id.btnDeleteGoods);
            imageView = itemView.findViewById(R.id.iv_adapter_list_pic);
            etNums = itemView.findViewById(R.id.et_num);
            checkBox = itemView.findViewById(R.id.check_box);
            tvReduce = itemView.findViewById(R.id.tv_reduce);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int position);

        void onItemClickListener(int position);
    }
}
