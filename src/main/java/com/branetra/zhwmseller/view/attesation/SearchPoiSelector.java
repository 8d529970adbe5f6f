/*
 * A full-size overlay for searching places. Typing in the edit box sends a suggestion request
 * limited to the city passed to show, and the SDK's listener replaces the list contents with the
 * returned suggestions. Tapping a row hands that suggestion to the registered OnhandleListener and
 * hides the overlay. The datas list is shared with BaiduSearchAdatper, so every change to it is
 * followed by notifyDataSetChanged, and cityName stays empty until show is called.
 */
package com.branetra.zhwmseller.view.attesation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.branetra.zhwmseller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址列表
 */
public class SearchPoiSelector extends FrameLayout {


    private EditText edit;
    private TextView cancel;
    private  ListView listView;
    private Context mContext;
    private List<SuggestionResult.SuggestionInfo> datas;
    private BaiduSearchAdatper mapAdatper;
    /**
     * Set only by show; until then, requests carry an empty city.
     */
    private String cityName = "";
    /**
     * Created once in init and released when the view leaves the window, which it does with its
     * screen.
     */
    private SuggestionSearch mSuggestionSearch = null;
    public SearchPoiSelector(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        mSuggestionSearch = SuggestionSearch.newInstance();
        datas = new ArrayList<>();
        // Inflated without a parent and then added with MATCH_PARENT params, so the popup layout
        // fills this frame.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search,null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);
        cancel = (TextView) view.findViewById(R.id.popSearch_cancel);
        edit = (EditText) view.findViewById(R.id.popSearch_edit);
        listView = (ListView) view.findViewById(R.id.popSearch_listView);
        // The adapter wraps the same datas list, so clearAll and addAll must notify it after
        // changing the list.
        listView.setAdapter(mapAdatper = new BaiduSearchAdatper(mContext, datas, R.layout.adapter_baidumap_item));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty edit sends a new request. Clearing the box sends none, so the
                // last suggestions stay listed.
                if(charSequence.length()>0) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(charSequence.toString()).city(cityName));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Null results are ignored and the old list is kept; otherwise the list is
                // replaced, not appended to.
                if (suggestionResult == null
                        || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                clearAll();
                addAll(suggestionResult.getAllSuggestions());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Without a listener a tap does nothing and the overlay stays open. position
                // indexes datas directly, which matches the adapter because both share the list.
                if(onhandleListener!=null){
                    onhandleListener.onChoice(datas.get(position));
                    hide();
                }
            }
        });
    }

    /**
     * 展示
     */
    public void show(String city) {
        // Only stores the city and shows the view; the edit text and earlier suggestions are left
        // as they were.
        cityName = city;
        setVisibility(VISIBLE);
    }

    /**
     * 是否展示
     * @return
     */
    public boolean showing(){
        return getVisibility()==VISIBLE;
    }

    /**
     * 隐藏
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 刷新数据
     * @param list
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> list){
        datas.addAll(list);
        mapAdatper.notifyDataSetChanged();
    }

    /**
     * 清理数据
     */
    public void clearAll(){
        datas.clear();
        mapAdatper.notifyDataSetChanged();
    }
    @Override
    protected void onDetachedFromWindow() {
        mSuggestionSearch.destroy();
        super.onDetachedFromWindow();
    }
    private OnhandleListener onhandleListener;
    public void setOnhandleListener(OnhandleListener onhandleListener){
        this.onhandleListener = onhandleListener;
    }
    public interface OnhandleListener {
        void onChoice(SuggestionResult.SuggestionInfo info);
    }
}
