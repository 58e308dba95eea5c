// Stand-in for Umeng's Huawei push channel (not served). There is no HMS on this device, so the
// channel stays off and pushes go through PushAgent alone, as on any non-Huawei phone.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
        // no HMS: nothing to register
    }
}
