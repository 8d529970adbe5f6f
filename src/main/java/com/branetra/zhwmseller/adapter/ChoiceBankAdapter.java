/*
 * Lists the BankBean.DataBean entries, held by reference, in reused item_bank_lists rows with the
 * card-number field hidden. Each row shows the bank title and a logo loaded through the Universal
 * Image Loader singleton.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.BankBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 添加银行卡时选择银行的列表：银行图标和名称；getItem 返回该行的银行
 */
public class ChoiceBankAdapter extends BaseAdapter {

    private Context context;
    private List<BankBean.DataBean> data;

    public ChoiceBankAdapter(Context context, List<BankBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_lists, parent, false);
            // Hidden only once, when the row is inflated; recycled rows stay hidden because
            // nothing here makes the field visible again.
            convertView.findViewById(R.id.tv_deposit_bank_number).setVisibility(View.GONE);
        }
        BankBean.DataBean bank = data.get(position);
        TextView name = convertView.findViewById(R.id.tv_deposit_bank_name);
        ImageView logo = convertView.findViewById(R.id.im_deposit_avator);
        name.setText(bank.getTitle());
        // The logo value is appended to a fixed base, so it must be a relative path. The same
        // ImageView is handed to the loader on every bind, so a recycled row gets the new logo.
        ImageLoader.getInstance().displayImage("http://www.merchant.example/" + bank.getLogo(), logo);
        return convertView;
    }
}
