// Stand-in for the cjt2325 cameralibrary's log helper (not served).
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CJT";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
