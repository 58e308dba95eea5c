/*
 * Shows the logged-in user's shopping cart. On init it posts the userid and token to the read-cart
 * endpoint, parses the JSON reply with Gson into ShoppingCartBean, and refills
 * shoppingCartBeanList, which the adapter displays. Selection is stored on each CartBean's choosed
 * flag. The select-all box, the per-row callback checkGroup and statistics() keep that flag, the
 * select-all box, and the price and count labels in step. Deleting posts the cart_id and removes
 * the row locally only after a code 0 reply. Settlement joins the chosen goods ids and hands them
 * to ConfirmOrderActivity.
 */
package com.raldevan.wenchou.shop;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.ConfirmOrderActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.event.Level;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** 购物车页面
 */

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener,
        ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.onDeleteItemListener {
    private ListView list_shopping_cart;
    private ShoppingCartAdapter shoppingCartAdapter;
    public TextView tv_title;
    public TextView tv_show_price;
    public TextView tv_settlement;
    /**
     * Edit-mode toggle: true while tv_edit reads "完成", and in that state the adapter's isShow
     * receives false.
     */
    private boolean flag = false;
    private TextView tv_edit;
    private CheckBox ck_all;
    /**
     * The adapter is given this same instance in initViews, and the list is only cleared and
     * refilled, never reassigned, so the adapter sees every change after notifyDataSetChanged.
     */
    private List<ShoppingCartBean.BodyBean.CartBean> shoppingCartBeanList = new ArrayList<>();
    //总价
    private double totalPrice = 0.00;
    //总共选择的件数
    private int totalCount = 0;
    private TextView tv_all_check;
    private HttpClient mHttpRequestUtils;
    private SparseArray<Boolean> mSelectState = new SparseArray<>();
    private boolean mSelect;
    private RelativeLayout mShopcarBack;
    /**
     * Number of chosen rows counted at settlement and sent as the goods_num extra.
     */
    private int selectedNum;
    /**
     * Empty-cart placeholder, made visible whenever a load or a delete leaves no rows.
     */
    private RelativeLayout mNothingGoods;

    @Override
    public int getLayoutId() {
        return R.layout.layout_shopping_cart_activity;
    }

    @Override
    protected void initViews() {

        list_shopping_cart = findViewById(R.id.list_shopping_cart);
        ck_all = findViewById(R.id.ck_all);
        mShopcarBack = (RelativeLayout) findViewById(R.id.shopcar_back); //返回按钮
        ck_all.setOnClickListener(this);
        tv_show_price = findViewById(R.id.tv_show_price);
        tv_settlement = findViewById(R.id.tv_settlement);
        tv_settlement.setOnClickListener(this);
        tv_edit = findViewById(R.id.tv_edit);
        mNothingGoods = (RelativeLayout) findViewById(R.id.nothing_goods);
        tv_edit.setOnClickListener(this);
        shoppingCartAdapter = new ShoppingCartAdapter(this);
        mShopcarBack.setOnClickListener(this);
        shoppingCartAdapter.setCheckInterface(this);
        shoppingCartAdapter.setOnDeleteItemListener(this);
        list_shopping_cart.setAdapter(shoppingCartAdapter);
        // The list is attached before initData starts the asynchronous load, so the reply only has
        // to fill it and notify.
        shoppingCartAdapter.setShoppingCartBeanList(shoppingCartBeanList);
        initData();
    }

    private void initData() {
        // The cart is requested only when checkLogin returns true; otherwise the list stays empty
        // and the placeholder keeps its layout visibility.
        if (PhoneLiveApplication.checkLogin(PhoneLiveApplication.appContext, true)) {
            mHttpRequestUtils = HttpClient.getInstance(this);
            JSONObject requestData = new JSONObject();
            JSONObject body = new JSONObject();
            JSONObject header = new JSONObject();
            try {
                header.put("userid", PhoneLiveApplication.userId);
                header.put("token", PhoneLiveApplication.token);
                // The request envelope is {"header":{"userid","token"},"body":{}}, and the body is
                // empty for a read.
                requestData.put("header", header);
                requestData.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("请求的url--------------" + ApiUrls.readCartUrl);
            mHttpRequestUtils.post(ApiUrls.readCartUrl,
                    requestData.toString(), new HttpClient.HttpCallback() {
                        @Override
                        public void onSuccess(String xml) {
                            System.out.println("返回的数据---->"  + xml);

                            // A null or empty reply is dropped without any message.
                            if (xml != null && !"".equals(xml)) {
                                Gson gson = new Gson();
                                ShoppingCartBean cart;
                                // Malformed JSON is caught and treated the same as a null result,
                                // so both paths end in the format-error toast.
                                try {
                                    cart = gson.fromJson(xml, ShoppingCartBean.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    cart = null;
                                }
                                if (cart == null) {
                                    // 数据格式错误
                                    AppToast.show("服务器数据格式错误");
                                } else {
                                    ShoppingCartBean.HeaderBean header = cart.getHeader();
                                    // Only code 0 is handled on load, and any other code leaves
                                    // the screen unchanged without a message.
                                    switch (header.getCode()) {
                                        case 0:

                                            List<ShoppingCartBean.BodyBean.CartBean> data = cart.getBody().getCart();
                                            // An empty cart only shows the placeholder. The list
                                            // is replaced only when the reply contains items.
                                            if (data.size() == 0) {
                                                mNothingGoods.setVisibility(View.VISIBLE);
                                            } else {
                                                mNothingGoods.setVisibility(View.GONE);
                                                // 返回的cart赋值给shoppingCartBeanList,
                                                // 再由shoppingCartAdapter显示到list_shopping_cart中.
                                                shoppingCartBeanList.clear();
                                                shoppingCartBeanList.addAll(data);
                                                shoppingCartAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(IOException e1) {
                            AppToast.show("网络请求失败");
                        }
                    });
        }
    }

    /** 监听 */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //全选和反选
            case R.id.ck_all:
                // On an empty list the loops are skipped, but statistics still runs and sets the
                // labels to ¥0.00 and 结算(0).
                if (shoppingCartBeanList.size() != 0) {
                    if (ck_all.isChecked()) {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setChoosed(true);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setChoosed(false);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    }
                }
                statistics();
                break;
            case R.id.tv_edit:
                // Each tap flips the mode, so taps alternate between the "完成" and "编辑" labels.
                flag = !flag;
                if (flag) {
                    tv_edit.setText("完成");
                    shoppingCartAdapter.isShow(false);
                } else {
                    tv_edit.setText("编辑");
                    shoppingCartAdapter.isShow(true);
                }
                break;
            case R.id.tv_settlement:
                StringBuilder sb = new StringBuilder();
                // Reset on every tap so that repeated settlement attempts do not add to an earlier
                // count.
                selectedNum = 0;
                for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                    if (shoppingCartBeanList.get(i).isChoosed()) {
                        selectedNum++;
                        // Every chosen id is followed by a comma. For example, chosen goods 12 and
                        // 7 build "12,7,".
                        sb.append(shoppingCartBeanList.get(i).getGoods_id() + ",");
                    }
                }
                String substring = sb.toString();
                // An empty builder means nothing is chosen. Otherwise the trailing comma is cut,
                // turning "12,7," into "12,7" with goods_num 2.
                if (substring.length() > 0) {
                    String goods_ids = substring.substring(0, substring.length() - 1);
                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("goods_id",goods_ids);
                    intent.putExtra("goods_num", selectedNum);
                    startActivity(intent);
                    // The cart closes once the order screen is started, so returning from it does
                    // not land back here.
                    finish();
                }else {
                    AppToast.show("请选择商品");
                }

                break;
            //返回
            case R.id.shopcar_back:
                finish();
                break;
        }
    }

    /** 单选 */

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Called by the adapter when a row's box changes. The select-all box is then set from
        // isAllCheck, so unticking any row clears it and ticking the last unticked row sets it.
        shoppingCartBeanList.get(position).setChoosed(isChecked);
        if (isAllCheck()) {
            ck_all.setChecked(true);
        } else {
            ck_all.setChecked(false);
        }
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * Returns true for an empty list, because the loop finds no unchosen row.
     */
    private boolean isAllCheck() {
        for (ShoppingCartBean.BodyBean.CartBean group : shoppingCartBeanList) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /** 统计操作 价格, 选择的件数
     */
    public void statistics() {

        // The totals are rebuilt from scratch on every call, so callers never need to adjust them
        // incrementally.
        totalCount = 0;
        totalPrice = 0.00;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            ShoppingCartBean.BodyBean.CartBean cartBean = shoppingCartBeanList.get(i);
            if (cartBean.isChoosed()) {
                // This counts chosen rows, not item quantities. Each chosen row adds its
                // goods_price once.
                totalCount++;
                // goods_price is a string. A value that is not a valid number makes parseDouble
                // throw NumberFormatException and aborts the update.
                totalPrice = add(totalPrice, Double.parseDouble(cartBean.getGoods_price()));
            }
        }
        // The "0.00" pattern always shows two decimals, for example 0.3 becomes "¥0.30".
        tv_show_price.setText("¥"+decimalFormat.format(totalPrice));
        tv_settlement.setText("结算(" + totalCount + ")");
    }

    /**
     * Each double is turned into its shortest decimal string before adding, so 0.1 plus 0.2 gives
     * 0.3 instead of 0.30000000000000004. A null argument throws NullPointerException on toString.
     */
    public static Double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return Double.valueOf(b1.add(b2).doubleValue());
    }

    /** 删除操作 从服务器和本地删除
     */

    @Override
    public void onDeleteItem(String cart_id, final int position) {
        // The row object is captured now, because the reply arrives later and positions may shift
        // after other deletions.
        final ShoppingCartBean.BodyBean.CartBean deletedItem = shoppingCartBeanList.get(position);
        HttpRequest request = new HttpRequest(this);

        Map<Object, Object> header = new HashMap<Object, Object>();
        header.put("userid", PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<Object, Object>();
        // Only cart_id goes to the server. The position is used only to capture the row above.
        body.put("cart_id", cart_id);
        request.post(header, body, ApiUrls.removeCartUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String xml, Gson gson) {
                ShoppingCartBean cart;
                try {
                    cart = gson.fromJson(xml, ShoppingCartBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    cart = null;
                }
                if (cart == null) {
                    // 数据格式错误
                    AppToast.show("服务器数据格式错误");
                } else {
                    ShoppingCartBean.HeaderBean header = cart.getHeader();
                    switch (header.getCode()) {
                        case 0:

                            // Removes the item captured when the delete was requested, so earlier
                            // removals that shift indexes do not change which row goes.
                            shoppingCartBeanList.remove(deletedItem);
                            shoppingCartAdapter.notifyDataSetChanged();
                            statistics();
                            AppToast.show("删除成功");
                            // Broadcasts the remaining row count as a Level event for subscribers
                            // elsewhere in the app.
                            EventBus.getDefault().post(new Level(shoppingCartBeanList.size()));

                            // The placeholder is re-evaluated after each successful delete, so
                            // removing the last row shows it.
                            if(shoppingCartBeanList.size() == 0) {
                                mNothingGoods.setVisibility(View.VISIBLE);
                            }else {
                                mNothingGoods.setVisibility(View.GONE);
                            }

                            break;
                        // Code 2 gets a fixed message. The default case shows the server's msg,
                        // and the concatenation turns a null msg into the text "null".
                        case 2:
                            AppToast.show("没有传入用户id");
                            break;
                        default:
                            AppToast.show(header.getMsg() + "");
                            break;
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });

    }

}
