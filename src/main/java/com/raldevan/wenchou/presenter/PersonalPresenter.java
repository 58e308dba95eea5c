/*
 * Loads one category's data for a screen that must be both an Activity and a PersonalView, using a
 * single HttpRequest created in the constructor. loadData first checks connectivity. It then sends
 * the user id, token and cate_id to the video URL and returns the parsed body to the view through
 * onGetDataSuccess. A failed request calls view.onError. A null parse or a non-zero header code
 * shows a toast and leaves the view unchanged.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.PersonalView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalPresenter {
    PersonalView view;
    private String url;
    HttpRequest client;
    private Activity activity;

    public PersonalPresenter(Activity activity) {
        this.activity = activity;
        // The cast requires the given Activity to implement PersonalView, otherwise the
        // constructor throws ClassCastException.
        this.view = (PersonalView) activity;
        client = new HttpRequest(activity);
    }

    public void loadData(boolean force, String channelId, String navId) {
        // force skips the offline check. With force true, the request is sent even when
        // NetworkUtil reports no network. With force false and no network, a toast appears, the
        // no-network view is made visible and nothing is requested.
        if (!NetworkUtil.isNetworkAvailable(activity) && !force) {
            AppToast.show("网络不可用");
            view.getNoNetStateView().setVisibility(View.VISIBLE);
            return;
        }
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();
        params.put("cate_id", channelId);

        url = ApiUrls.videoSecUrl;

        client.request(headers, params, url, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                view.onError();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                PersonalBean bean = null;
                try {
                    // A JsonSyntaxException is caught and logged, so bad JSON takes the same
                    // format-error path as a null result.
                    bean = gsonUtil.fromJson(responseContent, PersonalBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;

                }
                PersonalBean.HeaderBean header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                    return;
                } else {
                    // Only the body is passed to the view, and the header has already been checked
                    // to be code 0.
                    view.onGetDataSuccess(bean.getBody());

                }
            }
        });

    }

}
