package com.branetra.zhwmseller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branetra.zhwmseller.commen.App;
import com.google.gson.JsonArray;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in, fresh from its seed for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    /** The URLs the app has asked for, in order. */
    protected static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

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

    /**
     * As a phone does for an app without a cleartext permit, the app's requests go over TLS only; each
     * is recorded in REQUESTS. OkGo's client outlives the test, so it is wrapped once.
     */
    @Before
    public void refuseCleartext() throws Exception {
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient app = OkGo.getInstance().getOkHttpClient();
        if (app.interceptors().isEmpty()) {
            client.set(OkGo.getInstance(), app.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    REQUESTS.add(chain.request().url().toString());
                    if (!chain.request().isHttps()) {
                        throw new IOException("CLEARTEXT communication to " + chain.request().url() + " not permitted");
                    }
                    return chain.proceed(chain.request());
                }
            }).build());
        }
    }

    /**
     * Lets the requests the test started (the app's and the update check's) come back within it: a late
     * reply would otherwise land on the next test's screen, read against this test's ended application.
     */
    @After
    public void finishRequests() throws Exception {
        final Field updates = UpdateBuilder.class.getDeclaredField("client");
        updates.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ((OkHttpClient) updates.get(null)).dispatcher().runningCallsCount() == 0
                        && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });
        ShadowLooper.idleMainLooper(); // what the last replies posted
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

    /** Taps the view, letting the main looper run before and after (ButterKnife takes one tap per frame). */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen the activity has started, which must be the expected one. */
    protected static Intent next(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the view with this id shows exactly this text. */
    protected static void waitForText(final Activity screen, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void waitForFinish(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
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
                .putInt("attestation", data.getInt("is_renzheng"))
                .putBoolean("islogin", true).commit();
    }

    /** A table of the backend stand-in's state (live: changes show in the server's answers), e.g. to set up rows the seed lacks. */
    protected static JsonArray table(String name) throws Exception {
        Method table = shopserver.Store.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JsonArray) table.invoke(null, name);
    }

    /** Posts to the backend stand-in as the logged-in merchant (the stored session), e.g. to see or set up its state. */
    protected static JSONObject call(String path, String... params) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder()
                .add("user_id", String.valueOf(prefs().getInt("user_id", 0))).add("key", prefs().getString("key", ""));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://www.shop-api.example/app/" + path).post(form.build()).build()).execute();
        assertEquals(path, 200, response.code());
        return new JSONObject(response.body().string());
    }
}
