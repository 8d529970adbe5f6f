/*
 * RecyclerView adapter that shows account transaction records, one row per entry in the list
 * passed to the constructor. The layout resource id returned by getItemViewType is used as the
 * view type, and onCreateViewHolder inflates it directly. onBindViewHolder fills amount, balance,
 * state, time and type text, colors the state, and wires a row click to the optional item
 * listener.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.AccountBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AccountAdapter extends ListBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AccountBean.DataBean.ListBean> data;
    private ImageLoader imageLoader;
    private onItemListener mOnSwipeListener;


    public AccountAdapter(Context context, List<AccountBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it can be handed straight to the
        // inflater.
        View view = inflater.inflate(viewType, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    //加载数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tvAmount.setText(data.get(position).getAmount());
        myHolder.tvBalance.setText(data.get(position).getBalance());
        myHolder.tvState.setText(data.get(position).getPaid_time());
        // The state text is compared with the fixed success text: a match shows it in grey, and
        // anything else, such as a pending record, shows it in orange. Both branches set a color
        // so a recycled row never keeps the previous row's color.
        if (data.get(position).getPaid_time().equals("交易成功")) {
            myHolder.tvState.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        } else {
            myHolder.tvState.setTextColor(context.getResources().getColor(R.color.colorTextOrange));
        }
        myHolder.tvTime.setText(data.get(position).getAdd_time());
        myHolder.tvType.setText(data.get(position).getType());
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks. The position passed is the one captured at bind time.
        myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSwipeListener != null){
                    mOnSwipeListener.onItemClickListener(position);
                }
            }
        });

    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView tvState,tvAmount,tvBalance,tvTime,tvType;

        public MyViewHolder(View convertView) {
            super(convertView);
            linearLayout = convertView.findViewById(R.id.llaccount);
            tvState = convertView.findViewById(R.id.tvCashStatus);
            tvAmount = convertView.findViewById(R.id.tvAmount);
            tvBalance = convertView.findViewById(R.id.tvBalances);
            tvTime = convertView.findViewById(R.id.tvTime);
            tvType = convertView.findViewById(R.id.tvType);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id also serves as the view type.
        return R.layout.item_my_account;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops click reports.
     */
    public void setOnItemListener(onItemListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onItemListener {
        void onItemClickListener(int position);
    }
}
