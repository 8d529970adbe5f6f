/*
 * Exercises the withdrawal methods list opened from the wallet: bank cards and Alipay accounts in
 * two segments, paging that must not repeat rows, setting the default and deleting through row
 * buttons and confirm dialogs, and adding a card or an Alipay account through forms that check
 * each field in turn. Extra state is created on the server with call before the screen opens;
 * results of the add screens are handed back to the list with receiveResult.
 */
package com.branetra.zhwmseller.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.account.AddAlipayActivity;
import com.branetra.zhwmseller.view.account.AddBankCardActivity;
import com.branetra.zhwmseller.view.account.MyAccountActivity;
import com.branetra.zhwmseller.view.account.MyBankListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MethodsTest extends AccountCase {

    /** Opens the methods list as the wallet's menu icon does. */
    private static MyBankListActivity openList(int rows) throws Exception {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.toolbar_subtitle_img).performClick();
        MyBankListActivity list = Robolectric.buildActivity(MyBankListActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        waitRows(list, R.id.lvBank, rows);
        return list;
    }

    /**
     * The second child of the segment view is the Alipay segment.
     */
    private static void alipaySegment(Activity list) {
        ((ViewGroup) list.findViewById(R.id.title_segmentView)).getChildAt(1).performClick();
    }

    @Test
    public void methodsListShowsBankCardsAndAlipayInSegmentsWithoutRepeatingOnLoadMore() throws Exception {
        loggedIn();
        // Ten Alipay accounts make the Alipay segment hold exactly ten rows while the bank segment
        // keeps one.
        for (int i = 0; i < 10; i++) {
            call("member/addCard", "alipay_name", "李四", "alipay_account", "lisi" + i + "@example.com");
        }
        MyBankListActivity list = openList(1);
        View card = row(list, R.id.lvBank, 0);
        assertEquals("中国工商银行", text(card, R.id.tv_deposit_bank_name));
        assertEquals("账号：6222021202041234567", text(card, R.id.tv_deposit_bank_number));
        assertEquals("默认", text(card, R.id.btnTop));
        assertEquals(View.VISIBLE, card.findViewById(R.id.im_gow).getVisibility());

        alipaySegment(list);
        waitRows(list, R.id.lvBank, 10);
        assertEquals("支付宝", text(row(list, R.id.lvBank, 0), R.id.tv_deposit_bank_name));
        // Scrolling to the end asks for the next page; a fixed wait rather than waitFor is used
        // because the expected outcome is no change, ten rows still.
        scrollToEnd(list, R.id.lvBank);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(10, rows(list, R.id.lvBank).getItemCount());
    }

    @Test
    public void swipeRowsSetTheDefaultAndDeleteAMethod() throws Exception {
        loggedIn();
        call("member/addCard", "bank_id", "4", "account_number", "6217000011112222", "account_name", "张三",
                "mobile", "13800138000");
        MyBankListActivity list = openList(2);
        assertEquals("设为默认", text(row(list, R.id.lvBank, 0), R.id.btnTop));
        // The non-default row offers the button; the confirm dialog must be answered before the
        // server call is made.
        row(list, R.id.lvBank, 0).findViewById(R.id.btnTop).performClick();
        answer("是否设置成默认提现方式？", R.id.btn_pos);
        waitRowText(list, R.id.lvBank, 0, R.id.btnTop, "默认");
        assertEquals("设为默认", text(row(list, R.id.lvBank, 1), R.id.btnTop));
        // Tapping the row that is already default only toasts, with no dialog.
        row(list, R.id.lvBank, 0).findViewById(R.id.btnTop).performClick();
        waitForToast("已是默认提现方式");

        // Row 1 is now the seeded card, no longer default, so deleting it leaves the card added
        // above.
        row(list, R.id.lvBank, 1).findViewById(R.id.btnDelete).performClick();
        answer("是否删除该提现方式？", R.id.btn_pos);
        waitRows(list, R.id.lvBank, 1);
        assertEquals("中国银行", text(row(list, R.id.lvBank, 0), R.id.tv_deposit_bank_name));
        // The server's own card list agrees, holding one entry.
        assertEquals(1, call("member/userCardList", "type", "0").getJSONArray("data").length());
    }

    @Test
    public void addBankCardPicksTheBankInThePopupAndChecksTheForm() throws Exception {
        loggedIn();
        MyBankListActivity list = openList(1);
        list.findViewById(R.id.title_add).performClick();
        Intent toAdd = next(list, AddBankCardActivity.class);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, toAdd).setup().get();
        add.findViewById(R.id.submitBank).performClick();
        waitForToast("请选择银行");

        add.findViewById(R.id.llChoiceBank).performClick();
        // The popup shows and dims the screen to half alpha behind it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, add.getWindow().getAttributes().alpha, 0.001);
        final ListView banks = (ListView) popup.getContentView().findViewById(R.id.lvBankList);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bank list fills from a server reply, so its five entries arrive only after
                // the looper runs.
                return banks.getCount() == 5;
            }
        });
        // Picking position 3 closes the popup and writes that bank into the form.
        banks.performItemClick(null, 3, 3);
        assertFalse(popup.isShowing());
        assertEquals("中国银行", text(add.getWindow().getDecorView(), R.id.tvBankname));

        // Each submit stops at the first empty or invalid field: card number, then holder name,
        // then phone format.
        add.findViewById(R.id.submitBank).performClick();
        waitForToast("请输入银行卡卡号");
        type(add, R.id.etBankNum, "6217000011112222");
        add.findViewById(R.id.submitBank).performClick();
        waitForToast("请填写持卡人姓名");
        type(add, R.id.etCardName, "王五");
        type(add, R.id.etBankTel, "12345");
        add.findViewById(R.id.submitBank).performClick();
        waitForToast("请输入正确的电话号码");
        type(add, R.id.etBankTel, "13912345678");
        add.findViewById(R.id.submitBank).performClick();
        // Only a fully valid form posts and finishes with RESULT_OK; the success toast follows.
        waitForFinish(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        waitForToast("添加成功");

        // The list never sees the add screen's result by itself here, so it is delivered as
        // onActivityResult would, which reloads the list with the new card first.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitRows(list, R.id.lvBank, 2);
        assertEquals("中国银行", text(row(list, R.id.lvBank, 0), R.id.tv_deposit_bank_name));
        assertEquals("账号：6217000011112222", text(row(list, R.id.lvBank, 0), R.id.tv_deposit_bank_number));
    }

    @Test
    public void addAlipayAccountChecksTheFormAndShowsInTheList() throws Exception {
        loggedIn();
        MyBankListActivity list = openList(1);
        alipaySegment(list);
        // With no Alipay accounts the segment shows the empty view, waited for as the segment
        // loads.
        final View empty = list.findViewById(R.id.empty_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        list.findViewById(R.id.title_add).performClick();
        Intent toAdd = next(list, AddAlipayActivity.class);
        AddAlipayActivity add = Robolectric.buildActivity(AddAlipayActivity.class, toAdd).setup().get();
        // Each submit stops at the first empty field: name, then account.
        add.findViewById(R.id.submit).performClick();
        waitForToast("请填写支付宝用户名");
        type(add, R.id.etAliPayName, "王五");
        add.findViewById(R.id.submit).performClick();
        waitForToast("请填写支付宝账号");
        type(add, R.id.etAlipayNumber, "wangwu@example.com");
        add.findViewById(R.id.submit).performClick();
        waitForFinish(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        waitForToast("添加成功");

        // Delivering the result reloads the Alipay segment, which now holds the one new account.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitRows(list, R.id.lvBank, 1);
        assertEquals("账号：wangwu@example.com", text(row(list, R.id.lvBank, 0), R.id.tv_deposit_bank_number));
    }
}
