/*
 * Drives the login screen three ways: the right password stores the session and opens the home
 * tabs, a wrong one shows the server's message as a toast and stores nothing, and empty or
 * malformed input is refused by the screen with its own toast.
 */
package com.branetra.zhwmseller;

import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class LoginTest extends AppTestCase {

    /**
     * A fresh screen each call, so typed text never carries over between attempts; the click skips
     * the base tap, so the looper only runs when the caller waits.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etName, phone);
        type(login, R.id.etPawd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity login = typeAndLogin(PHONE, PASSWORD);
        waitForFinish(login);
        // The expected id and attestation are what the server's seed holds for PHONE.
        assertEquals(1, prefs().getInt("user_id", 0));
        assertNotNull(prefs().getString("key", null));
        assertEquals(2, prefs().getInt("attestation", -1));
        // Checks every stored preference value, not one key, so the password is caught under any
        // name.
        assertFalse("password kept on the phone", prefs().getAll().containsValue(PASSWORD));
        next(login, TabbarActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        typeAndLogin(PHONE, "654321");
        waitForToast("账号或密码错误");
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void emptyOrBadPhoneIsRefusedBeforeAnyRequest() {
        typeAndLogin("", PASSWORD);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        typeAndLogin("1234", PASSWORD);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        typeAndLogin(PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
