/*
 * Fetches a list of live entries for a list fragment and routes the result to one of its view
 * callbacks. The view passed in must also be a BaseFragment, because that fragment's Activity
 * backs every request. The reply header code decides between a message toast and the list
 * handling, and a transport failure calls onGetDataError. An empty nowId and a non-empty one are
 * handled differently when the reply carries no list.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.LiveListView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.LiveNowEntity;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:网络请求传递数据
 */
public class LiveNowPresenter {

    LiveListView view;
    BaseFragment fragment;
    /**
     * Replaced by a new HttpRequest on each load, so it holds only the latest request.
     */
    HttpRequest request;

    public LiveNowPresenter(LiveListView view) {
        fragment = (BaseFragment) view;
        this.view = view;
    }

    /**
     * A JSON error shows a parse toast and then leaves the view untouched, and so does a null
     * parse result. Only a transport failure calls onGetDataError.
     */
    public void loadLiveNowList(final String nowId) {
        request = new HttpRequest(fragment.getActivity());
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("nowid",nowId);
        request.send(headers, body, ApiUrls.nowListAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                LiveNowEntity bean = null;
                try {
                    bean = gson.fromJson(json, LiveNowEntity.class);
                } catch (JsonSyntaxException e) {
                    AppToast.show("解析数据错误");
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                    } else {
                        // !"".endsWith(nowId) holds only for a non-empty nowId. With a non-empty
                        // nowId, a missing list means no more data. With an empty nowId, the same
                        // case falls through to the empty state below.
                        if (!"".endsWith(nowId) && bean.getBody().getNowList() == null) {
                            view.noLoadMoreDate();
                            return;
                        }
                        List<LiveNowEntity.BodyEntity.NowListEntity> datas = bean.getBody().getNowList();
                        // A null list (first page only) and an empty list both show the empty state.
                        if(datas == null || datas.size() == 0){
                            view.showNothing();
                        }else {
                            view.onLiveListSuccess(datas);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
                view.onGetDataError();
            }
        });
    }
}
