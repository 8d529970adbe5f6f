/*
 * RecyclerView adapter that lists bank cards, showing the bank name, the card's tail number and a
 * bank logo loaded by the shared ImageLoader. Clicks on a row's container go to a listener that
 * each holder captures when it is created. setOnItemClickListener must therefore be called before
 * the list creates holders, because holders built earlier keep the listener they were given.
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
import com.branetra.zhwmseller.commen.ImageOpterHelper;
import com.branetra.zhwmseller.entity.BankListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CashOutAdapter extends RecyclerView.Adapter<CashOutAdapter.MyViewHolder> {
    private OnRecyclerViewItemClickListener mItemClickListener;
    private LayoutInflater inflater;
    private Context context;
    private List<BankListBean.DataBean> data;
    private ImageLoader imageLoader;

    public CashOutAdapter(Context context,List<BankListBean.DataBean> data) {
        this. context = context;
        this.data = data;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_bank_lists, parent, false);
        // The listener is copied into the holder here; later changes to mItemClickListener do not
        // reach holders that already exist.
        MyViewHolder holer = new MyViewHolder(itemView, mItemClickListener);
        return holer;
    }

    /**
     * recyclerview事件设置
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 数据绑定
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getOpen_bank());
        // The label prefix is placed before the stored card number, so a number of "1234" reads
        // "尾号 1234".
        holder.tvNumber.setText( "尾号 " + data.get(position).getCard_number());
        // The logo address is a fixed image host prefix followed by the item's img path, displayed
        // with the shared option set from ImageOpterHelper.
        imageLoader.displayImage( "http://www.shop-images.example/" +data.get(position).getImg(), holder.imageView , ImageOpterHelper.getImgOptions());
    }

    /**
     * item数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle,tvNumber;
        private ImageView imageView;
        private LinearLayout bank_item;

        public OnRecyclerViewItemClickListener mListener;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mItemClickListener) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_deposit_bank_name);
            imageView = itemView.findViewById(R.id.im_deposit_avator);
            tvNumber = itemView.findViewById(R.id.tv_deposit_bank_number);
            bank_item = itemView.findViewById(R.id.bank_item);
            this.mListener = mItemClickListener;
            bank_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition is read at click time, so it gives the holder's current adapter
                // position rather than the one it had when it was bound.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
    /**          监听回调接口         **/
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
