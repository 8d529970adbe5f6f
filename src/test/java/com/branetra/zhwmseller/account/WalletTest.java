/*
 * Drives the seller's wallet screens end to end: the balance with its paged history, a
 * withdrawal's details, the cash-out form with its method picker and amount checks, the cash-out
 * rules page and the finance report with its date picker. Each test logs in and often changes
 * account state first through direct requests such as member/withdrawalApply or member/delCard. It
 * then builds the screen and waits for what that screen loads. A return to a screen is played by
 * cycling its controller through pause, stop, restart and resume. The seeded account starts at
 * 1580.00 with two history rows.
 */
package com.branetra.zhwmseller.account;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.account.ApplyCashOutActivity;
import com.branetra.zhwmseller.view.account.CashDescActivity;
import com.branetra.zhwmseller.view.account.CashOutActivity;
import com.branetra.zhwmseller.view.account.MyAccountActivity;
import com.branetra.zhwmseller.view.account.MyBankListActivity;
import com.branetra.zhwmseller.view.financ.FinanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AccountCase {

    /**
     * Files a withdrawal of the given amount against card 311 through a direct request, not the
     * form, so that balance and history change; a reply status other than 1 fails the test.
     */
    private static void cashOutVia(String amount) throws Exception {
        assertEquals(1, call("member/withdrawalApply", "card_id", "311", "amount", amount).getInt("status"));
    }

    /**
     * Types the amount into the cash-out form and presses its submit button; the checks run on
     * that click, so each call is followed by a wait for the toast or the finish it causes.
     */
    private static void submitAmount(Activity a, String amount) {
        ((EditText) a.findViewById(R.id.etMoney)).setText(amount);
        a.findViewById(R.id.btn_cash_out).performClick();
    }

    @Test
    public void walletShowsBalanceAndPagedHistoryReloadedFromPageOneOnReturn() throws Exception {
        loggedIn();
        // Ten withdrawals of 100 bring 1580.00 down to 580.00 and add ten rows to the two seeded
        // ones, giving 12 history rows, more than one page of 10.
        for (int i = 0; i < 10; i++) {
            cashOutVia("100");
        }
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        MyAccountActivity account = controller.get();
        waitForText(account, R.id.tvAccountBalance, "580.00");
        waitRows(account, R.id.lvAccount, 10);
        // The newest entry comes first: a pending withdrawal, shown as a negative amount.
        View first = row(account, R.id.lvAccount, 0);
        assertEquals("-100.00", text(first, R.id.tvAmount));
        assertEquals("审核中", text(first, R.id.tvCashStatus));
        assertEquals("提现", text(first, R.id.tvType));
        // Scrolling to the end loads page 2, which holds the remaining 2 rows, for 12 in all.
        scrollToEnd(account, R.id.lvAccount);
        waitRows(account, R.id.lvAccount, 12);

        // back from another screen: reloaded from page 1 (not page 2 alone), with the new balance
        cashOutVia("100");
        controller.pause().stop().restart().resume();
        // After an 11th withdrawal there are 13 entries, so page 1 gives exactly 10 rows, and row
        // 0's running balance must already reflect the newest withdrawal.
        waitForText(account, R.id.tvAccountBalance, "480.00");
        waitRows(account, R.id.lvAccount, 10);
        assertEquals("480.00", text(row(account, R.id.lvAccount, 0), R.id.tvBalances));
    }

    @Test
    public void withdrawalRowOpensItsDetails() throws Exception {
        loggedIn();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // With no new withdrawals only the two seeded rows exist: row 0 a withdrawal and row 1 a
        // settlement, which must start no screen.
        waitRows(account, R.id.lvAccount, 2);
        row(account, R.id.lvAccount, 1).findViewById(R.id.llaccount).performClick();
        assertNull("a settlement row opens nothing", shadowOf(account).getNextStartedActivity());
        row(account, R.id.lvAccount, 0).findViewById(R.id.llaccount).performClick();
        Intent next = next(account, ApplyCashOutActivity.class);

        // The details screen is built from the exact intent the row started, and the test waits
        // for the status text before it reads the other fields.
        Activity details = Robolectric.buildActivity(ApplyCashOutActivity.class, next).setup().get();
        waitForText(details, R.id.tvDeStatus, "已打款");
        assertEquals("100.00", text(details, R.id.tvDeAmount));
        assertEquals("中国工商银行", text(details, R.id.tvDeOpen));
        assertEquals("张三", text(details, R.id.tvDeName));
        assertEquals("6222021202041234567", text(details, R.id.tvDeNumber));
        assertEquals("2024-06-03 15:20", text(details, R.id.tvDeTime));
    }

    @Test
    public void cashOutToAPickedMethodChecksTheAmountThenLowersBalanceAndShowsInHistory() throws Exception {
        loggedIn();
        // Adding an Alipay account gives a second withdrawal method beside seeded card 311, while
        // the form still shows the bank card by default.
        call("member/addCard", "alipay_name", "李四", "alipay_account", "lisi@example.com");
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        MyAccountActivity account = controller.get();
        waitForText(account, R.id.tvAccountBalance, "1580.00");
        account.findViewById(R.id.btn_deposit).performClick();
        // The account screen's deposit button starts the cash-out form, and that intent is used
        // unchanged to build the form.
        Intent toCash = shadowOf(account).getNextStartedActivity();
        final CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class, toCash).setup().get();
        waitForText(cash, R.id.tvBalance, "1580.00");
        assertEquals("中国工商银行", text(cash, R.id.tvCashBankName));
        // The amount tips must span more than one line.
        assertTrue(text(cash, R.id.tvMoneyTips).contains("\n"));

        cash.findViewById(R.id.llopenCard).performClick();
        Intent toPick = shadowOf(cash).getNextStartedActivity();
        // The form must open the method list with the back extra set; a tap on a row then ends the
        // list with NEED_REFRESH as its result code.
        assertTrue(toPick.getBooleanExtra("back", false));
        MyBankListActivity pick = Robolectric.buildActivity(MyBankListActivity.class, toPick).setup().get();
        waitRows(pick, R.id.lvBank, 1);
        ((ViewGroup) pick.findViewById(R.id.title_segmentView)).getChildAt(1).performClick();
        waitRowText(pick, R.id.lvBank, 0, R.id.tv_deposit_bank_name, "支付宝");
        row(pick, R.id.lvBank, 0).findViewById(R.id.bank_item).performClick();
        assertEquals(MyBankListActivity.NEED_REFRESH, shadowOf(pick).getResultCode());
        // The list's result is handed to the form by hand, as Android does on finish, and the form
        // then shows the picked account's name and number.
        shadowOf(cash).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("支付宝", text(cash, R.id.tvCashBankName));
        assertEquals("lisi@example.com", text(cash, R.id.tvCashBankNum));

        // The amount checks in order: 150 is not a multiple of 100; 2000 is a multiple but exceeds
        // 1580.00; 300 passes both, is sent, and the form finishes with RESULT_OK.
        submitAmount(cash, "150");
        waitForToast("提现金额为100的整数倍");
        submitAmount(cash, "2000");
        waitForToast("提现金额不能超过账户余额");
        submitAmount(cash, "300");
        waitForFinish(cash);
        waitForToast("申请成功，请等待审核");
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());

        controller.pause().stop().restart().resume();
        // Back on the account screen, 1580.00 minus 300 gives 1280.00, and the pending withdrawal
        // joins the two seeded rows as row 0.
        waitForText(account, R.id.tvAccountBalance, "1280.00");
        waitRows(account, R.id.lvAccount, 3);
        View first = row(account, R.id.lvAccount, 0);
        assertEquals("-300.00", text(first, R.id.tvAmount));
        assertEquals("审核中", text(first, R.id.tvCashStatus));
    }

    @Test
    public void cashOutWithoutAnyMethodOffersToAddOneAndRefusesToSend() throws Exception {
        loggedIn();
        // Deleting card 311 leaves no withdrawal method, so opening the form offers to add one;
        // the offer is declined with the negative button, and a send must then be refused with a
        // toast.
        call("member/delCard", "card_id", "311");
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        waitForText(cash, R.id.tvBalance, "1580.00");
        answer("您还没有添加提现方式？\n是否立即添加", R.id.btn_neg);
        submitAmount(cash, "300");
        waitForToast("请选择提现方式");
    }

    @Test
    public void cashOutRulesPageOpensFromTheCashOutScreen() throws Exception {
        loggedIn();
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        waitForText(cash, R.id.tvBalance, "1580.00");
        cash.findViewById(R.id.toolbar_image).performClick();
        Intent next = next(cash, CashDescActivity.class);
        Activity rules = Robolectric.buildActivity(CashDescActivity.class, next).setup().get();
        // The shadow WebView records the URL it was given, so the rules page is fetched from that
        // URL over HTTP with OkHttp to check its text.
        String url = shadowOf((WebView) rules.findViewById(R.id.web_news_content)).getLastLoadedUrl();
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build())
                .execute().body().string();
        assertTrue(page.contains("提现金额为100元的整数倍"));
    }

    @Test
    public void financeReportSumsTheRangesOrdersAndWithdrawals() throws Exception {
        loggedIn();
        // One withdrawal of 300 sets the report's withdrawal count to 1 and amount to 300; sales,
        // orders and shipping come from the seeded data inside the default range.
        cashOutVia("300");
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        waitForText(finance, R.id.finance_sale_amount, "117.00");
        assertEquals("4", text(finance, R.id.tv_finance_month_num));
        assertEquals("2", text(finance, R.id.finance_shipping_num));
        assertEquals("1", text(finance, R.id.finance_tx_number));
        assertEquals("300", text(finance, R.id.finance_tx_amount));

        // start date one year back: drag the year wheel down one row, then OK
        finance.findViewById(R.id.tv_finance_date_start).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View year = picker.findViewById(R.id.picker_year);
        // One row of the year wheel is 40 dp, turned into pixels with the screen density; a down,
        // a move by that height and an up drag the wheel by exactly one row, to the previous year.
        float rowHeight = 40 * finance.getResources().getDisplayMetrics().density;
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10 + rowHeight, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + rowHeight, 0));
        picker.findViewById(R.id.time_ok).performClick();
        String today = text(finance, R.id.tv_finance_date_end);
        int lastYear = Integer.parseInt(today.substring(0, 4)) - 1;
        // The start must equal the end date with its year lowered by one, so only the year
        // changed; the widened range adds one order, raising sales from 117.00 to 138.00 and the
        // count from 4 to 5.
        assertEquals(lastYear + today.substring(4), text(finance, R.id.tv_finance_date_start));
        waitForText(finance, R.id.finance_sale_amount, "138.00");
        assertEquals("5", text(finance, R.id.tv_finance_month_num));
    }

    @Test
    public void theDatePickerKeepsTheTwentyNinthOfFebruaryInALeapYear() throws Exception {
        loggedIn();
        // The range comes in as extras with a leap-day start; opening the picker and confirming
        // without touching the wheels must write the same date back.
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class, new Intent()
                .putExtra(FinanceActivity.FINANCE_DATE_START, "2028-02-29")
                .putExtra(FinanceActivity.FINANCE_DATE_END, "2028-03-01")).setup().get();
        finance.findViewById(R.id.tv_finance_date_start).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.time_ok).performClick();
        assertEquals("2028-02-29", text(finance, R.id.tv_finance_date_start));
    }
}
