/*
 * Covers the Live tab's list and the classic LivePlayActivity rooms it opens: title and audience,
 * retry after a failed load, the more-lives categories, chat history, coin gifts with the recharge
 * offer, link-mic and replay. The static helpers item, itemOrNull and liveTab find rows and the
 * tab's list, and the other live tests use them too. openRoom signs in and follows a row's picture
 * into its room. Server state is checked through ask, and the link-mic test reads private fields
 * of the room with LiveRoomTest.readField.
 */
package com.raldevan.wenchou.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.activity.live.MoreLiveActivity;
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.fragment.liveFragment.AllLiveFragment;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import ijkvideoplayer.video.SampleVideo;

import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Live tab and the classic live rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestSupport {

    /** The item of the list that shows the text and holds a view with the id (0: any), once it is there. */
    static View item(final RecyclerView list, final String text, final int id) {
        // Waits until a matching row is laid out, then searches once more to return it.
        waitFor(() -> itemOrNull(list, text, id) != null);
        return itemOrNull(list, text, id);
    }

    static View itemOrNull(RecyclerView list, String text, int id) {
        // Laying the list out tall lets more rows attach; only attached children are searched, not
        // every adapter position, so a row far down may be missed.
        layout(list, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // id 0 accepts any row with the text; otherwise the row must also contain that view,
            // so a row with the same words but without the view is skipped.
            if (withTextContaining(row, text) != null && (id == 0 || row.findViewById(id) != null)) {
                return row;
            }
        }
        return null;
    }

    /** Opens MainActivity's Live tab; returns its list. */
    static RecyclerView liveTab(MainActivity main) {
        main.findViewById(R.id.live_selector).performClick();
        waitFor(() -> true);
        // Only top-level fragments are searched, and the first AllLiveFragment gives the list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllLiveFragment) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no Live tab");
    }

    static LivePlayActivity openRoom(String phone, String title) {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The room is opened by clicking the row's picture, so the row is required to have one.
        item(liveTab(main), title, R.id.imgv_live_pic).findViewById(R.id.imgv_live_pic).performClick();
        return follow(main, LivePlayActivity.class);
    }

    static void send(Activity room, String text) {
        ((TextView) room.findViewById(R.id.edt_content)).setText(text);
        room.findViewById(R.id.send).performClick();
    }

    @Test
    public void liveTabOpensARoomWithTitleAndAudience() {
        final LivePlayActivity play = openRoom("13800000001", "午间盘面解读");
        assertEquals("午间盘面解读", ((TextView) play.findViewById(R.id.tv_tltle_live)).getText().toString());
        // The participant count loads after entry, so the test waits for a number followed by its
        // label.
        waitFor(() -> ((TextView) play.findViewById(R.id.member_count)).getText().toString().matches("\\d+人参与"));
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        signIn("13800000001");
        String good = ApiUrls.nowIndexUrl;
        // Port 1 on the loopback address refuses connections, so the tab's load fails and shows
        // its retry button.
        ApiUrls.nowIndexUrl = "http://127.0.0.1:1/none";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = liveTab(main);
        // The retry button sits beside the list, in its grandparent view.
        final View retry = ((View) list.getParent().getParent()).findViewById(R.id.no_net_btn);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The real URL is put back before the retry, so the second load succeeds and the static
        // field is left as other tests expect it.
        ApiUrls.nowIndexUrl = good;
        retry.performClick();
        item(list, "午间盘面解读", R.id.imgv_live_pic);
        // After a successful reload the retry button is hidden again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void moreLivesShowsCategoryTabsAndTheirRooms() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The category row is told apart by its "more" link, which opens MoreLiveActivity.
        item(liveTab(main), "股市直播", R.id.tv_live_more).findViewById(R.id.tv_live_more).performClick();
        final MoreLiveActivity more = follow(main, MoreLiveActivity.class);
        final ViewPager pager = more.findViewById(R.id.vp_more_live);
        // Two category tabs are expected, and page 1 is checked by its title.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("财经早知道", pager.getAdapter().getPageTitle(1));
        waitFor(() -> {
            // Each poll lays the pager out again and searches every fragment's grid, skipping
            // fragments whose view is not yet created, until one shows a row with the start-time
            // text.
            layout(pager, 1800);
            for (Fragment f : more.getSupportFragmentManager().getFragments()) {
                RecyclerView grid = f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.swipe_target);
                if (grid != null && itemOrNull(grid, "今天 12:00", 0) != null) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void chatMessageShowsInTheRoomAndInItsHistory() {
        LivePlayActivity play = openRoom("13800000001", "午间盘面解读");
        RecyclerView chat = play.findViewById(R.id.swipe_target);
        item(chat, "系统消息", 0); // the history that joining fetches replaces the list, so it comes first
        send(play, "今天放量了");
        item(chat, "今天放量了", 0);
        // Each poll reloads the comments from the server until the sent message is stored.
        waitFor(() -> ask("cjvplat_now/loadplaycomment", "{\"nowId\":\"1\"}").toString().contains("今天放量了"));
        play.finish();

        // A second account reopens the room and must find the message in the history it loads.
        LivePlayActivity again = openRoom("13800000004", "午间盘面解读");
        item((RecyclerView) again.findViewById(R.id.swipe_target), "今天放量了", 0);
    }

    @Test
    public void giftIsPaidInCoinsAndTooFewCoinsOfferRecharge() throws Exception {
        signIn("13800000004");
        // 10 coins and a gift that costs 10 leave 0, both in the popup and in what the server
        // returns.
        server().addCoins(PhoneLiveApplication.userId, 10);
        final LivePlayActivity play = openRoom("13800000004", "午间盘面解读");
        waitFor(() -> true);
        play.findViewById(R.id.imgv_gift).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        final TextView balance = pop.getContentView().findViewById(R.id.balance);
        assertEquals("10财币", balance.getText().toString());
        pop.getContentView().findViewById(R.id.award_btn).performClick();
        waitFor(() -> "0财币".equals(balance.getText().toString()));
        assertEquals("0", ask("reward/reward_gain", "{}").getString("userCont"));
        // The gift display area must hold at least one view after the gift is sent.
        assertTrue(((ViewGroup) play.findViewById(R.id.ll_gift_show)).getChildCount() > 0);

        // With 0 coins a second gift is refused with the insufficient-balance dialog, whose
        // positive button leads to RechargeActivity.
        pop.getContentView().findViewById(R.id.award_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withTextContaining(ask.getWindow().getDecorView(), "余额不足"));
        ((android.support.v7.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(RechargeActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkMicRequestReachesTheHostAndItsAnswerComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final LivePlayActivity play = openRoom("13800000001", "午间盘面解读");
        final View ask = play.findViewById(R.id.tv_advertisement);
        ask.performClick();
        // The ask button is disabled while a request is pending and is enabled again once the
        // answer is handled.
        waitFor(() -> !ask.isEnabled());
        // pushUserId holds the host's IM id, to which the request went.
        assertEquals("user_10002", LiveRoomTest.readField(play, "pushUserId"));
        // The value of connectType is the request id, passed to the server as conid.
        String conid = String.valueOf(LiveRoomTest.readField(play, "connectType"));

        // the host (another device) agrees: on the server and by its IM answer
        String viewerId = PhoneLiveApplication.userId;
        signIn("13800000002");
        ask("cjvplat_now/zb_agree_refuse", "{\"nowId\":\"1\",\"roomId\":\"801\",\"conid\":\"" + conid + "\",\"status\":\"1\"}");
        signIn("13800000001");
        TIMMessage yes = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new JSONObject().put("cmd", 10007).put("data", "{}").toString().getBytes());
        yes.addElement(elem);
        yes.setSender("user_10002");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "user_" + viewerId).sendMessage(yes, null);
        // contZb gave the push URL of this request, the push began and uGetConnect the host's stream
        waitFor(() -> Boolean.TRUE.equals(LiveRoomTest.readField(play, "isPlayStarted")));
        assertTrue(ask.isEnabled());
    }

    @Test
    public void replayOpensTheRecordedVideo() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        item(liveTab(main), "周末复盘", R.id.imgv_live_pic).findViewById(R.id.imgv_live_pic).performClick();
        VidePlayActivity replay = follow(main, VidePlayActivity.class);
        SampleVideo video = replay.findViewById(R.id.av_root_view);
        // The URL is passed as the assertion message, so a failure shows what was loaded.
        assertTrue(video.getUrl(), video.getUrl().endsWith("/media/replay3.mp4"));
    }
}
