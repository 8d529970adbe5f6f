package com.branetra.zhwmseller.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.view.goodsmanage.GoodsManageActivity;
import com.branetra.zhwmseller.view.group.GroupListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers to drive the screens of an area: layout, texts, dialogs, pictures and the stand-in's state. */
public abstract class ScreenTestCase extends AppTestCase {

    /** The goods list, logged in, once it shows the seeded goods. */
    protected static GoodsManageActivity openGoodsList() throws Exception {
        loggedIn();
        GoodsManageActivity list = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        waitForText(list, "宫保鸡丁", true);
        return list;
    }

    /** The group-buy products list, logged in, once it shows the seeded product. */
    protected static GroupListActivity openGroupList() throws Exception {
        loggedIn();
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        waitForText(list, "双人套餐", true);
        return list;
    }

    /** Lays the activity's window out at phone size, so its lists bind their rows. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The first shown view under root whose text is exactly the text, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child of the list (a row) that shows the text, the activity laid out first; or null. */
    protected static View row(Activity activity, ViewGroup list, String text) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static void waitForText(final Activity activity, final String text, final boolean shown) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(activity);
                return (text(activity.getWindow().getDecorView(), text) != null) == shown;
            }
        });
    }

    protected static void waitForDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Clicks the button with that text in the latest dialog. */
    protected static void clickInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(text(dialog.getWindow().getDecorView(), button));
    }

    /** Starts the screen with the intent its caller gave, as the caller's last started activity. */
    protected static <T extends Activity> T child(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, parcelled(shadowOf(caller).peekNextStartedActivity())).setup().get();
    }

    /** Gives the caller the screen's result, as Android does when the screen finishes. */
    protected static void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(),
                shadowOf(screen).getResultCode(), parcelled(shadowOf(screen).getResultIntent()));
    }

    /** A copy of the intent as it reaches another screen: its extras go through a Parcel. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands the screen's last started activity (a picker or a child screen) the answer it gives. */
    protected static Intent answer(Activity activity, int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    /** The image picker's answer: one picked picture file. */
    protected static Intent picked(String name) throws Exception {
        ImageItem item = new ImageItem();
        item.path = picture(name).getPath();
        item.mimeType = "image/png";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    protected static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** PictureSelector's answer: one picked picture, compressed. */
    protected static Intent media(String name) throws Exception {
        ArrayList<LocalMedia> items = new ArrayList<>();
        items.add(new LocalMedia(picture(name + "_c").getPath()));
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, items);
    }

    /** Runs the main looper until every request sent has been answered and its answer handled. */
    protected static void waitForReplies() throws Exception {
        final okhttp3.Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
            }
        });
        ShadowLooper.idleMainLooper();
    }
}
