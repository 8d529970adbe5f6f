/*
 * Builds a date dialog from three NumberPickers created in code, with no layout file. The Builder
 * collects the initial selection and an upper limit. create() wires the pickers so the month and
 * day ranges follow the chosen year and month, and the OK button reports the three values. The
 * cancel button, and the back key when the dialog is cancelable, both end in the dialog's cancel
 * listener.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮的日期选择框，不能选到最大日期（setMaxYear/Month/Day）之后。
 * setSelectYear/Month/Day 传的是从 0 开始的序号：序号 i 对应数值 i + 1（调用者传 值 - 1）。
 */
public class DatePickerDialog extends Dialog {

    /**
     * The lowest selectable year. There is no separate minimum month or day.
     */
    private static final int MIN_YEAR = 1970;

    public interface OnDateSelectedListener {
        /** dates = {年, 月, 日}，月和日从 1 开始 */
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * Private, so instances come only from Builder.create.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear, selectMonth, selectDay;
        /**
         * An inclusive upper limit. All three start at 0 and are read in create(), so they must be
         * set before it runs.
         */
        private int maxYear, maxMonth, maxDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int index) {
            selectYear = index;
            return this;
        }

        public Builder setSelectMonth(int index) {
            selectMonth = index;
            return this;
        }

        public Builder setSelectDay(int index) {
            selectDay = index;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create(boolean cancelable) {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setTitle("选择日期");
            dialog.setCancelable(cancelable);

            final NumberPicker year = new NumberPicker(context);
            final NumberPicker month = new NumberPicker(context);
            final NumberPicker day = new NumberPicker(context);
            year.setMinValue(MIN_YEAR);
            year.setMaxValue(maxYear);
            year.setValue(selectYear + 1);
            month.setMinValue(1);
            day.setMinValue(1);
            NumberPicker.OnValueChangeListener limits = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Runs on every year or month change. In the max year the months stop at
                    // maxMonth; in any other year they stop at 12.
                    month.setMaxValue(year.getValue() == maxYear ? maxMonth : 12);
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    // Calendar months are zero-based, hence month - 1. clear() removes the current
                    // time so only the given fields count. For example, year 2024 and month 2 give
                    // 29 days.
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    boolean last = year.getValue() == maxYear && month.getValue() == maxMonth;
                    // In the max year and month the days end at maxDay. For example, with a max of
                    // 2025-06-10 and June 2025 selected, the days run 1 to 10. Otherwise they end
                    // at the length of the month.
                    day.setMaxValue(last ? Math.min(maxDay, days) : days);
                }
            };
            // The full ranges are set before the initial values so those values are not cut short
            // by a narrower range.
            month.setMaxValue(12);
            month.setValue(selectMonth + 1);
            day.setMaxValue(31);
            day.setValue(selectDay + 1);
            // Called once by hand so the starting ranges match the starting year and month,
            // because setValue does not fire the change listener.
            limits.onValueChange(year, 0, 0);
            year.setOnValueChangedListener(limits);
            // The day picker gets no listener, since no limit depends on the day.
            month.setOnValueChangedListener(limits);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);

            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses cancel() rather than dismiss() so that the cancel listener below runs.
                    dialog.cancel();
                }
            });
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not trigger the cancel listener, so onCancel is not reported
                    // after a choice.
                    dialog.dismiss();
                    if (listener != null) {
                        // These are real values, for example {2025, 6, 10}, not the zero-based
                        // indices the select setters take.
                        listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
                    }
                }
            });
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(android.content.DialogInterface d) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.addView(cancel);
            buttons.addView(ok);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(wheels);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
