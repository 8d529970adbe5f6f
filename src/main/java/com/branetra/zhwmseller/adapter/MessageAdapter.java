/*
 * Lists system messages in rows that swipe open to reveal a delete button. Each bind configures
 * the row's SwipeMenuView root, sets the date and title, and shows an unread dot. A tap on the
 * content area and a tap on delete both go to the onSwipeListener registered through
 * setOnDelListener, and each reports the position captured at bind time.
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

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.Message;
import com.branetra.zhwmseller.utils.DateUtils;
import com.branetra.zhwmseller.widget.SwipeMenuView;

import java.util.List;

public class MessageAdapter extends ListBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Message.DataBean> datas;

    public MessageAdapter(Context context, List<Message.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The root view of item_system_message must be a SwipeMenuView, because itemView is cast
        // to it and configured on every bind with setIos(false) and left swipe enabled.
        MyViewHolder viewHolder = (MyViewHolder) holder;

        ((SwipeMenuView)viewHolder.itemView).setIos(false).setLeftSwipe(true);
        // DateUtils.getMonthofDay formats the stored add_time for display.
        viewHolder.tvTime.setText(DateUtils.getMonthofDay(datas.get(position).getAdd_time()));
        viewHolder.tvMessage.setText(datas.get(position).getTitle());
        // Only an is_read of "0" shows the unread dot, and any other value hides it; is_read must
        // be non-null.
        if (datas.get(position).getIs_read().equals("0")){
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        //条目点击事件
        viewHolder.tvMessageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored until a listener has been set.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClickListener(position);
                }
            }
        });

        //删除按钮删除
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed with quickClose before onDel is called, so the listener
                // sees the row already closed.
                if (mOnSwipeListener !=null){

                    ((SwipeMenuView) holder.itemView).quickClose();
                    mOnSwipeListener.onDel(position);
                }
            }
        });
    }
    @Override
    public int getItemViewType(int position) {

        // All rows share one layout, which onCreateViewHolder inflates from this id.
        return R.layout.item_system_message;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }
    //ViewHolder
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private View tvMessageParent;
        private Button btnDelete;
        public TextView tvTime;
        public TextView tvMessage;
        private ImageView imageView;

        /**
         * The child views are looked up once here, and onBindViewHolder only updates them.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessageTitle);
            tvTime = itemView.findViewById(R.id.tvMessageTime);
            tvMessageParent = itemView.findViewById(R.id.tvMessageParent);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            imageView = itemView.findViewById(R.id.im_msg_dot);
        }
    }

    /**
     * onDel comes from the revealed delete button, and onItemClickListener from the content area.
     */
    public interface onSwipeListener {
        void onDel(int pos);
        void onItemClickListener(int pos);
    }
    /**
     * Remains null until setOnDelListener is called, and both click paths check for it before
     * calling.
     */
    private onSwipeListener mOnSwipeListener;
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
