package com.branetra.zhwmseller.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Helpers of the account tests: server set-up calls as the merchant, list rows, texts, toasts and dialogs. */
abstract class AccountCase extends AppTestCase {

    static RecyclerView.Adapter rows(Activity a, int listId) {
        return ((LRecyclerViewAdapter) ((RecyclerView) a.findViewById(listId)).getAdapter()).getInnerAdapter();
    }

    /** The view of the list's row at pos (after the refresh header row), laid out. */
    static View row(Activity a, int listId, int pos) {
        ((RecyclerView) a.findViewById(listId)).scrollToPosition(pos + 1);
        RecyclerView list = layout(a, listId);
        return list.findViewHolderForAdapterPosition(pos + 1).itemView;
    }

    static RecyclerView layout(Activity a, int listId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void scrollToEnd(Activity a, int listId) {
        layout(a, listId).scrollBy(0, 100000);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits until the list's row at pos shows the text (the row's view is looked up afresh each time). */
    static void waitRowText(final Activity a, final int listId, final int pos, final int id, final String expected)
            throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(a, listId).getItemCount() > pos && expected.equals(text(row(a, listId, pos), id));
            }
        });
    }

    static void waitRows(final Activity a, final int listId, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(a, listId).getItemCount() == count;
            }
        });
    }

    /** Taps the named button of the app's latest AlertDialog, after checking its message. */
    static void answer(String message, int button) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Assert.assertEquals(message, text(dialog, R.id.txt_msg));
        dialog.findViewById(button).performClick();
    }
}
