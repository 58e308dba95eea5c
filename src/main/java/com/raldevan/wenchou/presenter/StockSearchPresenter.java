/*
 * Backs a stock search screen. loadHotStocks fills the view with a hot list, and searchStocks
 * queries by text and tells the view whether any stock matched. The view must also be a
 * BaseActivity, as the constructor casts it to create the one HttpRequest both methods use.
 * Network failures and malformed replies both end in the view's initImageSelector, because each
 * parse catch block forwards to onFaile.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.SearchStockView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SearchStockBean;
import com.raldevan.wenchou.bean.SearchStockHotBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class StockSearchPresenter {
    SearchStockView view;
    BaseActivity activity;
    HttpRequest request;

    public StockSearchPresenter(SearchStockView view) {
        this.view = view;
        activity = (BaseActivity) view;
        request = new HttpRequest(activity);
    }

    public void loadHotStocks() {
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        request.send(common_params, params, ApiUrls.hotStockUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SearchStockHotBean data = null;
                try {
                    data = gson.fromJson(url, SearchStockHotBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Routing the parse error through onFaile gives it the same view reset as a
                    // network failure. The return then skips the header check on a null bean.
                    onFaile(e);
                    return;
                }
                SearchStockHotBean.HeaderBean headerBean = data.getHeader();
                if (0 != headerBean.getCode()) {
                    AppToast.show("" + headerBean.getMsg());
                } else {
                    // On code 0 the view is handed just the result list from the body.
                    view.showHotStocks(data.getBody().getResult());
                }
            }
        });
    }

    public void searchStocks(String newText, boolean isShowToast) {
        // Calls cancelAll on the HttpClient for this activity before each query. Requests still
        // pending from earlier text are thereby cancelled rather than left to answer after the
        // newest one.
        HttpClient.getInstance(activity).cancelAll();
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("search_str", newText);
        request.send(common_params, params, ApiUrls.searchUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
                view.initImageSelector();
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SearchStockBean data = null;
                try {
                    data = gson.fromJson(url, SearchStockBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    onFaile(e);
                    return;
                }
                SearchStockBean.HeaderBean headerBean = data.getHeader();
                // A non-zero code shows only the server message, and the view is left unchanged.
                if (0 != headerBean.getCode()) {
                    AppToast.show("" + headerBean.getMsg());
                } else {
                    SearchStockBean.BodyBean bodyEntity = data.getBody();
                    if ((bodyEntity.getResult() == null || bodyEntity.getResult().size() == 0)) {
                        // isShowToast only decides whether the no-results toast appears. The view
                        // is still called with false and the empty body either way.
                        if (isShowToast == true)
                            AppToast.show("没有搜到相关信息");
                        view.showSearchStock(false, bodyEntity);
                    } else {
                        view.showSearchStock(true, bodyEntity);
                    }
                }
            }
        });
    }
}
