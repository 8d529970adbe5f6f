/*
 * Checks where the welcome screen leads after its splash delay: on a first start it shows a
 * consent dialog and accepting opens login and clears the first-start flag; on a later start with
 * a stored session it opens the home tabs on tab 0; a screen destroyed before the delay opens
 * nothing.
 */
package com.branetra.zhwmseller;

import android.app.Dialog;
import android.content.Intent;

import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.utils.SharedUtils;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;
import com.branetra.zhwmseller.view.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs main-looper tasks due within the next 1600 ms, which must cover the splash delay
        // for the dialog to exist.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // The first-start flag stays set until consent, so a kill at this point shows the dialog
        // again next time.
        assertTrue("asked again if the app is killed now", SharedUtils.isFirstStart(welcome));
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_positive).performClick();
        next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        assertFalse(SharedUtils.isFirstStart(welcome));
    }

    @Test
    public void laterStartWithSessionOpensHomeTab() throws Exception {
        // A stored session plus a cleared first-start flag skips the dialog and chooses the home
        // screen.
        loggedIn();
        SharedUtils.putIsFirstStart(RuntimeEnvironment.getApplication(), false);
        // Back within the splash: nothing opens after the user left
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Torn down before the delay passes, so the pending step must see the screen gone.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = next(welcome, TabbarActivity.class);
        // curTag 0 selects the first tab.
        assertEquals(0, next.getIntExtra("curTag", -1));
    }
}
