/*
 * Loads data for a CaiJingView in two chained requests. loadCaiJing posts the tid to secInfoUrl,
 * and only when that reply parses and its header code is 0 does it pass the returned number list
 * on to loadAd. loadAd posts the same tid to topAdUrl and hands both lists to showCaiJingAndAds.
 * Both requests carry the current userid and token in the head map and share the one HttpRequest
 * built in the constructor. A failed request at either step calls initImageSelector on the view,
 * while a nonzero header code shows the server message as a toast and stops the chain.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.CaiJingView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AdBean;
import com.raldevan.wenchou.bean.CaiJingBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：采精点信息加载
 */

public class CaiJingLoader {

    HttpRequest client;
    CaiJingView view;
    BaseActivity activity;

    public CaiJingLoader(CaiJingView view) {
        this.view = view;
        // The view must also be a BaseActivity; otherwise this cast throws ClassCastException and
        // no loader is built.
        this.activity = (BaseActivity) view;
        client = new HttpRequest(activity);
    }

    /**
     * 加载采精点以及广告信息
     */
    public void loadCaiJing(String tid){
        Map<Object,Object> head = new HashMap<>();
        // userId and token are read from the application at call time, so a later change to them
        // is picked up by the next request.
        head.put("userid",PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("tid",tid);
        client.request(head, body, ApiUrls.secInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String result, Gson gson) {
                CaiJingBean caiJingBean = null;
                try {
                    caiJingBean = gson.fromJson(result, CaiJingBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                // A JsonSyntaxException leaves caiJingBean null, and the callback then returns
                // without touching the view or requesting ads.
                if (caiJingBean == null) {
                    return;
                }
                CaiJingBean.HeaderEntity header = caiJingBean.getHeader();
                if (header.getCode() != 0){
                    AppToast.show(header.getMsg() + "");
                }else {
                    List<CaiJingBean.BodyEntity.NumberEntity> number = caiJingBean.getBody().getNumber();
                    // The ad request is only sent after this step succeeds, and it carries the
                    // number list along so both can be shown together.
                    loadAd(number,tid);
                }
            }
        });
    }


    /**
     * 加载广告信息
     */
    public void loadAd(final List<CaiJingBean.BodyEntity.NumberEntity> number,String tid){
        Map<Object,Object> head = new HashMap<>();
        head.put("userid",PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("tid",tid);
        client.request(head,body, ApiUrls.topAdUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String result, Gson gson) {
                AdBean adBean = null;
                try {
                    adBean = gson.fromJson(result, AdBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                if (adBean == null) {
                    return;
                }
                AdBean.HeaderEntity header = adBean.getHeader();
                if (header.getCode() != 0){
                    AppToast.show(header.getMsg() + "");
                }else {
                    List<AdBean.BodyEntity.ListAllDataEntity> listAllData = adBean.getBody().getListAllData();
                    view.showCaiJingAndAds(number,listAllData);
                }
            }
        });
    }
}
