/*
 * Loads the user's subscription list for MySubscribeActivity. The userid and token go in one map,
 * the paging and filter fields in another, and the JSON reply is parsed with the callback's Gson.
 * A parse failure or a nonzero header code ends in a toast, and network failures do nothing. Only
 * a zero code passes the list to the activity.
 */
package com.raldevan.wenchou.presenter;

import com.raldevan.wenchou.activity.MySubscribeActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MySubscribeListBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class MySubscribeRequest {
    MySubscribeActivity activity;
    HttpRequest httpClient;


    public MySubscribeRequest(MySubscribeActivity activity) {
        this.activity=activity;
        httpClient =new HttpRequest(activity);
    }

    /**
     * mtId and fs are forwarded unchanged as mt_id and fs, and the page size is fixed at 10.
     */
    public void loadSubscribes(String mtId,String fs) {
        Map<Object, Object> headmap = new HashMap<Object, Object>();
        headmap.put("userid", PhoneLiveApplication.userId);
        headmap.put("token", PhoneLiveApplication.token);

        Map<Object, Object> postParams = new HashMap<Object, Object>();
        postParams.put("perpage", 10);
        postParams.put("fs",fs);
        postParams.put("mt_id",mtId);

        httpClient.sendRequest(headmap, postParams, ApiUrls.mySubscribeListUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {

            }


            @Override
            public void onSuccess(String result,com.google.gson.Gson mGson) {
                MySubscribeListBean bean = null;
                try
                {
                    // JsonParseException is the parent of JsonSyntaxException, so this catch
                    // covers every Gson parse error and leaves bean null for the check below.
                    bean = mGson.fromJson(result, MySubscribeListBean.class);
                }
                catch (com.google.gson.JsonParseException e)
                {
                    e.printStackTrace();
                }

                if (bean == null)
                {
                    AppToast.show("服务器数据格式错误");
                    return;
                }

                MySubscribeListBean.HeaderBean header = bean.getHeader();
                if(header.getCode() != 0)
                {
                    AppToast.show(""+header.getMsg());
                    return;
                }else {
                    MySubscribeListBean.BodyBean body = bean.getBody();
                    // Hands over only mysub_list; the rest of the body is not used.
                    activity.showSubscribeList(body.getMysub_list());
                }
            }


        });
    }
}
