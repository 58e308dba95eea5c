/*
 * Sends the viewer's requests for a live room to the server: it posts comments, fetches link
 * parameters and a push stream URL, changes the link state, and loads earlier comments. Every
 * request method builds two maps and hands both, with an endpoint from ApiUrls, to a new
 * HttpRequest bound to the shared static activity. The first map holds the caller's identity
 * (userid and token) and the second holds the request fields. Responses that carry data are parsed
 * with Gson and passed to the single LinkListener, and a nonzero server code shows a toast
 * instead. getInstance must run first so activity is set, and setListener must run before any
 * request whose success path calls the listener.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HistoryBean;
import com.raldevan.wenchou.bean.LinkuserPushUrl;
import com.raldevan.wenchou.bean.RequestLinkBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推流助手类(客户端)
 */
public class LiveCustomerManager {

    /**
     * Static, so it is shared by every caller of getInstance and replaced on each call. Every
     * request method reads it when it creates its HttpRequest, so a request is bound to whichever
     * activity called getInstance last.
     */
    public static Activity activity;
    /**
     * Read only on success paths, after the server returns code 0. fetchLinkInfo, fetchPushUrl and
     * loadHistory deliver their parsed results here.
     */
    public LinkListener listener;

    /**
     * Private so that the only instance is the one InstanceHolder creates.
     */
    private LiveCustomerManager() {
    }

    public void reset() {

    }

