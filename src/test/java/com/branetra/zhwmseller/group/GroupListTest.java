/*
 * Covers the group-buy product list: paging through products added straight through the server,
 * taking a product off the shelf and back on, and deleting with confirmation. The delete test
 * includes a product the server has already removed. addProduct is static and package-visible so
 * other tests can seed products that differ only in name.
 */
package com.branetra.zhwmseller.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.goods.ScreenTestCase;
import com.branetra.zhwmseller.view.group.GroupListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class GroupListTest extends ScreenTestCase {

    /**
     * Posts every field the add endpoint takes and returns the server's message, "添加成功" on
     * success. is_limited "2" with an empty quantity is what the list later shows as unlimited
     * stock. detail and images go up as JSON strings.
     */
    static String addProduct(String name) throws Exception {
        return call("group/addProduct/", "category_id", "2", "icon", "uploads/seed_group_401.jpg", "name", name,
                "price", "19", "market_price", "29", "is_limited", "2", "quantity", "", "description", "随时可用",
                "detail", "[{\"type\":\"1\",\"content\":\"单人畅玩\"}]", "images", "[\"uploads/seed_group_401.jpg\"]")
                .getString("message");
    }

    @Test
    public void browsesOwnProductsPageByPage() throws Exception {
        loggedIn();
        // Ten new products fill the first page, which pushes the seeded "双人套餐" onto page 2.
        for (int i = 1; i <= 10; i++) {
            assertEquals("添加成功", addProduct("桌游" + i));
        }
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitForText(list, "桌游10", true);
        View row = row(list, rows, "桌游10");
        assertNotNull(text(row, "销量：0    |    库存：无限"));
        assertNotNull(text(row, "￥19"));
        assertEquals(12, rows.getAdapter().getItemCount()); // a page of 10, the header and the footer
        // Scrolls far past the end so the list asks for the next page.
        rows.scrollBy(0, 20000);
        waitForText(list, "双人套餐", true);
        assertNotNull(text(row(list, rows, "双人套餐"), "销量：3    |    库存：50"));
    }

    @Test
    public void putsAProductOffTheShelfAndBackOn() throws Exception {
        GroupListActivity list = openGroupList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View row = row(list, rows, "双人套餐");
        // The off-shelf marker is hidden while the product is on sale. After "下架" it becomes
        // visible and the button turns into "上架".
        assertEquals(View.GONE, row.findViewById(R.id.tv_xiajia).getVisibility());
        tap(text(row, "下架"));
        waitForText(list, "上架", true);
        assertEquals(View.VISIBLE, row(list, rows, "双人套餐").findViewById(R.id.tv_xiajia).getVisibility());
        // The server records status 1 once the product is off the shelf.
        assertEquals(1, call("group/productList/", "page", "1").getJSONArray("data").getJSONObject(0).getInt("status"));
        tap(text(row(list, rows, "双人套餐"), "上架"));
        waitForText(list, "下架", true);
    }

    @Test
    public void deletesAProductAfterConfirmingUnlessTheServerRefuses() throws Exception {
        loggedIn();
        addProduct("桌游");
        GroupListActivity list = openGroupList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Deletes the new product at the server first, so the list row is stale when its remove
        // button is tapped.
        call("group/deleted/", "id", call("group/productList/", "page", "1").getJSONArray("data").getJSONObject(0).getString("id"));
        tap(row(list, rows, "桌游").findViewById(R.id.btn_remove)); // gone at the server meanwhile
        clickInDialog("确定");
        waitForToast("商品不存在");

        tap(row(list, rows, "双人套餐").findViewById(R.id.btn_remove));
        clickInDialog("确定");
        // With both products gone, the list shows its empty-state text and the server's first page
        // is empty.
        waitForText(list, "你还没有添加团购商品", true);
        assertEquals(0, call("group/productList/", "page", "1").getJSONArray("data").length());
    }
}
