/*
 * Runs a paid flow for an OtherLookQuestionView: it loads the entries for an aid, places an order
 * with a chosen pay type, hands the order to the Alipay or WeChat helper, and reads the coin
 * balance. Every request builds a fresh HttpRequest from the view cast to BaseActivity, so the
 * view must also be a BaseActivity or the cast throws. A successful order or payment ends in
 * view.initImageSelector, while failed, pending or cancelled payments show a toast and call
 * hideLoading. The userid and token come from PhoneLiveApplication and go in a map separate from
 * the request fields.
 */
package com.raldevan.wenchou.presenter;

import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.OtherLookQuestionView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.OtherLookQuestionBean;
import com.raldevan.wenchou.bean.QuestionALiSendBean;
import com.raldevan.wenchou.bean.QuestionSendBean;
import com.raldevan.wenchou.bean.QuestionSendWXBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

public class QuestionPayRequest {

    private OtherLookQuestionView view;


    public QuestionPayRequest(OtherLookQuestionView view) {
        this.view=view;
    }


    /**
     * Posts aid and, on a zero code, passes listinfo to showOtherQuestion. A null bean, as from an
     * empty reply, is ignored with no toast.
     */
    public void loadOtherLookQuestions(String aid){
        HttpRequest client=new HttpRequest((BaseActivity) view);
        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> postParams = new HashMap<Object, Object>();
        postParams.put("aid", aid);

    client.sendRequest(params, postParams,
            ApiUrls.viewOtherQaUrl, new HttpRequest.ResponseCallback() {

                @Override
                public void onFaile(Object error) {

                }


                @Override
                public void onSuccess(String result,com.google.gson.Gson mGson) {
                    OtherLookQuestionBean bean = mGson.fromJson(result, OtherLookQuestionBean.class);
                    if (bean != null){
                        int code = bean.getHeader().getCode();
                        if (code != 0) {
                            AppToast.show(bean.getHeader().getMsg());
                        }else{
                            view.showOtherQuestion(bean.getBody().getListinfo());
                        }
                    }
                }


            });
    }


    /**
     * payType is sent as paytype and also chooses the reply class. 1 parses QuestionSendWXBean and
     * goes to payWithWeChat, 2 parses QuestionALiSendBean and goes to launchWxPay, and any other
     * value parses QuestionSendBean and needs no external payment. It is final because the
     * callback reads it.
     */
    public void submitPayment(String aid,final int payType) {
        HttpRequest client=new HttpRequest((BaseActivity) view);
        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        Map<Object, Object> postParams = new HashMap<Object, Object>();
        postParams.put("aid", aid);

        postParams.put("paytype", payType);

        client.sendRequest(params, postParams,
            ApiUrls.orderOtherQaUrl, new HttpRequest.ResponseCallback() {

                @Override
                public void onFaile(Object error) {

                }


                @Override
                public void onSuccess(String result,com.google.gson.Gson mGson) {
                    QuestionSendBean bean = null;
                    QuestionSendWXBean beanWX = null;
                    QuestionALiSendBean beanALi = null;
                    // -1 is only a start value; every case below overwrites it from its header.
                    int code = -1;
                    try
                    {
                        // 1: WeChat, 2: Alipay, otherwise a plain order
                        switch (payType)
                        {
                            case 1:
                                beanWX = mGson.fromJson(result, QuestionSendWXBean.class);
                                break;

                            case 2:
                                beanALi = mGson.fromJson(result, QuestionALiSendBean.class);
                                break;

                            default:
                                bean = mGson.fromJson(result, QuestionSendBean.class);
                                break;
                        }

                    }
                    catch (com.google.gson.JsonSyntaxException e)
                    {
                        e.printStackTrace();
                        // Returning here means the second switch never runs with a bean left null
                        // by a parse error.
                        return;
                    }

                    // Each case reads only the bean that its matching case above filled; the other
                    // two are still null.
                    switch (payType)
                    {
                        case 1:
                            code = beanWX.getHeader().getCode();
                            if (code != 0) {
                                AppToast.show(beanWX.getHeader().getMsg());
                            }else{
                                // The WeChat reply nests the signed prepay fields under
                                // body.info.data.
                                payWithWeChat(beanWX.getBody().getInfo().getData());
                            }
                            break;

                        case 2:
                            code = beanALi.getHeader().getCode();
                            if (code != 0) {
                                AppToast.show(beanALi.getHeader().getMsg());
                            }else{
                                // The body's info is the escaped Alipay order string, which
                                // launchWxPay unescapes and hands to AlipayHelper.
                                launchWxPay(beanALi.getBody().getInfo());
                            }
                            break;

                        default:
                            code = bean.getHeader().getCode();
                            if (code != 0) {
                                AppToast.show(bean.getHeader().getMsg());
                            }else{
                                // With no external payment step, a zero code goes straight to the
                                // same continuation as a finished WeChat or Alipay payment.
                                view.initImageSelector();
                            }
                            break;
                    }
                }


            });
    }





