/*
 * Exercises the message centre: tapping an order message opens its order, reading a system message
 * clears its unread dot after returning, and deleting works both normally and when the server has
 * already dropped the message. The page helper builds a new centre activity on every call and
 * stores it in the centre field, which later steps use to read started activities and deliver
 * results. Because each call builds afresh, a second call shows current server state rather than
 * the old adapter.
 */
package com.branetra.zhwmseller.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branetra.zhwmseller.AppTestCase;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.fragment.MsgDetailsActivity;
import com.branetra.zhwmseller.view.message.MessageActivity;
import com.branetra.zhwmseller.view.message.MessageFragment;
import com.branetra.zhwmseller.view.message.SystemFragment;
import com.branetra.zhwmseller.view.order.OrderDetailsActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import static com.branetra.zhwmseller.message.CommentTest.layout;
import static com.branetra.zhwmseller.message.CommentTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages: order and system lists, reading and deleting. */
public class MessageTest extends AppTestCase {
    /**
     * Set by page; holds the most recently built message centre.
     */
    private MessageActivity centre;

    @Test
    public void orderMessageOpensItsOrder() throws Exception {
        loggedIn();
        View orders = page(MessageFragment.class, 4);
        assertEquals("用户催单：麻烦快一点", ((TextView) views(orders, R.id.tvMessageTitle).get(0)).getText().toString());
        views(orders, R.id.tvMessageParent).get(0).performClick();
        // The order id goes as an int and the message id as a string; OrderDetailsTest opens the
        // details with this message id to get the quick reply.
        Intent open = next(centre, OrderDetailsActivity.class);
        assertEquals(101, open.getIntExtra("id", 0));
        assertEquals("702", open.getStringExtra("msg_id"));
    }

    /** Without a pull or a tab switch the system list loads as the centre opens; reading its first message marks it read. */
    @Test
    public void readingAMessageMarksItRead() throws Exception {
        loggedIn();
        final View system = page(SystemFragment.class, 2);
        assertEquals("平台满减活动报名开启", ((TextView) views(system, R.id.tvMessageTitle).get(0)).getText().toString());
        // A visible dot marks the message as unread.
        assertEquals(View.VISIBLE, views(system, R.id.im_msg_dot).get(0).getVisibility());
        views(system, R.id.tvMessageParent).get(0).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        // The message id travels as a string extra, unlike the int order id of order messages.
        assertEquals("706", open.getStringExtra("id"));
        MsgDetailsActivity details = Robolectric.buildActivity(MsgDetailsActivity.class, open).setup().get();
        waitForText(details, R.id.tv_message_title, "平台满减活动报名开启");
        assertEquals("本周平台满减活动开始报名，参与活动的店铺可获得首页推荐位，请在“优惠设置”中开启满减。",
                text(details, R.id.tv_message_content));
        details.onBackPressed();
        // The details screen's result is delivered to the centre as the answer to the launching
        // intent; the dot is expected to go only after that.
        shadowOf(centre).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check lays the centre out again so rebound rows show the new dot state.
                layout(centre);
                return views(system, R.id.im_msg_dot).get(0).getVisibility() == View.GONE;
            }
        });
    }

    /** A delete through the swipe row sticks; one the server no longer has shows its answer. */
    @Test
    public void deletingAMessage() throws Exception {
        loggedIn();
        View orders = page(MessageFragment.class, 4);
        views(orders, R.id.btnDelete).get(0).performClick();
        // Four rows become three in the open list.
        assertEquals(3, count(orders));
        // A freshly built centre with three rows shows the delete reached the server, not only the
        // adapter.
        page(MessageFragment.class, 3);

        View system = page(SystemFragment.class, 2);
        call("member/delMsg", "id", "706"); // gone at the server meanwhile (call checks the server answered 200)
        views(system, R.id.btnDelete).get(0).performClick();
        // The row is still removed when the server no longer has the message, and the toast
        // carries the server's answer.
        assertEquals(1, count(system));
        waitForToast("消息不存在");
    }

    /** Opens the message centre and waits until the page of the fragment shows that many rows, laid out. */
    private View page(final Class<? extends Fragment> type, final int rows) throws Exception {
        centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final View[] page = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
                    page[0] = type.isInstance(f) ? f.getView() : page[0];
                }
                layout(centre);
                // The adapter count and the number of bound rows must both match, so the rows are
                // laid out and clickable, not just loaded.
                return page[0] != null && count(page[0]) == rows && views(page[0], R.id.tvMessageParent).size() == rows;
            }
        });
        return page[0];
    }

    private static int count(View page) {
        // The first matching list is used; the inner adapter's count excludes the wrapper's header
        // and footer.
        List<View> lists = views(page, R.id.mLRecyclerViewMessage);
        return ((LRecyclerViewAdapter) ((RecyclerView) lists.get(0)).getAdapter()).getInnerAdapter().getItemCount();
    }
}
