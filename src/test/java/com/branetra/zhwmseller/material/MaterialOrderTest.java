/*
 * Tests of ordering and paying for mall goods. They cover cart to confirm screen to PayActivity,
 * paying from the balance, the WeChat and Alipay paths that leave orders unpaid, the result
 * screen, and the order list and detail actions. Most orders are placed straight at the server
 * through order(n) and post. status reads order_status back from release/orderDetail/, so each UI
 * step is checked against server state: "0" unpaid, "1" after balance payment, "2" once receipt is
 * confirmed. Order list rows are located by their visible text, and the window is laid out again
 * on each poll because rows bind only during layout.
 */
package com.branetra.zhwmseller.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.view.account.MyAccountActivity;
import com.branetra.zhwmseller.view.material.MOrderListDetailsActivity;
import com.branetra.zhwmseller.view.material.MaterialOrderActivity;
import com.branetra.zhwmseller.view.material.MaterialOrderDetailsActivity;
import com.branetra.zhwmseller.view.material.PayActivity;
import com.branetra.zhwmseller.view.material.PayResultActivity;
import com.branetra.zhwmseller.view.material.ShoppingCarActivity;
import com.branetra.zhwmseller.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's wallet starts at 1580.00, the balance the payment choices report.
 */
public class MaterialOrderTest extends MaterialCase {

