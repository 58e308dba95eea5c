/*
 * Loads two stock datasets for a StockIndexView: an index snapshot from sInfoUrl and a stock list
 * from myStockUrl. Each reply is parsed with Gson and pushed straight to the view. The view must
 * be an Activity, because the constructor casts it to build requests. loadSecurityIndex creates a
 * fresh HttpRequest for each call, while loadZxStocks replaces the shared request field on each
 * call.
 */
package com.raldevan.wenchou.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.view.StockIndexView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SerirtyIndexBean;
import com.raldevan.wenchou.bean.ZXStockBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class StockIndexPresenter {

    /**
     * Assigned only by loadZxStocks, so it stays null until that method first runs.
     */
    HttpRequest request;
    private Activity activity;
    private StockIndexView view;

    public StockIndexPresenter(StockIndexView view) {
        activity = (Activity) view;
        this.view = view;
    }

    /**
     * 获取证券大盘指数
     */
    public void loadSecurityIndex() {
        HttpRequest httpRequest = new HttpRequest(activity);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        // No per-request parameters are sent beyond the common user id and token.
        httpRequest.send(common_params, new HashMap(), ApiUrls.sInfoUrl, new HttpRequest.ResponseCallback() {
            // Failures are silent, and the view keeps whatever it last showed.
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                SerirtyIndexBean data = null;
                try {
                    data = gson.fromJson(url, SerirtyIndexBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only a failed parse stops the update. The header code is not checked, so the
                // view gets the bean whatever code the server put in it.
                if (data != null) {
                    data.getHeader();
                    //刷新大盘指数
                    view.showSeriesIndex(data);
                }

            }
        });
    }

    /**
     * 获取自选股
     */
    public void loadZxStocks() {
        request = new HttpRequest(activity);
        Map<Object, Object> common_params = new HashMap<>();
        common_params.put("userid", PhoneLiveApplication.userId);
        common_params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object obj) {
            }

            @Override
            public void onSuccess(String url, Gson gson) {
                ZXStockBean data = null;
                try {
                    data = gson.fromJson(url, ZXStockBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Same rule as the index load: any bean that parses is shown, whatever its header
                // holds.
                if (data != null) {
                    data.getHeader();
                    view.showZXStock(data);
                }

            }
        };
        request.send(common_params, params, ApiUrls.myStockUrl, callback);
    }
}
