/*
 * Fetches a recommended goods list and hands the goods to MyOrderView.showOrderGoods; the view
 * must also be a BaseActivity. Gson parses the reply into a CommendBuyBean. A parse failure or a
 * null result shows a format-error toast, and a nonzero header code shows the server message
 * instead.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.MyOrderView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CommendBuyBean;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListPresenter {
    /**
     * Static, so no state is kept; each call builds a new HttpRequest with the current user id and
     * token from PhoneLiveApplication.
     */
    public static void loadGoodsList(MyOrderView view) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        request.sendRequest(urlPrams, new HashMap(), ApiUrls.findLikeUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                CommendBuyBean jsonBody = null;
                try {
                    // A JsonSyntaxException is only printed and leaves jsonBody null, so the null
                    // check below reports it.
                    jsonBody = gson.fromJson(json, CommendBuyBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (jsonBody == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (jsonBody.getHeader().getCode() != 0)
                        AppToast.show(jsonBody.getHeader().getMsg());
                    else {
                        // A fresh list is built and filled from the body's goods, so the view
                        // receives a separate list rather than the bean's own.
                        List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList = new ArrayList<>();
                        goodsList.clear();
                        goodsList.addAll(jsonBody.getBody().getGoods());
                        view.showOrderGoods(goodsList);
                    }
                }
            }
            // Request failures are not reported to the view.
            @Override
            public void onFaile(Object json) {

            }
        });
    }
}
