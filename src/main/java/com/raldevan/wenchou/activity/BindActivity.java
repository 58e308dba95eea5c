/*
 * Attaches a phone number to an account identified by an open id, a login type, an avatar and a
 * user name, all of which the caller passes as extras. The user requests an SMS code, and
 * bindPhone then posts everything to the bind endpoint. A 60-second countdown on the get-code
 * label blocks repeat code requests; it is driven by countdownHandler messages and the shared
 * countdownSeconds field. A successful bind returns RESULT_BIND_OK with user id, token, identifier
 * and userSig extras, and every other exit leaves RESULT_DESTROYED, the default set in initViews.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.LoginBean;
import com.raldevan.wenchou.bean.YZMBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BindActivity extends BaseActivity {

    /**
     * These are the intent extra keys the caller fills; initViews reads each one, and a missing
     * string extra leaves the matching field null instead of its empty default.
     */
    public static String EXTRA_OPEN_ID = "open_id";

    public static String EXTRA_LOGIN_TYPE = "login_type";
    public static String EXTRA_HEADER_IMG = "header_img";
    public static String EXTRA_USER_NAME = "user_name";

    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText   mEtCode;
    @BindView(R.id.tv_get_code)
    TextView   mTvGetCode;
    @BindView(R.id.btn_bind)
    Button     mBtnBind;

    private String openStr = "";

    private int    loginType = 0;
    private String userName  = "";
    private String headerImg = "";

    @BindView(R.id.pb_loading)
    LinearLayout mPbLoading;
    /**
     * Seconds left before another code may be requested; requestSmsCode displays it, and
     * countdownHandler decrements it and resets it to 60 once it reaches zero or below.
     */
    private int countdownSeconds = 60;
    public static int RESULT_NONE        = 4444;
    public static int RESULT_BIND_OK     = 555;
    public static int RESULT_DESTROYED   = 666;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mTitleName.setText("绑定手机号");
        // Sets the default result first, so that going back or leaving after a failure reports
        // RESULT_DESTROYED; only a successful bind replaces it.
        setResult(RESULT_DESTROYED);
        openStr = getIntent().getStringExtra(EXTRA_OPEN_ID);
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, 0);
        headerImg = getIntent().getStringExtra(EXTRA_HEADER_IMG);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
    }

    /**
     * 倒数计时
     */
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each message is one tick. Starting from 60, the label reads 60秒 immediately, then
            // 59秒 a second later, and so on. The tick that brings the count to 0 restores the
            // label, the red background and clickability, and resets the count to 60 instead of
            // scheduling another message. A count already forced to 0 drops to -1 and takes the
            // same reset branch.
            countdownSeconds--;
            mTvGetCode.setText(countdownSeconds + "秒");
            if (countdownSeconds <= 0) {

                mTvGetCode.setText("获取验证码");
                mTvGetCode.setBackgroundColor(Color.parseColor("#e60012"));
                mTvGetCode.setEnabled(true);
                countdownSeconds = 60;
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }

        }
    };

    @OnClick({R.id.btn_bind, R.id.back_per_info, R.id.tv_get_code})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, choosing the action by view id.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.btn_bind:
                bindPhone();
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                // Focus moves to the code field even when requestSmsCode rejected the phone number
                // and sent no request.
                mEtCode.requestFocus();
                break;
        }
    }

    /**
     * 返回当天日期，格式 yyyyMMdd
     */
    public String initImageSelector() {

        // Calendar.MONTH counts from 0, hence the +1. Month and day are padded to two digits, so a
        // month index of 2 and day 5 give "03" and "05" after the year.
        String date;
        Calendar c = Calendar.getInstance();
        date = c.get(Calendar.YEAR) + "";
        String month = c.get(Calendar.MONTH) + 1 + "";
        if (month.length() == 1) {
            month = "0" + month;
        }

        String day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (day.length() == 1) {
            day = "0" + day;
        }
        return date + month + day;
    }

    //绑定手机号
    private void bindPhone() {

        String phone = mEtPhone.getText().toString();
        String smsCode = mEtCode.getText().toString();
        // Only emptiness is checked here; the phone format check applies only when a code is
        // requested.
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.input_phone, Toast.LENGTH_SHORT).show();
        } else if (smsCode.isEmpty()) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else {

            // The loading overlay stays visible until one of the two callbacks hides it.
            mPbLoading.setVisibility(View.VISIBLE);

            HttpRequest httpRequest = new HttpRequest(this);
            Map<Object, Object> head = new HashMap<Object, Object>();
            head.put("userid", "");
            head.put("token", "");

            Map<Object, Object> body = new HashMap<Object, Object>();
            body.put("phone", phone);
            body.put("smscode", smsCode);
            body.put("utype", loginType);
            body.put("openstr", openStr);
            body.put("header_img", headerImg);
            body.put("user_name", userName);
            System.out.println("checkstr-->" + openStr + initImageSelector());
            // checkstr is SignUtils.sign applied to the open id followed by today's yyyyMMdd date,
            // so the signed input changes every calendar day; the println above prints that same
            // input unsigned.
            body.put("checkstr", SignUtils.sign(openStr + initImageSelector()));

            httpRequest.request(head, body, ApiUrls.bindUrl, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String body, Gson gson) {

                    mPbLoading.setVisibility(View.GONE);
                    System.out.println("绑定手机号---->" + body);
                    LoginBean loginBean = null;
                    try {
                        loginBean = gson.fromJson(body, LoginBean.class);
                    } catch (com.google.gson.JsonSyntaxException exception) {
                        exception.printStackTrace();
                        AppToast.show("服务器数据格式错误");
                        return;
                    }

                    // A non-zero header code means the server refused the bind; its message is
                    // shown and the activity stays open for another attempt.
                    if (loginBean.getHeader().getCode() != 0) {
                        Toast.makeText(context, loginBean.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        System.out.println("BindActivity----->" + loginBean.getBody().getUserid());
                        Intent i = new Intent();
                        i.putExtra("userid", loginBean.getBody().getUserid());
                        i.putExtra("token", loginBean.getBody().getToken());
                        i.putExtra("identifier", loginBean.getBody().getIdentifier());
                        i.putExtra("userSig", loginBean.getBody().getUsersig());
                        // Replaces the default RESULT_DESTROYED before finishing, so the caller
                        // receives the login data in these four extras.
                        setResult(RESULT_BIND_OK, i);
                        finish();
                    }

                }

                @Override
                public void onFaile(Object data) {

                    // On failure only the overlay is hidden; the entered phone number and code
                    // stay in place.
                    mPbLoading.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {

        setResult(RESULT_DESTROYED);
        // Removes any pending tick so the handler stops updating the label once the activity is
        // destroyed.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {

        String phone = mEtPhone.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.input_phone, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils2.isMobile(phone)) {
            Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            // Greys the label while the countdown runs; the handler's reset branch restores the
            // red background.
            mTvGetCode.setBackgroundColor(Color.parseColor("#d9d9d9"));
            HttpRequest httpRequest = new HttpRequest(this);

            Map<Object, Object> head = new HashMap<Object, Object>();
            head.put("userid", "");
            head.put("token", "");

            Map<Object, Object> body = new HashMap<Object, Object>();
            body.put("phone", phone);
            body.put("reason", 3);
            // The signed string is built from the phone number and the fixed reason 3, the same
            // reason sent in the body.
            String param = "phone--" + phone + "--reason--3";
            System.out.println(param);
            body.put("checkstr", SignUtils.sign(param));
            httpRequest.request(head, body, ApiUrls.smsCodeUrl, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String body, Gson gson) {
                    if (body != null) {
                        YZMBean yzmBean;
                        try {
                            yzmBean = gson.fromJson(body, YZMBean.class);
                        } catch (com.google.gson.JsonSyntaxException exception) {
                            exception.printStackTrace();
                            AppToast.show("服务器数据格式错误");
                            return;
                        }
                        if (yzmBean == null || yzmBean.getBody() == null) {
                            return;
                        }
                        String result = yzmBean.getBody().getResult();
                        // Result "2" cuts the countdown short: zeroing countdownSeconds makes the
                        // next tick take the reset branch and re-enable the label.
                        if ("2".equals(result)) {
                            countdownSeconds = 0;
                            Toast.makeText(context, "手机号已注册", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFaile(Object data) {

                }
            });

            // The countdown starts as soon as the request is sent, without waiting for the
            // response; disabling the label keeps further clicks from starting a second chain of
            // ticks.
            mTvGetCode.setText(countdownSeconds + "秒");
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
            mTvGetCode.setEnabled(false);
        }
    }

}
