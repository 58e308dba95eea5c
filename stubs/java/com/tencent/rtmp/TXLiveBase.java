// Stand-in for the Tencent LiteAV SDK (not served): version and log settings.
package com.tencent.rtmp;

public class TXLiveBase {
    private static boolean consoleEnabled;
    private static int logLevel;

    public static String getSDKVersionStr() {
        return "stub";
    }

    public static String getPituSDKVersion() {
        return "";
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
