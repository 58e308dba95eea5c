/*
 * Captures the activity's root view from its drawing cache and crops off the status bar, found as
 * the top of the visible display frame. The result is written as a PNG under /sdcard, named after
 * the current local time. captureScreen returns the file path, or null when writing throws.
 */
package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;


import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenshotHelper {

    Activity activity;

    public ScreenshotHelper(Activity activity) {
        super();
        this.activity = activity;
    }

    public static ScreenshotHelper create(Activity activity) {
        return new ScreenshotHelper(activity);
    }

    public String captureScreen(View view) {
        //定义输出文件
        String path = "/sdcard/" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".png";

        //截屏
        Bitmap bitmap = null;
        View root = view.getRootView();
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // view.
        root.setDrawingCacheEnabled(true);
        root.buildDrawingCache();
        Bitmap originalBitmap = root.getDrawingCache();

        //裁切
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top gives the status bar height. Example: a frame starting at y=72
        // crops away rows 0 to 71.
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The crop uses the display size, so the root bitmap must be at least that large or
        // createBitmap throws.
        bitmap = Bitmap.createBitmap(originalBitmap, 0, statusBarHeight, width, height - statusBarHeight);

        //保存到文件
        if (bitmap != null) {
            System.out.println("bitmapgot!");
            try {
                FileOutputStream out = new FileOutputStream(path);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                System.out.println("file" + path + "outputdone.");
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while writing returns null instead of the path.
                return null;
            }
        } else {
            System.out.println("bitmap is NULL!");
        }

        return path;
    }
}
