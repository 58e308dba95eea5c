/*
 * Receives ClearScreenHelper's notice after views start moving out or back.
 */
package com.raldevan.wenchou.utils.clearscreenhelper;

/**
 * 清屏和恢复的通知。
 */
public interface ClearScreenListener {
    void onClearScreen();

    void onRecoverScreen();
}
