/*
 * Registers an account from a phone number, an SMS code and a password, using the form inherited
 * from AccountFormActivity. sendCode and submit both check the phone first, and submit also
 * requires checkCodeAndPassword. On the server callback it sends the user to the login screen and
 * closes itself.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.utils.AppToast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号、短信验证码(reason 1)、密码，提交到 regUrl；成功后打开登录页。
 */
public class RegisterActivity extends AccountFormActivity {

    @Override
    protected void initForm() {
        ((TextView) findViewById(R.id.title_name)).setText("注册");
        submitButton.setText("注册");
    }

    @Override
    protected void sendCode() {
        String phone = text(phoneEdit);
        if (checkPhone(phone)) {
            requestCode(ApiUrls.smsCodeUrl, phone, "1");
        }
    }

    @Override
    protected void submit() {
        String phone = text(phoneEdit);
        // If either check fails, the method returns before building a body, so no request is made.
        if (!checkPhone(phone) || !checkCodeAndPassword()) {
            return;
        }
        Map<Object, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("yzm", text(codeEdit));
        // 与找回密码一样明文提交，服务器保存其加密值
        body.put("password", text(passwordEdit));
        body.put("reason", "1");
        // The ResultListener runs only when post delivers a result; the toast and navigation below
        // happen only then.
        post(ApiUrls.regUrl, body, new ResultListener() {
            @Override
            public void onResult(JSONObject body) {
                AppToast.show("注册成功，请登录");
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // 从登录页来的回到原登录页，否则新开一个
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // finish removes the register screen, so pressing back on the login screen does
                // not return to the filled-in form.
                finish();
            }
        });
    }
}
