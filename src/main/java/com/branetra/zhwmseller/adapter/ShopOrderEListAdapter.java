/*
 * Renders a flat, mixed list of order data in a RecyclerView: each OrderTitle becomes a header
 * row, each Order a goods row, and any other element is treated as a List<OrderButtom> and becomes
 * a footer row with a subtotal, a time and up to three action buttons. getItemViewType maps the
 * element's runtime type to a layout id, onCreateViewHolder maps that layout id back to a holder
 * class, and onBindViewHolder picks the bind by the holder's class, so the three methods must stay
 * in step. Holders forward clicks to the single OnRecyclerViewItemClickListener they were given at
 * creation. Goods rows write the bound Order into the shared orderInfo field, which footer buttons
 * pass along with their click.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.common.Logger;
import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.Order;
import com.branetra.zhwmseller.entity.OrderButtom;
import com.branetra.zhwmseller.entity.OrderTitle;
import com.branetra.zhwmseller.utils.HUtil;

import java.util.List;

public class ShopOrderEListAdapter extends ListBaseAdapter {
    private List<Object> data;
    public Context context;
    private LayoutInflater inflater;
    /**
     * Read when holders are created, so it should be set through setmItemClickListener before the
     * list first lays out; holders created earlier keep the value they were given.
     */
    public OnRecyclerViewItemClickListener mItemClickListener;
    /**
     * Shared by all holders: each OrderViewHolder.bind overwrites it, so it holds the Order bound
     * most recently, in whatever order RecyclerView binds rows, not necessarily the goods row
     * above a given footer.
     */
    private Order orderInfo;

    public void setmItemClickListener(OnRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ShopOrderEListAdapter(Context mContxt, List<Object> groupTitle) {
        context = mContxt;
        data = groupTitle;
        inflater = LayoutInflater.from(mContxt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        // Any layout id other than the title and goods layouts gets a ButtonViewHolder, matching
        // the fallback in getItemViewType.
        if (viewType == R.layout.item_order_title) {
            return new TitleViewHolder(view, mItemClickListener);
        } else if (viewType == R.layout.item_shop_order) {
            return new OrderViewHolder(view, mItemClickListener);
        } else {
            return new ButtonViewHolder(view, mItemClickListener);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((OrderTitle) data.get(position));
        } else if (holder instanceof ButtonViewHolder) {
            // Unchecked cast: the element is assumed to be a List<OrderButtom> because
            // getItemViewType classed it as neither an OrderTitle nor an Order.
            List<OrderButtom> orderButtoms = (List<OrderButtom>) data.get(position);
            ((ButtonViewHolder) holder).bind(orderButtoms);

        } else {

            ((OrderViewHolder) holder).bind((Order) data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object c = data.get(position);
        if (c instanceof OrderTitle) {
            return R.layout.item_order_title;
        } else if (c instanceof Order) {
            return R.layout.item_shop_order;
        }
        // Anything that is neither an OrderTitle nor an Order lands here, including null elements.
        return R.layout.item_order_button;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvOrderSn;
        private TextView tvState;
        private LinearLayout llTitle;
        public OnRecyclerViewItemClickListener mListener;

        public TitleViewHolder(View itemView, OnRecyclerViewItemClickListener mOnItemClickListener) {
            super(itemView);
            tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderDay);
            tvState = (TextView) itemView.findViewById(R.id.tvOrderState);
            llTitle = (LinearLayout) itemView.findViewById(R.id.llOrderTitle);
            mListener = mOnItemClickListener;
            // The whole row forwards clicks as well, passing the tag of the clicked view to
            // onTitleClick, while bind sets the tag only on llTitle.
            itemView.setOnClickListener(this);
        }

        public void bind(OrderTitle title) {
            // The tag carries the OrderTitle to onClick, since the holder keeps no other reference
            // to it.
            llTitle.setTag(title);
            // order_num is preferred, with its own label; only when it is null does order_sn show,
            // and an empty string if that is null too.
            if (title.getOrder_num() == null) {
                tvOrderSn.setText(title.getOrder_sn() == null ? "" : "订单号：" + title.getOrder_sn());
            } else {
                tvOrderSn.setText("订单编号：" + title.getOrder_num());
            }
            String state = title.getState();
            tvState.setText(title.getState() == null ? "" : state);
            // Color.parseColor throws if step_color is null or not a recognised colour string such
            // as #RRGGBB.
            tvState.setTextColor(Color.parseColor(title.getStep_color()));
            llTitle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onTitleClick((OrderTitle) v.getTag());
            }
        }
    }

    private class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Button btn1;
        private Button btn2;
        private Button btn3;
        private TextView tvTime;
        private TextView tvSubPrice;
        private LinearLayout llButtom;
        public OnRecyclerViewItemClickListener onButtonClick;

        public ButtonViewHolder(View view, OnRecyclerViewItemClickListener mItemClickListener) {
            super(view);
            btn1 = (Button) view.findViewById(R.id.btnOrder1);
            btn2 = (Button) view.findViewById(R.id.btnOrder2);
            btn3 = (Button) view.findViewById(R.id.btnOrder3);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvSubPrice = (TextView) view.findViewById(R.id.tvSubPrice);
            llButtom = (LinearLayout) view.findViewById(R.id.llButtom);

            onButtonClick = mItemClickListener;
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
        }

        /**
         * Only the first OrderButtom is read; bb must hold at least one element, and its time must
         * be a decimal string of seconds.
         */
        public void bind(List<OrderButtom> bb) {
            // Each button carries the whole list as its tag, so onClick can hand it on without the
            // holder storing it.
            btn1.setTag(bb);
            btn2.setTag(bb);
            btn3.setTag(bb);

            tvSubPrice.setText("￥" + bb.get(0).getPrices());
            // The time is in seconds and is scaled to milliseconds before formatting, e.g.
            // 1500000000 becomes 1500000000000.
            tvTime.setText(HUtil.time2Date(Long.parseLong(bb.get(0).getTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            if (bb.get(0).getButtom().size() > 0) {
                Logger.logE("45645645456", bb.get(0).getButtom().size() + "");
                // One or two actions get their own layouts; with three or more, the first three
                // are shown on the three buttons.
                switch (bb.get(0).getButtom().size()) {
                    case 1:
                        // cancel/delete goes on the first button, any other single action on the third
                        if (bb.get(0).getButtom().get(0).getName().equals("取消订单") ||
                                bb.get(0).getButtom().get(0).getName().equals("删除订单")) {
                            btn1.setVisibility(View.VISIBLE);
                            btn1.setText(bb.get(0).getButtom().get(0).getName());
                            btn2.setVisibility(View.GONE);
                            btn3.setVisibility(View.GONE);
                        } else {
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText(bb.get(0).getButtom().get(0).getName());
                            btn2.setVisibility(View.GONE);
                            btn1.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText(bb.get(0).getButtom().get(0).getName());
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(bb.get(0).getButtom().get(1).getName());
                        btn3.setVisibility(View.GONE);
                        break;
                    // The default branch is reached only for sizes above two, so getButtom holds
                    // at least three entries here; actions past the third get no button.
                    default:
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText(bb.get(0).getButtom().get(0).getName());
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(bb.get(0).getButtom().get(1).getName());
                        btn3.setVisibility(View.VISIBLE);
                        btn3.setText(bb.get(0).getButtom().get(2).getName());
                        break;
                }
            } else {
                // With no actions all three buttons are hidden, which also clears visibility left
                // over from a recycled holder.
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // The list comes from the tag set in bind; onButtonClick is called without a null
            // check, so a listener must be set before these buttons can be tapped.
            List<OrderButtom> buttom = (List<OrderButtom>) v.getTag();
            switch (v.getId()) {
                case R.id.btnOrder1:
                    // orderInfo is the adapter-wide last bound Order, not one looked up from the
                    // tapped footer.
                    onButtonClick.onButtonOneClick(buttom, orderInfo);
                    break;
                case R.id.btnOrder2:
                    onButtonClick.onButtonTwoClick(buttom, orderInfo);
                    break;
                case R.id.btnOrder3:
                    onButtonClick.onButtonThreeClick(buttom, orderInfo);
                    break;
            }
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tvName;
        private TextView tvAmount;
        private TextView tvPrice;
        private LinearLayout llOrder;
        private TextView tvAttr;
        public OnRecyclerViewItemClickListener onOrderClick;

        public OrderViewHolder(View view, OnRecyclerViewItemClickListener mItemClickListener) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imOrderAvatar);
            tvName = (TextView) view.findViewById(R.id.tvOrderShopName);
            tvAmount = (TextView) view.findViewById(R.id.tvOrderShopCount);
            tvPrice = (TextView) view.findViewById(R.id.tvOrderShopPrice);
            llOrder = (LinearLayout) view.findViewById(R.id.llOrderList);
            tvAttr = (TextView) view.findViewById(R.id.tvOderAttr);
            onOrderClick = mItemClickListener;
            llOrder.setOnClickListener(this);
        }

        public void bind(Order order) {
            // The Order's url is appended to a fixed base address before Glide loads it into the
            // row image.
            Glide.with(context).load("http://www.shop.example/" + order.getUrl()).into(imageView);
            tvName.setText(order.getName() == null ? "" : order.getName());
            // The count is shown in tvAttr with an x prefix, e.g. 3 becomes x3, while tvAmount is
            // hidden below.
            tvAttr.setText(order.getCount() == null ? "" : "x" + order.getCount());
            tvPrice.setText(order.getPrice());
            llOrder.setTag(order);
            // Records this Order as the one that footer buttons pass to their listener.
            orderInfo = order;
            tvAmount.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            Order order = (Order) v.getTag();
            if (onOrderClick != null) {
                onOrderClick.onOrderClick(order);
            }
        }
    }

    /**
     * Callbacks for all three row kinds; the button callbacks receive the footer's OrderButtom
     * list and the adapter's orderInfo.
     */
    public interface OnRecyclerViewItemClickListener {

        void onTitleClick(OrderTitle data);
        void onOrderClick(Order data);
        void onButtonOneClick(List<OrderButtom> data, Order order);

        void onButtonTwoClick(List<OrderButtom> data, Order order);

        void onButtonThreeClick(List<OrderButtom> data, Order order);

    }


}
