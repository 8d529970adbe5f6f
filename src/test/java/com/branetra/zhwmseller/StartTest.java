package com.branetra.zhwmseller;

import android.app.Dialog;
import android.content.Intent;

import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_positive).performClick();
        next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterStartWithSessionOpensHomeTab() throws Exception {
        loggedIn();
        com.branetra.zhwmseller.utils.SharedUtils.putIsFirstStart(RuntimeEnvironment.getApplication(), false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = next(welcome, TabbarActivity.class);
        assertEquals(0, next.getIntExtra("curTag", -1));
    }
}
