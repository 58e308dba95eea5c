/*
 * Sends gift rewards and loads the gift catalogue over HTTP for several playback and account
 * screens. Both calls add the current user id and token from the application as headers and parse
 * the JSON reply with Gson. When the reply's header code is zero, they hand the body back to the
 * calling screen. The integer type decides which screen class the activity is cast to, so it has
 * to match the activity's real class. tipGift shows a toast on any failure, while fetchGiftInfo
 * stays silent on network failure but shows a toast for unparseable data.
 */
package com.raldevan.wenchou.activity.live;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.WealthManagementActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPlayAcitivity;
import com.raldevan.wenchou.activity.liveccustomer.anchor.LiveCustomerPresenter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.DaShangBean;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftSender {

    /**
     * Serves both as the context for each HTTP request and as the screen that tipGift casts and
     * reports its result to.
     */
    private BaseActivity activity;

    public GiftSender(BaseActivity activity) {
        this.activity = activity;
    }

    // type: 1 live play, 4 video play, 5 customer live play
    public void tipGift(String nowId, String presentId, final int type) {
        // Posts now_id and present_id to the reward endpoint. The result arrives later through the
        // callback, so nothing is returned here.
        HttpRequest request = new HttpRequest(activity);

        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();
        params.put("now_id", nowId);
        params.put("present_id", presentId);
        request.send(headers,
                params,
                ApiUrls.giveRewardUrl,
                new HttpRequest.ResponseCallback() {
                    @Override
                    public void onFaile(Object obj) {
                        AppToast.show("礼物打赏失败，稍后再试");
                    }

                    @Override
                    public void onSuccess(String json, Gson gson) {
                        DaShangBean bean = null;
                        try {
                            // A JsonSyntaxException is caught and printed, leaving bean null, so
                            // malformed JSON ends in the same toast as a failed request.
                            bean = gson.fromJson(json,
                                    DaShangBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (bean == null) {
                            AppToast.show("礼物打赏失败，稍后再试");
                        } else {
                            // Any nonzero header code counts as a rejected reward, and only code 0
                            // passes the body on.
                            if (bean.getHeader().getCode() != 0) {
                                AppToast.show("礼物打赏失败，稍后再试");
                            } else {
                                DaShangBean.BodyEntity body = bean.getBody();
                                // Types 1 and 4 call the screen directly, and type 5 goes through
                                // the screen's presenter. For example, type 4 casts to
                                // VidePlayActivity and calls onRewardSuccess. Any other type drops
                                // the result without a message.
                                if(type==1){
                                    LivePlayActivity activity = (LivePlayActivity) GiftSender.this.activity;
                                    activity.onRewardSent(body);
                                }else if(type==4){
                                    VidePlayActivity activity = (VidePlayActivity) GiftSender.this.activity;
                                    activity.onRewardSuccess(body);
                                }else if(type==5){
                                    LiveCusPlayAcitivity activity = (LiveCusPlayAcitivity) GiftSender.this.activity;
                                    ((LiveCustomerPresenter)activity.presenter).onRewardSent(body);
                                }

                            }
                        }
                    }
                });

    }

    // type: 1 live play, 2 wealth management, 3 recharge, 4 video play, 5 customer live play
    public static void fetchGiftInfo(final BaseActivity activity,
                                     final int type) {
        // The method is static, so the caller passes its own screen instead of relying on a stored
        // one. The params map stays empty, so only the auth headers go with the request.
        HttpRequest request = new HttpRequest(activity);

        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);

        Map<Object, Object> params = new HashMap<>();

        request.send(headers,
                params,
                ApiUrls.rewardGainUrl,
                new HttpRequest.ResponseCallback() {
                    // A network failure is ignored here, with no toast, and the screen never
                    // receives gift info.
                    @Override
                    public void onFaile(Object obj) {

                    }

                    @Override
                    public void onSuccess(String json, Gson gson) {
                        GiftInfoBean giftInfo = null;
                        try {
                            giftInfo = gson.fromJson(json, GiftInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // The null check catches both a parse exception and a null result from
                        // Gson.
                        if (giftInfo == null) {
                            AppToast.show("服务器数据格式错误");
                        } else {
                            // A nonzero code is silent here, unlike the parse failure above, which
                            // shows a toast.
                            if (giftInfo.getHeader().getCode() == 0) {
                                List<GiftInfoBean.BodyBean.GoodsBean> goods = giftInfo
                                        .getBody().getGoods();
                                // When the list is not empty, the first gift is checked before the
                                // data is handed on, so the receiving screen starts with one item
                                // preselected.
                                if (!goods.isEmpty()) {
                                    goods.get(0).setChecked(true);
                                }
                                // Types 1 to 5 route to the live play, wealth management,
                                // recharge, video play and customer live play screens in that
                                // order. A type outside these leaves giftInfo unused.
                                if (type == 1) {
                                    ((LivePlayActivity) activity)
                                            .setGiftInfo(giftInfo);
                                } else if (type == 2) {
                                    WealthManagementActivity wmActivity = (WealthManagementActivity) activity;
                                    wmActivity.setGiftInfo(giftInfo);
                                } else if (type == 3) {
                                    RechargeActivity reActivity = (RechargeActivity) activity;
                                    reActivity.setGiftInfo(giftInfo);
                                } else if (type == 4) {
                                    VidePlayActivity vActivity = (VidePlayActivity) activity;
                                    vActivity.setGiftInfo(giftInfo);
                                }else if(type==5){
                                    // For type 5 the catalogue goes to the presenter held by the
                                    // customer live screen, the same route tipGift uses for its
                                    // reward result.
                                    LiveCusPlayAcitivity meekCusActivity = (LiveCusPlayAcitivity) activity;
                                    ((LiveCustomerPresenter)meekCusActivity.presenter).setGiftInfo(giftInfo);
                                }

                            }
                        }
                    }
                });
    }
}
