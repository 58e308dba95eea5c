/*
 * Shows stock search results in one list; init sets up the list and the empty hint, and
 * setVideolist builds a new adapter for each new result.
 */
package com.raldevan.wenchou.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.SearchStockAdapter;
import com.raldevan.wenchou.bean.SearchStockBean;
import com.raldevan.wenchou.bean.SearchStockHotBean;

import java.util.List;

/**
 * 股票搜索结果：与热门股票同一行样式(SearchStockAdapter)，可加入自选。
 */
public class SearchStockFragment extends BaseFragment {
    private RecyclerView resultView;
    private View emptyView;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected void init() {
        resultView = (RecyclerView) rootView.findViewById(R.id.rv_search_result);
        resultView.setLayoutManager(new LinearLayoutManager(mContext));
        emptyView = rootView.findViewById(R.id.tv_search_empty);
    }

    public void setVideolist(SearchStockBean.BodyBean body) {
        // A result that arrives before init, or a null body, is dropped rather than stored, so it
        // is not shown later.
        if (resultView == null || body == null) {
            return;
        }
        // 搜索结果与热门股票字段相同，转成同一种条目
        Gson gson = new Gson();
        // Copies by name: each value is written to JSON and read back under the same key, so a
        // field the search type lacks stays null or 0 in the hot-stock type.
        List<SearchStockHotBean.BodyBean.ResultBean> stocks = gson.fromJson(gson.toJson(body.getResult()),
                new TypeToken<List<SearchStockHotBean.BodyBean.ResultBean>>() {
                }.getType());
        resultView.setAdapter(new SearchStockAdapter(mContext, stocks, true));
        // A null result list also gives null here, which shows the empty hint.
        emptyView.setVisibility(stocks == null || stocks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
