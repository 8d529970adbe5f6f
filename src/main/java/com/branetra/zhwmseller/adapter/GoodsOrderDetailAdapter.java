/*
 * Lists the goods lines of an order in a ListView, one row per GoodsList entry, showing name,
 * optional attribute, quantity and price. getView inflates a row only once and caches its four
 * text views in a ViewHolder stored as the view tag. On every call it rebinds those views from the
 * entry at the given position.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GoodsOrderDetailBean;

import java.util.List;

public class GoodsOrderDetailAdapter extends BaseAdapter
{
    private Context context;
    private List<GoodsOrderDetailBean.DataBean.GoodsList> data;

    private LayoutInflater inflater;

    public GoodsOrderDetailAdapter(Context context, List<GoodsOrderDetailBean.DataBean.GoodsList> data)
    {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount()
    {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
           convertView= inflater.inflate(R.layout.item_order_come, null);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            holder.tvAttrs = (TextView) convertView.findViewById(R.id.tvDetailsAttr);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvDetailsNum);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvDetailsPrice);
            // The tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsOrderDetailBean.DataBean.GoodsList result=data.get(position);
        // A null name shows as empty text rather than the word null.
        holder.tvGoodsName.setText(result.getGoods_name()==null?"":result.getGoods_name());
        String attr=result.getAttr_value();
        // A null or empty attribute leaves the field blank, and any other value is wrapped in
        // brackets, e.g. Large becomes (Large).
        if (attr==null||attr.equals("")){
            holder.tvAttrs.setText("");
        }else {
            holder.tvAttrs.setText("("+attr+")");
        }
        // Concatenating with an empty string turns the count into text, so setText cannot read a
        // number as a string resource id.
        holder.tvNumber.setText(result.getGoods_number()+"");
        // Prefixed with the yuan sign, e.g. a price that prints as 12.5 shows as ￥12.5.
        holder.tvPrice.setText("￥"+result.getGoods_price());
        return convertView;
    }
    public static class ViewHolder
    {
        private TextView tvGoodsName,tvAttrs,tvNumber,tvPrice;

    }

}
