/*
 * Drives the three publish flows end to end under Robolectric: a signed-in user opens the publish
 * popup from the find tab, picks a menu row, fills the upload screen and publishes, and each post
 * is then checked in two backend lists. openPublishMenu signs in and stores the user id that
 * assertListed later queries, so it must run before any assertListed call; calling it a second
 * time overwrites that id. Pickers are never really shown: the test takes the started-for-result
 * intent and feeds a result back through the shadow activity. Media content is synthetic: a blue
 * PNG and a zero-filled clip.
 */
package com.raldevan.wenchou.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.voice.VoiceButton;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.upload.ContentUpActivity;
import com.raldevan.wenchou.activity.upload.PublishActivity;
import com.raldevan.wenchou.activity.upload.VideoUpActivity;
import com.raldevan.wenchou.activity.upload.VoiceUpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTestSupport {

    /**
     * Set by openPublishMenu and read by assertListed and textPostWithImage to query the signed-in
     * user's own posts.
     */
    private String userid;

    /** A practitioner on the Main screen taps 发现 -> 发布 and the menu item at the given row. */
    private MainActivity openPublishMenu(int item) {
        userid = signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_selector).performClick();
        // The publish button belongs to content the find tab brings up, so it is polled for rather
        // than looked up right after the click.
        waitFor(() -> main.findViewById(R.id.publish_btn) != null);
        main.findViewById(R.id.publish_btn).performClick();
        // The menu is the latest popup window, and its content must be a LinearLayout whose child
        // at index item is the row to tap: 0 for the text post, 1 for voice, 2 for video and 3 for
        // the picker started straight from MainActivity.
        LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(item).performClick();
        return main;
    }

    /** The reply of a backend path, as the app's lists would get it (header carries the session). */
    private String api(String path, String body) throws Exception {
        return replyText(path, "{\"userid\":\"\",\"token\":\"\"}", body);
    }

    /**
     * A post counts as published only if its title appears both in the user's own list, keyed by
     * cuid, and in page 0 of the shared list.
     */
    private void assertListed(String title) throws Exception {
        assertTrue(api("plat/userplatlist", "{\"cuid\":\"" + userid + "\"}").contains(title));
        assertTrue(api("plat/jxinfo", "{\"page\":0}").contains(title));
    }

    /**
     * Writes the bytes into the app cache directory under the given name and returns the file,
     * whose URI the picker results then carry.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void textPostWithImage() throws Exception {
        // Sending with content but no title must be refused first, so the title check runs before
        // anything is uploaded.
        ContentUpActivity up = follow(openPublishMenu(0), ContentUpActivity.class);
        type(up, R.id.edt_contact, "今天的市场观察与操作思路");
        up.findViewById(R.id.send_content).performClick();
        assertTrue(toast("请输入标题"));

        RecyclerView grid = up.findViewById(R.id.rv_pic);
        // The grid starts with one child, the tile whose fk_pic view launches the picker; once the
        // picked image arrives it holds two.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.fk_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File image = new File(up.getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(image.getPath());
        // The result hands back the PNG path in a string list under select_result.
        shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        waitFor(() -> grid.getChildCount() == 2);

        type(up, R.id.edt_title, "图文观察");
        type(up, R.id.edt_keyword, "市场");
        up.findViewById(R.id.send_content).performClick();
        // With the title and keyword filled in, the agreement checkbox is the remaining gate;
        // idling the looper lets its click settle before the final send.
        assertTrue(toast("请先阅读并同意内容发布规范"));
        up.findViewById(R.id.cb_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        up.findViewById(R.id.send_content).performClick();
        waitFor(() -> toast("发布成功，待审核"));
        assertTrue(up.isFinishing());
        String listed = api("plat/userplatlist", "{\"cuid\":\"" + userid + "\"}");
        // The uploaded image appears in the user's list as a path containing /img/up.
        assertTrue(listed.contains("/img/up"));
        assertListed("图文观察");
    }

    @Test
    public void voicePost() throws Exception {
        VoiceUpActivity voice = follow(openPublishMenu(1), VoiceUpActivity.class);
        // The record control is taken as the second child of the content root and checked to be a
        // VoiceButton before any touches are sent to it.
        View rec = ((ViewGroup) voice.findViewById(android.R.id.content)).getChildAt(1);
        assertTrue(rec instanceof VoiceButton);
        long t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // While the button is held, the looper clock moves 0.4 s, a real 300 ms sleep follows,
        // then 3 s more, so about 3.4 s of looper time pass and the timer reads 00:03 once spaces
        // are stripped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rl_bottom_voice).getVisibility());
        assertEquals("00:03", ((TextView) voice.findViewById(R.id.tv_time)).getText().toString().replace(" ", ""));
        // playing, pausing and playing again releases the first player
        ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports a 3000 ms duration with no preparation delay, and each new player's
        // shadow is collected in creation order, so index 0 is the player made by the first play
        // click.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int i = 0; i < 3; i++) {
            voice.findViewById(R.id.cb_play).performClick();
        }
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        voice.findViewById(R.id.tv_go_publish).performClick();
        // The publish page is shared with video and is titled for voice on this path.
        PublishActivity publish = follow(voice, PublishActivity.class);
        assertEquals("发布语音", ((TextView) publish.findViewById(R.id.title_name)).getText().toString());
        type(publish, R.id.et_publish_title, "语音点评");
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> toast("发布成功"));
        assertListed("语音点评");

        // started again with the brought-to-front flag, the page closes at once and is destroyed cleanly
        Intent front = new Intent(RuntimeEnvironment.getApplication(), VoiceUpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only create runs, because the page is expected to be finishing already; destroy then
        // checks teardown of a page that never resumed.
        ActivityController<VoiceUpActivity> again = Robolectric.buildActivity(VoiceUpActivity.class, front).create();
        assertTrue(again.get().isFinishing());
        again.destroy();
    }

    @Test
    public void videoPost() throws Exception {
        // A 200 KiB (204800 bytes) zero-filled file serves as the clip for both video paths.
        File clip = file("clip.mp4", new byte[200 * 1024]);
        VideoUpActivity up = follow(openPublishMenu(2), VideoUpActivity.class);
        up.findViewById(R.id.choose_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
        shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        up.findViewById(R.id.upload).performClick();
        waitFor(() -> ((TextView) up.findViewById(R.id.resultMsg)).getText().toString().startsWith("0 "));

        // Menu row 3 starts a picker for result directly from MainActivity, with request code
        // 6003, instead of opening an upload screen.
        MainActivity main = openPublishMenu(3);
        pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6003, pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent()); // closed without a file
        // After the cancel, an OK result on the same intent must still lead on to PublishActivity.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        PublishActivity publish = follow(main, PublishActivity.class);
        type(publish, R.id.et_publish_title, "视频解读");
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> toast("发布成功"));
        assertListed("视频解读");
    }
}
