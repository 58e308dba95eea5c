package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录失效(code 9)时重新登录：清掉失效的 userid/token，打开登录页，
 * 登录成功(新的 userid 和 token 写入 preference)后回调 onRelogin，由调用方重发请求。
 */
public class SessionUtil {
    private static final List<ReloginCallback> pending = new ArrayList<>();
    private static SharedPreferences.OnSharedPreferenceChangeListener listener;

    public interface ReloginCallback {
        void onRelogin();
    }

    public static void relogin(Activity activity, ReloginCallback callback) {
        if (callback != null) {
            pending.add(callback);
        }
        SharedPreferences sp = activity.getApplicationContext().getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (listener == null) {
            sp.edit().remove("userid").remove("token").apply();
            PhoneLiveApplication.userId = "";
            PhoneLiveApplication.token = "";
            listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // LoginActivity 先写 token 再写 userid
                    if (!"userid".equals(key) || prefs.getString("userid", "").length() == 0
                            || prefs.getString("token", "").length() == 0) {
                        return;
                    }
                    prefs.unregisterOnSharedPreferenceChangeListener(this);
                    listener = null;
                    PhoneLiveApplication.userId = prefs.getString("userid", "");
                    PhoneLiveApplication.token = prefs.getString("token", "");
                    List<ReloginCallback> callbacks = new ArrayList<>(pending);
                    pending.clear();
                    for (ReloginCallback cb : callbacks) {
                        cb.onRelogin();
                    }
                }
            };
            sp.registerOnSharedPreferenceChangeListener(listener);
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
