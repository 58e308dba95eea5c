/*
 * Requests a list for one video id and fs value from videoListZxcjUrl and passes the parsed body
 * to the view's showPolymerization. The view must also be an Activity, because it is cast to one
 * to build the HttpRequest.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.question.callback.PolymerizationView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.PolymerizationBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class PolymerizationLoader {
    private PolymerizationView view;

    public PolymerizationLoader(PolymerizationView view) {
        this.view = view;
    }

    public void loadPolymerization(String vId, String fs){
        HttpRequest request = new HttpRequest((Activity) view);
        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid", PhoneLiveApplication.userId);
        pub.put("token", PhoneLiveApplication.token);
        Map<Object, Object> extra = new HashMap<Object, Object>();
        extra.put("vid", vId);
        extra.put("fs", fs);
        request.send(pub, extra, ApiUrls.videoListZxcjUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object object) {

            }

            @Override
            public void onSuccess(String json, Gson gson) {
                PolymerizationBean polymerizationBean;
                try {
                    polymerizationBean = gson.fromJson(json, PolymerizationBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    polymerizationBean = null;
                }
                // Only a parsed reply reaches the user. Code 0 shows the body and any other code
                // toasts the header message. A parse error or a transport failure shows nothing.
                if (polymerizationBean != null) {
                    if (polymerizationBean.getHeader().getCode() != 0) {
                        AppToast.show(polymerizationBean.getHeader().getMsg());
                    }else {
                        view.showPolymerization(polymerizationBean.getBody());
                    }
                }
            }
        });
    }
}