    /**
     * Unescapes the order string and starts AlipayHelper with the view as its activity. Success
     * shows a toast and calls initImageSelector. Pending, error and cancel each show a toast and
     * call hideLoading, and only the error toast carries the code.
     */
    public void launchWxPay(String alipayUrl){

        // The order string arrives with escaped ampersands. For example, "a=1&amp;b=2" becomes
        // "a=1&b=2".
        String url = alipayUrl.replace("&amp;","&");
        AlipayHelper alipayHelper = new AlipayHelper((BaseActivity) view, url,
                new AlipayHelper.AlipayCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        // Success does not call hideLoading here; the other three outcomes do.
                        view.initImageSelector();

                        AppToast.show("支付成功");
                    }

                    @Override
                    public void onPending()
                    {
                        AppToast.show("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(int error_code)
                    {
                        AppToast.show("支付错误--->" + error_code);
                        view.hideLoading();
                    }

                    @Override
                    public void onCancel()
                    {
                        AppToast.show("支付取消");
                        view.hideLoading();
                    }
                });

        // pay() starts the payment, and the callback above reports the outcome.
        alipayHelper.pay();
    }






    /**
     * Registers WxPayHelper with the view's activity, then copies the server's prepay fields into
     * the string map that pay reads. init has to run before getInstance for this to work.
     */
    public void payWithWeChat(QuestionSendWXBean.BodyBean.InfoBean.DataBean dataBean){

        String APP_ID = "YOUR_WECHAT_APP_ID";

        // 注册微信支付
        WxPayHelper.init((BaseActivity) view, APP_ID);

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", dataBean.getAppid());
        params.put("partnerId", dataBean.getPartnerid());
        params.put("prepayId", dataBean.getPrepayid());
        params.put("packageValue", dataBean.getPackageX());
        params.put("nonceStr", dataBean.getNoncestr());
        // The timestamp is turned into a String by concatenation because the map holds only
        // strings.
        params.put("timeStamp", dataBean.getTimestamp()+"");
        params.put("sign", dataBean.getSign());

        for (Map.Entry<String, String> entry : params.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        // The outcomes mirror the Alipay flow: success calls initImageSelector, while error and
        // cancel call hideLoading. The error code is not shown.
        WxPayHelper.getInstance().pay(params, new WxPayHelper.WxPayCallback()
        {
            @Override
            public void onSuccess()
            {
                view.initImageSelector();
                AppToast.show("支付成功");
            }

            @Override
            public void onError(int error_code)
            {
                view.hideLoading();
                AppToast.show("支付失败");
            }

            @Override
            public void onCancel()
            {
                view.hideLoading();
                AppToast.show("支付取消");
            }
        });


    }






    /**
     * Sends only userid and token, with an empty post map, to checkCoinUrl and passes the body to
     * showCaiBiNumber. Unlike the other handlers, a null bean returns without a toast.
     */
    public void loadCaiBiNumber() {
        HttpRequest client=new HttpRequest((BaseActivity) view);
        Map<Object, Object> headmap = new HashMap<Object, Object>();
        headmap.put("userid", PhoneLiveApplication.userId);
        headmap.put("token", PhoneLiveApplication.token);

        client.sendRequest(headmap, new HashMap(), ApiUrls.checkCoinUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {

            }


            @Override
            public void onSuccess(String result,com.google.gson.Gson mGson) {
                CaiBiNumberBean bean = null;
                try
                {
                    bean = mGson.fromJson(result, CaiBiNumberBean.class);
                }
                catch (com.google.gson.JsonSyntaxException e)
                {
                    e.printStackTrace();
                }

                if (bean == null)
                {
                    return;
                }

                if(bean.getHeader().getCode() != 0)
                {
                    AppToast.show(""+bean.getHeader().getMsg());
                    return;
                }else {
                    CaiBiNumberBean.BodyBean body = bean.getBody();
                    view.showCaiBiNumber(body);
                }
            }


        });
    }

}
