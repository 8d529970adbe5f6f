/*
 * Drives the shop-management screens one after another, as a user moves between them. Each screen
 * is built with Robolectric, from the intent its host started. follow waits for that intent and
 * sets up the next screen, and back returns the finished screen's result to its host. The tests
 * check what the screens show, then reopen screens or read backend rows to confirm that edits were
 * stored. Some tests first change backend rows through find to reach a state the seed data does
 * not have. Image picks go through pickImage, which writes a fresh PNG file and returns its Uri as
 * the picker's result.
 */
package com.branetra.zhwmseller.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ImagePickerAdapter;
import com.branetra.zhwmseller.view.attesation.AttestationActivity;
import com.branetra.zhwmseller.view.attesation.CheckAttesActivity;
import com.branetra.zhwmseller.view.cancelText.ScanExchangeActivity;
import com.branetra.zhwmseller.view.cancelText.ZXingScanActivity;
import com.branetra.zhwmseller.view.group.GroupListActivity;
import com.branetra.zhwmseller.view.main.MainActivity;
import com.branetra.zhwmseller.view.shopmanage.CouponExplain;
import com.branetra.zhwmseller.view.shopmanage.CouponSettingActivity;
import com.branetra.zhwmseller.view.shopmanage.EditerPrice;
import com.branetra.zhwmseller.view.shopmanage.EditerTelActivity;
import com.branetra.zhwmseller.view.shopmanage.ImagepicterDetalActivity;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.branetra.zhwmseller.view.shopmanage.ShopNoticeActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop profile and its edits, photos, discounts, verification and group-buy write-off. */
public class ShopTest extends AppTestCase {

    @Test
    public void profileLoadsAndEveryEditIsSaved() throws Exception {
        loggedIn();
        // Waits until the profile has loaded, so the asserts below see server values, not an empty
        // layout.
        MyShopActivity shop = openShop();
        assertEquals("老王家常菜", text(shop, R.id.tvShopName));
        assertEquals("09:00-21:00", text(shop, R.id.tvShopTimes));
        assertEquals("20.00", text(shop, R.id.tvShopPrice));
        assertEquals("13800138000", text(shop, R.id.tvShopTel));
        assertEquals("营业", text(shop, R.id.tvBusinessState));

        // The avatar tap opens the image picker; the chosen file is uploaded and confirmed by a
        // toast.
        tap(shop, R.id.imShopAvator);
        pickImage(shop);
        waitForToast("头像修改成功");

        tap(shop, R.id.llShopTimePicker);
        // The hour wheels appear in a popup window, not an activity, so it is taken from the
        // application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(popup.findViewById(R.id.picker_start_hour), "08");
        choose(popup.findViewById(R.id.picker_end_hour), "22");
        popup.findViewById(R.id.time_ok).performClick();
        assertEquals("08:00-22:00", text(shop, R.id.tvShopTimes));

        // Toggling switches the shown state straight away; the reopened screen below shows that it
        // was also stored.
        tap(shop, R.id.togDoBussiness);
        assertEquals("休息", text(shop, R.id.tvBusinessState));

        tap(shop, R.id.llTel);
        EditerTelActivity tel = follow(shop, EditerTelActivity.class);
        ((EditText) tel.findViewById(R.id.etTel)).setText("0571-88886666");
        // Each edit screen returns its value to the shop screen as an activity result; save
        // delivers it.
        save(shop, tel);
        tap(shop, R.id.tvStartPrice);
        EditerPrice price = follow(shop, EditerPrice.class);
        ((EditText) price.findViewById(R.id.etPrice)).setText("25.5");
        save(shop, price);
        tap(shop, R.id.tvNotice);
        ShopNoticeActivity notice = follow(shop, ShopNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.etNotice)).setText("今日歇业装修");
        save(shop, notice);
        assertEquals("0571-88886666", text(shop, R.id.tvShopTel));
        assertEquals("25.5", text(shop, R.id.tvShopPrice));
        assertEquals("今日歇业装修", text(shop, R.id.tvNotice));

