/*
 * Robolectric tests that walk the Mine tab's subscription, favourites and message screens against
 * the backend the shared support class sets up. Each test signs in as a seeded account and sets up
 * server state with direct requests through ask. It then enters the screen through openFromMine,
 * which builds MainActivity, switches to the Mine tab, taps an entry and follows the activity that
 * entry starts. Assertions check both the text on screen and a fresh server read, so a change the
 * screen shows but the backend did not record fails the test.
 */
package com.raldevan.wenchou.mine;

import static com.raldevan.wenchou.search.SearchTest.row;
import static com.raldevan.wenchou.search.SearchTest.rowOrNull;
import static com.raldevan.wenchou.search.SearchTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.MessageActivity;
import com.raldevan.wenchou.activity.MessageDetailActivity;
import com.raldevan.wenchou.activity.MySubscribeActivity;
import com.raldevan.wenchou.activity.NewMyCollectiionActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.SubcribeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends AppTestSupport {

    /** Starts the app and opens the Mine tab's entry with the id. */
    static <T extends Activity> T openFromMine(int entry, Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the Mine selector is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.mine_selector));
        tap(view(main, entry));
        // The entry tap must start an activity of the given type, and the test relies on follow to
        // build that activity from the started intent.
        return follow(main, type);
    }

    @Test
    public void subscribedChannelListsOpensAndUnsubscribes() {
        signIn("13800000003");
        // 在文章页订阅了“科技前沿”
        ask("cjv5/subscribe_to", "{\"mt_id\":2,\"imei\":\"\",\"ac\":\"2\"}");
        // The subscription is made on the server before the screen loads, so the first read of the
        // list already holds the channel row.
        MySubscribeActivity list = openFromMine(R.id.rl_subscribe, MySubscribeActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        row(rows, "科技前沿").performClick();
        // The intent is only peeked, not taken, so follow can still build the detail screen from
        // it. The same intent is later used to hand the result back to the list.
        Intent open = shadowOf(list).peekNextStartedActivity();
        final SubcribeDetailActivity detail = follow(list, SubcribeDetailActivity.class);
        row((RecyclerView) detail.findViewById(R.id.swipe_target), "芯片产业链全景").performClick();
        // Tapping the article row must open the video player with vid 7 as a string extra.
        assertEquals("7", follow(detail, PlayVideoActivity.class).getIntent().getStringExtra("vid"));
        assertEquals("科技前沿", text(detail, R.id.from_subdetail));
        // 已订阅 (subscribed) is the label of the same button that the next tap toggles.
        assertEquals("已订阅", text(detail, R.id.subcribe));

        tap(detail.findViewById(R.id.subcribe));
        // Unsubscribing is asynchronous, so the test waits for the label to revert to 订阅 before it
        // checks that the server list no longer names the channel.
        waitFor(() -> "订阅".equals(text(detail, R.id.subcribe)));
        assertFalse(ask("cjv5/mysub_list", "{\"perpage\":10,\"fs\":\"\",\"mt_id\":\"\"}").toString().contains("科技前沿"));

        // 返回后列表重新读取，不再有这个频道
        shadowOf(list).receiveResult(open, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED return with no data still has to reload the list. The empty view
        // 'nothing' shows because this account's list ends up empty.
        waitFor(() -> list.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals(null, rowOrNull(rows, "科技前沿"));
    }

    @Test
    public void favouritesEditCheckAndDelete() {
        signIn("13800000002");
        // The favourite is added on the server first, so the list holds the row 博物馆里的宋代山水 when the
        // screen opens.
        ask("cjv5/u_fav", "{\"vid\":\"9\",\"ac\":\"0\"}");
        final NewMyCollectiionActivity fav = openFromMine(R.id.collection, NewMyCollectiionActivity.class);
        RecyclerView rows = (RecyclerView) fav.findViewById(R.id.swipe_target);
        View item = row(rows, "博物馆里的宋代山水");

        // The title's right button puts the list into edit mode, which must reveal the delete bar
        // rl_delete.
        tap(fav.findViewById(R.id.title_right_btn));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.rl_delete).getVisibility());
        // Pressing delete with nothing checked must only show a toast asking for a selection, and
        // the favourite stays on the server.
        tap(fav.findViewById(R.id.del_btn));
        assertEquals("请先选择取消收藏的item", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask("cjv5/myfav", "{}").toString().contains("博物馆里的宋代山水"));

        // The row is looked up again once edit mode is on. In this mode a click checks the item,
        // and the delete label counts the checked items, 删除(1) for one.
        item = row(rows, "博物馆里的宋代山水");
        item.performClick();
        assertEquals("删除(1)", text(fav, R.id.del_btn));
        tap(fav.findViewById(R.id.del_btn));
        // After deletion the empty view shows, because that was the only favourite; the server
        // list must no longer hold it.
        waitFor(() -> fav.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals("取消收藏成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(ask("cjv5/myfav", "{}").toString().contains("博物馆里的宋代山水"));
    }

    @Test
    public void messagesListAndOpen() {
        signIn("13800000004");
        MessageActivity list = openFromMine(R.id.rl_message_manager, MessageActivity.class);
        row((RecyclerView) list.findViewById(R.id.swipe_target), "系统升级").performClick();
        final MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        // The detail fills its fields after a load, so the title is awaited before the time and
        // content are read.
        waitFor(() -> "系统升级".equals(text(detail, R.id.tv_title)));
        assertEquals("2024-06-03 08:00", text(detail, R.id.tv_time));
        assertEquals("今晚零点至一点系统维护。", text(detail, R.id.tv_content));
        // Opening the message must mark it read on the server, so the push list then contains
        // isread 1.
        assertTrue(ask("plat_pushmsg/pushmsg_list", "{\"fs\":\"\",\"msgid\":\"\"}").toString().contains("\"isread\":\"1\""));
    }
}
