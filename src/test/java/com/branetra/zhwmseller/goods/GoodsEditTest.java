/*
 * Tests the goods editing screens against the server: adding a goods with picture, category, specs
 * and detail pictures; creating a first category from the add screen; editing a goods's specs;
 * adding and removing detail pictures; and creating, renaming and deleting categories. Each child
 * screen is built from the intent its caller started, and its result goes back through back(), so
 * extras pass through a Parcel as they would between screens. Popups are polled until they show,
 * because their contents load from the server. After the screen steps, most tests read the stored
 * record back with direct requests and compare it.
 */
package com.branetra.zhwmseller.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.goodsmanage.AddAttrActivity;
import com.branetra.zhwmseller.view.goodsmanage.AddGoodsManageActivity;
import com.branetra.zhwmseller.view.goodsmanage.AddTypeActivity;
import com.branetra.zhwmseller.view.goodsmanage.EditerTypeName;
import com.branetra.zhwmseller.view.goodsmanage.GoodsDetailsActivity;
import com.branetra.zhwmseller.view.goodsmanage.GoodsManageActivity;
import com.branetra.zhwmseller.view.goodsmanage.TypeManageActivity;
import com.lzy.imagepicker.ImagePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoodsEditTest extends ScreenTestCase {

    /**
     * Lays the list out at phone size first, since a ListView has no row views before layout, then
     * clicks the row showing the item through performItemClick, so the item-click listener gets
     * that row's adapter position; a row showing exactly that text must be shown.
     */
    private static void pick(ListView list, String item) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = text(list, item);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /**
     * Returns the list inside the latest popup only while that popup is showing, else null, so it
     * works as a waitFor condition and never hands back a list from a dismissed popup.
     */
    private static ListView popupList(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? (ListView) popup.getContentView().findViewById(id) : null;
    }

    /**
     * Fills the title and price fields of the i-th spec row; the index counts the rows as they
     * stand after any deletions.
     */
    private static void setSpec(ViewGroup rows, int i, String title, String price) {
        ((EditText) rows.getChildAt(i).findViewById(R.id.item_attr_title)).setText(title);
        ((EditText) rows.getChildAt(i).findViewById(R.id.item_attr_price)).setText(price);
    }

    /**
     * Flattens stored specs into title,prices pairs, each ended by a bar, in the server's order;
     * two specs 大份 28.0 and 特大份 32.0 give "大份,28.0|特大份,32.0|".
     */
    private static String specs(JSONArray specs) throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            s.append(spec.getString("title")).append(',').append(spec.getString("prices")).append('|');
        }
        return s.toString();
    }

    /** Picks the platform category 美食 / 快餐简餐 on the create-category screen, names it and saves. */
    private static void createCategory(final AddTypeActivity add, String name) throws Exception {
        // The parent picker is tapped on every poll, and the loop ends at the first tap that
        // leaves a popup list showing; the child picker then lists the chosen parent's children.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tap(add, R.id.addType_tv_parentCate); // once the tree has come
                return popupList(R.id.pop_list_tv_listView) != null;
            }
        });
        pick(popupList(R.id.pop_list_tv_listView), "美食");
        tap(add, R.id.addType_tv_childCate);
        pick(popupList(R.id.pop_list_tv_listView), "快餐简餐");
        ((EditText) add.findViewById(R.id.etType)).setText(name);
        tap(add, R.id.btnFinish);
        waitForFinish(add);
    }

    @Test
    public void addsAGoodsWithPictureCategorySpecsAndDetailPictures() throws Exception {
        GoodsManageActivity list = openGoodsList();
        tap(row(list, (ViewGroup) list.findViewById(R.id.goods_gridview), "添加商品").findViewById(R.id.llGoodsManage));
        AddGoodsManageActivity add = child(list, AddGoodsManageActivity.class);
        tap(add, R.id.button);
        // Saving checks the picture first, then the name, then the category, and each press stops
        // at the first missing field with its own toast.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        layout(add);
        // The add-picture cell is the first child of the picture grid and exists only after
        // layout; the picker's answer is one freshly written PNG.
        tap(((RecyclerView) add.findViewById(R.id.recyclerViews)).getChildAt(0).findViewById(R.id.itemImage_image_add));
        answer(add, ImagePicker.RESULT_CODE_ITEMS, picked("dish"));
        tap(add, R.id.button);
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etGoodsName)).setText("酸辣土豆丝");
        ((EditText) add.findViewById(R.id.editText)).setText("12");
        tap(add, R.id.button);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        tap(add, R.id.llChoiceType);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popupList(R.id.rv_goods_type) != null;
            }
        });
        pick(popupList(R.id.rv_goods_type), "饮品");
        assertEquals("饮品", text(add, R.id.tvTypename));

        tap(add, R.id.llAttrs);
        AddAttrActivity attrs = child(add, AddAttrActivity.class);
        // The subtitle tap adds a spec row, filled as row 0; the summary shows prices as floats
        // with 元, so 12 reads 12.0元.
        tap(attrs.getSubTitle());
        layout(attrs);
        setSpec((ViewGroup) attrs.findViewById(R.id.add_goods_attr_layout), 0, "小份", "12");
        tap(attrs, R.id.btn_goods_attr_save);
        back(add, attrs);
        assertEquals("小份,12.0元", text(add, R.id.tvEdAttrs));

        tap(add, R.id.llGoodsDetails);
        GoodsDetailsActivity details = child(add, GoodsDetailsActivity.class);
        tap(details, R.id.goodsDetails_img_add);
        answer(details, ImagePicker.RESULT_CODE_ITEMS, picked("detail"));
        tap(details, R.id.goodsDetails_txt_save);
        back(add, details);

        tap(add, R.id.togDoBussiness); // off the shelf
        tap(add, R.id.button);
        waitForFinish(add);
        back(list, add);
        ((TabLayout) list.findViewById(R.id.goods_tabLayout)).getTabAt(1).select();
        waitForText(list, "酸辣土豆丝", true);

        // The newest status-2 goods is taken to be the one just added, and its stored category,
        // single spec and one detail photo are checked.
        String id = call("MerchantShop/shopList/", "page", "1", "status", "2").getJSONArray("data").getJSONObject(0).getString("id");
        JSONObject stored = call("MerchantShop/shopDetail/", "id", id).getJSONObject("data");
        assertEquals("饮品", stored.getString("type_name"));
        assertEquals("小份,12.0|", specs(stored.getJSONArray("shop_spec")));
        assertEquals(1, call("member/goodsPhotoList/", "shop_id", id).getJSONArray("data").length());
    }

    @Test
    public void createsTheFirstCategoryFromTheAddScreen() throws Exception {
        loggedIn();
        // Goods 201 to 203 go before categories 101 and 102, because a category that still holds
        // goods cannot be deleted; afterwards the merchant has no category.
        for (String goods : new String[]{"201", "202", "203"}) {
            call("MerchantShop/delShop/", "id", goods);
        }
        call("MerchantShop/delCategory/", "id", "101");
        call("MerchantShop/delCategory/", "id", "102");
        AddGoodsManageActivity add = Robolectric.buildActivity(AddGoodsManageActivity.class).setup().get();
        tap(add, R.id.llChoiceType);
        // With no category, choosing one raises a dialog that offers to create one, in place of
        // the list.
        waitForDialog("您还没创建分类，是否立即创建分类？");
        clickInDialog("创建分类");
        AddTypeActivity create = child(add, AddTypeActivity.class);
        createCategory(create, "凉菜");
        back(add, create); // the list of categories comes again, with the new one to choose
        // Finishing creation brings the category popup back by itself, now holding the new
        // category to pick.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popupList(R.id.rv_goods_type) != null;
            }
        });
        pick(popupList(R.id.rv_goods_type), "凉菜");
        assertEquals("凉菜", text(add, R.id.tvTypename));
    }

    @Test
    public void editsAGoodsKeepingItsPictureAndSendingEditedAndRemovedSpecs() throws Exception {
        GoodsManageActivity list = openGoodsList();
        tap(row(list, (ViewGroup) list.findViewById(R.id.goods_gridview), "宫保鸡丁").findViewById(R.id.llGoodsManage));
        AddGoodsManageActivity edit = child(list, AddGoodsManageActivity.class);
        // Waiting for the combined spec summary makes sure the stored specs have loaded before
        // anything is edited.
        waitForText(edit, "小份,18.00元|大份,26.00元", true);
        assertEquals("修改商品信息", edit.getToolbarTitle().getText().toString());

        tap(edit, R.id.llAttrs);
        AddAttrActivity attrs = child(edit, AddAttrActivity.class);
        layout(attrs);
        ViewGroup rows = attrs.findViewById(R.id.add_goods_attr_layout);
        // Once 小份 is deleted, 大份 moves to index 0 and is repriced to 28; the row added next
        // becomes index 1, for 特大份.
        tap(rows.getChildAt(0).findViewById(R.id.item_delete_attr)); // 小份 goes
        setSpec(rows, 0, "大份", "28");
        tap(attrs.getSubTitle());
        setSpec(rows, 1, "特大份", "32");
        tap(attrs, R.id.btn_goods_attr_save);
        back(edit, attrs);
        ((EditText) edit.findViewById(R.id.etGoodsName)).setText("宫保鸡丁（微辣）");
        tap(edit, R.id.button);
        waitForFinish(edit);

        // The stored goods keeps its original picture path, since no new picture was chosen, and
        // its first spec still has id 302, so the repriced spec was updated under its old id.
        JSONObject stored = call("MerchantShop/shopDetail/", "id", "201").getJSONObject("data");
        assertEquals("宫保鸡丁（微辣）", stored.getString("title"));
        assertEquals("uploads/seed_goods_201.jpg", stored.getString("img_url"));
        assertEquals("大份,28.0|特大份,32.0|", specs(stored.getJSONArray("shop_spec")));
        assertEquals("302", stored.getJSONArray("shop_spec").getJSONObject(0).getString("id"));
    }

    @Test
    public void addsAndRemovesDetailPicturesOfAStoredGoods() throws Exception {
        loggedIn();
        // The screen opens for stored goods 201 with an empty local file list; each loop pass
        // opens the picker and answers with one picture, so two are saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("gid", 201).putExtra("file", new ArrayList<File>());
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        for (String name : new String[]{"front", "side"}) {
            tap(details, R.id.goodsDetails_img_add);
            answer(details, ImagePicker.RESULT_CODE_ITEMS, picked(name));
        }
        tap(details, R.id.goodsDetails_txt_save);
        waitForFinish(details);
        JSONArray photos = call("member/goodsPhotoList/", "shop_id", "201").getJSONArray("data");
        assertEquals(2, photos.length());

        // A fresh empty list replaces the file extra, so the second screen starts with no local
        // files and shows only what it loads.
        intent.putExtra("file", new ArrayList<File>());
        final GoodsDetailsActivity again = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        final ListView rows = again.findViewById(R.id.goodsDetails_listView);
        // Waits until the adapter holds both stored pictures, then lays the screen out so row
        // views exist for the delete button.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 2;
            }
        });
        layout(again);
        tap(rows.getChildAt(0).findViewById(R.id.img_del));
        tap(again, R.id.goodsDetails_txt_save);
        waitForFinish(again);
        // Deleting row 0 and saving leaves one photo, which must be the second of the earlier two,
        // compared as whole JSON.
        assertEquals(photos.getJSONObject(1).toString(),
                call("member/goodsPhotoList/", "shop_id", "201").getJSONArray("data").getJSONObject(0).toString());
    }

    @Test
    public void listsCreatesRenamesAndDeletesCategories() throws Exception {
        loggedIn();
        TypeManageActivity types = Robolectric.buildActivity(TypeManageActivity.class).setup().get();
        ViewGroup rows = types.findViewById(R.id.item_type);
        waitForText(types, "饮品", true);
        // The new category must show in the list once the create screen's result has come back.
        tap(types.getmToolbarSubTitles()); // 添加
        AddTypeActivity add = child(types, AddTypeActivity.class);
        createCategory(add, "凉菜");
        back(types, add);
        waitForText(types, "凉菜", true);

        // The rename screen's result is handed back the same way, and the list must then show the
        // new name.
        tap(row(types, rows, "凉菜").findViewById(R.id.btnEdit));
        EditerTypeName rename = child(types, EditerTypeName.class);
        ((EditText) rename.findViewById(R.id.etType)).setText("冷盘");
        tap(rename.getmToolbarSubTitles()); // 保存
        waitForFinish(rename);
        back(types, rename);
        waitForText(types, "冷盘", true);

        // The emptied new category deletes after confirming, but 饮品 still holds goods, so the
        // server refuses with a toast and it stays listed.
        tap(row(types, rows, "冷盘").findViewById(R.id.btnDelete));
        clickInDialog("确认");
        waitForText(types, "冷盘", false);
        tap(row(types, rows, "饮品").findViewById(R.id.btnDelete));
        clickInDialog("确认");
        waitForToast("该分类下还有商品，不能删除");
        waitForText(types, "饮品", true);
    }
}
