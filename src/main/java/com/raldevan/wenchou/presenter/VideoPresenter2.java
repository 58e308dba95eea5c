/*
 * Serves a video detail screen whose NewVideoView must also be a BaseActivity, and a Context for
 * reportWatch. Each public method builds a new HttpRequest with the user id and token as URL
 * parameters, sends its own body, parses the reply with Gson and calls one view method when the
 * code is 0. Parse failures show a format-error toast. Nonzero codes show the server message,
 * except in setFollow, which shows a login prompt. Request failures are ignored, and no state is
 * kept between calls apart from the view.
 */
package com.raldevan.wenchou.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.NewVideoView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HeadBean;
import com.raldevan.wenchou.bean.NewVideoBean;
import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.bean.ShopDetailBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoPresenter2 {

    private NewVideoView view;

    public VideoPresenter2(NewVideoView view) {
        this.view = view;
    }

    /**
     * Loads one video's details by vid and passes the reply body to showNewVideo.
     */
    public void loadVideoInfo(String vid) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        bodyParams.put("vid", vid);

        request.sendRequest(urlPrams, bodyParams, ApiUrls.newVideoDetailUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                NewVideoBean newVideoBean = null;
                try {
                    newVideoBean = gson.fromJson(json, NewVideoBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (newVideoBean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (newVideoBean.getHeader().getCode() != 0)
                        AppToast.show(newVideoBean.getHeader().getMsg());
                    else {
                        view.showNewVideo(newVideoBean.getBody());
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }

    /**
     * Adds or removes a favorite for vid: ac is "1" when isCollect is true and "0" otherwise, and
     * success calls initImageSelector on the view.
     */
    public void setCollect(boolean isCollect, String vid) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        if (isCollect)
            bodyParams.put("ac", "1");
        else
            bodyParams.put("ac", "0");
        bodyParams.put("vid", vid);

        request.sendRequest(urlPrams, bodyParams, ApiUrls.userFavUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                HeadBean bean = null;
                try {
                    bean = gson.fromJson(json, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getHeader().getCode() != 0)
                        AppToast.show(bean.getHeader().getMsg());
                    else {
                        view.initImageSelector();
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }

    /**
     * Reports that video vid was watched, always with ac "1".
     */
    public void reportWatch(String vid) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        // imei is sent only when checkLogin, called with false, reports a login; the view is cast
        // to Context for that check.
        if (PhoneLiveApplication.checkLogin((Context)view, false))
            bodyParams.put("imei", PhoneLiveApplication.appKey);
        bodyParams.put("vid", vid);
        bodyParams.put("ac", "1");

        request.sendRequest(urlPrams, bodyParams, ApiUrls.videoOkUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                HeadBean bean = null;
                try {
                    bean = gson.fromJson(json, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getHeader().getCode() != 0)
                        AppToast.show(bean.getHeader().getMsg());
                    else {
                        // Success only hides the loading indicator.
                        view.hideLoading();
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }

    /**
     * Posts a comment, or a reply to comment pid when pid is non-empty. The content goes back to
     * showCommentResult with a flag that is true for a top-level comment and false for a reply.
     */
    public void sendComment(final String content, String imei, String vid, String pid) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        bodyParams.put("uname", PhoneLiveApplication.userName);
        bodyParams.put("content", content);
        bodyParams.put("imei", imei);
        boolean sent;
        // A null pid counts as non-empty here, so it is put into the body and the flag becomes
        // false.
        if (!"".equals(pid)) {
            bodyParams.put("pid", pid);
            sent = false;
        } else
            sent = true;
        bodyParams.put("vid", vid);
        // checkstr is the signature of a string that joins the separate signatures of vid, user id
        // and imei, each after its marker; changing any of the three changes checkstr.
        bodyParams.put("checkstr", SignUtils.sign("vid++"+ SignUtils.sign(vid)+"uid++"+SignUtils.sign(PhoneLiveApplication.userId)+"imei++"+SignUtils.sign(imei)));

        // The anonymous callback can capture only final or effectively final locals, so the flag
        // is copied here; content is declared final for the same reason.
        final boolean finalSent = sent;
        request.sendRequest(urlPrams, bodyParams, ApiUrls.videoCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                ShopDetailBean.HeaderBean bean = null;
                try {
                    // The reply is parsed straight into a HeaderBean, so getCode and getMsg read
                    // top-level fields rather than a nested header.
                    bean = gson.fromJson(json, ShopDetailBean.HeaderBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getCode() != 0)
                        AppToast.show(bean.getMsg());
                    else {
                        view.showCommentResult(content, finalSent);
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }

    /**
     * Follows or unfollows mtId: ac is "1" to follow and "2" to unfollow, and the app key is sent
     * as imei.
     */
    public void setFollow(int mtId, boolean isFollow) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        bodyParams.put("mt_id", mtId);
        bodyParams.put("imei", PhoneLiveApplication.appKey);
        if (isFollow)
            bodyParams.put("ac", "1");
        else
            bodyParams.put("ac", "2");

        request.sendRequest(urlPrams, bodyParams, ApiUrls.subscribeToUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                HeadBean bean = null;
                try {
                    bean = gson.fromJson(json, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getHeader().getCode() != 0)
                        AppToast.show("请登录！");
                    else {
                        view.onLoadFinished();
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }


    /**
     * Requests comments for vid 30 per page, sends pid and fs as given, and passes the comment
     * list to showComments.
     */
    public void loadComments(String vid, String pid, String fs) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        bodyParams.put("vid", vid);
        bodyParams.put("pid", pid);
        // perpage is sent as an Integer, unlike the string values in the other requests.
        bodyParams.put("perpage", 30);
        bodyParams.put("fs", fs);

        request.sendRequest(urlPrams, bodyParams, ApiUrls.videoCommentListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                NewVideoCommentBean newVideoCommentBean = null;
                try {
                    newVideoCommentBean = gson.fromJson(json, NewVideoCommentBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (newVideoCommentBean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (newVideoCommentBean.getHeader().getCode() != 0)
                        AppToast.show(newVideoCommentBean.getHeader().getMsg());
                    else {
                        view.showComments(newVideoCommentBean.getBody().getComment_list());
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }
}
