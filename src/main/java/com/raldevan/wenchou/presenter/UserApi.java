/*
 * Fetches the user's profile and checks whether the user may open the analyst live screen.
 * loadUserInfo first reads the code from the raw JSON header and maps the reply into a
 * UserInfoBean only when that code is 0. It then stores the nickname, avatar and real-name flag in
 * shared preferences and a static application field. Last, it notifies whichever screen built this
 * object, the login screen or the profile fragment. checkAnalystPermission opens either the live
 * push screen or the qualification application screen from the application context.
 */
package com.raldevan.wenchou.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.LoginActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.QualificApplyActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPushActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.UserInfoBean;
import com.raldevan.wenchou.fragment.MeFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SessionUtil;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    /**
     * Only one of meFragment and loginActivity is set, depending on the constructor, and the
     * callbacks check each for null.
     */
    private MeFragment meFragment;
    private LoginActivity loginActivity;
    private HttpRequest request;
    private MainActivity mainActivity;

    public UserApi(MeFragment meFragment) {
        this.meFragment = meFragment;
        // The fragment's host activity becomes the request's activity, so the fragment must be
        // attached when this runs; otherwise getActivity() returns null.
        request = new HttpRequest(meFragment.getActivity());
    }

    public UserApi(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        request = new HttpRequest(loginActivity);
    }

    public void loadUserInfo() {
        // Unlike the other calls, credentials are read from the "preference" store, not from the
        // application's static fields.
        SharedPrefs sharedPrefs = new SharedPrefs(PhoneLiveApplication.appContext, "preference");
        Map<Object, Object> header = new HashMap<>();
        header.put("userid", sharedPrefs.getString("userid"));
        header.put("token", sharedPrefs.getString("token"));
        Map<Object, Object> body = new HashMap<>();

        request.execute(header, body, ApiUrls.userInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject header = obj.getJSONObject("header");
                    int code = header.getInt("code");
                    // Checking the code with org.json first means error replies never reach Gson.
                    if(code != 0){
                        switch (code){
                            // Code 9 asks for a new login through the fragment's activity, and
                            // loadUserInfo runs again afterwards.
                            case 9:
                                if(meFragment != null) {
                                    SessionUtil.relogin((BaseActivity) meFragment.getActivity(), new SessionUtil.ReloginCallback() {
                                        @Override
                                        public void onRelogin() {
                                            loadUserInfo();
                                        }
                                    });
                                }
                                if(mainActivity != null){
                                    SessionUtil.relogin(mainActivity, new SessionUtil.ReloginCallback() {
                                        @Override
                                        public void onRelogin() {
                                            loadUserInfo();
                                        }
                                    });
                                }
                                break;
                            default:
                                String msg = header.getString("msg");
                                AppToast.show(msg+"");
                                break;
                        }

                        // Any non-zero code stops here, so the bean is never parsed.
                        return;
                    }
                } catch (JSONException e1) {
                    // A reply with no header object or no int code is dropped here without a
                    // toast.
                    e1.printStackTrace();
                    return;
                }

                UserInfoBean userInfoBean = null;
                try {
                    userInfoBean = gson.fromJson(response, UserInfoBean.class);
                } catch (JsonSyntaxException ex) {
                    // A parse failure or missing body returns silently, and the stored profile
                    // keeps its previous values.
                    return;
                }
                if (userInfoBean == null || userInfoBean.getBody() == null) {
                    return;
                }
                // Each put builds a new SharedPrefs on the same "preference" file.
                new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("user_name", userInfoBean.getBody().getNickname());
                new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("user_head", userInfoBean.getBody().getHead());
                // isreal is stored as its string form, both in preferences and in
                // PhoneLiveApplication.userIsReal.
                new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("userIsReal", userInfoBean.getBody().getIsreal() + "");
                PhoneLiveApplication.userIsReal = userInfoBean.getBody().getIsreal() + "";
                if (loginActivity != null) {
                    loginActivity.initImageSelector();
                }
                if(meFragment!=null){
                    meFragment.getUserInfo(userInfoBean.getBody());
                }
            }

            @Override
            public void onFaile(Object msg) {
                // Only the fragment hears about transport failures; a login screen gets no
                // callback.
                if (meFragment != null) {
                    meFragment.onGetDataEror();
                }
            }
        });
    }


    /**
     * 检查用户的分析师权限
     */
    public boolean checkAnalystPermission() {
        Map<Object, Object> header = new HashMap<>();
        // Unlike loadUserInfo, credentials come from the application's static fields.
        header.put("userid", PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();

        request.execute(header, body, ApiUrls.checkPubUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    JSONObject header = responseObj.getJSONObject("header");
                    JSONObject body = responseObj.getJSONObject("body");
                    // The int code is turned into text and compared with "0", which is the same as
                    // checking code == 0.
                    if (("" + header.getInt("code")).equals("0")) {
                        // An isadd of 1 opens the live push screen. Any other value shows a toast
                        // and opens the qualification form.
                        if (body.getInt("isadd") == 1) {
                            Intent intent = new Intent(PhoneLiveApplication.appContext, LiveCusPushActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PhoneLiveApplication.appContext.startActivity(intent);
                        } else {
                            AppToast.show("您还没有分析师权限");
                            Intent intent = new Intent(PhoneLiveApplication.appContext, QualificApplyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PhoneLiveApplication.appContext.startActivity(intent);
                        }
                    } else {
                        AppToast.show( header.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing header, body or field ends here with no toast and no screen
                    // opened.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaile(Object msg) {
            }
        });
        // Returns true at once, before the response arrives, so callers learn nothing from it; the
        // result is acted on only inside the callback.
        return true;
    }
}
