/*
 * Sends a user's comment and fetches a page of comments for one item, both as signed-in requests
 * that carry the stored user id and token as headers. Each method builds its own HttpRequest by
 * casting the context, so that context must be an Activity or the cast throws. Replies are parsed
 * with Gson: a parse failure or null result shows a format-error toast, a non-zero code shows the
 * server's message, and only code 0 reaches the view. Transport failures are ignored, with no
 * toast and no view callback.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.ConsultCommentView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ConsultCommentBean;
import com.raldevan.wenchou.bean.ShopDetailBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:提交和加载评论
 */
public class CommentPresenter {

    /**
     * The screen that receives the posted comment and the loaded list; set once in the
     * constructor.
     */
    private ConsultCommentView view;
    private final Context context;

    public CommentPresenter(Context context, ConsultCommentView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * An empty pid makes a top-level comment and leaves pid out of the body, while any other
     * value, null included, is sent as the parent id. For example, pid "" gives isrootComment true
     * and pid "42" gives false.
     */
    public void submitComment(String content,String datas,String platId,String pid) {
        HttpRequest request = new HttpRequest((Activity) context);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("uname", PhoneLiveApplication.userName);
        body.put("content", content);
        body.put("imei", datas);
        boolean isrootComment = false;
        if (!"".equals(pid)) {
            body.put("pid", pid);
        }else {
            isrootComment=true;
        }
        body.put("platid", platId);
        // The check string signs each of platId, user id and datas on its own, joins them behind
        // fixed labels, then signs the joined text. Changing the label text or their order changes
        // the value the server receives.
        String currCheckStr = SignUtils.sign("platid++"+SignUtils.sign(platId)+"uid++"+SignUtils.sign(PhoneLiveApplication.userId)+"imei++"+SignUtils.sign(datas));
        body.put("checkstr",currCheckStr);
        // isrootComment is assigned twice above, so the callback captures this final copy instead.
        final boolean finalIsrootComment = isrootComment;
        request.send(headers, body, ApiUrls.commentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                ShopDetailBean.HeaderBean bean = null;
                try {
                    // Only the top-level code and msg are read from this reply, so it is parsed
                    // into the header type alone.
                    bean = gson.fromJson(json, ShopDetailBean.HeaderBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getCode() != 0) {
                        AppToast.show(bean.getMsg());
                    } else {
                        view.showCommentResult(content, finalIsrootComment);
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });
    }

    public void loadComments(String platId,String pid,String fs) {
        HttpRequest request = new HttpRequest((Activity) context);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("platid", platId);
        body.put("pid", pid);
        // Each request asks for up to 30 comments, and fs is passed through unchanged.
        body.put("perpage", 30);
        body.put("fs", fs);
        request.send(headers, body, ApiUrls.commentListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                ConsultCommentBean bean = null;
                try {
                    bean = gson.fromJson(json, ConsultCommentBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                    } else {
                        view.showComments(bean.getBody().getComment_list());
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });
    }
}
