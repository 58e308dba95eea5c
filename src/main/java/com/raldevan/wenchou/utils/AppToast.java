/*
 * Shows short toasts through one lazily built Toast on the application context, so a new call
 * replaces the current text instead of queuing another.
 */
package com.raldevan.wenchou.utils;

import android.widget.Toast;

import com.raldevan.wenchou.app.PhoneLiveApplication;

public class AppToast {
    private static Toast toast;

    public static void show(CharSequence text){
        if (toast == null){
            toast = Toast.makeText(PhoneLiveApplication.appContext,text, Toast.LENGTH_SHORT);
        }
        else toast.setText(text);
        toast.show();
    }

}
