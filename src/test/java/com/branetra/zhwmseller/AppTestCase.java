package com.branetra.zhwmseller;

import android.content.Context;
import android.content.SharedPreferences;

import com.branetra.zhwmseller.commen.App;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in, fresh from its seed for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    @Before
    public void startServer() throws Exception {
        ShopServer.start();
        // ButterKnife lets one click through until a posted runnable re-enables clicks; a test that
        // ends before it runs (the looper is reset between tests) would leave clicks off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The printer connection is static and would outlive the test that made it.
        App.socket = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CALL_PHONE");
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (replies come back on it), failing after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Logs the merchant in at the server and stores the session as LoginActivity does. */
    protected static void loggedIn() throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://www.shop-api.example/app/member/login/")
                .post(new okhttp3.FormBody.Builder().add("mobile", PHONE).add("password", PASSWORD).build())
                .build()).execute();
        org.json.JSONObject data = new org.json.JSONObject(response.body().string()).getJSONObject("data");
        prefs().edit().putInt("user_id", data.getInt("id")).putString("key", data.getString("key"))
                .putInt("user_rank", data.getInt("user_rank")).putString("name", PHONE)
                .putString("password", PASSWORD).putInt("attestation", data.getInt("is_renzheng"))
                .putBoolean("islogin", true).commit();
    }
}
