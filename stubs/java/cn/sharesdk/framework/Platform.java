// Stand-in for ShareSDK (not served). There is no QQ, Weibo or WeChat to ask: showUser signs in
// with a local identity of this device for the platform (an open id made once and kept, a nickname
// and the app's own icon as avatar) and answers onComplete on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobApplication;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final String label;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(name + ".auth", false);
    }

    /**
     * removeCookie is ignored here, while ShareSDK's removeAccount(true) also clears the
     * platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        SharedPreferences sp = prefs();
        if (sp != null) sp.edit().putBoolean(name + ".auth", false).apply();
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    /**
     * account is ignored, so any value yields the local identity; ShareSDK returns the signed-in
     * user's own profile only for null and otherwise looks up that account.
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = prefs();
                if (sp == null) {
                    if (listener != null) listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException("MobApplication not started"));
                    return;
                }
                String openId = sp.getString(name + ".openid", null);
                if (openId == null) {
                    openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    sp.edit().putString(name + ".openid", openId).apply();
                }
                Context ctx = MobApplication.getContext();
                db.userId = openId;
                db.userName = label + "用户" + openId.substring(0, 6);
                db.userIcon = "android.resource://" + ctx.getPackageName() + "/mipmap/logo";
                sp.edit().putBoolean(name + ".auth", true).apply();
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("openid", db.userId);
                res.put("nickname", db.userName);
                res.put("icon", db.userIcon);
                if (listener != null) listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    private static SharedPreferences prefs() {
        Context ctx = MobApplication.getContext();
        return ctx == null ? null : ctx.getSharedPreferences("sharesdk_local_identity", Context.MODE_PRIVATE);
    }
}
