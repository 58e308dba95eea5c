package com.raldevan.wenchou.app;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.request.target.ViewTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobApplication;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.live.room.ImInitializer;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.StringUtils2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;

/**
 * Serves as the Application object. onCreate sets up image tagging, IM, analytics and push, and
 * stores login data in static fields that the rest of the app reads directly. attachBaseContext
 * installs MultiDex before onCreate runs. appContext must be assigned before loadUserPrefs,
 * because every preference read is built from it. checkLogin reloads those fields and reports
 * whether a user id and token are present.
 */
public class PhoneLiveApplication extends MobApplication {

	public static Context appContext;
	public static String deviceToken;
	public static String pendingState;

	public static boolean statusBarDarkFont;
	public static String userId;
	public static String token;
	public static String userName;
	public static String userHead;
	public static String identifier;
	public static String userSig;
	public static String userIsReal;
	public static String appKey;
	public static long startTime;
	public static boolean firstLaunch = true;

	public static Context getContext() {
		return appContext;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, ahead of onCreate, makes classes in secondary dex files
		// loadable before any initialization uses them.
		android.support.multidex.MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initComponents();
		// Glide then keeps its request on views under this id instead of the plain view tag, which
		// leaves setTag free for other code.
		ViewTarget.setTagId(R.id.iv_present);
		// Code that runs earlier in onCreate cannot rely on getContext(), which still returns null
		// until this line.
		appContext = this;
		statusBarDarkFont = ImmersionBar.isSupportStatusBarDarkFont();
		ImInitializer.init(getApplicationContext());
		MobclickAgent.setDebugMode(true);
		MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// 推送设置
		// SDK初始化
		UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", "JRCJ", 1,
				"YOUR_UMENG_MESSAGE_SECRET");
		HuaWeiRegister.register(appContext);
		final PushAgent mPushAgent = PushAgent.getInstance(PhoneLiveApplication.this);
		mPushAgent.setNotificationPlayLights(0);
		// 注册推送服务
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) { // 注册成功会返回device token
				// This is set asynchronously, so deviceToken stays null until registration
				// succeeds, and stays null if it fails.
				PhoneLiveApplication.deviceToken = deviceToken;
				System.out.println("deviceToken---->" + deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
				System.out.println("注册推送失败---->" + s + "-------" + s1);
			}
		});
		// It runs last, once appContext has been set.
		loadUserPrefs();
	}


	/**
	 * 检查登录
	 */
	public static boolean checkLogin(Context context, boolean go) {
		// Reloading on every call means a change saved to the preferences is seen without
		// restarting. Example: a userId of "42" with an empty token returns false, and also starts
		// LoginActivity when go is true.
		loadUserPrefs();
		if (StringUtils2.isAnyEmpty(userId, token)) {
			if (go)
				context.startActivity(new Intent(context, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * 登录信息载入
	 */
	public static void loadUserPrefs() {
		// All seven values come from the store named "preference", each read through its own
		// SharedPrefs instance.
		userId = new SharedPrefs(appContext, "preference").getString("userid");
		token = new SharedPrefs(appContext, "preference").getString("token");
		userName = new SharedPrefs(appContext, "preference").getString("user_name");
		userHead = new SharedPrefs(appContext, "preference").getString("user_head");
		identifier = new SharedPrefs(appContext, "preference").getString("identifier");
		userSig = new SharedPrefs(appContext, "preference").getString("userSig");
		userIsReal = new SharedPrefs(appContext, "preference").getString("userIsReal");
	}

	private void initComponents() {
	}

}
