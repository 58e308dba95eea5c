/*
 * Runs the recharge screen, where the user picks one of six amount tiles and a payment method,
 * then taps pay to place a recharge order with the server and hand the reply to the matching
 * WeChat or Alipay helper. The selection is kept in two places: the text of totalPriceView, which
 * the pay step turns back into an amount, and the payType field, which picks the submit method. On
 * a successful payment, GiftSender.fetchGiftInfo is asked to fetch gift info again. On back or any
 * key press, the current balance is returned to the caller under "balance" with result code 2222,
 * read from giftInfo when setGiftInfo has been called and from the "userCont" extra otherwise.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.GiftSender;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ApliPayBean;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.bean.MemberBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.wxapi.AlipayHelper;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener{

    RelativeLayout backLayout;
    TextView totalPriceView;

    LinearLayout moneyLayout6;
    LinearLayout moneyLayout18;
    LinearLayout moneyLayout30;
    LinearLayout moneyLayout50;
    LinearLayout moneyLayout88;
    LinearLayout moneyLayout108;

    private Button payButton;
    private TextView moneyCountView;

    /**
     * Stays null until setGiftInfo is called; while it is set, initImageSelector reports its
     * balance instead of userCont.
     */
    private GiftInfoBean giftInfo;
    private HttpRequest apiRequest;
    /**
     * Balance passed in through the "userCont" intent extra; it may be null, and is returned
     * unchanged when giftInfo is absent.
     */
    private String userCont;

    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout unionpayLayout;
    /**
     * Index order is set in initViews and must match the indexes passed to selectPayType: 0 is
     * cb_weixin, 1 is cb_zhifubao, 2 is cb_yinlian.
     */
    private RadioButton[] payTypeRadios;

    /**
     * List position is the index passed to selectMoneyItem, so tiles 6, 18, 30, 50, 88 and 108 map
     * to indexes 0 through 5.
     */
    ArrayList<View> moneyItems = new ArrayList<View>();

    /**
     * Picks the submit method in the pay branch of onClick: 1 calls submitWechatOrder and 2 calls
     * submitAlipayOrder. The default of 1 matches radio 0 (cb_weixin) being checked at start.
     */
    private int payType = 1;



    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        // Created before any listener is attached, so a pay click always finds a request object.
        apiRequest=new HttpRequest(this);

        backLayout = (RelativeLayout) findViewById(R.id.iv_back);
        totalPriceView = (TextView) findViewById(R.id.tv_total);
        moneyCountView = (TextView) findViewById(R.id.tv_moneycount);
        payButton = (Button) findViewById(R.id.zhifu);
        alipayLayout = (RelativeLayout)findViewById(R.id.rl_zhifubao);
        wechatLayout = (RelativeLayout)findViewById(R.id.rl_weixin);
        unionpayLayout = (RelativeLayout)findViewById(R.id.rl_yinlian);

        payTypeRadios = new RadioButton[] {(RadioButton)findViewById(R.id.cb_weixin), (RadioButton)findViewById(R.id.cb_zhifubao), (RadioButton)findViewById(R.id.cb_yinlian)};
        // Starts on the first radio so the display agrees with the default payType of 1.
        payTypeRadios[0].setChecked(true);

        moneyLayout6 = (LinearLayout) findViewById(R.id.ll_money6);
        moneyLayout18 = (LinearLayout) findViewById(R.id.ll_money18);
        moneyLayout30 = (LinearLayout) findViewById(R.id.ll_money30);
        moneyLayout50 = (LinearLayout) findViewById(R.id.ll_money50);
        moneyLayout88 = (LinearLayout) findViewById(R.id.ll_money88);
        moneyLayout108 = (LinearLayout) findViewById(R.id.ll_money108);

        moneyLayout6.setOnClickListener(this);
        moneyLayout18.setOnClickListener(this);
        moneyLayout30.setOnClickListener(this);
        moneyLayout50.setOnClickListener(this);
        moneyLayout88.setOnClickListener(this);
        moneyLayout108.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        unionpayLayout.setOnClickListener(this);

        backLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // Cleared before filling so a repeated initViews call does not duplicate entries and shift
        // the indexes.
        moneyItems.clear();
        moneyItems.add(moneyLayout6);
        moneyItems.add(moneyLayout18);
        moneyItems.add(moneyLayout30);
        moneyItems.add(moneyLayout50);
        moneyItems.add(moneyLayout88);
        moneyItems.add(moneyLayout108);

        // Marks the 6 tile as selected by disabling it; totalPriceView's text is not changed here.
        selectMoneyItem(0);

        try {
            userCont = getIntent().getStringExtra("userCont");
            System.out.println("mUserIntentCont---------" + userCont);
            // A missing or empty extra shows a balance of "0".
            if(userCont == null || "".equals(userCont)){
                moneyCountView.setText("0");
            }else{
                moneyCountView.setText(userCont);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the displayed balance with the one in the given bean; an empty or null balance
     * shows "0". The stored bean then takes priority for the balance returned to the caller.
     */
    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
        if ("".equals(giftInfo.getBody().getUserCont()) || giftInfo.getBody().getUserCont() == null){
            moneyCountView.setText("0");
        }else{
            moneyCountView.setText(giftInfo.getBody().getUserCont()+"");
        }
    }

    /**
     * The selected tile is shown by disabling it and all of its descendants, while every other
     * tile and its descendants are re-enabled. An index outside 0 to 5 leaves all tiles enabled.
     */
    private void selectMoneyItem(int index) {
        for (int i = 0; i < moneyItems.size(); i++) {
            if (i == index) {
                moneyItems.get(i).setEnabled(false);
                setViewEnabled(moneyItems.get(i), false);
            } else {
                moneyItems.get(i).setEnabled(true);
                setViewEnabled(moneyItems.get(i), true);
            }
        }
    }

    /**
     * Checks only the radio at index and unchecks the rest; it does not change payType, so callers
     * set payType themselves.
     */
    public void selectPayType(int index) {
        for (int i=0; i<payTypeRadios.length; i++) {
            if (i == index) {
                payTypeRadios[i].setChecked(true);
            } else {
                payTypeRadios[i].setChecked(false);
            }
        }
    }

    /**
     * Applies the enabled state depth-first to the view and every descendant, so child text and
     * images follow the tile's state.
     */
    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup)view).getChildCount();
            for (int i=0; i<count; ++i) {
                setViewEnabled(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            // The result is set before finish so the caller still receives the balance.
            initImageSelector();
            finish();
            break;
        case R.id.ll_money6:
            selectMoneyItem(0);
            // The trailing "元" is required, because the pay branch drops the last character to get
            // the amount.
            totalPriceView.setText("6元");
            break;
        case R.id.ll_money18:
            selectMoneyItem(1);
            totalPriceView.setText("18元");
            break;
        case R.id.ll_money30:
            selectMoneyItem(2);
            totalPriceView.setText("30元");
            break;
        case R.id.ll_money50:
            selectMoneyItem(3);
            totalPriceView.setText("50元");
            break;
        case R.id.ll_money88:
            selectMoneyItem(4);
            totalPriceView.setText("88元");
            break;
        case R.id.ll_money108:
            selectMoneyItem(5);
            totalPriceView.setText("108元");
            break;
        case R.id.rl_weixin:
            selectPayType(0);
            payType = 1;
            break;
        case R.id.rl_zhifubao:
            selectPayType(1);
            payType = 2;
            break;
        case R.id.zhifu:
            // 去掉金额末尾的“元”
            String str = totalPriceView.getText().toString();
            // Example: "18元" has length 3, so substring(0, 2) gives "18". When payType is neither
            // 1 nor 2, nothing is submitted.
            if (payType == 1) {
                submitWechatOrder(str.substring(0,str.length()-1));
            } else if (payType == 2){
                submitAlipayOrder(str.substring(0,str.length()-1));
            }

            break;
        
        default:
            break;
        }
    }

    /**
     * Posts the user id and token as the header, and the amount, a check string and paytype 2 as
     * the body, to giveRechargeUrl. The reply is parsed as ApliPayBean: a nonzero header code
     * shows the server message, and code 0 passes the order string to startAlipay.
     */
    private void submitAlipayOrder(final String payCount) {
        Map<Object, Object> headMap=new HashMap<Object, Object>();
        headMap.put("userid", PhoneLiveApplication.userId);
        headMap.put("token", PhoneLiveApplication.token);

        Map<Object,Object> bodyMap =new HashMap<Object, Object>();
        bodyMap.put("cion_num",payCount);
        // The user id is encrypted, wrapped in fixed markers, and the whole string is encrypted
        // again; submitWechatOrder builds the same value.
        bodyMap.put("checkstr",SignUtils.encrypt("@++@uid++" + SignUtils.encrypt(PhoneLiveApplication.userId) + "+&+"));
        bodyMap.put("paytype",2);

        apiRequest.post(headMap, bodyMap, ApiUrls.giveRechargeUrl,new HttpRequest.ResponseCallback(){
            @Override
            public void onSuccess(String response, Gson gson) {
                // Stays null when parsing throws, so a malformed reply shows both the parse toast
                // and the format toast below.
                ApliPayBean apiResponse = null;
                try {
                    apiResponse = gson.fromJson(response, ApliPayBean.class);
                } catch (JsonSyntaxException e) {
                    AppToast.show("服务器数据格式错误,无法解析!");
                    e.printStackTrace();
                }
                if (apiResponse == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    ApliPayBean.HeaderEntity headerEntity=apiResponse.getHeader();
                    // A header code of 0 means the order was created; any other code shows the
                    // server's message.
                    if(headerEntity.getCode()!=0){
                        AppToast.show(headerEntity.getMsg()+"");
                    }else{
                        // The server returns the order string with HTML-escaped ampersands. They
                        // are unescaped before being handed to Alipay, so "a=1&amp;b=2" becomes
                        // "a=1&b=2".
                        String payInfo = apiResponse.getBody().getInfo().replace("&amp;", "&");
                        startAlipay(payInfo);
                    }
                }
            }

            @Override
            public void onFaile(Object e) {

            }
        });

    }

    /**
     * Only onSuccess has an effect on the app, a gift-info fetch through GiftSender. Pending,
     * error and cancel outcomes are written to standard output only.
     */
    private void startAlipay(String info) {
        AlipayHelper helper = new AlipayHelper(context, info, 
                new AlipayHelper.AlipayCallback() {
                    
                    @Override
                    public void onSuccess() {
                        System.out.println("支付成功");
                        GiftSender.fetchGiftInfo(RechargeActivity.this,3);
                    }
                    
                    @Override
                    public void onPending() {
                        System.out.println("支付结果因为支付渠道原因或者系统原因还在等待支付结果确认");
                    }
                    
                    @Override
                    public void onError(int errorCode) {
                        System.out.println("支付错误--->"+errorCode);
                    }
                    
                    @Override
                    public void onCancel() {
                        System.out.println("支付取消");
                    }
                });
        helper.pay();
    }

    /**
     * Sets the result (code 2222, extra "balance") without finishing the activity; both the back
     * button and onKeyDown call it before leaving.
     */
    private void initImageSelector() {
        Intent intent = new Intent();
        if (giftInfo == null) {
            intent.putExtra("balance", userCont);
        } else {
            // The appended "" turns the balance into a String for the extra.
            intent.putExtra("balance", giftInfo.getBody().getUserCont()+"");
        }
        setResult(2222, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key press, not just back, and then defers to the superclass for the
        // actual key handling.
        initImageSelector();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same request as submitAlipayOrder except paytype 1. The reply is parsed as MemberBean, and
     * on code 0 the nested data entity is passed to startWechatPay.
     */
    public void submitWechatOrder(final String payCount) {
        Map<Object, Object> headMap=new HashMap<Object, Object>();
        headMap.put("userid", PhoneLiveApplication.userId);
        headMap.put("token", PhoneLiveApplication.token);

        Map<Object,Object> bodyMap =new HashMap<Object, Object>();
        bodyMap.put("cion_num",payCount);
        bodyMap.put("checkstr",SignUtils.encrypt("@++@uid++" + SignUtils.encrypt(PhoneLiveApplication.userId) + "+&+"));
        bodyMap.put("paytype",1);

        apiRequest.post(headMap, bodyMap, ApiUrls.giveRechargeUrl,new HttpRequest.ResponseCallback(){
            @Override
            public void onSuccess(String response, Gson gson) {
                MemberBean apiResponse = null;
                try {
                    apiResponse = gson.fromJson(response, MemberBean.class);
                } catch (JsonSyntaxException e) {
                    AppToast.show("服务器数据格式错误,无法解析!");
                    e.printStackTrace();
                }
                // A failed parse leaves this null, so the format toast follows the parse toast.
                if (apiResponse == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    MemberBean.HeaderEntity headerEntity=apiResponse.getHeader();
                    if(headerEntity.getCode()!=0){
                        AppToast.show(headerEntity.getMsg()+"");
                    }else{
                        MemberBean.BodyEntity.InfoEntity.DataEntity dataEntity = apiResponse.getBody().getInfo().getData();
                        startWechatPay(dataEntity);
                    }
                }
            }

            @Override
            public void onFaile(Object e) {

            }
        });
    }

    /**
     * Initializes WxPayHelper with an app id, then copies the server-supplied prepay fields into
     * the parameter names that the helper's pay call receives. A successful payment shows a toast
     * and asks GiftSender to fetch gift info again, while an error or cancel only shows a toast.
     */
    private void startWechatPay(MemberBean.BodyEntity.InfoEntity.DataEntity dataEntity){
        WxPayHelper.init(this, "YOUR_WX_APP_ID");
        Map<String, String> params = new HashMap<>();
        params.put("appId", dataEntity.getAppid());
        params.put("partnerId", dataEntity.getPartnerid());
        params.put("prepayId", dataEntity.getPrepayid());
        params.put("packageValue", dataEntity.getPackageX());
        params.put("nonceStr", dataEntity.getNoncestr());
        // The timestamp is turned into a String by appending "", because the map holds only
        // strings.
        params.put("timeStamp", dataEntity.getTimestamp()+"");
        params.put("sign", dataEntity.getSign());
        // 打印支付参数
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
        WxPayHelper.getInstance().pay(params, new WxPayHelper.WxPayCallback() {
            
            @Override
            public void onSuccess() {
                AppToast.show( "支付成功");
                GiftSender.fetchGiftInfo(RechargeActivity.this,3);
            }
            
            @Override
            public void onError(int errCode) {
                AppToast.show("支付失败");
            }
            
            @Override
            public void onCancel() {
                AppToast.show( "支付取消");
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the superclass teardown.
        EventBus.getDefault().unregister(this);
    }

}