        // A freshly built screen reads everything from the backend again, so matching values prove
        // the edits were stored.
        MyShopActivity again = openShop();
        assertEquals("08:00-22:00", text(again, R.id.tvShopTimes));
        assertEquals("休息", text(again, R.id.tvBusinessState));
        assertEquals("0571-88886666", text(again, R.id.tvShopTel));
        // After reloading, the price shows two decimals ("25.50"), while the edit screen's result
        // showed "25.5" as typed.
        assertEquals("25.50", text(again, R.id.tvShopPrice));
        assertEquals("今日歇业装修", text(again, R.id.tvNotice));
        // The avatar upload is stored on merchant row 1 as a non-empty head_portrait.
        assertTrue(find("merchants", 1).get("head_portrait").getAsString().length() > 0);

        // the reopened screen's own time picker answers to it
        tap(again, R.id.llShopTimePicker);
        // The latest popup now belongs to the reopened screen, so this checks its own picker
        // rather than the first screen's.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(popup.findViewById(R.id.picker_start_hour), "07");
        choose(popup.findViewById(R.id.picker_end_hour), "22");
        popup.findViewById(R.id.time_ok).performClick();
        assertEquals("07:00-22:00", text(again, R.id.tvShopTimes));
    }

    @Test
    public void emptyPhoneAndPriceThatIsNoNumberAreRefused() throws Exception {
        loggedIn();
        MyShopActivity shop = openShop();
        tap(shop, R.id.llTel);
        EditerTelActivity tel = follow(shop, EditerTelActivity.class);
        ((EditText) tel.findViewById(R.id.etTel)).setText("  ");
        // The blank phone is refused at once, so the latest toast can be read directly.
        tel.getmToolbarSubTitles().performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        tap(shop, R.id.tvStartPrice);
        EditerPrice price = follow(shop, EditerPrice.class);
        ((EditText) price.findViewById(R.id.etPrice)).setText("1.2.3");
        price.getmToolbarSubTitles().performClick();
        // The bad price is refused through a toast the test has to poll for, and the edit screen
        // stays open.
        waitForToast("起送价格式不正确");
        assertFalse(price.isFinishing());
        // A fresh screen still shows the seed price, so nothing was stored.
        assertEquals("20.00", text(openShop(), R.id.tvShopPrice));
    }

    /**
     * Deleting photo by photo, each with its own save: the second save must not re-send the first id.
     * A photo added and saved is loaded again with its server id, so removing it reaches the server.
     */
    @Test
    public void photosArePreviewedDeletedAndSaved() throws Exception {
        loggedIn();
        MyShopActivity shop = openShop();
        final ImagePickerAdapter photos = (ImagePickerAdapter) ((RecyclerView) shop.findViewById(R.id.recyclerViewim)).getAdapter();
        // The photo grid fills in after a load, so the test waits for both seed photos.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.getImages().size() == 2;
            }
        });
        // left runs 1, then 0: each pass deletes the first photo, checks the remaining count, then
        // saves and reloads.
        for (int left = 1; left >= 0; left--) {
            removeFirstPhotoAndSave(shop, photos, left);
        }
        assertEquals(0, table("store_photos").size());

        // RecyclerView children exist only after a layout pass, so the grid is laid out before
        // getChildAt.
        layout(shop);
        ((RecyclerView) shop.findViewById(R.id.recyclerViewim)).getChildAt(0).findViewById(R.id.itemImage_image_add).performClick();
        pickImage(shop);
        saveAndReload(shop);
        // The "net" mime type is on the image after the reload, so it is the server's copy with
        // its id, not the local file.
        assertEquals("net", photos.getImages().get(0).mimeType);
        assertEquals(1, table("store_photos").size());
        removeFirstPhotoAndSave(shop, photos, 0);
        assertEquals(0, table("store_photos").size());
    }

    private static void removeFirstPhotoAndSave(MyShopActivity shop, ImagePickerAdapter photos, int left) throws Exception {
        // Lays the grid out again, because the previous save reloaded it.
        layout(shop);
        ((RecyclerView) shop.findViewById(R.id.recyclerViewim)).getChildAt(0).findViewById(R.id.itemImage_image).performClick();
        ImagepicterDetalActivity preview = follow(shop, ImagepicterDetalActivity.class);
        // The preview's toolbar action asks for confirmation, and btn_pos confirms the delete.
        preview.getmToolbarSubTitles().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // If the confirm did not close the preview, going back does, so there is a result to hand
        // to the shop screen.
        if (!preview.isFinishing()) {
            preview.onBackPressed();
        }
        back(shop, preview);
        assertEquals(left, photos.getImages().size());
        saveAndReload(shop);
    }

    /** Saves the photos and waits until the grid has been loaded again from the server. */
    private static void saveAndReload(MyShopActivity shop) throws Exception {
        // Counted before saving, so the wait below needs a load that happens after this save, not
        // an earlier one.
        final int loads = photoLoads();
        tap(shop, R.id.btn_Save);
        waitForToast("保存成功");
        // Cleared so the next save's toast wait cannot be met by this toast.
        ShadowToast.reset();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photoLoads() > loads;
            }
        });
    }

    /** The photo list loads so far (the presenter logs each answer as "onSuccess: ..."). */
    private static int photoLoads() {
        // For example, after the first load and one save the log holds two onSuccess entries, so
        // this returns 2.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("photoList")) {
            n += item.msg.startsWith("onSuccess") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void discountsAreSavedAndExplained() throws Exception {
        loggedIn();
        MyShopActivity shop = openShop();
        tap(shop, R.id.llQuan);
        CouponSettingActivity coupon = follow(shop, CouponSettingActivity.class);
        // The seed discount tiers are shown before anything is changed.
        assertEquals("30", text(coupon, R.id.etReachOne));
        assertEquals("12", text(coupon, R.id.favorableTwo));
        ((EditText) coupon.findViewById(R.id.etReachThree)).setText("100");
        ((EditText) coupon.findViewById(R.id.favorableThree)).setText("25");
        // Turns on the voucher so its four fields can be filled in; the group switch is turned on
        // next.
        tap(coupon, R.id.voucherTB);
        ((EditText) coupon.findViewById(R.id.etVoucher)).setText("5");
        ((EditText) coupon.findViewById(R.id.etVoucherTime)).setText("48");
        ((EditText) coupon.findViewById(R.id.etMax)).setText("50");
        ((EditText) coupon.findViewById(R.id.etMin)).setText("20");
        tap(coupon, R.id.groupTB);
        tap(coupon, R.id.butSave);
        // The toast is read only after the screen has finished saving.
        waitForFinish(coupon);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // The toolbar image opens the explanation screen, whose WebView loads a fixed page.
        coupon.getmToolBarImage().performClick();
        CouponExplain explain = follow(coupon, CouponExplain.class);
        assertEquals("http://www.shop-app.example/app.php/index/discount_declare/",
                shadowOf((WebView) explain.findViewById(R.id.web_explain)).getLastLoadedUrl());

        // Reopening from the shop screen shows the new third tier, the voucher hours and both
        // switches as stored.
        tap(shop, R.id.llQuan);
        CouponSettingActivity again = follow(shop, CouponSettingActivity.class);
        assertEquals("25", text(again, R.id.favorableThree));
        assertEquals("48", text(again, R.id.etVoucherTime));
        assertTrue(((CompoundButton) again.findViewById(R.id.voucherTB)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.groupTB)).isChecked());
    }

    /**
     * The submitted verification is shown; a rejected merchant's form picks its region from the server's lists
     * and is refused while the map address is missing.
     */
    @Test
    public void verificationIsShownAndTheFormChecksItsFields() throws Exception {
        loggedIn();
        MyShopActivity shop = openShop();
        tap(shop, R.id.llRenzheng);
        CheckAttesActivity check = follow(shop, CheckAttesActivity.class);
        // The check screen loads its fields after opening, so the test waits for the shop name
        // before reading the rest.
        waitForText(check, R.id.etShopNameCheck, "老王家常菜");
        assertEquals("王建国", text(check, R.id.etNameCheck));
        assertEquals("浙江省-杭州市-西湖区", text(check, R.id.tvAddressCheck));

        // Sets the backend row and the saved preference to the same value, so the form built next
        // loads in that state.
        find("merchants", 1).addProperty("is_renzheng", 3);
        prefs().edit().putInt("attestation", 3).commit();
        AttestationActivity form = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        waitForText(form, R.id.etName, "王建国");
        // Province, city and district each come in their own list dialog, taken from the server's
        // lists in that order.
        tap(form, R.id.tvAddressChoice);
        chooseInDialog("浙江省");
        chooseInDialog("杭州市");
        chooseInDialog("西湖区");
        assertEquals("浙江省-杭州市-西湖区", text(form, R.id.tvAddressChoice));
        // The name and region are filled in but the map address is not, so the address rule
        // refuses the submit.
        tap(form, R.id.btnSubmitAttestation);
        assertEquals("旺铺地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etShopName)).setText("");
        tap(form, R.id.btnSubmitAttestation);
        assertEquals("旺铺名字不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** A merchant not yet verified submits the form from the home banner; the address comes from the map suggestions. */
    @Test
    public void verificationIsSubmittedFromTheHomeBanner() throws Exception {
        loggedIn();
        // The seed merchant is changed to unverified, so the home banner offers verification.
        find("merchants", 1).addProperty("is_renzheng", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(home, R.id.tv_renzheng, "立即认证>");
        tap(home, R.id.ll_hp_attestation);
        AttestationActivity form = follow(home, AttestationActivity.class);
        ((EditText) form.findViewById(R.id.etShopName)).setText("老王家常菜");
        tap(form, R.id.tvAddressChoice);
        chooseInDialog("浙江省");
        chooseInDialog("杭州市");
        chooseInDialog("西湖区");
        tap(form, R.id.tvShopAddress);
        ((EditText) form.findViewById(R.id.popSearch_edit)).setText("文三路200号");
        final ListView places = (ListView) form.findViewById(R.id.popSearch_listView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return places.getCount() == 1;
            }
        });
        places.performItemClick(null, 0, 0);
        assertEquals("文三路200号", text(form, R.id.tvShopAddress));
        // Choosing a suggestion hides the search panel.
        assertFalse(form.findViewById(R.id.searchPoiSelector).isShown());
        ((EditText) form.findViewById(R.id.etDoorNumber)).setText("3号铺");
        ((EditText) form.findViewById(R.id.etName)).setText("王建国");
        ((EditText) form.findViewById(R.id.etShopTel)).setText("13800138000");
        // Each of the four document images goes through its own picker round.
        for (int photo : new int[]{R.id.im_IDCardfront, R.id.im_IDCardback, R.id.im_license, R.id.im_food_license}) {
            tap(form, photo);
            pickImage(form);
        }
        tap(form, R.id.btnSubmitAttestation);
        waitForFinish(form);
        assertEquals("资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The submission is stored in the backend row: the state becomes 1, and the address,
        // district and food licence are filled in.
        JsonObject merchant = find("merchants", 1);
        assertEquals(1, merchant.get("is_renzheng").getAsInt());
        assertEquals("文三路200号", merchant.get("address").getAsString());
        assertEquals("西湖区", merchant.get("districtName").getAsString());
        assertTrue(merchant.get("food_license").getAsString().length() > 0);
        // The preference is updated to the same state as the backend row.
        assertEquals(1, prefs().getInt("attestation", -1));

        // Returning to home refreshes the banner, whose tap now starts the check screen.
        back(home, form);
        waitForText(home, R.id.tv_renzheng, "认证中");
        tap(home, R.id.ll_hp_attestation);
        Intent check = next(home, CheckAttesActivity.class);
        // The default true makes this fail if the extra is absent, so the extra must be present
        // and false.
        assertFalse(check.getBooleanExtra("isRenzheng", true));
    }

    @Test
    public void groupBuyCodesAreWrittenOffFromTheGroupList() throws Exception {
        loggedIn();
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        groups.getmToolbarSubTitles().performClick();
        final ScanExchangeActivity scan = follow(groups, ScanExchangeActivity.class);
        // LRecyclerView wraps the real adapter, so the count of write-off records is read from the
        // inner one.
        final RecyclerView.Adapter records = ((LRecyclerViewAdapter) ((LRecyclerView) scan.findViewById(R.id.rvScan)).getAdapter()).getInnerAdapter();
        ((EditText) scan.findViewById(R.id.etCodeResult)).setText("80231456");
        tap(scan, R.id.btnScan);
        // The confirmation dialog names the group-buy item found for the code; btn_pos writes the
        // code off.
        waitForDialogSaying("双人超值套餐").findViewById(R.id.btn_pos).performClick();
        waitForToast("核销成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records.getItemCount() == 1;
            }
        });

        scan.getSubTitle().performClick();
        Intent camera = next(scan, ZXingScanActivity.class);
        // The camera screen's result hands back a whole URL, and the screen finds the matching
        // group-buy item from it.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", "http://www.shop.example/group/202"));
        waitForDialogSaying("单人工作餐");

        ((EditText) scan.findViewById(R.id.etCodeResult)).setText("99999999");
        tap(scan, R.id.btnScan);
        waitForToast("团购券不存在");
        // The time filter opens its own dialog.
        tap(scan, R.id.tvChoiceTime);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static MyShopActivity openShop() throws Exception {
        final MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(shop, R.id.tvShopName).length() > 0;
            }
        });
        return shop;
    }

    /** Opens the screen the host has started (waiting for a reply that starts it). */
    private static <T extends Activity> T follow(final Activity host, Class<T> type) throws Exception {
        // Only peeks, so the intent stays queued for next to take and use to build the screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        return Robolectric.buildActivity(type, next(host, type)).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity host, Activity done) {
        // The finished screen's own intent is used as the request, so the host receives it as the
        // answer to the start it made.
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps the toolbar's save of an edit screen and returns its result to the shop. */
    private static void save(Activity shop, com.branetra.zhwmseller.commen.BaseAppCompatActivity edit) throws Exception {
        edit.getmToolbarSubTitles().performClick();
        // Waits for the edit screen to finish before its result is read, because the result is
        // only set when it finishes.
        waitForFinish(edit);
        back(shop, edit);
    }

    private static Dialog waitForDialogSaying(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Counts only a dialog that is showing and has a txt_msg; otherwise it keeps
                // polling.
                TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txt_msg);
                return msg != null && msg.getText().toString().contains(text);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the list dialog offering the region and taps it. */
    private static void chooseInDialog(final String name) throws Exception {
        // An array so the anonymous Callable can write to it. It stays -1 until a showing
        // AlertDialog lists the name, and holds the last matching row.
        final int[] at = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                ListView list = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getListView() : null;
                for (int i = 0; list != null && i < list.getCount(); i++) {
                    at[0] = name.equals(list.getItemAtPosition(i)) ? i : at[0];
                }
                return at[0] >= 0;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, at[0], at[0]);
    }

    /** Turns a picker wheel to the value, as a user's tap on it ends. */
    private static void choose(View wheel, String value) {
        ((org.feezu.liuli.timeselector.view.PickerView) wheel).setSelected(value);
        // A down and an up at the same instant and the same point act as a tap release, so the
        // picker takes up the value set above.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Picks a fresh image through the picker stand-in the host has just started, and returns its answer. */
    private static void pickImage(Activity host) throws Exception {
        ImageGridActivity grid = follow(host, ImageGridActivity.class);
        // nanoTime makes each file new, so repeated picks in one test never reuse a file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40x40 PNG, so the file holds a real image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker screen itself started a screen. That screen's answer, with the file's Uri, is
        // fed back to the picker, which then sets its result for the host.
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        back(host, grid);
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Fixed exact sizes of 1080x6000, tall enough for every grid row to be laid out and
        // reachable by getChildAt.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** A row of the backend stand-in's state, for setting up states the seed lacks. */
    private static JsonObject find(String table, int id) throws Exception {
        // The lookup is private and static, so it is reached by reflection and invoked with no
        // instance, matching the row whose id column equals the value.
        Method find = Store.class.getDeclaredMethod("find", String.class, String.class, Object.class);
        find.setAccessible(true);
        return (JsonObject) find.invoke(null, table, "id", id);
    }
}
