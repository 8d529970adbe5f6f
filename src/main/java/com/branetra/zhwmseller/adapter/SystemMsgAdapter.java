/*
 * Adapts SystemBean items to an expandable list in which view type 1000 rows are headers and
 * TYPE_PERSON rows are children. The base ExpandableRecyclerAdapter supplies visibleItems and the
 * item view types, while this class maps each type to a layout and holder and copies text fields
 * from the visible item at the bound position. Header holders also receive the item_arrow image
 * and the LRecyclerView passed to the constructor.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.SystemBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SystemMsgAdapter extends ExpandableRecyclerAdapter<SystemBean> {
    public static final int TYPE_PERSON = 1001;
    /**
     * Kept only to hand to each header holder.
     */
    private LRecyclerView recyclerView;

    public SystemMsgAdapter(Context context, LRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Any view type other than 1000 and TYPE_PERSON yields a null holder.
        switch (viewType) {
            case 1000:
                holder = new SystemViewHolder(inflate(R.layout.item_system_title, parent), recyclerView);
                break;
            case TYPE_PERSON:
                holder = new SystemChildViewHolder(inflate(R.layout.item_system_child, parent));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Dispatches on getItemViewType again, so the holder created for that type is the one cast
        // here.
        switch (getItemViewType(position)) {
            case 1000:
                ((SystemViewHolder) holder).bind(position);
                break;
            case TYPE_PERSON:
                ( (SystemChildViewHolder) holder).bind(position);
        }
    }

    public class SystemViewHolder extends HeaderViewHolder {
        private TextView tvTel;
        private TextView tvSystState;
        private TextView tvTime;
        private TextView tvState;
        private Button btn1;
        private Button btn2;


        public SystemViewHolder(View view, LRecyclerView recyclerView) {
            super(view, (ImageView) view.findViewById(R.id.item_arrow), recyclerView);
            tvTel = (TextView) view.findViewById(R.id.tvSystemTel);
            tvSystState = (TextView) view.findViewById(R.id.tvSystemState);
            tvTime = (TextView) view.findViewById(R.id.tvSystemTime);
            tvState = (TextView) view.findViewById(R.id.tvState);
            btn1 = (Button) view.findViewById(R.id.btnSystem1);
            btn2 = (Button) view.findViewById(R.id.btnSystem2);
        }

        @Override
        public void bind(int position) {
            // The base bind runs first, then the phone, reason and time fields are filled from the
            // same visible item.
            super.bind(position);
            tvTel.setText(visibleItems.get(position).getPhone());
            tvState.setText(visibleItems.get(position).getRsason());
            tvTime.setText(visibleItems.get(position).getTime());
        }
    }


    public class SystemChildViewHolder extends ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvPrice;

        public SystemChildViewHolder(View view) {
            super(view);
            tvAddress = (TextView) view.findViewById(R.id.tvSystemAddress);
            tvName = (TextView) view.findViewById(R.id.tvSystemTelName);
            tvPrice = (TextView) view.findViewById(R.id.tvSystemPrice);
        }

        public void bind(int position) {
            // Reads the visible item at the adapter position, in the same way the header holder
            // does.
            tvAddress.setText(visibleItems.get(position).getAddress());
            tvName.setText(visibleItems.get(position).getName());
            tvPrice.setText(visibleItems.get(position).getPrice());
        }
    }
}
