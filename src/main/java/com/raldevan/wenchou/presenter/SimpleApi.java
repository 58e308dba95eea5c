/*
 * Wraps HttpRequest for calls made as the logged-in user. It builds the header, posts, and checks
 * header.code. It then either hands on the body or shows a toast, so callers only handle success.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 新页面的简单请求：header 放登录用户的 userid、token，header.code 为 0 时把 body 交给回调，
 * 否则提示服务器的 msg；网络失败提示“网络连接失败”。
 */
public class SimpleApi {

    public interface BodyCallback {
        /** body 为 JSON 的 body，json 为完整返回(需要时用 Gson 解析成 bean) */
        void onBody(JSONObject body, String json, Gson gson);
    }

    public static void post(Activity activity, String url, Map<Object, Object> body, final BodyCallback callback) {
        Map<Object, Object> header = new HashMap<>();
        // A missing userId or token is sent as an empty string rather than left out.
        header.put("userid", PhoneLiveApplication.userId == null ? "" : PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token == null ? "" : PhoneLiveApplication.token);
        new HttpRequest(activity).request(header, body, url, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                try {
                    JSONObject root = new JSONObject(json);
                    // getJSONObject throws when there is no header, which lands in the catch and
                    // shows the data-error toast.
                    JSONObject header = root.getJSONObject("header");
                    // optInt falls back to -1, so a header without a code counts as a failure.
                    if (header.optInt("code", -1) == 0) {
                        JSONObject body = root.optJSONObject("body");
                        // A missing or non-object body becomes an empty JSONObject, so onBody
                        // never receives null.
                        callback.onBody(body == null ? new JSONObject() : body, json, gson);
                    } else {
                        AppToast.show(header.optString("msg"));
                    }
                } catch (JSONException e) {
                    AppToast.show("数据出错!");
                }
            }

            @Override
            public void onFaile(Object error) {
                // HttpRequest also reports a reply that is not JSON through onFaile, so that case
                // shows this network toast too.
                AppToast.show("网络连接失败");
            }
        });
    }
}
