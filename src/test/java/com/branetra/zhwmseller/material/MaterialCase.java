package com.branetra.zhwmseller.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.view.material.MaterialDetailsActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The mall's tests: a logged-in merchant, and ways to reach its screens and their views. */
abstract class MaterialCase extends AppTestCase {

    @Before
    public void logIn() throws Exception {
        loggedIn();
    }

    /** Lays the activity's window out on a small phone screen (480x800 px), so lists bind their rows. */
    static View layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    /** The first visible view under root that shows the text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits for the next screen the activity starts. */
    static Intent next(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    static MaterialDetailsActivity details(String id) throws Exception {
        MaterialDetailsActivity d = Robolectric.buildActivity(MaterialDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(d, R.id.tv_materialTitle).isEmpty();
            }
        });
        return d;
    }

    /** Buys one of goods 2 (no specs) on its detail screen: the order to confirm. */
    static Intent buyNow() throws Exception {
        MaterialDetailsActivity d = details("2");
        tap(d, R.id.tBuyNow);
        tap(d, R.id.buttom_add_car);
        return next(d);
    }

    /** Posts to the server as the merchant (see call), answering the reply's data. */
    static JSONObject post(String path, String... params) throws Exception {
        return call(path, params).optJSONObject("data");
    }

    /** An unpaid order of n of goods 2, placed at the server: its payment choices. */
    static ChoicePaymentBean.DataBean order(int n) throws Exception {
        JSONObject d = post("release/done/", "goods_id", "2", "number", "" + n, "attr_id", "0");
        return new Gson().fromJson(d.toString(), ChoicePaymentBean.DataBean.class);
    }

    static Intent payIntent(ChoicePaymentBean.DataBean order) {
        return new Intent().putExtra("payment", order);
    }
}
