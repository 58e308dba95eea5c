/*
 * Opens a practitioner's room from the Find tab's live list as a viewer and checks what the play
 * screen shows and what reaches the server: history, audience, chat with danmaku, likes, coin
 * gifts, link-mic and joining without IM. openRoom signs in unless given null, walks the nested
 * fragments to the visible live list and follows the row with the title. Server state is read back
 * through ask and likes, and private fields of the screen and its presenter through reflection. IM
 * messages sent by the test play the host's device.
 */
package com.raldevan.wenchou.live;

import static com.raldevan.wenchou.live.LiveTest.item;
import static com.raldevan.wenchou.live.LiveTest.withTextContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPlayAcitivity;
import com.raldevan.wenchou.activity.liveccustomer.anchor.LiveCustomerPresenter;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.fragment.platformfragment.PlatformMainListFragment;
import com.raldevan.wenchou.fragment.platformfragment.PlatfromMainFragment;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A practitioner's live room, watched from the Find tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTestSupport {

    /** Find tab, its live list, the room with the title. */
    static LiveCusPlayAcitivity openRoom(String phone, String title) {
        // A null phone skips sign-in, so the room is opened as a guest.
        if (phone != null) {
            signIn(phone);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_selector).performClick();
        waitFor(() -> true);
        PlatfromMainFragment plat = null;
        // The platform fragment sits one level down, in a child manager of a top-level fragment;
        // the last match found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof PlatfromMainFragment) {
                    plat = (PlatfromMainFragment) c;
                }
            }
        }
        assertNotNull(plat);
        // This button switches the platform fragment to its live list.
        plat.getView().findViewById(R.id.tv_btn4).performClick();
        waitFor(() -> true);
        RecyclerView list = null;
        // The list fragments are siblings in plat's manager, and only the one that is not hidden
        // is the live list just shown.
        for (Fragment f : plat.getFragmentManager().getFragments()) {
            if (f instanceof PlatformMainListFragment && !f.isHidden()) {
                list = f.getView().findViewById(R.id.swipe_target);
            }
        }
        item(list, title, 0).performClick();
        return follow(main, LiveCusPlayAcitivity.class);
    }

    static void pause(int ms) {
        // idleFor advances the main looper's clock by ms and runs the tasks that fall due in that
        // time, such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int likes(String nowId) throws Exception {
        // Only page 0 of the server's room list is read, so the room must be on it or the method
        // fails.
        JSONArray rooms = ask("cjvplat_now/platnowlist", "{\"page\":0}").getJSONArray("nowList");
        for (int i = 0; i < rooms.length(); i++) {
            if (nowId.equals(rooms.getJSONObject(i).getString("nowId"))) {
                return rooms.getJSONObject(i).getInt("oknum");
            }
        }
        throw new AssertionError("no room " + nowId);
    }

    @Test
    public void roomOpensWithHostHistoryAndAudience() {
        signIn("13800000003");
        // Another user posts a comment first, so the room must show it in the history it loads on
        // entry.
        ask("cjvplat_now/playcomment", "{\"nowId\":\"1\",\"roomId\":\"801\",\"comment_text\":\"老师好\"}");
        final LiveCusPlayAcitivity room = openRoom("13800000001", "午间盘面解读");
        assertEquals("王明老师", ((TextView) room.findViewById(R.id.tv_host_name)).getText().toString());
        item((RecyclerView) room.findViewById(R.id.im_msg_listview), "老师好", 0);
        // The online count loads after entry, so the test waits for a number followed by the
        // label.
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_member_counts)).getText().toString().matches("\\d+人在线"));
        room.findViewById(R.id.host_head_img).performClick();
        // Tapping the host's avatar starts a screen that carries the host's id as "cuid".
        assertEquals("10002", shadowOf(room).getNextStartedActivity().getStringExtra("cuid"));
    }

    @Test
    public void chatAndDanmakuShowInTheRoom() {
        final LiveCusPlayAcitivity room = openRoom("13800000001", "午间盘面解读");
        room.findViewById(R.id.btn_message_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.link_input_text)).setText("弹幕来了");
        ((CheckBox) input.findViewById(R.id.link_input_danmu)).setChecked(true);
        input.findViewById(R.id.link_input_send).performClick();
        // 600 ms of looper time lets the delayed send run before the chat list is searched.
        pause(600);
        item((RecyclerView) room.findViewById(R.id.im_msg_listview), "弹幕来了", 0);
        // Each poll reloads the room's comments, so the message is found once the server has
        // stored it.
        waitFor(() -> ask("cjvplat_now/loadplaycomment", "{\"nowId\":\"1\"}").toString().contains("弹幕来了"));
    }

    @Test
    public void likeCountsOnTheServer() throws Exception {
        final LiveCusPlayAcitivity room = openRoom("13800000004", "午间盘面解读");
        // The server count is read before the tap, so the increment can be checked against it.
        final int before = likes("1");
        TextView count = room.findViewById(R.id.favor_num);
        int shown = Integer.parseInt(count.getText().toString());
        room.findViewById(R.id.zan_img).performClick();
        // The shown count rises by one at once, for example from 7 to 8, before the server
        // confirms it.
        assertEquals(String.valueOf(shown + 1), count.getText().toString());
        waitFor(() -> likes("1") == before + 1);
    }

    @Test
    public void giftIsPaidInCoins() throws Exception {
        signIn("13800000003");
        // 25 coins go to the signed-in user, and the gift costs 10, so the balance must drop to 15
        // both in the popup and on the server.
        server().addCoins(PhoneLiveApplication.userId, 25);
        final LiveCusPlayAcitivity room = openRoom("13800000003", "午间盘面解读");
        waitFor(() -> true);
        room.findViewById(R.id.gift_img_btn).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final TextView balance = pop.getContentView().findViewById(R.id.balance);
        assertEquals("25财币", balance.getText().toString());
        pop.getContentView().findViewById(R.id.award_btn).performClick();
        waitFor(() -> "15财币".equals(balance.getText().toString()));
        assertEquals("15", ask("reward/reward_gain", "{}").getString("userCont"));
    }

    @Test
    public void linkMicRequestReachesTheHostAndAcceptedShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final LiveCusPlayAcitivity room = openRoom("13800000001", "午间盘面解读");
        room.findViewById(R.id.linck_img_btn).performClick();
        // connectId is private to the presenter; it becomes non-zero once the request is
        // registered, and its value is the conid the host answers.
        Field f = room.presenter.getClass().getDeclaredField("connectId");
        f.setAccessible(true);
        waitFor(() -> f.getInt(room.presenter) != 0);
        String conid = String.valueOf(f.getInt(room.presenter));
        // identifier holds the host's IM id, to which the request was sent.
        assertEquals("user_10002", readField(room.presenter, "identifier"));

        // the host (another device) agrees: on the server and by its IM answer
        String viewerId = PhoneLiveApplication.userId;
        signIn("13800000002");
        ask("cjvplat_now/zb_agree_refuse", "{\"nowId\":\"1\",\"roomId\":\"801\",\"conid\":\"" + conid + "\",\"status\":\"1\"}");
        // Signing back in as the viewer restores the session the room runs under.
        signIn("13800000001");
        TIMMessage yes = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new JSONObject().put("cmd", 10007).put("data", "{}").toString().getBytes());
        yes.addElement(elem);
        yes.setSender("user_10002");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "user_" + viewerId).sendMessage(yes, null);
        waitFor(() -> ((LiveCustomerPresenter) room.presenter).isConnected());
        // Once connected, play_video_view1 must become visible, and the link button then opens a
        // panel showing the linked text.
        waitFor(() -> room.findViewById(R.id.play_video_view1).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.linck_img_btn).performClick();
        final Dialog panel = ShadowDialog.getLatestDialog();
        waitFor(() -> withTextContaining(panel.getWindow().getDecorView(), room.getString(R.string.live_link_linked)) != null);
    }

    @Test
    public void joinWithoutImLoginEndsInAnErrorInsteadOfRetryingForever() throws Exception {
        // a new process: nobody is logged in to IM, and a guest has no IM identifier
        Field user = TIMManager.class.getDeclaredField("loginUser");
        user.setAccessible(true);
        // The IM manager's login user is overwritten through reflection, so the room joins without
        // the IM session described above.
        user.set(TIMManager.getInstance(), "");
        openRoom(null, "午间盘面解读");
        // The test needs an error dialog to appear; a join that kept retrying would never show it,
        // and the wait would fail.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withTextContaining(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入房间失败") != null);
    }

    static Object readField(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass is not found and NoSuchFieldException is thrown.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
