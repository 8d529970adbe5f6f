/*
 * Builds in code a vertical LinearLayout of black TextViews that forms an order receipt. It holds
 * a header with the day's count and shop name, order details, goods rows, discount rows, the
 * amount paid and the customer's contact. Null strings become empty, optional fields with empty
 * values are skipped, and divider lines separate the sections. The layout is never attached to a
 * window: getLayoutView hands it to a bitmap renderer, which relies on the fixed width set here.
 */
package com.branetra.zhwmseller.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.zhwmseller.entity.HuoDongBean;
import com.branetra.zhwmseller.entity.PrintBean;
import com.branetra.zhwmseller.entity.PrintGoodsBean;

import java.util.List;

/**
 * 订单小票的版面：宽 384px（58mm 热敏纸），黑字白底，由 ImageUtils.convertViewToBitmap 画成位图后打印。
 */
public class PrintOrderView {

    /**
     * Set as the fixed LayoutParams width, which ImageUtils.convertViewToBitmap measures exactly.
     */
    private static final int PAPER_WIDTH = 384;

    private final Activity activity;
    private final LinearLayout layout;

    public PrintOrderView(Activity activity, List<PrintGoodsBean> goodsList, List<HuoDongBean> huodongList, PrintBean bean) {
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Padding is in pixels; the larger bottom padding leaves blank paper after the last line.
        layout.setPadding(0, 10, 0, 40);
        layout.setLayoutParams(new ViewGroup.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));

        addLine("#" + text(bean.getTodayCount()), 40, Gravity.CENTER);
        addLine(text(bean.getShopname()), 30, Gravity.CENTER);
        addDivider();
        addLine("订单号：" + text(bean.getOrdernum()), 22, Gravity.START);
        addLine("下单时间：" + text(bean.getOrdertime()), 22, Gravity.START);
        addOptional("送达时间：", bean.getExpectTime(), 22);
        addOptional("用餐人数：", bean.getPersons(), 22);
        addOptional("备注：", bean.getMessage(), 28);
        addDivider();
        if (goodsList != null) {
            for (PrintGoodsBean goods : goodsList) {
                // Goods name and attribute value are joined with no separator.
                addRow(text(goods.getPoGoodsName()) + text(goods.getAttrValue()), text(goods.getPoGoodsNum()), text(goods.getPoGoodsPrice()), 24);
            }
        }
        // The discount section and its divider appear only when there is at least one discount.
        if (huodongList != null && !huodongList.isEmpty()) {
            addDivider();
            for (HuoDongBean huodong : huodongList) {
                addRow(text(huodong.getPoReducedName()), "", text(huodong.getPoReducedPrice()), 22);
            }
        }
        addDivider();
        addRow("实付", "", "￥" + text(bean.getRealpay()), 30);
        addDivider();
        addLine(text(bean.getUsername()) + "  " + text(bean.getUserphone()), 26, Gravity.START);
        addLine(text(bean.getAddress()), 26, Gravity.START);
        addOptional("核销码：", bean.getQrnum(), 26);
    }

    public View getLayoutView() {
        return layout;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private TextView newText(String text, int px) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        // Sizes are in px rather than sp, so the receipt comes out the same at every screen
        // density and matches the 384-dot paper.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return tv;
    }

    private void addLine(String text, int px, int gravity) {
        TextView tv = newText(text, px);
        tv.setGravity(gravity);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addOptional(String label, String value, int px) {
        if (!TextUtils.isEmpty(value)) {
            addLine(label + value, px, Gravity.START);
        }
    }

    /** 名称靠左占满，数量和金额靠右 */
    private void addRow(String name, String num, String price, int px) {
        LinearLayout row = new LinearLayout(activity);
        // Weight 1 with width 0 gives the name whatever is left: 384 − 70 − 110 = 204 px.
        row.addView(newText(name, px), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvNum = newText(num, px);
        tvNum.setGravity(Gravity.END);
        row.addView(tvNum, new LinearLayout.LayoutParams(70, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvPrice = newText(price, px);
        tvPrice.setGravity(Gravity.END);
        row.addView(tvPrice, new LinearLayout.LayoutParams(110, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(row);
    }

    private void addDivider() {
        addLine("--------------------------------", 24, Gravity.CENTER);
    }
}
