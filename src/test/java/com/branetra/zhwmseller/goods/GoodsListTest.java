/*
 * Tests the goods list: paging by shelf state, pull-down refresh, including one refused after the
 * session ended, filtering by the merchant's own category from the title, and deletion by long
 * press with confirmation. Tile counts include the add-goods tile.
 */
package com.branetra.zhwmseller.goods;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.goodsmanage.GoodsManageActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class GoodsListTest extends ScreenTestCase {

    /**
     * Polls the adapter's item count, add tile included, until it equals count.
     */
    private static void waitForTiles(final GoodsManageActivity list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getItemCount() == count;
            }
        });
    }

    @Test
    public void browsesOwnGoodsByShelfStatePageByPageWithRefresh() throws Exception {
        loggedIn();
        for (int i = 1; i <= 10; i++) {
            call("MerchantShop/addShop/", "title", "套餐" + i, "type_id", "101", "status", "1", "prices", "20",
                    "img_url", "uploads/seed_goods_201.jpg");
        }
        GoodsManageActivity list = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        LRecyclerView grid = list.findViewById(R.id.goods_gridview);
        waitForText(list, "套餐10", true);
        waitForTiles(list, 11); // "添加商品" and the first page of 10, newest first
        assertNotNull(text(row(list, grid, "添加商品"), "添加商品"));
        // Ten added on-shelf goods plus two seeded ones make 12; the scroll loads page 2 with the
        // last 2, so there are 13 tiles with the add tile.
        grid.scrollBy(0, 20000);
        waitForTiles(list, 13);
        waitForText(list, "宫保鸡丁", true);

        ((TabLayout) list.findViewById(R.id.goods_tabLayout)).getTabAt(1).select();
        waitForText(list, "冰镇酸梅汤", true);
        // The second tab holds only the seeded 冰镇酸梅汤 besides the add tile, so 2 tiles.
        waitForTiles(list, 2);

        call("MerchantShop/addShop/", "title", "绿豆汤", "type_id", "102", "status", "2", "prices", "5",
                "img_url", "uploads/seed_goods_203.jpg");
        grid.refresh(); // the pull-down
        waitForText(list, "绿豆汤", true);
        // The refreshing text going away shows the refresh has ended, not only that the data
        // arrived.
        waitForText(list, "正在刷新...", false);

        loggedIn(); // a login elsewhere ends this session: the next refresh is refused, and still completes
        grid.refresh();
        layout(list);
        // The refreshing header shows right after the refresh starts; after the refusal the
        // session-expired dialog appears, the header clears and the three tiles stay.
        assertNotNull(text(grid, "正在刷新..."));
        waitForDialog("登录失效啦~");
        waitForText(list, "正在刷新...", false);
        waitForTiles(list, 3);
    }

    @Test
    public void filtersByOwnCategoryFromTheTitle() throws Exception {
        GoodsManageActivity list = openGoodsList();
        // Tapping the title opens the category list; choosing 饮品 leaves only the add tile among
        // on-shelf goods, while its off-shelf goods shows under the second tab.
        tap(list, R.id.title);
        waitForText(list, "饮品", true); // the categories come from the server
        ListView types = list.findViewById(R.id.lv_type);
        View drinks = row(list, types, "饮品");
        types.performItemClick(drinks, types.getPositionForView(drinks), 0);
        assertEquals("饮品", text(list, R.id.title));
        waitForText(list, "宫保鸡丁", false);
        waitForTiles(list, 1);
        ((TabLayout) list.findViewById(R.id.goods_tabLayout)).getTabAt(1).select();
        waitForText(list, "冰镇酸梅汤", true);
    }

    @Test
    public void deletesAGoodsAfterConfirmingUnlessTheServerRefuses() throws Exception {
        GoodsManageActivity list = openGoodsList();
        LRecyclerView grid = list.findViewById(R.id.goods_gridview);
        row(list, grid, "宫保鸡丁").findViewById(R.id.llGoodsManage).performLongClick();
        clickInDialog("确定");
        waitForText(list, "宫保鸡丁", false);
        // The server's on-shelf list must no longer hold the deleted goods.
        assertFalse(call("MerchantShop/shopList/", "page", "1", "status", "1").toString().contains("宫保鸡丁"));

        call("MerchantShop/delShop/", "id", "202"); // gone at the server meanwhile
        row(list, grid, "鱼香肉丝").findViewById(R.id.llGoodsManage).performLongClick();
        clickInDialog("确定");
        // The confirm still sends the delete; the server's refusal shows as a toast, and the row
        // stays.
        waitForToast("商品不存在");
        assertNotNull(row(list, grid, "鱼香肉丝"));
    }
}
