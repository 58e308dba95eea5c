/*
 * Sends server requests for a live room: it posts comments, fetches a play URL for a link, loads
 * the caller's own stream info, and changes the live status. It also reports link mix, disconnect
 * and accept or refuse results. Each method builds an identity map and a field map, adds a signed
 * room-and-user check string where the endpoint needs one, and sends both through a new
 * HttpRequest bound to the static activity set by getInstance. Only fetchPlayUrl and loadMyZbInfo
 * read their responses. They parse with Gson and pass results to the single PlayUrlListener, so
 * setListener must run before either of them succeeds.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MyZbinfoBean;
import com.raldevan.wenchou.bean.UGetConnectUrl;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 推流助手类
 */
public class LiveStreamManager {

    /**
     * Static and overwritten by every getInstance call. Every request built afterwards is bound to
     * the latest activity.
     */
    public static Activity activity;

    private LiveStreamManager() {
    }

    /**
     * The cast throws ClassCastException when the context is not an Activity. The singleton itself
     * is created only once, on the first access to InstanceHolder.
     */
    public static LiveStreamManager getInstance(Context activity) {
        LiveStreamManager.activity = (Activity) activity;
        return InstanceHolder.instance;
    }

    /**
     * JVM class initialization creates instance lazily and exactly once, even if getInstance is
     * called from several threads at the same time.
     */
    private static class InstanceHolder {
        private static LiveStreamManager instance = new LiveStreamManager();
    }

    /**
     * 发送弹幕
     *
     * @param liveUid   主播id
     * @param avcontext 视频推流id
     * @param user_text 弹幕文字信息
     */
    public void sendComment(String liveUid, String avcontext, String user_text) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        // A null or empty userId falls back to identifier with an empty token, the same rule
        // LiveCustomerManager.sendComment applies.
        if (PhoneLiveApplication.userId != null && !PhoneLiveApplication.userId.equals("")) {
            urlKey.put("userid", PhoneLiveApplication.userId);
            urlKey.put("token", PhoneLiveApplication.token);
        } else {
            urlKey.put("userid", PhoneLiveApplication.identifier);//用预留用户名做临时用户ID
            urlKey.put("token", "");
        }

