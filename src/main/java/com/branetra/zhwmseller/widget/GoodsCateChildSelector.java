/*
 * Offers a bottom popup list for choosing a goods sub-category. It reports the tapped item to an
 * OnhandleListener. The constructor builds the window and adapter right away. setData fills the
 * adapter and must be called before show, because show does nothing while childList is null. The
 * window is a static field, so each new instance replaces the one any earlier instance pointed to.
 * While shown, the activity window is dimmed to 0.5 and restored to 1 on dismiss.
 */
package com.branetra.zhwmseller.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GoodsCateChildListAdapter;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.utils.DisplayUtil;

import java.util.List;

public class GoodsCateChildSelector {

    /**
     * Static and reassigned by every constructor call, so hide or clear on any instance acts on
     * the most recently built window.
     */
    private static PopupWindow window = null;

    private OnhandleListener onhandleListener;

    private Activity activity;
    private Context mContext;

    private TextView cancel, title;
    private ListView listView;
    private List<TypeBean.DataBean.ChildtypeBean> childList;
    private GoodsCateChildListAdapter ListAdapter;

    public static GoodsCateChildSelector init(Activity activity) {
        return new GoodsCateChildSelector(activity);
    }

    /**
     * Replaces the adapter's contents rather than appending, and records the list so show knows
     * data is present.
     */
    public void setData(List<TypeBean.DataBean.ChildtypeBean> childList) {
        this.childList = childList;
        ListAdapter.clear();
        ListAdapter.addAll(childList);
    }

    /**
     * Sets the adapter choice to -1, which marks no row as selected.
     */
    public void clearChoose() {
        if (ListAdapter != null) {
            ListAdapter.setChoice(-1);
        }
    }

    public GoodsCateChildSelector(Activity activity) {
        mContext = activity;
        // The Activity is kept so backgroundAlpha can change its window attributes.
        this.activity = (Activity) mContext;

        View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_list, null);

        // Half the window height.
        int height = DisplayUtil.getWindowHeight(mContext) / 2;

        // Built with the three-argument constructor, so unlike DoubleDateSelector the popup is not
        // focusable.
        window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, height);

        window.setTouchable(true);// 设置PopupWindow可触摸

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setBackgroundDrawable(new BitmapDrawable());

        window.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸

        window.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画

        listView = (ListView) view_popupWindow.findViewById(R.id.pop_list_tv_listView);
        ListAdapter = new GoodsCateChildListAdapter(mContext);
        listView.setAdapter(ListAdapter);
        title = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_title);
        cancel = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_cancel);

        title.setText("选择次分类");

        window.update();
    }

    public void show(View layout) {

        // Without setData the call returns silently and nothing is shown. The listeners are
        // reattached on every show, replacing the previous ones.
        if (childList != null) {

            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The row is marked in the adapter first. The item handed to the listener is
                    // then read from the adapter's data at the same position, so it matches what
                    // the list displays.
                    ListAdapter.setChoice(position);
                    if (null != onhandleListener)
                        onhandleListener.onItemClick(ListAdapter.getAllData().get(position), position);
                }
            });
            window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);// 显示在底部
            backgroundAlpha(0.5f);
        }
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * After this the static window is null until a new selector is constructed.
     */
    public void clear() {
        hide();
        window = null;
    }

    public void backgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    public interface OnhandleListener {
        public void onItemClick(TypeBean.DataBean.ChildtypeBean data, int position);
    }
}
