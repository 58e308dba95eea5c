/*
 * Drives HttpRequest directly, and then through MainActivity, against the backend replacement that
 * AppTestSupport provides. Each direct request passes an anonymous ResponseCallback that stores
 * what it receives in an AtomicReference, and waitFor polls until that reference is no longer
 * null. Server-level answers such as a rejected token still arrive through onSuccess as JSON, with
 * the code in header.code. Only transport failures reach onFaile. The last test corrupts the
 * stored token, reloads the user prefs into PhoneLiveApplication, and checks that the app signs
 * the user out.
 */
package com.raldevan.wenchou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP layer that every screen's requests go through, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends AppTestSupport {

    @Test
    public void requestReachesServerAndAnswersOnMainThread() throws Exception {
        // A bare Activity is enough here, since HttpRequest only needs a context and no app screen
        // is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AtomicReference lets the callback, which may run after request() has returned, hand its
        // values back to the test; null means no answer yet.
        final AtomicReference<String> reply = new AtomicReference<>();
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        Map<String, String> header = new HashMap<>();
        // Empty userid and token still get header code 0 for the base info URL, so this call works
        // without anyone signed in.
        header.put("userid", "");
        header.put("token", "");
        Map<String, String> body = new HashMap<>();
        body.put("userid", "");
        new HttpRequest(activity).request(header, body, ApiUrls.baseInfoInitUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                // The assertion below depends on HttpRequest posting its callbacks to the main
                // looper rather than calling them on its network thread.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                reply.set(json);
            }

            @Override
            public void onFaile(Object error) {
                // Failure also sets the reference so waitFor ends at once; the JSON parse below
                // then throws on the "error ..." text.
                reply.set("error " + error);
            }
        });
        AppTestSupport.waitFor(() -> reply.get() != null);
        assertTrue(onMain.get());
        assertEquals(0, new JSONObject(reply.get()).getJSONObject("header").getInt("code"));
    }

    @Test
    public void badTokenAnswersCode9AndNoServerGoesToFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Object> reply = new AtomicReference<>();
        Map<String, String> header = new HashMap<>();
        // A known userid with the token "stale" makes the server answer header code 9, which
        // arrives through onSuccess, so the cast to String below holds.
        header.put("userid", "10001");
        header.put("token", "stale");
        new HttpRequest(activity).request(header, new HashMap<String, String>(), ApiUrls.userInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                reply.set(json);
            }

            @Override
            public void onFaile(Object error) {
                reply.set(error);
            }
        });
        AppTestSupport.waitFor(() -> reply.get() != null);
        assertEquals(9, new JSONObject((String) reply.get()).getJSONObject("header").getInt("code"));

        // Cleared so the next waitFor sees the second reply and not the code 9 one still held.
        reply.set(null);
        // Nothing listens on port 1 of the loopback address, so the connection fails and onFaile
        // receives the IOException checked below.
        new HttpRequest(activity).request(header, new HashMap<String, String>(), "http://127.0.0.1:1/none", new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                reply.set(json);
            }

            @Override
            public void onFaile(Object error) {
                reply.set(error);
            }
        });
        AppTestSupport.waitFor(() -> reply.get() != null);
        assertTrue(reply.get() instanceof IOException);
    }

    @Test
    public void staleTokenOnTheMineTabAsksToLogInAgain() {
        signIn("13800000001");
        // Only the stored token is overwritten; loadUserPrefs then copies the prefs into
        // PhoneLiveApplication's static fields, which requests read.
        new SharedPrefs(RuntimeEnvironment.getApplication(), "preference").put("token", "stale");
        PhoneLiveApplication.loadUserPrefs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the mine tab sends a profile request with the stale token, and the code 9 reply
        // makes MainActivity start LoginActivity.
        main.findViewById(R.id.mine_selector).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The code 9 handling clears both the in-memory token and the userid kept in the
        // "preference" prefs.
        assertEquals("", PhoneLiveApplication.token);
        assertEquals("", new SharedPrefs(RuntimeEnvironment.getApplication(), "preference").getString("userid"));
        // Signs the same account in again so the app is left signed in with a valid token.
        signIn("13800000001");
    }
}
