/*
 * Submits a user's real name and ID card number and, when the server accepts them, records the
 * user as verified. On success it stores userIsReal as "1" in the "preference" store, reloads the
 * user prefs in PhoneLiveApplication and closes the activity. Error codes show the server message,
 * and request failures show a fetch-failed toast.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.raldevan.wenchou.activity.RealNameActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNamePresenter {

    private RealNameActivity activity;
    private HttpRequest request;

    public RealNamePresenter(RealNameActivity activity) {
        this.activity = activity;
    }

    public void submitRealName(String name, String id){
        // Each submission creates a new HttpRequest and keeps it in the field.
        request = new HttpRequest(activity);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<Object, Object>();
        bodyParams.put("usDname", name);
        bodyParams.put("iccard", id);
        request.sendRequest(urlPrams,bodyParams, ApiUrls.upRealInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {

                try {
                    // The header is read with org.json rather than Gson; a missing header key
                    // throws JSONException, which is only printed.
                    JSONObject jsonCode = (JSONObject)new JSONObject(json).get("header");
                    // The cast requires code to be a JSON integer; a string code such as "0"
                    // throws ClassCastException, which the JSONException catch does not handle.
                    int code = (Integer) jsonCode.get("code");
                    if (code == 0){
                        AppToast.show("实名认证提交成功");
                        // The flag is stored as the string "1", not as a boolean.
                        new SharedPrefs(PhoneLiveApplication.getContext(), "preference").put("userIsReal", "1");
                        PhoneLiveApplication.loadUserPrefs();
                        // The activity is finished only on success, so after a rejection the form
                        // stays open.
                        activity.finish();
                    }else {
                        AppToast.show((String)jsonCode.get("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFaile(Object json) {
                AppToast.show("获取数据失败");
            }
        });
    }
}
