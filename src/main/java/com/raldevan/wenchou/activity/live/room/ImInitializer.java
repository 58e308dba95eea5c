/*
 * Sets up the TIMManager singleton once per process: it turns off auto-report, registers the fixed
 * numeric ids and applies default group settings, and later calls are skipped.
 */
package com.raldevan.wenchou.activity.live.room;

import android.content.Context;

import com.tencent.TIMGroupSettings;
import com.tencent.TIMManager;

public class ImInitializer {
    private static boolean initialized = false;

    public static void init(Context context) {
        if (!initialized) {
            TIMManager.getInstance().disableAutoReport();
            TIMManager.getInstance().init(context, 1400039280, String.valueOf(15217));
            TIMManager.getInstance().initGroupSettings(new TIMGroupSettings());

            initialized = true;
        }
    }

}
