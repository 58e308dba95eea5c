/*
 * Fetches home data for one category for CompanyMainFragment and hands the parsed body back to it.
 * The constructor builds one HttpRequest from the fragment's activity, so the fragment must be
 * attached to an activity when the presenter is created. Each loadHomeData call sends the user id
 * and token from PhoneLiveApplication as common parameters, plus the category id. The callback
 * then parses the reply with Gson.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.fragment.CompanyMainFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class CompanyPresenter {
    CompanyMainFragment fragment;
    HttpRequest request;

    public CompanyPresenter(CompanyMainFragment fragment) {
        this.fragment = fragment;
        request = new HttpRequest(fragment.getActivity());
    }


    /**
     * Network failures are ignored. The fragment only hears back when the reply parses and its
     * header code is 0; any other code shows the header message as a toast.
     */
    public void loadHomeData(String cId) {
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("cate_id", cId);
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                HomeDefaultBean data = null;
                try {
                    data = gson.fromJson(url, HomeDefaultBean.class);
                } catch (JsonSyntaxException e) {
                    AppToast.show("");
                    e.printStackTrace();
                }
                // A parse failure leaves data null, so nothing reaches the fragment.
                if (data == null) {
                    return;
                }
                HomeDefaultBean.HeaderEntity headerBean = data.getHeader();
                if (0 != headerBean.getCode()) {
                    AppToast.show("" + headerBean.getMsg());
                } else {
                    fragment.onGetDataSuccess(data.getBody());
                }

            }
        };
        request.send(common_params, params, ApiUrls.videoSecAltUrl, callback);
    }
}
