/*
 * Drives the comment screens under Robolectric against fetched data: the summary screen with its
 * star counts and recent comments, replying from that screen, and the three filtered tabs with
 * paging and replies. Each test logs in, builds the activity and then waits on conditions that lay
 * the window out again, because list rows exist only once the tall layout has bound them. The
 * static helpers layout, views, shown and hasText size or walk the view tree, and MessageTest
 * imports two of them.
 */
package com.branetra.zhwmseller.message;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.comment.AllCommentActivity;
import com.branetra.zhwmseller.view.comment.AllFragment;
import com.branetra.zhwmseller.view.comment.BadCommentFragment;
import com.branetra.zhwmseller.view.comment.GoodFragment;
import com.branetra.zhwmseller.view.comment.CommenActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments: the rating summary, replying, and the all/good/bad tabs with paging. */
public class CommentTest extends AppTestCase {

    @Test
    public void summaryShowsRatingsAndRecentComments() throws Exception {
        loggedIn();
        CommenActivity summary = openSummary();
        assertEquals("1", text(summary, R.id.tvFiveStart));
        assertEquals("0", text(summary, R.id.tvOneStart));
        assertEquals(25, ((ProgressBar) summary.findViewById(R.id.two_progress)).getProgress());
        View list = layout(summary).findViewById(R.id.commentrv);
        // Each comment row binds one name view, so four names means four comments reached the
        // list; the 40000-pixel layout is what lets all of them be bound at once.
        assertEquals(4, views(list, R.id.tvCommentName).size());
        assertTrue(hasText(list, "宫保鸡丁很下饭，送得也快，下次还点！"));
        assertTrue(hasText(list, "味道赞"));
        assertTrue(hasText(list, "回复：感谢支持，下次给您多加饭~"));
        // get(0) is the first match in depth-first tree order, which is the nested list of the
        // topmost comment row.
        assertEquals(1, ((RecyclerView) views(list, R.id.recyclerViews).get(0)).getAdapter().getItemCount());
    }

    @Test
    public void replyShowsUnderTheCommentAndHidesItsIcon() throws Exception {
        loggedIn();
        final CommenActivity summary = openSummary();
        // Only the reply icons of unanswered comments are shown; three of the four comments have
        // no reply, and the fourth shows the reply checked above.
        List<View> icons = shown(views(layout(summary), R.id.imReply));
        assertEquals(3, icons.size());
        icons.get(0).performClick();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.editTextBodyLl).getVisibility());
        // Sending with an empty box is refused with a toast.
        summary.findViewById(R.id.sendTv).performClick();
        assertEquals("亲~  您还没输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) summary.findViewById(R.id.circleEt)).setText("谢谢，欢迎再来");
        summary.findViewById(R.id.sendTv).performClick();
        // The reply arrives asynchronously, so the test waits for its text to appear instead of
        // asserting right after the click.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasText(layout(summary), "回复：谢谢，欢迎再来");
            }
        });
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, summary.findViewById(R.id.editTextBodyLl).getVisibility());
        // The answered comment's icon is hidden, so the shown count drops from 3 to 2.
        assertEquals(2, shown(views(layout(summary), R.id.imReply)).size());
        // the box is emptied, so the next comment's reply does not start with this text
        assertEquals("", text(summary, R.id.circleEt));
    }

    /** 12 more five-star and 12 more one-star comments make every tab longer than its first page of 10. */
    @Test
    public void tabsLoadTheirSecondPage() throws Exception {
        // Copies of the first stored comment are appended before the tabs open, so the first load
        // already sees them.
        JsonArray comments = table("comments");
        for (int i = 0; i < 24; i++) {
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            // Ids 900 to 923 keep the copies distinct from the stored comments.
            c.addProperty("id", 900 + i);
            // The first 12 copies are five-star and the last 12 one-star, feeding the good and bad
            // tabs.
            c.addProperty("store_score", i < 12 ? 5 : 1);
            // Each copy is dated ten days back, one second apart from the next, so no two share a
            // time.
            c.addProperty("add_time", System.currentTimeMillis() / 1000 - 86400 * 10 - i);
            comments.add(c);
        }
        loggedIn();
        final AllCommentActivity tabs = Robolectric.buildActivity(AllCommentActivity.class).setup().get();
        Class<?>[] types = {AllFragment.class, GoodFragment.class, BadCommentFragment.class};
        // All 4 stored comments plus 24 copies give 28; good and bad hold 14 and 13. After the
        // second page a tab shows min(total, 20) titles, so 20, 14 and 13.
        int[] totals = {28, 14, 13};
        for (int i = 0; i < 3; i++) {
            View page = null;
            // The loop keeps the view of the last fragment that is an instance of this tab's type.
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                page = types[i].isInstance(f) ? f.getView() : page;
            }
            waitForTitles(tabs, page, 10);
            LRecyclerView list = (LRecyclerView) page.findViewById(R.id.commentLRV);
            // A one-pixel scroll triggers the list's load of its second page.
            list.onScrolled(0, 1);
            waitForTitles(tabs, page, Math.min(totals[i], 20));

            // a reply reloads the tab from its first page, where the answered comment is (the
            // i-th open one: the earlier tabs' answers may stand in this tab too)
            layout(tabs);
            // The fresh layout binds the rows, so their reply icons count as shown.
            shown(views(page, R.id.imReply)).get(i).performClick();
            ((EditText) page.findViewById(R.id.circleEt)).setText("谢谢" + i);
            page.findViewById(R.id.sendTv).performClick();
            // After the send the tab reloads, so it falls back to exactly one page of 10 titles.
            waitForTitles(tabs, page, 10);
            assertTrue(hasText(page, "回复：谢谢" + i));
            assertEquals("", ((EditText) page.findViewById(R.id.circleEt)).getText().toString());
        }
    }

    /**
     * Counts comment rows by view type in the inner adapter, which leaves out the header and
     * footer the wrapping LRecyclerViewAdapter adds. Each check lays the activity out again so
     * newly loaded data gets bound.
     */
    private static void waitForTitles(final Activity a, final View page, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(a);
                RecyclerView.Adapter inner = ((LRecyclerViewAdapter) ((RecyclerView) page.findViewById(R.id.commentLRV)).getAdapter()).getInnerAdapter();
                int titles = 0;
                for (int p = 0; p < inner.getItemCount(); p++) {
                    // Only rows of the title layout are counted, one per comment.
                    titles += inner.getItemViewType(p) == R.layout.item_comment_title ? 1 : 0;
                }
                return titles == count;
            }
        });
    }

    private static CommenActivity openSummary() throws Exception {
        // setup takes the activity through create, start and resume; the average score text
        // appears once the fetch answers.
        CommenActivity summary = Robolectric.buildActivity(CommenActivity.class).setup().get();
        waitForText(summary, R.id.tvCommentPoint, "3.5");
        return summary;
    }

    /** Lays the screen out tall enough for every row of its lists. */
    static View layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact specs force a 1080 by 40000 pixel window whatever the display size, so
        // RecyclerViews create a view for every item instead of only a screen's worth.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 40000);
        return root;
    }

    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The root is checked before its children, so matches come back in depth-first tree order;
        // an absent id yields an empty list.
        if (root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    static List<View> shown(List<View> views) {
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            // isShown is false if this view or any ancestor is not visible, which filters out
            // icons in hidden rows or containers.
            if (v.isShown()) {
                shown.add(v);
            }
        }
        return shown;
    }

    static boolean hasText(View root, String text) {
        // Only an exact match of the whole text counts, not a substring.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
