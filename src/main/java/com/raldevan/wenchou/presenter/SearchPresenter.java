/*
 * Runs three search requests for a PlatSearchView screen that is also a BaseActivity: hot words,
 * platform search and keyword autocomplete. Each sends the user id and token from
 * PhoneLiveApplication as headers, parses the reply with Gson into its own bean and calls back
 * into the view. Malformed JSON or a null parse shows a format-error toast, and a non-zero header
 * code shows the server's message. Each request failure calls view.initImageSelector.
 * searchPlatforms keeps the last non-empty keyword in a field, so a later call with an empty
 * keyword sends that remembered keyword again.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.PlatSearchView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AutoSearch;
import com.raldevan.wenchou.bean.PlatSearchBean;
import com.raldevan.wenchou.bean.PlatSearchHotBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter {
    PlatSearchView view;
    BaseActivity activity;
    HttpRequest client;

    public SearchPresenter(PlatSearchView view) {
        this.view = view;
        // The view passed in must also be a BaseActivity, or the cast throws. A single HttpRequest
        // serves all three requests.
        activity = (BaseActivity) view;
        client = new HttpRequest(activity);
    }

    public void loadHotWords() {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        HashMap<Object, Object> params = new HashMap<>();
        client.request( headers,params, ApiUrls.hotWordUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                PlatSearchHotBean bean = null;
                try {
                    bean = gsonUtil.fromJson(responseContent, PlatSearchHotBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                PlatSearchHotBean.HeaderBean header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    List<String> wordlist = bean.getBody().getWordlist();

                    // The word list is handed to the view as returned by the server, with no null
                    // or size check in this method.
                    view.showSuggestions(wordlist);
                }
            }
        });

    }

    /**
     * Remembers the last non-empty keyword passed to searchPlatforms. It starts empty, so an empty
     * keyword on the first call sends an empty string.
     */
    public String keyword = "";

    public void searchPlatforms(String keyword, String platId) {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();

        // Example: searchPlatforms("abc", "") stores abc. A later searchPlatforms("", "7") sends
        // keyword abc with platid 7, and the non-empty platId routes those results to
        // showPlatSearchMore below.
        if (!"".equals(keyword)) {
            this.keyword = keyword;
        }
        params.put("keyword", this.keyword);
        params.put("platid", platId);

        client.request(headers, params, ApiUrls.searchPlatUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                PlatSearchBean bean = null;
                try {
                    bean = gsonUtil.fromJson(responseContent, PlatSearchBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                PlatSearchBean.HeaderBean header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    PlatSearchBean.BodyBean body = bean.getBody();
                    // If either list is missing, the callback returns without updating the view or
                    // showing a toast.
                    if (body.getCydata() == null || body.getPlatlist() == null) return;

                    // When both lists are empty, the no-results toast appears only when platId is
                    // empty. The view is called with false and the body whether or not the toast
                    // appears.
                    if (body.getCydata().size() == 0 && body.getPlatlist().size() == 0) {
                        if ("".equals(platId)) {
                            AppToast.show("没有搜到相关信息");
                        }
                        view.showPlatSearch(false, body);
                        return;
                    }
                    // An empty platId sends results to showPlatSearch, and a non-empty one sends
                    // them to showPlatSearchMore.
                    if ("".equals(platId)) {
                        view.showPlatSearch(true, body);
                    } else {
                        view.showPlatSearchMore(true, body);
                    }

                }
            }
        });

    }

    public void loadAutoSearch(String keyword) {

        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();
        // The autocomplete text goes out under the kword parameter, while searchPlatforms uses
        // keyword.
        params.put("kword", keyword);

        client.request( headers,params, ApiUrls.searchWordUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String responseContent, Gson gsonUtil) {
                AutoSearch bean = null;
                try {
                    bean = gsonUtil.fromJson(responseContent, AutoSearch.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                AutoSearch.HeaderBean header = bean.getHeader();
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    AutoSearch.BodyBean bodyBean = bean.getBody();
                    // A null or empty word list returns silently, so showAutoSearch is never
                    // called with an empty list.
                    if (bodyBean.getWordlist() == null || bodyBean.getWordlist().size() == 0) return;

                    view.showAutoSearch(bodyBean.getWordlist());

                }
            }
        });

    }

}
