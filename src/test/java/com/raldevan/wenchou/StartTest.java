/*
 * Checks that the configuration and the launch path hold together: Robolectric runs the app at SDK
 * 35 with PhoneLiveApplication as its application, and the splash leads to a MainActivity with
 * five tab children.
 */
package com.raldevan.wenchou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.RadioGroup;

import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.SplashActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void splashCountsDownToMainWithFiveTabs() {
        assertEquals(35, Build.VERSION.SDK_INT);
        assertTrue(RuntimeEnvironment.getApplication() instanceof PhoneLiveApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash countdown moves only with the paused looper's clock; follow then builds the
        // MainActivity the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainActivity main = AppTestSupport.follow(splash, MainActivity.class);

        RadioGroup tabs = main.findViewById(R.id.rg);
        // Counts every child of the RadioGroup, so any non-button child also counts toward the
        // five.
        assertEquals(5, tabs.getChildCount());
    }
}
