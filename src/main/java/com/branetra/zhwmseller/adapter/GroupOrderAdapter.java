/*
 * Lists group-purchase orders in a RecyclerArrayAdapter, and every row is built by the inner
 * holder from the item_group_order layout. The holder fills the logo, name, time, income, mobile
 * number and remarks from each bean. It hides the remarks block when there are no remarks and
 * shows the scan button only for status "2". Taps on the scan button and on the row body go to the
 * single OnHandlerListener set on the adapter. A tap on the phone text dials the shown number
 * directly through HUtil.call.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.utils.ImageLoad;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupOrderAdapter extends RecyclerArrayAdapter<GroupOrderListBean.DataBean.ListBean> {
    /**
     * Read when a click happens, not when the row is bound, so a listener set after binding still
     * receives taps; while it is null, scan and row taps do nothing.
     */
    private OnHandlerListener onHandlerListener;

    public GroupOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder and layout.
        return new ReceivingAddressViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * 监听事件
     */
    public interface OnHandlerListener {
        /**
         * Called from the scan button, which is visible only on rows whose status is "2".
         */
        void onScan(GroupOrderListBean.DataBean.ListBean data);

        /**
         * Called when the row's content area is tapped, with that row's bean.
         */
        void onClick(GroupOrderListBean.DataBean.ListBean data);
    }

    class ReceivingAddressViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GroupOrderListBean.DataBean.ListBean> {
        @Bind(R.id.iv_logo)
        ImageView ivLogo;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_user)
        TextView tvUser;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.linear_desc)
        LinearLayout linearDesc;
        @Bind(R.id.btn_scan)
        SuperButton btnScan;
        @Bind(R.id.linear_content)
        LinearLayout linearContent;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_order);
            // Fills the @Bind fields through the generated binder; this must run before setData
            // touches any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final GroupOrderListBean.DataBean.ListBean data) {
            // The base class is given the item first, and then the row's views are filled from it.
            super.setData(data);
            ImageLoad.loadRound(getContext(), ivLogo, data.getIcon());
            tvName.setText(data.getName());
            tvTime.setText(data.getAddtime());
            tvPrice.setText("￥" + data.getShang_income());
            tvUser.setText(data.getMobile());
            tvDesc.setText(data.getRemarks());
            // Remarks of "" or null hide the whole remarks block; any other text shows it.
            linearDesc.setVisibility(TextUtils.isEmpty(data.getRemarks()) ? View.GONE : View.VISIBLE);
            // TextUtils.equals accepts null, so a missing status hides the button just as "1" or
            // "3" would; only "2" shows it.
            btnScan.setVisibility(TextUtils.equals(data.getStatus(), "2") ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, so a recycled row captures its current bean
            // and not the one it showed before.
            tvUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials whatever text the field currently shows, which setData set to the
                    // order's mobile number.
                    HUtil.call(getContext(), tvUser.getText().toString());
                }
            });
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onScan(data);
                    }
                }
            });
            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(data);
                    }
                }
            });
        }
    }
}
