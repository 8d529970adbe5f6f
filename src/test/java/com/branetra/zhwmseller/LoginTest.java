package com.branetra.zhwmseller;

import android.content.Intent;
import android.widget.EditText;

import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etName)).setText(phone);
        ((EditText) login.findViewById(R.id.etPawd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        final LoginActivity login = typeAndLogin(PHONE, PASSWORD);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(1, prefs().getInt("user_id", 0));
        assertNotNull(prefs().getString("key", null));
        assertEquals(2, prefs().getInt("attestation", -1));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabbarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        typeAndLogin(PHONE, "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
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
