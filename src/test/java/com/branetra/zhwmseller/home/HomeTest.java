/*
 * Runs a logged-in merchant through the tab shell and the home dashboard under Robolectric. Tests
 * seed the server tables before building a screen, then wait on values the app writes to
 * preferences or to the log to know its asynchronous work has finished. home(state) is the common
 * entry point: it puts the attestation state into the merchant row, clears the stored copy, and
 * blocks until the dashboard has stored the server's answer. Tile taps are checked by the next
 * started intent, and push-alias calls are read back from ShadowLog.
 */
package com.branetra.zhwmseller.home;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.view.account.MyAccountActivity;
import com.branetra.zhwmseller.view.attesation.AttestationActivity;
import com.branetra.zhwmseller.view.attesation.CheckAttesActivity;
import com.branetra.zhwmseller.view.comment.CommenActivity;
import com.branetra.zhwmseller.view.financ.FinanceActivity;
import com.branetra.zhwmseller.view.goodsmanage.GoodsManageActivity;
import com.branetra.zhwmseller.view.group.GroupListActivity;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.MainActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.message.MessageActivity;
import com.branetra.zhwmseller.view.order.OrderActivity;
import com.branetra.zhwmseller.view.setting.SettingActivity;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab shell and notification prompt, home dashboard, gated navigation, permissions, push alias, back. */
public class HomeTest extends AppTestCase {

    @Before
    public void merchantLoggedIn() throws Exception {
        // Every test here needs a session, so one is set up before each.
        loggedIn();
    }

