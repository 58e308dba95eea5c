// Stand-in for MobSDK's MobApplication (not served): keeps the application context for ShareSDK.
package com.mob;

import android.app.Application;
import android.content.Context;

public class MobApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
