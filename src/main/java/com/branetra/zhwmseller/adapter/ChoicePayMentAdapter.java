/*
 * ListView adapter for choosing a payment method, with one row per payment entry. Each row shows
 * the name, an optional balance, a logo loaded with Glide, and a checked or unchecked mark taken
 * from the entry's checked flag. setSelectedEntity rewrites these flags across the whole list and
 * then refreshes the view.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;

import java.util.List;

public class  ChoicePayMentAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<ChoicePaymentBean.DataBean.PaymentBean> data;

    public ChoicePayMentAdapter(Context context, List<ChoicePaymentBean.DataBean.PaymentBean> data){
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置选中项，其他项设置为非选中
     */
    public void setSelectedEntity(ChoicePaymentBean.DataBean.PaymentBean info){
        for(ChoicePaymentBean.DataBean.PaymentBean city: data){
            // Entries are matched by payment name. For example, choosing "A" checks every entry
            // named "A" and unchecks the rest, and passing null unchecks all of them.
            city.setChecked(info != null && city.getPayment().equals(info.getPayment()));
        }

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are recycled: a new row stores its holder in the view tag, and a reused row
        // reads the holder back instead of searching for its views again.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pay_type, null);
            holder.tvTitle = convertView.findViewById(R.id.tvTypeItemName);
            holder.imageView = convertView.findViewById(R.id.typelogo);
            holder.checkBox = convertView.findViewById(R.id.check_boxs);
            holder.tvBalance = convertView.findViewById(R.id.tvTypeItemBanlance);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(data.get(position).getPayment());

        String str = data.get(position).getBalance();
        // A null or empty balance hides the balance line. Both branches set visibility, because a
        // recycled row may still carry the state from an earlier item.
        if(str==null||str.equals("")){
            holder.tvBalance.setVisibility(View.GONE);
        }else{
            holder.tvBalance.setVisibility(View.VISIBLE);
            holder.tvBalance.setText("余额：￥"+str);
        }
        // The logo address is a fixed image host prefix joined to the entry's logo path.
        Glide.with(context)
                .load("http://www.shop-images.example/"+data.get(position).getLogo())
                .into(holder.imageView);
        // The mark image is chosen from the entry's checked flag, so it follows the last call to
        // setSelectedEntity.
        if(data.get(position).isChecked()){
            holder.checkBox.setImageResource(R.mipmap.ic_checked);
        }else{
            holder.checkBox.setImageResource(R.mipmap.ic_uncheck);
        }
        return convertView;
    }

    public static class ViewHolder{
        private TextView tvTitle,tvBalance;
        private ImageView imageView,checkBox;
    }
}
