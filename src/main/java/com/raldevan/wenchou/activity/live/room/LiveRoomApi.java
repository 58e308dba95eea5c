/*
 * Wraps the live room's HTTP calls. Each method builds auth headers and form parameters, posts
 * them through HttpRequest to an ApiUrls endpoint, and passes the parsed answer to a RoomCallback,
 * to the ConnectionListener or to a toast. One instance is shared. getInstance also stores the
 * caller as a static Activity, and every later request is built with it. requestConnect saves the
 * server's connection id in the instance, and fetchPushUrl and fetchPlayUrl send it as conid, so
 * before requestConnect succeeds they send 0.
 */
package com.raldevan.wenchou.activity.live.room;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HistoryBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomApi {

    /**
     * Connection id from the last successful requestConnect. It starts at 0, and fetchPushUrl and
     * fetchPlayUrl reuse it as conid.
     */
    private int connectionId;

    /**
     * Receives the identifier and connection number from requestConnect. It must be set before
     * that request's reply arrives, because the reply handler calls it directly.
     */
    public ConnectionListener listener;

    /**
     * Holder idiom: the JVM creates the single instance when this class is first touched, which
     * happens on the first getInstance call.
     */
    private static class SingletonHolder {
        private static LiveRoomApi instance = new LiveRoomApi();
    }

    /**
     * Each getInstance call overwrites this, so new requests are always built with the Activity
     * passed most recently.
     */
    public static  Activity activity;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Every caller gets
     * the same instance back.
     */
    public static LiveRoomApi getInstance(Context context) {
        activity = (Activity) context;
        return LiveRoomApi.SingletonHolder.instance;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Each fetch method calls one of these: fetchHistory calls onHistory, fetchPushUrl onPushUrl,
     * fetchPlayUrl onPlayUrl, fetchPlayUrlByConId onPlayUrlReady and fetchAudienceCount
     * onAudienceCount.
     */
    public interface RoomCallback {
        void onHistory(List<HistoryBean.BodyEntity.DataEntity> historyList);
        void onPushUrl(String url);

        /**
         * As fetchPlayUrl uses it, the first argument is a status and not a connection id: 0 when
         * playUrl was read, and -1 with an empty url when it was missing.
         */
        void onPlayUrl(int conId, String playUrl);

        void onPlayUrlReady(String url);

        void onAudienceCount(int count);
    }

    public interface ConnectionListener {
        /** 服务器给出的主播 IM 账号和连麦号 */
        void onConnectInfo(String identifier, int conId);
    }

    private LiveRoomApi() {

    }
    //返回数量

    public void fetchAudienceCount(String roomId, String nowId, int ac, final RoomCallback callback) {
        // Posts to the in-room count endpoint and passes the server's inNum to onAudienceCount. A
        // reply without inNum is only logged, and the callback is skipped.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();

        // A logged-in user (non-empty userId) authenticates with userId and token. Otherwise the
        // IM identifier is sent with an empty token. fetchHistory and sendComment make the same
        // choice.
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
        } else {
            headers.put("userid", PhoneLiveApplication.identifier);
            headers.put("token", "");
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("ac", ac);
        params.put("nowId", nowId);

        // checkStr signs a fixed template built around roomId and identifier. For roomId 12 and
        // identifier abc, the signed text is roomId_12_LKJM_abc_userId__okmj.
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.identifier + "_userId__okmj"));
        request.post(headers, params, ApiUrls.nowUpInnumUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int inNum = response.getInt("inNum");
                    if (callback != null)
                        callback.onAudienceCount(inNum);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public void fetchHistory(String roomId, String nowId,final RoomCallback callback) {
        // Loads a room's comment history. The raw body is parsed with Gson into HistoryBean.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();

        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
        } else {
            headers.put("userid", PhoneLiveApplication.identifier);
            headers.put("token", "");
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);

        request.post(headers, params, ApiUrls.loadPlayCommentUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onSuccess(String str, Gson gson) {
                HistoryBean historyBean = null;
                try {
                    // A malformed body leaves historyBean null. It then falls through to the
                    // format-error toast instead of throwing.
                    historyBean = gson.fromJson(str, HistoryBean.class);
                } catch (JsonSyntaxException jsonException) {
                    jsonException.printStackTrace();
                }
                if (historyBean==null){

                    AppToast.show("服务器数据格式错误");
                }else {
                    HistoryBean.HeaderEntity header = historyBean.getHeader();
                    //校验服务器返回的数据的正确性
                    if (header.getCode()==0){

                        // Only header code 0 counts as success. Any other code shows the server's
                        // msg, and the callback is not called.
                        callback.onHistory(historyBean.getBody().getData());

                    }else {
                        AppToast.show("" + header.getMsg());
                    }
                }
            }

            // Network failures are ignored, so in that case the caller never receives onHistory.
            @Override
            public void onFaile(Object error) {

            }

        });
    }


    /**
     * Posts a comment with the current user's avatar and name. The reply and any failure are
     * ignored, so the caller gets no confirmation.
     */
    public void sendComment(String roomId, String nowId, String comment) {
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();


        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
        } else {
            headers.put("userid", PhoneLiveApplication.identifier);
            headers.put("token", "");
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("author_icon", PhoneLiveApplication.userHead);
        params.put("author_name", PhoneLiveApplication.userName);
        params.put("comment_text", comment);
        request.post(headers, params, ApiUrls.playCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String str, Gson gson) {


            }

            @Override
            public void onFaile(Object error) {

            }
        });


    }

    //申请连麦，记下连麦号
    public void requestConnect(String roomId, String nowId) {
        // Asks to join the connection. Unlike the read-only calls, this one always sends userId
        // and token, and it signs with userId instead of identifier.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj"));
        request.post(headers, params, ApiUrls.requestConnectUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A reply without a res object ends here with a toast and leaves connectionId
                // unchanged.
                JSONObject res = response.optJSONObject("res");
                if (res == null) {
                    AppToast.show("连麦申请失败");
                    return;
                }
                // optInt gives 0 when conid is absent, and that 0 is then stored and reported to
                // the listener.
                connectionId = res.optInt("conid");
                listener.onConnectInfo(res.optString("identifier"), connectionId);
            }
        });
    }

    public void fetchPushUrl(String roomId, String nowId, final RoomCallback callback) {
        // Fetches the address to push this user's stream to. It sends the conid saved by
        // requestConnect.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("conid", connectionId);
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj"));
        request.post(headers, params, ApiUrls.contZbUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String pushUrl = response.getString("pushUrl");
                    callback.onPushUrl(pushUrl);

                } catch (JSONException e) {
                    // A reply without pushUrl shows a toast, and onPushUrl is not called.
                    e.printStackTrace();
                    AppToast.show("获取推流地址失败");
                }
            }

        });
    }

    public void fetchPlayUrl(String roomId, String nowId, final RoomCallback callback) {
        // Fetches the play address with the stored connection id. Guests are served too, with
        // identifier sent as userid.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
        } else {
            headers.put("userid", PhoneLiveApplication.identifier);
            // Unlike the other guest branches, this one still sends the application's token
            // instead of an empty string.
            headers.put("token", PhoneLiveApplication.token);
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("conid", connectionId);
        // This signs with identifier even when the header carries userId.
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.identifier + "_userId__okmj"));
        request.post(headers, params, ApiUrls.uGetConnectUrl, new HttpRequest.JsonCallback() {


            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String playUrl = response.getString("playUrl");
                    callback.onPlayUrl(0, playUrl);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onPlayUrl(-1, "");


                }
            }
        });
    }


    public void fetchPlayUrlByConId(String roomId, String nowId, int connId, final RoomCallback callback) {
        // Like fetchPlayUrl, but with an explicit connection id and a different endpoint. The
        // result goes to onPlayUrlReady, and a missing playUrl produces no callback at all.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("conid", connId);
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.identifier + "_userId__okmj"));
        request.post(headers, params, ApiUrls.uGurlUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String playUrl = response.getString("playUrl");
                    callback.onPlayUrlReady(playUrl);

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        });
    }

    public void notifyConnection(final String roomId, String nowId, int connId, final RoomCallback callback) {
        // Posts the given connection id to the close-connection endpoint. The reply body is
        // ignored.
        HttpRequest request = new HttpRequest(activity);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("nowId", nowId);
        params.put("conid", connId);
        params.put("checkStr", SignUtils.sign("roomId_" + roomId + "_LKJM_" + PhoneLiveApplication.identifier + "_userId__okmj"));
        request.post(headers, params, ApiUrls.uCloseConnectUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
            }

        });
    }
}
