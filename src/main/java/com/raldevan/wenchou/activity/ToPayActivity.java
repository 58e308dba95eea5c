/*
 * Pays for one order. It shows the order number and the price from the intent, then refreshes the
 * price from toPayShowUrl. The pay button posts order_sn and paytype to toPayUrl. The response
 * becomes either an Alipay order string or WeChat Pay parameters, which are handed to AlipayHelper
 * or WxPayHelper. Only the success callbacks of these helpers reach paySucceeded. Pending, error
 * and cancel show a toast and keep this screen open for another attempt.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付：extras order_sn、order_price。打开时从 toPayShowUrl 读取订单金额，
 * 选微信(paytype 1)或支付宝(paytype 2)后由 toPayUrl 生成支付单，交给支付 SDK；
 * 支付成功进入 PaySuccessActivity，失败或取消时订单保持待支付。
 */
public class ToPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once from the intent; it is sent in both requests and passed on to PaySuccessActivity.
     */
    private String orderSn;
    private TextView priceText;
    private RadioGroup payTypeGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_to_pay;
    }

    @Override
    protected void initViews() {
        orderSn = getIntent().getStringExtra("order_sn");
        // order_price is read with the untyped get, so any extra type is accepted and shown
        // through string concatenation. A missing extra shows an empty amount until the server
        // answers.
        Object price = getIntent().getExtras() == null ? null : getIntent().getExtras().get("order_price");
        ((TextView) findViewById(R.id.title_name)).setText("订单支付");
        ((TextView) findViewById(R.id.tv_pay_order_sn)).setText("订单号：" + orderSn);
        priceText = (TextView) findViewById(R.id.tv_pay_price);
        priceText.setText("应付金额：¥" + (price == null ? "" : price));
        payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        findViewById(R.id.btn_to_pay).setOnClickListener(this);

        Map<Object, Object> body = new HashMap<>();
        body.put("order_sn", orderSn);
        SimpleApi.post(this, ApiUrls.toPayShowUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                // The price is overwritten only when the response carries order_price; otherwise
                // the intent's value stays on screen.
                if (body.has("order_price")) {
                    priceText.setText("应付金额：¥" + body.optString("order_price"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.btn_to_pay:
                // Any choice other than rb_pay_ali, including no choice at all, pays with WeChat,
                // paytype "1".
                pay(payTypeGroup.getCheckedRadioButtonId() == R.id.rb_pay_ali ? "2" : "1");
                break;
        }
    }

    private void pay(final String payType) {
        Map<Object, Object> body = new HashMap<>();
        body.put("order_sn", orderSn);
        body.put("paytype", payType);
        SimpleApi.post(this, ApiUrls.toPayUrl, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                if ("2".equals(payType)) {
                    // Each &amp; in info is turned back into & before the string goes to
                    // AlipayHelper, e.g. a=1&amp;b=2 becomes a=1&b=2.
                    new AlipayHelper(ToPayActivity.this, body.optString("info").replace("&amp;", "&"),
                            new AlipayHelper.AlipayCallback() {
                                @Override
                                public void onSuccess() {
                                    paySucceeded();
                                }

                                @Override
                                public void onPending() {
                                    AppToast.show("支付结果确认中");
                                }

                                @Override
                                public void onError(int errorCode) {
                                    AppToast.show("支付失败，订单未支付");
                                }

                                @Override
                                public void onCancel() {
                                    AppToast.show("支付取消，订单未支付");
                                }
                            }).pay();
                } else {
                    // The WeChat fields sit under info.data. If info or data is missing, an empty
                    // object is used, so every optString below yields "" instead of failing on
                    // null.
                    JSONObject data = body.optJSONObject("info") == null ? new JSONObject()
                            : body.optJSONObject("info").optJSONObject("data");
                    if (data == null) {
                        data = new JSONObject();
                    }
                    // The server's lower-case field names (appid, partnerid, prepayid, package,
                    // noncestr, timestamp, sign) are copied under the camel-case keys passed to
                    // WxPayHelper.pay.
                    Map<String, String> params = new HashMap<>();
                    params.put("appId", data.optString("appid"));
                    params.put("partnerId", data.optString("partnerid"));
                    params.put("prepayId", data.optString("prepayid"));
                    params.put("packageValue", data.optString("package"));
                    params.put("nonceStr", data.optString("noncestr"));
                    params.put("timeStamp", data.optString("timestamp"));
                    params.put("sign", data.optString("sign"));
                    // The helper is initialised with this response's appid before getInstance is
                    // used, so the singleton is set up for this payment's app id.
                    WxPayHelper.init(ToPayActivity.this, data.optString("appid"));
                    WxPayHelper.getInstance().pay(params, new WxPayHelper.WxPayCallback() {
                        @Override
                        public void onSuccess() {
                            paySucceeded();
                        }

                        @Override
                        public void onError(int errCode) {
                            AppToast.show("支付失败，订单未支付");
                        }

                        @Override
                        public void onCancel() {
                            AppToast.show("支付取消，订单未支付");
                        }
                    });
                }
            }
        });
    }

    /**
     * finish drops the payment screen, so pressing back on the success screen does not return to a
     * paid order.
     */
    private void paySucceeded() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
        finish();
    }
}
