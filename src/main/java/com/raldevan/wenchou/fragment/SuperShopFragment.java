/*
 * Loads goods as raw JSONObject rows rather than a bean: init builds the list adapter and then
 * calls loadGoods, whose callback replaces goodsList and refreshes the list. The retry text is
 * both the empty hint and a button that repeats the same request, and the cart opens only after
 * PhoneLiveApplication.checkLogin passes.
 */
package com.raldevan.wenchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.shop.ShoppingCartActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热卖(首页第二个标签)：shoppingDetailsUrl 返回的商品 body.goods[{goods_id, goods_name,
 * goods_img, shop_price, vid}]，点击进入商品视频页；右上角进入购物车(需登录)。
 */
public class SuperShopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by the adapter and the load callback; it is cleared and refilled as a whole on each
     * load, never appended to.
     */
    private List<JSONObject> goodsList = new ArrayList<>();
    private RecyclerView.Adapter<RowHolder> goodsAdapter;
    private TextView retryText;

    public static SuperShopFragment newInstance(String type) {
        SuperShopFragment fragment = new SuperShopFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_super_shop, container, false);
    }

    @Override
    protected void init() {
        retryText = (TextView) rootView.findViewById(R.id.tv_shop_retry);
        retryText.setOnClickListener(this);
        rootView.findViewById(R.id.tv_shop_cart).setOnClickListener(this);
        RecyclerView goodsView = (RecyclerView) rootView.findViewById(R.id.rv_shop_goods);
        goodsView.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return RowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                final JSONObject goods = goodsList.get(position);
                // optString returns an empty string for a missing key, so a row without shop_price
                // shows only the currency sign.
                holder.bind(mContext, goods.optString("goods_img"), goods.optString("goods_name"),
                        "¥" + goods.optString("shop_price"), "去看看");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopVideoPlayActivity.class);
                        // The product page receives only vid; when the key is missing, an empty
                        // string is still sent.
                        intent.putExtra("vid", goods.optString("vid"));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        };
        goodsView.setAdapter(goodsAdapter);
        // Called after the adapter exists, because the callback calls notifyDataSetChanged on it.
        loadGoods();
    }

    private void loadGoods() {
        // Posts an empty parameter map; SimpleApi passes the reply body to onBody as a JSONObject.
        SimpleApi.post(mContext, ApiUrls.shoppingDetailsUrl, new HashMap<Object, Object>(), new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                JSONArray goods = body.optJSONArray("goods");
                goodsList.clear();
                // The loop stops at once when goods is null, so a reply without the array leaves
                // the list empty.
                for (int i = 0; goods != null && i < goods.length(); i++) {
                    goodsList.add(goods.optJSONObject(i));
                }
                goodsAdapter.notifyDataSetChanged();
                // Example: a reply with 0 goods clears the rows and shows the retry text, and a
                // reply with 3 goods shows three rows and hides it.
                retryText.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_retry:
                // Retry runs the same load, which again replaces the whole list.
                loadGoods();
                break;
            case R.id.tv_shop_cart:
                // The true argument is passed through to checkLogin, and the cart opens only when
                // it returns true.
                if (PhoneLiveApplication.checkLogin(mContext, true)) {
                    startActivity(new Intent(mContext, ShoppingCartActivity.class));
                }
                break;
        }
    }
}
