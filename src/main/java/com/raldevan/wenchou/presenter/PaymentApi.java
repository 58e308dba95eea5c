/*
 * Creates a membership order on the server, then launches WeChat Pay or Alipay with the signing
 * data the server returns. Both order methods send the same vid, amount, longinfo and paytype
 * fields to the same URL. They differ only in which bean parses the reply and which payment helper
 * starts. Header code 0 starts payment, and code 9 asks SessionUtil for a new login and repeats
 * the same order call from its callback. Any other code shows the server's message, and a
 * completed WeChat payment posts a ShareInfo event and closes the member screen.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.MemberActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ApliPayBean;
import com.raldevan.wenchou.bean.MemberBean;
import com.raldevan.wenchou.event.ShareInfo;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SessionUtil;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PaymentApi {
    /**
     * The member screen that owns this object. It is the context for requests, re-login and both
     * payment helpers, and it is finished after a WeChat success.
     */
    MemberActivity memberActivity;
    HttpRequest request;

    public PaymentApi(MemberActivity memberActivity) {
        this.memberActivity = memberActivity;
        request = new HttpRequest(memberActivity);
    }

    /**
     * 创建会员订单
     */
    public void createWechatOrder(final String vid, final String amount, final String longInfo, final String payType) {
        // The parameters are final so that the re-login callback below can capture them and send
        // the same order again.
        Map<Object, Object> header = new HashMap<>();
        header.put("userid", PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("vid", vid);
        body.put("amount", amount);
        body.put("longinfo", longInfo);
        body.put("paytype", payType);

        request.execute(header, body, ApiUrls.vipAddUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                MemberBean body = null;
                try {
                    body = gson.fromJson(response, MemberBean.class);
                } catch (JsonSyntaxException ex) {
                    // A syntax error shows this toast, and because body stays null, the generic
                    // toast below appears as well, so the user sees two.
                    AppToast.show( "服务器数据格式错误,无法解析!");
                    ex.printStackTrace();
                }
                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    MemberBean.HeaderEntity header = body.getHeader();
                    int code = header.getCode();
                    switch (code) {
                        case 0:
                            startWechatPay(body.getBody().getInfo().getData());
                            break;
                        case 9:
                            // On code 9 this method runs again with the same arguments after
                            // SessionUtil reports a fresh login. A new order request is sent; the
                            // old response is not reused.
                            SessionUtil.relogin(memberActivity, new SessionUtil.ReloginCallback() {
                                @Override
                                public void onRelogin() {
                                    createWechatOrder(vid, amount, longInfo, payType);
                                }
                            });
                            break;
                        default:
                            String msg = header.getMsg();
                            AppToast.show( msg+"");
                            break;
                    }

                }
            }

            @Override
            public void onFaile(Object msg) {
            }
        });
    }

    /**
     * 调起微信支付
     */
    private void startWechatPay(MemberBean.BodyEntity.InfoEntity.DataEntity data) {
        // The helper is initialised on every payment, before getInstance is called below.
        WxPayHelper.init(memberActivity, "YOUR_WECHAT_APP_ID");
        Map<String, String> params = new HashMap<>();
        params.put("appId", data.getAppid());
        params.put("partnerId", data.getPartnerid());
        params.put("prepayId", data.getPrepayid());
        params.put("packageValue", data.getPackageX());
        params.put("nonceStr", data.getNoncestr());
        // Concatenating with an empty string turns the timestamp into a String, which every value
        // in this map must be.
        params.put("timeStamp", "" + data.getTimestamp());
        params.put("sign", data.getSign());
        //遍历集合
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        // Prints every signing parameter, the sign included, to standard output.
        for (Map.Entry<String, String> me : entrySet) {
            System.out.println("Key = " + me.getKey() + ", Value = " + me.getValue());
        }

        WxPayHelper.getInstance().pay(params, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                //发送一个消息，会员缴费成功
                EventBus.getDefault().post(new ShareInfo(true));
                memberActivity.finish();
            }

            @Override
            public void onError(int errCode) {
                // errCode is not shown, so every failure produces the same toast.
                AppToast.show("支付失败");
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
            }
        });
    }

    /**
     * 创建支付宝订单
     */
    public void createAlipayOrder(final String vid, final String amount, final String longInfo, final String payType) {
        // Same request and URL as createWechatOrder. Only the reply differs: it is read as an
        // ApliPayBean whose body carries a single order string.
        Map<Object, Object> header = new HashMap<>();
        header.put("userid", PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token);
        Map<Object, Object> body = new HashMap<>();
        body.put("vid", vid);
        body.put("amount", amount);
        body.put("longinfo", longInfo);
        body.put("paytype", payType);

        request.execute(header, body, ApiUrls.vipAddUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                ApliPayBean body = null;
                try {
                    body = gson.fromJson(response, ApliPayBean.class);
                } catch (JsonSyntaxException ex) {
                    // As on the WeChat path, a syntax error shows this toast and then the
                    // null-body toast as well.
                    AppToast.show( "服务器数据格式错误,无法解析!");
                    ex.printStackTrace();
                }
                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    ApliPayBean.HeaderEntity header = body.getHeader();
                    int code = header.getCode();
                    switch (code) {
                        case 0:
                            // The order string arrives with HTML-escaped ampersands. For example,
                            // "a=1&amp;b=2" becomes "a=1&b=2" before it is passed to the Alipay
                            // SDK.
                            String payInfo = body.getBody().getInfo().replace("&amp;", "&");
                            System.out.println("支付宝参数--》" + payInfo);
                            startAlipayPay(payInfo);
                            break;
                        case 9:
                            // On code 9 the Alipay order is requested again with the same
                            // arguments after a new login.
                            SessionUtil.relogin(memberActivity, new SessionUtil.ReloginCallback() {
                                @Override
                                public void onRelogin() {
                                    createAlipayOrder(vid, amount, longInfo, payType);
                                }
                            });
                            break;
                        default:
                            String msg = header.getMsg();
                            AppToast.show( msg+"");
                            break;
                    }
                }
            }

            @Override
            public void onFaile(Object msg) {

            }
        });
    }

    /**
     * 调起支付宝支付
     */
    private void startAlipayPay(String payInfo) {
        // Every Alipay outcome only goes to standard output. Unlike the WeChat path, success
        // neither posts an event nor finishes the screen.
        new AlipayHelper(memberActivity, payInfo, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess() {
                System.out.println("支付成功");
            }

            @Override
            public void onPending() {
                System.out.println("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
            }

            @Override
            public void onError(int errorCode) {
                // The numeric error code is printed but never shown to the user.
                System.out.println("支付错误--->" + errorCode);
            }

            @Override
            public void onCancel() {
                System.out.println("支付取消");
            }
        }).pay();
    }
}
