/*
 * Drives a keyword search screen. loadCategories fetches a list of keyword strings for the view,
 * and searchByKeyword runs a search and reports whether anything matched. The view passed in must
 * also be a BaseActivity, because the constructor casts it to build the single HttpRequest that
 * both calls share. Both requests carry the user id and token from PhoneLiveApplication as common
 * parameters. Both callbacks reset the view through initImageSelector when the request fails.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.SearchKeyWordView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SearchBean;
import com.raldevan.wenchou.bean.SearchKeyWordBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter2 {
    SearchKeyWordView view;
    BaseActivity activity;
    HttpRequest request;

    public SearchPresenter2(SearchKeyWordView view) {
        this.view = view;
        activity = (BaseActivity) view;
        request = new HttpRequest(activity);
    }

    public void loadCategories() {
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        // The category id is fixed, so every call asks for the same keyword list.
        params.put("cate_id", "166");
        request.send(common_params, params, ApiUrls.keywordUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SearchBean data = null;
                try {
                    data = gson.fromJson(url, SearchBean.class);
                } catch (JsonSyntaxException e) {
                    // On a parse error only the stack trace is printed and the view is not told.
                    // Returning here keeps the header check below from running on a null bean.
                    e.printStackTrace();
                    return;
                }
                SearchBean.HeaderEntity headerBean = data.getHeader();
                // A non-zero header code shows the server message as a toast and leaves the view
                // unchanged.
                if (0 != headerBean.getCode()) {
                    AppToast.show("" + headerBean.getMsg());
                } else {
                    List<String> list = data.getBody();
                    view.showKeywords(list);
                }
            }
        });
    }

    public void searchByKeyword(String keyword) {
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // vid, perpage and start are fixed values, so repeated searches differ only in the keyword
        // sent.
        params.put("vid", "1111");
        params.put("perpage", "20");
        params.put("start", "0");
        request.send(common_params, params, ApiUrls.videoSearchUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SearchKeyWordBean data = null;
                try {
                    data = gson.fromJson(url, SearchKeyWordBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                SearchKeyWordBean.HeaderEntity headerBean = data.getHeader();
                if (0 != headerBean.getCode()) {
                    AppToast.show("" + headerBean.getMsg());
                } else {
                    SearchKeyWordBean.BodyEntity bodyEntity = data.getBody();
                    // A result counts as empty only when both the category list and the video list
                    // are null or empty. For example, one category with zero videos still calls
                    // showSearchKeyWords with true. Either way the view receives the body, and the
                    // flag tells it which case applies.
                    if ((bodyEntity.getCategroy() == null || bodyEntity.getCategroy().size() == 0) && (bodyEntity.getVideolist() == null || bodyEntity.getVideolist().size() == 0)) {
                        AppToast.show("没有搜到相关信息");
                        view.showSearchKeyWords(false, bodyEntity);
                    } else {
                        view.showSearchKeyWords(true, bodyEntity);
                    }
                }
            }
        });
    }
}
