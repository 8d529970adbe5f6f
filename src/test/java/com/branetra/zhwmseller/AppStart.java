/*
 * Runs in a Robolectric test. It starts the launcher activity, advances the main looper, and
 * clicks the positive button of the consent dialog if one is showing. It then builds the next
 * activity from the Intent the launcher started and prints the texts visible in that activity's
 * window. The recursive texts helper walks the view tree depth first.
 */
package com.branetra.zhwmseller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branetra.zhwmseller.view.main.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend stand-in starts, Robolectric creates App and starts the
 * launcher, the main looper runs through the splash (agreeing to the first-start consent), and the
 * screen it lands on is printed with its visible texts.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the looper clock by 1600 ms, so tasks the splash posted with delays up to that
        // time get to run.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog may be absent or already closed, so the click happens only when it is
        // showing.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_positive).performClick();
        }
        // If the splash started no activity, next is null and the following line throws
        // NullPointerException.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The class is loaded by name so the screen is built with that same Intent, extras
        // included.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landed = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StringBuilder out = new StringBuilder("Landed on " + screen.getName() + "\n");
        texts(landed.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so empty input fields still print their
            // placeholder.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
