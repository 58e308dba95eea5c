/*
 * Serves a ProductView with two requests for the user cuid. loadProductDetail fetches a product
 * entry and passes the parsed body to showProduct. loadPurchaseResult posts a product id for an
 * order and, on a zero header code, calls initImageSelector on the view. Each call builds its own
 * HttpRequest from the stored context, sends the current userid and token as head, and shows the
 * server message as a toast for a nonzero code. Failed requests and unparseable replies leave the
 * view untouched.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.ProductView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualPruductBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class IndividualProductLoader {

    /**
     * Kept only to be cast to Activity for each request client, so callers must pass an Activity.
     */
    private final Context context;
    private ProductView view;
    public IndividualProductLoader(Context context, ProductView view){
        this.view=view;
        this.context = context;
    }

    public void loadProductDetail(String plpid, String cuid, String platid, String fs){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object,Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("plpid", plpid);
        body.put("cuid", cuid);
        body.put("platid", platid);
        body.put("fs", fs);
        // The detail request goes to userPlatListUrl, the endpoint
        // IndividualListLoader.loadPlatlist also uses, with plpid added to the cuid, platid and fs
        // keys it sends.
        client.request(head, body, ApiUrls.userPlatListUrl,new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object e) {

            }

            @Override
            public void onSuccess(String result, Gson gson) {
                IndividualPruductBean bean = null;
                try {
                    bean = gson.fromJson(result, IndividualPruductBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                // A null bean, from a JsonSyntaxException above, ends the callback with no toast.
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());
                    }else{
                        view.showProduct(bean.getBody());
                    }
                }

            }
        });
    }
    public void loadPurchaseResult(String productid,String cuid){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("productid", productid);
        body.put("cuid", cuid);
        // On success only the header code of the ResultBean is checked; its body is never read.
        client.request(head, body, ApiUrls.productFreeOrderUrl,new HttpRequest.ResponseCallback()
        {
            @Override
            public void onFaile(Object e) {

            }
            @Override
            public void onSuccess(String result, Gson gson) {
                ResultBean bean = null;
                try {
                   bean  = gson.fromJson(result, ResultBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());

                    }else{
                        view.initImageSelector();
                    }
                }
            }
        });
    }
}
