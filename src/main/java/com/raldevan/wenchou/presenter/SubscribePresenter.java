/*
 * Loads subscription lists and toggles a subscription for a SubscribeView. Each method builds its
 * own HttpRequest. loadSubscribes casts the view to BaseActivity, while the other two cast the
 * Context they are given to Activity, so that argument must be an Activity. All three send the
 * user id and token as common parameters and parse replies with Gson. A null bean produces a
 * format-error toast, and network failures are ignored.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.SubscribeView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HeadBean;
import com.raldevan.wenchou.bean.SubcribeBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribePresenter {

    private SubscribeView view;

    public SubscribePresenter(SubscribeView view) {
        this.view = view;
    }

    public void loadSubscribes(String cId) {

        // Casting to BaseActivity means this view must be a BaseActivity; any other SubscribeView
        // throws ClassCastException here.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        // perpage, mt_id and fs are all sent as empty strings.
        params.put("perpage", "");
        params.put("mt_id", "");
        params.put("fs", "");
        request.send(common_params, params, ApiUrls.subscribeListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SubcribeBean data = null;
                try {
                    data = gson.fromJson(url, SubcribeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == data){
                    AppToast.show("服务器数据格式错误");
                }else if (data.getHeader().getCode() != 0){
                    AppToast.show(data.getHeader().getMsg());
                }else {
                    // On code 0 the subscribe list from the body goes to the view as it is, null
                    // or empty included. A non-zero code toasts the server message instead.
                    List<SubcribeBean.BodyEntity.SubscribeListEntity> list = data.getBody().getSubscribe_list();
                    view.showSubscribeList(list);
                }
            }
        });
    }

    public void loadSubscribesByVid(Context context,String vid) {

        HttpRequest request = new HttpRequest((Activity) context);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        // Targets the same list endpoint as loadSubscribes. Instead of the empty list parameters,
        // it sends the vid and puts appKey under imei.
        params.put("imei", PhoneLiveApplication.appKey);
        params.put("vid", vid);
        request.send(common_params, params, ApiUrls.subscribeListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SubcribeBean data = null;
                try {
                    data = gson.fromJson(url, SubcribeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == data){
                    AppToast.show("服务器数据格式错误");
                }else if (data.getHeader().getCode() != 0){
                    AppToast.show(data.getHeader().getMsg());
                }else {
                    List<SubcribeBean.BodyEntity.SubscribeListEntity> list = data.getBody().getSubscribe_list();
                    view.showSubscribeList(list);
                }
            }
        });
    }

    /**
     * mtId, action and appKey are sent to the subscribe endpoint. count is not sent; the callback
     * keeps it and passes it unchanged to showCount once the server reports code 0.
     */
    public void changeSubscription(final int mtId, String action,final int count , Context context) {
        HttpRequest request = new HttpRequest((Activity) context);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("mt_id", mtId);
        params.put("imei", PhoneLiveApplication.appKey);
        params.put("ac", action);
        request.send(common_params, params, ApiUrls.subscribeToAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                HeadBean data = null;
                try {
                    data = gson.fromJson(url, HeadBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only success updates the view. A non-zero code is silent here, unlike the list
                // loads, which toast the server message. The count shown is whatever the caller
                // passed, not a value read from the reply.
                if (null == data){
                    AppToast.show("服务器数据格式错误");
                }else if (data.getHeader().getCode() == 0) {
                     //订阅/取消订阅成功 刷新界面
                     view.showCount(count);
                }
            }
        });
    }
}
