package com.raldevan.wenchou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;

import butterknife.internal.DebouncingOnClickListener;

import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.SignUtils;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests: starts the backend replacement once per JVM and points the app at it, waits for network
 * callbacks, and after each test clears what a new process would start without (Robolectric runs the tests of a
 * JVM in one class loader, but creates the application anew for each).
 */
public abstract class AppTestSupport {

    private static BackendServer server;

    /** Each test starts from the backend replacement's seed data. */
    @Before
    public void startServer() {
        server().reset();
    }

    @After
    public void endProcess() throws Exception {
        // work still running in the background belongs to this test: what it posts arrives here, not in the next
        // test's main looper
        settle();
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        tagId.set(null, null);
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
        // ButterKnife turns clicks back on through a message that a test may leave unrun
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Runs the main looper until the app's requests ("HttpClient" threads) and Glide's loads ("fifo-pool") go quiet. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 3 && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = backgroundBusy() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t.getName().startsWith("HttpClient") || t.getName().startsWith("fifo-pool"))
                    && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The backend replacement on a free localhost port; the app reads its address from wenchou.baseUrl. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("wenchou.baseUrl", server.baseUrl());
            System.setProperty("wenchou.adHost", server.baseUrl());
        }
        return server;
    }

    /**
     * Signs in as a seeded user (password 123456) the way LoginActivity does, and saves the session where the app
     * keeps it. Returns the user id.
     */
    public static String signIn(String phone) {
        try {
            JSONObject reply = reply("cjvuser/login", "{\"userid\":\"\",\"token\":\"\"}", "{\"type\":0,\"user_name\":\""
                    + phone + "\",\"password\":\"ab" + SignUtils.encrypt("123456") + "cd\",\"len_info\":2}")
                    .getJSONObject("body");
            SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication(), "preference");
            prefs.put("userid", reply.getString("userid"));
            prefs.put("token", reply.getString("token"));
            prefs.put("identifier", reply.getString("identifier"));
            prefs.put("userSig", reply.getString("usersig"));
            PhoneLiveApplication.loadUserPrefs();
            return reply.getString("userid");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The reply of the backend replacement on path, as sent, to a request with this header and body (both JSON). */
    public static String replyText(String path, String header, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(("{\"header\":" + header + ",\"body\":" + body + "}").getBytes("UTF-8"));
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The whole reply of the backend replacement on path to a request with this header and body (both JSON). */
    public static JSONObject reply(String path, String header, String body) {
        try {
            return new JSONObject(replyText(path, header, body));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The session header of the signed-in user, as the app sends it. */
    public static String session() {
        return "{\"userid\":\"" + PhoneLiveApplication.userId + "\",\"token\":\"" + PhoneLiveApplication.token + "\"}";
    }

    /** The body of the reply to the signed-in user's request on path (empty when the reply has none). */
    public static JSONObject ask(String path, String body) {
        JSONObject answer = reply(path, session(), body).optJSONObject("body");
        return answer != null ? answer : new JSONObject();
    }

    /** Runs the main looper until the condition holds (network replies arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Taps a view as the user does; ButterKnife takes one click a frame, so the main looper runs after it. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Once the column's choices have arrived, taps what opens it and draws the column as the next frame does; returns
     * its list of choices.
     */
    public static ListView openColumn(View trigger, View column) {
        ListView choices = column.findViewById(R.id.lvSingleRow);
        waitFor(() -> choices.getAdapter() != null);
        tap(trigger);
        if (column.getVisibility() != View.VISIBLE) {
            throw new AssertionError("the dropdown column did not open");
        }
        layout(column, 1920);
        if (choices.getChildCount() == 0 || choices.getChildCount() != choices.getAdapter().getCount()) {
            throw new AssertionError("the dropdown column shows " + choices.getChildCount() + " choices");
        }
        return choices;
    }

    /** Lays a view out 1080 px wide and height px tall, as a frame would, so that lists bind their rows. */
    public static <T extends View> T layout(T v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    /** Creates and binds the list's row at position i as the RecyclerView would, without laying the list out. */
    @SuppressWarnings("unchecked")
    public static View bind(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(i));
        a.onBindViewHolder(h, i);
        return h.itemView;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the latest toast shows exactly this text. */
    public static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        return withText(root, text, true);
    }

    /** The first view under root whose text contains the given one, or null. */
    public static View withTextContaining(View root, String text) {
        return withText(root, text, false);
    }

    private static View withText(View root, String text, boolean exact) {
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? text.equals(shown) : shown.contains(text)) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text, exact);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
