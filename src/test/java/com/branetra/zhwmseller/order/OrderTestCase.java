package com.branetra.zhwmseller.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.OrderTitle;
import com.branetra.zhwmseller.view.order.OrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Helpers of the order tests: the orders tab, its pages, their rows and the dialogs the screens show. */
abstract class OrderTestCase extends AppTestCase {

    /** The orders tab as TabbarActivity opens it (no extras), logged in. */
    static OrderActivity openOrders() throws Exception {
        loggedIn();
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        layout(a.getWindow().getDecorView());
        return a;
    }

    /** A customer's paid order of one dish at shop 1, placed as the customer app does. */
    static void placeOrder(String dish, String mobile) throws Exception {
        okhttp3.Response placed = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://www.shop-api.example/app/user/placeOrder/")
                .post(new okhttp3.FormBody.Builder().add("shop_id", "1").add("goods_name", dish)
                        .add("goods_price", "32.00").add("goods_number", "1").add("consignee", "周先生")
                        .add("mobile", mobile).add("address", "文一路9号").build()).build()).execute();
        assertTrue(placed.body().string().contains("\"status\":1"));
    }

    /** Measures and lays out the window of a view tall enough for every row of its lists. */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** Selects a page of a pager and returns its fragment. */
    static Fragment page(Activity a, int pagerId, int index) {
        ViewPager pager = (ViewPager) a.findViewById(pagerId);
        pager.setCurrentItem(index, false);
        layout(pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The list of a page of the delivery pane. */
    static View list(OrderActivity a, int index) {
        return page(a, R.id.viewPager, index).getView().findViewById(R.id.exLv_instoreroom);
    }

    /** The visible texts of a view and its children, one per line. */
    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The visible texts under the view with this id (a whole list or group too), trimmed. */
    protected static String text(Activity a, int id) {
        return text(a.findViewById(id)).trim();
    }

    /** The texts of a list's rows, laid out afresh ("" while it is hidden behind its empty view). */
    static String rows(View list) {
        layout(list);
        return text(list);
    }

    /** Runs the looper until the list shows (or no longer shows) the text. */
    static void waitForRows(final View list, final String text, final boolean shown) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).contains(text) == shown;
            }
        });
    }

    /** The first row of a list that shows the text. */
    static View row(View list, String text) {
        layout(list);
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (text(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + text(list));
    }

    /** The button row of an order in a delivery list (the rows after its title row). */
    static View footer(View list, int orderId) {
        layout(list);
        ViewGroup g = (ViewGroup) list;
        int current = -1;
        for (int i = 0; i < g.getChildCount(); i++) {
            View row = g.getChildAt(i);
            View title = row.findViewById(R.id.llOrderTitle);
            if (title != null && title.getTag() instanceof OrderTitle) {
                current = ((OrderTitle) title.getTag()).getId();
            } else if (row.findViewById(R.id.btnOrder1) != null && current == orderId) {
                return row;
            }
        }
        throw new AssertionError("no order " + orderId + " in " + text(list));
    }

    /** Clicks the button with this text in the shown dialogs. */
    static void clickInDialog(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Button b = d.isShowing() ? find(d.getWindow().getDecorView(), label) : null;
            if (b != null) {
                b.performClick();
                return;
            }
        }
        fail("no dialog button " + label);
    }

    private static Button find(View v, String label) {
        if (v instanceof Button && v.getVisibility() == View.VISIBLE && label.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = find(((ViewGroup) v).getChildAt(i), label);
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
