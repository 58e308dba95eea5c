/*
 * Shared form base class for the account pages. initViews binds the phone, code and password
 * fields and routes clicks to the abstract initForm, sendCode and submit. Subclasses build those
 * on the helpers here: trimmed text reading, phone and code/password checks, requestCode with its
 * 60-second countdown, and a post wrapper that hands back only the parsed body. The countdown
 * timer is the one piece of shared state; it is cancelled on reset and on destroy.
 */
package com.raldevan.wenchou.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.presenter.SimpleApi;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册、修改密码、修改手机号三个页面共用的表单：手机号、短信验证码(60 秒倒计时)、密码两次。
 */
public abstract class AccountFormActivity extends BaseActivity implements View.OnClickListener {
    protected EditText phoneEdit;
    protected EditText codeEdit;
    protected EditText passwordEdit;
    protected EditText passwordAgainEdit;
    protected TextView sendCodeText;
    protected Button submitButton;
    /**
     * Null while no countdown is running; resetCountDown sets it back to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_form;
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_form_phone);
        codeEdit = (EditText) findViewById(R.id.et_form_code);
        passwordEdit = (EditText) findViewById(R.id.et_form_password);
        passwordAgainEdit = (EditText) findViewById(R.id.et_form_password_again);
        sendCodeText = (TextView) findViewById(R.id.tv_form_send_code);
        submitButton = (Button) findViewById(R.id.btn_form_submit);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Called last because subclasses hide or relabel the fields assigned just above.
        initForm();
    }

    /** 设置标题、按钮文字，隐藏用不到的输入框 */
    protected abstract void initForm();

    /** 发送验证码(倒计时已开始) */
    protected abstract void sendCode();

    /** 提交表单 */
    protected abstract void submit();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_form_send_code:
                sendCode();
                break;
            case R.id.btn_form_submit:
                submit();
                break;
        }
    }

    protected String text(EditText editText) {
        // Trimmed, so input made only of spaces counts as empty in checkPhone.
        return editText.getText().toString().trim();
    }

    /** 手机号为空或格式不对时提示并返回 false */
    protected boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            AppToast.show("请输入手机号!");
            return false;
        }
        if (!StringUtils2.isMobile(phone)) {
            AppToast.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    /** 验证码 6 位、两次密码一致且不少于 6 位 */
    protected boolean checkCodeAndPassword() {
        String pwd = text(passwordEdit);
        // Checks run in a fixed order: code length, then password length, then the two passwords
        // matching. Only the first failure is shown.
        if (text(codeEdit).length() != 6) {
            AppToast.show("验证码格式错误，请重新输入");
            return false;
        }
        if (pwd.length() < 6) {
            AppToast.show("密码至少6位");
            return false;
        }
        if (!pwd.equals(text(passwordAgainEdit))) {
            AppToast.show("两次密码不一样");
            return false;
        }
        return true;
    }

    /** 发验证码：body 带 phone、reason 与签名 checkstr，并开始 60 秒倒计时 */
    protected void requestCode(String url, String phone, String reason) {
        // The countdown starts before the request, so the send button is disabled right away;
        // failing results re-enable it through resetCountDown.
        startCountDown();
        Map<Object, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("reason", reason);
        // The signed string joins the field names and values with "--". For example, phone "P" and
        // reason "4" give "phone--P--reason--4".
        body.put("checkstr", SignUtils.sign("phone--" + phone + "--reason--" + reason));
        post(url, body, new ResultListener() {
            @Override
            public void onResult(JSONObject body) {
                // Result "2" means the number is already registered. Any value other than "0",
                // including a missing result (optString gives ""), counts as a failed send. Only
                // "0" leaves the countdown running.
                if ("2".equals(body.optString("result"))) {
                    AppToast.show("该手机号已注册");
                    resetCountDown();
                } else if (!"0".equals(body.optString("result"))) {
                    AppToast.show("验证码发送失败");
                    resetCountDown();
                }
            }
        });
    }

    protected interface ResultListener {
        void onResult(JSONObject body);
    }

    /**
     * Drops the raw json and Gson instance and gives the listener only the parsed body. The
     * listener runs only when SimpleApi calls onBody.
     */
    protected void post(String url, Map<Object, Object> body, final ResultListener listener) {
        SimpleApi.post(this, url, body, new SimpleApi.BodyCallback() {
            @Override
            public void onBody(JSONObject body, String json, Gson gson) {
                listener.onResult(body);
            }
        });
    }

    private void startCountDown() {
        sendCodeText.setClickable(false);
        sendCodeText.setBackgroundColor(Color.parseColor("#d9d9d9"));
        // Runs 60 s with 1 s ticks; each tick shows whole seconds left, e.g. 42500 ms left shows
        // "42秒".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                resetCountDown();
            }
        }.start();
    }

    /**
     * Reached from failed sends and from the timer's own onFinish. The null check makes a second
     * call harmless.
     */
    private void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        sendCodeText.setClickable(true);
        sendCodeText.setText("重新发送");
        sendCodeText.setBackgroundColor(Color.parseColor("#bc000f"));
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep updating sendCodeText after the page is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
