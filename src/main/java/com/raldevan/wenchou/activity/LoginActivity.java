/*
 * Drives a login screen where a phone-and-password login and a QQ, Weibo or WeChat login through
 * ShareSDK both end in login(), which posts a form whose type field is loginType. onClick sets
 * loginType before either path starts. The third-party path first runs authorize(), whose
 * onComplete callback fills openId, userName and userIcon, the fields login() then reads. A result
 * of 0 stores credentials through saveLoginInfo. A result of 3 on a third-party login opens
 * BindActivity, whose reply comes back through onActivityResult into the same save step. One
 * loadingDialog is shared by every path and closed on errors, cancels, responses and key presses.
 */
package com.raldevan.wenchou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.LoginBean;
import com.raldevan.wenchou.event.ShareInfo;
import com.raldevan.wenchou.presenter.UserApi;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.Views.LoadingDialog;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		PlatformActionListener {

	/** 电话号码输入框 **/
	private EditText phoneInput;
	/** 密码输入框 **/
	private EditText passwordInput;
	/** 密码是否可见选择框 **/
	private CheckBox eyeCheckBox;
	/** 登陆按钮 **/
	private TextView loginButton;
	/** 微信登陆按钮 **/
	private ImageView weixinButton;
	/** 新浪登陆按钮 **/
	private ImageView weiboButton;
	/** QQ登陆按钮 **/
	private ImageView qqButton;
	/** 忘记密码 **/
	private TextView forgetPasswordView;
	/** 注册按钮 **/
	private TextView registerView;
	/** 标题 **/
	private TextView titleView;
	/** 网络请求 **/
	private HttpClient settings;

	/** 登陆返回的bean **/
	private LoginBean loginBean;
	/** 加密的盐值 **/
	private String salt;
	/** 手机唯一标识码 **/
	private String imei;
	/** 三方登陆的临时用户名 **/
	private String userName;
	/** 三方登陆的头像 **/
	private String userIcon;
	/** 三方登陆的临时openid **/
	public String openId;
	/** 登陆的类型：0 app登陆 1 微信登陆 2 微博登陆 3 QQ登陆 **/
	public int loginType;
	/** 加载页面 **/
	private Dialog loadingDialog;
	private boolean active = true;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. The HTTP
	 * callbacks send message 1 to close the dialog there instead of touching it themselves; any
	 * other what value does nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		titleView = ((TextView) findViewById(R.id.title_name));
		titleView.setText("登录");
		// The dialog must exist before any click, because authorize, login, the ShareSDK callbacks
		// and onKeyDown all call methods on it.
		loadingDialog = LoadingDialog.createLoadingDialog(context, "请稍后,正在登录...");
		settings = HttpClient.getInstance(this);
		phoneInput = ((EditText) findViewById(R.id.edt_login_phonenumber));
		passwordInput = ((EditText) findViewById(R.id.edt_Login_InputPassword));
		eyeCheckBox = ((CheckBox) findViewById(R.id.imgv_login_eye));
		loginButton = ((TextView) findViewById(R.id.bt_login));
		weixinButton = ((ImageView) findViewById(R.id.imgv_login_weixin));
		weiboButton = ((ImageView) findViewById(R.id.imgv_login_weibo));
		qqButton = ((ImageView) findViewById(R.id.imgv_login_qq));
		forgetPasswordView = ((TextView) findViewById(R.id.tv_forget_password));
		registerView = ((TextView) findViewById(R.id.tv_login_register));
		// Every clickable view reports to onClick. The two input fields are registered too, but
		// the switch has no case for them, so clicks on them fall through.
		findViewById(R.id.back_per_info).setOnClickListener(this);
		loginButton.setOnClickListener(this);
		passwordInput.setOnClickListener(this);
		phoneInput.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		eyeCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_per_info:
				finish();
				break;
			case R.id.bt_login:
				// loginType has to be set before login() runs. login() branches on it to build the
				// form, and onSuccess reads it to decide whether result 3 means binding.
				loginType = 0;
				login();
				break;
			case R.id.imgv_login_eye:
				togglePasswordVisibility();
				break;
			case R.id.imgv_login_qq:
				loginType = 3;
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				authorize(qq);
				break;
			case R.id.imgv_login_weibo:
				loginType = 2;
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				authorize(weibo);
				break;
			case R.id.imgv_login_weixin:
				loginType = 1;
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				authorize(wechat);
				break;
			case R.id.tv_forget_password:
				startActivity(new Intent(this, ForgetPwdActivity.class));
				break;
			case R.id.tv_login_register:
				startActivity(new Intent(this, RegisterActivity.class));
				// Unlike the forgot-password link, registering closes this screen instead of
				// leaving it on the back stack.
				finish();
				break;

		}
	}

	/**
	 * Shows the dialog, then clears any valid authorization on all three platforms. This makes
	 * showUser(null) ask the user to authorize again rather than reuse a stored account. The
	 * outcome arrives through onComplete, onError or onCancel, because this activity is the
	 * platform's listener.
	 */
	private void authorize(Platform plat) {
		loadingDialog.show();
		if (plat == null) {
			AppToast.show("app授权未成功");
		} else {
			plat.setPlatformActionListener(this);
			Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
			Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
			Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (qqPlatform.isAuthValid()) {
				qqPlatform.removeAccount(true);
			}

			if (wechatPlatform.isAuthValid()) {
				wechatPlatform.removeAccount(true);
			}

			if (weiboPlatform.isAuthValid()) {
				weiboPlatform.removeAccount(true);
			}
			plat.showUser(null);
		}
	}

	/** 三方登陆完成 **/
	public void onComplete(Platform platform, int i,
						   HashMap<String, Object> hashMap) {
		// The account comes from the platform's local store filled by authorization. login() sends
		// userName and openId, and the bind intent carries all three fields if the server answers
		// 3.
		this.openId = platform.getDb().getUserId();
		this.userName = platform.getDb().getUserName();
		this.userIcon = platform.getDb().getUserIcon();
		SharedPrefs sp = new SharedPrefs(PhoneLiveApplication.getContext(),
				"preference");
		sp.put("user_head_platform", userIcon);
		System.out.println("qq-->userName-->" + userName + "-----" + userIcon + "---->userIcon" + userIcon);
		// The dialog is already showing from authorize, so login() leaves it as is and only builds
		// and sends the request.
		login();
		System.out.println("qq-->ShareSDKonComplete---> 登陆成功");
	}

	/** 三方登陆失败 **/
	public void onError(Platform platform, int i, Throwable throwable) {
		// The dialog is closed and a toast is shown. loginType keeps its value until the next
		// button click sets it again.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		AppToast.show("三方登录错误");
		Log.d("ShareSDK", "onError---> 登陆失败" + throwable.toString());
		Log.d("ShareSDK",
				"onError---> 登陆失败" + throwable.getStackTrace().toString());
		Log.d("ShareSDK", "onError---> 登陆失败" + throwable.getMessage());

	}

	/** 三方登陆取消 **/
	public void onCancel(Platform platform, int i) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		AppToast.show("已取消三方登录");
		Log.d("ShareSDK", "onError---> 登陆取消");
	}

	private void login() { // 登陆方法
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		HttpRequest http = new HttpRequest(this);
		Map<String, String> header = new HashMap<String, String>();
		// The header fields are sent empty; the real userid and token are stored only after a
		// successful response.
		header.put("userid", "");
		header.put("token", "");
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("type", loginType);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = PhoneLiveApplication.appKey;
		if (loginType == 0) { // app 登陆
			String mobile = phoneInput.getText().toString();
			String passString = passwordInput.getText().toString();

			// Each validation failure closes the dialog opened at the top and returns before any
			// request is made.
			if (StringUtils2.isAnyEmpty(mobile, passString)) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				AppToast.show("用户名或密码为空");
				return;
			}

			if (!StringUtils2.isMobile(mobile)) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				AppToast.show("手机号格式有误");
				return;
			}
			// Passing -1 gives a salt of 1 to 9 characters. Its length also decides the size of
			// the random tail added after the encrypted password.
			salt = generateRandom(-1);
			postMap.put("user_name", mobile);
			String signPass = SignUtils.encrypt(passString);

			// 盐值 + 加密后的密码 + 与盐值等长的随机串
			postMap.put("password", salt + signPass + generateRandom(salt.length()));
			// len_info lets the receiver strip the padding. For example, salt "a3k" gives len_info
			// 3 and password "a3k" + encrypted + 3 random characters, so the encrypted part runs
			// from index 3 to length minus 3.
			postMap.put("len_info", salt.length());
			postMap.put("openstr", "");
			postMap.put("imei", PhoneLiveApplication.appKey);
			postMap.put("identifier", PhoneLiveApplication.identifier);
			postMap.put("usersig", PhoneLiveApplication.userSig);
			postMap.put("device_token", PhoneLiveApplication.deviceToken);
		} else { // 三方登陆
			// A third-party login sends no password: len_info is 0 and openstr carries the
			// platform's user id.
			postMap.put("user_name", userName);
			postMap.put("password", "");
			postMap.put("len_info", 0);
			postMap.put("imei", PhoneLiveApplication.appKey);
			postMap.put("openstr", openId);
			postMap.put("identifier", PhoneLiveApplication.identifier);
			postMap.put("usersig", PhoneLiveApplication.userSig);
			postMap.put("device_token", PhoneLiveApplication.deviceToken);
		}
		// Only this copy, with password and usersig removed, is printed; postMap goes to the
		// server with both fields.
		Map<String, Object> logMap = new HashMap<String, Object>(postMap);
		logMap.remove("password");
		logMap.remove("usersig");
		System.out.println("请求的数据--》" + header.toString() + logMap.toString());

		http.request(header, postMap, ApiUrls.loginUrl,
				new HttpRequest.ResponseCallback() {
					@Override
					public void onFaile(Object asys) {
						// A failed request only closes the dialog; no message is shown.
						handler.sendEmptyMessage(1);
					}

					@Override
					public void onSuccess(String tag, Gson gson) {
						// Both callbacks queue the dismissal first, so the dialog closes whatever
						// the parsed result is.
						handler.sendEmptyMessage(1);
						try {
							// A JSON syntax error and a missing body both end in the same "data
							// error" toast.
							loginBean = gson.fromJson(tag, LoginBean.class);
						} catch (com.google.gson.JsonSyntaxException e) {
							e.printStackTrace();
							loginBean = null;
						}
						if (loginBean == null || loginBean.getBody() == null) {
							Toast.makeText(context, "数据出错!", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						// Result codes: 0 is success, 1 is a wrong password, 2 is an unknown user,
						// and 3 on a third-party login leads to binding. A 3 on a phone login
						// falls through to the final data-error branch.
						if (loginBean.getBody().getResult() == 0) {
							AppToast.show("登录成功!");
							LoginBean.BodyBean bodyBean1 = loginBean.getBody();
							saveLoginInfo(
									bodyBean1.getUserid(),
									bodyBean1.getToken(),
									bodyBean1.getIdentifier(),
									bodyBean1.getUsersig());
						} else if (loginBean.getBody().getResult() == 3 && loginType != 0) {
							Intent intent = new Intent(LoginActivity.this,
									BindActivity.class);
							intent.putExtra(BindActivity.EXTRA_OPEN_ID,
									openId);
							intent.putExtra(BindActivity.EXTRA_LOGIN_TYPE,
									loginType);
							intent.putExtra(BindActivity.EXTRA_HEADER_IMG,
									userIcon);
							intent.putExtra(BindActivity.EXTRA_USER_NAME,
									userName);
							// The request code is BindActivity.RESULT_NONE, the value
							// onActivityResult checks before reading the reply.
							startActivityForResult(intent,
									BindActivity.RESULT_NONE);
						} else if (loginBean.getBody().getResult() == 1) {
							// The queued handler message has not run yet at this point. Dismissing
							// here closes the dialog now, and the handler's isShowing check then
							// skips a second dismiss.
							if (loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							Toast.makeText(context, "密码错误!", Toast.LENGTH_SHORT)
									.show();
						} else if (loginBean.getBody().getResult() == 2) {
							if (loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							Toast.makeText(context, "用户不存在!",
									Toast.LENGTH_SHORT).show();
						} else {
							if (loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							Toast.makeText(context, "数据出错!", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	/**
	 * 保存登陆信息
	 */
	public void saveLoginInfo(String userId, String token, String identifier,
							  String userSig) {
		// Each value goes into the "preference" file through its own SharedPrefs instance. The
		// user info load starts only after all four writes.
		new SharedPrefs(PhoneLiveApplication.getContext(),
				"preference").put("token", token);
		new SharedPrefs(PhoneLiveApplication.getContext(),
				"preference").put("userid", userId);
		new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("identifier", identifier);
		new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("userSig", userSig);
		new UserApi(this).loadUserInfo();
	}

	public void initImageSelector() {
		// Posts ShareInfo(true) on the default EventBus, then closes this screen.
		EventBus.getDefault().post(new ShareInfo(true));
		finish();
	}

	/**
	 * A CheckBox flips its checked state before its click listener runs, so the listener is
	 * applied to the new state right away. It is also registered, so later state changes follow
	 * the same rule. Checked shows plain text with the bit_eye_nor image; unchecked masks the text
	 * with the eye image.
	 */
	private void togglePasswordVisibility() {
		CompoundButton.OnCheckedChangeListener eyeListener =
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						if (isChecked) {
							eyeCheckBox.setBackgroundResource(R.mipmap.bit_eye_nor);
							passwordInput
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							eyeCheckBox.setBackgroundResource(R.mipmap.eye);
							passwordInput
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}
					}
				};
		eyeCheckBox.setOnCheckedChangeListener(eyeListener);
		eyeListener.onCheckedChanged(eyeCheckBox, eyeCheckBox.isChecked());
		// After the display change, the selection is set to the text length, which puts the cursor
		// after the last character.
		CharSequence text = passwordInput.getText();
		if ((text instanceof Spannable)) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For the bind request, RESULT_BIND_OK carries the userid, token, identifier and userSig
		// extras in data.
		if (requestCode == BindActivity.RESULT_NONE) {
			if (resultCode == BindActivity.RESULT_BIND_OK) {

				String userId = data
						.getStringExtra("userid");
				String token = data
						.getStringExtra("token");
				String identifier = data
						.getStringExtra("identifier");
				String userSig = data
						.getStringExtra("userSig");
				System.out.println("LoginActivity--->" + userId);
				saveLoginInfo(userId, token, identifier, userSig);
			} else if (resultCode == BindActivity.RESULT_DESTROYED) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	}

	// 随机产生长度为length的字符串，length为-1时长度随机取1到9
	protected String generateRandom(int length) {

		// The alphabet has 35 characters: the digits 1 to 9 and the lowercase letters, with no
		// zero.
		String base = "123456789abcdefghijklmnopqrstuvwxyz";
		StringBuffer sb = new StringBuffer();
		SecureRandom random = new SecureRandom();
		// nextInt(9) returns 0 to 8, so the length becomes 1 to 9. For example, a draw of 4 gives
		// 5 characters. A length of 0, or any negative value other than -1, skips the loop and
		// returns an empty string.
		if (length == -1) {
			length = random.nextInt(9) + 1;
		}
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press closes the dialog before default handling. The back key then still reaches
		// super and can finish the activity.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

}
