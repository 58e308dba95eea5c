// Stand-in for the Tencent IM SDK 2.x (not served): result callback.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
