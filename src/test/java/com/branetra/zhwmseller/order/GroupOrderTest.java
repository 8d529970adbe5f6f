/*
 * Tests group-buy orders: finding one in the to-verify tab of the orders screen, viewing its
 * details, verifying it with a scanned code so it moves to the verified tab, and refusing a wrong
 * code. No scanner runs; scan replays a scan result to whichever screen started the scanner.
 */
package com.branetra.zhwmseller.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.cancelText.ZXingScanActivity;
import com.branetra.zhwmseller.view.order.GroupOrderDetailsActivity;
import com.branetra.zhwmseller.view.order.OrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GroupOrderTest extends OrderTestCase {

    /** The group-buy pane's list of a tab (0 to verify, 1 verified). */
    private static View groupList(OrderActivity a, int tab) {
        // page selects the tab before the fragment's view is read, so its list exists and is laid
        // out.
        return page(a, R.id.viewPager_tuangou, tab).getView().findViewById(R.id.recyclerView);
    }

    /** Hands the scanner's text back to the screen that started the scanner. */
    private static void scan(Activity from, String code) {
        Intent scanner = next(from, ZXingScanActivity.class);
        // Passing back the intent that started the scanner lets Robolectric route the result to
        // the request that launched it.
        shadowOf(from).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    private static GroupOrderDetailsActivity details(Intent intent) throws Exception {
        final GroupOrderDetailsActivity d = Robolectric.buildActivity(GroupOrderDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty order number means the details have not loaded yet.
                return !text(d, R.id.tv_order_no).isEmpty();
            }
        });
        return d;
    }

    @Test
    public void scanningAnOrdersCodeVerifiesItAndMovesItToTheVerifiedTab() throws Exception {
        OrderActivity a = openOrders();
        a.findViewById(R.id.radio_tuangou).performClick();
        View toVerify = groupList(a, 0);
        waitForRows(toVerify, "双人超值套餐", true);
        assertFalse(rows(toVerify).contains("四人聚餐套餐"));

        // Tapping the content area opens the details; the scan button sits on the same row.
        row(toVerify, "双人超值套餐").findViewById(R.id.linear_content).performClick();
        GroupOrderDetailsActivity d = details(shadowOf(a).getNextStartedActivity());
        assertEquals("80231456", text(d, R.id.tv_order_no));
        assertEquals("￥54.90", text(d, R.id.tv_yuji_shouru));
        assertEquals("周末到店使用", text(d, R.id.tv_remark));
        assertEquals("扫码核销", text(d, R.id.btn_scan));

        row(toVerify, "双人超值套餐").findViewById(R.id.btn_scan).performClick();
        scan(a, "80231456");
        waitForToast("核销成功");
        waitForRows(toVerify, "双人超值套餐", false);
        // The verified tab is another page, so it is selected and waited on separately.
        waitForRows(groupList(a, 1), "双人超值套餐", true);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheOrderStaysToVerify() throws Exception {
        loggedIn();
        // Opened straight from an intent carrying the group order id as a string, with no list
        // involved.
        final GroupOrderDetailsActivity d = details(new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailsActivity.class).putExtra("id", "202"));
        d.findViewById(R.id.btn_scan).performClick();
        scan(d, "12345678");
        waitForToast("核销码无效");
        // The button keeps its unverified label after the refusal.
        assertEquals("扫码核销", text(d, R.id.btn_scan));
    }
}
