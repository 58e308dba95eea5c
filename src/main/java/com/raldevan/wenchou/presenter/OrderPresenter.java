/*
 * Drives the paid-question screen. It loads categories, the CaiBi number, a sort word and the
 * subscription state, checks the order target, and submits the question with payment. Every call
 * builds a fresh HttpRequest from the view, which must be a BaseActivity, and sends the stored
 * user id and token as headers. Each reply is parsed with Gson: code 0 feeds one view method and
 * any other code toasts the server message. Submitting picks the reply type and payment path by
 * payType, and payment ends in hideLoading on success or onLoadFinished otherwise.
 */
package com.raldevan.wenchou.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.CaiBiView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.CateTypeBean;
import com.raldevan.wenchou.bean.QuestionALiSendBean;
import com.raldevan.wenchou.bean.QuestionSendBean;
import com.raldevan.wenchou.bean.QuestionSendWXBean;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.bean.SortNumBean;
import com.raldevan.wenchou.bean.SubscribeStateBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:检测余额，提交问题(网络请求)
 */
public class OrderPresenter {

    /**
     * Used as the callback target and, through casts, as the BaseActivity for requests and the
     * Context for payment helpers, so one object must fill all of these roles.
     */
    private CaiBiView view;

    public OrderPresenter(CaiBiView view) {
        this.view = view;
    }