    /**
     * Posts a comment to the room. Both callbacks are empty, so the caller learns nothing about
     * success or failure.
     */
    public void sendComment(String liveUid, String avcontext, String authortext) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        // A null or empty userId counts as no login. The request then goes out under identifier
        // with an empty token.
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            urlKey.put("userid", PhoneLiveApplication.userId);
            urlKey.put("token", PhoneLiveApplication.token);
        } else {
            urlKey.put("userid", PhoneLiveApplication.identifier);//用预留用户名做临时用户ID
            urlKey.put("token", "");
        }

        // userHead and userName are read from application state at call time, so the comment
        // carries whatever those fields hold at that moment.
        Map urlValue = new HashMap();
        urlValue.put("roomId", liveUid);
        urlValue.put("nowId", avcontext);
        urlValue.put("author_icon", PhoneLiveApplication.userHead);
        urlValue.put("author_name", PhoneLiveApplication.userName);
        urlValue.put("comment_text", authortext);
        request.sendRequest(urlKey, urlValue, ApiUrls.playCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    public void release() {

    }

    /**
     * Returns the one shared manager and overwrites the static activity with the given context.
     * The cast throws ClassCastException if the context is not an Activity, for example an
     * application context.
     */
    public static LiveCustomerManager getInstance(Context activity) {
        LiveCustomerManager.activity = (Activity) activity;
        return InstanceHolder.instance;
    }

    /**
     * Lazy-holder singleton: instance is created the first time InstanceHolder is touched, inside
     * getInstance. JVM class initialization runs that creation once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static LiveCustomerManager instance = new LiveCustomerManager();
    }

    /**
     * 设置推流链接监听
     */
    public void setListener(LinkListener listener) {
        // Only one listener is held, so this replaces any earlier one and the latest caller
        // receives every later result.
        this.listener = listener;
    }

    /**
     * 获取连麦参数
     *
     * @param avcontext 直播视频id
     * @param liveUid   主播id
     */
    public void fetchLinkInfo(String avcontext, String liveUid) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        // Unlike sendComment, there is no guest fallback here: userId and token are sent as they
        // stand.
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("nowId", avcontext);
        urlValue.put("roomId", liveUid);
        // Joins fixed text with the room id and user id. For room 42 and user 7 it gives
        // roomId_42_LKJM_7_userId__okmj, and SignUtils.sign of that string is sent as checkStr.
        String checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj";
        String strSign = SignUtils.sign(checkStr);
        urlValue.put("checkStr", strSign);

        request.sendRequest(urlKey, urlValue, ApiUrls.requestConnectAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                // bean stays null when Gson throws on malformed JSON, and Gson also returns null
                // for empty input. Both cases end in the same format-error toast.
                RequestLinkBean bean = null;
                try {
                    bean = gson.fromJson(result, RequestLinkBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    RequestLinkBean.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    // A nonzero code shows the server's message. Appending "" turns a null message
                    // into the text null.
                    if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        // Only code 0 reaches the listener, and it receives just the res part of
                        // the body.
                        listener.onLinkResult(bean.getBody().getRes());
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 获取推流链接
     *
     * @param avcontext 直播视频id
     * @param liveUid   主播id
     */
    public void fetchPushUrl(String avcontext, String liveUid, int connectId) {
        //推流链接
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("nowId", avcontext);
        urlValue.put("roomId", liveUid);
        String checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj";
        String strSign = SignUtils.sign(checkStr);
        urlValue.put("checkStr", strSign);
        // conid is the one field this request adds beyond fetchLinkInfo's fields. It is stored as
        // an Integer in the map.
        urlValue.put("conid", connectId);
        request.sendRequest(urlKey, urlValue, ApiUrls.contUserUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                LinkuserPushUrl bean = null;
                try {
                    bean = gson.fromJson(result, LinkuserPushUrl.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    LinkuserPushUrl.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        // On code 0 the listener receives the stream URL entity from the body, not
                        // the whole response.
                        listener.onStreamUrl(bean.getBody().getStreamUrl());
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 修改连麦数据
     *
     * @param avcontext 视频推流id
     * @param liveUid   主播id
     * @param ac        连麦操作
     */
    public void updateLinkAction(String avcontext, String liveUid, String ac) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();

        // Both start empty but are always replaced, because each branch below signs its own check
        // string.
        String strSign = "";
        String checkStr = "";
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            urlKey.put("userid", PhoneLiveApplication.userId);
            urlKey.put("token", PhoneLiveApplication.token);
            checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj";
            strSign = SignUtils.sign(checkStr);
        } else {
            urlKey.put("userid", PhoneLiveApplication.identifier);
            urlKey.put("token", "");
            // Guests sign with identifier in place of userId, so the signed string uses the same
            // id that urlKey sends as userid.
            checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.identifier + "_userId__okmj";
            strSign = SignUtils.sign(checkStr);
        }

        Map urlValue = new HashMap();
        urlValue.put("roomId", liveUid);
        // ac is passed through unchanged; this method does not check its value.
        urlValue.put("ac", ac);
        urlValue.put("nowId", avcontext);
        urlValue.put("checkStr", strSign);

        request.sendRequest(urlKey, urlValue, ApiUrls.upInnumUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                // Parsed with the same LinkuserPushUrl type as fetchPushUrl, but only the header
                // is read. Success notifies no listener, so only error codes become visible, as a
                // toast.
                LinkuserPushUrl bean = null;
                try {
                    bean = gson.fromJson(result, LinkuserPushUrl.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    LinkuserPushUrl.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * onStreamUrl is called from fetchPushUrl, onLinkResult from fetchLinkInfo and onHistory from
     * loadHistory, each only after a code-0 response.
     */
    public interface LinkListener {
        void onStreamUrl(LinkuserPushUrl.BodyEntity.StreamUrlEntity streamUrl);

        void onLinkResult(RequestLinkBean.BodyEntity.ResEntity res);

        void onHistory(List<HistoryBean.BodyEntity.DataEntity> data);
    }

    /**
     * Sends only the stream id with the login identity. Both callbacks are empty, so the response
     * is not read.
     */
    public void cancelLink(String avcontext) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("nowId", avcontext);

        request.sendRequest(urlKey, urlValue, ApiUrls.giveLikeUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * Loads earlier comments for the room and stream and delivers the list through onHistory.
     * Guests use the same identifier fallback as sendComment.
     */
    public void loadHistory(String liveUid, String avcontext) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            urlKey.put("userid", PhoneLiveApplication.userId);
            urlKey.put("token", PhoneLiveApplication.token);
        } else {
            urlKey.put("userid", PhoneLiveApplication.identifier);//用预留用户名做临时用户ID
            urlKey.put("token", "");
        }

        Map urlValue = new HashMap();
        urlValue.put("roomId", liveUid);
        urlValue.put("nowId", avcontext);

        request.sendRequest(urlKey, urlValue, ApiUrls.loadPlayCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                HistoryBean bean = null;
                try {
                    bean = gson.fromJson(result, HistoryBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    HistoryBean.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        // The data list from the body is passed as is. Whether it can be null or
                        // empty is left to the listener.
                        listener.onHistory(bean.getBody().getData());
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }
}
