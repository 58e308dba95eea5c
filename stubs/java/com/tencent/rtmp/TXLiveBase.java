// Stand-in for the Tencent LiteAV SDK (not served): version; it writes no log.
package com.tencent.rtmp;

public class TXLiveBase {
    public static String getSDKVersionStr() {
        return "stub";
    }

    public static String getPituSDKVersion() {
        return "";
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }
}
