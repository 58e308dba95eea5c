package com.raldevan.wenchou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

/**
 * 截图监听：startWatch 后监听系统相册的新图片，路径含 "screenshot" 且是刚加入的（10 秒内），
 * 就在主线程回调 onImage(路径)。没有读存储权限时不读相册，什么也不报。
 */
public class ImageWatcher {
    private static final long RECENT_SECONDS = 10;
    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnImageListener listener;
    private ContentObserver observer;
    private String lastPath;

    public interface OnImageListener {
        void onImage(String imagePath);
    }

    private ImageWatcher(Activity activity) {
        this.activity = activity;
    }

    public static ImageWatcher newInstance(Activity activity) {
        return new ImageWatcher(activity);
    }

    public void setListener(OnImageListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                checkNewImage();
            }
        };
        activity.getContentResolver().registerContentObserver(IMAGES_URI, true, observer);
    }

    public void stopWatch() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkNewImage() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String path = null;
        long added = 0;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(IMAGES_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                added = cursor.getLong(1);
            }
        } catch (SecurityException e) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long now = System.currentTimeMillis() / 1000;
        if (path == null || path.equals(lastPath) || now - added > RECENT_SECONDS
                || !path.toLowerCase().contains("screenshot")) {
            return;
        }
        lastPath = path;
        if (listener != null) {
            listener.onImage(path);
        }
    }
}