    /**
     * The intent must carry the order under the "payment" extra, as payIntent builds it.
     */
    private static PayActivity pay(Intent intent) {
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static String status(String orderId) throws Exception {
        // This reads the order's data from the server reply; the status is a string such as "0".
        return post("release/orderDetail/", "order_id", orderId).getString("order_status");
    }

    /** Waits, laying the screen out again, until a view under root shows the text. */
    private static View shown(final Activity a, final View root, final String text) throws Exception {
        // Laying out on every poll lets rows that arrived since the last poll bind.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(a);
                return find(root, text) != null;
            }
        });
        // A second lookup returns the view that the wait found.
        return find(root, text);
    }

    @Test
    public void confirmingTheCartsOrderOffersThePaymentChoices() throws Exception {
        // The cart is filled at the server with number 2, so the screen starts from that state.
        // The total of 7.00 is 2 × 3.50.
        post("release/addToCart/", "shop_id", "2", "number", "2", "attr_id", "0");
        final ShoppingCarActivity car = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // The cart has loaded once checkout shows 0 ticked rows.
        waitForText(car, R.id.tv_go_to_pay, "结算(0)");
        tap(car, R.id.all_chekbox);
        tap(car, R.id.tv_go_to_pay);
        Intent toConfirm = next(car);
        MaterialOrderDetailsActivity confirm = Robolectric.buildActivity(MaterialOrderDetailsActivity.class, toConfirm).setup().get();
        assertEquals("王建国", text(confirm, R.id.tvContact));
        assertEquals("浙江省杭州市西湖区文三路200号", text(confirm, R.id.tvAddressInfo));
        assertEquals("￥7.00", text(confirm, R.id.shoppingPrise));
        tap(confirm, R.id.settlement);
        Intent pay = next(confirm);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ChoicePaymentBean.DataBean order = (ChoicePaymentBean.DataBean) pay.getSerializableExtra("payment");
        assertEquals("7.00", order.getOrder_amount());
        assertEquals("余额支付", order.getPayment().get(0).getPayment());
        assertEquals("1580.00", order.getPayment().get(0).getBalance());
        assertEquals(3, order.getPayment().size());
        // Submitting creates an unpaid order and empties the server's cart.
        assertEquals("0", status(order.getOrder_id()));
        assertEquals(0, post("release/cartInfo/").getJSONArray("list").length());
        // the submitted order reloads the cart
        shadowOf(car).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        waitForText(car, R.id.tv_go_to_pay, "结算(0)");
    }

    @Test
    public void balancePaysTheOrderFromTheWallet() throws Exception {
        MaterialOrderDetailsActivity confirm = Robolectric.buildActivity(MaterialOrderDetailsActivity.class, buyNow()).setup().get();
        tap(confirm, R.id.settlement);
        PayActivity pay = pay(next(confirm));
        assertEquals("3.50元", text(pay, R.id.tvBalances));
        tap(pay, R.id.btnSurePay);
        Intent result = next(pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // A status extra of 1 means success, and the server then reports the order as "1".
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals("1", status(result.getStringExtra("order_id")));
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // 1580.00 − 3.50 = 1576.50 is left after paying one bag from the balance.
        waitForText(account, R.id.tvAccountBalance, "1576.50");
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        ChoicePaymentBean.DataBean order = order(1);
        PayActivity pay = pay(payIntent(order));
        ListView ways = (ListView) pay.findViewById(R.id.lv_payment);
        // Row 1 is the way that starts WXPayEntryActivity.
        ways.performItemClick(null, 1, 1);
        tap(pay, R.id.btnSurePay);
        Intent wx = next(pay);
        WXPayEntryActivity wxResult = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        // The WeChat result screen reports failure and shows a toast.
        assertEquals("订单支付失败！", text(wxResult, R.id.tvPayMessage));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ways.performItemClick(null, 2, 2);
        tap(pay, R.id.btnSurePay);
        // The way at row 2 ends in a toast only, with no screen started.
        waitForToast("支付未完成，订单未支付");
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Neither attempt changed the order, which is still unpaid.
        assertEquals("0", status(order.getOrder_id()));
    }

    @Test
    public void resultScreenShowsThePaymentAndLeadsToTheOrder() throws Exception {
        ChoicePaymentBean.DataBean order = order(1);
        PayActivity pay = pay(payIntent(order));
        // With no way chosen, paying still reaches the success screen.
        tap(pay, R.id.btnSurePay);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next(pay)).setup().get();
        assertEquals("订单支付成功！", text(result, R.id.tvPayMessage));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tyPayStatus).getVisibility());
        tap(result, R.id.btnToOrder);
        // The button opens the order's detail screen for the same order_id.
        Intent detail = next(result, MOrderListDetailsActivity.class);
        assertEquals(order.getOrder_id(), detail.getStringExtra("order_id"));
    }

    @Test
    public void myOrdersListPayCancelConfirmAndDelete() throws Exception {
        ChoicePaymentBean.DataBean unpaid = order(1);
        ChoicePaymentBean.DataBean paid = order(2);
        // The second order is marked paid at the server, so the list shows it as 配送中.
        post("release/checkPayment/", "payment", "3", "order_id", paid.getOrder_id());
        MaterialOrderActivity a = Robolectric.buildActivity(MaterialOrderActivity.class).setup().get();
        // Fragment 0 is the list that holds both orders.
        View all = a.getSupportFragmentManager().getFragments().get(0).getView();
        shown(a, all, "待支付");
        assertNotNull(find(all, "配送中"));
        // The unpaid row's pay button starts payment for that order.
        tap(shown(a, all, "立即支付"));
        Intent payNow = next(a);
        assertEquals(unpaid.getOrder_id(), ((ChoicePaymentBean.DataBean) payNow.getSerializableExtra("payment")).getOrder_id());
        // Confirming receipt turns the paid row to 已完成.
        tap(find(all, "确认收货"));
        shown(a, all, "已完成");
        // Cancelling the unpaid order makes it offer 删除订单, and deleting it removes the 已取消 row.
        tap(find(all, "取消订单"));
        tap(shown(a, all, "删除订单"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(a);
                return find(all, "已取消") == null;
            }
        });
        assertEquals("2", status(paid.getOrder_id()));
        View title = find(all, "已完成");
        // This climbs from the 已完成 label to the row's title view, which is the part that opens
        // details.
        while (title.getId() != R.id.maLtitle) {
            title = (View) title.getParent();
        }
        tap(title);
        assertEquals(paid.getOrder_id(), next(a).getStringExtra("order_id"));
    }

    @Test
    public void oneOrderShowsItsDetailsAndActs() throws Exception {
        ChoicePaymentBean.DataBean order = order(2);
        MOrderListDetailsActivity d = Robolectric.buildActivity(MOrderListDetailsActivity.class,
                new Intent().putExtra("order_id", order.getOrder_id())).setup().get();
        // Two bags at 3.50 each make 7.00. This value also shows the detail has loaded.
        waitForText(d, R.id.tvTotalPrice, "￥7.00");
        assertEquals("王建国", text(d, R.id.tvContactName));
        assertEquals("浙江省杭州市西湖区文三路200号", text(d, R.id.tvContactAddress));
        assertEquals("未支付", text(d, R.id.tvPayStyle));
        // For an unpaid order, button 1 cancels and button 2 starts payment.
        assertEquals("取消订单", text(d, R.id.btnDeatils1));
        tap(d, R.id.btnDeatils2);
        assertEquals(PayActivity.class.getName(), next(d).getComponent().getClassName());
        tap(d, R.id.btnDeatils1);
        // Cancelling turns button 1 into delete, and deleting finishes the screen with RESULT_OK.
        waitForText(d, R.id.btnDeatils1, "删除订单");
        tap(d, R.id.btnDeatils1);
        waitForFinish(d);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Once the order is deleted, the server's detail reply carries no data.
        assertNull(post("release/orderDetail/", "order_id", order.getOrder_id()));
    }
}
