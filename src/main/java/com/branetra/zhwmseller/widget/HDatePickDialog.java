/*
 * Shows a date-picking dialog whose buttons hand the chosen date back as zero-padded strings. The
 * constructor inflates the layout and binds its views, and the Builder then applies title, date
 * limit, button texts and listeners in build(). Cancel and submit both dismiss the dialog before
 * calling their listeners. Submit passes year, month and day, while cancel passes three nulls.
 */
package com.branetra.zhwmseller.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;

import java.util.Date;

public class HDatePickDialog extends Dialog {

    @Bind(R.id.dialog_select_title)
    TextView tvTitle;
    @Bind(R.id.dialog_select_datePicker)
    DatePicker datePicker;
    @Bind(R.id.dialog_select_cancel)
    TextView btnCancel;
    @Bind(R.id.dialog_select_submit)
    TextView btnSubmit;
    @Bind(R.id.dialog_select_border)
    View viewButtonBorder;

    private OnButtonClickListener cancelListener;
    private OnButtonClickListener submitListener;
    /**
     * Values for setLimit. NONE, or any other value not matched by the switch, leaves the picker's
     * range unchanged.
     */
    public static final int NONE = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;

    /**
     * 设置时间限制
     *
     * @param limit 传入NONE，UP，DOWN
     */
    public void setLimit(int limit) {
        Date date = new Date();
        // The bound is the current moment. UP blocks dates before now and DOWN blocks dates after
        // now.
        switch (limit) {
            case UP:  //只能往以后选择
                datePicker.setMinDate(date.getTime());
                break;
            case DOWN:  //只能往以前选择时间
                datePicker.setMaxDate(date.getTime());
                break;
        }
    }


    /**
     * Binding must happen here, before any setter, because every setter writes to the bound views.
     */
    protected HDatePickDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置取消按钮
     *
     * @param show             是否显示
     * @param cancelText       取消按钮文字
     * @param onClickListener  按钮点击事件
     */
    public void setCancelButton(boolean show, String cancelText, OnButtonClickListener onClickListener) {
        // When hidden, the divider goes too, so the submit button stands alone. A listener passed
        // with show=false is not stored.
        if (show) {
            btnCancel.setVisibility(View.VISIBLE);
            viewButtonBorder.setVisibility(View.VISIBLE);
            btnCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
            this.cancelListener = onClickListener;
        } else {
            btnCancel.setVisibility(View.GONE);
            viewButtonBorder.setVisibility(View.GONE);
        }
    }

    /**
     * 设置确认按钮
     *
     * @param submitText   确认按钮文字
     * @param onClickListener 按钮点击事件
     */
    public void setSubmitButton(String submitText, OnButtonClickListener onClickListener) {
        // An empty or null text falls back to the default label. The listener may be null, in
        // which case submit only dismisses.
        btnSubmit.setText(TextUtils.isEmpty(submitText) ? "确定" : submitText);
        this.submitListener = onClickListener;
    }

    /**
     * 设置标题text
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "请选择日期" : title);
    }

    @OnClick({R.id.dialog_select_cancel, R.id.dialog_select_submit})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        if (view.getId() == R.id.dialog_select_cancel) {
            this.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(this, null, null, null);
            }
        } else if (view.getId() == R.id.dialog_select_submit) {
            this.dismiss();
            String year = datePicker.getYear() + "";

            String month;
            // DatePicker months start at zero, so one is added and single digits are padded. For
            // example, getMonth() 2 becomes "03" and getMonth() 10 becomes "11".
            if ((datePicker.getMonth() + 1) > 9) {
                month = (datePicker.getMonth() + 1) + "";
            } else {
                month = "0" + (datePicker.getMonth() + 1) + "";
            }

            String day;
            // Days are padded the same way: 5 becomes "05" and 12 stays "12".
            if (datePicker.getDayOfMonth() > 9) {
                day = datePicker.getDayOfMonth() + "";
            } else {
                day = "0" + datePicker.getDayOfMonth() + "";
            }

            if (submitListener != null) {
                submitListener.onClick(this, year, month, day);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * dialog的Builder
     */
    public static class Builder {
        private Context context;
        private String cancelText;
        private String submitText;
        private String titleText;
        /**
         * Both defaults are true, so without builder calls the cancel button shows and the dialog
         * can be dismissed by touching outside it.
         */
        private boolean cancelButtonShow = true;
        private boolean canceledOnTouchOutside = true;
        private OnButtonClickListener cancelListener;
        private OnButtonClickListener submitListener;
        private int limit = NONE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置点击空白外部是否可取消，默认可取消
         *
         * @param canceledOnTouchOutside
         * @return
         */
        public HDatePickDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public HDatePickDialog.Builder setTitle(String title) {
            this.titleText = title;
            return this;
        }


        /**
         * 设置时间限制
         *
         * @param limit 传入NONE，UP，DOWN
         * @return
         */
        public HDatePickDialog.Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * 设置取消按钮文字，默认显示
         *
         * @param cancelText
         * @return
         */
        public HDatePickDialog.Builder setCancelButton(String cancelText) {
            this.cancelButtonShow = true;
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 是否显示取消按钮，默认显示
         *
         * @param cancelButtonShow
         * @return
         */
        public HDatePickDialog.Builder setCancelButton(boolean cancelButtonShow) {
            this.cancelButtonShow = cancelButtonShow;
            return this;
        }

        /**
         * 设置取消按钮文字和点击事件，默认显示
         *
         * @param cancelText
         * @param cancelListener
         * @return
         */
        public HDatePickDialog.Builder setCancelButton(String cancelText, OnButtonClickListener cancelListener) {
            // This overload forces the cancel button visible even if setCancelButton(false) was
            // called earlier.
            this.cancelButtonShow = true;
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 设置确定按钮和点击事件
         *
         * @param submitListener
         * @return
         */
        public HDatePickDialog.Builder setSubmitButton(OnButtonClickListener submitListener) {
            this.submitListener = submitListener;
            return this;
        }

        /**
         * 设置确定按钮文字和点击事件
         *
         * @param submitText
         * @param submitListener
         * @return
         */
        public HDatePickDialog.Builder setSubmitButton(String submitText, OnButtonClickListener submitListener) {
            this.submitText = submitText;
            this.submitListener = submitListener;
            return this;
        }

        /**
         * 生成dialog
         *
         * @return
         */
        public HDatePickDialog build() {
            // build() applies every stored value, so builder calls made after build() have no
            // effect on the returned dialog.
            HDatePickDialog dialog = new HDatePickDialog(context);
            dialog.setTitle(this.titleText);
            dialog.setLimit(this.limit);
            dialog.setCancelButton(this.cancelButtonShow, this.cancelText, this.cancelListener);
            dialog.setSubmitButton(this.submitText, this.submitListener);
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            // The same flag also controls whether the back key cancels the dialog, so turning off
            // outside-touch cancel turns both off.
            dialog.setCancelable(this.canceledOnTouchOutside);
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        void onClick(HDatePickDialog dialog, String year, String month, String day);
    }
}