        // author_icon and author_name come from application state at call time, not from the
        // caller's parameters.
        Map urlValue = new HashMap();
        urlValue.put("roomId", liveUid);
        urlValue.put("nowId", avcontext);
        urlValue.put("author_icon", PhoneLiveApplication.userHead);
        urlValue.put("author_name", PhoneLiveApplication.userName);
        urlValue.put("comment_text", user_text);
        // Both callbacks are empty, so neither a posted nor a failed comment is reported back.
        request.sendRequest(urlKey, urlValue, ApiUrls.playCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 获取给主播拉流的URL
     *
     * @param avcontext 视频推流id
     * @param liveUid   直播id
     * @param conid     连麦id
     */
    public void fetchPlayUrl(String avcontext, String liveUid, int conid) {
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        // No guest fallback here: userId and token are sent as they stand, even when empty.
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("nowId", avcontext);
        urlValue.put("roomId", liveUid);
        // Same check string as the other linked calls. For room 42 and user 7 it gives
        // roomId_42_LKJM_7_userId__okmj before signing.
        String checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj";
        String strSign = SignUtils.sign(checkStr);
        urlValue.put("checkStr", strSign);
        // conid goes into the map as an Integer, alongside the string fields.
        urlValue.put("conid", conid);
        request.sendRequest(urlKey, urlValue, ApiUrls.uGetConnectAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                // Stays null when the JSON is malformed or the body is empty. Both cases show the
                // format-error toast.
                UGetConnectUrl bean = null;
                try {
                    bean = gson.fromJson(result, UGetConnectUrl.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    UGetConnectUrl.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        // Only code 0 calls onPlayUrl, and it passes just the play URL string from
                        // the body.
                        listener.onPlayUrl(bean.getBody().getPlayUrl());
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 获取主播的推流信息
     */
    public void loadMyZbInfo() {
        // Sends only the login identity. urlValue stays empty because this endpoint needs no extra
        // fields.
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);
        Map urlValue = new HashMap();
        request.sendRequest(urlKey, urlValue, ApiUrls.myZbInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                MyZbinfoBean bean = null;
                try {
                    bean = gson.fromJson(result, MyZbinfoBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unlike the other parsers, an unparseable reply is treated as an ended live
                // instead of producing a toast.
                if (bean == null) {
                    listener.onLiveEnded();
                } else {
                    MyZbinfoBean.HeaderEntity header = bean.getHeader();
                    int code = header.getCode();
                    // Code 2 means ended, any other nonzero code shows the message, and 0 delivers
                    // the body. For example, code 2 calls onLiveEnded and code 1 shows a toast.
                    if (code == 2) {
                        listener.onLiveEnded();
                    } else if (code != 0) {
                        AppToast.show(header.getMsg() + "");
                    } else {
                        listener.onZbInfo(bean.getBody());
                        // Reads through body, res and myZbInfo after onZbInfo has already
                        // returned. A missing part at any level would throw here, after the
                        // listener was notified.
                        System.out.println("playUrl-->" + bean.getBody().getRes().getMyZbInfo().getPlayUrl());
                    }
                }
            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 修改直播状态
     *
     * @param avcontext 视频推流id
     * @param status    直播状态
     */
    public void updateStatus(String avcontext, String status) {
        // status is sent as the string given. This method does not check its value, and the
        // response is ignored.
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("nowId", avcontext);
        urlValue.put("status", status);
        request.sendRequest(urlKey, urlValue, ApiUrls.updZbStatusUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 回传混流信息到服务器设置连麦
     *
     * @param avcontext 视频推流id
     * @param liveUid   主播id
     * @param conid     连麦id
     */
    public void reportConnection(String avcontext, String liveUid, int conid) {
        // Reports a link mix for conid, signed like fetchPlayUrl. The response is not read.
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
        urlValue.put("conid", conid);
        request.sendRequest(urlKey, urlValue, ApiUrls.zbPlayMixUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 回传断流信息到服务器设置连麦
     *
     * @param avcontext 视频推流id
     * @param liveUid   主播id
     * @param conid     连麦id
     */
    public void reportDisconnect(String avcontext, String liveUid, int conid) {
        // Carries the same fields and signature as reportConnection and differs only in the
        // endpoint.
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
        urlValue.put("conid", conid);
        request.sendRequest(urlKey, urlValue, ApiUrls.uCloseConnectAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * 回传连麦接受或拒绝信息
     *
     * @param liveUid   直播id
     * @param conid     连麦id
     * @param isAgree   接受或拒绝
     */
    public void updateConnectStatus(String liveUid, int conid, int isAgree) {
        // Carries no nowId; the request identifies the link by room and conid alone.
        HttpRequest request = new HttpRequest(activity);
        Map urlKey = new HashMap();
        urlKey.put("userid", PhoneLiveApplication.userId);
        urlKey.put("token", PhoneLiveApplication.token);

        Map urlValue = new HashMap();
        urlValue.put("roomId", liveUid);
        String checkStr = "roomId_" + liveUid + "_LKJM_" + PhoneLiveApplication.userId + "_userId__okmj";
        String strSign = SignUtils.sign(checkStr);
        urlValue.put("checkStr", strSign);
        urlValue.put("conid", conid);
        // isAgree is sent as an Integer under status, with no check on its range.
        urlValue.put("status", isAgree);
        request.sendRequest(urlKey, urlValue, ApiUrls.zbAgreeRefuseUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {

            }

            @Override
            public void onFaile(Object result) {

            }
        });
    }

    /**
     * Read by fetchPlayUrl and loadMyZbInfo on their success paths. Only one listener is held at a
     * time.
     */
    public PlayUrlListener listener;

    /**
     * 设置监听
     */
    public void setListener(PlayUrlListener listener) {
        // Replaces any earlier listener, so only the latest caller receives later results.
        this.listener = listener;
    }

    /**
     * onZbInfo and onLiveEnded come from loadMyZbInfo, and onPlayUrl comes from fetchPlayUrl.
     */
    public interface PlayUrlListener {
        void onZbInfo(MyZbinfoBean.BodyEntity data);

        void onPlayUrl(String url);

        void onLiveEnded();
    }
}
