/*
 * Fetches and changes the user's orders for MyOderFragment and reports the outcome back to it.
 * Each call sends the global userid and token in one map and its own fields in a second map
 * through the shared HttpRequest. It then parses the JSON reply with the Gson instance that
 * HttpRequest hands to the callback. A reply that fails to parse or has a nonzero header code ends
 * in a toast, and only a zero code reaches the fragment. The client is built once from the
 * fragment's activity at construction and reused by both methods.
 */
package com.raldevan.wenchou.presenter;

import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CommenBean;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.fragment.MyOderFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class MyOrderRequest {
    MyOderFragment fragment;
    HttpRequest httpClient;


    public MyOrderRequest(MyOderFragment fragment) {
        this.fragment=fragment;
        httpClient = new HttpRequest(fragment.getActivity());
    }


    /**
     * Maps the tab key to a server filter: "1" sends order_status 8, "2" sends 1 and "3" sends 2.
     * "0" or any other value adds nothing, so the request carries only the auth map and no status
     * filter.
     */
    public void loadOrders(String state){
        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> postParams = new HashMap<Object, Object>();

        if ("0".equals(state)) {
            // "0": no order_status filter
        }else if ("1".equals(state)) {
            postParams.put("order_status","8");
        }else if ("2".equals(state)) {
            postParams.put("order_status","1");
        }else if ("3".equals(state)) {
            postParams.put("order_status","2");
        }



        httpClient.sendRequest(params, postParams,
                ApiUrls.readOrderUrl, new HttpRequest.ResponseCallback() {

                    @Override
                    public void onFaile(Object error) {
                        // Only network failures call onGetDataError; the parse and header failures
                        // below show a toast and return without telling the fragment.
                        fragment.onGetDataError();
                    }


                    @Override
                    public void onSuccess(String result,com.google.gson.Gson mGson) {
                        // Stays null if parsing throws or if the reply is empty, since Gson
                        // returns null for empty input; both cases end in the toast below.
                        MyOderBean bean = null;
                        try
                        {
                            bean = mGson.fromJson(result, MyOderBean.class);
                        }
                        catch (com.google.gson.JsonSyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        if (bean == null)
                        {
                            AppToast.show("服务器数据格式错误");
                            return;
                        }

                        com.raldevan.wenchou.bean.MyOderBean.HeaderEntity header = bean.getHeader();
                        if(header.getCode() != 0)
                        {
                            AppToast.show(""+header.getMsg());
                            return;
                        }else {
                            fragment.ongetDataSuccess(bean.getBody());
                        }
                    }


                });
    }



    /**
     * status picks the endpoint: 1 uses cancelOrderUrl, 2 uses removeOrderUrl and 3 uses
     * qrOrderUrl. It is final because the callback hands it back to makeOderSuccess, which lets
     * the fragment tell which action succeeded.
     */
    public void payOrder(String oderSn,String oderId,final int status){
        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> postParams = new HashMap<Object, Object>();
        postParams.put("order_sn",oderSn);
        postParams.put("order_id",oderId);

        String strUrl = null ;
        if (1 == status) {
            strUrl =  ApiUrls.cancelOrderUrl;
        }else if (2 == status) {
            strUrl =  ApiUrls.removeOrderUrl;
        }else if (3 == status) {
            strUrl =  ApiUrls.qrOrderUrl;
        }
        httpClient.sendRequest(params, postParams,
                strUrl, new HttpRequest.ResponseCallback() {

                    // Network failures are dropped here, so the fragment hears from this call only
                    // on success.
                    @Override
                    public void onFaile(Object error) {
                    }


                    @Override
                    public void onSuccess(String result,com.google.gson.Gson mGson) {
                        CommenBean bean = null;
                        try
                        {
                            bean = mGson.fromJson(result, CommenBean.class);
                        }
                        catch (com.google.gson.JsonSyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        if (bean == null)
                        {
                            AppToast.show("服务器数据格式错误");
                            return;
                        }

                        com.raldevan.wenchou.bean.CommenBean.HeaderEntity header = bean.getHeader();
                        if(header.getCode() != 0)
                        {
                            AppToast.show(""+header.getMsg());
                            return;
                        }else {
                            fragment.makeOderSuccess(true,status);
                        }
                    }


                });
    }
}
