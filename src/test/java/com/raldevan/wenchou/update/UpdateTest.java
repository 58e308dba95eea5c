/*
 * Exercises the app's update check from the settings screen and from MainActivity's network-change
 * handling, and opens the push screen from an intent. Raising the server's latest version to 2
 * triggers an update, and sameVersionAgain sets it back to 1 after each test. Downloads need
 * storage permissions granted first. A download is judged finished when an ACTION_VIEW activity
 * starts, and the saved file's bytes are checked for the served name.
 */
package com.raldevan.wenchou.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.VersionUpdateDialog;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.SettingActivity;
import com.raldevan.wenchou.activity.TTTTTTTT;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestSupport {

    @After
    public void sameVersionAgain() {
        // Server state outlives a test, so the version goes back to 1 to keep later tests from
        // getting an update prompt.
        server().setLatestVersion(1);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The next started activity is peeked rather than taken, so repeated polling in waitFor
     * doesn't consume it; only an ACTION_VIEW intent counts as the installer.
     */
    private static boolean installStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && Intent.ACTION_VIEW.equals(next.getAction());
    }

    /** 我的 -> 设置 -> 版本检测: a newer version shows the update dialog and its download fetches upinfo; the same version only says so. */
    @Test
    public void settingsCheckShowsDialogAndDownloads() throws Exception {
        grantStorage();
        server().setLatestVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_selector).performClick();
        waitFor(() -> main.findViewById(R.id.setting) != null);
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);

        setting.findViewById(R.id.version_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本(V1.0)", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // The settings path saves to versionchecklib/app.apk under the app's external files
        // directory, unlike the update.apk written from MainActivity.
        File apk = new File(new File(setting.getExternalFilesDir(null), "versionchecklib"), "app.apk");
        waitFor(() -> installStarted(setting));
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("app.apk"));

        server().setLatestVersion(1);
        // Clearing the started activities keeps the earlier installer intent from affecting the
        // second check.
        shadowOf(setting).clearNextStartedActivities();
        setting.findViewById(R.id.version_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is still the first one, so the same-version check showed only the
        // toast and opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** The Main screen checks when the network comes back: VersionUpdateDialog, then the download to update.apk and the installer. */
    @Test
    public void mainChecksWhenNetworkComesBack() throws Exception {
        grantStorage();
        server().setLatestVersion(2);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved before going offline so that the same object can be
        // restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no active network at setup, MainActivity records itself as disconnected; the later
        // broadcast is what triggers the check.
        assertFalse(main.networkConnected);

        shadowOf(cm).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本(V1.0)", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        waitFor(() -> installStarted(main));
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("app.apk"));

        // the network drops again, so its next return is noticed
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both the active network and the mobile-type entry are cleared, so a lookup through
        // either one reports offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> !main.networkConnected);
    }

    /** Umeng's notification click opens the push screen with the message body. */
    @Test
    public void pushScreenOpensWithMessage() {
        // The body extra is a JSON string; the screen must lay out its video_view and stay open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTTTTTTT.class).putExtra("body", "{\"msg\":\"hi\"}");
        TTTTTTTT push = Robolectric.buildActivity(TTTTTTTT.class, intent).setup().get();
        assertNotNull(push.findViewById(R.id.video_view));
        assertFalse(push.isFinishing());
    }
}
