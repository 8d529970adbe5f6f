/*
 * Robolectric tests that drive the settings screen and the screens it opens, against a server
 * whose rows the tests read and change through table(name). Each test builds an activity, taps a
 * view by id, and then checks one of these: the intent it started, the latest toast or dialog, or
 * what the server stored. pageOpened links an intent to a real HTTP fetch. It launches the screen
 * the intent names, reads the URL its WebView loaded and returns that page's title. Most tests
 * start with loggedIn(). The update check does not, and resets App.versionIsNew before it taps.
 */
package com.branetra.zhwmseller.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.login.RegisterActivity;
import com.branetra.zhwmseller.view.login.RegisterExplain;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.setting.AboutActivity;
import com.branetra.zhwmseller.view.setting.FeedBackActivity;
import com.branetra.zhwmseller.view.setting.SettingActivity;
import com.branetra.zhwmseller.view.setting.WebActivity;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static com.branetra.zhwmseller.login.AccountTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab, its pages, feedback, update check, clear cache and logout. */
public class SettingsTest extends AppTestCase {

    /** Opens the screen the intent names and returns the page its WebView loads, fetched from the server. */
    private static String pageOpened(Intent intent, int webViewId) throws Exception {
        // The activity class comes from the intent's component name, so one helper serves
        // AboutActivity, WebActivity and RegisterExplain. setup() runs create, start and resume,
        // so the WebView has already been told its URL.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The shadow WebView only records the URL it was asked to load and fetches nothing, so the
        // test fetches the page itself below.
        String url = shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
        // execute() is a blocking GET on the test thread, so the body is complete when it returns.
        okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        // The URL is the failure message, so a failed fetch names the page that failed.
        assertEquals(url, 200, reply.code());
        String html = reply.body().string();
        // Adding 7 skips the length of "<title>", so "<title>用户协议</title>" yields 用户协议.
        return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
    }

    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndPages() throws Exception {
        loggedIn();
        SettingActivity settings = settings();
        tap(settings, R.id.ll_setting_about);
        assertEquals("关于我们", pageOpened(next(settings, AboutActivity.class), R.id.web_news_content));
        tap(settings, R.id.ll_setting_service);
        assertEquals("用户协议", pageOpened(next(settings, WebActivity.class), R.id.web_news_content));
        tap(settings, R.id.ll_setting_privacy);
        assertEquals("隐私政策", pageOpened(next(settings, WebActivity.class), R.id.web_news_content));
        // The merchant-entry agreement is linked from the register screen, not from settings. Its
        // page opens in RegisterExplain, whose WebView has a different id.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.register_tv_deal);
        assertEquals("商家入驻协议", pageOpened(next(register, RegisterExplain.class), R.id.web_explain));
        tap(settings, R.id.ll_setting_shop);
        // This only checks that the shop screen is started; it is never launched.
        next(settings, MyShopActivity.class);

        // A 4x4 bitmap gives the clear-cache tap something to remove, so the empty-keys check
        // proves the cache was cleared and not just that a toast was shown.
        ImageLoader.getInstance().getMemoryCache().put("logo", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        tap(settings, R.id.ll_setting_clear_cache);
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        loggedIn();
        SettingActivity settings = settings();
        tap(settings, R.id.ll_setting_feedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                next(settings, FeedBackActivity.class)).setup().get();
        tap(feedback, R.id.btnFeed);
        // Submitting with no content must be refused by a toast, before any request is sent.
        assertEquals("请输入返馈内容", ShadowToast.getTextOfLatestToast());
        // The text has spaces on both ends, and the stored content checked below has none.
        type(feedback, R.id.edFeedBackContent, "  希望能批量修改商品价格 ");
        tap(feedback, R.id.btnFeed);
        // The feedback screen finishes only after the server replies, so the toast and the stored
        // row are read after that.
        waitForFinish(feedback);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Index 0 assumes the feedbacks table held no rows before this submit.
        JsonObject stored = table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望能批量修改商品价格", stored.get("content").getAsString());
        // The stored merchant_id must equal the user_id that logging in saved to preferences.
        assertEquals(prefs().getInt("user_id", 0), stored.get("merchant_id").getAsInt());
    }

    @Test
    public void updateCheckSaysLatestWhenEqualAndOffersTheNewerVersion() throws Exception {
        SettingActivity settings = settings();
        // Without this reset, a true value left by an earlier run would end the wait at once.
        App.versionIsNew = false;
        tap(settings, R.id.ll_setting_update);
        // When the server's version is equal to the installed one, the check sets the flag to true
        // and shows no dialog.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.versionIsNew;
            }
        });
        // This runs any pending main-thread tasks, so a dialog posted just after the flag would
        // already be showing before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject newer = new JsonObject();
        // version_code 2 must count as newer than the installed one, because the test then waits
        // for an offer.
        newer.addProperty("version_code", "2");
        newer.addProperty("android_num", "1.1");
        newer.addProperty("file", "/uploads/seller-1.1.apk");
        newer.addProperty("android_content", "新增订单提醒");
        // false must give a dialog the user can cancel, which is asserted below.
        newer.addProperty("forced_update", false);
        table("app_versions").add(newer);
        tap(settings, R.id.ll_setting_update);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增订单提醒", shadowOf(offer).getMessage().toString());
        assertTrue("not forced", shadowOf(offer).isCancelable());
        // Finding a newer version leaves the flag false, because it is reset only before the first
        // check.
        assertFalse(App.versionIsNew);
        // the check goes over TLS
        Method url = UpdateConfig.class.getDeclaredMethod("getUrl");
        // getUrl is not public, so reflection needs setAccessible before invoke.
        url.setAccessible(true);
        assertTrue(((String) url.invoke(UpdateConfig.getConfig())).startsWith("https://"));
    }

    @Test
    public void logoutClearsTheSessionAndLoggingInAgainLandsOnHome() throws Exception {
        loggedIn();
        // The curTag 0 extra selects the tab the screen opens on.
        TabbarActivity tabs = Robolectric.buildActivity(TabbarActivity.class,
                new Intent().putExtra("curTag", 0)).setup().get();
        tap(tabs, R.id.tab_bar_rel_user);
        SettingActivity settings = settings(); // the settings tab's screen (Robolectric starts no tab children)
        tap(settings, R.id.btn_setting_exit);
        // Tapping exit shows a confirm dialog, and btn_pos inside it is the confirming button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm, R.id.btn_pos);
        // Logging out must empty all preferences, user_id included.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);

        // This logs in with the shared test account through AccountTest's helper.
        assertTrue(logsIn(PHONE, PASSWORD));
        TabbarActivity again = Robolectric.buildActivity(TabbarActivity.class,
                new Intent().putExtra("curTag", 0)).setup().get();
        // After logging in again, a tab screen built with curTag 0 must show tab_home.
        assertEquals("tab_home", again.getTabHost().getCurrentTabTag());
    }
}
