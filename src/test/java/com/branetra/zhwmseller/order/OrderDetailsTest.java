/*
 * Checks the order details screen: the fields shown for an order, the estimated income, calling
 * the customer, acting on the order, and a quick reply offered only when the screen comes from a
 * hurry-up message. open builds the screen the way a list row or a message would and waits for the
 * customer phone to fill in, which marks the order as loaded.
 */
package com.branetra.zhwmseller.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsTest extends OrderTestCase {

    /** The details screen as a list row (extra "id") or a message (also "msg_id") opens it, once it shows the order. */
    private static OrderDetailsActivity open(int id, String msgId) throws Exception {
        loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", id);
        final OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class,
                msgId == null ? i : i.putExtra("msg_id", msgId)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The phone field is filled from the server answer, so non-empty means loaded.
                return !text(d, R.id.tvCustomerTel).isEmpty();
            }
        });
        return d;
    }

    @Test
    public void detailsShowTheOrderActOnItAndCallTheCustomer() throws Exception {
        final OrderDetailsActivity d = open(103, null);
        assertEquals("20248156570103", text(d, R.id.tvOrderTimes));
        assertEquals("张先生", text(d, R.id.tvCustomerName));
        assertEquals("杭州市西湖区学院路50号", text(d, R.id.tvCustomerAddress));
        // Courier name and phone are joined by four spaces in one text.
        assertEquals("刘师傅    13500001111", text(d, R.id.tvSendNameTel));
        assertEquals("2.00", text(d, R.id.tv_bonus));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bonus).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_cut_money).getVisibility());
        assertEquals("27.00", text(d, R.id.tvTotalMoney));
        assertEquals("(含配送费￥3.00)", text(d, R.id.tvFee));
        assertEquals("23.40", text(d, R.id.tv_estimate_income)); // (27 - 3 + 2 bonus) * (1 - 0.1)
        // The goods list's first row is built straight from its adapter, so the check does not
        // depend on the ListView having laid out.
        assertTrue(text(((ListView) d.findViewById(R.id.lvGoodsDetail)).getAdapter().getView(0, null,
                (ListView) d.findViewById(R.id.lvGoodsDetail))).contains("香辣鸡腿堡套餐"));
        assertEquals("确认送达", text(d, R.id.btn1));
        assertEquals("取消订单", text(d, R.id.btn2));

        d.findViewById(R.id.tvCustomerTel).performClick();
        // The phone tap opens a dialog first; only its confirm button starts the dial intent.
        clickInDialog("拨打");
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611112222", dial.getDataString());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        d.findViewById(R.id.btn1).performClick();
        clickInDialog("确定");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once the order is delivered, the primary button becomes the delete action and
                // the cancel button goes.
                return text(d, R.id.btn1).equals("删除订单");
            }
        });
        assertEquals(View.GONE, d.findViewById(R.id.btn2).getVisibility());
    }

    @Test
    public void quickReplyToAHurryUpMessageIsShownAsReplied() throws Exception {
        // from a list (no msg_id) there is no message to answer, so no reply is offered
        assertEquals(View.GONE, open(101, null).getmToolbarSubTitles().getVisibility());
        final OrderDetailsActivity d = open(101, "702");
        layout(d.getWindow().getDecorView()); // both goods lines show in the scrolling page
        assertTrue(text(d, R.id.lvGoodsDetail).contains("红烧牛肉饭"));
        assertTrue(text(d, R.id.lvGoodsDetail).contains("冰镇酸梅汤"));
        // Opened from message 702, the toolbar subtitle offers the quick reply.
        assertEquals("快捷回复", d.getmToolbarSubTitles().getText().toString());
        d.getmToolbarSubTitles().performClick();
        waitForToast("回复成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing is typed: the quick reply sends a fixed answer, shown here with its
                // replied prefix.
                return text(d, R.id.tvCuidan).equals("已回复：亲，您的订单正在加急处理中，请耐心等待~");
            }
        });
        // A message that has been answered offers no second reply.
        assertEquals(View.GONE, d.getmToolbarSubTitles().getVisibility());
    }
}
