// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served AAR cannot be loaded under Robolectric,
// and statistics go to no server here, so it keeps nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
