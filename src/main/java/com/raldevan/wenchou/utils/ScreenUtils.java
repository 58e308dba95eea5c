/*
 * Reads the default display's width and height in pixels from the window manager's display
 * metrics.
 */
package com.raldevan.wenchou.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen Utils
 *
 */
public class ScreenUtils {
	
	/**
	 * 获取屏幕宽度
	 * 
	 * @param c
	 * @return
	 */
	public static int getScreenWidth(Context c) {
		// The result follows the current orientation: width and height swap when the device
		// rotates.
		WindowManager wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);		
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param c
	 * @return
	 */
	public static int getScreenHeight(Context c) {
		WindowManager wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
}
