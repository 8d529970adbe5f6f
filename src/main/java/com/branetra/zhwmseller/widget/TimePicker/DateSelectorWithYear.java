/*
 * Shows a bottom popup with three PickerView columns for year, month and day, and reports the
 * chosen date to an OnDateSelectedListener as the three texts joined by hyphens. The constructor
 * fills the lists: years 2010 to 2050, months and days padded to two digits, and 30 days until a
 * month is known. The popup is held in a static field, so the first show builds and wires it and
 * later calls reuse it until clear drops it. Picking a year or month rebuilds the day list through
 * dayChange. The activity window is dimmed while the popup is open and restored when it closes.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.view.PickerView;

public class DateSelectorWithYear {
    /**
     * Static, so every instance shares it; the views and listeners inside it belong to whichever
     * instance built it first.
     */
    private static PopupWindow dateSelectorPopupWindow;

    private Context mContext;
    private OnDateSelectedListener onDateSelectedListener;
    private List<String> yearList, monthList, dayList;
    /**
     * Last day in dayList; it starts at 30 and dayChange sets it to 28, 29, 30 or 31.
     */
    private int maxDay = 30;

    private PickerView pickerYear, pickerMonth, pickerDay;
    private TextView timeOk, timeCancel;

    /**
     * The current selection; each stays null until a default or a pick sets it, and the OK handler
     * joins all three.
     */
    private String yearText, monthText, dayText;

    public DateSelectorWithYear(Context context) {
        this.mContext = context;
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        for (int i = 2010; i <= 2050; i++) {
            yearList.add(Integer.toString(i));
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add(Integer.toString(i));
            }
        }
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add(Integer.toString(i));
            }
        }
    }

    public void show(View parentView, String defaultYMD) {
        if (dateSelectorPopupWindow == null) {
            View dateSelectorView = LayoutInflater.from(mContext).inflate(R.layout.view_date_selector_2, null);
            // Height is a third of Utils.getWindowHeight; focusable is true so the popup takes
            // touch and key input.
            dateSelectorPopupWindow = new PopupWindow(dateSelectorView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    Utils.getWindowHeight(mContext) / 3,
                    true);
            dateSelectorPopupWindow.setTouchable(true);
            dateSelectorPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable is set together with outside-touchable so a tap outside the
            // popup can dismiss it.
            dateSelectorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            dateSelectorPopupWindow.setOutsideTouchable(true);
            dateSelectorPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            dateSelectorPopupWindow.update();
            // Restores full opacity however the popup closes, including outside taps that never go
            // through hide.
            dateSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            pickerYear = (PickerView) dateSelectorView.findViewById(R.id.picker_year);
            pickerMonth = (PickerView) dateSelectorView.findViewById(R.id.picker_month);
            pickerDay = (PickerView) dateSelectorView.findViewById(R.id.picker_day);
            timeOk = (TextView) dateSelectorView.findViewById(R.id.time_ok);
            timeCancel = (TextView) dateSelectorView.findViewById(R.id.time_cancel);

            pickerYear.setData(yearList);
            pickerMonth.setData(monthList);
            pickerDay.setData(dayList);
            // The default applies only while the popup is being built; later show calls keep the
            // previous selection and ignore defaultYMD.
            if (!TextUtils.isEmpty(defaultYMD)) {
                setDefaultSelected(defaultYMD);
            }

            pickerYear.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    yearText = text;
                    dayChange();
                }
            });
            pickerMonth.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    monthText = text;
                    dayChange();
                }
            });
            pickerDay.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    dayText = text;
                }
            });

            timeOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding first means the window is back to full opacity before the listener
                    // runs.
                    hide();
                    onDateSelectedListener.OnSelected(yearText + "-" + monthText + "-" + dayText);
                }
            });

            timeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        // Dimming happens on every show, after the one-time setup.
        setBackgroundAlpha(0.5f);
        dateSelectorPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only an Activity context has a window to dim; any other context leaves the alpha unchanged.
     */
    private void setBackgroundAlpha(float alpha) {
        if (mContext != null && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                    .getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    public void hide() {
        if (dateSelectorPopupWindow != null) {
            dateSelectorPopupWindow.dismiss();
            setBackgroundAlpha(1f);
        }
    }

    /**
     * After this the next show inflates and wires a fresh popup for the calling instance.
     */
    public void clear() {
        hide();
        dateSelectorPopupWindow = null;
    }

    /**
     * Expects three hyphen-separated parts in year, month, day order; input with fewer parts
     * throws ArrayIndexOutOfBoundsException at the split.
     */
    public void setDefaultSelected(String defaultValue) {
        String year = defaultValue.split("-")[0];
        String month = defaultValue.split("-")[1];
        String day = defaultValue.split("-")[2];
        if (month == null || day == null) {
            return;
        }

        yearText = year;
        monthText = month;
        dayText = day;

        pickerYear.setSelected(year);
        pickerMonth.setSelected(month);

        // Runs after yearText and monthText are set so the day count matches the month, e.g. 2016
        // with month 02 gives 29 days, before the day is reselected.
        dayChange();
        pickerDay.setSelected(day);
    }

    /**
     * February has 28 days, or 29 in a leap year. If monthText is null, the previous maxDay is
     * kept.
     */
    private void dayChange() {
        // Rebuilds dayList in place; it is the same list object that was passed to
        // pickerDay.setData.
        dayList.clear();
        if (monthText != null) {
            int monInt = Integer.parseInt(monthText);
            if (monInt == 2) {
                maxDay = isLeapYear() ? 29 : 28;
            } else if (monInt == 4 || monInt == 6 || monInt == 9 || monInt == 11) {
                maxDay = 30;
            } else {
                maxDay = 31;
            }
        }
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add(Integer.toString(i));
            }
        }
        if (dayText != null) {
            // A day past the new month end falls back to the first entry: day 31 becomes 01 after
            // switching to month 04.
            if (Integer.parseInt(dayText) > maxDay) {
                dayText = dayList.get(0);
                pickerDay.setSelected(dayText);
            } else {
                pickerDay.setSelected(dayText);
            }
        }

    }

    /**
     * Gregorian rule: 2012 and 2000 are leap years, 2100 is not; with no year chosen, February
     * gets 28 days.
     */
    private boolean isLeapYear() {
        if (yearText == null) {
            return false;
        }
        int year = Integer.parseInt(yearText);
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.onDateSelectedListener = dateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void OnSelected(String date);
    }
}
