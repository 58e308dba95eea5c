/*
 * Market screen with a row of index tiles and a RecyclerView of the logged-in user's watchlist,
 * both loaded through StockIndexPresenter. initViews requests the indices once. onResume reloads
 * the watchlist on every return, so stocks added on the search screen appear, and it empties the
 * list when there is no login. The presenter answers through showZXStock and showSeriesIndex. Both
 * ignore a response whose header code is not 0 or whose body is null, leaving the previous content
 * on screen.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.StockIndexView;
import com.raldevan.wenchou.adapter.StockAdapter;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SerirtyIndexBean;
import com.raldevan.wenchou.bean.ZXStockBean;
import com.raldevan.wenchou.presenter.StockIndexPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情：大盘指数(sInfoUrl)与登录用户的自选股(myStockUrl，StockAdapter 可删除)，
 * 右上角“搜索”进入 SeachStockActivity 添加自选股，回到本页时重新读取。
 */
public class StockActivity extends BaseActivity implements StockIndexView {
    private StockIndexPresenter presenter;
    private LinearLayout indexLayout;
    private TextView emptyText;
    /**
     * StockAdapter is given this same list object, so showZXStock changes it in place and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<ZXStockBean.BodyBean.ResultBean> stocks = new ArrayList<>();
    private StockAdapter stockAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText("行情");
        TextView searchText = (TextView) findViewById(R.id.title_right_btn);
        searchText.setText("搜索");
        searchText.setVisibility(View.VISIBLE);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StockActivity.this, SeachStockActivity.class));
            }
        });
        findViewById(R.id.back_per_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        indexLayout = (LinearLayout) findViewById(R.id.ll_stock_index);
        emptyText = (TextView) findViewById(R.id.tv_stock_empty);
        RecyclerView stockView = (RecyclerView) findViewById(R.id.rv_stock);
        stockView.setLayoutManager(new LinearLayoutManager(this));
        stockAdapter = new StockAdapter(this, stocks);
        stockView.setAdapter(stockAdapter);
        presenter = new StockIndexPresenter(this);
        // The indices are requested once per creation; the watchlist is requested separately on
        // each onResume.
        presenter.loadSecurityIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When checkLogin reports no login, no request is made: the watchlist is emptied and the
        // empty hint is shown.
        if (PhoneLiveApplication.checkLogin(this, false)) {
            presenter.loadZxStocks();
        } else {
            stocks.clear();
            stockAdapter.notifyDataSetChanged();
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showZXStock(ZXStockBean catesData) {
        if (catesData.getHeader().getCode() != 0 || catesData.getBody() == null) {
            return;
        }
        stocks.clear();
        stocks.addAll(catesData.getBody().getResult());
        stockAdapter.notifyDataSetChanged();
        // The hint shows for zero stocks and hides otherwise, e.g. 3 results hide it and an empty
        // result shows it.
        emptyText.setVisibility(stocks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSeriesIndex(SerirtyIndexBean serirtyListData) {
        if (serirtyListData.getHeader().getCode() != 0 || serirtyListData.getBody() == null) {
            return;
        }
        // Old tiles are removed first, so a repeated response replaces the row instead of adding
        // to it.
        indexLayout.removeAllViews();
        for (SerirtyIndexBean.BodyBean.ResultBean index : serirtyListData.getBody().getResult()) {
            TextView item = new TextView(this);
            item.setGravity(Gravity.CENTER);
            // Each tile has three lines: the name, the price, and the change with the change
            // percent. The colour below is green when zde starts with "-" and red otherwise, so
            // "-12.3" is green and "5.1" or null is red.
            item.setText(index.getName() + "\n" + index.getPrice() + "\n" + index.getZde() + "  " + index.getZdf());
            // 涨红跌绿
            item.setTextColor(index.getZde() != null && index.getZde().startsWith("-") ? Color.parseColor("#1aa34a")
                    : Color.parseColor("#bc000f"));
            // A width of 0 with weight 1 splits the row evenly, so three indices each take a third
            // of the width.
            indexLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
