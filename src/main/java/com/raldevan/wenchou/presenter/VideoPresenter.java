/*
 * Sends video requests for a screen that implements UrlActivityView and must also be a
 * BaseActivity, and a Context for reportPlay. Every call follows the same steps: post the user id
 * and token map plus a call-specific map, parse the reply with Gson, toast a format error when
 * parsing yields null, and treat header code 0 as success. loadVideoUrl passes link data to the
 * view, setVideoFavorite sets or clears a favorite, reportPlay records a play, and submitComment
 * posts a comment or reply with a signed check string.
 */
package com.raldevan.wenchou.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.UrlActivityView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HeadBean;
import com.raldevan.wenchou.bean.ShopDetailBean;
import com.raldevan.wenchou.bean.UrlActivityBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoPresenter {

    /**
     * Package-private. Every request casts it to BaseActivity, and reportPlay also casts it to
     * Context.
     */
    UrlActivityView view;

    public VideoPresenter(UrlActivityView view) {
        this.view = view;
    }


    public void loadVideoUrl(String vid) {
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid", PhoneLiveApplication.userId);
        useridparams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap();
        params.put("vid", vid);

        httpRequest.post(useridparams, params, ApiUrls.videoDetailLinkUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                UrlActivityBean bean = null;
                try {
                    bean = gson.fromJson(response, UrlActivityBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Gson returns null for an empty reply, and the catch above leaves bean null on
                // malformed JSON; both cases end here.
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                // A non-zero code returns without a toast, unlike the other methods, which show
                // the server message.
                if (bean.getHeader().getCode() != 0) {
                    return;
                }
                // Only this callback checks view for null; the other callbacks call it directly.
                if (view != null)
                    view.showActivity(bean.getBody());

            }
            @Override
            public void onFaile(Object error) {

            }
        });
    }


    public void setVideoFavorite(boolean like, String vid) {

        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid",PhoneLiveApplication.userId );
        useridparams.put("token",PhoneLiveApplication.token );
        Map<Object, Object> params = new HashMap();
        // like true sends ac "1", and false sends ac "0".
        if (like) {
            params.put("ac", "1");
        }else {
            params.put("ac", "0");
        }
        params.put("vid", vid);

        httpRequest.post(useridparams,params, ApiUrls.userFavUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                HeadBean bean = null;
                try {
                    bean = gson.fromJson(response, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                if (bean.getHeader().getCode() != 0) {
                    AppToast.show( bean.getHeader().getMsg());
                    return;
                }
                view.initImageSelector();
            }
            @Override
            public void onFaile(Object error) {

            }
        });
    }


    /**
     * 播放做对应
     */
    public void reportPlay(String vid) {
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid", PhoneLiveApplication.userId);
        useridparams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap();
        // The app key is sent as imei only when checkLogin(view, false) returns true; otherwise
        // the request carries only vid and ac.
        if (PhoneLiveApplication.checkLogin((Context) view,false)) {
            params.put("imei", PhoneLiveApplication.appKey);
        }
        params.put("vid", vid);
        // ac is always "1" for a play report.
        params.put("ac", "1");
        httpRequest.post(useridparams,params, ApiUrls.videoOkUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                HeadBean bean = null;
                try {
                    bean = gson.fromJson(response, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                if (bean.getHeader().getCode() != 0) {
                    AppToast.show( bean.getHeader().getMsg());
                    return;
                }
                // A successful report only hides loading; the body is not read.
                view.hideLoading();
            }
            @Override
            public void onFaile(Object error) {

            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(final String content, String imme, String vid, String pid) {

        // run_sub stays true for a new comment and becomes false when pid marks a reply. It is
        // copied to finalRun_sub because the anonymous callback can read only final locals.
        boolean run_sub=true;
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid", PhoneLiveApplication.userId);
        useridparams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> param = new HashMap();
        param.put("uname", PhoneLiveApplication.userName);
        param.put("content", content);
        param.put("content", content);
        param.put("imei", imme);

        // A null pid is not equal to "", so it also counts as a reply and puts a null pid into the
        // map.
        if (!"".equals(pid)){
            param.put("pid", pid);
            run_sub=false;
        }


        param.put("vid", vid);

        // vid, user id and imei are each signed separately, then joined with their labels in this
        // fixed order and signed again. For vid "v", value is "vid++" + sign("v") + "uid++" +
        // sign(userId) + "imei++" + sign(imme). Reordering the parts or changing the labels
        // changes checkstr.
        String value = "vid++" + SignUtils.sign(vid)
                + "uid++" + SignUtils.sign(PhoneLiveApplication.userId)
                + "imei++" + SignUtils.sign(imme);
        String checkKey = SignUtils.sign(value);
        param.put("checkstr", checkKey);
        final boolean finalRun_sub = run_sub;
        httpRequest.post(useridparams, param, ApiUrls.videoCommentUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                // The reply is parsed straight into HeaderBean, so code and msg are read from the
                // top level of the JSON, not from a nested header object.
                ShopDetailBean.HeaderBean bean = null;
                try {
                    bean = gson.fromJson(response, ShopDetailBean.HeaderBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                if (bean.getCode() != 0) {
                    AppToast.show( bean.getMsg());
                    return;
                }

                // Passes the submitted text and the new-comment flag, false for replies, so the
                // view can show the result without another request.
                view.showUrlResult(content, finalRun_sub);
            }
            @Override
            public void onFaile(Object error) {

            }
        });
    }
}
