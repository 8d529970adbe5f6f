/*
 * Adapts a list of Baidu suggestion results to list rows, inflating the given row layout and
 * filling in a name line and a city-plus-district line for each entry. The adapter keeps the
 * caller's list reference rather than a copy, so rows show whatever the owner has put into that
 * list once the adapter is notified.
 */
package com.branetra.zhwmseller.view.attesation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.branetra.zhwmseller.R;

import java.util.List;

/**
 * 地址搜索建议列表：每行显示地点名称和所在城市、区县。
 * 列表与 SearchPoiSelector 共用，改动后由它调用 notifyDataSetChanged。
 */
public class BaiduSearchAdatper extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.SuggestionInfo> datas;
    private int layoutId;

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView are
        // not reached.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both text views are set on every bind, so no text
        // from an earlier entry stays behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        SuggestionResult.SuggestionInfo info = datas.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_poi_name);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_poi_address);
        tvName.setText(info.key == null ? "" : info.key);
        // City and district are joined with no separator, and a null part becomes empty; city "A"
        // with a null district shows just "A".
        tvAddress.setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }
}
