// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served AAR cannot be loaded under Robolectric,
// and statistics go to no server here. It keeps the settings and counts resumed pages.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    static boolean debug;
    static EScenarioType scenario;
    static int resumed;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenario = type;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
