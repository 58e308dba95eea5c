/*
 * Issues two requests for the user identified by cuid, each with the current userid and token.
 * loadAnalyst reads user details from userDetailUrl and passes the body to showAnalyst. loadResult
 * posts to aboutUserUrl and, on success, calls initImageSelector on the view. Both parse the reply
 * with Gson, show the server message as a toast when the header code is nonzero, and leave the
 * view untouched when the request fails.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.AnalystView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualAnalystBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class IndividualAnalystLoader {

    private AnalystView view;

    public IndividualAnalystLoader(AnalystView view) {
        this.view = view;
    }

    public void loadAnalyst(String cuid){
        // The view must be a BaseActivity, since it is cast to one to build the request client on
        // each call.
        HttpRequest client = new HttpRequest((BaseActivity) view);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object, Object>  body = new HashMap<>();
        body.put("cuid", cuid);
        client.request(head, body, ApiUrls.userDetailUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {

            }
            @Override
            public void onSuccess(String result, Gson gson) {
                IndividualAnalystBean bean = null;
                try {
                    bean = gson.fromJson(result, IndividualAnalystBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                // A reply that fails to parse leaves bean null and is dropped without a toast,
                // unlike in loadResult.
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());
                    }else{
                        view.showAnalyst(bean.getBody());
                    }
                }
            }
        });
    }
    public void loadResult(String cuid){
        HttpRequest client = new HttpRequest((BaseActivity) view);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object, Object>  body = new HashMap<>();
        body.put("cuid", cuid);
        client.request(head,body,ApiUrls.aboutUserUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {
            }

            @Override
            public void onSuccess(String result, Gson gson) {
               ResultBean model = null;

                try {
                    model = gson.fromJson(result, ResultBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Here a parse failure shows a format-error toast, and only a zero header code
                // reaches the view.
                if (model == null) {
                    AppToast.show("服务器数据格式错误");
                } else if (model.getHeader().getCode() != 0) {
                    AppToast.show( model.getHeader().getMsg());
                } else{
                    // The ResultBean body is not read; a zero code alone triggers
                    // initImageSelector.
                    view.initImageSelector();
                }
            }
        });
    }
}
