/*
 * Tests of the materials mall run against seeded server tables and a logged-in merchant. They
 * cover the three-tab goods list with paging and a category filter, the detail screen's attribute
 * panel, the cart's badge, totals, delete and refresh, buy-now, and the refusals. Screens are
 * reached by building activities with Robolectric from the intents that earlier screens started.
 * Rows exist only after layout(a) measures the window, so each row check comes after a layout.
 * waitRows polls the adapter wrapped inside LRecyclerViewAdapter, so the refresh header at child 0
 * is not counted, and goods rows start at child 1.
 */
package com.branetra.zhwmseller.material;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.view.main.MainActivity;
import com.branetra.zhwmseller.view.material.BusinessesMustFragment;
import com.branetra.zhwmseller.view.material.FoodMaterialFragment;
import com.branetra.zhwmseller.view.material.HopFragment;
import com.branetra.zhwmseller.view.material.MaterialActivity;
import com.branetra.zhwmseller.view.material.MaterialDetailsActivity;
import com.branetra.zhwmseller.view.material.MaterialOrderActivity;
import com.branetra.zhwmseller.view.material.MaterialOrderDetailsActivity;
import com.branetra.zhwmseller.view.material.ShoppingCarActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MaterialCase logs the merchant in before each test, so every cart and order here belongs to that
 * account.
 */
public class MallTest extends MaterialCase {

    /** Adds ten more goods of each type to the server's state (as seeded), so every tab has a page 2. */
    private static void seedMoreGoods() throws Exception {
        // The array is the server's live table, so rows added here are served by later requests.
        JsonArray goods = table("material_goods");
        for (int i = 0; i < 30; i++) {
            // Even i copies the row at array position 1 and odd i copies position 4. deepCopy
            // leaves the seeded rows unchanged.
            JsonObject g = goods.get(i % 2 == 0 ? 1 : 4).getAsJsonObject().deepCopy();
            // The copies get ids 100 to 129.
            g.addProperty("id", "" + (100 + i));
            // type cycles 1, 2, 3 (i=0 gives 1, i=1 gives 2, i=2 gives 3), so each type gets
            // exactly ten copies.
            g.addProperty("type", "" + (i % 3 + 1));
            // Every copy is placed in category 1.
            g.addProperty("cat_id", "1");
            goods.add(g);
        }
    }

