/*
 * Starts the app by hand instead of asserting anything. start builds the splash, moves the main
 * looper's clock on six seconds so its countdown launches the next screen, and then loops: next
 * picks up whatever activity was started, settle lets replies land, and show prints and saves the
 * screen. The shot counter numbers the pictures in the order they were taken during one run.
 */
package com.raldevan.wenchou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the start. Starts the backend replacement, then the launcher activity inside Robolectric, lets the
 * splash run on to MainActivity, prints the texts on the screen and writes target/screenshots/NN-name.png.
 * -Dtap=id1,id2 names view ids to tap in turn, printing and saving after each. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Formatted as %02d, so the first hundred pictures sort by name in the order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The backend replacement's base URL is printed first so requests in the log can be
        // matched to it.
        System.out.println("backend replacement: " + AppTestSupport.server().baseUrl());
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        show(current);
        // The main looper is paused under Robolectric, so the splash's delayed work runs only when
        // idleFor advances its clock; six seconds covers the countdown, as in StartTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        current = next(current);
        settle();
        show(current);
        // With no tap property the default "" splits into one empty entry, which the check below
        // skips, so only the first two screens are shown.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for a name with no id resource, and the 0 case is mapped to
            // null here rather than passed to findViewById.
            int res = current.getResources().getIdentifier(id.trim(), "id", current.getPackageName());
            View v = res == 0 ? null : current.findViewById(res);
            if (v == null) {
                System.out.println("!! no view with id " + id + " on " + current.getClass().getSimpleName());
                continue;
            }
            System.out.println(">> tap " + id);
            v.performClick();
            settle();
            // A tap that starts nothing leaves current unchanged, so the same screen is printed
            // and saved again in its new state.
            current = next(current);
            settle();
            show(current);
        }
    }

    /** The activity that the given one started, if any, else the same one. */
    private static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is followed once; any later ones stay queued.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return from;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed to buildActivity so the new screen sees the same extras the app
            // put in it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("!! cannot start " + intent);
            return from;
        }
    }

    /** Lets network replies and posted work arrive. */
    private static void settle() throws InterruptedException {
        // About one second of wall time: sleeping lets network threads post their results, and
        // idle runs whatever is due now without moving the looper's clock.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private void show(Activity activity) throws Exception {
        String name = String.format("%02d-%s", shot++, activity.getClass().getSimpleName());
        System.out.println("== " + name + " ==");
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // A decor not yet laid out has size 0, and createBitmap rejects zero dimensions, so at
        // least 1x1 is used.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the picture.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are skipped along with their whole subtree, so hidden texts are
        // not printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
            System.out.println(indent + ((TextView) v).getText() + id);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Each level of nesting adds two spaces, so the printed texts show the view tree's
                // shape.
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
