/*
 * Presents a bottom-anchored list popup from which the user picks one main goods category. The
 * constructor builds the popup and its list adapter, setData fills the adapter, and show wires the
 * handlers, displays the popup and dims the activity. On dismissal the activity is restored to
 * full opacity. Taps on rows mark the row in the adapter and pass that row's bean and index to the
 * registered OnhandleListener.
 */
package com.branetra.zhwmseller.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GoodsCateParentListAdapter;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.utils.DisplayUtil;

import java.util.List;

/**
 * 商品主分类选择框
 */

public class GoodsCateParentSelector {
    /**
     * Static, so the popup is shared by every instance: each new selector replaces it, and clear()
     * nulls it for all of them.
     */
    private static PopupWindow window = null;
    private OnhandleListener onhandleListener;
    private GoodsCateParentListAdapter ListAdapter;
    private TextView title, cancel;
    private Context mContext;
    private Activity activity;
    private List<TypeBean.DataBean> parentList;

    public interface OnhandleListener {
        void onItemClick(TypeBean.DataBean data, int pos);
    }


    public GoodsCateParentSelector(Activity ac) {
        this.mContext = ac;
        activity = (Activity) mContext;
        View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_list, null);
        listView = (ListView) view_popupWindow.findViewById(R.id.pop_list_tv_listView);
        // The popup spans the full width and half the window height, so a window 1920 pixels tall
        // gives a popup 960 pixels tall.
        final int popHei = DisplayUtil.getWindowHeight(mContext) / 2;
        window = new PopupWindow(view_popupWindow, WindowManager.LayoutParams.MATCH_PARENT, popHei);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable has to be set for outside touches to dismiss a PopupWindow, so
        // setOutsideTouchable below can take effect.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        ListAdapter = new GoodsCateParentListAdapter(mContext);
        listView.setAdapter(ListAdapter);
        title = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_title);
        cancel = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_cancel);
        title.setText("选择主分类");
        window.update();

    }

    public static GoodsCateParentSelector init(Activity ac) {
        GoodsCateParentSelector dialog = new GoodsCateParentSelector(ac);
        return dialog;
    }


    /**
     * Replaces the adapter's rows with the given list and keeps the list reference, which show()
     * checks before it opens.
     */
    public void setData(List<TypeBean.DataBean> trimTagList) {
        this.parentList = trimTagList;
        ListAdapter.clear();
        ListAdapter.addAll(trimTagList);
    }

    private ListView listView;

    public void show(View view) {

        // Nothing is shown until setData has run. Until then the popup stays hidden and no
        // listeners are attached.
        if (parentList == null) return;

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsCateParentSelector.this.hide();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter records the chosen position before the callback runs. The bean
                // passed on is read back from the adapter's own data at the same index.
                ListAdapter.setChoice(i);
                if (onhandleListener != null) {
                    onhandleListener.onItemClick(ListAdapter.getAllData().get(i), i);
                }

            }
        });


        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is open. The dismiss listener set
        // above restores it to 1.
        backgroundAlpha(0.5f);
    }

    // 隐藏
    public void hide() {
        // The null check covers the case where clear() has already dropped the shared popup.
        if (window != null)
            window.dismiss();
    }

    public void clear() {
        hide();
        // Dismisses first, so the dim is undone through the dismiss listener, then releases the
        // shared popup.
        window = null;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The value ranges from 0 (transparent) to
        // 1 (opaque).
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


    public void setOnhandleListener(OnhandleListener listener) {
        this.onhandleListener = listener;
    }

}
