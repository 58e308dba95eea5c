/*
 * Loads several per-user items for a QuestionListView, each keyed by cuid: platform list,
 * products, zixun info, live list and a product order result. Every method builds its own
 * HttpRequest from the context and posts the current userid and token as head, plus its own body,
 * to one ApiUrls endpoint. It then parses the reply with Gson and routes a zero header code to a
 * different view method. Failed requests leave the view untouched. A nonzero code shows the server
 * message as a toast in every method except loadPlatLive.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.question.callback.QuestionListView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualListBean;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.ProductBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class IndividualListLoader {
    /**
     * The context is stored only to be cast to Activity when a request client is built, so it must
     * be an Activity.
     */
    private final Context context;
    private QuestionListView view;



    public IndividualListLoader(Context context,QuestionListView view) {
        this.view = view;
        this.context = context;


    }
    public void loadPlatlist(String cuid,String platid,String fs ){
        // This cast throws ClassCastException if the constructor was given a non-Activity context,
        // such as the application context.
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("cuid", cuid);
        body.put("platid", platid);
        // fs is passed through unchanged as a string; this loader does not interpret it.
        body.put("fs",fs);
        client.request(head,body,ApiUrls.userPlatListUrl,new HttpRequest.ResponseCallback()
        {

            @Override
            public void onFaile(Object e)
            {

            }

            @Override
            public void onSuccess(String result, Gson gson)
            {
                IndividualListBean bean = null;
                try {
                    bean = gson.fromJson(result, IndividualListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // If parsing failed, bean is null and the reply is dropped with no toast and no
                // view call.
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());

                    }else{
                        // Only the platlist part of the body is forwarded; other body fields are
                        // ignored.
                        view.showPlatList(bean.getBody().getPlatlist());

                    }
                }
            }
        });
    }

    /**
     * Requests the product list for cuid from userProductUrl; a zero code forwards the body's
     * listinfo to showProductList.
     */
    public void loadProducts(String cuid){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("cuid", cuid);
        client.request(head,body,ApiUrls.userProductUrl,new HttpRequest.ResponseCallback()
        {

            @Override
            public void onFaile(Object e)
            {

            }

            @Override
            public void onSuccess(String result, Gson gson)
            {
                ProductBean bean = null;
                try {
                    bean = gson.fromJson(result, ProductBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());
                    }else{
                        view.showProductList(bean.getBody().getListinfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches zixun info for cuid and aid from cuidZxInfoUrl and forwards the body's listinfo to
     * showZixunList.
     */
    public void loadZixunInfo(String cuid,String aid,String fs){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("cuid", cuid);
        body.put("aid", aid);
        body.put("fs", fs);
        client.request(head,body,ApiUrls.cuidZxInfoUrl,new HttpRequest.ResponseCallback()
        {

            @Override
            public void onFaile(Object e)
            {

            }

            @Override
            public void onSuccess(String result, Gson gson)
            {
                MyZixunInfo bean = null;
                try {
                    bean = gson.fromJson(result, MyZixunInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // As in the other list methods, a parse failure is dropped without a toast.
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());
                    }else{
                        view.showZixunList(bean.getBody().getListinfo());
                    }
                }
            }
        });
    }
    /**
     * 我的直播（查看我的直播，）
     */
    public void loadPlatLive(String cuid,int page){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object,Object> body = new HashMap<>();
        body.put("cuid", cuid);
        // page is autoboxed into the body as an Integer rather than a String, so HttpRequest
        // receives a number for this key.
        body.put("page", page);
        client.request(head,body,ApiUrls.myPlatNowListUrl,new HttpRequest.ResponseCallback()
        {

            @Override
            public void onFaile(Object e)
            {

            }

            @Override
            public void onSuccess(String result, Gson gson)
            {
                PlatLiveListBean bean = null;
                try {
                    bean = gson.fromJson(result, PlatLiveListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A parse failure here shows a format-error toast, while a nonzero header code is
                // dropped silently with no toast.
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else if (bean.getHeader().getCode() == 0) {
                    // The whole body is passed to showLiveList, not a single list inside it.
                    view.showLiveList(bean.getBody());
                }
            }
        });
    }
    public void loadProductResult(String productid,String cuid){
        HttpRequest client = new HttpRequest((Activity) context);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token",PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("productid", productid);
        body.put("cuid", cuid);
        // Posts to productFreeOrderUrl, the same endpoint
        // IndividualProductLoader.loadPurchaseResult uses, but success here calls onLoading on the
        // view instead of initImageSelector.
        client.request(head, body, ApiUrls.productFreeOrderUrl,new HttpRequest.ResponseCallback()
        {

            @Override
            public void onFaile(Object e)
            {

            }

            @Override
            public void onSuccess(String result, Gson gson)
            {
                ResultBean bean = null;

                try {
                    bean = gson.fromJson(result, ResultBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean!= null){
                    if (bean.getHeader().getCode() != 0){
                        AppToast.show(bean.getHeader().getMsg());
                    }else{
                        // Only the header code is checked; the ResultBean body is not read.
                        view.onLoading();
                    }
                }

            }
        });
    }
}
