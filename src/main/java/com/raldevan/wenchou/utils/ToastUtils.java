/*
 * Shows short or long toasts through one static Toast that is reused, so repeated calls update the
 * visible message instead of stacking new toasts. cancelToast hides the toast and drops the
 * instance, so the next call builds a fresh one.
 */
package com.raldevan.wenchou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static boolean cancelOnShow;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, CharSequence text, int duration) {
        if (cancelOnShow) cancelToast();

        if (toast == null) {
            // The application context is used instead of the caller's, so the static Toast does
            // not keep an activity alive.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
