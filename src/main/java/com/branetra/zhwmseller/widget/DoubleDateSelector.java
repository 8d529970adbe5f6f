/*
 * Shows a bottom popup with four pickers for choosing a start and end time. It reports the choice
 * as "HH:MM-HH:MM" to an OnTimeSelectedListener when OK is tapped. The popup belongs to each instance and is built
 * only when it is null. So the first show creates the window and wires its pickers and listeners
 * to that instance's fields, and later shows just redisplay it. clear() drops the window so the
 * next show rebuilds it. While the popup is open, the activity window is dimmed to alpha 0.5;
 * dismissing it restores 1.
 */
package com.branetra.zhwmseller.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.Utils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.view.PickerView;

public class DoubleDateSelector {

    /**
     * Held by this DoubleDateSelector alone; this instance owns the picker listeners.
     */
    private PopupWindow popupWindowProgressbar = null;

    private Context mContext;
    private Activity activity;

    private PickerView start_hour, start_min, end_hour, end_min;
    private TextView txt_cancel, txt_ok;

    /**
     * Current selection, updated by the picker listeners and by setDefaultSelected. Tapping OK
     * without touching a picker yields "00:00-00:00".
     */
    private String s_hour = "00", s_min = "00", e_hour = "00", e_min = "00";

    private ArrayList<String> hour_s, min_s;
    private ArrayList<String> hour_n, min_n;

    private OnTimeSelectedListener onTimeSelectedListener;

    public static DoubleDateSelector init(Context mContext, Activity activity) {
        return new DoubleDateSelector(mContext, activity);
    }

    public DoubleDateSelector(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        hour_s = new ArrayList<String>();
        min_s = new ArrayList<String>();
        hour_n = new ArrayList<String>();
        min_n = new ArrayList<String>();
        // Zero-pads to two digits: i = 7 gives "07", i = 15 gives "15". This produces "00" to "23"
        // here and "00" to "59" for minutes, matching the picker text that setDefaultSelected
        // selects by.
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                hour_s.add("0" + i);
            else
                hour_s.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                min_s.add("0" + i);
            else
                min_s.add("" + i);
        }
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                hour_n.add("0" + i);
            else
                hour_n.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                min_n.add("0" + i);
            else
                min_n.add("" + i);
        }

    }

    /**
     * Date seeds the pickers only when the window is first built; a value passed on later calls is
     * not applied.
     */
    public void show(View layout, String Date) {
        if (null == popupWindowProgressbar) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.view_time_select, null);

            // A height of one third of the window. The final true makes the popup focusable, so it
            // takes touches and the back key.
            popupWindowProgressbar = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, Utils.getWindowHeight(mContext) / 3, true);
            popupWindowProgressbar.setTouchable(true);// 设置PopupWindow可触摸
            popupWindowProgressbar.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A non-null background lets the outside-touch setting dismiss the popup on older
            // platform versions.
            popupWindowProgressbar.setBackgroundDrawable(new BitmapDrawable());
            popupWindowProgressbar.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸

            popupWindowProgressbar.setAnimationStyle(R.style.popupwindow_anim_style);// 设置动画
            popupWindowProgressbar.update();

            popupWindowProgressbar.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                }
            });
            start_hour = (PickerView) view_popupWindow.findViewById(R.id.picker_start_hour);
            start_min = (PickerView) view_popupWindow.findViewById(R.id.picker_start_min);
            end_hour = (PickerView) view_popupWindow.findViewById(R.id.picker_end_hour);
            end_min = (PickerView) view_popupWindow.findViewById(R.id.picker_end_min);
            txt_cancel = (TextView) view_popupWindow.findViewById(R.id.time_cancel);
            txt_ok = (TextView) view_popupWindow.findViewById(R.id.time_ok);

            start_hour.setData(hour_s);
            start_min.setData(min_s);
            end_hour.setData(hour_n);
            end_min.setData(min_n);

            if (!TextUtils.isEmpty(Date)) {
                setDefaultSelected(Date);
            }

            //设置监听器
            start_hour.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    s_hour = text;
                }
            });
            start_min.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    s_min = text;
                }
            });
            end_hour.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    e_hour = text;
                }
            });
            end_min.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    e_min = text;
                }
            });
            txt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed first, which also restores the background alpha, and
                    // then the four stored parts are joined, for example "08" "30" "22" "00" into
                    // "08:30-22:00".
                    hide();
                    onTimeSelectedListener.OnSelected(s_hour + ":" + s_min + "-" + e_hour + ":" + e_min);
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        popupWindowProgressbar.showAtLocation(layout, Gravity.BOTTOM, 0, 0);// 显示在底部
        backgroundAlpha(0.5f);
    }

    public void hide() {
        if (popupWindowProgressbar != null) {
            popupWindowProgressbar.dismiss();
        }
    }

    public void clear() {
        hide();
        popupWindowProgressbar = null;
    }

    /**
     * Changes the alpha of the whole activity window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Expects "HH:MM-HH:MM". A string missing the "-" or a ":" makes split(...)[1] throw
     * ArrayIndexOutOfBoundsException. Example: "08:30-22:00" gives sh "08", sm "30", eh "22", em
     * "00".
     */
    public void setDefaultSelected(String Date) {
        if (!Date.equals("")) {
            String sh = Date.split("-")[0].split(":")[0];
            String sm = Date.split("-")[0].split(":")[1];
            String eh = Date.split("-")[1].split(":")[0];
            String em = Date.split("-")[1].split(":")[1];
            // The pickers exist only after show has built the popup. Before that the call changes
            // nothing, not even the stored parts.
            if (start_hour != null && start_min != null && end_hour != null && end_min != null) {
                start_hour.setSelected(sh);
                start_min.setSelected(sm);
                end_hour.setSelected(eh);
                end_min.setSelected(em);
                s_hour = sh;
                s_min = sm;
                e_hour = eh;
                e_min = em;
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public interface OnTimeSelectedListener {
        void OnSelected(String date);
    }
}
