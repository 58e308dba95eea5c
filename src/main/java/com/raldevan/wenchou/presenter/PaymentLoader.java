/*
 * Drives a reward-and-payment flow for a QuestionRewardView that must also be a BaseActivity.
 * requestReward and loadCoinNumber fetch data and show it on the view. requestPayment submits the
 * chosen reward, and its payType decides how the reply is parsed and which path follows: 1 leads
 * to startWxPay, 2 to launchPayResult, and any other value finishes at once. Each successful path
 * ends in view.initImageSelector, while the helpers' error, cancel and pending callbacks call
 * view.hideLoading. Each request builds its own HttpRequest and sends the user id and token from
 * PhoneLiveApplication.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.QuestionRewardView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.QuestionALiSendBean;
import com.raldevan.wenchou.bean.QuestionRewardBean;
import com.raldevan.wenchou.bean.QuestionSendBean;
import com.raldevan.wenchou.bean.QuestionSendWXBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

public class PaymentLoader {

    private QuestionRewardView view;

    public PaymentLoader(QuestionRewardView view) {
        this.view = view;
    }

    public void requestReward(String aid, String cuId, int type) {
        // The cast throws ClassCastException if the view is not a BaseActivity. Every method here
        // repeats the same cast.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid", PhoneLiveApplication.userId);
        pub.put("token", PhoneLiveApplication.token);
        Map<Object, Object> extra = new HashMap<Object, Object>();
        extra.put("aid", aid);
        extra.put("cuid", cuId);
        // type is sent as its decimal string, so 2 becomes "2".
        extra.put("type", String.valueOf(type));

        request.send(pub, extra, ApiUrls.askRewardListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object object) {

            }

            @Override
            public void onSuccess(String json, Gson gson) {
                QuestionRewardBean rewardBean;
                try {
                    rewardBean = gson.fromJson(json, QuestionRewardBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    rewardBean = null;
                }
                // Nothing reaches the view when parsing fails or yields null. Only a parsed reply
                // produces either a toast or showQuestionReward.
                if (rewardBean != null) {
                    if (rewardBean.getHeader().getCode() != 0) {
                        AppToast.show(rewardBean.getHeader().getMsg());
                    } else {
                        //成功
                        view.showQuestionReward(rewardBean.getBody());
                    }
                }
            }
        });
    }

    public void requestPayment(String rewardId, final int payType, String cuId, String aId, int type) {
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid", PhoneLiveApplication.userId);
        pub.put("token", PhoneLiveApplication.token);
        Map<Object, Object> extra = new HashMap<Object, Object>();
        extra.put("devidce", "1");
        extra.put("aid", aId);
        // payType goes in as the int itself, unlike type below. Because it is final, the callback
        // can use it to choose the parser.
        extra.put("paytype", payType);
        extra.put("askrewordId", rewardId);
        extra.put("cuid", cuId);
        extra.put("type", String.valueOf(type));
        request.send(pub, extra, ApiUrls.addAskRewardUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object object) {

            }

            @Override
            public void onSuccess(String json, Gson gson) {
                QuestionSendBean questionSendBean = null;
                QuestionSendWXBean questionSendWXBean = null;
                QuestionALiSendBean questionALiSendBean = null;

                try {
                    // Exactly one of the three beans is filled and the other two stay null. The
                    // second switch must use the same cases so that it reads the filled bean.
                    switch (payType) {
                        case 1:
                            questionSendWXBean = gson.fromJson(json, QuestionSendWXBean.class);
                            break;
                        case 2:
                            questionALiSendBean = gson.fromJson(json, QuestionALiSendBean.class);
                            break;
                        default:
                            questionSendBean = gson.fromJson(json, QuestionSendBean.class);
                            break;
                    }
                } catch (JsonSyntaxException e) {
                    // On a syntax error the callback prints the trace and returns without calling
                    // the view.
                    e.printStackTrace();
                    return;

                }

                // For example, payType 2 with header code 0 passes the body's info string to
                // launchPayResult. With any non-zero code the header message is toasted and no
                // payment starts.
                switch (payType) {
                    case 1:
                        if (questionSendWXBean.getHeader().getCode() != 0) {
                            AppToast.show(questionSendWXBean.getHeader().getMsg());
                        } else {
                            // 成功
                            startWxPay(questionSendWXBean.getBody().getInfo().getData());
                        }
                        break;
                    case 2:
                        if (questionALiSendBean.getHeader().getCode() != 0) {
                            AppToast.show(questionALiSendBean.getHeader().getMsg());
                        } else {
                            // 成功
                            launchPayResult(questionALiSendBean.getBody().getInfo());
                        }
                        break;
                    default:
                        if (questionSendBean.getHeader().getCode() != 0) {
                            AppToast.show(questionSendBean.getHeader().getMsg());
                        } else {
                            // 成功
                            view.initImageSelector();
                        }
                        break;
                }
            }
        });
    }

    //调用支付
    public void launchPayResult(String content) {
        // The order string arrives with HTML-escaped ampersands. Only &amp; is unescaped, so
        // "a=1&amp;b=2" becomes "a=1&b=2" before it is handed to AlipayHelper.
        String orderInfo = content.replace("&amp;", "&");
        // Only onSuccess moves on to initImageSelector. Pending, error and cancel each show their
        // own toast and then call hideLoading.
        AlipayHelper alipayHelper = new AlipayHelper((BaseActivity) view, orderInfo, new AlipayHelper.AlipayCallback() {

            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                view.initImageSelector();
            }

            @Override
            public void onPending() {
                AppToast.show("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
                view.hideLoading();
            }

            @Override
            public void onError(int errorCode) {
                // The helper's code is appended to the text, so code 7 shows 支付错误--->7.
                AppToast.show("支付错误--->" + errorCode);
                view.hideLoading();
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
                view.hideLoading();
            }
        });
        // pay() is called on the helper built just above, which already holds the callback.
        alipayHelper.pay();
    }

    /**
     * Copies the server's prepay data into the string map that WxPayHelper.pay takes.
     * WxPayHelper.init is called with this activity before getInstance() is used, on every call.
     */
    public void startWxPay(QuestionSendWXBean.BodyBean.InfoBean.DataBean info) {

        WxPayHelper.init(((BaseActivity) view), "YOUR_WECHAT_APP_ID");
        Map<String, String> wxPayParams = new HashMap<String, String>();
        // The map keys are the camelCase names given to the helper, while the values come from the
        // DataBean getters. For example, getPrepayid fills prepayId and getPackageX fills
        // packageValue.
        wxPayParams.put("appId", info.getAppid());
        wxPayParams.put("partnerId", info.getPartnerid());
        wxPayParams.put("prepayId", info.getPrepayid());
        wxPayParams.put("packageValue", info.getPackageX());
        wxPayParams.put("nonceStr", info.getNoncestr());
        // The +"" makes the entry a String whatever type the getter returns, and a null becomes
        // "null".
        wxPayParams.put("timeStamp", info.getTimestamp() + "");
        wxPayParams.put("sign", info.getSign());
        // only the keys are logged, the payment values stay out of the log
        for (Map.Entry<String, String> entry : wxPayParams.entrySet()) {
            System.out.println("Key = " + entry.getKey());
        }
        WxPayHelper.getInstance().pay(wxPayParams, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                view.initImageSelector();
            }

            @Override
            public void onError(int errorCode) {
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
     * 加载采币数量
     */
    public void loadCoinNumber(){
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> pub = new HashMap<Object, Object>();
        pub.put("userid", PhoneLiveApplication.userId);
        pub.put("token", PhoneLiveApplication.token);
        // No extra parameters are sent, so the map stays empty and only the user id and token
        // reach checkCoinUrl.
        Map<Object, Object> extra = new HashMap<Object, Object>();
        request.send(pub, extra, ApiUrls.checkCoinUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object object) {

            }

            @Override
            public void onSuccess(String json, Gson gson) {
                CaiBiNumberBean caiBiNumberBean;
                try {
                    caiBiNumberBean = gson.fromJson(json, CaiBiNumberBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    caiBiNumberBean = null;
                }
                // showCaiBiNumber runs only for header code 0. A parse failure shows nothing.
                if (caiBiNumberBean != null) {
                    if (caiBiNumberBean.getHeader().getCode() != 0) {
                        AppToast.show(caiBiNumberBean.getHeader().getMsg()+"");
                    }else {
                        view.showCaiBiNumber(caiBiNumberBean.getBody());
                    }
                }
            }
        });
    }
}
