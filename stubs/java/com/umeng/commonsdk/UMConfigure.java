// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): the served AAR cannot be loaded under Robolectric.
// init keeps nothing; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
    }
}
