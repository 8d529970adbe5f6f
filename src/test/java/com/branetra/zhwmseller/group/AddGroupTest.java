/*
 * Drives the group-buy product screens end to end under Robolectric. The tests open the add form
 * from the list, pick a category in a child screen, attach picked media, fill the
 * usage-description and details sub-screens, then save and check what the server stored through
 * direct calls. Each sub-screen follows the same order: a tap opens it, child() finds it, a tap on
 * its toolbar subtitle confirms it, and back() returns its result to the form. One test walks the
 * full add path. One checks the toast each form shows for the first missing piece. One edits a
 * seeded product and checks that the fields left untouched survive the save.
 */
package com.branetra.zhwmseller.group;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.goods.ScreenTestCase;
import com.branetra.zhwmseller.view.group.AddGroupActivity;
import com.branetra.zhwmseller.view.group.GroupCategoryActivity;
import com.branetra.zhwmseller.view.group.GroupDetailsActivity;
import com.branetra.zhwmseller.view.group.GroupListActivity;
import com.branetra.zhwmseller.view.group.GroupUseDescActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AddGroupTest extends ScreenTestCase {

    /**
     * Taps save and returns the text of the latest toast, which is how the form reports the first
     * check that failed.
     */
    private static String save(AddGroupActivity add) {
        tap(add, R.id.btn_add);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The category list loads asynchronously, so the test waits for the named entry before tapping
     * its row. back() then hands the picker's choice back to the form.
     */
    private static void chooseCategory(AddGroupActivity add, String name) throws Exception {
        tap(add, R.id.tv_goods_category);
        GroupCategoryActivity categories = child(add, GroupCategoryActivity.class);
        waitForText(categories, name, true);
        tap(row(categories, (ViewGroup) categories.findViewById(R.id.recyclerView), name));
        back(add, categories);
    }

    private static void addBanner(GroupDetailsActivity details) throws Exception {
        // Lays out first so the grid has real children; cell 0 holds the add-image button.
        layout(details);
        tap(((ViewGroup) details.findViewById(R.id.gridView_image)).getChildAt(0).findViewById(R.id.itemImage_image_add));
        // Delivers a RESULT_OK pick with the "banner" media, then waits for the server replies so
        // the upload has finished before the caller continues.
        answer(details, Activity.RESULT_OK, media("banner"));
        waitForReplies();
    }

    /**
     * Each tap on the text button appends one text item, and the edit field of row i is returned
     * empty. The validation test relies on that empty field to trigger the incomplete-item toast.
     */
    private static EditText textEntry(GroupDetailsActivity details, int i) {
        tap(details, R.id.btn_text);
        layout(details);
        return ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(i).findViewById(R.id.edit_content);
    }

    @Test
    public void addsAProductWithCategoryLogoDescriptionBannersAndDetails() throws Exception {
        GroupListActivity list = openGroupList();
        tap(list, R.id.btn_add);
        AddGroupActivity add = child(list, AddGroupActivity.class);
        // The title tells add mode apart from edit mode, which shows "编辑商品" instead.
        assertEquals("添加商品", add.getToolbarTitle().getText().toString());
        chooseCategory(add, "休闲娱乐");
        assertEquals("休闲娱乐", text(add, R.id.tv_goods_category));
        tap(add, R.id.iv_goods_logo);
        // The test waits for the upload reply before typing, so the logo path is known by the time
        // the form is saved.
        answer(add, Activity.RESULT_OK, media("logo"));
        waitForReplies();
        type(add, R.id.tet_goods_name, "KTV欢唱3小时");
        type(add, R.id.tet_goods_price, "99");
        type(add, R.id.et_goods_market_price, "199");
        ((CompoundButton) add.findViewById(R.id.switch_limited)).setChecked(true);
        // With the limit switch on, the quantity is kept: the stored record below reads is_limited
        // "1" and quantity "20".
        type(add, R.id.et_limited_number, "20");

        tap(add, R.id.tv_use_desc);
        GroupUseDescActivity desc = child(add, GroupUseDescActivity.class);
        type(desc, R.id.et_use_desc, "每日10:00-18:00可用");
        // The toolbar subtitle acts as the confirm action. After back(), the form row reads "已填写"
        // to mark the description as filled.
        tap(desc.getmToolbarSubTitles());
        back(add, desc);
        assertEquals("已填写", text(add, R.id.tv_use_desc));

        tap(add, R.id.tv_goods_details);
        GroupDetailsActivity details = child(add, GroupDetailsActivity.class);
        addBanner(details);
        // Adds the text item first and the image item after it. That order is why detail[0] holds
        // this content and detail[1] has type "2".
        textEntry(details, 0).setText("包厢一间，果盘一份");
        tap(details, R.id.btn_image);
        answer(details, Activity.RESULT_OK, media("room"));
        waitForReplies();
        tap(details.getmToolbarSubTitles());
        back(add, details);
        assertEquals("已编辑", text(add, R.id.tv_goods_details));

        tap(add, R.id.btn_add);
        // The form finishes only after a successful save. The list then reloads and shows the new
        // name.
        waitForFinish(add);
        back(list, add);
        waitForText(list, "KTV欢唱3小时", true);
        // Takes the first entry of page 1 as the product just added and looks up its full record
        // by that id.
        String id = call("group/productList/", "page", "1").getJSONArray("data").getJSONObject(0).getString("id");
        JSONObject stored = call("group/info/", "id", id).getJSONObject("data");
        assertEquals("休闲娱乐", stored.getString("category_name"));
        // The logo is stored as a full address under the server's uploads path, not as the bare
        // file name.
        assertTrue(stored.getString("icon").startsWith("https://www.takeout.example/uploads/"));
        // Joins the fields with "|" so one assertion reports all three values at once on failure.
        assertEquals("1|20|每日10:00-18:00可用", stored.getString("is_limited") + "|" + stored.getString("quantity")
                + "|" + stored.getString("description"));
        assertEquals("包厢一间，果盘一份", stored.getJSONArray("detail").getJSONObject(0).getString("content"));
        assertEquals("2", stored.getJSONArray("detail").getJSONObject(1).getString("type"));
        // One image, the single banner added in the details screen.
        assertEquals(1, stored.getJSONArray("images").length());
    }

    @Test
    public void theFormsRefuseAMissingCategoryLogoDescriptionBannerOrDetail() throws Exception {
        loggedIn();
        // Builds the form directly with nothing filled. Each save() call then names the next
        // missing field: first the category, then the logo once the category is chosen.
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        assertEquals("请选择商品分类", save(add));
        chooseCategory(add, "美食");
        assertEquals("请选择商品LOGO", save(add));

        tap(add, R.id.tv_use_desc);
        GroupUseDescActivity desc = child(add, GroupUseDescActivity.class);
        tap(desc.getmToolbarSubTitles());
        // The description screen refuses to confirm while its text is empty and stays open, so the
        // toast is read at once.
        assertEquals("请编辑商品使用说明", ShadowToast.getTextOfLatestToast());

        tap(add, R.id.tv_goods_details);
        GroupDetailsActivity details = child(add, GroupDetailsActivity.class);
        tap(details.getmToolbarSubTitles());
        // The details screen checks in order: a banner, then at least one item, then every item
        // filled in.
        assertEquals("请添加详商品轮播图", ShadowToast.getTextOfLatestToast());
        addBanner(details);
        tap(details.getmToolbarSubTitles());
        assertEquals("请添加详细信息项", ShadowToast.getTextOfLatestToast());
        // Adds a text item but leaves it blank, which is enough to trip the last check.
        textEntry(details, 0);
        tap(details.getmToolbarSubTitles());
        assertEquals("请将添加的详细信息填写完整", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsAProductFilledFromTheServer() throws Exception {
        GroupListActivity list = openGroupList();
        tap(row(list, (ViewGroup) list.findViewById(R.id.recyclerView), "双人套餐").findViewById(R.id.btn_edit));
        AddGroupActivity edit = child(list, AddGroupActivity.class);
        // The form's fields are filled from the server asynchronously, so the test waits for the
        // seeded name before reading anything.
        waitForText(edit, "双人套餐", true);
        assertEquals("编辑商品", edit.getToolbarTitle().getText().toString());
        // Prices come back with two decimals, as the server returns them for the seeded "双人套餐".
        assertEquals("美食|58.00|88.00|50|已填写", text(edit, R.id.tv_goods_category) + "|" + text(edit, R.id.tet_goods_price)
                + "|" + text(edit, R.id.et_goods_market_price) + "|" + text(edit, R.id.et_limited_number)
                + "|" + text(edit, R.id.tv_use_desc));

        tap(edit, R.id.tv_goods_details);
        GroupDetailsActivity details = child(edit, GroupDetailsActivity.class);
        layout(details);
        // The seeded multi-line detail text is searched for across the whole window of the details
        // screen.
        assertNotNull(text(details.getWindow().getDecorView(), "宫保鸡丁 1份\n鱼香肉丝 1份\n米饭 2份"));
        tap(details.getmToolbarSubTitles());
        back(edit, details);

        // Only the price is changed before saving.
        type(edit, R.id.tet_goods_price, "52");
        tap(edit, R.id.btn_add);
        waitForFinish(edit);
        back(list, edit);
        waitForText(list, "￥52", true);
        // 401 is the seeded product. Its icon stays a relative path because the logo was never
        // replaced, and its name and single banner are unchanged.
        JSONObject stored = call("group/info/", "id", "401").getJSONObject("data");
        assertEquals("uploads/seed_group_401.jpg|双人套餐|1", stored.getString("icon") + "|" + stored.getString("name")
                + "|" + stored.getJSONArray("images").length());
    }
}
