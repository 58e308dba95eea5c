/*
 * Sets the status bar to a colour darkened by a black overlay and switches the bar's icon shade,
 * each method returning early below the Android version its window API needs.
 */
package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与字体颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     *
     * @param alpha 叠加在颜色上的黑色透明度 0-255，0 为原色
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status would ignore the colour, and system-bar-background drawing must be on
        // for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // a is the share of colour left after the overlay: red 200 with alpha 51 gives a = 0.8,
        // and 200 × 0.8 + 0.5 = 160.5 truncates to 160, so the 0.5 rounds to nearest.
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
    }

    /** 状态栏字体深色(true)或浅色(false)，6.0 以上有效 */
    public static void setDarkFont(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Other visibility flags on the decor view are kept; only the light-status-bar bit
        // changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