    /** The home screen once member/index has answered with the given attestation state. */
    private static MainActivity home(final int attestation) throws Exception {
        // Sets the attestation value the server will answer with (0 to 3 in these tests).
        table("merchants").get(0).getAsJsonObject().addProperty("is_renzheng", attestation);
        // Resets the stored copy to -1 so the wait cannot pass on a value left by an earlier
        // home() call.
        prefs().edit().putInt("attestation", -1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs().getInt("attestation", -1) == attestation;
            }
        });
        return home;
    }

    private static String badge(MainActivity home, int tile) {
        GridView grid = (GridView) home.findViewById(R.id.company_gridview);
        // Builds the tile's view fresh from the adapter with no recycled view, so the current
        // counts are read.
        TextView badge = (TextView) grid.getAdapter().getView(tile, null, grid).findViewById(R.id.messge_badge);
        // A hidden badge reads as "", which lets tests compare a visible count and no badge in the
        // same way.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void tapTile(MainActivity home, int tile) {
        ((GridView) home.findViewById(R.id.company_gridview)).performItemClick(null, tile, tile);
    }

    private static String tabScreen(TabbarActivity tabs) {
        TabHost host = tabs.getTabHost();
        // TabHost content is an intent, so the activity class it names identifies the tab being
        // shown.
        return shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
    }

    @Test
    public void tabShellSwitchesTabsFromTheBottomBar() throws Exception {
        // curTag 0 opens the shell on the home tab.
        TabbarActivity tabs = Robolectric.buildActivity(TabbarActivity.class, new Intent().putExtra("curTag", 0)).setup().get();
        assertEquals(MainActivity.class.getName(), tabScreen(tabs));
        tap(tabs, R.id.tab_bar_rel_order);
        assertEquals(OrderActivity.class.getName(), tabScreen(tabs));
        // Only the selected tab's label is black, so the home label must differ from it once the
        // order tab is chosen.
        int black = tabs.getResources().getColor(R.color.colorTextBlack);
        assertEquals(black, ((TextView) tabs.findViewById(R.id.tab_bar_tv_order)).getCurrentTextColor());
        assertFalse(black == ((TextView) tabs.findViewById(R.id.tab_bar_tv_home)).getCurrentTextColor());
        tap(tabs, R.id.tab_bar_rel_user);
        assertEquals(SettingActivity.class.getName(), tabScreen(tabs));
        tap(tabs, R.id.tab_bar_rel_home);
        assertEquals(MainActivity.class.getName(), tabScreen(tabs));
    }

    @Test
    public void dashboardShowsTheStoredShopAndOrdersAndPullToRefreshReloads() throws Exception {
        MainActivity home = home(2);
        assertEquals("老王家常菜", text(home, R.id.tvMerchantName));
        assertEquals("文三路200号", text(home, R.id.tvMerchantAddress));
        assertEquals("3.5", text(home, R.id.tvStart));
        assertEquals("100%", text(home, R.id.tvPercent));
        assertEquals("5", text(home, R.id.tvOrderNum));
        assertEquals("159.00", text(home, R.id.tvSellNum));
        assertEquals("180.00", text(home, R.id.tvTotalNum));
        // Tile 0 is orders and tile 4 is messages, matching the screen order used in the tile
        // test.
        assertEquals("3", badge(home, 0));
        assertEquals("4", badge(home, 4));

        // a customer's new paid order (22.00) comes in; pulling down reloads the figures
        JsonObject order = table("orders").get(1).getAsJsonObject().deepCopy();
        order.addProperty("id", 107);
        // add_time is in seconds and set to now, so the copied order counts as today's.
        order.addProperty("add_time", System.currentTimeMillis() / 1000);
        table("orders").add(order);
        for (JsonElement msg : table("messages")) { // and every message has been read
            msg.getAsJsonObject().addProperty("is_read", "1");
        }
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection and onRefresh is called the same way a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.main_swipeRefresh))).onRefresh();
        // Worked figures: orders go from 5 to 6, sales from 159.00 + 22.00 = 181.00, and the total
        // from 180.00 + 22.00 = 202.00. The order badge goes from 3 to 4 and the message badge
        // disappears because everything is read.
        waitForText(home, R.id.tvOrderNum, "6");
        assertEquals("181.00", text(home, R.id.tvSellNum));
        assertEquals("202.00", text(home, R.id.tvTotalNum));
        assertEquals("4", badge(home, 0));
        assertEquals("", badge(home, 4));
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.main_swipeRefresh)).isRefreshing());
    }

    @Test
    public void whenApprovedEveryTileAndTheLogoOpenTheirScreen() throws Exception {
        MainActivity home = home(2);
        // Listed in tile order, so index i is the screen tile i must open.
        Class<?>[] screens = {OrderActivity.class, GoodsManageActivity.class, MyShopActivity.class,
                FinanceActivity.class, MessageActivity.class, CommenActivity.class, MyAccountActivity.class,
                CheckAttesActivity.class, GroupListActivity.class};
        for (int tile = 0; tile < screens.length; tile++) {
            tapTile(home, tile);
            Intent opened = next(home, screens[tile]);
            if (tile == 0) {
                assertTrue(opened.getBooleanExtra("hasback", false));
            }
            if (tile == 7) {
                // On the approved path the check screen is told attestation is done.
                assertTrue(opened.getBooleanExtra("isRenzheng", false));
            }
        }
        // With state 2 the attestation banner is hidden.
        assertFalse(home.findViewById(R.id.ll_hp_attestation).isShown());
        tap(home, R.id.shop_logo);
        next(home, MyShopActivity.class);
    }

    @Test
    public void otherAttestationStatesShowTheirPromptsOnATile() throws Exception {
        // Both arrays are indexed by state. Index 2 (approved) is unused, and state 1 (pending)
        // shows a banner but no prompt.
        String[] prompts = {"亲~ 您还没认证， 是否立即去认证？", null, null, "亲~ 您提交的资料没有通过审核，是否再次认证"};
        String[] banners = {"立即认证>", "认证中", null, "重新认证>"};
        for (int state : new int[]{0, 1, 3}) {
            MainActivity home = home(state);
            assertEquals(banners[state], text(home, R.id.tv_renzheng));
            tapTile(home, 1);
            if (state == 1) {
                // A pending merchant goes straight to the check screen with isRenzheng false.
                assertFalse(next(home, CheckAttesActivity.class).getBooleanExtra("isRenzheng", true));
                continue;
            }
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(prompts[state], ((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString());
            // The dialog's positive button leads to the attestation form.
            tap(prompt, R.id.btn_pos);
            next(home, AttestationActivity.class);
        }
    }

    @Test
    public void permissionsGrantedAtHomeKeepTheScreen() throws Exception {
        MainActivity home = home(2);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Grants the permissions in the shadow application, then delivers the callback with every
        // result granted, as the system would after the user accepts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertFalse(home.isFinishing());
        assertEquals("老王家常菜", text(home, R.id.tvMerchantName));
    }

    /** The tab shell's notification prompt, or null when none is showing. */
    private static PopupWindow notificationPrompt() {
        Robolectric.buildActivity(TabbarActivity.class, new Intent().putExtra("curTag", 0)).setup()
                .windowFocusChanged(true);
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An earlier popup that was already dismissed counts as no prompt.
        return prompt != null && prompt.isShowing() ? prompt : null;
    }

    @Test
    public void notificationsOffPromptOpensAppSettingsOrIsSilencedByTheBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Turning notifications off is what makes the prompt appear.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PopupWindow prompt = notificationPrompt();
        TabbarActivity tabs = (TabbarActivity) prompt.getContentView().getContext();
        // The window is dimmed to 0.3 while the prompt shows and restored to 1 once it closes.
        assertEquals(0.3f, tabs.getWindow().getAttributes().alpha, 0.01f);
        prompt.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent settings = shadowOf(tabs).getNextStartedActivity();
        // "OK" opens this app's details page in system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(prompt.isShowing());
        assertEquals(1f, tabs.getWindow().getAttributes().alpha, 0.01f);

        prompt = notificationPrompt(); // a new shell asks again; "don't remind" + cancel silences it
        ((CheckBox) prompt.getContentView().findViewById(R.id.cb_tip)).setChecked(true);
        prompt.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        // The stored flag becomes false, so the next shell shows no prompt.
        assertFalse(prefs().getBoolean("shouldRequireNotifacation", true));
        assertNull(notificationPrompt());
    }

    private static List<String> aliases() {
        List<String> sent = new ArrayList<>();
        // Collects, in order, every alias registration the push library logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            if (item.msg.startsWith("setAliasAndTags")) {
                sent.add(item.msg);
            }
        }
        return sent;
    }

    @Test
    public void loginAndHomeRegisterTheUserIdAsPushAlias() throws Exception {
        // Clears the success flag so only the login can set it again.
        App.JPushAliasIsExist = false;
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etName, PHONE);
        type(login, R.id.etPawd, PASSWORD);
        tap(login, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.JPushAliasIsExist;
            }
        });
        // Exactly one registration so far, with user id 1 as both alias and tag.
        assertEquals(Arrays.asList("setAliasAndTags alias=1 tags=[1]"), aliases());

        App.JPushAliasIsExist = false; // home registers it again only while no success is known
        home(2);
        assertTrue(App.JPushAliasIsExist);
        home(2);
        // The first home() registers again because the flag was cleared. The second skips it
        // because the flag is set, so there are still 2 entries.
        assertEquals(2, aliases().size());
        assertEquals("setAliasAndTags alias=1 tags=[1]", aliases().get(1));
    }

    @Test
    public void firstBackAtHomeOnlyWarnsAndSoDoesOneAfterTwoSeconds() throws Exception {
        MainActivity home = home(2);
        home.onBackPressed();
        assertEquals("再点一次，退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // the app reads the real clock; a press within 2 s of it would call System.exit: never take it
        long first = System.currentTimeMillis();
        // Waits strictly more than 2000 ms, so the second press falls outside the double-press
        // window.
        while (System.currentTimeMillis() - first <= 2000) {
            Thread.sleep(100);
        }
        home.onBackPressed();
        // The second press only shows the warning toast again and leaves the screen open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }
}
