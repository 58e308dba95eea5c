/*
 * Runs the subscription purchase flow for a screen that implements SubscriptionRewardView and must
 * also be a BaseActivity, because every request and payment helper casts the view to that type.
 * Each network call posts two maps through HttpRequest: one with the logged-in user id and token
 * from PhoneLiveApplication, and one with the fields for that call. The reply is then parsed with
 * the supplied Gson, and a header code of 0 means success. purchaseSubscription loads product data
 * for the view, and requestPayment creates an order. payType decides whether the order then goes
 * through WeChat, goes through Alipay, or completes with no SDK step. The WeChat and Alipay paths
 * report success with view.initImageSelector, and cancels and errors end with view.hideLoading.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.SubscriptionRewardView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.QuestionALiSendBean;
import com.raldevan.wenchou.bean.QuestionSendBean;
import com.raldevan.wenchou.bean.QuestionSendWXBean;
import com.raldevan.wenchou.bean.SubscriptionRewardBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter {
/**
 * Serves as both the result target and, through the cast, the Activity context for HttpRequest and
 * both payment helpers; a view that is not a BaseActivity throws ClassCastException on the first
 * request.
 */
private SubscriptionRewardView view;

    public PayPresenter(SubscriptionRewardView view) {
        this.view = view;
    }

    /**
     * Posts to productPayListUrl with the price argument sent as productid. If the reply does not
     * parse, bean stays null and nothing is shown. onFaile is empty, so network failures give no
     * toast or view update.
     */
    public void purchaseSubscription(String id, String cuid, String price) {
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid",com.raldevan.wenchou.app.PhoneLiveApplication.userId );
        useridparams.put("token",com.raldevan.wenchou.app.PhoneLiveApplication.token );
        Map<Object, Object> params = new HashMap();
        params.put("platid", id);
        params.put("cuid", cuid);
        params.put("productid", price);
        // Sends device as the fixed string "1".
        params.put("device", "1");
        httpRequest.post(useridparams,params, ApiUrls.productPayListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                SubscriptionRewardBean bean = null;
                try {
                    bean = gson.fromJson(response, SubscriptionRewardBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // Any non-zero code shows the server message and returns before the view
                    // receives the body.
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                        return;
                    }
                    view.showSubscriptionReward(bean.getBody());
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }

    /**
     * 订阅/付费
     */
    public void requestPayment(String id, final int payType, String cuid, String price, String prepayId) {
        // payType is final because the callback reads it twice: once to choose the class the reply
        // is parsed into, and once to choose the follow-up step.
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid",PhoneLiveApplication.userId );
        useridparams.put("token",PhoneLiveApplication.token );
        Map<Object, Object> params = new HashMap();
        params.put("devidce", "1");
        params.put("platid", id);
        params.put("productid", price);
        // paytype 1 takes the WeChat branch, 2 takes the Alipay branch, and any other value uses
        // QuestionSendBean with no SDK step.
        params.put("paytype", payType);
        params.put("prupayId", prepayId);
        params.put("cuid", cuid);
        httpRequest.post(useridparams,params, ApiUrls.productPayUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                QuestionSendBean bean = null;
                QuestionALiSendBean aliBean = null;
                QuestionSendWXBean wxBean = null;
                try {
                    // Only the bean matching payType is filled and the other two stay null. The
                    // second switch below must use the same cases, or it would read a bean that
                    // was never set.
                    switch (payType) {
                        case 1:
                            wxBean = gson.fromJson(response, QuestionSendWXBean.class);
                            break;
                        case 2:
                            aliBean = gson.fromJson(response, QuestionALiSendBean.class);
                            break;
                        default:
                            bean = gson.fromJson(response, QuestionSendBean.class);
                            break;
                    }

                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught, so other runtime errors during parsing
                    // propagate out of the callback.
                    e.printStackTrace();
                    AppToast.show("支付失败");
                    view.hideLoading();
                }

                // A null bean means the response did not parse. The catch above has already shown
                // a toast and hidden loading, so these branches just return.
                switch (payType) {
                    case 1:
                        if (wxBean == null) {
                            return;
                        }
                        if (wxBean.getHeader().getCode() != 0) {
                            AppToast.show(wxBean.getHeader().getMsg());
                            return;
                        }
                        // The signed WeChat fields are nested under body.info.data. Payment
                        // success is reported later, through the WxPayHelper callback.
                        payWithWeChat(wxBean.getBody().getInfo().getData());
                        break;
                    case 2:
                        if (aliBean == null) {
                            return;
                        }
                        if (aliBean.getHeader().getCode() != 0) {
                            AppToast.show(aliBean.getHeader().getMsg());
                            return;
                        }
                        // For Alipay, body.info is the order string itself. It goes to payByUrl,
                        // which unescapes it first.
                        payByUrl(aliBean.getBody().getInfo());
                        break;
                    default:
                        if (bean == null) {
                            return;
                        }
                        if (bean.getHeader().getCode() != 0) {
                            AppToast.show(bean.getHeader().getMsg());
                            return;
                        }
                        // With no SDK step, a success header completes the purchase, so the view
                        // moves on at once through the same call the SDK success paths use.
                        view.initImageSelector();
                        break;
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });
    }


    /**
     * 阿里支付
     *
     * @param url
     */
    public void payByUrl(String url) {
        // The order string may arrive with HTML-escaped separators, so "a=1&amp;b=2" becomes
        // "a=1&b=2" before it is handed to AlipayHelper. A null url throws here.
        url = url.replace("&amp;", "&");
        // Creating the helper starts nothing; payment begins only at helper.pay() below.
        AlipayHelper helper = new AlipayHelper((BaseActivity) view, url, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                view.initImageSelector();
            }

            @Override
            public void onPending() {
                // A pending result is not confirmed, so only loading is hidden and
                // initImageSelector is not called.
                AppToast.show("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
                view.hideLoading();
            }

            @Override
            public void onError(int errMsg) {
                // The int code is appended to the toast text; for example, 4000 shows the prefix
                // followed by 4000.
                AppToast.show("支付错误--->" + errMsg);
                view.hideLoading();
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
                view.hideLoading();
            }
        });
        helper.pay();
    }


    /**
     * 发送微信支付
     */
    public void payWithWeChat(final QuestionSendWXBean.BodyBean.InfoBean.DataBean data) {
        // init must run before getInstance below. It receives a fixed app id, while the appId in
        // the map comes from the server reply.
        WxPayHelper.init((BaseActivity) view, "YOUR_WECHAT_APP_ID");
        // The keys are the field names WxPayHelper.pay reads. The numeric timestamp becomes a
        // string through + "", so 1700000000 becomes "1700000000".
        Map<String, String> map = new HashMap<>();
        map.put("appId", data.getAppid());
        map.put("partnerId", data.getPartnerid());
        map.put("prepayId", data.getPrepayid());
        map.put("packageValue", data.getPackageX());
        map.put("nonceStr", data.getNoncestr());
        map.put("timeStamp", data.getTimestamp() + "");
        map.put("sign", data.getSign());
        // Writes every entry, including sign, to standard output.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
        // Unlike the Alipay path, there is no pending callback; success refreshes the view, and
        // errors and cancels hide loading.
        WxPayHelper.getInstance().pay(map, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");

                view.initImageSelector();
            }

            @Override
            public void onError(int errMsg) {
                AppToast.show("支付失败");
                view.hideLoading();
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
                view.hideLoading();
            }
        });

    }

    /**
     * 查询钱币
     */
    public void loadCoinNumber() {
        // The body map stays empty, so only the user id and token identify whose coin balance is
        // returned.
        HttpRequest httpRequest = new HttpRequest((BaseActivity) view);
        Map<Object, Object> useridparams = new HashMap();
        useridparams.put("userid",PhoneLiveApplication.userId );
        useridparams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap();
        httpRequest.post(useridparams,params, ApiUrls.checkCoinUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                CaiBiNumberBean bean = null;
                try {
                    bean = gson.fromJson(response, CaiBiNumberBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getHeader().getCode() != 0) {
                        // Concatenating with "" makes a null message show as the text "null"
                        // instead of passing null to the toast.
                        AppToast.show(bean.getHeader().getMsg() + "");
                        return;
                    }
                    view.showCaiBiNumber(bean.getBody());
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }
}
