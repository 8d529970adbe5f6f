/*
 * Exercises the account flows: two-step registration with an SMS code, the checks on that form,
 * two-step password reset, password change from settings, and the prompt shown when a session
 * expires. SMS codes are read by reflection from the static CODES map of the server's login routes
 * class, keyed "type:phone". Passwords are checked by real login attempts through logsIn, which
 * other tests can reuse. Preference values are scanned to show that no new password is kept on the
 * device.
 */
package com.branetra.zhwmseller.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.login.ForgetPawd2Activity;
import com.branetra.zhwmseller.view.login.ForgetPawdActivity;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.login.Register2Activity;
import com.branetra.zhwmseller.view.login.RegisterActivity;
import com.branetra.zhwmseller.view.login.UpdatePawdActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.setting.FeedBackActivity;
import com.branetra.zhwmseller.view.setting.SettingActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgot and change password, session expiry (login itself is LoginTest's). */
public class AccountTest extends AppTestCase {
    /**
     * A number not yet registered, unlike PHONE, which already has an account.
     */
    private static final String NEW_PHONE = "13912345678";

    /** The SMS the stand-in sent to the phone ("1:" register, "2:" reset). */
    @SuppressWarnings("unchecked")
    private static String sms(String typeAndPhone) throws Exception {
        Field codes = Class.forName("shopserver.LoginRoutes").getDeclaredField("CODES");
        codes.setAccessible(true);
        // Returns null when no code was sent for that key.
        return ((Map<String, String>) codes.get(null)).get(typeAndPhone);
    }

    /** Logs in through the login screen; true when it opened the home tab. */
    public static boolean logsIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etName, phone);
        type(login, R.id.etPawd, password);
        // Clears old toasts so one left over from an earlier step cannot end the wait. The wait
        // then ends on a finished screen or on any new toast, such as a failure message.
        ShadowToast.reset();
        tap(login, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Success needs both a finished login screen and the tab shell as the next started
        // activity.
        return login.isFinishing() && TabbarActivity.class.getName().equals(
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerInTwoStepsWithTheSmsCodeThenLogIn() throws Exception {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.et_register_tel, NEW_PHONE);
        tap(step1, R.id.btn_register_retry);
        // The code exists only after the send reply, so the test waits for the success toast
        // before reading it.
        waitForToast("发送成功");
        type(step1, R.id.et_register_code, sms("1:" + NEW_PHONE));
        ((CheckBox) step1.findViewById(R.id.register_btn_agree)).setChecked(true);
        tap(step1, R.id.btn_next_register);
        // next() returns the intent the first step built. Step 2 is created from it so it receives
        // that step's extras.
        Intent toStep2 = next(step1, Register2Activity.class);

        Register2Activity step2 = Robolectric.buildActivity(Register2Activity.class, toStep2).setup().get();
        type(step2, R.id.et_register_pawd, "abc123");
        type(step2, R.id.et_register_pawd2, "abc123");
        tap(step2, R.id.btn_register_register);
        waitForFinish(step2);
        next(step2, LoginActivity.class);
        // No stored preference value equals the new password.
        assertFalse("password kept on the phone", prefs().getAll().containsValue("abc123"));
        assertTrue(logsIn(NEW_PHONE, "abc123"));
    }

    @Test
    public void registerRefusesMissingFieldsAWrongCodeAndAnUnreadAgreement() throws Exception {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(step1, R.id.btn_next_register);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_register_tel, NEW_PHONE);
        tap(step1, R.id.btn_register_retry);
        waitForToast("发送成功");
        String code = sms("1:" + NEW_PHONE);
        // Picks a code that is sure to differ from the real one.
        type(step1, R.id.et_register_code, code.equals("000000") ? "111111" : "000000");
        tap(step1, R.id.btn_next_register);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_register_code, code);
        ((CheckBox) step1.findViewById(R.id.register_btn_agree)).setChecked(false);
        tap(step1, R.id.btn_next_register);
        assertEquals("请阅读并同意《示例商家注册协议》", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts started the next step.
        assertNull(shadowOf(step1).getNextStartedActivity());
        // an already registered phone gets no code
        type(step1, R.id.et_register_tel, PHONE);
        tap(step1, R.id.btn_register_retry);
        // A phone that is already registered is refused when asking for a code.
        waitForToast("该手机号已注册");
    }

    @Test
    public void forgotPasswordThenTheNewOneLogsInAndTheOldOneNot() throws Exception {
        ForgetPawdActivity step1 = Robolectric.buildActivity(ForgetPawdActivity.class).setup().get();
        type(step1, R.id.et_forget_tel, PHONE);
        tap(step1, R.id.btn_register_retry);
        waitForToast("发送成功");
        // A code that cannot match, to see the reset form refuse it before any check passes.
        type(step1, R.id.et_pawd_code, "x");
        tap(step1, R.id.btn_next_pawd);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_pawd_code, sms("2:" + PHONE));
        tap(step1, R.id.btn_next_pawd);
        Intent toStep2 = next(step1, ForgetPawd2Activity.class);

        ForgetPawd2Activity step2 = Robolectric.buildActivity(ForgetPawd2Activity.class, toStep2).setup().get();
        type(step2, R.id.et_register_pawd, "654321");
        type(step2, R.id.et_register_pawd2, "654321");
        tap(step2, R.id.btn_btnpawd);
        waitForFinish(step2);
        next(step2, LoginActivity.class);
        assertFalse("password kept on the phone", prefs().getAll().containsValue("654321"));
        // After the reset the old password fails and the new one works.
        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(PHONE, "654321"));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.ll_setting_account);
        UpdatePawdActivity change = Robolectric.buildActivity(UpdatePawdActivity.class,
                next(settings, UpdatePawdActivity.class)).setup().get();
        type(change, R.id.et_update_pawd, "000000");
        // The first step accepts any old password and only reveals the new-password fields.
        tap(change, R.id.btnNext);
        assertTrue(change.findViewById(R.id.llPawd).isShown());
        type(change, R.id.etNewPawd, "888888");
        type(change, R.id.edNewPwd2, "888889");
        tap(change, R.id.btn_update_pawd);
        // The mismatch is caught on the device, so the toast is there without waiting.
        assertEquals("输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edNewPwd2, "888888");
        tap(change, R.id.btn_update_pawd);
        waitForToast("原密码不正确"); // the server checks the old one
        type(change, R.id.et_update_pawd, PASSWORD);
        tap(change, R.id.btn_update_pawd);
        // A successful change closes the screen and sends the user back to login.
        waitForFinish(change);
        next(change, LoginActivity.class);
        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(PHONE, "888888"));
    }

    @Test
    public void anExpiredSessionShowsTheReLoginPromptWhichOpensLogin() throws Exception {
        loggedIn();
        // Replaces the stored key with one the server rejects, so the next request fails as
        // expired.
        prefs().edit().putString("key", "expired").commit();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.edFeedBackContent, "出餐提醒声音太小");
        tap(feedback, R.id.btnFeed);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits for a dialog that has a title view, which marks the re-login prompt rather
                // than any other dialog.
                return d != null && d.isShowing() && d.findViewById(R.id.txt_title) != null;
            }
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("登录失效啦~", ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
        // The positive button opens login and closes the prompt.
        tap(prompt, R.id.btn_pos);
        next(feedback, LoginActivity.class);
        assertFalse(prompt.isShowing());
    }
}
