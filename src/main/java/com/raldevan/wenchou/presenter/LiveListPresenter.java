/*
 * Loads the live list for an AllLiveFragment and passes the parsed NewLiveBean to onGetDataSuccess
 * when the header code is 0. A nonzero code shows the server message, and a Gson parse failure
 * shows a data-error toast. Only a request failure calls the fragment's onError.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.fragment.liveFragment.AllLiveFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class LiveListPresenter {

    private AllLiveFragment fragment;

    /**
     * Created on the first load and reused afterwards, so the activity present at the first load
     * stays the request context for later loads.
     */
    HttpRequest request;

    public LiveListPresenter(AllLiveFragment fragment){
        this.fragment = fragment;
    }

    public void loadLiveList(){

        if (request==null){
            request = new HttpRequest(fragment.getActivity());
        }
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        // No body parameters are sent.
        HashMap< Object,Object> bodyParam = new HashMap<>();
        request.sendRequest(urlPrams, bodyParam, ApiUrls.nowIndexUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object json) {
                // Error codes and parse failures only show toasts; this is the only path that
                // reaches onError.
                fragment.onError();

            }

            @Override
            public void onSuccess(String json, Gson gson) {
                try {
                    NewLiveBean bean = gson.fromJson(json, NewLiveBean.class);
                    if (bean.getHeader().getCode() == 0) {
                        fragment.onGetDataSuccess(bean);
                    }else{
                        AppToast.show(bean.getHeader().getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    AppToast.show("服务器数据异常");
                }
            }
        });
    }
}