    /**
     * Asks for categories with a fixed typeId of "11". A parse failure or null reply is silent,
     * and only code 0 reaches showCateType.
     */
    public void loadCategories() {
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<>();
        body.put("typeId", "11");

        request.send(headers, body, ApiUrls.cateTypeAltUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                CateTypeBean bean = null;
                try {
                    bean = gson.fromJson(json, CateTypeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                    } else {
                        view.showCateType(bean.getBody());
                    }
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }

    /**
     * Sends cuid to the about-user endpoint. Only code 0 opens the image selector, and any other
     * code toasts and stops there.
     */
    public void checkOrder(String cuid) {
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<>();
        body.put("cuid", cuid);
        request.send(headers, body, ApiUrls.aboutUserUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                ResultBean resultBean = null;
                try {
                    resultBean = gson.fromJson(json, ResultBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (resultBean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (resultBean.getHeader().getCode() != 0) {
                        AppToast.show(resultBean.getHeader().getMsg());
                    } else {
                        view.initImageSelector();
                    }
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }

    //提交问题
    public void sendQuestion(String cuid, String askContent, int money, int payType, int payInfo, int
            isopen) {
        // payType chooses both the reply shape and the payment path: 1 goes through WeChat Pay and
        // 2 through Alipay. Any other value needs no outside payment step, and code 0 is reported
        // as paid at once.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<>();
        body.put("cuid", cuid);
        body.put("askContent", askContent);
        body.put("lasttime", money);
        body.put("paytype", payType);
        body.put("payinfo", payInfo);
        body.put("isopen", isopen);

        request.send(headers, body, ApiUrls.addAskUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                QuestionSendBean bean = null;
                QuestionALiSendBean aliBean = null;
                QuestionSendWXBean wxBean = null;
                try {
                    // Only the bean that matches payType is parsed, so at most one of the three
                    // can be non-null after this block.
                    switch (payType) {
                        case 1:
                            wxBean = gson.fromJson(json, QuestionSendWXBean.class);
                            break;
                        case 2:
                            aliBean = gson.fromJson(json, QuestionALiSendBean.class);
                            break;
                        default:
                            bean = gson.fromJson(json, QuestionSendBean.class);
                            break;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // If the matching parse failed, all three beans are null. Returning here keeps the
                // second switch from reading a null bean, because that switch uses the same
                // payType as the first.
                if (bean == null && aliBean == null && wxBean == null) {
                    AppToast.show("服务器数据格式错误");
                    view.onLoadFinished();
                    return;
                }

                switch (payType) {
                    case 1:
                        if (wxBean.getHeader().getCode() != 0) {
                            AppToast.show(wxBean.getHeader().getMsg());
                            view.onLoadFinished();
                        } else {
                            // On code 0, the nested data object carries the prepay fields for
                            // WeChat Pay, and loading stays shown until the payment callback runs.
                            startWxPay(wxBean.getBody().getInfo().getData());
                        }
                        break;
                    case 2:
                        if (aliBean.getHeader().getCode() != 0) {
                            view.onLoadFinished();
                            AppToast.show(aliBean.getHeader().getMsg());
                        } else {
                            // The Alipay order string comes from the body's info and goes to
                            // startPayment, so loading also waits for that callback.
                            startPayment(aliBean.getBody().getInfo());
                        }
                        break;
                    default:
                        if (bean.getHeader().getCode() != 0) {
                            AppToast.show(bean.getHeader().getMsg());
                            view.onLoadFinished();
                        } else {
                            AppToast.show("支付成功");
                            // On this path code 0 needs no outside payment step, so success is
                            // shown and loading is hidden straight away.
                            view.hideLoading();
                        }
                        break;
                }
            }

            @Override
            public void onFaile(Object error) {
                // A transport failure only ends loading, with no toast.
                view.onLoadFinished();
            }
        });
    }

    /**
     * Runs Alipay for the given order string. Success shows a toast and hides loading, while
     * pending, error and cancel each show their own toast and call onLoadFinished.
     */
    private void startPayment(String url) {
        // The order string may arrive HTML-escaped. Turning "&amp;" back into "&" restores the
        // separators, so "a=1&amp;b=2" becomes "a=1&b=2".
        url = url.replace("&amp;", "&");

        // The view is cast to Context here, matching the BaseActivity cast used for requests.
        new AlipayHelper((Context) view, url, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                view.hideLoading();
            }

            @Override
            public void onPending() {
                AppToast.show("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
                view.onLoadFinished();
            }

            @Override
            public void onError(int i) {
                System.out.println("支付错误--->" + i);
                AppToast.show("支付失败");
                view.onLoadFinished();
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
                view.onLoadFinished();
            }
        }).pay();
    }

    /**
     * Copies the seven prepay fields into a map under the key names passed to WxPayHelper.pay.
     * timeStamp becomes a string by appending "", so a value of 123 is sent as "123".
     */
    private void startWxPay(QuestionSendWXBean.BodyBean.InfoBean.DataBean bean) {
        // init runs on every payment, before getInstance is used below.
        WxPayHelper.init((Context) view, "YOUR_WX_APP_ID");

        Map<String, String> map = new HashMap<>();
        map.put("appId", bean.getAppid());
        map.put("partnerId", bean.getPartnerid());
        map.put("prepayId", bean.getPrepayid());
        map.put("packageValue", bean.getPackageX());
        map.put("nonceStr", bean.getNoncestr());
        map.put("timeStamp", bean.getTimestamp() + "");
        map.put("sign", bean.getSign());

        for (Map.Entry entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        // Success hides loading, while error and cancel each toast and end loading, matching the
        // Alipay path.
        WxPayHelper.getInstance().pay(map, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                AppToast.show("支付成功");
                view.hideLoading();
            }

            @Override
            public void onError(int errCode) {
                AppToast.show("支付失败");
                view.onLoadFinished();
            }

            @Override
            public void onCancel() {
                AppToast.show("支付取消");
                view.onLoadFinished();
            }
        });
    }

    //加载必币数量
    public void loadCaiBiNumber() {
        // Sends an empty body, so only the headers identify the user. Because of the + "", a null
        // msg is shown as the text "null".
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        request.send(headers, new HashMap<>(), ApiUrls.checkCoinUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                CaiBiNumberBean bean = null;
                try {
                    bean = gson.fromJson(json, CaiBiNumberBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg() + "");
                    } else {
                        view.showCaiBiNumber(bean.getBody());
                    }
                }
            }

            @Override
            public void onFaile(Object error) {
            }
        });
    }

    //加载排序词
    public void loadSortWord(String cuid, String payinfo, String uname) {
        // Sends cuid, payinfo and uname. Code 0 passes the body's word to showMessage, and a null
        // parse result shows the format-error toast.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<>();
        body.put("cuid", cuid);
        body.put("payinfo", payinfo);
        body.put("uname", uname);

        request.send(headers, body, ApiUrls.sortNumUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                SortNumBean bean = null;
                try {
                    bean = gson.fromJson(json, SortNumBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                    } else {
                        view.showMessage(bean.getBody().getWord());
                    }
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }

    //获取订阅情况
    public void loadSubscribeState(String cuid) {
        // Code 0 passes the body's isabout value to showStatus. Parse failures and transport
        // failures are both silent.
        HttpRequest request = new HttpRequest((BaseActivity) view);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> body = new HashMap<>();
        body.put("cuid", cuid);
        request.send(headers, body, ApiUrls.checkAboutPubUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                SubscribeStateBean bean = null;
                try {
                    bean = gson.fromJson(json, SubscribeStateBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (bean.getHeader().getCode() != 0) {
                        AppToast.show(bean.getHeader().getMsg());
                    } else {
                        view.showStatus(bean.getBody().getIsabout());
                    }
                }
            }

            @Override
            public void onFaile(Object error) {

            }
        });
    }
}
