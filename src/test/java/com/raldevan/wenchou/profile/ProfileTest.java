/*
 * Robolectric tests for the Mine tab's profile area: login gating, personal info and logout,
 * avatar, nickname, real-name check, settings pages and feedback with an image. Most tests
 * register a fresh account with AccountTest.register, sign in, then reach PerInfoActivity through
 * openMine and perInfo. Screens opened for a result are built from the captured intent, and their
 * results are fed back with receiveResult, since Robolectric does not return them on its own.
 * Server state is checked with call, using the userid and token kept in the "preference"
 * SharedPrefs. settings opens the settings screen, and jpeg writes a small image into the activity
 * cache for the pickers.
 */
package com.raldevan.wenchou.profile;

import static com.raldevan.wenchou.account.AccountTest.call;
import static com.raldevan.wenchou.account.AccountTest.forResult;
import static com.raldevan.wenchou.account.AccountTest.openMine;
import static com.raldevan.wenchou.account.AccountTest.perInfo;
import static com.raldevan.wenchou.account.AccountTest.register;
import static com.raldevan.wenchou.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AvatorModifyActivity;
import com.raldevan.wenchou.activity.ContectUsActivity;
import com.raldevan.wenchou.activity.LegalNoticeActivity;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.NickModifyActivity;
import com.raldevan.wenchou.activity.OpinionsActivity;
import com.raldevan.wenchou.activity.PerInfoActivity;
import com.raldevan.wenchou.activity.RealNameActivity;
import com.raldevan.wenchou.activity.SettingActivity;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    @Test
    public void mineTabShowsProfileAndGatesEntries() {
        MainActivity main = openMine();
        // Before sign-in the Mine tab shows not_login_layout, and a gated entry such as collection
        // opens LoginActivity instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_login_layout).getVisibility());
        tap(main, R.id.collection);
        follow(main, LoginActivity.class);

        signIn("13800000001");
        MainActivity mine = openMine();
        // The seeded account's nickname appears only after the user info loads.
        waitFor(() -> "小温".equals(text(mine, R.id.username)));
        tap(mine, R.id.rl_message_manager);
        // Once signed in, the message entry starts MessageActivity directly; the check uses the
        // class name and does not build that activity.
        assertEquals("com.raldevan.wenchou.activity.MessageActivity",
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalInfoAndLogOut() throws Exception {
        register("13920000001");
        signIn("13920000001");
        SharedPrefs prefs = new SharedPrefs(org.robolectric.RuntimeEnvironment.getApplication(), "preference");
        // userid and token are read before logout so that the old session can be checked against
        // the server afterwards.
        String userid = prefs.getString("userid");
        String token = prefs.getString("token");
        MainActivity main = openMine();
        PerInfoActivity info = perInfo(main);
        // The phone number is shown masked, and a new account's nickname defaults to 用户 followed
        // by its userid.
        assertEquals("139****0001", text(info, R.id.phone_number_tv));
        assertEquals("用户" + userid, text(info, R.id.nick));

        // On this screen btn_modify asks to log out, and the dialog's positive button confirms it.
        tap(info, R.id.btn_modify);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the dialog click run before the screen and the Mine tab
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_login_layout).getVisibility());
        // Once logout reaches the server, the old token must be answered with header code 9, so
        // the wait polls until it is.
        waitFor(() -> call("cjvuser/userinfo", "{}", userid, token).getJSONObject("header").getInt("code") == 9);
    }

    @Test
    public void changeAvatar() throws Exception {
        register("13920000002");
        signIn("13920000002");
        PerInfoActivity info = perInfo(openMine());
        tap(info, R.id.avatar_forward);
        ShadowActivity.IntentForResult open = forResult(info, AvatorModifyActivity.class);
        // The avatar screen is built from the captured intent, as its caller would start it.
        AvatorModifyActivity avatar = Robolectric.buildActivity(AvatorModifyActivity.class, open.intent).setup().get();
        tap(avatar, R.id.avatar);
        // Advancing the looper 100 ms lets the delayed work from tapping the avatar run before the
        // options are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // without the storage permission, taking a photo asks for it and starts no camera
        tap(avatar, R.id.take_pic);
        // The first requested permission must be write-external-storage, and the loop drains every
        // started activity to check that none is a camera capture.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(avatar).getLastRequestedPermission().requestedPermissions[0]);
        for (ShadowActivity.IntentForResult r; (r = shadowOf(avatar).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        }
        tap(avatar, R.id.gallery_pic);
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        // The gallery pick uses request code 5002, and its result carries a file URI to a
        // generated JPEG.
        assertEquals(5002, pick.requestCode);
        File picked = jpeg(avatar, "picked.jpg");
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // A picked image must go on to UCrop with REQUEST_CROP. The test writes the crop output
        // itself by copying the picked file to the path in EXTRA_OUTPUT_URI, then returns that
        // URI.
        ShadowActivity.IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(avatar).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // a refused upload (the session ended elsewhere) hides the upload overlay
        SharedPrefs session = new SharedPrefs(avatar, "preference");
        // Logging out through the API ends this session on the server while the app still holds
        // its stored token.
        call("cjvuser/logout", "{}", session.getString("userid"), session.getString("token"));
        tap(avatar, R.id.btn_modify);
        // The refused upload must show the expired-login toast and hide pb_loading, so a retry is
        // possible.
        waitFor(() -> toast("登录已失效，请重新登录"));
        assertEquals(View.GONE, avatar.findViewById(R.id.pb_loading).getVisibility());
        // Signing in again stores a fresh session, so the second upload succeeds and the screen
        // finishes.
        signIn("13920000002");
        tap(avatar, R.id.btn_modify);
        waitFor(avatar::isFinishing);

        // The avator extra in the result must equal the head the server now stores, and its path
        // contains /img/up.
        String head = shadowOf(avatar).getResultIntent().getStringExtra("avator");
        SharedPrefs prefs = new SharedPrefs(avatar, "preference");
        JSONObject user = call("cjvuser/userinfo", "{}", prefs.getString("userid"), prefs.getString("token")).getJSONObject("body");
        assertEquals(head, user.getString("head"));
        assertTrue(head.contains("/img/up"));
    }

    @Test
    public void changeNicknameShowsOnMineTab() {
        register("13920000003");
        signIn("13920000003");
        MainActivity main = openMine();
        PerInfoActivity info = perInfo(main);
        tap(info, R.id.nick_forward);
        ShadowActivity.IntentForResult open = forResult(info, NickModifyActivity.class);
        NickModifyActivity nick = Robolectric.buildActivity(NickModifyActivity.class, open.intent).setup().get();
        type(nick, R.id.edt_name, "王明老师");
        tap(nick, R.id.btn_modify);
        // The first name is already registered and the second contains a blocked word. Each is
        // answered with a toast while the screen stays open.
        waitFor(() -> "该昵称已经被注册，请换一个试一试".equals(ShadowToast.getTextOfLatestToast()));
        type(nick, R.id.edt_name, "官方小编");
        tap(nick, R.id.btn_modify);
        waitFor(() -> "含有N个非法词语!".equals(ShadowToast.getTextOfLatestToast()));

        type(nick, R.id.edt_name, "新昵称0003");
        tap(nick, R.id.btn_modify);
        waitFor(nick::isFinishing);
        // The nickname result is fed to PerInfoActivity by hand, which must update its nick field.
        shadowOf(info).receiveResult(open.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新昵称0003", text(info, R.id.nick));
        tap(info, R.id.back_per_info);
        // Going back from personal info must refresh the Mine tab's username with the new
        // nickname.
        waitFor(() -> "新昵称0003".equals(text(main, R.id.username)));
    }

    @Test
    public void realNameCheck() throws Exception {
        register("13920000004");
        signIn("13920000004");
        PerInfoActivity info = perInfo(openMine());
        tap(info, R.id.real_name);
        RealNameActivity real = follow(info, RealNameActivity.class);
        type(real, R.id.edit_real_name, "张三");
        type(real, R.id.edit_real_idCard, "110105194912310021");
        tap(real, R.id.btn_check_user);
        // The first ID number is rejected at once, so the toast is checked without waiting.
        assertEquals("身份证号码不合法", ShadowToast.getTextOfLatestToast());

        type(real, R.id.edit_real_idCard, "11010519491231002X");
        tap(real, R.id.btn_check_user);
        // The accepted number finishes the screen and records the real-name status twice:
        // userIsReal "1" in preferences and isreal 1 on the server.
        waitFor(real::isFinishing);
        SharedPrefs prefs = new SharedPrefs(real, "preference");
        assertEquals("1", prefs.getString("userIsReal"));
        assertEquals(1, call("cjvuser/userinfo", "{}", prefs.getString("userid"), prefs.getString("token"))
                .getJSONObject("body").getInt("isreal"));
    }

    @Test
    public void settingsPages() {
        SettingActivity setting = settings();
        tap(setting, R.id.legal_permit);
        LegalNoticeActivity legal = follow(setting, LegalNoticeActivity.class);
        // The legal notice page must show content that starts with 法律声明.
        assertTrue(text(legal, R.id.tv_content).startsWith("法律声明"));
        tap(setting, R.id.about_us);
        ContectUsActivity about = follow(setting, ContectUsActivity.class);
        assertEquals("关于我们", text(about, R.id.title_name));
        // withText searches the decor view for a view showing app_intro, so the about page must
        // contain that string.
        assertTrue(withText(about.getWindow().getDecorView(), about.getString(R.string.app_intro)) != null);
        tap(setting, R.id.contact_us);
        // One ContectUsActivity serves both 关于我们 and 联系我们, and its title tells them apart.
        assertEquals("联系我们", text(follow(setting, ContectUsActivity.class), R.id.title_name));

        // Confirming the clear-cache dialog and idling the looper must leave the cache size
        // reading 0 KB.
        tap(setting, R.id.clear_cache);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 KB", text(setting, R.id.huancun_per_forward));
    }

    @Test
    public void feedbackWithImage() throws Exception {
        SettingActivity setting = settings();
        tap(setting, R.id.opinion);
        OpinionsActivity opinions = follow(setting, OpinionsActivity.class);
        type(opinions, R.id.edt_contact, "太短了");
        tap(opinions, R.id.send);
        // Content that is too short is rejected with a toast before anything is sent.
        assertEquals("内容太少，请输入更多内容后提交！", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = opinions.findViewById(R.id.rv_pic);
        // The first cell of rv_pic is the picture slot; tapping it opens
        // MultiImageSelectorActivity for a result.
        pics.getChildAt(0).findViewById(R.id.fk_pic).performClick();
        ShadowActivity.IntentForResult pick = forResult(opinions, MultiImageSelectorActivity.class);
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(jpeg(opinions, "shot.jpg").getPath());
        // One path is returned in EXTRA_RESULT, after which the picture grid must hold 2 cells.
        shadowOf(opinions).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pics.getAdapter().getItemCount());

        type(opinions, R.id.edt_contact, "希望增加夜间模式，谢谢");
        type(opinions, R.id.edt_contact_information, "qq 12345");
        tap(opinions, R.id.send);
        waitFor(() -> "提交成功,感谢您的反馈!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit clears the content field.
        assertEquals("", text(opinions, R.id.edt_contact));
    }

    /**
     * Opens the Mine tab, taps the settings entry and returns the settings screen that it starts.
     */
    private static SettingActivity settings() {
        MainActivity main = openMine();
        tap(main, R.id.setting);
        return follow(main, SettingActivity.class);
    }

    private static File jpeg(Activity a, String name) throws Exception {
        // The file lives in the activity's cache dir, so it can be handed back as a file URI or a
        // plain path.
        File f = new File(a.getCacheDir(), name);
        // A 40x40 bitmap filled with one solid colour is saved as JPEG at quality 90.
        // try-with-resources closes the stream before the file is used.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
