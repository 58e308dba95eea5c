/*
 * Static helpers for empty checks, the mainland mobile format, reading a whole file into bytes, a
 * per-install identifier kept in the "preference" file, and turning a file or content Uri into a
 * path. Read and lookup failures are logged and answered with an empty array or null instead of
 * thrown.
 */
package com.raldevan.wenchou.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串、手机号、文件读取等常用方法
 */
public class StringUtils2 {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 任意一个为空即为 true */
    public static boolean isAnyEmpty(String... values) {
        // Called with no arguments it returns false.
        for (String s : values) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isMobile(String phone) {
        // Surrounding spaces are trimmed first, so " 13812345678 " matches; twelve digits or a
        // second digit of 2 do not.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** 读取文件全部内容，文件不存在或读取失败时返回空数组 */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB blocks until read returns -1, writing only the n bytes each read
            // delivered.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 本机标识(作为 imei 上报)：首次生成后保存在 preference 中 */
    public static String getAppKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        String key = sp.getString("appKey", "");
        // An empty stored value counts as absent, so the first call creates the key and later
        // calls return the same one until app data is cleared.
        if (key.length() == 0) {
            // A UUID without its four dashes is 32 hex characters.
            key = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("appKey", key).apply();
        }
        return key;
    }

    /** 把 file:// 或 content:// 的 Uri 转成文件路径，取不到时返回 null */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; other schemes are looked up through the resolver's
        // DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
