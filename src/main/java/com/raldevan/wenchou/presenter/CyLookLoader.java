/*
 * Posts platid and platidStr, with the current userid and token, to detailInfoUrl. When the header
 * code is 0, it delivers the parsed CyLookBean to the ViewPagerLayoutManagerActivity through
 * onListLoaded. A failed request calls initImageSelector on the activity, and a nonzero code shows
 * the server message as a toast.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CyLookBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求 查看属性
 */

public class CyLookLoader {

    ViewPagerLayoutManagerActivity activity;

    public CyLookLoader(ViewPagerLayoutManagerActivity activity) {
        this.activity = activity;
    }

    //请求数据
    public void loadLook(String platid,String platidStr){
        // A new HttpRequest is built for each call, tied to the activity given to the constructor.
        HttpRequest client = new HttpRequest(activity);
        Map<Object,Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("platid", platid);
        body.put("platidstr", platidStr);
        client.request(head,body,ApiUrls.detailInfoUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {
                activity.initImageSelector();
            }

            @Override
            public void onSuccess(String result, Gson gson) {
                CyLookBean model = gson.fromJson(result, CyLookBean.class);
                // Any exception thrown while reading the header or inside onListLoaded is caught
                // here and only printed.
                try {
                    if (model.getHeader().getCode() == 0) {
                        activity.onListLoaded(model);
                    } else {
                        AppToast.show(""+model.getHeader().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
