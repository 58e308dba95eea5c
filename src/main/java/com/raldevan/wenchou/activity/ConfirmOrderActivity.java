/*
 * Order confirmation. loadAddress and loadGoods start together on open and fill the address block
 * and the goods list with its total. Returning 111 from the address list reloads the address. The
 * delivery popup updates deliveryType. submitOrder needs a loaded addressId, posts goods, count,
 * address and delivery type, then moves to ToPayActivity with the server's order number and price.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.pop.DeliveryTypePopup;
import com.raldevan.wenchou.adapter.MyOderItemAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单：extras goods_id(逗号分隔)、goods_num、from。
 * 显示默认收货地址(点击进入地址列表，返回 111 后重新读取)、配送方式(DeliveryTypePopup)、
 * 购物车里这些商品与合计；提交到 submitOrderUrl，成功后进入 ToPayActivity 支付。
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener,
        DeliveryTypePopup.DeliveryTypeListener {
    private TextView receiverText;
    private TextView addressText;
    private TextView deliveryText;
    private TextView totalText;
    private String goodsIds;
    /**
     * Null until an address loads or when none exists; submitOrder refuses to post while it is
     * null.
     */
    private String addressId;
    /**
     * Sent as delivery_type; keeps this default until the popup reports another choice.
     */
    private String deliveryType = "快递";
    private List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList = new ArrayList<>();
    private MyOderItemAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initViews() {
        goodsIds = getIntent().getStringExtra("goods_id");
        ((TextView) findViewById(R.id.title_name)).setText("确认订单");
        receiverText = (TextView) findViewById(R.id.tv_order_receiver);
        addressText = (TextView) findViewById(R.id.tv_order_address);
        deliveryText = (TextView) findViewById(R.id.tv_delivery_type);
        totalText = (TextView) findViewById(R.id.tv_order_total);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        findViewById(R.id.ll_order_address).setOnClickListener(this);
        findViewById(R.id.ll_delivery_type).setOnClickListener(this);
        findViewById(R.id.tv_order_submit).setOnClickListener(this);
        RecyclerView goodsView = (RecyclerView) findViewById(R.id.rv_order_goods);
        goodsView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given goodsList itself, so loadGoods refills that list and calls
        // notifyDataSetChanged.
        goodsAdapter = new MyOderItemAdapter(this, goodsList, null, true);
        goodsView.setAdapter(goodsAdapter);
        // The two requests run independently, and either response may arrive first.
        loadAddress();
        loadGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.ll_order_address:
                // The 111 here is the request code; onActivityResult checks the result code, which
                // the address list sets to 111.
                startActivityForResult(new Intent(this, AllRecevierAdressActivity.class), 111);
                break;
            case R.id.ll_delivery_type:
                DeliveryTypePopup.show(this, v, this, deliveryType);
                break;
            case R.id.tv_order_submit:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 111 reloads the address, whatever request it came from.
        if (resultCode == 111) {
            loadAddress();
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onDeliveryTypeSelected(String type) {
        deliveryType = type;
        deliveryText.setText(type);
    }

    /** 默认地址；没有默认时取第一个 */
    private void loadAddress() {
        SimpleApi.post(this, ApiUrls.readAddressUrl, new HashMap<Object, Object>(), new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                JSONArray list = body.optJSONArray("address");
                JSONObject chosen = null;
                for (int i = 0; list != null && i < list.length(); i++) {
                    // The first entry is taken, then any later entry marked default "1" replaces
                    // it. For [A, B default, C] the pick is A, then B, and stays B; with two
                    // defaults the last one wins.
                    if (chosen == null || "1".equals(list.optJSONObject(i).optString("default"))) {
                        chosen = list.optJSONObject(i);
                    }
                }
                if (chosen == null) {
                    // Cleared so an address from an earlier load cannot be submitted once the list
                    // comes back empty.
                    addressId = null;
                    receiverText.setText("请添加收货地址");
                    addressText.setText("");
                } else {
                    addressId = chosen.optString("address_id");
                    receiverText.setText(chosen.optString("address_name") + "  " + chosen.optString("consignee"));
                    addressText.setText(chosen.optString("province") + chosen.optString("city")
                            + chosen.optString("district") + chosen.optString("address"));
                }
            }
        });
    }

    /** 下单的商品都在购物车里(立即购买也先加入购物车)，从购物车取出这些 goods_id */
    private void loadGoods() {
        SimpleApi.post(this, ApiUrls.readCartUrl, new HashMap<Object, Object>(), new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                JSONArray cart = body.optJSONArray("cart");
                if (cart == null) {
                    return;
                }
                List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> all = gson.fromJson(cart.toString(),
                        new TypeToken<List<MyOderBean.BodyEntity.DataEntity.GoodsEntity>>() {
                        }.getType());
                // Ids are matched as exact strings, so "3,7" gives ["3", "7"], and "3, 7" would
                // give " 7", which matches nothing.
                List<String> ids = Arrays.asList(goodsIds == null ? new String[0] : goodsIds.split(","));
                BigDecimal total = BigDecimal.ZERO;
                goodsList.clear();
                for (MyOderBean.BodyEntity.DataEntity.GoodsEntity goods : all) {
                    if (ids.contains(goods.getGoods_id())) {
                        goodsList.add(goods);
                        // Line total is price × number, added up with BigDecimal; price 12.50 with
                        // number 3 adds 37.50.
                        total = total.add(new BigDecimal(goods.getGoods_price())
                                .multiply(new BigDecimal(goods.getGoods_num())));
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                // Rounded half up to two places: 37.5 shows as 37.50 and 0.125 as 0.13.
                totalText.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        });
    }

    private void submitOrder() {
        if (addressId == null) {
            AppToast.show("请添加收货地址");
            return;
        }
        Map<Object, Object> body = new HashMap<>();
        body.put("goods_id", goodsIds);
        // Defaults to 1 when the caller gave no goods_num.
        body.put("goods_num", getIntent().getIntExtra("goods_num", 1));
        body.put("address_id", addressId);
        body.put("delivery_type", deliveryType);
        SimpleApi.post(this, ApiUrls.submitOrderUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                // Payment uses the order number and price returned by the server. finish() removes
                // this page, so back from payment does not return to it.
                Intent intent = new Intent(ConfirmOrderActivity.this, ToPayActivity.class);
                intent.putExtra("order_sn", body.optString("order_sn"));
                intent.putExtra("order_price", body.optString("order_price"));
                startActivity(intent);
                finish();
            }
        });
    }
}
