/*
 * Fetches the signed-in user's favourite videos and removes single favourites, handing each result
 * back to the collection screen that created it. Both calls put the user id and token from the
 * application's static fields into a header map, send the request through one shared HttpRequest
 * and parse the reply with Gson. If the reply cannot be parsed or its header code is not 0, the
 * user sees a toast. Only code 0 reaches the activity.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.NewMyCollectiionActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CancelCollectionBean;
import com.raldevan.wenchou.bean.NewCollectionBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class CollectionApi {
    /**
     * Set once in the constructor and called from both success callbacks.
     */
    NewMyCollectiionActivity collectionActivity;
    HttpRequest request;

    public CollectionApi(NewMyCollectiionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
        // Each instance builds one HttpRequest, bound to the same activity, and both methods reuse
        // it.
        request = new HttpRequest(collectionActivity);
    }

    public void loadCollection() {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        // The list request sends an empty body, so the user is identified only through the
        // headers.
        Map<Object, Object> bodys = new HashMap<>();

        request.execute(headers, bodys, ApiUrls.myFavUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                NewCollectionBean body = null;
                // A JsonSyntaxException leaves body null, and Gson also returns null for an empty
                // reply. Both cases then show the same format-error toast.
                try {
                    body = gson.fromJson(response, NewCollectionBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    NewCollectionBean.HeaderBean header = body.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        // Appending an empty string turns a null message into the text "null", so
                        // null is never passed to the toast.
                        AppToast.show( header.getMsg()+"");
                    } else {
                        collectionActivity.showCollectionList(body.getBody().getVideolist());
                    }
                }
            }

            @Override
            public void onFaile(Object msg) {
            }
        });
    }

    public void cancelCollection(String videoId) {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodys = new HashMap<>();
        bodys.put("vid", videoId);
        // Sends the video id together with the fixed value "1" under "ac" to
        // ApiUrls.userFavAltUrl.
        bodys.put("ac", "1");

        request.execute(headers, bodys, ApiUrls.userFavAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                CancelCollectionBean body = null;
                try {
                    body = gson.fromJson(response, CancelCollectionBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    CancelCollectionBean.HeaderBean header = body.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show( header.getMsg()+"");
                    } else {
                        System.out.println("删除---->" + response);
                        // Success passes only true, so the activity must already know which item
                        // was removed in order to refresh.
                        collectionActivity.onCancelSuccess(true);
                    }
                }
            }

            @Override
            public void onFaile(Object msg) {
            }
        });
    }
}
