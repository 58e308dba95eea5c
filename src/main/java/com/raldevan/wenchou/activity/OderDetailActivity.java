/*
 * Shows one order from the order_sn extra using two independent requests. The detail response is
 * read twice: as a JSONObject for status, address and info text, and as a MyOderBean for the goods
 * list. The traces response fills the logistics text with one "time  context" line per entry.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.MyOderAdpter;
import com.raldevan.wenchou.adapter.MyOderItemAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.presenter.SimpleApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情：extra order_sn。readOrderDesUrl 返回与 readOrderUrl 相同形状的 body.data[0]
 * (状态、收货地址、商品、金额)，tracesInfoUrl 返回物流 body.traces[{time, context}]。
 */
public class OderDetailActivity extends BaseActivity {
    private String orderSn;
    private List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList = new ArrayList<>();
    private MyOderItemAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    protected void initViews() {
        orderSn = getIntent().getStringExtra("order_sn");
        ((TextView) findViewById(R.id.title_name)).setText("订单详情");
        findViewById(R.id.back_per_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView goodsView = (RecyclerView) findViewById(R.id.rv_detail_goods);
        goodsView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new MyOderItemAdapter(this, goodsList, null, true);
        goodsView.setAdapter(goodsAdapter);
        // The same body map with order_sn goes to both the detail and the traces requests.
        Map<Object, Object> body = new HashMap<>();
        body.put("order_sn", orderSn);
        SimpleApi.post(this, ApiUrls.readOrderDesUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                // The same response feeds both arguments: the parsed body for plain fields, and a
                // Gson bean built from the raw json for the goods list.
                showOrder(body, gson.fromJson(json, MyOderBean.class));
            }
        });
        SimpleApi.post(this, ApiUrls.tracesInfoUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                JSONArray traces = body.optJSONArray("traces");
                StringBuilder sb = new StringBuilder();
                // A null traces array skips the loop. With no lines the view keeps its layout
                // text.
                for (int i = 0; traces != null && i < traces.length(); i++) {
                    JSONObject trace = traces.optJSONObject(i);
                    sb.append(trace.optString("time")).append("  ").append(trace.optString("context")).append('\n');
                }
                if (sb.length() > 0) {
                    ((TextView) findViewById(R.id.tv_detail_traces)).setText(sb.toString().trim());
                }
            }
        });
    }

    private void showOrder(JSONObject body, MyOderBean bean) {
        JSONArray data = body.optJSONArray("data");
        // An empty or missing data array leaves every view untouched.
        if (data == null || data.length() == 0) {
            return;
        }
        JSONObject order = data.optJSONObject(0);
        ((TextView) findViewById(R.id.tv_detail_status)).setText(MyOderAdpter.statusText(order.optString("order_status")));
        JSONObject address = order.optJSONObject("address");
        if (address != null) {
            ((TextView) findViewById(R.id.tv_detail_address)).setText(address.optString("address_name") + "  "
                    + address.optString("consignee") + "\n" + address.optString("province") + address.optString("city")
                    + address.optString("district") + address.optString("address"));
        }
        ((TextView) findViewById(R.id.tv_detail_info)).setText("订单号：" + orderSn + "\n下单时间："
                + order.optString("add_time") + "\n实付金额：¥" + order.optString("order_price"));
        goodsList.clear();
        // Takes the goods of the first order in the bean, the same index 0 used for the JSON
        // fields above.
        goodsList.addAll(bean.getBody().getData().get(0).getGoods());
        goodsAdapter.notifyDataSetChanged();
    }
}
