/*
 * Takes a signed-in user from the Mine tab's live entry to the practitioner application form or to
 * the push screen, depending on the account, and exercises each. mineLive grants the permissions,
 * signs in and returns the screen that the permission check started. photo fills one image slot
 * through the certificate camera's result round trip. goLive and liveState start a broadcast and
 * read the room's state label back from a fresh Live tab. The last test sends the host a link-mic
 * request over IM.
 */
package com.raldevan.wenchou.live;

import static com.raldevan.wenchou.live.LiveTest.item;
import static com.raldevan.wenchou.live.LiveTest.liveTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.QualificApplyActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPushActivity;
import com.raldevan.wenchou.utils.certificatecamera.camera.CameraActivity;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying to be a practitioner, and going live as one. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest extends AppTestSupport {

    /** Mine tab, "我要直播": the screen that the permission check opens (from the application context). */
    static <T extends Activity> T mineLive(String phone, Class<T> type) {
        // Granting camera, audio and storage up front lets the permission check go straight to its
        // target screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_selector).performClick();
        // The condition is always true, so this adds no check; it only lets the tab switch settle
        // before the entry is clicked.
        waitFor(() -> true);
        main.findViewById(R.id.tv_ILive).performClick();
        // The start comes from the application context, not from main, so it is read off the
        // application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the captured intent hands its extras to the screen under test.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Takes a photo for one of the four slots with the certificate camera. */
    static void photo(QualificApplyActivity apply, int slot) {
        apply.findViewById(slot).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // Choosing the camera option starts CameraActivity for a result from the form.
        pick.findViewById(R.id.tv_pic_camera).performClick();
        Intent shoot = shadowOf(apply).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        withTextContaining(camera.getWindow().getDecorView(), "拍照").performClick();
        // Passing the same intent back lets the shadow match it to the pending request, so the
        // form's result handler gets the photo for this slot.
        shadowOf(apply).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void applicationIsStoredAndItsStatusShowsOnReopening() {
        QualificApplyActivity apply = mineLive("13800000004", QualificApplyActivity.class);
        ((TextView) apply.findViewById(R.id.edt_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.edt_id_card)).setText("11010519491231002X");
        ((TextView) apply.findViewById(R.id.edit_position)).setText("分析师");
        ((TextView) apply.findViewById(R.id.edt_company)).setText("温州证券");
        // openColumn opens the filter and gives back its list; clicking position 0 picks the first
        // industry.
        ListView industries = openColumn(apply.findViewById(R.id.tv_filter), apply.findViewById(R.id.lvType1));
        industries.performItemClick(industries.getChildAt(0), 0, 0);
        ((CheckBox) apply.findViewById(R.id.cb_agree)).setChecked(true);
        photo(apply, R.id.take_id_card_pos);
        photo(apply, R.id.take_id_card_neg);
        photo(apply, R.id.take_id_card_per);

        // With three of the four slots filled, the form refuses to submit and shows the upload
        // toast; the fourth photo below lets it through.
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请按要求上传图片", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        photo(apply, R.id.take_id_card_certificate);
        apply.findViewById(R.id.btn_apply).performClick();
        final TextView name = apply.findViewById(R.id.edt_name);
        // A successful submit locks the form, so a disabled name field marks that the application
        // was stored.
        waitFor(() -> !name.isEnabled());
        apply.finish();

        // Reopening with the same account must load the stored name and keep the field locked.
        QualificApplyActivity again = mineLive("13800000004", QualificApplyActivity.class);
        final TextView stored = again.findViewById(R.id.edt_name);
        waitFor(() -> "张三".equals(stored.getText().toString()));
        assertFalse(stored.isEnabled());
    }

    /** The practitioner 13800000002 opens the push screen, confirms the enter dialog and pushes. */
    static LiveCusPushActivity goLive() throws Exception {
        LiveCusPushActivity push = mineLive("13800000002", LiveCusPushActivity.class);
        // The enter dialog is recognised by its keywords field, because other dialogs may show
        // first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.live_keywords) != null);
        final Dialog enter = ShadowDialog.getLatestDialog();
        enter.findViewById(R.id.determine).performClick();
        final TextView title = push.findViewById(R.id.live_title);
        // The title filled from the room's data shows that the push screen has finished entering.
        waitFor(() -> "午间盘面解读".equals(title.getText().toString()));
        return push;
    }

    static String liveState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity loads the Live tab afresh, so the label shows the room's current
        // state on the server.
        TextView state = item(liveTab(main), "午间盘面解读", R.id.imgv_live_pic).findViewById(R.id.tv_live_left_num);
        return state.getText().toString();
    }

    @Test
    public void practitionerGoesLiveAndTheRoomShowsAsLive() throws Exception {
        goLive();
        assertEquals("正在直播", liveState());
    }

    @Test
    public void endingTheLiveShowsItsSummaryAndTheRoomBecomesAReplay() throws Exception {
        LiveCusPushActivity push = goLive();
        push.findViewById(R.id.btn_close).performClick();
        final Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要结束直播吗？", ((TextView) exit.findViewById(R.id.exti_dialog_title)).getText().toString());
        exit.findViewById(R.id.determine).performClick();
        // The summary dialog is recognised by its seconds field, which the exit dialog lacks.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.live_seconds) != null);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) summary.findViewById(R.id.live_live_acounts)).getText().toString());
        summary.findViewById(R.id.btn_cancel).performClick();
        // Dismissing the summary finishes the push screen, after which the room is listed as a
        // replay.
        assertTrue(push.isFinishing());
        assertEquals("正在回放", liveState());
    }

    @Test
    public void hostAcceptsALinkMicRequest() throws Exception {
        signIn("13800000001");
        // The viewer files the request on the server first, so a real conid exists for the host to
        // accept.
        final String conid = ask("cjvplat_now/request_connect", "{\"nowId\":\"1\",\"roomId\":\"801\"}")
                .getJSONObject("res").getString("conid");
        LiveCusPushActivity push = mineLive("13800000002", LiveCusPushActivity.class);
        // The test waits for the first dialog to show before sending, so the request reaches a
        // screen that is fully up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the viewer's request arrives over IM
        TIMMessage ask = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The payload carries a cmd, the viewer's nickname and the server's conid as data, the
        // shape in which the host side reads a request.
        elem.setData(new JSONObject().put("cmd", 10001).put("nickName", "小温").put("data", conid).toString().getBytes());
        ask.addElement(elem);
        ask.setSender("user_10001");
        // Sending into the host's C2C conversation with the viewer as sender plays the viewer's
        // device.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "user_10002").sendMessage(ask, null);
        final Dialog requests = push.getLinkMicDialog();
        waitFor(() -> requests.isShowing() && requests.findViewById(R.id.link_user_accept) != null);
        requests.findViewById(R.id.link_user_accept).performClick();
        // Each poll asks the server again; the connection record has a streamUrl only once the
        // host has accepted.
        waitFor(() -> ask("cjvplat_now/cont_user", "{\"conid\":\"" + conid + "\"}").has("streamUrl"));
    }
}
