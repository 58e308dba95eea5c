/*
 * Turns each connectivity broadcast into a network type code, stores it in a static field and
 * passes it to an optional listener. When an active network exists, it decides the code. Otherwise
 * the mobile info is checked first, then WiFi. Because networkType is static, every instance
 * shares it, and the last broadcast handled by any instance sets it.
 */
package com.raldevan.wenchou.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络的类
 */
public class NetStatusReceiver extends BroadcastReceiver {
    // 0: 无网络, 1: WiFi, 2: 移动网络
    public static int networkType = 0;
    public static boolean connected = false;
    /**
     * Set through setListener. While it is null, broadcasts still update networkType but no one is
     * notified.
     */
    private NetStatusListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, mobile wins over WiFi. A connected or connecting mobile info
        // gives 2 even when WiFi is also up, and both null or idle give 0.
        if (activeNetInfo == null) {
            if (mobNetInfo == null || !mobNetInfo.isConnected() && !mobNetInfo.isConnectedOrConnecting()) {
                if (wifiNetInfo == null || !wifiNetInfo.isConnected() && !wifiNetInfo.isConnectedOrConnecting()) {
                    networkType = 0;
                } else {
                    networkType = 1;
                }
            } else {
                networkType = 2;
            }
        } else if (activeNetInfo.isConnected() || activeNetInfo.isConnectedOrConnecting()) {
            // An active WiFi network counts as WiFi (1); any other counts as mobile (2) whenever the
            // mobile info is connected or connecting, otherwise as WiFi (1).
            if (activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI && mobNetInfo != null
                    && (mobNetInfo.isConnected() || mobNetInfo.isConnectedOrConnecting())) {
                networkType = 2;
            } else {
                networkType = 1;
            }
        } else {
            // An active network that is neither connected nor connecting counts as no network (0).
            networkType = 0;
        }
        if (listener != null)
            listener.onStatusChanged(networkType);
    }

    public void setListener(NetStatusListener listener) {
        this.listener = listener;
    }


    public interface NetStatusListener {
        public void onStatusChanged(int status);
    }
}
