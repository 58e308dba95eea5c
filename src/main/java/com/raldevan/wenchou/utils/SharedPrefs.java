/*
 * Wraps one private SharedPreferences file named at construction, reading missing keys as an empty
 * string or 0 and writing each change in its own edit.
 */
package com.raldevan.wenchou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装，一个实例对应一个文件名
 */
public class SharedPrefs {
    private SharedPreferences sp;

    public SharedPrefs(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 没有时返回空串 */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /** 没有时返回 0 */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
