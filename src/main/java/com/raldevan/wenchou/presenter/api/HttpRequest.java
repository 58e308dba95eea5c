/*
 * Posts the text built by envelope from two maps and delivers the reply in one of two ways.
 * ResponseCallback gets the raw text once it has parsed as JSON, and both network and parse errors
 * reach onFaile. JsonCallback gets the parsed body, and a failure is only logged. post, send,
 * sendRequest and execute all forward to the two request methods.
 */
package com.raldevan.wenchou.presenter.api;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 接口请求：把公共参数(userid、token)放进 header，请求参数放进 body，
 * 以 {"header":{...},"body":{...}} POST 到 url；文件参数以 Base64 字符串发送。
 * 请求经由页面的 HttpClient 发出，页面销毁时一并取消，回调在主线程。
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";
    /**
     * One shared Gson instance is handed to every ResponseCallback for mapping the text to beans.
     */
    private static final Gson gson = new Gson();
    private Activity activity;

    public interface ResponseCallback {
        /** 返回的完整 JSON 文本 */
        void onSuccess(String json, Gson gson);

        /** 网络错误或返回的不是 JSON */
        void onFaile(Object error);
    }

    public interface JsonCallback {
        /** 返回 JSON 的 body(没有 body 时为整个 JSON) */
        void onSuccess(JSONObject json);
    }

    public HttpRequest(Activity activity) {
        this.activity = activity;
    }

    public void request(Map<?, ?> header, Map<?, ?> body, String url, final ResponseCallback callback) {
        HttpClient.getInstance(activity).post(url, envelope(header, body), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The parsed object is discarded; this only confirms the reply is JSON before
                    // onSuccess sees it.
                    new JSONObject(result);
                } catch (JSONException e) {
                    callback.onFaile(e);
                    return;
                }
                callback.onSuccess(result, gson);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFaile(e);
            }
        });
    }

    public void request(Map<?, ?> header, Map<?, ?> body, String url, final JsonCallback callback) {
        HttpClient.getInstance(activity).post(url, envelope(header, body), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    Log.w(TAG, "not JSON: " + result);
                    // A reply that is not JSON is logged and dropped, so the JsonCallback is never
                    // called for it.
                    return;
                }
                JSONObject inner = json.optJSONObject("body");
                // A reply with an object "body" delivers just that object; otherwise the root is
                // delivered, e.g. {"status":"ok"} arrives unchanged.
                callback.onSuccess(inner != null ? inner : json);
            }

            @Override
            public void onFailure(IOException e) {
                Log.w(TAG, "request failed", e);
            }
        });
    }

    public void post(Map<?, ?> header, Map<?, ?> body, String url, ResponseCallback callback) {
        request(header, body, url, callback);
    }

    public void post(Map<?, ?> header, Map<?, ?> body, String url, JsonCallback callback) {
        request(header, body, url, callback);
    }

    public void send(Map<?, ?> header, Map<?, ?> body, String url, ResponseCallback callback) {
        request(header, body, url, callback);
    }

    public void sendRequest(Map<?, ?> header, Map<?, ?> body, String url, ResponseCallback callback) {
        request(header, body, url, callback);
    }

    public void execute(Map<?, ?> header, Map<?, ?> body, String url, ResponseCallback callback) {
        request(header, body, url, callback);
    }

    /**
     * If a put throws, the error is only logged and the partly filled root is still returned and
     * sent.
     */
    private static String envelope(Map<?, ?> header, Map<?, ?> body) {
        JSONObject root = new JSONObject();
        try {
            root.put("header", toJson(header));
            root.put("body", toJson(body));
        } catch (JSONException e) {
            Log.w(TAG, "envelope", e);
        }
        return root.toString();
    }

    private static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        // A null map yields {}, so a caller may pass null for either section.
        if (map == null) {
            return json;
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object value = e.getValue();
            if (value == null) {
                // Null values are sent as empty strings instead of JSON null.
                value = "";
            } else if (value instanceof File) {
                // The file's bytes are Base64-encoded with NO_WRAP, so the string has no line
                // breaks.
                value = Base64.encodeToString(StringUtils2.readBytes((File) value), Base64.NO_WRAP);
            } else {
                // wrap turns collections, arrays and maps into their JSON forms and keeps strings
                // and numbers as they are.
                value = JSONObject.wrap(value);
            }
            // Keys go through String.valueOf, so a non-string key such as Integer 1 becomes "1".
            json.put(String.valueOf(e.getKey()), value);
        }
        return json;
    }
}
