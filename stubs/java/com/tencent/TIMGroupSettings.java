// Stand-in for the Tencent IM SDK 2.x (not served): group settings, none of which the app sets.
package com.tencent;

public class TIMGroupSettings {
}
