/*
 * Logs the merchant in, reads replies from the server to build the extras each screen's caller
 * would give, then opens every activity the manifest lists and lets its requests settle,
 * collecting crashes instead of stopping at the first. It also fails on extras left for a name no
 * manifest activity has. The second test creates and starts both services and waits for their
 * requests.
 */
package com.branetra.zhwmseller;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.GoodsDetailsBean;
import com.branetra.zhwmseller.entity.GoodsManageEntity;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.service.MyService;
import com.branetra.zhwmseller.service.WorkService;
import com.branetra.zhwmseller.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Every activity of the manifest opens with the extras its callers give it, and the services start. */
public class ScreensTest extends AppTestCase {

    /** The "data" of the server's reply to the merchant's request at path, read into type. */
    private static <T> T reply(String path, Class<T> type, String... params) throws Exception {
        // call returns an org.json object, so it is printed back to text and reparsed so that Gson
        // can bind the "data" element to the requested type.
        return new Gson().fromJson(new JsonParser().parse(call(path, params).toString()).getAsJsonObject().get("data"), type);
    }

    /** Lets the screen's requests finish and their replies run on the main looper. */
    private static void settle() throws Exception {
        // A reply handled on the looper can start another request, so three rounds each wait for
        // OkGo's running calls to reach zero and then run what the replies posted.
        for (int round = 0; round < 3; round++) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
                }
            });
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void everyScreenOpens() throws Exception {
        loggedIn();
        String key = prefs().getString("key", "");
        // The first goods row of the first page; indexing throws if the server lists none.
        GoodsManageEntity.DataBean goods = reply("MerchantShop/shopList/", GoodsManageEntity.DataBean[].class,
                "page", "1", "type_id", "101", "type", "1")[0];
        GoodsDetailsBean.DataBean goodsDetails = reply("MerchantShop/shopDetail/", GoodsDetailsBean.DataBean.class,
                "id", goods.getId(), "type", "1");
        GroupGoodsDetailsBean.DataBean group = reply("group/info/", GroupGoodsDetailsBean.DataBean.class, "id", "401");
        SubmitOrderBean.DataBean buyNow = reply("release/toBuy/", SubmitOrderBean.DataBean.class,
                "shop_id", "1", "attr_id", "12", "number", "2");
        ChoicePaymentBean.DataBean payment = reply("release/done/", ChoicePaymentBean.DataBean.class,
                "goods_id", "1", "attr_id", "12", "number", "2");
        ArrayList<ImageItem> photos = new ArrayList<>();
        // Each photo from the server becomes an ImageItem with its url as path and its id as name,
        // the list handed to ImagepicterDetalActivity below.
        for (JsonElement e : reply("member/photo_list", JsonArray.class)) {
            ImageItem item = new ImageItem();
            item.path = e.getAsJsonObject().get("url").getAsString();
            item.name = e.getAsJsonObject().get("id").getAsString();
            item.mimeType = "net";
            photos.add(item);
        }
        // The extras each screen's caller puts, from the seeded rows and the replies above; other screens get none.
        Map<String, Object[]> extras = new HashMap<>();
        // Keys are activity simple names; values alternate extra name and value, so each array
        // needs an even length.
        extras.put("ApplyCashOutActivity", new Object[]{"id", 322});
        extras.put("MyBankListActivity", new Object[]{"back", true});
        extras.put("CheckAttesActivity", new Object[]{"isRenzheng", true});
        extras.put("MsgDetailsActivity", new Object[]{"id", "705"});
        extras.put("AddAttrActivity", new Object[]{"data", (Serializable) goodsDetails.getShop_spec()});
        extras.put("AddGoodsManageActivity", new Object[]{"data", goods});
        extras.put("EditerTypeName", new Object[]{"id", 101, "tids", 1, "tid", 13, "type", 1, "title", "招牌热菜"});
        extras.put("GoodsDetailsActivity", new Object[]{"gid", 201, "file", new ArrayList<File>()});
        extras.put("AddGroupActivity", new Object[]{"id", "401"});
        extras.put("GroupDetailsActivity", new Object[]{"details", (Serializable) group.getDetail(),
                "banner", (Serializable) group.getImages()});
        extras.put("GroupUseDescActivity", new Object[]{"use_desc", group.getDescription()});
        // The code is taken from the server's own reply, so the screen receives one issued for
        // that phone.
        extras.put("ForgetPawd2Activity", new Object[]{"phone", PHONE, "code",
                reply("member/getmsgcode", JsonObject.class, "mobile", PHONE, "type", "2").get("code").getAsString()});
        extras.put("Register2Activity", new Object[]{"phone", "13911112222", "code",
                reply("member/getmsgcode", JsonObject.class, "mobile", "13911112222", "type", "1").get("code").getAsString()});
        extras.put("TabbarActivity", new Object[]{"curTag", 0});
        extras.put("MOrderListDetailsActivity", new Object[]{"order_id", payment.getOrder_id()});
        extras.put("MaterialDetailsActivity", new Object[]{"id", "1"});
        extras.put("MaterialOrderDetailsActivity", new Object[]{"data", buyNow, "rec_id", "", "goods_id", "1",
                "number", 2, "attr_id", "12", "type", 1});
        extras.put("PayActivity", new Object[]{"payment", payment});
        extras.put("PayResultActivity", new Object[]{"status", 0, "order_id", payment.getOrder_id()});
        extras.put("GroupOrderDetailsActivity", new Object[]{"id", "201"});
        extras.put("OrderActivity", new Object[]{"hasback", true});
        extras.put("OrderDetailsActivity", new Object[]{"id", 101});
        extras.put("OrderSearchActivity", new Object[]{"orderActivity_search_date", TimeUtils.getTime(),
                "orderActivity_request_data", true});
        extras.put("WebActivity", new Object[]{"url", "http://www.seller-app.example/app.php/index/privacyAgreement"});
        extras.put("CouponSettingActivity", new Object[]{"data", reply("member/discounts", CouponSettingBean.DataBean.class)});
        extras.put("EditerPrice", new Object[]{"user_id", 1, "key", key, "type", "start_price", "price", "20.00"});
        extras.put("EditerTelActivity", new Object[]{"user_id", 1, "key", key, "tel", PHONE});
        extras.put("ImagepicterDetalActivity", new Object[]{"extra_image_items", photos, "selected_image_position", 0});
        extras.put("ShopNoticeActivity", new Object[]{"notice", "本店菜品均为现点现做，高峰期请耐心等待~"});

        Application app = RuntimeEnvironment.getApplication();
        List<String> crashed = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // A manifest entry that is not an Activity throws here, outside the try, and ends the
            // test instead of being collected.
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, screen);
            // Removing matched entries leaves, by the end, only keys for which no manifest
            // activity exists, which the last assertion reports.
            Object[] kv = extras.remove(screen.getSimpleName());
            for (int i = 0; kv != null && i < kv.length; i += 2) {
                // Every value is put as Serializable; one that is not throws ClassCastException
                // outside the try and ends the test.
                intent.putExtra((String) kv[i], (Serializable) kv[i + 1]);
            }
            try {
                // setup runs the full start-up (create, start, resume, visible), the path a real
                // launch takes.
                Robolectric.buildActivity(screen, intent).setup();
                settle();
            } catch (Throwable e) {
                e.printStackTrace();
                crashed.add(screen.getSimpleName() + ": " + e);
            }
        }
        assertTrue("screens that crash on opening: " + crashed, crashed.isEmpty());
        assertTrue("extras for no screen of the manifest: " + extras.keySet(), extras.isEmpty());
    }

    @Test
    public void servicesStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) delivers the intent with no flags as start id 1, after create.
        Robolectric.buildService(WorkService.class, new Intent(app, WorkService.class)).create().startCommand(0, 1);
        Robolectric.buildService(MyService.class, new Intent(app, MyService.class)
                .putExtra("address", "00:11:22:AA:BB:CC").putExtra("tag", "preutil")).create().startCommand(0, 1);
        // Waits for requests the services started so their replies land within this test.
        settle();
    }
}
