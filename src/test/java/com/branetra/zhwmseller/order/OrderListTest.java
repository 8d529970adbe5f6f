/*
 * Covers the delivery pane of the orders screen and the order search: today's orders per state
 * with tab badges, the polling alert and refresh, actions on orders and stale actions the server
 * refuses, refunds, printing on accept without a printer, and searching by phone, number and date.
 * Orders placed through placeOrder before the screen opens add rows, which pushes older orders
 * onto a second page; the tests use this to show that an action or a new search reloads from the
 * first page. Each list is reached through list, which selects its pager page, so every check
 * waits on rows after the switch.
 */
package com.branetra.zhwmseller.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.service.WorkService;
import com.branetra.zhwmseller.view.SearchBluethActivity;
import com.branetra.zhwmseller.view.order.OrderActivity;
import com.branetra.zhwmseller.view.order.OrderSearchActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends OrderTestCase {

    /** The badge over a tab of the delivery pane (the QBadgeView bound beside the tab view). */
    private static String badge(OrderActivity a, int tab) {
        // The tab strip is the first child of the TabLayout; each tab view's second child carries
        // the badge text.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0);
        return text(((ViewGroup) strip.getChildAt(tab)).getChildAt(1)).trim();
    }

    private static void waitForEmpty(final View list) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The empty view sits beside the list in the same parent and becomes visible once
                // the list has nothing.
                return ((View) list.getParent()).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void tabsListTodaysOrdersOfTheirStateWithBadges() throws Exception {
        OrderActivity a = openOrders();
        View all = list(a, 0);
        waitForRows(all, "酸菜鱼", true);
        // Rows are their visible texts one per line, so this string pins the state, each dish, its
        // count and its price in order.
        assertTrue(rows(all).contains("待受理\n红烧牛肉饭\nx1\n22.00\n冰镇酸梅汤\nx2\n6.00\n"));
        assertTrue(rows(all).contains("￥33.00\n确认订单并打印\n取消订单\n"));
        assertFalse(rows(all).contains("黄焖鸡米饭")); // yesterday's
        // Badges count today's orders per tab: two to accept, one in delivery, one refund.
        assertEquals("2", badge(a, 1));
        assertEquals("1", badge(a, 2));
        assertEquals("1", badge(a, 4));

        View toAccept = list(a, 1);
        waitForRows(toAccept, "宫保鸡丁盖饭", true);
        assertTrue(rows(toAccept).contains("红烧牛肉饭"));
        // The burger order is in delivery, so it does not appear here.
        assertFalse(rows(toAccept).contains("香辣鸡腿堡套餐"));
    }

    @Test
    public void pollPlaysTheAlertAndRefreshesTheLists() throws Exception {
        // Cleared so the wait below passes only for a player this screen creates.
        App.mediaPlayer = null;
        // The shadow media player needs media info for a data source before it can prepare and
        // play; 3000 ms is the length given to the sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.branetra.zhwmseller/"
                + R.raw.order_three_times), new ShadowMediaPlayer.MediaInfo(3000, 0));
        OrderActivity a = openOrders();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.mediaPlayer != null && App.mediaPlayer.isPlaying();
            }
        });
        assertEquals(R.raw.order_three_times, shadowOf(App.mediaPlayer).getSourceResId());
        View toAccept = list(a, 1);
        waitForRows(toAccept, "宫保鸡丁盖饭", true);

        // a customer orders; the next poll, 25 s later, brings it into both lists
        placeOrder("水煮肉片", "13700001234");
        // Advancing the main looper by 25 seconds runs the next poll.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        waitForRows(toAccept, "水煮肉片", true);
        waitForRows(list(a, 0), "水煮肉片", true);
        // The new order raises the to-accept badge from 2 to 3.
        assertEquals("3", badge(a, 1));

        // leaving the tab and coming back twice keeps one poll: 25 s bring as many requests as before
        int oneVisit = requestsIn25s();
        for (int i = 0; i < 2; i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        }
        // An equal count shows that pausing and resuming did not start a second poll.
        assertEquals(oneVisit, requestsIn25s());
    }

    private int requestsIn25s() throws Exception {
        // Pending requests are finished before the clear, so none from earlier land in the count.
        finishRequests();
        REQUESTS.clear();
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // Requests started during the 25 seconds are finished, then counted.
        finishRequests();
        return REQUESTS.size();
    }

    @Test
    public void anActionMovesTheOrderAtTheServerAndAStaleOneIsRefused() throws Exception {
        OrderActivity a = openOrders();
        View toAccept = list(a, 1);
        waitForRows(toAccept, "红烧牛肉饭", true);
        View all = list(a, 0);
        waitForRows(all, "红烧牛肉饭", true);
        // The all tab shows each order's title row followed by its button row; footer finds order
        // 101's.
        footer(all, 101).findViewById(R.id.btnOrder2).performClick(); // 取消订单
        clickInDialog("确定");
        waitForRows(all, "已取消\n红烧牛肉饭", true);
        // A cancelled order keeps only the delete button.
        assertEquals("删除订单", text(footer(all, 101).findViewById(R.id.llButtom)).trim());

        // the to-accept page still offers to accept it: the server refuses with its message
        footer(list(a, 1), 101).findViewById(R.id.btnOrder1).performClick();
        // The to-accept page was loaded before the cancel and still shows 101 as new.
        waitForToast("订单状态已变化，请刷新后再试");

        // the in-delivery page delivers its order, which leaves the page
        View delivering = list(a, 2);
        waitForRows(delivering, "香辣鸡腿堡套餐", true);
        footer(delivering, 103).findViewById(R.id.btnOrder1).performClick(); // 确认送达
        clickInDialog("确定");
        // 103 was the only order in delivery, so delivering it empties the page.
        waitForEmpty(delivering);
        // and the finished page deletes one
        View finished = list(a, 3);
        waitForRows(finished, "鱼香肉丝盖饭", true);
        footer(finished, 104).findViewById(R.id.btnOrder1).performClick(); // 删除订单
        clickInDialog("确定");
        waitForRows(finished, "鱼香肉丝盖饭", false);
    }

    @Test
    public void agreeingToARefundTakesTheOrderOffTheRefundsTab() throws Exception {
        OrderActivity a = openOrders();
        View refunds = list(a, 4);
        waitForRows(refunds, "酸菜鱼", true);
        // A refund order offers agree and refuse.
        assertEquals("同意退款\n拒绝退款", text(footer(refunds, 105).findViewById(R.id.llButtom)).trim());
        footer(refunds, 105).findViewById(R.id.btnOrder1).performClick();
        waitForEmpty(refunds);
        // With no refunds left the badge text is empty.
        assertEquals("", badge(a, 4));
    }

    /** With 9 more orders to accept, the oldest of the 11 (order 101) is on page 2: after an action the tab reloads from page 1. */
    @Test
    public void acceptingPrintsAndWithNoPrinterOpensThePrinterSearch() throws Exception {
        ServiceController<WorkService> work = Robolectric.buildService(WorkService.class).create(); // as home does
        for (int i = 0; i < 9; i++) {
            placeOrder("水煮肉片", "13700001234");
        }
        OrderActivity a = openOrders();
        LRecyclerView toAccept = (LRecyclerView) list(a, 1);
        waitForRows(toAccept, "宫保鸡丁盖饭", true);
        // The one-pixel scroll loads page 2, where 101 appears.
        toAccept.onScrolled(0, 1);
        waitForRows(toAccept, "红烧牛肉饭", true);
        footer(toAccept, 101).findViewById(R.id.btnOrder1).performClick(); // 确认订单并打印
        // With no printer connected the accept still goes through, shows a toast and opens the
        // printer search.
        waitForToast("打印机没有连接");
        next(a, SearchBluethActivity.class);
        // The tab reloads page 1, so 101 leaves and the newer orders remain.
        waitForRows(toAccept, "红烧牛肉饭", false);
        waitForRows(toAccept, "宫保鸡丁盖饭", true);
        // Destroyed at the end so the service does not outlive the test.
        work.destroy();
    }

    /** Ten more orders from order 101's phone put 101 on page 2: a new search or date starts again at page 1. */
    @Test
    public void searchFindsOrdersByPhoneByNumberAndByDate() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten orders share 101's phone, so searching it returns 11 and needs a second page.
            placeOrder("水煮肉片", "13912345678");
        }
        OrderActivity a = openOrders();
        a.findViewById(R.id.btn_search).performClick();
        OrderSearchActivity s = Robolectric.buildActivity(OrderSearchActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        LRecyclerView results = (LRecyclerView) s.findViewById(R.id.search_result_recycler_view);
        EditText box = (EditText) s.findViewById(R.id.order_search_button);
        box.setText("13912345678");
        // The search runs as the text changes; no submit is pressed.
        waitForRows(results, "水煮肉片", true);
        results.onScrolled(0, 1);
        waitForRows(results, "红烧牛肉饭", true);
        assertFalse(rows(results).contains("宫保鸡丁盖饭"));
        box.setText("2"); // the order's number of the day
        box.setText("2"); // typed again before the first answer: each answer replaces the list
        waitForRows(results, "酸菜鱼", true);
        finishRequests();
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences;
        // exactly one means the two answers did not both add their rows.
        assertEquals(1, rows(results).split("酸菜鱼", -1).length - 1);
        assertFalse(rows(results).contains("红烧牛肉饭"));
        footer(results, 105).findViewById(R.id.btnOrder1).performClick(); // 同意退款, from the results
        // The refund action leaves the results once agreed.
        waitForRows(results, "同意退款", false);

        box.setText("13912345678");
        waitForRows(results, "水煮肉片", true);
        results.onScrolled(0, 1);
        waitForRows(results, "红烧牛肉饭", true);
        // The box is emptied so the date alone picks the results.
        box.setText("");
        s.findViewById(R.id.select_date_2).performClick();
        Calendar day = Calendar.getInstance();
        // Yesterday, where the order left out of today's lists lies.
        day.add(Calendar.DATE, -1);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_datePicker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // the shown picker gets its window before the click, as on screen (ButterKnife's click re-enables through it)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Submitting the picker searches that day: yesterday's order comes in and today's refund
        // order goes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit).performClick();
        waitForRows(results, "黄焖鸡米饭", true);
        assertFalse(rows(results).contains("酸菜鱼"));
    }
}
