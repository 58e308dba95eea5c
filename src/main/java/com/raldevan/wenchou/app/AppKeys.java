/*
 * Holds shared string keys and default values as public static fields. None of them are final, so
 * any code can reassign them at runtime and every reader then sees the new value.
 */
package com.raldevan.wenchou.app;

public class AppKeys {

	// 空字符串
	public static String emptyString = "";

	public static String topColumnKey = "top_column";
	public static String topColumnSelfKey = "top_column_self";
	public static String blowColumnKey = "blow_column";
	public static int defaultIndex = 0;
	public static boolean defaultFlag = false;
	public static String titleDataKey = "title_data";
	public static String homeFlyBannerKey = "home_fly_banner";
	public static String homeRecommendKey = "home_recomedn";
	public static String homeRecommendExceptKey = "home_recomedn_except";
	public static String dataKey = "data";
	public static String urlKey = "url";
	public static String cateNameKey = "cate_name";
	public static String cateIdKey = "cate_id";

	// 搜索
	public static String historySearchKey = "history_search_data";
	public static String platSearchKey = "plat_search_data";
	public static String historySearchStockKey = "history_search_stock_data";

	/**
	 * The flags start false and the counters start at zero; nothing shown here changes them.
	 */
	public static boolean enabledFlag = false;

	public static boolean debugFlag = false;
	public static int zeroCounter = 0;
	public static int defaultCounter = 0;
}
