package com.raldevan.wenchou.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地缓存清理
 */
public class CacheUtils {

    /** 清除内部与外部缓存目录下的全部文件 */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
