/*
 * Loads one column's video data for a fragment, choosing the endpoint from the column title and
 * sending the category id as cate_id. A request goes out when the device reports a network or the
 * caller passes hasNet true. Otherwise a no-network toast is shown and the view's no-network state
 * view is made visible. Code 0 hands the body to onGetDataSuccess, a non-zero code toasts the
 * message, and a transport failure calls onError.
 */
package com.raldevan.wenchou.presenter;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.PersonalView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:加载栏目数据(网络请求)
 */
public class PersonalPresenter2 {

    /**
     * Holds the endpoint picked by the latest load and is reassigned before each send.
     */
    private String url;
    BaseFragment fragment;
    PersonalView view;
    HttpRequest request;

    /**
     * The HttpRequest is built once here from the fragment's Activity and reused by every load.
     * The Activity in hand when the presenter is made therefore serves all later requests.
     */
    public PersonalPresenter2(PersonalView view) {
        this.view = view;
        this.fragment = (BaseFragment) view;
        request = new HttpRequest((fragment).getActivity());
    }

    //加载数据
    public void loadPersonalData(boolean hasNet, String mTitleCode, String mCateId) {
        // hasNet true forces the request even when the network check reports no connection.
        if (NetworkUtil.isNetworkAvailable(PhoneLiveApplication.appContext) || hasNet) {
            Map<Object, Object> headers = new HashMap<>();
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
            Map<Object, Object> body = new HashMap<>();
            body.put("cate_id", mCateId);
            //判断栏目
            if ("一带一路".equals(mTitleCode)) {
                url = ApiUrls.videoYdylUrl;
            } else if ("廉洁".equals(mTitleCode)) {
                url = ApiUrls.videoLjUrl;
            } else if ("艺术".equals(mTitleCode)) {
                url = ApiUrls.videoArtUrl;
            } else {
                url = ApiUrls.videoSecUrl;
            }
            Log.e("mTitleCode", mTitleCode);
            request.send(headers, body, url, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String result, Gson gson) {
                    PersonalBean bean = null;
                    try {
                        bean = gson.fromJson(result, PersonalBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (bean == null) {
                        AppToast.show("服务器数据格式错误");
                    } else {
                        PersonalBean.HeaderBean header = bean.getHeader();
                        if (header.getCode() != 0) {
                            // The + "" turns a null message into the text "null" before it is
                            // shown.
                            AppToast.show(header.getMsg() + "");
                        } else {
                            view.onGetDataSuccess(bean.getBody());
                        }
                    }
                }

                @Override
                public void onFaile(Object error) {
                    view.onError();
                }
            });
        } else {
            AppToast.show("网络不可用");
            view.getNoNetStateView().setVisibility(View.VISIBLE);
        }
    }
}
