/*
 * Lists stocks as rows of name and code with a "+自选" action. When isResult is false, names get a
 * 1-based rank prefix. Tapping the action checks login, then posts the stock code to
 * ApiUrls.addStockUrl through SimpleApi and shows a toast in the body callback.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SearchStockHotBean;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票列表(热门或搜索结果)：名称、代码，右侧“+自选”加入自选股(addStockUrl，需登录)。
 * isResult 为 false(热门)时名称前显示排名。
 */
public class SearchStockAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private List<SearchStockHotBean.BodyBean.ResultBean> stocks;
    private boolean isResult;

    public SearchStockAdapter(Context context, List<SearchStockHotBean.BodyBean.ResultBean> stocks, boolean isResult) {
        this.context = context;
        this.stocks = stocks;
        this.isResult = isResult;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final SearchStockHotBean.BodyBean.ResultBean stock = stocks.get(position);
        // Hot lists are ranked from 1, so position 2 gets the prefix "3. ". Search results get no
        // prefix.
        holder.bind(context, null, (isResult ? "" : (position + 1) + ". ") + stock.getStockname(), stock.getCode(), "+自选");
        // Only the extra text view is clickable, so tapping the rest of the row does nothing.
        holder.extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless PhoneLiveApplication.checkLogin returns true.
                if (!PhoneLiveApplication.checkLogin(context, true)) {
                    return;
                }
                Map<Object, Object> body = new HashMap<>();
                body.put("code", stock.getCode());
                // The adapter's context is cast to Activity here, so it must be given an Activity,
                // or the tap throws a ClassCastException.
                SimpleApi.post((Activity) context, ApiUrls.addStockUrl, body, new SimpleApi.BodyCallback() {
                    @Override
                    public void onBody(JSONObject body, String json, Gson gson) {
                        // The toast appears only from onBody; no other branch shows a message.
                        AppToast.show("已加入自选");
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }
}
