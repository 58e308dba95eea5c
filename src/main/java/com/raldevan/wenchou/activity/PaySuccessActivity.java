/*
 * Shows the result page after a payment. It reads the order number from the intent, asks the
 * server for the order's delivery details and fills in the name, phone, address and total.
 * Meanwhile a presenter loads goods into a recommendation list through the MyOrderView callback
 * showOrderGoods. If the server reports goods already paid for by someone else, the page says so,
 * and the isSnatched flag switches the bottom button from opening the order detail to dialing
 * customer service.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.MyOrderView;
import com.raldevan.wenchou.adapter.MyOderItemAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.GoodsPaySuccBean;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.presenter.GoodsListPresenter;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des:支付成功页面
 */

public class PaySuccessActivity extends BaseActivity implements MyOrderView {


    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.buy_state)
    TextView mBuyState;
    @BindView(R.id.transport_state)
    TextView mTransportState;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.totle_price)
    TextView mTotlePrice;
    @BindView(R.id.receiver_adress)
    TextView mReceiverAdress;
    @BindView(R.id.check_order_btn)
    TextView mCheckOrderBtn;
    @BindView(R.id.rl)
    RecyclerView mRecommenData;
    private MyOderItemAdapter goodsAdapter;
    private String orderSn;
    /**
     * Shared with the adapter, so showOrderGoods edits it in place instead of replacing it.
     */
    List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList;
    private boolean isSnatched;//是否被抢

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mTitleName.setText("支付成功");
        //获取订单号,网络访问
        orderSn = getIntent().getStringExtra("order_sn");
        System.out.println("支付成功之后==========》+order_sn----->" + orderSn);

        //推荐商品
        goodsList = new ArrayList<>();
        mRecommenData.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        goodsAdapter = new MyOderItemAdapter(this, goodsList, null, false);
        mRecommenData.setAdapter(goodsAdapter);
        //网络访问具体支付成功的数据
        initImageSelector();
        GoodsListPresenter.loadGoodsList(this);
    }

    private void initImageSelector() {
        // The header holds the user id and token, and the body holds only order_sn; the reply
        // arrives in the callback below.
        HttpRequest httpRequest = new HttpRequest(this);
        Map<Object, Object> headMaps = new HashMap<>();
        headMaps.put("userid", PhoneLiveApplication.userId);
        headMaps.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyMaps = new HashMap<>();
        bodyMaps.put("order_sn", orderSn);
        httpRequest.post(headMaps, bodyMaps, ApiUrls.paySuccessPageUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String result, Gson gson) {
                GoodsPaySuccBean goodsPaySuccBean = null;
                try {
                    goodsPaySuccBean = gson.fromJson(result, GoodsPaySuccBean.class);
                } catch (JsonSyntaxException e) {
                    // Bad JSON leaves the bean null, so nothing else happens after the toast.
                    AppToast.show("服务器数据格式错误");
                    e.printStackTrace();
                }
                if (goodsPaySuccBean != null) {
                    // A non-zero header code means the server refused; its message is shown, and
                    // the fields keep their layout text.
                    if (goodsPaySuccBean.getHeader().getCode() != 0) {
                        AppToast.show("" + goodsPaySuccBean.getHeader().getMsg());
                    } else {
                        //显示收货信息
                        GoodsPaySuccBean.BodyEntity.DataEntity dataEntity = null;
                        // Only the first data entry is used; a missing body, a null list or an
                        // empty list throws here, and the method returns with the fields
                        // untouched.
                        try {
                            dataEntity = goodsPaySuccBean.getBody().getData().get(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        mName.setText("收货人:" + dataEntity.getAddress_name());
                        mPhoneNum.setText(dataEntity.getConsignee());
                        mReceiverAdress.setText("收货地址:" + dataEntity.getProvince()
                                + dataEntity.getCity() + dataEntity.getDistrict() + dataEntity.getAddress());
                        mTotlePrice.setText("¥" + dataEntity.getOrder_price());
                        // Any point_out other than "" or null takes this branch. It
                        // hides the transport state and switches the button.
                        if (goodsPaySuccBean.getBody().getPoint_out() != null
                                && !"".equals(goodsPaySuccBean.getBody().getPoint_out())) {
                            mTransportState.setVisibility(View.GONE);
                            mBuyState.setText(goodsPaySuccBean.getBody().getPoint_out() + "，这些商品已被抢先支付");
                            // From here on, the bottom button dials instead of opening the order.
                            isSnatched = true;
                            mCheckOrderBtn.setText("点击联系客服");
                        }
                    }
                }
            }

            @Override
            public void onFaile(Object url) {

            }
        });
    }

    @OnClick({R.id.back_per_info, R.id.check_order_btn})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id decides the action.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.check_order_btn:
                // Opens the dialer with the customer service number.
                if (isSnatched) {
                    //点击联系客服
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed until the user confirms.
                    startActivity(intent);
                } else {
                    //查看我的订单
                    Intent intent = new Intent(context, OderDetailActivity.class);
                    // Otherwise the order detail screen opens with the same order number, and this
                    // page finishes so back does not return to it.
                    intent.putExtra("order_sn", orderSn);
                    context.startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderGoods(List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsEntityList) {
        // Replaces the rows rather than appending, so a repeated load does not duplicate them.
        goodsList.clear();
        goodsList.addAll(goodsEntityList);
        goodsAdapter.notifyDataSetChanged();
    }
}