    private static LRecyclerView list(MaterialActivity a, Class<?> tab) {
        // Each tab is found by fragment class among the attached fragments. Its view must already
        // exist for the list lookup to work.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (LRecyclerView) f.getView().findViewById(R.id.material_gridview);
            }
        }
        // The error names the missing tab class.
        throw new AssertionError(tab.getName());
    }

    private static void waitRows(final LRecyclerView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check is exact equality, so a list that overshoots the count never satisfies
                // the wait.
                return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == rows;
            }
        });
    }

    @Test
    public void homeTileOpensTheMallWhoseThreeTabsPageOnAndFilterFood() throws Exception {
        seedMoreGoods();
        // The permission is granted before the home screen is built, so the screen finds it
        // granted when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.company_gridview)).performItemClick(null, 9, 9);
        Intent mall = next(home, MaterialActivity.class);
        MaterialActivity a = Robolectric.buildActivity(MaterialActivity.class, mall).setup().get();
        // Each tab loads 10 rows, then scrolling to its end asks for page 2 (12, 12 and 14 goods).
        Class<?>[] tabs = {HopFragment.class, BusinessesMustFragment.class, FoodMaterialFragment.class};
        // Each total is that tab's seeded goods plus the ten copies of its type.
        int[] all = {12, 12, 14};
        for (int i = 0; i < 3; i++) {
            LRecyclerView list = list(a, tabs[i]);
            // The first page of 10 has to arrive before scrolling, or there is no list end to
            // reach.
            waitRows(list, 10);
            // Passing false switches pages without animation, so the tab is current before the
            // layout.
            a.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(i, false);
            layout(a);
            // A very large scroll is sure to reach the list end, which asks for the next page.
            list.scrollBy(0, 100000);
            waitRows(list, all[i]);
        }
        // Food by category (Release/category/): 肉禽蛋品 holds only goods 7.
        tap(a, R.id.tvMaterialCategory);
        // The category dialog offers four entries.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitRows(list(a, FoodMaterialFragment.class), 1);
        layout(a);
        // Child 0 is the refresh header, so child 1 is the only goods row.
        list(a, FoodMaterialFragment.class).getChildAt(1).findViewById(R.id.llMaterial).performClick();
        // Tapping the row starts the detail screen with that goods' id.
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
        tap(a, R.id.btnMaterialOrder);
        next(a, MaterialOrderActivity.class);
    }

    @Test
    public void detailsShowTheGoodsAndTheChosenAttribute() throws Exception {
        MaterialDetailsActivity d = details("1");
        assertEquals("一次性打包盒 750ml", text(d, R.id.tv_materialTitle));
        assertEquals("库存：300", text(d, R.id.tvMaterialStock));
        assertEquals("45.00", text(d, R.id.tvPrice));
        assertEquals("产地：浙江台州", text(d, R.id.tvArea));
        // With no attribute chosen, the add tap only opens the attribute panel.
        tap(d, R.id.tvAddShoppingCar);
        assertEquals(View.VISIBLE, d.findViewById(R.id.data_view).getVisibility());
        ((android.view.ViewGroup) d.findViewById(R.id.attr_listview)).getChildAt(2).performClick();
        assertEquals("52.00", text(d, R.id.buttom_price));
        assertEquals("库存：80", text(d, R.id.buttom_kucun));
        assertEquals("已选：1000ml", text(d, R.id.tvAlread));
    }

    @Test
    public void eachAdditionCountsOnTheCartBadge() throws Exception {
        MaterialDetailsActivity d = details("2");
        // Goods 2 has no specs, so each add goes straight to the server. The badge then counts 1
        // and then 2 once each reply lands.
        for (int n = 1; n <= 2; n++) {
            tap(d, R.id.tvAddShoppingCar);
            tap(d, R.id.buttom_add_car);
            waitForText(d, R.id.shoppingNum, "" + n);
        }
    }

    @Test
    public void cartCountsTotalsDeletesRefreshesAndSettles() throws Exception {
        MaterialDetailsActivity d = details("1");
        tap(d, R.id.tvAddShoppingCar);
        ((android.view.ViewGroup) d.findViewById(R.id.attr_listview)).getChildAt(1).performClick();
        // This raises the quantity to 2, so the badge counts units (2) and not rows.
        tap(d, R.id.buttom_add_number);
        tap(d, R.id.buttom_add_car);
        waitForText(d, R.id.shoppingNum, "2");
        d = details("2");
        tap(d, R.id.tvAddShoppingCar);
        tap(d, R.id.buttom_add_car);
        // This gives 3: two boxes plus one bag.
        waitForText(d, R.id.shoppingNum, "3");
        tap(d, R.id.imShoppingCar);

        final ShoppingCarActivity car = Robolectric.buildActivity(ShoppingCarActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        final LRecyclerView list = (LRecyclerView) car.findViewById(R.id.RVshoppingCart);
        waitRows(list, 2);
        tap(car, R.id.all_chekbox);
        // With both rows ticked: 2 × 45.00 + 3.50 = 93.5. Checkout counts ticked rows, which gives
        // 2.
        assertEquals("￥93.5", text(car, R.id.tv_total_price));
        assertEquals("结算(2)", text(car, R.id.tv_go_to_pay));
        // Rows newest first: the bag (3.50 x1), then the boxes (750ml 45.00 x2); one more box.
        layout(car);
        // Child 2 is the box row. One more box gives 3 × 45.00 + 3.50 = 138.5.
        list.getChildAt(2).findViewById(R.id.tv_add).performClick();
        assertEquals("￥138.5", text(car, R.id.tv_total_price));
        // Deleting the ticked bag takes it out of the totals.
        list.getChildAt(1).findViewById(R.id.btnDeleteGoods).performClick();
        waitRows(list, 1);
        // 138.5 − 3.50 = 135.0, and one ticked row is left.
        assertEquals("￥135.0", text(car, R.id.tv_total_price));
        assertEquals("结算(1)", text(car, R.id.tv_go_to_pay));
        // Pull-to-refresh reloads from the server (3 boxes kept) and completes.
        layout(car);
        // The header is child 0. Its text going back to 下拉刷新 marks the end of the refresh.
        final TextView header = (TextView) list.getChildAt(0);
        list.refresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下拉刷新".equals(header.getText().toString());
            }
        });
        layout(car);
        // The reload shows the server's quantity of 3. The ticks are lost, so checkout counts 0.
        assertEquals("3", ((TextView) list.getChildAt(1).findViewById(R.id.et_num)).getText().toString());
        assertEquals("结算(0)", text(car, R.id.tv_go_to_pay));
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        tap(car, R.id.tv_go_to_pay);
        Intent confirm = next(car);
        assertEquals(MaterialOrderDetailsActivity.class.getName(), confirm.getComponent().getClassName());
        // The order carried to the confirm screen totals 3 × 45.00 = 135.00.
        assertEquals("135.00", ((SubmitOrderBean.DataBean) confirm.getSerializableExtra("data")).getTotal_price());
    }

    @Test
    public void buyNowOpensTheOrderToConfirm() throws Exception {
        Intent confirm = buyNow();
        assertEquals(MaterialOrderDetailsActivity.class.getName(), confirm.getComponent().getClassName());
        // These extras carry the single item, which is goods 2, quantity 1.
        assertEquals(1, confirm.getIntExtra("type", -1));
        assertEquals("2", confirm.getStringExtra("goods_id"));
        assertEquals(1, confirm.getIntExtra("number", 0));
        SubmitOrderBean.DataBean order = (SubmitOrderBean.DataBean) confirm.getSerializableExtra("data");
        // One bag at 3.50.
        assertEquals("3.50", order.getTotal_price());
        assertEquals("外卖保温袋", order.getGoods_list().get(0).getTitle());
    }

    @Test
    public void noAttributeChosenOrEmptyCartIsRefused() throws Exception {
        MaterialDetailsActivity d = details("1");
        tap(d, R.id.tvAddShoppingCar);
        tap(d, R.id.buttom_add_car);
        // Adding without choosing an attribute is refused by a toast, and the panel stays open.
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.data_view).getVisibility());

        // The refused add put nothing in the cart, so the new cart screen shows its empty layout.
        final ShoppingCarActivity car = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return car.findViewById(R.id.layout_cart_empty).getVisibility() == View.VISIBLE;
            }
        });
        // Selecting all on an empty cart ticks nothing, so checkout is refused and nothing is
        // started.
        tap(car, R.id.all_chekbox);
        tap(car, R.id.tv_go_to_pay);
        assertEquals("亲~ 请选中商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(car).getNextStartedActivity());
    }
}
