/*
 * Drives the account screens the way a user would: password login, QQ login with phone binding,
 * registration, forgotten password, and changed password and phone. Screens are reached from
 * MainActivity's mine tab through openMine, loginFrom and perInfo. Fields are set with type, and
 * each started screen is built with follow or, for result requests, forResult. Server-side state
 * is prepared and checked outside the UI: register and call post straight to the backend
 * replacement with the same header JSON the app sends, and server().lastSmsCode supplies the SMS
 * codes the screens never display. loginResult reads the login body's result: 0 for a working
 * password, 1 for the old one, and 2 for a number that was changed away.
 */
package com.raldevan.wenchou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BindActivity;
import com.raldevan.wenchou.activity.ChangePhoneNumeberActivity;
import com.raldevan.wenchou.activity.ChangePwdActivity;
import com.raldevan.wenchou.activity.ForgetPwdActivity;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PerInfoActivity;
import com.raldevan.wenchou.activity.RegisterActivity;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.SignUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    @Test
    public void logInWithPhoneAndPasswordShowsUserOnMineTab() {
        MainActivity main = openMine();
        LoginActivity login = loginFrom(main);
        // With both fields empty the screen refuses before sending anything, so the toast is there
        // at once without waiting.
        tap(login, R.id.bt_login);
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());

        // 13800000001 is an account the server already knows, and 654321 is not its password, so
        // the server's reply toasts "密码错误!".
        type(login, R.id.edt_login_phonenumber, "13800000001");
        type(login, R.id.edt_Login_InputPassword, "654321");
        tap(login, R.id.bt_login);
        waitFor(() -> "密码错误!".equals(ShadowToast.getTextOfLatestToast()));

        // Only the phone changes here; the password field still holds 654321, and the unknown
        // number gives "用户不存在!".
        type(login, R.id.edt_login_phonenumber, "13899999999");
        tap(login, R.id.bt_login);
        waitFor(() -> "用户不存在!".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.edt_login_phonenumber, "13800000001");
        type(login, R.id.edt_Login_InputPassword, "123456");
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        // Login finishing is not enough, because the mine tab fills the username from its own
        // profile reply, which comes later.
        waitFor(() -> "小温".equals(text(main, R.id.username)));
        assertEquals(View.GONE, main.findViewById(R.id.not_login_layout).getVisibility());
    }

    @Test
    public void thirdPartyLogInBindsPhone() throws Exception {
        LoginActivity login = loginFrom(openMine());
        // A QQ identity with no bound phone makes the login screen ask BindActivity for a result
        // instead of finishing.
        tap(login, R.id.imgv_login_qq);
        ShadowActivity.IntentForResult request = forResult(login, BindActivity.class);
        assertEquals(BindActivity.RESULT_NONE, request.requestCode);
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, request.intent).setup().get();

        String phone = "13910000001";
        type(bind, R.id.et_phone, phone);
        tap(bind, R.id.tv_get_code);
        // The app never shows the SMS code; the server keeps the last code sent per phone, and the
        // test types that into the field.
        waitFor(() -> server().lastSmsCode(phone) != null);
        // Once the code is requested the button turns into a countdown that starts at 60 seconds.
        assertEquals("60秒", text(bind, R.id.tv_get_code));
        type(bind, R.id.et_code, server().lastSmsCode(phone));
        tap(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        assertEquals(BindActivity.RESULT_BIND_OK, shadowOf(bind).getResultCode());

        // Robolectric does not pass results between separately built activities, so the bind
        // result code and intent are handed to login's onActivityResult here.
        shadowOf(login).receiveResult(request.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitFor(login::isFinishing);
        SharedPrefs prefs = new SharedPrefs(login, "preference");
        assertTrue(prefs.getString("identifier").startsWith("user_"));
        // The bound phone becomes the account's uname, read back with the userid and token the
        // login saved.
        assertEquals(phone, call("cjvuser/userinfo", "{}", prefs.getString("userid"), prefs.getString("token"))
                .getJSONObject("body").optString("uname"));

        // the same QQ identity now logs in at once
        LoginActivity again = loginFrom(openMine());
        // Once bound, the same QQ identity finishes the login screen directly, with no
        // BindActivity request in between.
        tap(again, R.id.imgv_login_qq);
        waitFor(again::isFinishing);
    }

    @Test
    public void registerThenLogIn() {
        MainActivity main = openMine();
        tap(main, R.id.btn_reg);
        RegisterActivity reg = follow(main, RegisterActivity.class);
        String phone = "13910000002";
        type(reg, R.id.et_form_phone, phone);
        tap(reg, R.id.tv_form_send_code);
        waitFor(() -> server().lastSmsCode(phone) != null);
        type(reg, R.id.et_form_code, server().lastSmsCode(phone));
        type(reg, R.id.et_form_password, "abc123");
        // The mismatch is caught on the screen before any request, so the toast is checked
        // immediately.
        type(reg, R.id.et_form_password_again, "abc124");
        tap(reg, R.id.btn_form_submit);
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_form_password_again, "abc123");
        tap(reg, R.id.btn_form_submit);
        waitFor(reg::isFinishing);

        // After a successful registration, RegisterActivity starts LoginActivity itself, so the
        // new account is tried there.
        LoginActivity login = follow(reg, LoginActivity.class);
        type(login, R.id.edt_login_phonenumber, phone);
        type(login, R.id.edt_Login_InputPassword, "abc123");
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        // A freshly registered account has a default name beginning with 用户.
        waitFor(() -> text(main, R.id.username).startsWith("用户"));
    }

    @Test
    public void forgotPasswordSetsNewOne() {
        String phone = "13910000003";
        register(phone);
        LoginActivity login = loginFrom(openMine());
        tap(login, R.id.tv_forget_password);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        // register already requested a code for this number, so before is non-null, and waiting
        // for a different code proves this screen sent one.
        String before = server().lastSmsCode(phone);
        type(forget, R.id.edt_forgetpwd_phoneNumber, phone);
        tap(forget, R.id.tv_forget_password_YZM);
        waitFor(() -> !server().lastSmsCode(phone).equals(before));
        type(forget, R.id.edt_forgetpwd_YZM, server().lastSmsCode(phone));
        type(forget, R.id.edt_forgetpwd_setPassword, "newpass1");
        type(forget, R.id.edt_forgetpwd_confirm, "newpass1");
        tap(forget, R.id.bt_findpwd);
        waitFor(forget::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // 0 means the new password logs in, and 1 means the old password 123456 no longer does.
        assertEquals(0, loginResult(phone, "newpass1"));
        assertEquals(1, loginResult(phone, "123456"));
    }

    @Test
    public void changePasswordFromPersonalInfo() {
        String phone = "13910000004";
        register(phone);
        // Signing in first lets the mine tab load the profile that perInfo waits for before
        // tapping the avatar.
        signIn(phone);
        PerInfoActivity info = perInfo(openMine());
        tap(info, R.id.verified_forward);
        ChangePwdActivity change = follow(info, ChangePwdActivity.class);
        String before = server().lastSmsCode(phone);
        // No phone is typed; the code goes to the signed-in account's number, which is why the
        // wait reads lastSmsCode for phone.
        tap(change, R.id.tv_form_send_code);
        waitFor(() -> !server().lastSmsCode(phone).equals(before));
        type(change, R.id.et_form_code, server().lastSmsCode(phone));
        type(change, R.id.et_form_password, "changed1");
        type(change, R.id.et_form_password_again, "changed1");
        tap(change, R.id.btn_form_submit);
        waitFor(change::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginResult(phone, "changed1"));
    }

    @Test
    public void changePhoneFromPersonalInfo() {
        String phone = "13910000005";
        String newPhone = "13910000006";
        register(phone);
        signIn(phone);
        PerInfoActivity info = perInfo(openMine());
        tap(info, R.id.phone_number);
        ChangePhoneNumeberActivity change = follow(info, ChangePhoneNumeberActivity.class);
        // 13800000002 is already registered, so the server refuses to send a code and the screen
        // toasts "该手机号已注册".
        type(change, R.id.et_form_phone, "13800000002");
        tap(change, R.id.tv_form_send_code);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_form_phone, newPhone);
        tap(change, R.id.tv_form_send_code);
        waitFor(() -> server().lastSmsCode(newPhone) != null);
        type(change, R.id.et_form_code, server().lastSmsCode(newPhone));
        tap(change, R.id.btn_form_submit);
        waitFor(change::isFinishing);
        // The password stays 123456 while the number moves: the new number logs in, and the old
        // one now gives result 2.
        assertEquals(0, loginResult(newPhone, "123456"));
        assertEquals(2, loginResult(phone, "123456"));
    }

    // ---- helpers ----

    public static MainActivity openMine() {
        // setup runs the whole create-start-resume lifecycle, so the tab click is handled as on a
        // real screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.mine_selector);
        return main;
    }

    public static LoginActivity loginFrom(MainActivity main) {
        // btn_log is the login button on the signed-out mine layout; follow returns the
        // LoginActivity it starts.
        tap(main, R.id.btn_log);
        return follow(main, LoginActivity.class);
    }

    /** Mine tab, once the profile is loaded, then the avatar. */
    public static PerInfoActivity perInfo(MainActivity main) {
        // The username text stays empty until the profile reply has been shown.
        waitFor(() -> !text(main, R.id.username).isEmpty());
        tap(main, R.id.avantor_mefragment);
        return follow(main, PerInfoActivity.class);
    }

    /** Waits for the activity to ask for a result from the given screen, and returns that request. */
    public static ShadowActivity.IntentForResult forResult(Activity from, Class<?> type) {
        // A one-element array lets the lambda store the match, since locals a lambda captures must
        // be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll removes one request from the shadow's queue, so requests for other screens
            // found while waiting are dropped.
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            if (r != null && r.intent.getComponent() != null
                    && r.intent.getComponent().getClassName().equals(type.getName())) {
                started[0] = r;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Registers an account with password 123456 through the server. */
    public static void register(String phone) {
        // assertNotEquals checks that the server actually issued a code, which the registration
        // call below needs as yzm.
        call("cjvuser/smscode", "{\"phone\":\"" + phone + "\",\"reason\":1}", "", "");
        assertNotEquals(null, server().lastSmsCode(phone));
        call("cjvuser/reg", "{\"phone\":\"" + phone + "\",\"yzm\":\"" + server().lastSmsCode(phone)
                + "\",\"password\":\"123456\"}", "", "");
    }

    public static int loginResult(String phone, String password) {
        // The password goes as SignUtils.encrypt(password) with "ab" in front and "cd" behind;
        // type 0 and len_info 2 are sent as they stand.
        return call("cjvuser/login", "{\"type\":0,\"user_name\":\"" + phone + "\",\"password\":\"ab"
                + SignUtils.encrypt(password) + "cd\",\"len_info\":2}", "", "").optJSONObject("body").optInt("result");
    }

    public static JSONObject call(String path, String body, String userid, String token) {
        // userid and token are pasted into the header JSON without escaping, so they must not
        // contain quotes or backslashes.
        return reply(path, "{\"userid\":\"" + userid + "\",\"token\":\"" + token + "\"}", body);
    }
}
