/*
 * Binds a list of ScanExchangeBean list entries to rows of the item_scan_record layout, showing
 * each entry's price, order number and used time. The view type returned for every position is the
 * layout resource id itself, which onCreateViewHolder inflates directly. A click on a row's
 * llScanItem reports the row position to the listener registered through setOnItemListener.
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
import com.branetra.zhwmseller.entity.ScanExchangeBean;
import com.branetra.zhwmseller.utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ScanListAdapter extends ListBaseAdapter {
    private Context context;
    private List<ScanExchangeBean.DataBean.ListBean> data;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private onItemListener mOnSwipeListener;


    public ScanListAdapter(Context context, List<ScanExchangeBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // viewType is a layout resource id, here always R.layout.item_scan_record from
        // getItemViewType.
        View view = inflater.inflate(viewType, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holderl = (MyViewHolder) holder;
        ScanExchangeBean.DataBean.ListBean result = data.get(position);
        // A null price leaves the text empty rather than showing the prefixed label; otherwise the
        // label, a yuan sign and the raw price string are joined.
        holderl.tvMoney.setText(result.getPrice() == null ? "" : "实际到账：" + "￥" + result.getPrice());
        holderl.tvOrderSn.setText(result.getOrder_sn() == null ? "" : result.getOrder_sn());
        String time = result.getUsed_time();
        // Both null and empty used_time clear the view, so a recycled holder does not keep an
        // earlier row's time; otherwise two DateUtils renderings of the same value are stacked on
        // two lines.
        if (time == null || time.equals("")) {
            holderl.tvTime.setText("");
        } else {
            holderl.tvTime.setText(DateUtils.getStrTime2(time) + "\n" + DateUtils.getHouseMinuteSecond(time));
        }
        // The listener is replaced on each bind and reports the position captured at bind time.
        holderl.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_scan_record;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private TextView tvOrderSn;
        private TextView tvMoney;
        private TextView tvTime;


        public MyViewHolder(View convertView) {
            super(convertView);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.llScanItem);
            tvOrderSn = (TextView) convertView.findViewById(R.id.tvScanOrderSn);
            tvMoney = (TextView) convertView.findViewById(R.id.tvScanMoney);
            tvTime = (TextView) convertView.findViewById(R.id.tvScanTime);
        }
    }

    public void setOnItemListener(onItemListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onItemListener {
        void onItemClickListener(int position);
    }

}
