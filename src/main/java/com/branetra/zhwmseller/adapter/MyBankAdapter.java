/*
 * Lists the user's bank cards in swipeable rows with bank name, card number, logo and default
 * marker. onBindViewHolder configures each row's SwipeMenuView root, fills the views from a
 * BankListBean.DataBean, and wires three buttons or areas to onSwipeListener: the default button
 * to onEdit, the row body to onItemClickListener and the delete button to onDel. Each callback
 * receives the position captured when the row was bound, and every click is ignored while no
 * listener is set.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.widget.SwipeMenuView;

import java.util.List;

public class MyBankAdapter extends ListBaseAdapter {

    /**
     * The handlers read this field when clicked, so a listener set after binding still takes
     * effect.
     */
    public void setOnItemListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * onEdit is raised by the default-card button, not by a separate edit action.
     */
    public interface onSwipeListener{
        void onEdit(int position);
        void onDel(int position);
        void onItemClickListener(int position);
    }
    private onSwipeListener mOnSwipeListener;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<BankListBean.DataBean> data;
    private Context context;

    public MyBankAdapter(Context context,List<BankListBean.DataBean> dataBeans){
        this.context = context;
        this.data = dataBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType and is inflated directly.
        View view = inflater.inflate(viewType,parent,false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;

        // The row root must be a SwipeMenuView, which the next line casts to and configures for
        // left swipe.
        BankListBean.DataBean result = data.get(position);
        ((SwipeMenuView)viewHolder.itemView).setIos(false).setLeftSwipe(true);
        viewHolder.tvName.setText(result.getOpen_bank() == null ? "" : result.getOpen_bank());
        // A null number shows blank; numbers longer than 4 characters get the full-account label,
        // and shorter ones get the tail-number label, so "1234" shows as a tail number and
        // "6222001234" as an account.
        if (result.getCard_number() == null){
            viewHolder.tvNum.setText("");
        }else {
            if (result.getCard_number().length()>4){
                viewHolder.tvNum.setText("账号："+result.getCard_number());
            }else {
                viewHolder.tvNum.setText("尾号："+result.getCard_number());
            }
        }

        // Glide loads the bank logo asynchronously, with the relative path from getImg appended to
        // a fixed base address.
        Glide.with(context).load("http://www.shop.example/"+result.getImg()).into(viewHolder.image);

        // defaultX of 1 marks the default card, which changes only the button's label; onEdit is
        // still raised when it is tapped.
        int defCard = result.getDefaultX();
        if (defCard == 1){
            viewHolder.btnEdit.setText("默认");
        }else {
            viewHolder.btnEdit.setText("设为默认");
        }
        //编辑按钮
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position so that the listener can make this card the default.
                if (mOnSwipeListener !=null) {
                    mOnSwipeListener.onEdit(position);
                }
            }
        });
        //條目點擊事件
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body is forwarded with its position.
                if (mOnSwipeListener != null){
                    mOnSwipeListener.onItemClickListener(position);
                }
            }
        });
        //删除
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike MessageAdapter, this path does not close the swipe menu before calling
                // onDel.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        // The default marker is shown only when defaultX is 1, matching the button label chosen
        // above.
        if (result.getDefaultX() == 1){
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A single layout is used for all rows.
        return R.layout.item_bank_list;
    }
    @Override
    public int getItemCount() {
        // Assumes data is non-null.
        return data.size();
    }
    //ViewHolder
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        /**
         * tvStatus is an ImageView that holds the default marker, shown or hidden during bind.
         */
        private ImageView image,tvStatus;
        private TextView tvNum;
        private Button btnEdit,btnDel;
        private View contentView;
        /**
         * The views are found once here and updated on each bind.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.bank_item);
            tvName = itemView.findViewById(R.id.tv_deposit_bank_name);
            tvNum = itemView.findViewById(R.id.tv_deposit_bank_number);
            image = itemView.findViewById(R.id.im_deposit_avator);
            btnEdit = itemView.findViewById(R.id.btnTop);
            tvStatus = itemView.findViewById(R.id.im_gow);
            btnDel = itemView.findViewById(R.id.btnDelete);
        }
    }
}
